/*
 * Casts an object to GeographyPoint; null or any other type throws a CastException naming the
 * type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyPoint;

abstract class Any_as_xscript_data_GeographyPoint {
	public static GeographyPoint cast(Object source) {
		if (source instanceof GeographyPoint == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyPoint");
		return (GeographyPoint)source;
	}

}
