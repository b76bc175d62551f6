package com.sap.xscript.core;

import java.math.BigDecimal;

/**
 * Conversions between decimals and the primitive number types, and the decimal text form.
 */
public abstract class DecimalFunction
{
    static public BigDecimal fromByte(byte value)
    {
        return BigDecimal.valueOf(value);
    }

    /**
     * Goes through the shortest text of the double, so 0.1 gives 0.1 (not its exact binary value).
     * NaN and infinities throw NumberFormatException.
     */
    static public BigDecimal fromDouble(double value)
    {
        return BigDecimal.valueOf(value);
    }

    /**
     * Goes through the shortest text of the float, so 1.1f gives 1.1.
     */
    static public BigDecimal fromFloat(float value)
    {
        return new BigDecimal(Float.toString(value));
    }

    static public BigDecimal fromInt(int value)
    {
        return BigDecimal.valueOf(value);
    }

    static public BigDecimal fromLong(long value)
    {
        return BigDecimal.valueOf(value);
    }

    static public BigDecimal fromShort(short value)
    {
        return BigDecimal.valueOf(value);
    }

    /**
     * The fraction is dropped and only the low 8 bits of the whole part are kept, as for a long
     * cast to byte.
     */
    static public byte toByte(BigDecimal value)
    {
        return value.byteValue();
    }

    static public double toDouble(BigDecimal value)
    {
        return value.doubleValue();
    }

    static public float toFloat(BigDecimal value)
    {
        return value.floatValue();
    }

    /**
     * The fraction is dropped and only the low 32 bits of the whole part are kept.
     */
    static public int toInt(BigDecimal value)
    {
        return value.intValue();
    }

    static public long toLong(BigDecimal value)
    {
        return value.longValue();
    }

    static public short toShort(BigDecimal value)
    {
        return value.shortValue();
    }

    /**
     * Plain text without exponent, as SchemaFormat.formatDecimal.
     */
    static public String toString(BigDecimal value)
    {
        return value.toPlainString();
    }
}
