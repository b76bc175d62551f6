/*
 * Orders ComplexType objects by comparing getName with StringFunction.compareTo. Both arguments
 * are cast first. The shared singleton is what ComplexTypeList.getComparer returns.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class ComplexTypeList_SortByName extends Comparer {

  public static final ComplexTypeList_SortByName singleton = new ComplexTypeList_SortByName();

  public ComplexTypeList_SortByName() {}

  @Override
  public int compare(Object any1, Object any2) {

    ComplexType a = Any_as_xscript_data_ComplexType.cast(any1);
    ComplexType b = Any_as_xscript_data_ComplexType.cast(any2);
    return StringFunction.compareTo(a.getName(), b.getName());
  }
}
