/*
 * Casts an object to ComplexType, throwing a CastException that names the type, including for
 * null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexType;

abstract class Any_as_xscript_data_ComplexType {
	public static ComplexType cast(Object source) {
		if (source instanceof ComplexType == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.ComplexType");
		return (ComplexType)source;
	}

}
