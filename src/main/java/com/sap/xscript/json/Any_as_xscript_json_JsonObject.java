/*
 * Casts any object to JsonObject; null or any other type throws CastException.cannotCast naming
 * the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonObject
{
	public static JsonObject cast( final Object value )
	{
		if(!(value instanceof JsonObject)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonObject");
		final JsonObject result = (JsonObject)value;
		return result;
	}
}
