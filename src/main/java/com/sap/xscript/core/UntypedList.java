/*
 * Keeps a resizable sequence of arbitrary objects on a java.util.ArrayList and adds script-style
 * list operations over it: range copies with negative indexes counted from the end, stack and
 * queue calls, growth on set, reversing and a stable merge sort. The use call installs the
 * Equality and the Comparer together. indexOf and lastIndexOf read the Equality, sort reads the
 * Comparer, and sortWith takes its comparer as an argument. startRange and endRange clamp the
 * bounds of addRange, removeRange and slice, while get and negative indexes in set throw
 * ListIndexException.
 */
package com.sap.xscript.core;

import java.util.ArrayList;

public class UntypedList {
    /**
     * Installed by use and read by sort through getMy_comparer.
     */
    private Comparer my_comparer_;
    /**
     * Installed by use and read by indexOf and lastIndexOf through getMy_equality.
     */
    private Equality my_equality_;
    /**
     * Backing storage; insertAll points this at a newly built list rather than editing the old one
     * in place.
     */
    private ArrayList<Object> my_list;
    
	// constructor
    public UntypedList(int initialCapacity) {
        super();
        // A negative capacity becomes zero, because the ArrayList constructor rejects negative
        // values.
        int capacity = IntMath.max(0, initialCapacity);
        my_list = new ArrayList<Object>(capacity);
    }
    
    // add
    public void add(Object item) {
        my_list.add(item);
        return;
    }
    
    // addAll
    public void addAll(UntypedList list) {
        this.addRange(list, 0, list.length());
        return;
    }
    
    // addRange
    public void addRange(UntypedList list, int startIndex, int endIndex) {
        // The source list clamps both bounds, so negative or too-large values never reach get; for
        // a source of length 5, (-2, 99) copies indexes 3 and 4.
        startIndex = list.startRange(startIndex);
        endIndex = list.endRange(endIndex);
        // Capacity grows once for the whole copy instead of on each add.
        this.reserve(this.length() + endIndex - startIndex);
        for (int i = startIndex; i < endIndex; i++) {
            this.add(list.get(i));
        }
        return;
    }
    
    // clear
    public void clear() {
        my_list.clear();
        return;
    }
    
    // endRange
    public int endRange(int end) {
        // A negative end counts back from the length and stops at 0, and any other end stops at
        // the length: with length 5, -1 gives 4, -9 gives 0 and 8 gives 5.
        return ((end < 0) ? IntMath.max(0, this.length() + end) : IntMath.min(end, this.length()));
    }
    
    // first
    public Object first() {
        if (this.length() == 0) {
            throw EmptyListException.withMessage("first");
        }
        return this.get(0);
    }
    
    // get
    public Object get(int index) {
        // Unlike set, reading never grows the list; any index outside 0..length-1 throws with both
        // the index and the length in the message.
        int n = this.length();
        if ((index < 0) || (index >= n)) {
            throw ListIndexException.withMessage(CharBuffer.append3(CharBuffer.append2("get: index = ", IntFunction.toString(index)),", length = ",IntFunction.toString(n)));
        }
        return my_list.get(index);
    }
    
	// get my_comparer_
    private Comparer getMy_comparer() {
        // Passes the stored comparer and its property name to CheckProperty.isDefined and casts
        // what comes back.
        return (Comparer) CheckProperty.isDefined(this,"UntypedList.my_comparer",my_comparer_);
    }
    
    // get my_equality_
    private Equality getMy_equality() {
        return (Equality) CheckProperty.isDefined(this,"UntypedList.my_equality",my_equality_);
    }
    
    // indexOf
    public int indexOf(Object item) {
        return indexOf(item, 0);
    }
    
