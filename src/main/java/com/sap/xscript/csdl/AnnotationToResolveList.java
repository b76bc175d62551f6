/*
 * Gives a typed list of AnnotationToResolve over the UntypedList held by ListBase. Each call
 * forwards to getUntypedList, and each read passes the stored object through
 * Any_as_xscript_csdl_AnnotationToResolve.cast, which throws CastException for any other value.
 * Mutators that return the list itself allow chaining. slice and copy build independent lists,
 * while share builds a typed list from another ListBase and passes hasCast to shareWith. Searches
 * depend on the equality installed on the underlying UntypedList.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

/*package*/ class AnnotationToResolveList extends ListBase implements Iterable<AnnotationToResolve> {
    /**
     * A single static instance, so any change made through empty is seen by every place that reads
     * it.
     */
    public static final AnnotationToResolveList empty = new AnnotationToResolveList(Integer.MIN_VALUE);
    
    // constructors
    public AnnotationToResolveList() {
        this(4);
    }
    
    public AnnotationToResolveList(int capacity) {
        super(capacity);
    }
    
    // add
    public AnnotationToResolveList add(AnnotationToResolve item) {
        this.getUntypedList().add(item);
        return this;
    }
    
    // addAll
    public AnnotationToResolveList addAll(AnnotationToResolveList list) {
        this.getUntypedList().addAll(list.getUntypedList());
        return this;
    }
    
    // copy
    public AnnotationToResolveList copy() {
        // Slicing from 0 to the clamped end copies every item into a new list.
        return this.slice(0);
    }
    
    // first
    public AnnotationToResolve first() {
        return Any_as_xscript_csdl_AnnotationToResolve.cast(this.getUntypedList().first());
    }
    
    // get
    public AnnotationToResolve get(int index) {
        return Any_as_xscript_csdl_AnnotationToResolve.cast(this.getUntypedList().get(index));
    }
    
    // includes
    public boolean includes(AnnotationToResolve item) {
        // Relies on indexOf returning -1 when nothing matches; matching uses the underlying list's
        // equality, not ==.
        return (this.indexOf(item) != -1);
    }
    
    // indexOf
    public int indexOf(AnnotationToResolve item) {
        return this.indexOf(item, 0);
    }
    
    // indexOf
    public int indexOf(AnnotationToResolve item, int startIndex) {
        return this.getUntypedList().indexOf(item, startIndex);
    }
    
    // insert
    public void insert(int index, AnnotationToResolve item) {
        this.getUntypedList().insert(index, item);
        return;
    }
    
    // insertAll
    public void insertAll(int index, AnnotationToResolveList list) {
        this.getUntypedList().insertAll(index, list.getUntypedList());
        return;
    }
    
    // iterator
    public Iterator<AnnotationToResolve> iterator() {
        // Each call builds a new GenericList view of this list and iterates through it.
        return this.toGeneric().iterator();
    }
    
    // last
    public AnnotationToResolve last() {
        return Any_as_xscript_csdl_AnnotationToResolve.cast(this.getUntypedList().last());
    }
    
    // lastIndexOf
    public int lastIndexOf(AnnotationToResolve item) {
        // The underlying lastIndexOf clamps Integer.MAX_VALUE to the length, so the whole list is
        // searched from the end.
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }
    
    // lastIndexOf
    public int lastIndexOf(AnnotationToResolve item, int startIndex) {
        return this.getUntypedList().lastIndexOf(item, startIndex);
    }
    
    // pop
    public AnnotationToResolve pop() {
        return Any_as_xscript_csdl_AnnotationToResolve.cast(this.getUntypedList().pop());
    }
    
    // push
    public int push(AnnotationToResolve item) {
        return this.getUntypedList().push(item);
    }
    
    // reverse
    public AnnotationToResolveList reverse() {
        this.getUntypedList().reverse();
        return this;
    }
    
    // set
    public void set(int index, AnnotationToResolve item) {
        this.getUntypedList().set(index, item);
        return;
    }
    
    // share
    public static AnnotationToResolveList share(List<AnnotationToResolve> list) {
        GenericList untyped = new GenericList(list);
        // Converts the java.util.List through GenericList.toAnyList, then reuses the ListBase
        // overload.
        return share(untyped.toAnyList());
    }
    
    // share
    public static AnnotationToResolveList share(ListBase list) {
        UntypedList untyped = list.getUntypedList();
        int n = untyped.length();
        AnnotationToResolveList result = new AnnotationToResolveList(n);
        boolean hasCast = false;
        // Only AnnotationToResolve instances are copied; any other value, null included, is
        // skipped and sets hasCast.
        for (int i = 0; i < n; i++) {
            Object value = untyped.get(i);
            if (value instanceof AnnotationToResolve) {
                AnnotationToResolve item = (AnnotationToResolve) value;
                result.add(item);
            }
            else {
                hasCast = true;
            }
        }
        // shareWith receives the source list and whether any item was skipped.
        result.shareWith(list,hasCast);
        return result;
    }
    
    // shift
    public AnnotationToResolve shift() {
        return Any_as_xscript_csdl_AnnotationToResolve.cast(this.getUntypedList().shift());
    }
    
    // slice
    public AnnotationToResolveList slice(int begin) {
        return this.slice(begin,Integer.MAX_VALUE);
    }
    
    // slice
    public AnnotationToResolveList slice(int begin, int end) {
        UntypedList untyped = this.getUntypedList();
        // Negative bounds count from the end: on a list of 4, slice(-2) copies items 2 and 3.
        begin = untyped.startRange(begin);
        end = untyped.endRange(end);
        AnnotationToResolveList result = new AnnotationToResolveList(end - begin);
        untyped = result.getUntypedList();
        untyped.addRange(this.getUntypedList(), begin, end);
        return result;
    }
    
    // sort
    public AnnotationToResolveList sort() {
        // Sorts in place with the comparer installed on the underlying list.
        this.getUntypedList().sort();
        return this;
    }
    
    // toGeneric
    public List<AnnotationToResolve> toGeneric() {
        return new GenericList<AnnotationToResolve>(this);
    }
    
    // unshift
    public int unshift(AnnotationToResolve item) {
        // Returns the length from before the insert, unlike push, which returns the new length.
        return this.getUntypedList().unshift(item);
    }
}
