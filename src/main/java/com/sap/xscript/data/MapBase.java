package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.EmptyMap;
import com.sap.xscript.core.UntypedMap;

public abstract class MapBase {

  /**
   * Creates a map with the given initial capacity.
   *
   * @param capacity The initial capacity of the map.
   *                 Passing <code>Integer.MIN_VALUE</code> creates an empty map.
   */
  public MapBase(int capacity) {
    // Integer.MIN_VALUE is a sentinel that selects an EmptyMap. Any other capacity creates a new
    // UntypedMap with that capacity.
    setMy_map((capacity == Integer.MIN_VALUE) ? Any_as_xscript_core_UntypedMap.cast(new EmptyMap()) : new UntypedMap(capacity));
  }

  /**
   * Removes all elements from the map.
   */
  public void clear() {
    getMy_map().clear();
  }

  private UntypedMap getMy_map() {
    // Requires the field to be set. The constructor always sets it, so this holds for every
    // constructed instance.
    return (UntypedMap) CheckProperty.isDefined(this, "MapBase.my_map", my_map_);
  }

  public UntypedMap getUntypedMap() {
    return getMy_map();
  }

  private void setMy_map(UntypedMap value) {
    my_map_ = value;
  }

  /**
   * Returns the number of entries in the map.
   *
   * @return the size of this map.
   */
  public int size() {
    return getMy_map().size();
  }

  /**
   * Returns a string representation of the map.
   *
   * @return a string representation of the map.
   */
  @Override
  public String toString() {
    return getMy_map().toString();
  }

  private UntypedMap my_map_;

}
