/*
 * Checks and parses decimal and hex text into byte, short, int and long, with the range limits
 * held as decimal strings. The is* methods scan the characters and, at the boundary length,
 * compare the text with the bound string. This lets them reject out-of-range text before anything
 * is converted. Each parse* runs its is* check first and throws FormatException on failure, then
 * adds up digits that are known to fit. parseInt with a radix other than 10 takes a separate path
 * that adds up in a double and checks the range at the end.
 */
package com.sap.xscript.core;

public abstract class NumberParser {

	/**
	 * Bounds are kept as text so that a digit string of the same length can be compared with them
	 * through StringOperator.lessEqual, without converting it first.
	 */
	public static final String MAX_BYTE = "127";
	public static final String MIN_BYTE = "-128";
	public static final String MAX_SHORT = "32767";
	public static final String MIN_SHORT = "-32768";
	public static final String MAX_INT = "2147483647";
	public static final String MIN_INT = "-2147483648";
	public static final String MAX_LONG = "9223372036854775807";
	public static final String MIN_LONG = "-9223372036854775808";
	
	// Returns the value of ch as a digit in radix up to 36, or -1 if ch is not such a digit
	private static int getDigit(char ch) {
		int code = ch;
		if (code >= 0x30 && code <= 0x39)
			return code - 0x30; // '0' .. '9'
		if (code >= 0x41 && code <= 0x5a)
			return code - 0x41 + 10; // 'A' .. 'Z'
		if (code >= 0x61 && code <= 0x7a)
			return code - 0x61 + 10; // 'a' .. 'z'
		return -1;
	}
	
	public static boolean isByte(String value) {
		return isIntegral(value, MIN_BYTE, MAX_BYTE);
	}
	
	/**
	 * Accepts an optional 0x or 0X prefix followed by 1 to 8 hex digits, so at most 32 bits;
	 * "0x1F" passes, and "0x" fails because it has zero digits.
	 */
	public static boolean isHex(String value) {
		boolean result = false;
		final int length = value.length();
		int start = 0;
		if (StringFunction.startsWith(value, "0x") || StringFunction.startsWith(value, "0X")) {
			start = 2;
		}
		int digits = length - start;
		for (int index = start; index < length; ++ index) {
			char ch = value.charAt(index);
			if (!CharFunction.isHexDigit(ch)) {
				return result;
			}
		}
		result = digits >= 1 && digits <= 8;
		return result;
	}
	
	/**
	 * Accepts decimal text with an optional leading minus, or an unsigned 0x form; "-0x1" fails
	 * because x is only taken right after a leading zero with no sign.
	 */
	public static boolean isInt(String value) {
		boolean result = false;
		final int length = value.length();
		boolean negative = false;
		boolean hex = false;
		for (int index = 0; index < length; ++ index) {
			char ch = value.charAt(index);
			if (ch == '-' && index == 0) {
				negative = true;
			} else if ((ch == 'x' || ch == 'X') && index == 1 && value.charAt(0) == '0' && !negative) {
				hex = true;
			} else {
				if (hex) {
					if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F'))
						return result;
				} else {
					if (ch < '0' || ch > '9')
						return result;
				}
			}
		}
		if (hex) {
			// A length of 3 to 10 means the 0x prefix plus 1 to 8 hex digits.
			result = length >= 3 && length <= 10;
			return result;
		}
		int digits = length - ((negative) ? 1 : 0);
		if (digits == 0) {
			return result;
		}
		// Fewer than 10 digits always fit an int; at exactly 10 the text is compared with the
		// bound, so "2147483648" fails against MAX_INT "2147483647".
		if (digits < 10) {
			result = true;
		} else if (digits > 10) {
			result = false;
		} else {
			if (negative) {
				Assert.isTrue(length == 11, "NumberParser.xs:114:13");
				result = StringOperator.lessEqual(value, MIN_INT);
			} else {
				Assert.isTrue(length == 10, "NumberParser.xs:119:13");
				result = StringOperator.lessEqual(value, MAX_INT);
			}
		}
		return result;
	}
	
	public static boolean isInteger(String value) {
		boolean result = false;
		final int length = value.length();
		boolean negative = false;
		for (int index = 0; index < length; ++ index) {
			char ch = value.charAt(index);
			if (ch == '-' && index == 0) {
				negative = true;
			} else {
				if (!CharFunction.isDigit(ch)) {
					return result;
				}
			}
		}
		int digits = length - ((negative) ? 1 : 0);
		result = digits > 0;
		return result;
	}

	/**
	 * Shared check for byte, short and long: digits with an optional leading minus, then a length
	 * test against min or max. limit is the full length of the bound string, so for negatives it
	 * counts the minus sign. isByte("-128") has the same length as MIN_BYTE and is compared with
	 * it, while "128" matches MAX_BYTE's length and fails against "127".
	 */
	private static boolean isIntegral(String value, String min, String max) {
		boolean result = false;
		final int length = value.length();
		boolean negative = false;
		for (int index = 0; index < length; ++ index) {
			char ch = value.charAt(index);
			if (ch == '-' && index == 0) {
				negative = true;
			} else {
				if (!CharFunction.isDigit(ch)) {
					return result;
				}
			}
		}
		int digits = length - ((negative) ? 1 : 0);
		if (digits == 0) {
			return result;
		}
		int limit = (negative) ? min.length() : max.length();
		if (length == limit) {
			result = (negative) ? StringOperator.lessEqual(value, min) : StringOperator.lessEqual(value, max);
		} else {
			// Text shorter than the bound always fits; longer text never does.
			result = digits < limit;
		}
		return result;
	}
	
