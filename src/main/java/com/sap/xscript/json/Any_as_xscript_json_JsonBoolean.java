/*
 * Casts any object to JsonBoolean; null or any other type throws CastException.cannotCast naming
 * the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonBoolean
{
	public static JsonBoolean cast( final Object value )
	{
		if(!(value instanceof JsonBoolean)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonBoolean");
		final JsonBoolean result = (JsonBoolean)value;
		return result;
	}
}
