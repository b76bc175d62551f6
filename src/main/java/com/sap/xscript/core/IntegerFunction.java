package com.sap.xscript.core;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Conversions between big integers and the primitive number types, and the integer text form.
 */
public abstract class IntegerFunction
{
    static public BigInteger fromByte(byte value)
    {
        return BigInteger.valueOf(value);
    }

    /**
     * Truncates toward zero, e.g. -2.7 gives -2. NaN and infinities throw NumberFormatException.
     */
    static public BigInteger fromDouble(double value)
    {
        return new BigDecimal(value).toBigInteger();
    }

    static public BigInteger fromFloat(float value)
    {
        return new BigDecimal(value).toBigInteger();
    }

    static public BigInteger fromInt(int value)
    {
        return BigInteger.valueOf(value);
    }

    static public BigInteger fromLong(long value)
    {
        return BigInteger.valueOf(value);
    }

    static public BigInteger fromShort(short value)
    {
        return BigInteger.valueOf(value);
    }

    /**
     * Keeps only the low 8 bits, e.g. 300 gives 44.
     */
    static public byte toByte(BigInteger value)
    {
        return value.byteValue();
    }

    static public double toDouble(BigInteger value)
    {
        return value.doubleValue();
    }

    static public float toFloat(BigInteger value)
    {
        return value.floatValue();
    }

    /**
     * Keeps only the low 32 bits.
     */
    static public int toInt(BigInteger value)
    {
        return value.intValue();
    }

    /**
     * Keeps only the low 64 bits.
     */
    static public long toLong(BigInteger value)
    {
        return value.longValue();
    }

    static public short toShort(BigInteger value)
    {
        return value.shortValue();
    }

    static public String toString(BigInteger value)
    {
        return value.toString();
    }
}
