/*
 * Casts any object to JsonBooleanToken; null or any other type throws CastException.cannotCast
 * naming the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonBooleanToken
{
	public static JsonBooleanToken cast( final Object value )
	{
		if(!(value instanceof JsonBooleanToken)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonBooleanToken");
		final JsonBooleanToken result = (JsonBooleanToken)value;
		return result;
	}
}
