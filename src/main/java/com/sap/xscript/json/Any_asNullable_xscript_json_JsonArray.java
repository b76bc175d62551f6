/*
 * Casts an object to JsonArray for this package, passing null through and throwing a CastException
 * naming the type for anything else.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_json_JsonArray {
	public static JsonArray cast(Object source) {
		JsonArray result;
		if (source == null)
			result = null;
		else if (source instanceof JsonArray == false)
			throw CastException.cannotCast(source, "com.sap.xscript.json.JsonArray");
		else
			result = (JsonArray)source;
		return result;
	}
}
