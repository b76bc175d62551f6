package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

abstract class Share_withNullable_EntityValueList {
    /**
     * Like EntityValueList.share, but null items are kept. Items of any other type are left out
     * and set replace, which is passed to shareWith. Paging and delta metadata are copied from an
     * EntityListBase source.
     */
    public static EntityValueList call(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        EntityValueList result = new EntityValueList(n);
        boolean replace = false;
        for (int i = 0; i < n; ++i) {
            Object item = items.get(i);
            if (Any_isNullable_xscript_data_EntityValue.check(item)) {
                result.addNullable((EntityValue)item);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        if (list instanceof EntityListBase) {
            EntityListBase entityList = (EntityListBase)list;
            result.setDeferred(entityList.isDeferred());
            result.setChangedLinks(entityList.getChangedLinks());
            result.setDeltaLink(entityList.getDeltaLink());
            result.setNextLink(entityList.getNextLink());
            result.setReadLink(entityList.getReadLink());
            result.setTotalCount(entityList.getTotalCount());
        }
        return result;
    }
}
