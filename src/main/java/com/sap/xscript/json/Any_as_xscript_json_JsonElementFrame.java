/*
 * Casts any object to JsonElementFrame; null or any other type throws CastException.cannotCast
 * naming the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonElementFrame
{
	public static JsonElementFrame cast( final Object value )
	{
		if(!(value instanceof JsonElementFrame)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonElementFrame");
		final JsonElementFrame result = (JsonElementFrame)value;
		return result;
	}
}
