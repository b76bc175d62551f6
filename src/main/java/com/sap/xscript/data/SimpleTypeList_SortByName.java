/*
 * Orders data types by their getName text using StringFunction.compareTo, and one shared singleton
 * is reused by SimpleTypeList.getComparer.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class SimpleTypeList_SortByName extends Comparer
{
    public SimpleTypeList_SortByName()
    {
    }

    public int compare(Object a, Object b)
    {
        // Both arguments are cast to DataType, not to SimpleType, so this comparer can order any
        // DataType by name.
        DataType x = Any_as_xscript_data_DataType.cast(a);
        DataType y = Any_as_xscript_data_DataType.cast(b);
        return StringFunction.compareTo(x.getName(), y.getName());
    }

    public static final SimpleTypeList_SortByName singleton = new SimpleTypeList_SortByName();

}
