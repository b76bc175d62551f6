/*
 * Casts an object to GeometryPoint; null or any other type throws a CastException naming it.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryPoint;

abstract class Any_as_xscript_data_GeometryPoint {
	public static GeometryPoint cast(Object source) {
		if (source instanceof GeometryPoint == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryPoint");
		return (GeometryPoint)source;
	}
}
