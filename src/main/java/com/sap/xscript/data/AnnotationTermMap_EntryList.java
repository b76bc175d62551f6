/*
 * Typed list of AnnotationTermMap_Entry objects, filled by AnnotationTermMap.entries, that stores
 * entries in the ListBase untyped list and casts them back on get.
 */
package com.sap.xscript.data;

public class AnnotationTermMap_EntryList extends ListBase {
  public AnnotationTermMap_EntryList(int capacity) {
    super(capacity);
  }
  
  public AnnotationTermMap_EntryList add(AnnotationTermMap_Entry item) {
    getUntypedList().add(item);
    return this;
  }

  public AnnotationTermMap_Entry get(int index) {
    return Any_as_xscript_data_AnnotationTermMap_Entry.cast(getUntypedList().get(index));
  }

  public void set(int index, AnnotationTermMap_Entry item) {
    getUntypedList().set(index, item);
  }
}
