/*
 * Casts an object to JsonObject for this package, passing null through and throwing a
 * CastException naming the type otherwise.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_json_JsonObject {
	public static JsonObject cast(Object source) {
		JsonObject result;
		if (source == null)
			result = null;
		else if (source instanceof JsonObject == false)
			throw CastException.cannotCast(source, "com.sap.xscript.json.JsonObject");
		else
			result = (JsonObject)source;
		return result;
	}
}
