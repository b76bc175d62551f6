/*
 * Keeps an ordered, growable list of AnnotationTerm objects over the UntypedList held by ListBase.
 * Each method delegates to getUntypedList(), and reads are cast back through
 * Any_as_xscript_data_AnnotationTerm. add, addAll, reverse and sort change the list in place and
 * return it for chaining; slice and copy build new lists. share turns any ListBase into an
 * AnnotationTermList that holds only its AnnotationTerm elements and tells shareWith whether any
 * were skipped. Unlike AnnotationList, it does not override getComparer.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

public class AnnotationTermList extends ListBase implements Iterable<AnnotationTerm> {
  /**
   * One static instance seen by every caller, built with Integer.MIN_VALUE as its capacity instead
   * of the default of 4.
   */
  public static final AnnotationTermList empty = new AnnotationTermList(Integer.MIN_VALUE);  
  
  public AnnotationTermList() {
    this(4);
  }
  
  public AnnotationTermList(int capacity) {
    super(capacity);
  }
  
  public AnnotationTermList add(AnnotationTerm item) {
    getUntypedList().add(item);
    return this;
  }

  public AnnotationTermList addAll(AnnotationTermList list) {
    getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  /**
   * slice(0) runs to the default end of Integer.MAX_VALUE, so the copy is a new list spanning the
   * whole range.
   */
  public AnnotationTermList copy() {
    return slice(0);
  }

  public AnnotationTerm first() {
    return Any_as_xscript_data_AnnotationTerm.cast(getUntypedList().first());
  }

  public AnnotationTerm get(int index) {
    return Any_as_xscript_data_AnnotationTerm.cast(getUntypedList().get(index));
  }

  public boolean includes(AnnotationTerm item) {
    // indexOf gives -1 when the item is absent from position 0 onward.
    return indexOf(item) != -1;
  }

  public int indexOf(AnnotationTerm item) {
    return indexOf(item, 0);
  }

  public int indexOf(AnnotationTerm item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insert(int index, AnnotationTerm item) {
    getUntypedList().insert(index, item);
  }

  public void insertAll(int index, AnnotationTermList list) {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public java.util.Iterator<AnnotationTerm> iterator() {
    return toGeneric().iterator();
  }

  public AnnotationTerm last() {
    return Any_as_xscript_data_AnnotationTerm.cast(getUntypedList().last());
  }

  public int lastIndexOf(AnnotationTerm item) {
    return lastIndexOf(item, java.lang.Integer.MAX_VALUE);
  }

  public int lastIndexOf(AnnotationTerm item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public AnnotationTerm pop() {
    return Any_as_xscript_data_AnnotationTerm.cast(getUntypedList().pop());
  }

  public int push(AnnotationTerm item) {
    return getUntypedList().push(item);
  }

  public AnnotationTermList reverse() {
    getUntypedList().reverse();
    return this;
  }

  public void set(int index, AnnotationTerm item) {
    getUntypedList().set(index, item);
  }

  public static AnnotationTermList share(java.util.List<AnnotationTerm> list) {
    return share(new GenericList(list).toAnyList());
  }

  /**
   * Example: a source of [t1, x, t2], where x is not an AnnotationTerm, gives [t1, t2] with
   * replace set to true.
   */
  public static AnnotationTermList share(ListBase list) {
    UntypedList items = list.getUntypedList();
    int n = items.length();
    AnnotationTermList result = new AnnotationTermList(n);
    boolean replace = false;

    for (int i = 0; i < n; i += 1) {
      java.lang.Object item = items.get(i);
      if (item instanceof AnnotationTerm) {
        AnnotationTerm annotationTerm = (AnnotationTerm) item;
        result.add(annotationTerm);
      } else {
        replace = true;
      }
    }
    result.shareWith(list, replace);
    return result;
  }

  public AnnotationTerm shift() {
    return Any_as_xscript_data_AnnotationTerm.cast(getUntypedList().shift());
  }

  public AnnotationTermList slice(int start) {
    return slice(start, java.lang.Integer.MAX_VALUE);
  }

  public AnnotationTermList slice(int startIndex, int endIndex) {
    UntypedList list = getUntypedList();
    int start = list.startRange(startIndex);
    int end = list.endRange(endIndex);
    // The capacity end - start equals the number of elements addRange appends between the
    // normalized bounds.
    AnnotationTermList result = new AnnotationTermList(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public AnnotationTermList sort() {
    getUntypedList().sort();
    return this;
  }

  public java.util.List<AnnotationTerm> toGeneric() {
    return new GenericList<AnnotationTerm>(this);
  }

  public int unshift(AnnotationTerm item) {
    return getUntypedList().unshift(item);
  }
}
