/*
 * Tests SchemaFormat, NumberParser and the binary codecs, which convert between text and the
 * simple schema types. Valid text must read back to the same text after a parse and format round
 * trip. Out-of-range numbers, malformed text and bad binary input must throw a FormatException
 * whose message names the type. The to-prefixed conversions wrap that failure in a
 * ConversionException.
 */
package com.sap.xscript.core;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class SchemaFormatTest
{
    @Test
    public void formatsAndParsesSimpleValues()
    {
        assertEquals("true", SchemaFormat.formatBoolean(SchemaFormat.parseBoolean("true")));
        assertFalse(SchemaFormat.parseBoolean("false"));
        assertEquals("-128", SchemaFormat.formatByte(SchemaFormat.parseByte("-128")));
        assertEquals("32767", SchemaFormat.formatShort(SchemaFormat.parseShort("32767")));
        assertEquals("-2147483648", SchemaFormat.formatInt(SchemaFormat.parseInt("-2147483648")));
        assertEquals("9223372036854775807", SchemaFormat.formatLong(SchemaFormat.parseLong("9223372036854775807")));
        assertEquals(Long.MIN_VALUE, SchemaFormat.parseLong("-9223372036854775808"));
        assertEquals("123456789012345678901234567890", SchemaFormat.formatInteger(SchemaFormat.parseInteger("123456789012345678901234567890")));
        assertEquals("255", SchemaFormat.formatUnsignedByte(SchemaFormat.parseUnsignedByte("255")));
        assertEquals("65535", SchemaFormat.formatUnsignedShort(SchemaFormat.parseUnsignedShort("65535")));
        // Decimals are written in plain notation without an exponent, so 1.23E-4 becomes 0.000123.
        assertEquals("0.000123", SchemaFormat.formatDecimal(SchemaFormat.parseDecimal("1.23E-4")));
        // Doubles are written in scientific form with sixteen fraction digits and a signed
        // two-digit exponent, and floats with seven.
        assertEquals("1.5000000000000000e+00", SchemaFormat.formatDouble(SchemaFormat.parseDouble("1.5")));
        assertEquals("-3.7500000e-01", SchemaFormat.formatFloat(SchemaFormat.parseFloat("-0.375")));
        // BigDecimal.equals also compares scale, so this shows that toDecimal keeps the trailing
        // zero of "12.50".
        assertEquals(new BigDecimal("12.50"), SchemaFormat.toDecimal("12.50"));
        assertEquals(BigInteger.TEN, SchemaFormat.toInteger("10"));
        assertEquals(5, NumberParser.parseInt("101", 2));
        // Radix 36 uses digits up to z, so "-z" is -35.
        assertEquals(-35, NumberParser.parseInt("-z", 36));
        assertEquals(255, NumberParser.parseHex("0xFf"));
        // parseInt also reads a 0x-prefixed hex value, here 0x1F = 31.
        assertEquals(31, SchemaFormat.parseInt("0x1F"));
        // The same three bytes are written in standard Base64 and read back from the URL-safe
        // alphabet, where '_' replaces '/'.
        assertEquals("AQL/", Base64Binary.formatPadSafe(Base16Binary.parse("0102FF"), true, false));
        assertEquals("0102FF", Base16Binary.format(Base64Binary.parse("AQL_")));
    }

    /**
     * Requires the call to throw a FormatException whose message starts with the quoted type name.
     * Any other exception escapes and fails the test too.
     */
    private static void bad(String type, Runnable parse)
    {
        try
        {
            parse.run();
            fail("no exception for " + type);
        }
        catch (FormatException ex)
        {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Invalid format for type '" + type + "'"));
        }
    }

    @Test
    public void rangesAndBadTextThrowFormatException()
    {
        assertEquals(127, SchemaFormat.parseByte("127"));
        // byte accepts -128..127, so 128 and -129 fall one step outside each end.
        bad("byte", () -> SchemaFormat.parseByte("128"));
        bad("byte", () -> SchemaFormat.parseByte("-129"));
        bad("short", () -> SchemaFormat.parseShort("32768"));
        bad("int", () -> SchemaFormat.parseInt("2147483648"));
        bad("int", () -> SchemaFormat.parseInt("-2147483649"));
        // Eleven digits are rejected even though the text itself is well formed.
        bad("int", () -> SchemaFormat.parseInt("12345678901"));
        bad("int", () -> SchemaFormat.parseInt(""));
        bad("int", () -> SchemaFormat.parseInt("-"));
        // A sign is allowed only at the start, and a lone sign has no digits.
        bad("int", () -> SchemaFormat.parseInt("1-2"));
        // Nine hex digits need more than 32 bits.
        bad("int", () -> SchemaFormat.parseInt("0x123456789"));
        bad("long", () -> SchemaFormat.parseLong("9223372036854775808"));
        bad("long", () -> SchemaFormat.parseLong("1.0"));
        bad("unsignedByte", () -> SchemaFormat.parseUnsignedByte("-1"));
        // The format methods for unsigned types check the range as well, so 256 and -1 fail there
        // too.
        bad("unsignedByte", () -> SchemaFormat.formatUnsignedByte(256));
        bad("unsignedShort", () -> SchemaFormat.parseUnsignedShort("65536"));
        bad("unsignedShort", () -> SchemaFormat.formatUnsignedShort(-1));
        // Boolean text is case-sensitive: only the lower-case forms are read.
        bad("boolean", () -> SchemaFormat.parseBoolean("True"));
        bad("decimal", () -> SchemaFormat.parseDecimal("1.2.3"));
        bad("integer", () -> SchemaFormat.parseInteger("1e3"));
        bad("double", () -> SchemaFormat.parseDouble("one"));
        bad("float", () -> SchemaFormat.parseFloat(""));
        bad("hex", () -> NumberParser.parseHex("0x"));
        // Without the prefix, nine hex digits are still too many for an int.
        bad("hex", () -> NumberParser.parseHex("123456789"));
        bad("hex", () -> NumberParser.parseHex("12G"));
        bad("int (radix 2)", () -> NumberParser.parseInt("102", 2));
        // With an explicit radix the message names the radix, and the value must fit a signed int,
        // so "80000000" is rejected. parseHex instead takes the 32-bit pattern, so FFFFFFFF gives
        // -1, and "-80000000" gives Integer.MIN_VALUE.
        bad("int (radix 16)", () -> NumberParser.parseInt("80000000", 16));
        bad("int (radix 16)", () -> NumberParser.parseInt("-", 16));
        // Hex binary needs an even number of digits, two per byte.
        bad("hexBinary", () -> Base16Binary.parse("ABC"));
        bad("base64Binary", () -> Base64Binary.parse("A*=="));
        assertEquals(-1, NumberParser.parseHex("FFFFFFFF"));
        assertEquals(Integer.MIN_VALUE, NumberParser.parseInt("-80000000", 16));

        // The to forms wrap the FormatException in a ConversionException.
        try
        {
            SchemaFormat.toInt("x");
            fail();
        }
        catch (ConversionException ex)
        {
            assertTrue(ex.getCause() instanceof FormatException);
        }
    }
}
