/*
 * Casts an object to GeographyLineString; null or any other type throws a CastException that names
 * the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyLineString;

abstract class Any_as_xscript_data_GeographyLineString {
	public static GeographyLineString cast(Object source) {
		if (source instanceof GeographyLineString == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyLineString");
		return (GeographyLineString)source;
	}
}
