/*
 * Casts any object to JsonNumber; null or any other type throws CastException.cannotCast naming
 * the target class.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

/* package */ abstract class Any_as_xscript_json_JsonNumber
{
	public static JsonNumber cast( final Object value )
	{
		if(!(value instanceof JsonNumber)) throw CastException.cannotCast(value, "com.sap.xscript.json.JsonNumber");
		final JsonNumber result = (JsonNumber)value;
		return result;
	}
}
