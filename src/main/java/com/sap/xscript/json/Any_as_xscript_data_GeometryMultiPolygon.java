/*
 * Casts an object to GeometryMultiPolygon; null or any other type throws a CastException that
 * names the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryMultiPolygon;

abstract class Any_as_xscript_data_GeometryMultiPolygon {
	public static GeometryMultiPolygon cast(Object source) {
		if (source instanceof GeometryMultiPolygon == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryMultiPolygon");
		return (GeometryMultiPolygon)source;
	}
}
