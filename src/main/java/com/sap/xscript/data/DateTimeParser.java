/*
 * Cursor scanner over one text string: index starts at 0 from getInstance and moves forward only
 * when assertNext, lookingAt or nextNumberX accept input. Every failure goes through badValue,
 * which throws a FormatException built from kind and text, and assertDone fails unless every
 * character has been consumed.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.FormatException;

class DateTimeParser {

	private DateTimeParser() {
	}

	public void assertDone() {
		int i = this.getIndex();
		int n = this.getText().length();
		if (i != n) {
			this.badValue();
		}
	}

	public void assertNext(char c) {
		String s = this.getText();
		int i = this.getIndex();
		int n = s.length();
		if (i == n || s.charAt(i) != c) {
			this.badValue();
		}
		// Reached only on a match because badValue throws, so the index never moves past a wrong
		// character.
		this.setIndex(i+1);
	}

	public void badValue() {
		throw FormatException.badFormat(this.getKind(), this.getText());
	}

	public int getIndex() {
		return index_;
	}

	public void setIndex(int value) {
		this.index_ = value;
	}

	private int index_ = 0;

	public static DateTimeParser getInstance(String kind, String text) {
		return DateTimeParser.createParser(text, 0, kind);
	}

	public String getKind() {
		return kind_;
	}

	public void setKind(String value) {
		this.kind_ = value;
	}

	private String kind_ = "";

	public String getText() {
		return text_;
	}

	public void setText(String value) {
		this.text_ = value;
	}

	private String text_ = "";

	public boolean hasMore() {
		int i = this.getIndex();
		int n = this.getText().length();
		return (i < n);
	}

	public boolean lookingAt(char c) {
		String s = this.getText();
		int i = this.getIndex();
		int n = s.length();
		boolean result = false;
		if (i < n && s.charAt(i) == c) {
			// Consumes the character only on a match; on a miss the index stays put and false is
			// returned.
			this.setIndex(i+1);
			result = true;
		}
		return result;
	}

	public int nextNumber(int minCount, int maxCount, int minValue, int maxValue) {
		return this.nextNumberX(minCount, maxCount, minValue, maxValue, false);
	}

	public int nextNumberN() {
		return this.nextNumberX(1, 9,  0, 999999999, true  /* pad */);
	}

	/**
	 * Same range as nextNumberN but without padding, so "5" reads as 5 instead of 500000000.
	 */
	public int nextNumberP() {
		return this.nextNumberX(1, 9,  0, 999999999, false /*pad*/);
	}

	/**
	 * Reads the longest run of digits from the index; with getNanos and at least one digit the
	 * value is right-padded with zeros to nine digits, so "5" becomes 500000000 and "123" becomes
	 * 123000000. Count and value limits are checked after padding, and the index is advanced only
	 * when they pass.
	 */
	public int nextNumberX(int minCount, int maxCount, int minValue, int maxValue, boolean getNanos) {

		String s = this.getText();
		int i = this.getIndex();
		int n = s.length();
		int count = 0;
		int value = 0;
		while (i < n) {
			char c = s.charAt(i);
			if (!CharFunction.isDigit(c)) {
				break;
			}
			int d = c - '0';
			value = value * 10 + d;
			++count;
			++i;
		}

		if (getNanos && count != 0) {
			while (count < 9) {
				value *= 10;
				++count;
			}
		}

		if (count < minCount || count > maxCount || value < minValue || value > maxValue) {
			this.badValue();
		}

		this.setIndex(i);

		return value;
	}

	private static DateTimeParser createParser(String text, int index, String kind) {
		DateTimeParser parser = new DateTimeParser();
		parser.setText(text);
		parser.setIndex(index);
		parser.setKind(kind);
		return parser;
	}
}
