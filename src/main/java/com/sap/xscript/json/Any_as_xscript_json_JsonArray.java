/*
 * Casts an object to JsonArray; unlike the nullable variant, null also throws a CastException.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_json_JsonArray {
	public static JsonArray cast(Object source) {
		if (source instanceof JsonArray == false)
			throw CastException.cannotCast(source, "com.sap.xscript.json.JsonArray");
		return (JsonArray) source;
	}
}
