/*
 * Casts an object to StreamLink; null or any other type throws a CastException naming it.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.StreamLink;

abstract class Any_as_xscript_data_StreamLink {
	public static StreamLink cast(Object source) {
		if (source instanceof StreamLink == false)
			throw CastException.cannotCast(source, "com.sap.xscript.data.StreamLink");
		return (StreamLink)source;
	}
}
