/*
 * Typed list of AnnotationMap_Entry objects, filled by AnnotationMap.entries, that stores entries
 * in the ListBase untyped list and casts them back on get.
 */
package com.sap.xscript.data;

public class AnnotationMap_EntryList extends ListBase {
  public AnnotationMap_EntryList(int capacity) {
    super(capacity);
  }
  
  public AnnotationMap_EntryList add(AnnotationMap_Entry item) {
    getUntypedList().add(item);
    return this;
  }

  public AnnotationMap_Entry get(int index) {
    return Any_as_xscript_data_AnnotationMap_Entry.cast(getUntypedList().get(index));
  }

  public void set(int index, AnnotationMap_Entry item) {
    getUntypedList().set(index, item);
  }
}
