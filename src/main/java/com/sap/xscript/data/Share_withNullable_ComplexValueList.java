package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

abstract class Share_withNullable_ComplexValueList {
	/**
	 * Like ComplexValueList.share, but null items are kept. Items of any other type are left out
	 * and set replace, which is passed to shareWith. Links and total count are copied from a
	 * ComplexListBase source.
	 */
	public static ComplexValueList call(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		ComplexValueList result = new ComplexValueList(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i) {
			Object item = items.get(i);
			if (Any_isNullable_xscript_data_ComplexValue.check(item))
				result.addNullable((ComplexValue) item);
			else
				replace = true;
		}
		result.shareWith(list, replace);
		if (list instanceof ComplexListBase) {
			ComplexListBase complexList = (ComplexListBase) list;
			result.setNextLink(complexList.getNextLink());
			result.setReadLink(complexList.getReadLink());
			result.setTotalCount(complexList.getTotalCount());
		}
		return result;
	}
}
