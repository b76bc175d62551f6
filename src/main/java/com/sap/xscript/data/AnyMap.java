/*
 * Maps string keys to arbitrary values over the untyped map held by MapBase. Every key is wrapped
 * with StringValue.of, and values pass through ObjectAsAny.cast on the way out. entries, keys and
 * values each build a new typed list from the map's contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.ObjectAsAny;
import com.sap.xscript.core.UntypedList;

public class AnyMap extends MapBase {
  public static final AnyMap empty = new AnyMap(Integer.MIN_VALUE);
  
  public AnyMap() {
    this(16);
  }
  
  public AnyMap(int size) {
    super(size);
  }
  
  public boolean delete(java.lang.String key) {
    return getUntypedMap().delete(StringValue.of(key));
  }

  public AnyMap_EntryList entries() {
    UntypedList pairs = getUntypedMap().entries();
    int n = pairs.length();
    AnyMap_EntryList list = new AnyMap_EntryList(n / 2);

    // The flat entries list alternates key and value, so each step takes one pair; [k1, v1, k2,
    // v2] gives two entries, which matches the n / 2 capacity.
    for (int i = 0; i < n; i += 2) {
      java.lang.Object key = pairs.get(i);
      java.lang.Object value = pairs.get(i + 1);
      AnyMap_Entry entry = newEntry(ObjectAsAny.cast(value), StringValue.getString(key));
      list.add(entry);
    }
    return list;
  }

  public java.lang.Object get(java.lang.String key) {
    java.lang.Object value = getUntypedMap().get(StringValue.of(key));
    // An absent key returns null without the cast, whereas getRequired leaves that case to the
    // untyped map.
    return value != null ? ObjectAsAny.cast(value) : null;
  }

  public java.lang.Object getRequired(java.lang.String key) {
    return ObjectAsAny.cast(getUntypedMap().getRequired(StringValue.of(key)));
  }

  public boolean has(java.lang.String key) {
    return getUntypedMap().has(StringValue.of(key));
  }

  public StringList keys() {
    StringList result = new StringList(size());
    getUntypedMap().copyKeysTo(result.getUntypedList());
    return result;
  }

  public AnyMap set(java.lang.String key, java.lang.Object value) {
    getUntypedMap().set(StringValue.of(key), value);
    return this;
  }

  public AnyList values() {
    AnyList result = new AnyList(size());
    getUntypedMap().copyValuesTo(result.getUntypedList());
    return result;
  }

  private static AnyMap_Entry newEntry(java.lang.Object value, java.lang.String key) {
    AnyMap_Entry x = new AnyMap_Entry();
    x.setValue(value);
    x.setKey(key);
    return x;
  }
}
