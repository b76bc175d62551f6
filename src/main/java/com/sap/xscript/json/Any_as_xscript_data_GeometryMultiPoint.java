/*
 * Casts an object to GeometryMultiPoint; null or any other type throws a CastException that names
 * the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryMultiPoint;

abstract class Any_as_xscript_data_GeometryMultiPoint {
	public static GeometryMultiPoint cast(Object source) {
		if (source instanceof GeometryMultiPoint == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryMultiPoint");
		return (GeometryMultiPoint)source;
	}

}
