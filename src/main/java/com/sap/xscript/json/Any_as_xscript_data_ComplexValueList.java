/*
 * Casts an object to ComplexValueList, throwing a CastException that names the type, null input
 * included.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexValueList;

abstract class Any_as_xscript_data_ComplexValueList {
	public static ComplexValueList cast(Object source) {
		if (source instanceof ComplexValueList == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.ComplexValueList");
		return (ComplexValueList)source;
	}

}
