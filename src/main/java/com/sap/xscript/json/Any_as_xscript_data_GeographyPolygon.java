/*
 * Casts an object to GeographyPolygon; null or any other type throws a CastException naming the
 * type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyPolygon;

abstract class Any_as_xscript_data_GeographyPolygon {
	public static GeographyPolygon cast(Object source) {
		if (source instanceof GeographyPolygon == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyPolygon");
		return (GeographyPolygon)source;
	}
}
