/*
 * Maps string keys to Annotation values over the untyped map held by MapBase. Each key is wrapped
 * with StringValue.of before it reaches the untyped map, and values are cast back through
 * Any_as_xscript_data_Annotation. entries, keys and values build new typed lists from the map's
 * contents. getRequiredForCaller gives a missing-annotation error that names the caller.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UntypedList;

public class AnnotationMap extends MapBase {
  public static final AnnotationMap empty = new AnnotationMap(Integer.MIN_VALUE);
  
  public AnnotationMap() {
    this(16);
  }
  
  public AnnotationMap(int size) {
    super(size);
  }
  
  public boolean delete(java.lang.String key) {
    return getUntypedMap().delete(StringValue.of(key));
  }

  public AnnotationMap_EntryList entries() {
    UntypedList pairs = getUntypedMap().entries();
    int n = pairs.length();
    AnnotationMap_EntryList list = new AnnotationMap_EntryList(n / 2);

    // entries() returns keys and values interleaved in one flat list, so each step reads one pair;
    // for [k1, v1, k2, v2], n is 4 and two entries result, which matches the n / 2 capacity.
    for (int i = 0; i < n; i += 2) {
      java.lang.Object key = pairs.get(i);
      java.lang.Object value = pairs.get(i + 1);
      AnnotationMap_Entry entry = newEntry(Any_as_xscript_data_Annotation.cast(value), StringValue.getString(key));
      list.add(entry);
    }
    return list;
  }

  public Annotation get(java.lang.String key) {
    java.lang.Object value = getUntypedMap().get(StringValue.of(key));
    // A missing key yields null here without a cast, whereas getRequired leaves the missing case
    // to the untyped map.
    return value != null ? Any_as_xscript_data_Annotation.cast(value) : null;
  }

  public Annotation getRequired(java.lang.String key) {
    return Any_as_xscript_data_Annotation.cast(getUntypedMap().getRequired(StringValue.of(key)));
  }

  Annotation getRequiredForCaller(java.lang.String name, java.lang.Object caller) {
    Annotation ann = get(name);
    // A key mapped to null also counts as missing, because get returns null in both cases.
    if (ann == null) {
      throw UndefinedException.withMessage(CharBuffer.append4("Missing required annotation '", name, "' for ", ObjectFunction.toString(caller)));
    }
    return ann;
  }

  public boolean has(java.lang.String key) {
    return getUntypedMap().has(StringValue.of(key));
  }

  public StringList keys() {
    StringList result = new StringList(size());
    getUntypedMap().copyKeysTo(result.getUntypedList());
    return result;
  }

  public AnnotationMap set(java.lang.String key, Annotation value) {
    getUntypedMap().set(StringValue.of(key), value);
    return this;
  }

  public AnnotationList values() {
    AnnotationList result = new AnnotationList(size());
    getUntypedMap().copyValuesTo(result.getUntypedList());
    return result;
  }

  private static AnnotationMap_Entry newEntry(Annotation value, java.lang.String key) {
    AnnotationMap_Entry x = new AnnotationMap_Entry();
    x.setValue(value);
    x.setKey(key);
    return x;
  }
}
