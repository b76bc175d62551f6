/*
 * Wraps an int as a DataValue whose data type is DataType.forCode(14); of and ofNullable build
 * instances through create, and equality, hashing and text all go through getValue.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

/**
 * Holds an int, the value of an unsigned 16-bit number (0 to 65535); of stores its argument as given.
 */
public class UnsignedShort extends DataValue
{
    private UnsignedShort()
    {
    }

    /**
     * Compares the held ints, so both arguments must be non-null; for example 3 against 70000
     * gives -1.
     */
    public static int compare( UnsignedShort x, UnsignedShort y )
    {
        int a = x.getValue();
        int b = y.getValue();
        return a == b ? 0 : a < b ? -1 : 1;
    }

    /**
     * Two nulls are equal, one null against an instance is not, and two instances are equal when
     * their ints match.
     */
    public static boolean equal( UnsignedShort x, UnsignedShort y )
    {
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
        // The type test runs before getInt, so any other object gives false instead of a
        // CastException.
        return value instanceof UnsignedShort && getInt( value ) == getValue();
    }

    public @Override DataType getDataType()
    {
        return DataType.forCode( 14 );
    }

    public static int getInt( Object value )
    {
        if( value instanceof UnsignedShort )
        {
            UnsignedShort unsignedShort = (UnsignedShort)value;
            return unsignedShort.getValue();
        }

        throw CastException.cannotCast( value, "int" );
    }

    public int getValue()
    {
        return value_;
    }

    public @Override int hashCode()
    {
        // Hashes the text from toString, which depends only on the int, so equal instances hash
        // alike.
        return PearsonHashing.hashString( toString() );
    }

    public static UnsignedShort of( int value )
    {
        return create( value );
    }

    public static UnsignedShort ofNullable( Integer value )
    {
        return value == null ? null : create( NullableInt.getValue( value ) );
    }

    /**
     * Null gives null; any other object that is not an UnsignedShort makes getInt throw
     * CastException.
     */
    public static Integer toNullable( Object value )
    {
        return value == null ? null : NullableInt.withValue( getInt( value ) );
    }

    public @Override String toString()
    {
        return SchemaFormat.formatInt( getValue() );
    }

    /**
     * The only place value_ is set, so an instance's int never changes after creation.
     */
    private static UnsignedShort create( int value )
    {
        UnsignedShort x = new UnsignedShort();
        x.value_ = value;
        return x;
    }

    private int value_ = 0;
}
