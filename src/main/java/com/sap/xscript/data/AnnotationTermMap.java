/*
 * Maps string keys to AnnotationTerm values over the untyped map held by MapBase. Every key is
 * wrapped with StringValue.of, and values are cast back through
 * Any_as_xscript_data_AnnotationTerm. entries, keys and values each build a new typed list from
 * the map's contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class AnnotationTermMap extends MapBase {
  public static final AnnotationTermMap empty = new AnnotationTermMap(Integer.MIN_VALUE);
  
  public AnnotationTermMap() {
    this(16);
  }
  
  public AnnotationTermMap(int size) {
    super(size);
  }
  
  public boolean delete(java.lang.String key) {
    return getUntypedMap().delete(StringValue.of(key));
  }

  public AnnotationTermMap_EntryList entries() {
    UntypedList pairs = getUntypedMap().entries();
    int n = pairs.length();
    AnnotationTermMap_EntryList list = new AnnotationTermMap_EntryList(n / 2);

    // Keys and values arrive interleaved in one flat list, so the loop reads pairs; [k1, v1, k2,
    // v2] gives n = 4 and two entries, which matches the n / 2 capacity.
    for (int i = 0; i < n; i += 2) {
      java.lang.Object key = pairs.get(i);
      java.lang.Object value = pairs.get(i + 1);
      AnnotationTermMap_Entry entry = newEntry(Any_as_xscript_data_AnnotationTerm.cast(value), StringValue.getString(key));
      list.add(entry);
    }
    return list;
  }

  public AnnotationTerm get(java.lang.String key) {
    java.lang.Object value = getUntypedMap().get(StringValue.of(key));
    // An absent key returns null without a cast, whereas getRequired leaves the missing case to
    // the untyped map.
    return value != null ? Any_as_xscript_data_AnnotationTerm.cast(value) : null;
  }

  public AnnotationTerm getRequired(java.lang.String key) {
    return Any_as_xscript_data_AnnotationTerm.cast(getUntypedMap().getRequired(StringValue.of(key)));
  }

  public boolean has(java.lang.String key) {
    return getUntypedMap().has(StringValue.of(key));
  }

  public StringList keys() {
    StringList result = new StringList(size());
    getUntypedMap().copyKeysTo(result.getUntypedList());
    return result;
  }

  public AnnotationTermMap set(java.lang.String key, AnnotationTerm value) {
    getUntypedMap().set(StringValue.of(key), value);
    return this;
  }

  public AnnotationTermList values() {
    AnnotationTermList result = new AnnotationTermList(size());
    getUntypedMap().copyValuesTo(result.getUntypedList());
    return result;
  }

  private static AnnotationTermMap_Entry newEntry(AnnotationTerm value, java.lang.String key) {
    AnnotationTermMap_Entry x = new AnnotationTermMap_Entry();
    x.setValue(value);
    x.setKey(key);
    return x;
  }
}
