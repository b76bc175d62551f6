package com.sap.xscript.core;

/**
 * List that stays empty, behind the shared "empty" constants. Every call that would add an item
 * throws ImmutableException. It gets no Equality or Comparer, so the searches and sort that need
 * them are answered here: nothing is found and there is nothing to sort.
 */
public class EmptyList extends UntypedList {
    public EmptyList() {
        super(0);
    }

    private ImmutableException immutable() {
        return ImmutableException.withMessage("EmptyList");
    }

    @Override
    public void add(Object item) {
        Ignore.valueOf_any(item);
        throw immutable();
    }

    @Override
    public int indexOf(Object target, int startIndex) {
        return -1;
    }

    @Override
    public void insert(int index, Object item) {
        Ignore.valueOf_any(item);
        throw immutable();
    }

    @Override
    public void insertAll(int index, UntypedList list) {
        Ignore.valueOf_any(list);
        throw immutable();
    }

    @Override
    public int lastIndexOf(Object target, int startIndex) {
        return -1;
    }

    @Override
    public void set(int index, Object item) {
        Ignore.valueOf_any(item);
        throw immutable();
    }

    @Override
    public void sort() {
    }
}
