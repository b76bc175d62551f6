/*
 * Casts an object to GeometryMultiLineString; null or any other type throws a CastException naming
 * the target type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryMultiLineString;

abstract class Any_as_xscript_data_GeometryMultiLineString {
	public static GeometryMultiLineString cast(Object source) {
		if (source instanceof GeometryMultiLineString == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryMultiLineString");
		return (GeometryMultiLineString)source;
	}
}
