/*
 * Casts an object to GeometryCollection; null or any other type throws a CastException that names
 * the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryCollection;

abstract class Any_as_xscript_data_GeometryCollection {
	public static GeometryCollection cast(Object source) {
		if (source instanceof GeometryCollection == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryCollection");
		return (GeometryCollection)source;
	}

}
