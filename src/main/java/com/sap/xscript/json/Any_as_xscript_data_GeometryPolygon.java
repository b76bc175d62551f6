/*
 * Casts an object to GeometryPolygon; null or any other type throws a CastException naming the
 * type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryPolygon;

abstract class Any_as_xscript_data_GeometryPolygon {
	public static GeometryPolygon cast(Object source) {
		if (source instanceof GeometryPolygon == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryPolygon");
		return (GeometryPolygon)source;
	}
}
