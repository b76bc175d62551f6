/*
 * Comparer that orders DataMethod objects by getName using StringFunction.compareTo, so imported
 * methods sort by imported name and others by qualified name; DataMethodList.getComparer hands out
 * the shared singleton.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class DataMethodList_SortByName extends Comparer
{
    public static final com.sap.xscript.data.DataMethodList_SortByName singleton = new com.sap.xscript.data.DataMethodList_SortByName();

    public int compare(Object a, Object b)
    {
        com.sap.xscript.data.DataMethod x = Any_as_xscript_data_DataMethod.cast(a);
        com.sap.xscript.data.DataMethod y = Any_as_xscript_data_DataMethod.cast(b);
        return StringFunction.compareTo(x.getName(), y.getName());
    }

    public DataMethodList_SortByName()
    {
    }
}
