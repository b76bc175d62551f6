/*
 * Casts an object to EntityType, throwing a CastException that names the type, including for null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityType;

abstract class Any_as_xscript_data_EntityType {
	public static EntityType cast(Object source) {
		if (source instanceof EntityType == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.EntityType");
		return (EntityType)source;
	}

}
