/*
 * Typed list of CsdlAssociationMap_Entry objects over ListBase's untyped list, filled by
 * CsdlAssociationMap.entries; get casts each stored element back to the entry type.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.data.ListBase;

class CsdlAssociationMap_EntryList extends ListBase {
    public CsdlAssociationMap_EntryList(int capacity) {
        super(capacity);
    }

    public CsdlAssociationMap_EntryList add(CsdlAssociationMap_Entry item) {
        getUntypedList().add(item);
        return this;
    }

    public CsdlAssociationMap_Entry get(int index) {
        return Any_as_xscript_csdl_CsdlAssociationMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, CsdlAssociationMap_Entry item) {
        getUntypedList().set(index, item);
    }
}
