/*
 * Casts any object to JsonNumberToken; null or any other type throws CastException.cannotCast
 * naming the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonNumberToken
{
	public static JsonNumberToken cast( final Object value )
	{
		if(!(value instanceof JsonNumberToken)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonNumberToken");
		final JsonNumberToken result = (JsonNumberToken)value;
		return result;
	}
}
