/*
 * Holds one member of an enumeration: its number, its name and the EnumType it belongs to, plus
 * annotations that start as the shared empty list and map until they are set. The number is
 * narrowed to byte, short or int on request. getValue wraps the number in the value class picked
 * by the code of the enum type's base type. The type is fixed by the constructor, and every read
 * of it goes through CheckProperty.isDefined with the property name. Equality and ordering look
 * only at the numbers, never at the names.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.UndefinedException;

public class EnumValue extends DataValue
{
    public EnumValue(long number, String name, EnumType type)
    {
        my_number = number;
        my_string = name;
        setMy_type(type);
    }

    /**
     * Narrows through int to byte, keeping only the low eight bits: 300 becomes 44.
     */
    public byte byteValue()
    {
        int value = (int)my_number;
        return (byte)value;
    }

    /**
     * Orders by the numbers alone and dereferences both arguments, so neither may be null; two
     * members with different names but equal numbers compare as 0.
     */
    public static int compare(EnumValue x, EnumValue y)
    {
        long a = x.longValue();
        long b = y.longValue();
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /**
     * Two nulls count as equal, one null against a value counts as unequal, and otherwise only the
     * numbers are compared.
     */
    public static boolean equal(EnumValue x, EnumValue y)
    {
        boolean result = true;
        if(x != null && y != null)
        {
            if(x.longValue() != y.longValue())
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

    public Annotation getAnnotation(String term)
    {
        return getAnnotationMap().get(term);
    }

    public AnnotationList getAnnotationList()
    {
        return annotationList_;
    }

    public AnnotationMap getAnnotationMap()
    {
        return annotationMap_;
    }

    public DataType getDataType()
    {
        return getMy_type();
    }

    public EnumType getEnumType()
    {
        return getMy_type();
    }

    /**
     * Every accessor of the type goes through here, so the property check runs on each read, not
     * once in the constructor.
     */
    private EnumType getMy_type()
    {
        return (EnumType)CheckProperty.isDefined(this, "EnumValue.my_type", my_type_);
    }

    public String getName()
    {
        return my_string;
    }

    public Annotation getRequiredAnnotation(String term)
    {
        // Passes this value as the caller, so the map's required lookup knows which value asked
        // for the term.
        return getAnnotationMap().getRequiredForCaller(term, this);
    }

    /**
     * The code of the enum type's base type selects the wrapper. Codes 13 and 14 are given
     * intValue rather than a narrowed value. Any code other than the six listed throws
     * UndefinedException, whose message names the base type.
     */
    public DataValue getValue()
    {
        DataValue value;
        switch(getMy_type().getBaseType().getCode())
        {
            case 5:
                value = ByteValue.of(byteValue());
                break;

            case 6:
                value = ShortValue.of(shortValue());
                break;

            case 7:
                value = IntValue.of(intValue());
                break;

            case 8:
                value = LongValue.of(longValue());
                break;

            case 13:
                value = UnsignedByte.of(intValue());
                break;

            case 14:
                value = UnsignedShort.of(intValue());
                break;

            default:
                throw UndefinedException.withMessage(CharBuffer.append2((String)("getValue: base type = "), (String)(ObjectFunction.toString(getMy_type().getBaseType()))));
        }

        return value;
    }

    public int intValue()
    {
        return (int)my_number;
    }

    public long longValue()
    {
        return my_number;
    }

    public void setAnnotationList(AnnotationList value)
    {
        annotationList_ = value;
    }

    public void setAnnotationMap(AnnotationMap value)
    {
        annotationMap_ = value;
    }

    private void setMy_type(EnumType value)
    {
        my_type_ = value;
    }

    /**
     * Keeps the low sixteen bits after narrowing to int: 70000 becomes 4464.
     */
    public short shortValue()
    {
        int value = (int)my_number;
        return (short)value;
    }

    public String toString()
    {
        return my_string;
    }

    private long my_number = 0L;

    private String my_string = "";

    private EnumType my_type_;

    private AnnotationList annotationList_ = AnnotationList.empty;

    private AnnotationMap annotationMap_ = AnnotationMap.empty;
}
