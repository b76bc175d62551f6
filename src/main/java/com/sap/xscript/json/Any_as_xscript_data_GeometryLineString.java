/*
 * Casts an object to GeometryLineString; null or any other type throws a CastException that names
 * the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryLineString;

abstract class Any_as_xscript_data_GeometryLineString {
	public static GeometryLineString cast(Object source) {
		if (source instanceof GeometryLineString == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryLineString");
		return (GeometryLineString)source;
	}
}
