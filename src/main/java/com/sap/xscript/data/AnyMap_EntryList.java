/*
 * Typed list of AnyMap_Entry objects, filled by AnyMap.entries, that casts each stored entry back
 * on get.
 */
package com.sap.xscript.data;

public class AnyMap_EntryList extends ListBase {
  public AnyMap_EntryList(int capacity) {
    super(capacity);
  }
  
  public AnyMap_EntryList add(AnyMap_Entry item) {
    getUntypedList().add(item);
    return this;
  }

  public AnyMap_Entry get(int index) {
    return Any_as_xscript_data_AnyMap_Entry.cast(getUntypedList().get(index));
  }

  public void set(int index, AnyMap_Entry item) {
    getUntypedList().set(index, item);
  }
}
