/*
 * Comparer that orders two items by casting both to EntityType and comparing their getName values
 * with StringFunction.compareTo; EntityTypeList.getComparer returns its shared singleton.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class EntityTypeList_SortByName extends Comparer
{
    public static final EntityTypeList_SortByName singleton = new EntityTypeList_SortByName();
    
    public EntityTypeList_SortByName()
    {
    }
    
    @Override
    public int compare(Object left, Object right)
    {
        EntityType x = Any_as_xscript_data_EntityType.cast(left);
        EntityType y = Any_as_xscript_data_EntityType.cast(right);
        return StringFunction.compareTo(x.getName(), y.getName());
    }
}
