/*
 * Orders entity sets by getName, the local name, using StringFunction.compareTo. EntitySetList
 * returns the shared singleton from getComparer.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class EntitySetList_SortByName extends Comparer {
    public static final EntitySetList_SortByName singleton = new EntitySetList_SortByName();

    public EntitySetList_SortByName() {
    }

    public @Override int compare(Object left, Object right) {
        EntitySet x = Any_as_xscript_data_EntitySet.cast(left);
        EntitySet y = Any_as_xscript_data_EntitySet.cast(right);
        return StringFunction.compareTo(x.getName(), y.getName());
    }
}
