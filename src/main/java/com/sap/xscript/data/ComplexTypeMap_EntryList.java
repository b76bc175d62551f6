/*
 * Typed list of the key/value entries built by ComplexTypeMap.entries. add returns the list for
 * chaining, and get casts stored items back to ComplexTypeMap_Entry.
 */
package com.sap.xscript.data;

public class ComplexTypeMap_EntryList extends ListBase {

    public ComplexTypeMap_EntryList(int preferredCapacity) {

        super(preferredCapacity);

    }

    public ComplexTypeMap_EntryList add(ComplexTypeMap_Entry item) {

        this.getUntypedList().add(item);
        return this;

    }

    public ComplexTypeMap_Entry get(int index) {

        return Any_as_xscript_data_ComplexTypeMap_Entry.cast(this.getUntypedList().get(index));

    }

    public void set(int index, ComplexTypeMap_Entry item) {

        this.getUntypedList().set(index, item);

    }

}
