/*
 * An immutable DataValue wrapper around an int for unsigned byte values, built only through of or
 * ofNullable and read through getValue or the static getInt. Comparison, equality and hashing all
 * use the int, with the hash taken over the text from SchemaFormat.formatInt. toInt converts a
 * signed Java byte into its value from 0 to 255.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

public class UnsignedByte extends DataValue
{
    private UnsignedByte()
    {
    }

    public static int compare( UnsignedByte x, UnsignedByte y )
    {
        // Returns exactly -1, 0 or 1 by comparing the ints, so no subtraction is involved.
        int a = x.getValue();
        int b = y.getValue();
        return a == b ? 0 : a < b ? -1 : 1;
    }

    public static boolean equal( UnsignedByte x, UnsignedByte y )
    {
        // Two nulls count as equal, exactly one null counts as unequal, and two values compare by
        // their ints.
        boolean z = true;

        if( x != null && y != null )
        {
            if( x.getValue() != y.getValue() )
            {
                z = false;
            }
        }
        else if( ( x == null ? 1 : 0 ) != ( y == null ? 1 : 0 ) )
        {
            z = false;
        }

        return z;
    }

    public @Override boolean equals( Object value )
    {
        return value instanceof UnsignedByte && getInt( value ) == getValue();
    }

    public @Override DataType getDataType()
    {
        return DataType.forCode( 13 );
    }

    public static int getInt( Object value )
    {
        if( value instanceof UnsignedByte )
        {
            UnsignedByte unsignedByte = (UnsignedByte)value;
            return unsignedByte.getValue();
        }

        throw CastException.cannotCast( value, "int" );
    }

    public int getValue()
    {
        return value_;
    }

    public @Override int hashCode()
    {
        return PearsonHashing.hashString( toString() );
    }

    public static UnsignedByte of( int value )
    {
        // Stores the int exactly as given, with no narrowing to byte.
        return create( value );
    }

    public static UnsignedByte ofNullable( Integer value )
    {
        return value == null ? null : create( NullableInt.getValue( value ) );
    }

    public static int toInt( byte value )
    {
        // Masking with 255 maps each negative byte to its unsigned value: (byte)-1 becomes 255 and
        // (byte)-128 becomes 128.
        return (int)value & 255;
    }

    public static Integer toNullable( Object value )
    {
        // Returns null for null input and otherwise boxes the int through NullableInt; any other
        // object that is not an UnsignedByte throws a CastException from getInt.
        return value == null ? null : NullableInt.withValue( getInt( value ) );
    }

    public @Override String toString()
    {
        return SchemaFormat.formatInt( getValue() );
    }

    private static UnsignedByte create( int value )
    {
        UnsignedByte x = new UnsignedByte();
        x.value_ = value;
        return x;
    }

    private int value_ = 0;
}
