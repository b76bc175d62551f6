/*
 * A list of long values stored as LongValue objects in the untyped list from ListBase. Each method
 * that takes a long wraps it with LongValue.of before handing it on. Each method that returns a
 * long unwraps it with LongValue.getLong, which throws a CastException if the stored item is not a
 * LongValue. Iteration and share(List<Long>) go through GenericList.OfLong.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class LongList extends ListBase implements Iterable<Long> {

  /**
   * Shared constant built with Integer.MIN_VALUE in place of a real capacity.
   */
  public static final LongList empty = new LongList(Integer.MIN_VALUE);

  public LongList() {
    this(4);
  }

  public LongList(int capacity) {
    super(capacity);
  }

  public LongList add(long item) {
    // Each added item becomes a new LongValue instance.
    getUntypedList().add(LongValue.of(item));
    return this;
  }

  public LongList addAll(LongList list) {
    getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  public LongList copy() {
    // copy is slice(0), a new list that holds every value.
    return slice(0);
  }

  public long first() {
    return LongValue.getLong(getUntypedList().first());
  }

  public long get(int index) {
    return LongValue.getLong(getUntypedList().get(index));
  }

  public boolean includes(long item) {
    return indexOf(item) != -1;
  }

  public int indexOf(long item) {
    return indexOf(item, 0);
  }

  public int indexOf(long item, int start) {
    // The search value is wrapped in a new LongValue, the same form that add stores, before the
    // untyped search runs.
    return getUntypedList().indexOf(LongValue.of(item), start);
  }

  public void insert(int index, long item) {
    getUntypedList().insert(index, LongValue.of(item));
  }

  public void insertAll(int index, LongList list) {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public Iterator<Long> iterator() {
    return toGeneric().iterator();
  }

  public long last() {
    return LongValue.getLong(getUntypedList().last());
  }

  public int lastIndexOf(long item) {
    // Passing Integer.MAX_VALUE as the start leaves the bound of the search to the untyped list.
    return lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(long item, int start) {
    return getUntypedList().lastIndexOf(LongValue.of(item), start);
  }

  public long pop() {
    return LongValue.getLong(getUntypedList().pop());
  }

  public int push(long item) {
    return getUntypedList().push(LongValue.of(item));
  }

  public LongList reverse() {
    getUntypedList().reverse();
    return this;
  }

  public void set(int index, long item) {
    getUntypedList().set(index, LongValue.of(item));
  }

  public static LongList share(List<Long> list) {
    return share(new GenericList.OfLong(list).toAnyList());
  }

  public static LongList share(ListBase list) {
    UntypedList items = list.getUntypedList();
    int n = items.length();
    LongList result = new LongList(n);
    boolean replace = false;
    for (int i = 0; i < n; i++) {
      Object item = items.get(i);
      // Only LongValue items are copied; any other item sets replace, which shareWith then
      // receives together with the source list.
      if (item instanceof LongValue) {
        long longItem = LongValue.getLong(item);
        result.add(longItem);
      }
      else
        replace = true;
    }
    result.shareWith(list, replace);
    return result;
  }

  public long shift() {
    return LongValue.getLong(getUntypedList().shift());
  }

  public LongList slice(int start) {
    return slice(start, Integer.MAX_VALUE);
  }

  public LongList slice(int startIndex, int endIndex) {
    UntypedList list = getUntypedList();
    int start = list.startRange(startIndex);
    int end = list.endRange(endIndex);
    // The capacity is the width of the range that startRange and endRange return.
    LongList result = new LongList(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public LongList sort() {
    getUntypedList().sort();
    return this;
  }

  public List<Long> toGeneric() {
    return new GenericList.OfLong(this);
  }

  public int unshift(long item) {
    return getUntypedList().unshift(LongValue.of(item));
  }

}
