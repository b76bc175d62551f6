/*
 * Casts an object to EntityValueList, throwing a CastException that names the type, null input
 * included.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityValueList;

abstract class Any_as_xscript_data_EntityValueList {
	public static EntityValueList cast(Object source) {
		if (source instanceof EntityValueList == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.EntityValueList");
		return (EntityValueList)source;
	}
}
