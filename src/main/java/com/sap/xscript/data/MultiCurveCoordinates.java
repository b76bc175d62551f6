/*
 * A growable list of CurveCoordinates items held in the untyped list inherited from ListBase.
 * Typed methods pass through to that list and cast what comes back with
 * Any_as_xscript_data_CurveCoordinates. add, addAll, reverse and sort return this list so calls
 * can be chained, while copy and slice return new lists. The two share methods turn a java.util
 * list or any other ListBase list into this type, keeping only items that are already
 * CurveCoordinates.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class MultiCurveCoordinates extends ListBase implements Iterable<CurveCoordinates> {

  /**
   * Shared constant whose capacity is Integer.MIN_VALUE instead of a size.
   */
  public static final MultiCurveCoordinates empty = new MultiCurveCoordinates(Integer.MIN_VALUE);

  public MultiCurveCoordinates() {
    this(4);
  }

  public MultiCurveCoordinates(int capacity) {
    super(capacity);
  }

  public MultiCurveCoordinates add(CurveCoordinates item) {
    getUntypedList().add(item);
    return this;
  }

  public MultiCurveCoordinates addAll(MultiCurveCoordinates list) {
    getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  public MultiCurveCoordinates copy() {
    // Slicing from 0 with the default end produces a new list with all items.
    return slice(0);
  }

  public CurveCoordinates first() {
    return Any_as_xscript_data_CurveCoordinates.cast(getUntypedList().first());
  }

  public CurveCoordinates get(int index) {
    return Any_as_xscript_data_CurveCoordinates.cast(getUntypedList().get(index));
  }

  public boolean includes(CurveCoordinates item) {
    return indexOf(item) != -1;
  }

  public int indexOf(CurveCoordinates item) {
    return indexOf(item, 0);
  }

  public int indexOf(CurveCoordinates item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insert(int index, CurveCoordinates item) {
    getUntypedList().insert(index, item);
  }

  public void insertAll(int index, MultiCurveCoordinates list) {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public Iterator<CurveCoordinates> iterator() {
    // Iterators come from a fresh GenericList view built on each call.
    return toGeneric().iterator();
  }

  public CurveCoordinates last() {
    return Any_as_xscript_data_CurveCoordinates.cast(getUntypedList().last());
  }

  public int lastIndexOf(CurveCoordinates item) {
    // Starts from Integer.MAX_VALUE, leaving the untyped list to bound the backward search.
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(CurveCoordinates item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public CurveCoordinates pop() {
    return Any_as_xscript_data_CurveCoordinates.cast(getUntypedList().pop());
  }

  public int push(CurveCoordinates item) {
    return getUntypedList().push(item);
  }

  public MultiCurveCoordinates reverse() {
    getUntypedList().reverse();
    return this;
  }

  public void set(int index, CurveCoordinates item) {
    getUntypedList().set(index, item);
  }

  public static MultiCurveCoordinates share(List<CurveCoordinates> list) {
    // The java.util list is wrapped in a GenericList and converted with toAnyList, so that the
    // ListBase overload below can filter it.
    return share(new GenericList<CurveCoordinates>(list).toAnyList());
  }

  public static MultiCurveCoordinates share(ListBase list) {
    UntypedList items = list.getUntypedList();
    int n = items.length();
    MultiCurveCoordinates result = new MultiCurveCoordinates(n);
    boolean replace = false;
    // Each item is type-checked; an item that is not CurveCoordinates is skipped and sets replace
    // instead of failing.
    for (int i = 0; i < n; i++) {
      Object item = items.get(i);
      if (item instanceof CurveCoordinates) {
        CurveCoordinates typedItem = (CurveCoordinates) item;
        result.add(typedItem);
      }
      else
        replace = true;
    }
    // The source list and the replace flag go to shareWith only after every matching item has been
    // copied.
    result.shareWith(list, replace);
    return result;
  }

  public CurveCoordinates shift() {
    return Any_as_xscript_data_CurveCoordinates.cast(getUntypedList().shift());
  }

  public MultiCurveCoordinates slice(int start) {
    return slice(start, Integer.MAX_VALUE);
  }

  public MultiCurveCoordinates slice(int startIndex, int endIndex) {
    UntypedList list = getUntypedList();
    int start = list.startRange(startIndex);
    int end = list.endRange(endIndex);
    // The new list is sized to end minus start, using the bounds that startRange and endRange
    // return.
    MultiCurveCoordinates result = new MultiCurveCoordinates(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public MultiCurveCoordinates sort() {
    getUntypedList().sort();
    return this;
  }

  public List<CurveCoordinates> toGeneric() {
    return new GenericList<CurveCoordinates>(this);
  }

  public int unshift(CurveCoordinates item) {
    return getUntypedList().unshift(item);
  }

}
