/*
 * Casts an object to GeographyMultiPolygon; null or any other type throws a CastException naming
 * the target type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyMultiPolygon;

abstract class Any_as_xscript_data_GeographyMultiPolygon {
	public static GeographyMultiPolygon cast(Object source) {
		if (source instanceof GeographyMultiPolygon == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyMultiPolygon");
		return (GeographyMultiPolygon)source;
	}
}
