/*
 * Casts an object to LocalDateTime; null or any other type throws a CastException naming it.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.LocalDateTime;

abstract class Any_as_xscript_data_LocalDateTime {
	public static LocalDateTime cast(Object source) {
		if (source instanceof LocalDateTime == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.LocalDateTime");
		return (LocalDateTime)source;
	}

}
