/*
 * Casts an object to GeometryValue; null or any other type throws a CastException naming it.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryValue;

abstract class Any_as_xscript_data_GeometryValue {
	public static GeometryValue cast(Object source) {
		if (source instanceof GeometryValue == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeometryValue");
		return (GeometryValue)source;
	}

}
