/*
 * Mutable long total; add updates it by reading through getCount and writing through setCount.
 */
package com.sap.xscript.core;

public class LongCounter {

	private long count_ = 0;
	
	public void add(long n) {
		setCount(getCount() + n);
	}
	
	public long getCount() {
		return count_;
	}

	public void setCount(long value) {
		count_ = value;
	}
}
