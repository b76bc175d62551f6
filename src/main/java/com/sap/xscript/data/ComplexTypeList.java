/*
 * Typed list of ComplexType built on the untyped list held by ListBase. Every method delegates to
 * getUntypedList and casts stored items back to ComplexType. share builds a typed list from any
 * ListBase or java.util.List. toGeneric and iterator expose the list as a standard Java
 * collection. The list's comparer orders items by name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ComplexTypeList extends ListBase implements Iterable<ComplexType> {

  public static final ComplexTypeList empty = new ComplexTypeList(Integer.MIN_VALUE);

  public ComplexTypeList() {

    this(4);
  }

  public ComplexTypeList(int preferredCapacity) {

    super(preferredCapacity);
  }

  public ComplexTypeList add(ComplexType item) {

    this.getUntypedList().add(item);
    return this;
  }

  public ComplexTypeList addAll(ComplexTypeList list) {

    this.getUntypedList().addAll(list.getUntypedList());
    return this;
  }

  /**
   * slice(0) gives a new list holding the same item references.
   */
  public ComplexTypeList copy() {

    return this.slice(0);
  }

  public ComplexType first() {

    // Whether an empty list gives null or throws is decided by the untyped list.
    return Any_as_xscript_data_ComplexType.cast(this.getUntypedList().first());
  }

  public ComplexType get(int index) {

    return Any_as_xscript_data_ComplexType.cast(this.getUntypedList().get(index));
  }

  /**
   * Returns the shared comparer that orders types by name.
   */
  @Override
  public Comparer getComparer() {

    return ComplexTypeList_SortByName.singleton;
  }

  public boolean includes(ComplexType item) {

    return this.indexOf(item) != -1;
  }

  public int indexOf(ComplexType item) {

    return this.indexOf(item, 0);
  }

  public int indexOf(ComplexType item, int fromIndex) {

    return this.getUntypedList().indexOf(item, fromIndex);
  }

  public void insert(int index, ComplexType item) {

    this.getUntypedList().insert(index, item);
  }

  public void insertAll(int index, ComplexTypeList list) {

    this.getUntypedList().insertAll(index, list.getUntypedList());
  }

  @Override
  public Iterator<ComplexType> iterator() {

    return this.toGeneric().iterator();
  }

  public ComplexType last() {

    return Any_as_xscript_data_ComplexType.cast(this.getUntypedList().last());
  }

  public int lastIndexOf(ComplexType item) {

    return this.lastIndexOf(item, Integer.MAX_VALUE);
  }

  public int lastIndexOf(ComplexType item, int fromIndex) {

    return this.getUntypedList().lastIndexOf(item, fromIndex);
  }

  public ComplexType pop() {

    return Any_as_xscript_data_ComplexType.cast(this.getUntypedList().pop());
  }

  public int push(ComplexType item) {

    return this.getUntypedList().push(item);
  }

  public ComplexTypeList reverse() {

    this.getUntypedList().reverse();
    return this;
  }

  public void set(int index, ComplexType item) {

    this.getUntypedList().set(index, item);
  }

  /**
   * Wraps the Java list in a GenericList, turns it into a ListBase, and then applies the same
   * filtering as share(ListBase).
   */
  public static ComplexTypeList share(List<ComplexType> list) {

    return share(new GenericList(list).toAnyList());
  }

  /**
   * Copies every ComplexType item into a new list and skips any other item. A skipped item sets
   * requiresCopy, which is passed to shareWith. Example: [T1, "x", T2] gives [T1, T2] with
   * requiresCopy true.
   */
  public static ComplexTypeList share(ListBase list) {

    UntypedList untyped = list.getUntypedList();
    int length = untyped.length();
    ComplexTypeList result = new ComplexTypeList(length);
    boolean requiresCopy = false;
    for (int i = 0; i < length; ++i) {
      Object item = untyped.get(i);
      if ((item instanceof ComplexType)) {
        ComplexType typedItem = (ComplexType) item;
        result.add(typedItem);
      }
      else {
        requiresCopy = true;
      }
    }

    result.shareWith(list, requiresCopy);
    return result;
  }

  public ComplexType shift() {

    return Any_as_xscript_data_ComplexType.cast(this.getUntypedList().shift());
  }

  public ComplexTypeList slice(int start) {

    return this.slice(start, Integer.MAX_VALUE);
  }

  /**
   * startRange and endRange normalize the bounds before the capacity end - start is used. The
   * result is a separate list holding the same item references.
   */
  public ComplexTypeList slice(int start, int end) {

    UntypedList list = this.getUntypedList();
    start = list.startRange(start);
    end = list.endRange(end);
    ComplexTypeList result = new ComplexTypeList(end - start);
    result.getUntypedList().addRange(list, start, end);
    return result;
  }

  public ComplexTypeList sort() {

    this.getUntypedList().sort();
    return this;
  }

  /**
   * Wraps this list in a GenericList, which iterator also uses.
   */
  public List<ComplexType> toGeneric() {

    return new GenericList<>(this);
  }

  public int unshift(ComplexType item) {

    return this.getUntypedList().unshift(item);
  }
}
