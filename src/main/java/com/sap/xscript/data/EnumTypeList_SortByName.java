/*
 * Orders EnumType objects by comparing their getName results with StringFunction.compareTo; for
 * EnumType, that name is the qualified name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class EnumTypeList_SortByName extends Comparer {

	public static final EnumTypeList_SortByName singleton = new EnumTypeList_SortByName();

	public EnumTypeList_SortByName() {
	}

	public int compare(Object x, Object y) {
		EnumType left = Any_as_xscript_data_EnumType.cast(x);
		EnumType right = Any_as_xscript_data_EnumType.cast(y);
		return StringFunction.compareTo(left.getName(), right.getName());
	}
}
