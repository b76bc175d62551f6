/*
 * Casts any object to JsonObject_Entry; null or any other type throws CastException.cannotCast
 * naming the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonObject_Entry
{
	public static JsonObject_Entry cast( final Object value )
	{
		if(!(value instanceof JsonObject_Entry)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonObject_Entry");
		final JsonObject_Entry result = (JsonObject_Entry)value;
		return result;
	}
}
