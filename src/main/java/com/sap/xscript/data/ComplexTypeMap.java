/*
 * Map from string keys to ComplexType built on the untyped map in MapBase. Each access wraps the
 * key with StringValue.of, and each stored value is cast back to ComplexType. keys and values copy
 * the contents into new typed lists.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class ComplexTypeMap extends MapBase {

  public static final ComplexTypeMap empty = new ComplexTypeMap(Integer.MIN_VALUE);

  public ComplexTypeMap() {

    this(16);
  }

  public ComplexTypeMap(int preferredCapacity) {

    super(preferredCapacity);
  }

  public boolean delete(String key) {

    return this.getUntypedMap().delete(StringValue.of(key));
  }

  /**
   * The untyped entries list is flat, with keys and values alternating, so pairs are read at i and
   * i + 1 in steps of 2. Example: [k1, v1, k2, v2] has length 4 and gives 2 entries.
   */
  public ComplexTypeMap_EntryList entries() {

    UntypedList anyList = this.getUntypedMap().entries();
    int anyLength = anyList.length();
    ComplexTypeMap_EntryList list = new ComplexTypeMap_EntryList(anyLength / 2);
    for (int i = 0; i < anyLength; i += 2) {
      Object keyAny = anyList.get(i);
      Object valueAny = anyList.get((i + 1));
      ComplexTypeMap_Entry pair =
          _new1(Any_as_xscript_data_ComplexType.cast(valueAny), StringValue.getString(keyAny));

      list.add(pair);
    }

    return list;
  }

  /**
   * A missing key gives null without casting; getRequired leaves missing-key handling to the
   * untyped map.
   */
  public ComplexType get(String key) {

    Object x = this.getUntypedMap().get(StringValue.of(key));
    return x != null ? Any_as_xscript_data_ComplexType.cast(x) : null;
  }

  public ComplexType getRequired(String key) {

    return Any_as_xscript_data_ComplexType.cast(this.getUntypedMap().getRequired(StringValue.of(key)));
  }

  public boolean has(String key) {

    return this.getUntypedMap().has(StringValue.of(key));
  }

  public StringList keys() {

    StringList list = new StringList(this.size());
    this.getUntypedMap().copyKeysTo(list.getUntypedList());
    return list;
  }

  public ComplexTypeMap set(String key, ComplexType value) {

    this.getUntypedMap().set(StringValue.of(key), value);
    return this;
  }

  public ComplexTypeList values() {

    ComplexTypeList list = new ComplexTypeList(this.size());
    this.getUntypedMap().copyValuesTo(list.getUntypedList());
    return list;
  }

  /**
   * Takes the value first and then the key.
   */
  private static ComplexTypeMap_Entry _new1(ComplexType value, String key) {

    ComplexTypeMap_Entry object = new ComplexTypeMap_Entry();
    object.setValue(value);
    object.setKey(key);
    return object;
  }
}
