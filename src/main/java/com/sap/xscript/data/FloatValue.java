/*
 * Wraps one float as a DataValue. Instances come only from of and ofNullable, since the
 * constructor is private. equals and both static helpers compare with the float == operator, while
 * hashCode hashes the formatted text from toString. getFloat and toNullable unwrap any object,
 * throwing CastException when it is not a FloatValue.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableFloat;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

public class FloatValue extends DataValue
{
    private FloatValue()
    {
    }

    /**
     * Both arguments are dereferenced. If either value is NaN, neither == nor < holds, so the
     * result is 1.
     */
    public static int compare(FloatValue x, FloatValue y)
    {
        float xValue = x.getValue();
        float yValue = y.getValue();
        return xValue == yValue ? 0 : (xValue < yValue ? -1 : 1);
    }

    /**
     * Two nulls count as equal and a single null as unequal; otherwise the floats are compared
     * with !=.
     */
    public static boolean equal(FloatValue x, FloatValue y)
    {
        boolean result = true;
        if(x != null && y != null)
        {
            if(x.getValue() != y.getValue())
            {
                result = false;
            }
        }
        else if((x == null) != (y == null))
        {
            result = false;
        }
        return result;
    }

    public boolean equals(Object value)
    {
        return value instanceof FloatValue && (getFloat(value) == getValue());
    }

    public DataType getDataType()
    {
        return DataType.forCode(11);
    }

    public static float getFloat(Object value)
    {
        // A null argument also fails the instanceof test, so null throws CastException here.
        if(!(value instanceof FloatValue))
        {
            throw CastException.cannotCast(value, (String)("float"));
        }
        else
        {
            FloatValue floatValue = (FloatValue)value;
            return floatValue.getValue();
        }
    }

    public float getValue()
    {
        return value_;
    }

    public int hashCode()
    {
        // Hashes the SchemaFormat text of the float with PearsonHashing rather than its bits.
        return PearsonHashing.hashString(this.toString());
    }

    public static FloatValue of(float value)
    {
        return FloatValue.createFloatValue(value);
    }

    public static FloatValue ofNullable(Float value)
    {
        // A null Float yields null instead of a FloatValue.
        return value == null ? null : FloatValue.createFloatValue(NullableFloat.getValue(value));
    }

    public static Float toNullable(Object value)
    {
        // Null passes through as null; any other non-FloatValue object throws CastException from
        // getFloat.
        return value == null ? null : NullableFloat.withValue(getFloat(value));
    }

    public String toString()
    {
        return SchemaFormat.formatFloat(getValue());
    }

    private static FloatValue createFloatValue(float value)
    {
        FloatValue result = new FloatValue();
        result.value_ = value;
        return result;
    }

    private float value_ = 0.0F;
}
