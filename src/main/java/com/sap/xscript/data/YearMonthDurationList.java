/*
 * A typed list of YearMonthDuration values built over the untyped list that ListBase holds. Each
 * typed method hands its work to getUntypedList() and casts what comes back with
 * Any_as_xscript_data_YearMonthDuration.cast. Changing methods such as add, reverse and sort work
 * in place and return this, so calls can be chained. slice and copy build new lists instead, and
 * share builds a typed list over another ListBase.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class YearMonthDurationList extends ListBase implements Iterable<YearMonthDuration> {
    public static final YearMonthDurationList empty = new YearMonthDurationList(Integer.MIN_VALUE);

    public YearMonthDurationList() {
        // Starts with room for 4 items when no size is given.
        this(4);
    }

    public YearMonthDurationList(int size) {
        super(size);
    }

    public YearMonthDurationList add(YearMonthDuration value) {
        getUntypedList().add(value);
        return this;
    }

    public YearMonthDurationList addAll(YearMonthDurationList items) {
        // Appends every item of the other list's untyped list, in order, after the current items.
        getUntypedList().addAll(items.getUntypedList());
        return this;
    }

    public YearMonthDurationList copy() {
        // slice(0) runs from index 0 to the end, so the result is a new list with the same items
        // in the same order.
        return slice(0);
    }

    public YearMonthDuration first() {
        return Any_as_xscript_data_YearMonthDuration.cast(getUntypedList().first());
    }

    public YearMonthDuration get(int index) {
        return Any_as_xscript_data_YearMonthDuration.cast(getUntypedList().get(index));
    }

    public boolean includes(YearMonthDuration value) {
        // indexOf gives -1 when no match exists, and any other result means the value is present.
        return indexOf(value) != -1;
    }

    public int indexOf(YearMonthDuration value) {
        return indexOf(value, 0);
    }

    public int indexOf(YearMonthDuration value, int fromIndex) {
        return getUntypedList().indexOf(value, fromIndex);
    }

    public void insert(int index, YearMonthDuration value) {
        getUntypedList().insert(index, value);
    }

    public void insertAll(int index, YearMonthDurationList items) {
        getUntypedList().insertAll(index, items.getUntypedList());
    }

    @Override
    public Iterator<YearMonthDuration> iterator() {
        return toGeneric().iterator();
    }

    public YearMonthDuration last() {
        return Any_as_xscript_data_YearMonthDuration.cast(getUntypedList().last());
    }

    public int lastIndexOf(YearMonthDuration value) {
        // Integer.MAX_VALUE as fromIndex puts no upper limit on where the backward search starts.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(YearMonthDuration value, int fromIndex) {
        return getUntypedList().lastIndexOf(value, fromIndex);
    }

    public YearMonthDuration pop() {
        return Any_as_xscript_data_YearMonthDuration.cast(getUntypedList().pop());
    }

    public int push(YearMonthDuration value) {
        return getUntypedList().push(value);
    }

    public YearMonthDurationList reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, YearMonthDuration value) {
        getUntypedList().set(index, value);
    }

    public static YearMonthDurationList share(List<YearMonthDuration> list) {
        return share(new GenericList(list).toAnyList());
    }

    /**
     * Only YearMonthDuration items are kept. For [d1, "x", d2] the result is [d1, d2] with replace
     * true, and that flag then goes to shareWith.
     */
    public static YearMonthDurationList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int len = items.length();
        YearMonthDurationList result = new YearMonthDurationList(len);
        boolean replace = false;
        for (int idx = 0; idx < len; idx++) {
            Object item = items.get(idx);
            if ((item instanceof YearMonthDuration)) {
                YearMonthDuration d = (YearMonthDuration) item;
                result.add(d);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }

    public YearMonthDuration shift() {
        return Any_as_xscript_data_YearMonthDuration.cast(getUntypedList().shift());
    }

    public YearMonthDurationList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public YearMonthDurationList slice(int start, int end) {
        UntypedList list = getUntypedList();
        // startRange and endRange map start and end onto the list, and the result is sized to e -
        // s before the range s..e is copied into it.
        int s = list.startRange(start);
        int e = list.endRange(end);
        YearMonthDurationList result = new YearMonthDurationList(e - s);
        result.getUntypedList().addRange(list, s, e);
        return result;
    }

    public YearMonthDurationList sort() {
        getUntypedList().sort();
        return this;
    }

    public List<YearMonthDuration> toGeneric() {
        // iterator() depends on this view to walk the items.
        return new GenericList<>(this);
    }

    public int unshift(YearMonthDuration value) {
        return getUntypedList().unshift(value);
    }
}
