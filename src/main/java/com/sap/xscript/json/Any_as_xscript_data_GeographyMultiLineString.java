/*
 * Casts an object to GeographyMultiLineString; null or any other type throws a CastException
 * naming the target type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyMultiLineString;

abstract class Any_as_xscript_data_GeographyMultiLineString {
	public static GeographyMultiLineString cast(Object source) {
		if (source instanceof GeographyMultiLineString == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyMultiLineString");
		return (GeographyMultiLineString)source;
	}
}
