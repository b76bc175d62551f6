/*
 * Comparer that orders Annotation objects by term name, shared as one singleton through
 * AnnotationList.getComparer.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.StringFunction;

class AnnotationList_SortByName extends Comparer {
  public static final AnnotationList_SortByName singleton = new AnnotationList_SortByName();

  public AnnotationList_SortByName() {}
  
  @Override
  public int compare(java.lang.Object left, java.lang.Object right) {
    Annotation x = Any_as_xscript_data_Annotation.cast(left);
    Annotation y = Any_as_xscript_data_Annotation.cast(right);
    // AnnotationTerm.getName returns the qualified name, so the ordering uses that name and not
    // the local name.
    return StringFunction.compareTo(x.getTerm().getName(), y.getTerm().getName());
  }
}
