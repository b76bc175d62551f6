/*
 * Converts between primitive, BigInteger and BigDecimal values and their schema text forms. The
 * format* methods turn a value into text, and the parse* methods read text back, throwing
 * FormatException when it does not fit. Integer types are delegated to NumberParser, and the
 * floating and big types to the Java parsers. Each to* method calls its parse* counterpart and
 * wraps any RuntimeException with ConversionException.withCause, so a to* caller sees one
 * exception type.
 */
package com.sap.xscript.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

public abstract class SchemaFormat {
	
	public static String formatBoolean(boolean value) {
		return (value) ? "true" : "false";
	}

	public static String formatByte(byte value) {
		return formatInt(value);
	}
	
	public static String formatDecimal(BigDecimal value) {
		// toPlainString avoids exponent notation, so 1E+3 is written as "1000".
		return value.toPlainString();
	}

	/**
	 * Locale.US keeps '.' as the decimal separator; the output has 17 significant digits in
	 * exponent form, e.g. 1.5 gives "1.5000000000000000e+00".
	 */
	public static String formatDouble(double value) {
		return String.format(Locale.US, "%.16e", value);
	}
	
	/**
	 * Same exponent form with 8 significant digits, e.g. 1.5f gives "1.5000000e+00".
	 */
	public static String formatFloat(float value) {
		return String.format(Locale.US, "%.7e", value);
	}
	
	public static String formatInt(int value) {
		return String.valueOf(value);
	}
	
	public static String formatInteger(BigInteger value) {
		return value.toString();
	}
	
	public static String formatLong(long value) {
		return String.valueOf(value);
	}

	public static String formatShort(short value) {
		return formatInt(value);
	}
	
	public static String formatUnsignedByte(int value) {
		// Only 0 to 255 passes; 300 throws FormatException carrying the text "300".
		if (value < 0 || value > 255) {
			throw FormatException.badFormat("unsignedByte", IntFunction.toString(value));
		}
		// For an in-range value the mask gives it back unchanged: 200+256=456, and 456&255=200.
		int result = (value + 256) & 255;
		return formatInt(result);
	}
	
	public static String formatUnsignedShort(int value) {
		if (value < 0 || value > 65535) {
			throw FormatException.badFormat("unsignedShort", IntFunction.toString(value));
		}
		// Likewise, 65536+value masked with 65535 gives the value back for 0 to 65535.
		int result = (65536 + value) & 65535;
		return formatInt(result);
	}

	/**
	 * Any text other than the two words "true" and "false", as judged by StringOperator.equal,
	 * throws FormatException.
	 */
	public static boolean parseBoolean(String text) {
		if (StringOperator.equal(text, "true")) {
			return true;
		}
		if (StringOperator.equal(text, "false")) {
			return false;
		}
		throw FormatException.badFormat("boolean", text);
	}
	
	public static byte parseByte(String text) {
		return NumberParser.parseByte(text);
	}
	
	/**
	 * Any failure of the BigDecimal constructor, including bad text or null, is caught and ends in
	 * a FormatException naming decimal.
	 */
	public static BigDecimal parseDecimal(String text) {
		try {
			return new BigDecimal(text);
		} catch (Exception bad) {
			Ignore.valueOf_any(bad);
		}
		throw FormatException.badFormat("decimal", text);
	}

	/**
	 * Any parse failure falls through to a FormatException naming the double type.
	 */
	public static double parseDouble(String text) {
		try {
			return Double.parseDouble(text);
		} catch (Exception bad) {
			Ignore.valueOf_any(bad);
		}
		throw FormatException.badFormat("double", text);
	}
	
	public static float parseFloat(String text) {
		try {
			return Float.parseFloat(text);
		} catch (Exception bad) {
			Ignore.valueOf_any(bad);
		}
		throw FormatException.badFormat("float", text);
	}
	
	public static int parseInt(String text) {
		return NumberParser.parseInt(text);
	}
	
	public static BigInteger parseInteger(String text) {
		try {
			return new BigInteger(text);
		} catch (Exception bad) {
			Ignore.valueOf_any(bad);
		}
		throw FormatException.badFormat("integer", text);
	}
	
	public static long parseLong(String text) {
		return NumberParser.parseLong(text);
	}
	
	public static short parseShort(String text) {
		return NumberParser.parseShort(text);
	}
	
	/**
	 * Goes through NumberParser.parseInt, so this step only has to reject int values outside 0 to
	 * 255; "256" parses and then fails here, while text beyond the int range already fails in
	 * parseInt.
	 */
	public static int parseUnsignedByte(String text) {
		int value = parseInt(text);
		if (value < 0 || value > 255) {
			throw FormatException.badFormat("unsignedByte", text);
		}
		return value;
	}
	
	public static int parseUnsignedShort(String text) {
		int value = parseInt(text);
		if (value < 0 || value > 65535) {
			throw FormatException.badFormat("unsignedShort", text);
		}
		return value;
	}
	
	/**
	 * Wraps any RuntimeException from parseBoolean, including its FormatException, through
	 * ConversionException.withCause.
	 */
	public static boolean toBoolean(String text) {
		try {
			return parseBoolean(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static byte toByte(String text) {
		try {
			return parseByte(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static BigDecimal toDecimal(String text) {
		try {
			return parseDecimal(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}

	public static double toDouble(String text) {
		try {
			return parseDouble(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static float toFloat(String text) {
		try {
			return parseFloat(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static int toInt(String text) {
		try {
			return parseInt(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static BigInteger toInteger(String text) {
		try {
			return parseInteger(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static long toLong(String text) {
		try {
			return parseLong(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static short toShort(String text) {
		try {
			return parseShort(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static int toUnsignedByte(String text) {
		try {
			return parseUnsignedByte(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
	
	public static int toUnsignedShort(String text) {
		try {
			return parseUnsignedShort(text);
		} catch (RuntimeException error) {
			throw ConversionException.withCause(error);
		}
	}
}
