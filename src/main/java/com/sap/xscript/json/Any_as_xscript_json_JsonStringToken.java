/*
 * Casts any object to JsonStringToken; null or any other type throws CastException.cannotCast
 * naming the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonStringToken
{
	public static JsonStringToken cast( final Object value )
	{
		if(!(value instanceof JsonStringToken)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonStringToken");
		final JsonStringToken result = (JsonStringToken)value;
		return result;
	}
}
