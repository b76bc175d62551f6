/*
 * Shared empty-string constant, plus a concat that appends each chunk in order to one
 * StringBuilder.
 */
package com.sap.xscript.core;

public abstract class StringConstant {

	public static final String empty = "";

	public static String concat(String[] chunks) {
		int n = 0;
		for (String chunk: chunks) { n += chunk.length(); }
		StringBuilder b = new StringBuilder();
		for (String chunk: chunks) { b.append(chunk); }
		return b.toString();
	}
}
