/*
 * Wraps a GUID as a data value that is built only through the static factories, from a given GUID,
 * from parsed text or from a random GUID. Comparison and equality both work on the GUID's binary
 * form.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.BinaryFunction;
import com.sap.xscript.core.BinaryOperator;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.GUID;
import com.sap.xscript.core.NullableObject;

public class GuidValue extends DataValue {

    private GUID value_;

    private GuidValue()
    {
    }

    public static int compare(GuidValue x, GuidValue y)
    {
        // Orders values by comparing their toBinary arrays with BinaryFunction.compareTo.
        byte[] a = x.getValue().toBinary();
        byte[] b = y.getValue().toBinary();
        return BinaryFunction.compareTo(a, b);
    }

    public static boolean equal(GuidValue x, GuidValue y)
    {
        // Two nulls are equal and exactly one null is unequal; otherwise the binary forms are
        // compared.
        return x != null && y != null 
            ? BinaryOperator.equal(x.getValue().toBinary(), y.getValue().toBinary())
            : (x == null) == (y == null);
    }

    @Override
    public DataType getDataType()
    {
        return DataType.forCode(18);
    }    

    public GUID getValue()
    {
        // Reads value_ through CheckProperty.isDefined, passing the property name, instead of
        // returning the field directly.
        return (GUID) CheckProperty.isDefined(this, "GuidValue.value", value_);
    }

    public static GuidValue of(GUID value)
    {
        return _new1(value);
    }

    public static GuidValue ofNullable(GUID value)
    {
        // A null GUID gives null instead of a wrapper; any other GUID is first passed through
        // NullableObject.getValue.
        return value == null ? null : _new1((GUID) NullableObject.getValue(value));
    }

    public static GuidValue parse(String text)
    {
        return _new1(GUID.fromString(text));
    }

    public static GuidValue random()
    {
        return _new1(GUID.newRandom());
    }

    public byte[] toBinary()
    {
        return getValue().toBinary();
    }

    @Override
    public String toString()
    {
        // Uses the same text form as toString36.
        return getValue().toString36();
    }

    public String toString32()
    {
        return getValue().toString32();
    }

    public String toString36()
    {
        return getValue().toString36();
    }

    private static GuidValue _new1(GUID value)
    {
        final GuidValue x = new GuidValue();
        x.value_ = value;
        return x;
    }
}
