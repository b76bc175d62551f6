/*
 * Casts an object to UntypedMap, throwing a CastException that names the type, including for null.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.UntypedMap;

abstract class Any_as_xscript_core_UntypedMap {
	public static UntypedMap cast(Object source) {
		if (source instanceof UntypedMap == false)
			throw CastException.cannotCast(source, "com.sap.xscript.core.UntypedMap");
		return (UntypedMap)source;
	}

}
