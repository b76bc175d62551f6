package com.sap.xscript.core;

/**
 * Holds an int count that starts at 0.
 */
public class IntCounter {

	private int count_ = 0;

	public int getCount() {
		return count_;
	}

	public void setCount(int value) {
		count_ = value;
	}
}
