/*
 * Casts an object to GlobalDateTime; null or any other type throws a CastException naming the
 * type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GlobalDateTime;

abstract class Any_as_xscript_data_GlobalDateTime {
	public static GlobalDateTime cast(Object source) {
		if (source instanceof GlobalDateTime == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GlobalDateTime");
		return (GlobalDateTime)source;
	}
}
