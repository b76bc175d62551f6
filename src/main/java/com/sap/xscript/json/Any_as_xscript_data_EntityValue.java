/*
 * Casts an object to EntityValue, throwing a CastException that names the type, including for
 * null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityValue;

abstract class Any_as_xscript_data_EntityValue {
	public static EntityValue cast(Object source) {
		if (source instanceof EntityValue == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.EntityValue");
		return (EntityValue)source;
	}
}
