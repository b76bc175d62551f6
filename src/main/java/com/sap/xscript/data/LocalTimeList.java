/*
 * A growable list of LocalTime values backed by the untyped list that ListBase holds. Every typed
 * method forwards to that list and casts results back through Any_as_xscript_data_LocalTime.
 * Mutators such as add, reverse and sort change this list and return it for chaining, while copy
 * and slice build new lists. The share methods adapt a java.util list or another ListBase list
 * into this type.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class LocalTimeList extends ListBase implements Iterable<LocalTime> {

  /**
   * Shared constant created with Integer.MIN_VALUE as its capacity rather than a real size.
   */
  public static final LocalTimeList empty = new LocalTimeList(Integer.MIN_VALUE);

  public LocalTimeList() {
    this(4);
  }

  public LocalTimeList(int capacity) {
    super(capacity);
  }

  public LocalTimeList add(LocalTime item) {
    getUntypedList().add(item);
    return this;
  }

  public LocalTimeList addAll(LocalTimeList list) {
    getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  public LocalTimeList copy() {
    // Slicing from index 0 with no end gives a new list that holds every item.
    return slice(0);
  }

  public LocalTime first() {
    return Any_as_xscript_data_LocalTime.cast(getUntypedList().first());
  }

  public LocalTime get(int index) {
    return Any_as_xscript_data_LocalTime.cast(getUntypedList().get(index));
  }

  public boolean includes(LocalTime item) {
    return indexOf(item) != -1;
  }

  public int indexOf(LocalTime item) {
    return indexOf(item, 0);
  }

  public int indexOf(LocalTime item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insert(int index, LocalTime item) {
    getUntypedList().insert(index, item);
  }

  public void insertAll(int index, LocalTimeList list) {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public Iterator<LocalTime> iterator() {
    // Iteration goes through a GenericList view of this list.
    return toGeneric().iterator();
  }

  public LocalTime last() {
    return Any_as_xscript_data_LocalTime.cast(getUntypedList().last());
  }

  public int lastIndexOf(LocalTime item) {
    // Integer.MAX_VALUE serves as an open start, the same bound that slice uses for its end.
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(LocalTime item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public LocalTime pop() {
    return Any_as_xscript_data_LocalTime.cast(getUntypedList().pop());
  }

  public int push(LocalTime item) {
    return getUntypedList().push(item);
  }

  public LocalTimeList reverse() {
    getUntypedList().reverse();
    return this;
  }

  public void set(int index, LocalTime item) {
    getUntypedList().set(index, item);
  }

  public static LocalTimeList share(List<LocalTime> list) {
    return share(new GenericList<LocalTime>(list).toAnyList());
  }

  public static LocalTimeList share(ListBase list) {
    UntypedList items = list.getUntypedList();
    int n = items.length();
    LocalTimeList result = new LocalTimeList(n);
    boolean replace = false;
    // Items that are not LocalTime are left out of the result and are only recorded through the
    // replace flag.
    for (int i = 0; i < n; i++) {
      Object item = items.get(i);
      if (item instanceof LocalTime) {
        LocalTime typedItem = (LocalTime) item;
        result.add(typedItem);
      }
      else
        replace = true;
    }
    // shareWith receives the source list and whether any item was dropped, once the typed copy is
    // complete.
    result.shareWith(list, replace);
    return result;
  }

  public LocalTime shift() {
    return Any_as_xscript_data_LocalTime.cast(getUntypedList().shift());
  }

  public LocalTimeList slice(int start) {
    return slice(start, Integer.MAX_VALUE);
  }

  public LocalTimeList slice(int startIndex, int endIndex) {
    UntypedList list = getUntypedList();
    int start = list.startRange(startIndex);
    int end = list.endRange(endIndex);
    // startRange and endRange turn the requested indexes into bounds, and their difference sizes
    // the new list.
    LocalTimeList result = new LocalTimeList(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public LocalTimeList sort() {
    getUntypedList().sort();
    return this;
  }

  public List<LocalTime> toGeneric() {
    return new GenericList<LocalTime>(this);
  }

  public int unshift(LocalTime item) {
    return getUntypedList().unshift(item);
  }

}
