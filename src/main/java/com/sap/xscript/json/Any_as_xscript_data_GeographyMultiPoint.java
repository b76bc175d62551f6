/*
 * Casts an object to GeographyMultiPoint; null or any other type throws a CastException that names
 * the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyMultiPoint;

abstract class Any_as_xscript_data_GeographyMultiPoint {
	public static GeographyMultiPoint cast(Object source) {
		if (source instanceof GeographyMultiPoint == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyMultiPoint");
		return (GeographyMultiPoint)source;
	}
}
