/*
 * Casts an object to DataValueList, throwing a CastException that names the type, including for
 * null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.DataValueList;

abstract class Any_as_xscript_data_DataValueList {
	public static DataValueList cast(Object source) {
		if (source instanceof DataValueList == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.DataValueList");
		return (DataValueList)source;
	}
}
