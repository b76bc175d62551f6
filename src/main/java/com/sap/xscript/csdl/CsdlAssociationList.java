/*
 * Stores CsdlAssociation objects in the untyped list kept by ListBase and offers typed add,
 * lookup, search, stack, queue and slicing operations. Each read casts the stored element back
 * with Any_as_xscript_csdl_CsdlAssociation.cast, and each write passes the item straight to the
 * untyped list. The chaining methods add, addAll, reverse and sort change this list and return it,
 * while copy and slice build new list objects. The static share methods build a typed list from
 * another list, keeping only the elements that are CsdlAssociation.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

class CsdlAssociationList extends ListBase implements Iterable<CsdlAssociation> {
    public CsdlAssociationList() {
        // Starts with room for 4 items when no capacity is given.
        this(4);
    }

    public CsdlAssociationList(int capacity) {
        super(capacity);
    }

    public CsdlAssociationList add(CsdlAssociation item) {
        getUntypedList().add(item);
        return this;
    }

    public CsdlAssociationList addAll(CsdlAssociationList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Same as slice(0): a new list object covering index 0 through the end that endRange allows.
     */
    public CsdlAssociationList copy() {
        return slice(0);
    }

    public CsdlAssociation first() {
        return Any_as_xscript_csdl_CsdlAssociation.cast(getUntypedList().first());
    }

    public CsdlAssociation get(int index) {
        return Any_as_xscript_csdl_CsdlAssociation.cast(getUntypedList().get(index));
    }

    public boolean includes(CsdlAssociation item) {
        // indexOf reports a missing item as -1, and the search starts at index 0, so every element
        // is checked.
        return indexOf(item) != -1;
    }

    public int indexOf(CsdlAssociation item) {
        return indexOf(item, 0);
    }

    public int indexOf(CsdlAssociation item, int start) {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, CsdlAssociation item) {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, CsdlAssociationList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public Iterator<CsdlAssociation> iterator() {
        return toGeneric().iterator();
    }

    public CsdlAssociation last() {
        return Any_as_xscript_csdl_CsdlAssociation.cast(getUntypedList().last());
    }

    public int lastIndexOf(CsdlAssociation item) {
        // Passes Integer.MAX_VALUE as the start so that the caller's bound excludes no element;
        // the untyped list applies its own limits.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(CsdlAssociation item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    public CsdlAssociation pop() {
        return Any_as_xscript_csdl_CsdlAssociation.cast(getUntypedList().pop());
    }

    public int push(CsdlAssociation item) {
        return getUntypedList().push(item);
    }

    public CsdlAssociationList reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, CsdlAssociation item) {
        getUntypedList().set(index, item);
    }

    public static CsdlAssociationList share(List<CsdlAssociation> list) {
        // Wraps the java.util list in a GenericList and converts it with toAnyList so that the
        // ListBase overload does the filtering.
        return share(new GenericList(list).toAnyList());
    }

    /**
     * Copies only the CsdlAssociation elements into a new list sized to the source length, and
     * replace records whether any element was skipped. For a source [a, x, b] where x is not a
     * CsdlAssociation, the result holds [a, b] and replace is true. shareWith then receives the
     * source and that flag.
     */
    public static CsdlAssociationList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        CsdlAssociationList result = new CsdlAssociationList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof CsdlAssociation) {
                CsdlAssociation typed = (CsdlAssociation)item;
                result.add(typed);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }

    public CsdlAssociation shift() {
        return Any_as_xscript_csdl_CsdlAssociation.cast(getUntypedList().shift());
    }

    public CsdlAssociationList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public CsdlAssociationList slice(int from, int to) {
        UntypedList list = getUntypedList();
        // startRange and endRange turn the requested bounds into the positions actually used. The
        // new list is sized to end - start before addRange adds that range.
        int start = list.startRange(from);
        int end = list.endRange(to);
        CsdlAssociationList result = new CsdlAssociationList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public CsdlAssociationList sort() {
        getUntypedList().sort();
        return this;
    }

    public List<CsdlAssociation> toGeneric() {
        // Wraps this list in a GenericList so it can be used where a java.util.List is needed;
        // iterator goes through this wrapper.
        return new GenericList<CsdlAssociation>(this);
    }

    public int unshift(CsdlAssociation item) {
        return getUntypedList().unshift(item);
    }

    /**
     * One static instance shared by every caller, built through the capacity constructor with
     * Integer.MIN_VALUE.
     */
    public static final CsdlAssociationList empty = new CsdlAssociationList(Integer.MIN_VALUE);
}
