/*
 * Casts an object to EnumType, throwing a CastException naming the type, including for null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EnumType;

abstract class Any_as_xscript_data_EnumType {
	public static EnumType cast(Object source)
    {
		if (source instanceof EnumType == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.EnumType");
		return (EnumType)source;
	}
}
