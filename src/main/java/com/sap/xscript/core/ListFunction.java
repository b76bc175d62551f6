/*
 * Static helpers that give script-style list operations over a java.util.ArrayList, and most of
 * them change the passed list in place. Index and emptiness rules are checked before the list is
 * touched, so callers get EmptyListException or ListIndexException. add, addAll and reverse hand
 * back the same list, so calls can be chained. copy and slice build new lists. toString, toJSON
 * and hashCode all go through an UntypedList rendering, so two lists that render the same text get
 * the same hash.
 */
package com.sap.xscript.core;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ListFunction {
	/**
	 * Appends item to value itself and returns that same list, so the caller's list is changed.
	 */
	public static <T> ArrayList<T> add(ArrayList<T> value, T item) {
		value.add(item);
		return value;
	}

	public static <T> ArrayList<T> addAll(ArrayList<T> value, ArrayList<T> list) {
		value.addAll(list);
		return value;
	}

	public static <T> void clear(ArrayList<T> value) {
		value.clear();
	}

	/**
	 * Shallow copy: the new list is sized to the source up front and holds the same element
	 * references.
	 */
	public static <T> ArrayList<T> copy(ArrayList<T> value) {
		ArrayList<T> result = new ArrayList<T>(value.size());
		result.addAll(value);
		return result;
	}

	/**
	 * Compares identity, so two distinct lists with equal elements give false.
	 */
	public static <T> boolean equals(ArrayList<T> value, ArrayList<T> list) {
		return value == list;
	}
	
	public static <T> T first(ArrayList<T> value) {
		int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		return value.get(0);
	}
	
	public static <T> T get(ArrayList<T> value, int index) {
		int n = value.size();
		if (index < 0 || index >= n)
			throw new ListIndexException();
		return value.get(index);
	}

	/**
	 * Hashes the text built by toString, so lists that render the same text hash the same.
	 */
	public static <T> int hashCode(ArrayList<T> value) {
		return PearsonHashing.hashString(toString(value));
	}

	public static <T> boolean includes(ArrayList<T> value, T item) {
		return indexOf(value, item) != -1;
	}
	
	/**
	 * Scans from the front, calling equals on each stored element with item; returns -1 when
	 * nothing matches, which includes an empty list.
	 */
	public static <T> int indexOf(ArrayList<T> value, T item) {
		int n = value.size();
		for (int i = 0; i < n; ++i)
			if (value.get(i).equals(item))
				return i;
		return -1;
	}
	
	/**
	 * index may equal the size, which appends; on a list of 3, index 3 adds at the end while 4
	 * throws ListIndexException.
	 */
	public static <T> void insert(ArrayList<T> value, int index, T item) {
		final int n = value.size();
		if (index < 0 || index > n)
			throw new ListIndexException();
		value.add(index, item);
	}
	
	public static <T> void insertAll(ArrayList<T> value, int index, ArrayList<T> list) {
		final int n = value.size();
		if (index < 0 || index > n)
			throw new ListIndexException();
		value.addAll(index, list);
	}

	public static <T> T last(ArrayList<T> value) {
		final int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		return value.get(n - 1);
	}
	
	public static <T> int lastIndexOf(ArrayList<T> value, T item) {
		final int n = value.size();
		for (int i = n - 1; i >= 0; --i)
			if (value.get(i).equals(item))
				return i;
		return -1;
	}
	
	/**
	 * Removes and returns the last element, the stack counterpart of push.
	 */
	public static <T> T pop(ArrayList<T> value) {
		final int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		T last = value.get(n - 1);
		value.remove(n - 1);
		return last;
	}

	/**
	 * Returns the size after appending, e.g. 3 after pushing onto a list of 2.
	 */
	public static <T> int push(ArrayList<T> value, T item) {
		value.add(item);
		return value.size();
	}
	
	public static <T> void removeAt(ArrayList<T> value, int index) {
		value.remove(index);
	}
	
	public static <T> void removeFirst(ArrayList<T> value) {
		final int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		value.remove(0);
	}
	
	public static <T> void removeLast(ArrayList<T> value) {
		final int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		value.remove(n - 1);
	}
	
	/**
	 * Both bounds may run from 0 to the size, and start >= end removes nothing; on [a,b,c,d],
	 * removeRange(1,3) leaves [a,d].
	 */
	public static <T> void removeRange(ArrayList<T> value, int start, int end) {
		final int n = value.size();
		if (start < 0 || start > n || end < 0 || end > n)
			throw new ListIndexException();
		if (start < end)
			value.subList(start, end).clear();
	}

	/**
	 * Reverses in place via Collections.reverse and returns the same list.
	 */
	public static <T> ArrayList<T> reverse(ArrayList<T> value) {
		Collections.reverse(value);
		return value;
	}

	public static <T> void set(ArrayList<T> value, int index, T item) {
		final int n = value.size();
		if (index < 0 || index >= n)
			throw new ListIndexException();
		value.set(index, item);
	}

	public static <T> T shift(ArrayList<T> value) {
		final int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		T first = value.get(0);
		value.remove(0);
		return first;
	}
	
	/**
	 * Throws EmptyListException for no elements and NotUniqueException for two or more, so only a
	 * one-element list yields a value.
	 */
	public static <T> T single(ArrayList<T> value) {
		final int n = value.size();
		if (n == 0)
			throw new EmptyListException();
		if (n != 1)
			throw new NotUniqueException();
		return value.get(0);
 	}
	
	public static <T> ArrayList<T> slice(ArrayList<T> value, int start) {
		return slice(value, start, value.size());
	}
	
	/**
	 * Copies from start up to but not including end into a new list; [a,b,c,d] with (1,3) gives
	 * [b,c], while (3,1) passes the bounds check, gets capacity 0 and returns an empty list.
	 */
	public static <T> ArrayList<T> slice(ArrayList<T> value, int start, int end) {
		final int n = value.size();
		if (start < 0 || start > n || end < 0 || end > n)
			throw new ListIndexException();
		ArrayList<T> result = new ArrayList<T>(Math.max(end - start, 0));
		if (start < end)
			result.addAll(value.subList(start, end));
		return result;
	}
	
	public static <T> ArrayList<T> sort(ArrayList<T> value) {
		throw new NotImplementedException();
	}
	
	public static <T> void sortWith(ArrayList<T> value, Comparer comparer) {
		throw new NotImplementedException();
	}
	
	public static <T> String toJSON(ArrayList<T> value) {
		return toString(value);
	}
	
	/**
	 * Copies each element into an UntypedList and returns that list's text, which toJSON and
	 * hashCode reuse.
	 */
	public static <T> String toString(ArrayList<T> value) {
		UntypedList list = new UntypedList(value.size());
		for (T item: value)
			list.add(item);
		return list.toString();
	}

	/**
	 * Inserts at the front, shifting every element right, and returns the new size.
	 */
	public static <T> int unshift(ArrayList<T> value, T item) {
		value.add(0, item);
		return value.size();
	}
}