	public static boolean isLong(String value) {
		return isIntegral(value, MIN_LONG, MAX_LONG);
	}
	
	public static boolean isShort(String value) {
		return isIntegral(value, MIN_SHORT, MAX_SHORT);
	}
	
	public static byte parseByte(String value) {
		if (!isByte(value)) {
			throw FormatException.badFormat("byte", value);
		}
		// isByte has confirmed -128..127, so parseInt succeeds and the cast keeps the value.
		return (byte) parseInt(value);
	}
	
	public static int parseHex(String value) {
		if (!isHex(value)) {
			throw FormatException.badFormat("hex", value);
		}
		final int length = value.length();
		int start = 0;
		if (StringFunction.startsWith(value, "0x") || StringFunction.startsWith(value, "0X")) {
			start = 2;
		}
		// Adds up in a double so that 8 hex digits above 0x7FFFFFFF do not overflow before the
		// wrap below.
		double result = 0d;
		for (int index = start; index < length; ++ index) {
			char ch = value.charAt(index);
			int digit = Base16Binary.getCharAsInt(ch);
			result = 16d * result + digit;
		}
		// Results of 2^31 or more are moved into the negative int range; "FFFFFFFF" sums to
		// 4294967295, and subtracting 4294967296 gives -1.
		return (result >= (double) Integer.MAX_VALUE + 1) ? (int) (result - 4294967296d) : (int) result;
	}
	
	public static int parseInt(String value) {
		return parseInt(value, 10);
	}
	
	public static int parseInt(String value, int radix) {
		Assert.isTrue(radix >= 2 && radix <= 36, "NumberParser.xs:208:9");
		boolean ok = true;
		if (radix == 10) {
			if (!isInt(value)) {
				throw FormatException.badFormat("int", value);
			}
			// isInt also accepts the 0x form, whose digits are hex.
			if (value.length() > 1 && (value.charAt(1) == 'x' || value.charAt(1) == 'X'))
				return parseHex(value);
			final int length = value.length();
			// MIN_INT is returned directly because its magnitude, 2147483648, does not fit an int
			// before negation.
			if (length == 11 && StringOperator.equal(value, MIN_INT)) {
				return Integer.MIN_VALUE;
			}
			boolean negative = false;
			int result = 0;
			// isInt has already checked every character, so a '-' here can only be the leading
			// sign.
			for (int index = 0; index < length; ++ index) {
				char ch = value.charAt(index);
				if (ch == '-') {
					negative = true;
				} else {
					int digit = (int) (ch - 0x30);
					result = 10 * result + digit;
				}
			}
			if (negative) {
				result = -result;
			}
			return result;
		}
		// For other radixes, digits come from getDigit and are added up in a double, and the loop
		// stops once the value passes 9999999999; radix 16 "-ff" gives 255 and then -255, while
		// 'g' in radix 16 is digit 16 and fails.
		boolean negative = false;
		final int length = value.length();
		double result = 0d;
		for (int index = 0; index < length; ++ index) {
			char ch = value.charAt(index);
			if (ch == '-' && index == 0) {
				negative = true;
			} else {
				int digit = getDigit(ch);
				if (digit == -1 || digit >= radix) {
					ok = false;
					break;
				}
				result = radix * result + digit;
				if (result > 9999999999d) {
					ok = false;
					break;
				}
			}
		}
		if (ok) {
			if (negative) {
				result = -result;
			}
			// Rejects a lone "-", empty text, and any result outside the int range.
			ok = length > ((negative) ? 1 : 0) && result >= (double) Integer.MIN_VALUE && result <= Integer.MAX_VALUE;
		}
		if (!ok) {
			throw FormatException.badFormat("int (radix " + IntFunction.toString(radix) + ")", value);
		}
		return (int) result;
	}
	
	public static long parseLong(String value) {
		if (!isLong(value)) {
			throw FormatException.badFormat("long", value);
		}
		final int length = value.length();
		// MIN_LONG is special-cased for the same reason as MIN_INT: 9223372036854775808 overflows
		// a long before negation.
		if (length == 20 && StringOperator.equal(value, MIN_LONG)) {
			return Long.MIN_VALUE;
		}
		boolean negative = false;
		long result = 0;
		for (int index = 0; index < length; ++ index) {
			char ch = value.charAt(index);
			if (ch == '-') {
				negative = true;
			} else {
				int digit = (int) (ch - 0x30);
				result = 10l * result + (long) digit;
			}
		}
		if (negative) {
			result = -result;
		}
		return result;
	}
	
	public static short parseShort(String value) {
		if (!isShort(value)) {
			throw FormatException.badFormat("short", value);
		}
		return (short) parseInt(value);
	}
}
