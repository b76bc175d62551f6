/*
 * Casts an object to ComplexValue, throwing a CastException that names the type, including for
 * null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexValue;

abstract class Any_as_xscript_data_ComplexValue {
	public static ComplexValue cast(Object source) {
		if (source instanceof ComplexValue == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.ComplexValue");
		return (ComplexValue)source;
	}
}
