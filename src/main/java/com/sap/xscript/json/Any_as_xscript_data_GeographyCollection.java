/*
 * Casts an object to GeographyCollection; null or any other type throws a CastException that names
 * the type.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyCollection;

abstract class Any_as_xscript_data_GeographyCollection {
	public static GeographyCollection cast(Object source) {
		if (source instanceof GeographyCollection == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.GeographyCollection");
		return (GeographyCollection)source;
	}
}
