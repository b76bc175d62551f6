/*
 * Keeps an ordered, growable list of arbitrary objects over the UntypedList held by ListBase. Each
 * method delegates to getUntypedList() and passes reads through ObjectAsAny.cast. add, addAll,
 * reverse and sort change the list in place and return it; slice and copy build new lists. share
 * builds an AnyList from any ListBase, keeping the elements that ObjectIsAny.check accepts and
 * telling shareWith whether any were skipped.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.ObjectAsAny;
import com.sap.xscript.core.ObjectIsAny;
import com.sap.xscript.core.UntypedList;

public class AnyList extends ListBase implements Iterable<java.lang.Object> {
  /**
   * A single static instance shared by every caller, built with Integer.MIN_VALUE as its capacity
   * instead of the default of 4.
   */
  public static final AnyList empty = new AnyList(Integer.MIN_VALUE);  
  
  public AnyList() {
    this(4);
  }
  
  public AnyList(int capacity) {
    super(capacity);
  }
  
  public AnyList add(java.lang.Object item) {
    getUntypedList().add(item);
    return this;
  }

  public AnyList addAll(AnyList list) {
    getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  /**
   * slice(0) ends at the default Integer.MAX_VALUE, so the copy is a new list over the whole
   * range.
   */
  public AnyList copy() {
    return slice(0);
  }

  public java.lang.Object first() {
    return ObjectAsAny.cast(getUntypedList().first());
  }

  public java.lang.Object get(int index) {
    return ObjectAsAny.cast(getUntypedList().get(index));
  }

  public boolean includes(java.lang.Object item) {
    // indexOf gives -1 when the item is absent from position 0 onward.
    return indexOf(item) != -1;
  }

  public int indexOf(java.lang.Object item) {
    return indexOf(item, 0);
  }

  public int indexOf(java.lang.Object item, int start) {
    return getUntypedList().indexOf(item, start);
  }

  public void insert(int index, java.lang.Object item) {
    getUntypedList().insert(index, item);
  }

  public void insertAll(int index, AnyList list) {
    getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public java.util.Iterator<java.lang.Object> iterator() {
    return toGeneric().iterator();
  }

  public java.lang.Object last() {
    return ObjectAsAny.cast(getUntypedList().last());
  }

  public int lastIndexOf(java.lang.Object item) {
    return lastIndexOf(item, java.lang.Integer.MAX_VALUE);
  }

  public int lastIndexOf(java.lang.Object item, int start) {
    return getUntypedList().lastIndexOf(item, start);
  }

  public java.lang.Object pop() {
    return ObjectAsAny.cast(getUntypedList().pop());
  }

  public int push(java.lang.Object item) {
    return getUntypedList().push(item);
  }

  public AnyList reverse() {
    getUntypedList().reverse();
    return this;
  }

  public void set(int index, java.lang.Object item) {
    getUntypedList().set(index, item);
  }

  public static AnyList share(java.util.List<java.lang.Object> list) {
    return share(new GenericList(list).toAnyList());
  }

  public static AnyList share(ListBase list) {
    UntypedList items = list.getUntypedList();
    int n = items.length();
    AnyList result = new AnyList(n);
    // Set once any element fails ObjectIsAny.check; for [a, b, c] with only b rejected, the result
    // is [a, c] and replace is true.
    boolean replace = false;

    for (int i = 0; i < n; i += 1) {
      java.lang.Object item = items.get(i);
      if (ObjectIsAny.check(item)) {
        result.add(item);
      } else {
        replace = true;
      }
    }
    result.shareWith(list, replace);
    return result;
  }

  public java.lang.Object shift() {
    return ObjectAsAny.cast(getUntypedList().shift());
  }

  public AnyList slice(int start) {
    return slice(start, java.lang.Integer.MAX_VALUE);
  }

  /**
   * The capacity end - start is the count addRange appends between the bounds that startRange and
   * endRange normalize.
   */
  public AnyList slice(int startIndex, int endIndex) {
    UntypedList list = getUntypedList();
    int start = list.startRange(startIndex);
    int end = list.endRange(endIndex);
    AnyList result = new AnyList(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public AnyList sort() {
    getUntypedList().sort();
    return this;
  }

  public java.util.List<java.lang.Object> toGeneric() {
    return new GenericList<java.lang.Object>(this);
  }

  public int unshift(java.lang.Object item) {
    return getUntypedList().unshift(item);
  }
}
