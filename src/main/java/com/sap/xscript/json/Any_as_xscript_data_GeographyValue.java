/*
 * Casts an object to GeographyValue; null or any other type throws a CastException naming the
 * type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyValue;

abstract class Any_as_xscript_data_GeographyValue {
	public static GeographyValue cast(Object source) {
		if (source instanceof GeographyValue == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyValue");
		return (GeographyValue)source;
	}
}
