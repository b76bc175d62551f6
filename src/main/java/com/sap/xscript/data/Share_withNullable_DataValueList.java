package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

abstract class Share_withNullable_DataValueList {
	/**
	 * Like DataValueList.share, but null items are kept. Items of any other type are left out and
	 * set replace, which is passed to shareWith.
	 */
	public static DataValueList call(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		DataValueList result = new DataValueList(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i) {
			Object item = items.get(i);
			if (Any_isNullable_xscript_data_DataValue.check(item)) {
				result.addNullable((DataValue) item);
			}
			else {
				replace = true;
			}
		}
		result.shareWith(list, replace);
		return result;
	}
}
