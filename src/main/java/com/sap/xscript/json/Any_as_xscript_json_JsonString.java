/*
 * Casts any object to JsonString; null or any other type throws CastException.cannotCast naming
 * the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonString
{
	public static JsonString cast( final Object value )
	{
		if(!(value instanceof JsonString)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonString");
		final JsonString result = (JsonString)value;
		return result;
	}
}
