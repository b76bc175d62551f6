/*
 * Wraps one primitive double as a data value. Instances come only from of or ofNullable through
 * the private create, and static helpers compare values, test equality and convert to and from a
 * nullable Double.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableDouble;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

/**
 * A <i>double</i> data value.
 */
public class DoubleValue extends DataValue {
    private double value_ = 0;

    private DoubleValue() {
    }

    public static int compare(DoubleValue x, DoubleValue y) {
        double xValue = x.getValue();
        double yValue = y.getValue();
        // Returns 1 when either value is NaN, since neither == nor < holds then; 0.0 and -0.0 give
        // 0.
        return xValue == yValue ? 0 : xValue < yValue ? -1 : 1;
    }
    
    /**
     * Two nulls count as equal; exactly one null counts as unequal.
     */
    public static boolean equal(DoubleValue x, DoubleValue y) {
        boolean result = true;
        if (x != null && y != null) {
            if (x.getValue() != y.getValue()) result = false;
        } else if ((x == null) != (y == null)) {
            result = false;
        }
        return result;
    }

    public @Override boolean equals(Object value) {
        // A null argument fails instanceof and yields false before getDouble can throw.
        return value instanceof DoubleValue && getDouble(value) == getValue();
    }

    public @Override DataType getDataType() {
        return DataType.forCode(12);
    }

    public static double getDouble(Object value) {
        // Null also fails instanceof, so it throws as well.
        if (!(value instanceof DoubleValue)) throw CastException.cannotCast(value, "double");
        DoubleValue doubleValue = (DoubleValue)value;
        return doubleValue.getValue();
    }
    
    public double getValue() {
        return value_;
    }

    public @Override int hashCode() {
        return PearsonHashing.hashString(toString());
    }

    public static DoubleValue of(double value) {
        return create(value);
    }

    public static DoubleValue ofNullable(Double value) {
        return value == null ? null : create(NullableDouble.getValue(value));
    }

    public static Double toNullable(Object value) {
        // Null maps to null; any other value that is not a DoubleValue throws through getDouble.
        return value == null ? null : NullableDouble.withValue(getDouble(value));
    }

    public @Override String toString() {
        return SchemaFormat.formatDouble(getValue());
    }

    private static DoubleValue create(double value) {
        DoubleValue x = new DoubleValue();
        x.value_ = value;
        return x;
    }
}
