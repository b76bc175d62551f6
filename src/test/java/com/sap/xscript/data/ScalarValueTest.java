/*
 * Checks the scalar value wrappers through their static helpers. It covers narrowing and widening
 * between numeric kinds, text, JSON and hex forms, and GUID parsing. It also covers equality with
 * matching hash codes, ordering with nulls, casts that must fail, and enum members over several
 * base types. Each test builds its values inline, and the enum tests share one builder that makes
 * a two-member type over a chosen base type.
 */
package com.sap.xscript.data;

import static org.junit.Assert.*;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.FormatException;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class ScalarValueTest {
    @Test
    public void scalarValues() {
        // The expected 44 is 300 - 256, the low eight bits of 300.
        assertEquals(44, NumberValue.getByte(IntValue.of(300)));
        // 40000 does not fit a signed short, so the expected result is 40000 - 65536 = -25536.
        assertEquals(-25536, NumberValue.getShort(UnsignedShort.of(40000)));
        // -2.75 becomes -2, not -3: the fraction is dropped toward zero.
        assertEquals(-2, NumberValue.getInt(DecimalValue.of(new BigDecimal("-2.75"))));
        assertEquals(new BigDecimal("200"), NumberValue.getDecimal(UnsignedByte.of(200)));
        assertEquals(new BigInteger("-10000000000"), NumberValue.getInteger(DoubleValue.of(-1e10)));
        assertEquals(4294967297L, NumberValue.getLong(IntegerValue.of(new BigInteger("4294967297"))));
        assertEquals(1.5, NumberValue.getDouble(FloatValue.of(1.5f)), 0);
        // Float text has seven fraction digits and a signed two-digit exponent.
        assertEquals("1.5000000e+00", FloatValue.of(1.5f).toString());
        assertEquals("true", BooleanValue.of(true).toString());
        // The inner quote comes back escaped with a backslash, inside the surrounding JSON quotes.
        assertEquals("\"a\\\"b\"", StringValue.of("a\"b").toJSON());
        // Bytes 10 and -1 print as the upper-case hex pairs 0A and FF.
        assertEquals("0AFF", BinaryValue.of(new byte[] {10, -1}).toString());
        // Parsing takes 32 hex digits without hyphens, here in upper case. toString gives the
        // lower-case 8-4-4-4-12 form, and toString32 gives the same digits without hyphens.
        GuidValue g = GuidValue.parse("123E4567E89B12D3A456426614174000");
        assertEquals("123e4567-e89b-12d3-a456-426614174000", g.toString());
        assertEquals("123e4567e89b12d3a456426614174000", g.toString32());
        assertTrue(GuidValue.equal(g, GuidValue.parse(g.toString())));

        // The base type decides the class of a member's value: ShortValue here, UnsignedByte in
        // orderingAndNulls.
        EnumType color = colorType(DataType.forCode(DataType.SHORT));
        EnumValue blue = color.getMember("Blue");
        assertEquals("Blue", blue.toString());
        assertEquals(ShortValue.of((short) 4), blue.getValue());
        // withInt must hand back the very member object found by name, not a new one.
        assertSame(blue, color.withInt(4));
    }

    @Test
    public void equalValuesHashAlike() {
        // The decimal pairs differ only in scale (1.0 against 1.00, 1E+2 against 100.0), so both
        // equality and the hash code must ignore scale.
        DataValue[][] pairs = {
            {DecimalValue.of(new BigDecimal("1.0")), DecimalValue.of(new BigDecimal("1.00"))},
            {DecimalValue.of(new BigDecimal("0.000")), DecimalValue.of(BigDecimal.ZERO)},
            {DecimalValue.of(new BigDecimal("1E+2")), DecimalValue.of(new BigDecimal("100.0"))},
            {IntegerValue.of(new BigInteger("123456789012345678901")), IntegerValue.of(new BigInteger("123456789012345678901"))},
            {BinaryValue.of(new byte[] {1, 2}), BinaryValue.of(new byte[] {1, 2})},
            {StringValue.of("x"), StringValue.of("x")},
            {CharValue.of('x'), CharValue.of('x')},
            {UnsignedByte.of(200), UnsignedByte.of(200)},
            {LongValue.of(-5), LongValue.of(-5)},
        };
        for (DataValue[] p : pairs) {
            assertEquals(p[0], p[1]);
            // Equal values must also hash alike, or hash-based sets and maps would treat them as
            // different keys.
            assertEquals(p[0].hashCode(), p[1].hashCode());
        }
        assertEquals(0, DecimalValue.compare(DecimalValue.of(new BigDecimal("1.0")), DecimalValue.of(new BigDecimal("1.00"))));
        // Scale is kept for printing even though compare and equals ignore it.
        assertEquals("1.00", DecimalValue.of(new BigDecimal("1.00")).toString());
        // Values of different kinds are not equal, even for the same number or text.
        assertNotEquals(IntValue.of(1), LongValue.of(1));
        assertNotEquals(StringValue.of("1"), IntValue.of(1));
        assertNotEquals(BinaryValue.of(new byte[] {1}), BinaryValue.of(new byte[] {1, 0}));
    }

    @Test
    public void orderingAndNulls() {
        assertEquals(-1, ByteValue.compare(ByteValue.of((byte) -1), ByteValue.of((byte) 0)));
        assertEquals(1, UnsignedByte.compare(UnsignedByte.of(255), UnsignedByte.of(0)));
        // Binary order is unsigned: byte -1 is 0xFF and sorts above 1.
        assertTrue(BinaryValue.compare(BinaryValue.of(new byte[] {-1}), BinaryValue.of(new byte[] {1})) > 0);
        // When one array is a prefix of the other, the shorter one sorts first.
        assertTrue(BinaryValue.compare(BinaryValue.of(new byte[] {1}), BinaryValue.of(new byte[] {1, 0})) < 0);
        // The first GUID has its top bit set, and it still sorts above the second, so GUIDs
        // compare unsigned.
        assertTrue(GuidValue.compare(GuidValue.parse("80000000-0000-0000-0000-000000000000"),
            GuidValue.parse("7fffffff-ffff-ffff-ffff-ffffffffffff")) > 0);
        assertTrue(BooleanValue.compare(BooleanValue.of(false), BooleanValue.of(true)) < 0);
        // "B" (code 66) sorts before "a" (code 97): the order is by char code and is
        // case-sensitive.
        assertTrue(StringValue.compare(StringValue.of("B"), StringValue.of("a")) < 0);
        // A null sorts first, and compare reports exactly -1.
        assertEquals(-1, CharValue.compare(null, CharValue.of('a')));
        assertTrue(DecimalValue.compare(DecimalValue.of(new BigDecimal("-0.5")), DecimalValue.of(new BigDecimal("-0.25"))) < 0);
        assertTrue(IntegerValue.equal(null, null));
        assertFalse(DecimalValue.equal(DecimalValue.of(BigDecimal.ONE), null));
        assertFalse(GuidValue.equal(null, GuidValue.random()));
        // Two random GUIDs are expected to differ.
        assertFalse(GuidValue.equal(GuidValue.random(), GuidValue.random()));
        EnumType color = colorType(DataType.forCode(DataType.UNSIGNED_BYTE));
        assertTrue(EnumValue.compare(color.getMember("Red"), color.getMember("Blue")) < 0);
        // Members order by numeric value, so a member at Long.MIN_VALUE sorts below Red at 1.
        assertTrue(EnumValue.compare(new EnumValue(Long.MIN_VALUE, "Low", color), color.getMember("Red")) < 0);
        // getMember also accepts a member's number as text: "1" finds Red.
        assertTrue(EnumValue.equal(color.getMember("1"), color.getMember("Red")));
        assertEquals(UnsignedByte.of(4), color.getMember("Blue").getValue());
    }

    @Test
    public void castsAndBadInput() {
        // Each call must raise CastException: an int from a LongValue, a number from a
        // StringValue, a nullable decimal from an IntValue, and a string from null.
        Runnable[] casts = {
            () -> IntValue.getInt(LongValue.of(1)),
            () -> NumberValue.getInt(StringValue.of("1")),
            () -> DecimalValue.toNullable(IntValue.of(1)),
            () -> StringValue.getString(null),
        };
        for (Runnable r : casts) {
            try {
                r.run();
                // fail throws AssertionError, which the CastException catch lets through, so a
                // call that returns normally fails the test.
                fail();
            } catch (CastException e) {
                assertTrue(e.getMessage().startsWith("Cannot cast"));
            }
        }
        // The nullable variants map null to null instead of raising.
        assertNull(StringValue.ofNullable(null));
        assertNull(IntValue.toNullable(null));
        assertEquals(Integer.valueOf(7), IntValue.toNullable(IntValue.of(7)));
        try {
            // The non-null factory refuses null with UsageException, and its message points to
            // ofNullable.
            StringValue.of(null);
            fail();
        } catch (UsageException e) {
            assertTrue(e.getMessage().contains("ofNullable"));
        }
        // The bad inputs are a last group one digit short, a plus sign where a hyphen belongs, and
        // a 32-digit form ending in the non-hex g.
        for (String s : new String[] {"123e4567-e89b-12d3-a456-42661417400", "123e4567+e89b-12d3-a456-426614174000", "123e4567e89b12d3a45642661417400g"}) {
            try {
                GuidValue.parse(s);
                fail(s);
            } catch (FormatException e) {
                assertTrue(e.getMessage().contains("GUID"));
            }
        }
        EnumType color = colorType(DataType.forCode(DataType.INT));
        try {
            color.getMember("Green");
            fail();
        } catch (UndefinedException e) {
            assertTrue(e.getMessage().contains("Green"));
        }
        // With a string base type a member has no numeric value to give, so getValue raises
        // UndefinedException.
        EnumType text = colorType(DataType.forCode(DataType.STRING));
        try {
            text.getMember("Red").getValue();
            fail();
        } catch (UndefinedException e) {
            assertTrue(e.getMessage().startsWith("getValue"));
        }
    }

    /**
     * Builds type ns.Color over the given base with Red = 1 and Blue = 4, held both in a list in
     * declaration order and in a map keyed by member name.
     */
    private static EnumType colorType(DataType base) {
        EnumType t = new EnumType();
        t.setQualifiedName("ns.Color");
        t.setDerivedFrom(base);
        EnumValueList list = new EnumValueList();
        EnumValueMap map = new EnumValueMap();
        for (EnumValue v : new EnumValue[] {new EnumValue(1, "Red", t), new EnumValue(4, "Blue", t)}) {
            list.add(v);
            map.set(v.getName(), v);
        }
        t.setMemberList(list);
        t.setMemberMap(map);
        return t;
    }
}
