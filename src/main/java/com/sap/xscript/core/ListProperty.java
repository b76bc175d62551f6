/*
 * Read-only size queries on an ArrayList, backing script-style isEmpty and length properties.
 */
package com.sap.xscript.core;

import java.util.ArrayList;

public abstract class ListProperty {
	public static <T> boolean isEmpty(ArrayList<T> value) {
		return value.isEmpty();
	}
	
	public static <T> int length(ArrayList<T> value) {
		return value.size();
	}
}
