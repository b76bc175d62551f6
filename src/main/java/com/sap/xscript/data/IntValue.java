/*
 * Holds one int as a DataValue. The private create is the only creation path, reached through of
 * and ofNullable. Ordering and equality both compare the held int. hashCode hashes the formatted
 * text, so equal values give equal hashes.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

public class IntValue extends DataValue {

    private int value_ = 0;

    private IntValue()
    {
    }

    /**
     * Both arguments must be non-null, because getValue is called on each.
     */
    public static int compare(IntValue x, IntValue y)
    {
        int xValue = x.getValue();
        int yValue = y.getValue();
        return xValue == yValue ? 0 : (xValue < yValue ? -1 : 1);
    }
    /**
     * Two nulls count as equal, and exactly one null counts as unequal. For example, (null, null)
     * compares 1 == 1 and gives true.
     */
    public static boolean equal(IntValue x, IntValue y)
    {
        if (x != null && y != null) {
            return x.getValue() == y.getValue();
        } else {
            return (x == null? 1 : 0) == (y == null? 1 : 0);
        }
    }
    @Override
    public boolean equals(Object other)
    {
        return other instanceof IntValue && getInt(other) == getValue();
    }
    public DataType getDataType()
    {
        return DataType.forCode(7);
    }
    /**
     * instanceof is false for null, so a null argument also ends in a CastException naming the
     * target type.
     */
    public static int getInt(Object object)
    {
        if (!(object instanceof IntValue)) {
            throw CastException.cannotCast(object, "int");
        }
        IntValue value = (IntValue) object;
        return value.getValue();
    }
    public int getValue()
    {
        return value_;
    }
    @Override
    public int hashCode()
    {
        return PearsonHashing.hashString(toString());
    }
    public static IntValue of(int value)
    {
        return create(value);
    }
    /**
     * A null argument gives null rather than a value of 0; toNullable below maps back the other
     * way.
     */
    public static IntValue ofNullable(Integer value)
    {
        return (value == null) ? null : IntValue.create(NullableInt.getValue(value));
    }
    public static Integer toNullable(Object object)
    {
        return (object == null) ? null : NullableInt.withValue(IntValue.getInt(object));
    }
    @Override
    public String toString()
    {
        return SchemaFormat.formatInt(getValue());
    }
    private static IntValue create(int value)
    {
        IntValue x = new IntValue();
        x.value_ = value;
        return x;
    }
}
