/*
 * Holds one BigInteger as a DataValue. Ordering and equality go through IntegerOperator, so values
 * compare by magnitude rather than by object identity. Objects come only from the private create,
 * reached through of and ofNullable. hashCode hashes the formatted text, which keeps it consistent
 * with equals.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.IntegerOperator;
import com.sap.xscript.core.NullableInteger;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

import java.math.BigInteger;

public class IntegerValue extends DataValue {

    /**
     * This zero is only seen between construction and the assignment in create, which always
     * replaces it.
     */
    private BigInteger value_ = new BigInteger("0");

    private IntegerValue()
    {
    }

    /**
     * The result is -1, 0 or 1. Both arguments must be non-null, because getValue is called on
     * each.
     */
    public static int compare(IntegerValue x, IntegerValue y)
    {
        BigInteger xValue = x.getValue();
        BigInteger yValue = y.getValue();
        return IntegerOperator.equal(xValue, yValue) ? 0 : (IntegerOperator.lessThan(xValue, yValue) ? -1 : 1);
    }
    /**
     * A null pair is equal and a single null is not. For example, (v, null) compares 0 == 1 and
     * gives false.
     */
    public static boolean equal(IntegerValue x, IntegerValue y)
    {
        if (x != null && y != null) {
            return IntegerOperator.equal(x.getValue(), y.getValue());
        } else {
            return (x == null? 1 : 0) == (y == null? 1 : 0);
        }
    }
    @Override
    public boolean equals(Object other)
    {
        return other instanceof IntegerValue && IntegerOperator.equal(getInteger(other), getValue());
    }
    public DataType getDataType()
    {
        return DataType.forCode(9);
    }
    /**
     * A null or non-IntegerValue argument fails the instanceof test and throws a CastException.
     */
    public static BigInteger getInteger(Object object)
    {
        if (!(object instanceof IntegerValue)) {
            throw CastException.cannotCast(object, "integer");
        }
        IntegerValue value = (IntegerValue) object;
        return value.getValue();
    }
    public BigInteger getValue()
    {
        return value_;
    }
    @Override
    public int hashCode()
    {
        return PearsonHashing.hashString(toString());
    }
    public static IntegerValue of(BigInteger value)
    {
        return create(value);
    }
    /**
     * Null passes through as null instead of becoming an IntegerValue.
     */
    public static IntegerValue ofNullable(BigInteger value)
    {
        return (value == null) ? null : IntegerValue.create(NullableInteger.getValue(value));
    }
    public static BigInteger toNullable(Object object)
    {
        return (object == null) ? null : NullableInteger.withValue(IntegerValue.getInteger(object));
    }
    @Override
    public String toString()
    {
        return SchemaFormat.formatInteger(getValue());
    }
    private static IntegerValue create(BigInteger value)
    {
        IntegerValue x = new IntegerValue();
        x.value_ = value;
        return x;
    }
}
