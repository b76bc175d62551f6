/*
 * Casts an object to JsonElement for this package, returning null for null and throwing a
 * CastException naming the type for other values.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_json_JsonElement {
	public static JsonElement cast(Object source) {
		JsonElement result;
		if (source == null)
			result = null;
		else if (source instanceof JsonElement == false)
			throw CastException.cannotCast(source, "com.sap.xscript.json.JsonElement");
		else
			result = (JsonElement)source;
		return result;
	}
}