    // indexOf
    public int indexOf(Object target, int startIndex) {
        // The Equality installed by use decides what counts as a match, not Object.equals.
        Equality my_equality = this.getMy_equality();
        int n = this.length();
        for (int i = startIndex; i < n; i++) {
            if (my_equality.equal(target,this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    // insert
    public void insert(int index, Object item) {
        my_list.add(index, item);
        return;
    }
    
    // insertAll
    public void insertAll(int index, UntypedList list) {
        // n and the prefix, insert and suffix are all read before my_list is replaced, so
        // inserting a list into itself copies its unchanged contents.
        int n = list.length();
        UntypedList temp = new UntypedList(this.length() + n);
        // The index is clamped by endRange here and by startRange below, so both calls split at
        // the same place: with length 5, an index of -2 puts the new items after the third item.
        temp.addRange(this, 0, index);
        temp.addAll(list);
        temp.addRange(this, index, this.length());
        // Only the storage is swapped; the comparer and equality stay as they were.
        my_list = temp.my_list;
        return;
    }
    
    // last
    public Object last() {
        int index = this.length() - 1;
        if (index < 0) {
            throw EmptyListException.withMessage("last");
        }
        return this.get(index);
    }
    
    // lastIndexOf
    public int lastIndexOf(Object target) {
        return lastIndexOf(target, Integer.MAX_VALUE);
    }
    
    public int lastIndexOf(Object target, int startIndex) {
        Equality my_equality = this.getMy_equality();
        // startIndex is an exclusive upper bound: lastIndexOf(x, 3) checks indexes 2, 1 and 0, and
        // the Integer.MAX_VALUE passed by the one-argument form covers the whole list.
        int n = IntMath.min(startIndex, this.length());
        for (int i = n - 1; i >= 0; i--) {
            if (my_equality.equal(target,this.get(i))) {
                return i;
            }
        }
        return -1;
    }
    
    // length
    public int length() {
        return my_list.size();
    }
    
    /**
     * Merges the sorted runs leftPos..rightPos-1 and rightPos..rightEnd into temp at the same
     * positions, then copies the merged run back into this list.
     */
    private void merge(UntypedList temp, int leftPos, int rightPos, int rightEnd, Comparer comp) {
        int leftEnd = rightPos - 1;
        int tempPos = leftPos;
        int numElements = rightEnd - leftPos + 1;
        
        while ((leftPos <= leftEnd) && (rightPos <= rightEnd))
            {
                Object a = this.get(leftPos);
                Object b = this.get(rightPos);
                int result = comp.compare(a,b);
                // Taking the left item on ties keeps equal items in their original order, so the
                // sort is stable.
                if (result <= 0)
                {
                    // temp starts empty, and set pads it with nulls up to tempPos, so positions in
                    // temp mirror positions in this list.
                    temp.set(tempPos++,a);
                	leftPos++;
                }
                else
                {
                    temp.set(tempPos++,b);
                    rightPos++;
                }
            }
            
            while (leftPos <= leftEnd)
                temp.set(tempPos++,this.get(leftPos++));
            
            while (rightPos <= rightEnd)
            	temp.set(tempPos++,this.get(rightPos++));
            
            // Walks rightEnd downward numElements times, because leftPos has moved during merging
            // and can no longer mark the start of the run.
            for (int i = 0; i < numElements; i++, rightEnd--)
            	this.set(rightEnd,temp.get(rightEnd));
    }
    
    /**
     * Top-down recursive merge sort over the inclusive range left..right; a range of one item or
     * none is left as it is.
     */
    private void mergeSort(UntypedList temp, int left, int right, Comparer comp) {
        if (left < right)
            {
                // For left 0 and right 6, center is 3, which gives the runs 0..3 and 4..6.
                int center = (left+right) / 2;
                mergeSort(temp,left,center,comp);
                mergeSort(temp,center+1,right,comp);
                merge(temp,left,center+1,right,comp);
            }
    }
    
    // pop
    public Object pop() {
        // Takes from the end, so pop pairs with push as a stack; an empty list throws instead of
        // returning null.
        int n = this.length();
        if (n == 0) {
            throw EmptyListException.withMessage("pop");
        }
        int index = n - 1;
        Object last = this.get(index);
        this.removeAt(index);
        return last;
    }
    
    // push
    public int push(Object item) {
        this.add(item);
        // Returns the new length, whereas unshift returns the length from before its insert.
        return this.length();
    }
    
    // removeAt
    public void removeAt(int index) {
        int n = this.length();
        // An index out of range is ignored silently, so removeFirst and removeLast do nothing on
        // an empty list.
        if ((index < 0) || (index >= n)) {
            return;
        }
        my_list.remove(index);
        return;
    }
    
    // removeFirst
    public void removeFirst() {
        this.removeAt(0);
        return;
    }
    
    // removeLast
    public void removeLast() {
        this.removeAt(this.length() - 1);
        return;
    }
    
    // removeRange
    public void removeRange(int startIndex, int endIndex) {
        startIndex = this.startRange(startIndex);
        endIndex = this.endRange(endIndex);
        // Clearing a subList view removes the clamped range from the backing list in one step; a
        // clamped range whose start equals its end removes nothing.
        my_list.subList(startIndex, endIndex).clear();
        return;
    }
    
    // reserve
    public void reserve(int capacity) {
        my_list.ensureCapacity(capacity);
        return;
    }
    
    // reverse
    public void reverse() {
        int n = this.length();
        // Swaps mirrored pairs from both ends: with length 5, h is 2, the pairs (0,4) and (1,3)
        // are swapped, and index 2 stays.
        int h = n / 2;
        for (int i = 0; i < h; i++) {
            int j = --n;
            Object temp = this.get(i);
            this.set(i, this.get(j));
            this.set(j, temp);
        }
        return;
    }
    
    // set
    public void set(int index, Object item) {
        int n = this.length();
        if (index < 0) {
            throw ListIndexException.withMessage(CharBuffer.append2("set: index = ", IntFunction.toString(index)));
        }
        // Setting past the end grows the list: with length 2, set(4, x) appends nulls at 2, 3 and
        // 4 and then overwrites 4, which leaves length 5.
        my_list.ensureCapacity(index + 1);
        for (int i = n; i <= index; i++) {
            this.add(null);
        }
        my_list.set(index, item);
        return;
    }
    
    // set my_comparer_
    private void setMy_comparer(Comparer value) {
        my_comparer_ = value;
        return;
    }
    
	// set my_equality_
    private void setMy_equality(Equality value) {
        my_equality_ = value;
        return;
    }
    
    // shift
    public Object shift() {
        int n = this.length();
        if (n == 0) {
            throw EmptyListException.withMessage("shift"); 
        }
        Object first = this.get(0);
        this.removeAt(0);
        return first;
    }
    
    // single
    public Object single() {
        int n = this.length();
        if (n != 1) {
            // Any count other than one, zero included, throws NotUniqueException with the count in
            // the message.
            throw NotUniqueException.withMessage(CharBuffer.append2(CharBuffer.append2("single: found ", IntFunction.toString(n)), " items"));
        }
        return this.first();
    }
    
    // slice
    public UntypedList slice(int startIndex, int endIndex) {
        startIndex = this.startRange(startIndex);
        endIndex = this.endRange(endIndex);
        // The copy is a new list without this list's comparer or equality; the source list is not
        // changed.
        UntypedList result = new UntypedList(endIndex - startIndex);
        result.addRange(this, startIndex, endIndex);
        return result;
    }
    
    // sort
    public void sort() {
        Comparer comp = this.getMy_comparer();
        int n = this.length();
        // temp is the scratch list for every merge in this sort; an empty list passes right = -1,
        // and no merge happens.
        UntypedList temp = new UntypedList(n);
        mergeSort(temp, 0, n-1, comp);
        return;
    }
    
    // sortWith
    public void sortWith(Comparer comp) {
        int n = this.length();
        UntypedList temp = new UntypedList(n);
        mergeSort(temp, 0, n-1, comp);
        return;
    }
    
    // startRange
    public int startRange(int start) {
        // Clamps a range start the same way endRange clamps an end: with length 5, -2 gives 3 and
        // 7 gives 5.
        return ((start < 0) ? IntMath.max(0, this.length() + start) : IntMath.min(start, this.length()));
    }
    
    // toString
    public String toString() {
        CharBuffer text = new CharBuffer();
        text.add('[');
        int n = this.length();
        for (int i = 0; i < n; i++) {
            if (i != 0) {
                text.add(',');
            }
            Object value = this.get(i);
            // NullableObject.toJSON renders each element, and the elements are joined with commas,
            // without spaces, inside square brackets.
            text.append(NullableObject.toJSON(value));
        }
        text.add(']');
        return text.toString();
    }
    
    // unshift
    public int unshift(Object item) {
        int n = this.length();
        this.insert(0, item);
        // Returns the length from before the insert.
        return n;
    }

    // use
    public void use(Comparer comparer, Equality equality) {
        this.setMy_comparer(comparer);
        this.setMy_equality(equality);
        return;
    }
}
