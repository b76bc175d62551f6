/*
 * Keeps an ordered, growable list of Annotation objects on top of the UntypedList that ListBase
 * holds, and every method delegates to getUntypedList(). Reads cast their results back through
 * Any_as_xscript_data_Annotation. add, addAll, reverse and sort change the list in place and
 * return it for chaining, while slice and copy build new lists. share turns any ListBase into an
 * AnnotationList that keeps only its Annotation elements and tells shareWith whether any were
 * dropped. getComparer supplies a comparer that orders annotations by term name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

public class AnnotationList extends ListBase implements Iterable<Annotation> {
  /**
   * Held in a static field, so every caller sees this same object; it is built with
   * Integer.MIN_VALUE as its capacity rather than the default of 4.
   */
  public static final AnnotationList empty = new AnnotationList(Integer.MIN_VALUE);  
  
  public AnnotationList() {
    this(4);
  }
  
  public AnnotationList(int capacity) {
    super(capacity);
  }
  
  public AnnotationList add(Annotation item) {
    getUntypedList().add(item);
    return this;
  }

  public AnnotationList addAll(AnnotationList list) {
    getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  /**
   * Slices from 0 with the default end of Integer.MAX_VALUE, which gives a new AnnotationList over
   * the whole range instead of returning this.
   */
  public AnnotationList copy() {
    return slice(0);
  }

  public Annotation first() {
    return Any_as_xscript_data_Annotation.cast(getUntypedList().first());
  }

  public Annotation get(int index) {
    return Any_as_xscript_data_Annotation.cast(getUntypedList().get(index));
  }

  @Override
  public Comparer getComparer() {
    return AnnotationList_SortByName.singleton;
  }

  public boolean includes(Annotation item) {
    // indexOf reports -1 when the item is not found from position 0.
    return indexOf(item) != -1;
  }

  public int indexOf(Annotation item) {
    return indexOf(item, 0);
  }

  public int indexOf(Annotation item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insert(int index, Annotation item) {
    getUntypedList().insert(index, item);
  }

  public void insertAll(int index, AnnotationList list) {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public java.util.Iterator<Annotation> iterator() {
    return toGeneric().iterator();
  }

  public Annotation last() {
    return Any_as_xscript_data_Annotation.cast(getUntypedList().last());
  }

  public int lastIndexOf(Annotation item) {
    return lastIndexOf(item, java.lang.Integer.MAX_VALUE);
  }

  public int lastIndexOf(Annotation item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public Annotation pop() {
    return Any_as_xscript_data_Annotation.cast(getUntypedList().pop());
  }

  public int push(Annotation item) {
    return getUntypedList().push(item);
  }

  public AnnotationList reverse() {
    getUntypedList().reverse();
    return this;
  }

  public void set(int index, Annotation item) {
    getUntypedList().set(index, item);
  }

  public static AnnotationList share(java.util.List<Annotation> list) {
    return share(new GenericList(list).toAnyList());
  }

  /**
   * Example: a source holding [a1, s, a2], where s is not an Annotation, gives a result of [a1,
   * a2] with replace set to true.
   */
  public static AnnotationList share(ListBase list) {
    UntypedList items = list.getUntypedList();
    int n = items.length();
    AnnotationList result = new AnnotationList(n);
    boolean replace = false;

    for (int i = 0; i < n; i += 1) {
      java.lang.Object item = items.get(i);
      if (item instanceof Annotation) {
        Annotation annotation = (Annotation) item;
        result.add(annotation);
      } else {
        replace = true;
      }
    }
    // The flag passed here records whether any source element was skipped.
    result.shareWith(list, replace);
    return result;
  }

  public Annotation shift() {
    return Any_as_xscript_data_Annotation.cast(getUntypedList().shift());
  }

  public AnnotationList slice(int start) {
    return slice(start, java.lang.Integer.MAX_VALUE);
  }

  /**
   * The result's capacity is end - start, which is the number of elements addRange appends between
   * the normalized bounds.
   */
  public AnnotationList slice(int startIndex, int endIndex) {
    UntypedList list = getUntypedList();
    int start = list.startRange(startIndex);
    int end = list.endRange(endIndex);
    AnnotationList result = new AnnotationList(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public AnnotationList sort() {
    getUntypedList().sort();
    return this;
  }

  public java.util.List<Annotation> toGeneric() {
    return new GenericList<Annotation>(this);
  }

  public int unshift(Annotation item) {
    return getUntypedList().unshift(item);
  }
}
