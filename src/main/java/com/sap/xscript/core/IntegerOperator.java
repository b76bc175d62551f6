/*
 * Equality, ordering and negation for BigInteger values, which Java's ==, < and unary minus cannot
 * handle.
 */
package com.sap.xscript.core;

import java.math.BigInteger;

public abstract class IntegerOperator
{
    static public boolean equal(BigInteger left, BigInteger right)
    {
        // Numeric, as BigInteger has no scale.
        return left.equals(right);
    }

    static public boolean lessThan(BigInteger left, BigInteger right)
    {
        return left.compareTo(right) < 0;
    }

    static public BigInteger negate(BigInteger value)
    {
        return value.negate();
    }
}
