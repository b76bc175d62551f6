package com.sap.xscript.core;

import java.math.BigDecimal;

/**
 * Operators on decimals. Comparison is numeric, so 1.0 and 1.00 are equal.
 */
public abstract class DecimalOperator
{
    static public boolean equal(BigDecimal left, BigDecimal right)
    {
        return left.compareTo(right) == 0;
    }

    static public boolean lessThan(BigDecimal left, BigDecimal right)
    {
        return left.compareTo(right) < 0;
    }

    static public BigDecimal negate(BigDecimal value)
    {
        return value.negate();
    }
}
