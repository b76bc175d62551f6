/*
 * An immutable wrapper that lets a Java String travel as a DataValue. Instances come only from of
 * or ofNullable through the private create, and value_ is never changed afterwards. Equality and
 * hashing both work on the text, so two wrappers of the same string match in the untyped lists,
 * maps and sets that the string collections build on. The static helpers unwrap objects back to
 * strings and throw a CastException for anything that is not a StringValue.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.core.UsageException;

public class StringValue extends DataValue
{
    private StringValue()
    {
    }

    public static int compare( StringValue x, StringValue y )
    {
        return StringFunction.compareTo( x.getValue(), y.getValue() );
    }

    public static boolean equal( StringValue x, StringValue y )
    {
        // Two nulls count as equal, exactly one null counts as unequal, and two values compare by
        // their text.
        boolean z = true;

        if( x != null && y != null )
        {
            z = StringOperator.equal( x.getValue(), y.getValue() );
        }
        else if( ( x == null ? 1 : 0 ) != ( y == null ? 1 : 0 ) )
        {
            z = false;
        }

        return z;
    }

    public @Override boolean equals( Object value )
    {
        return value instanceof StringValue && StringOperator.equal( getString( value ), getValue() );
    }

    public @Override DataType getDataType()
    {
        return DataType.forCode( 1 );
    }

    public static String getString( Object value )
    {
        if( value instanceof StringValue )
        {
            StringValue stringValue = (StringValue)value;
            return stringValue.getValue();
        }

        throw CastException.cannotCast( value, "string" );
    }

    public String getValue()
    {
        return value_;
    }

    public @Override int hashCode()
    {
        // Hashes the text with PearsonHashing, so equal strings give equal hash codes, consistent
        // with equals.
        return PearsonHashing.hashString( toString() );
    }

    public static StringValue of( String value )
    {
        // of is for required strings and throws a UsageException on null; ofNullable maps null to
        // a null wrapper instead.
        if( value == null )
        {
            throw UsageException.withMessage( "Use StringValue.ofNullable, not StringValue.of, with null values." );
        }

        return create( value );
    }

    public static StringValue ofNullable( String value )
    {
        return value == null ? null : create( NullableString.getValue( value ) );
    }

    public @Override String toJSON()
    {
        return StringFunction.toJSON( getValue() );
    }

    public static String toNullable( Object value )
    {
        // Null stays null; any other object that is not a StringValue still throws from getString.
        return value == null ? null : getString( value );
    }

    public @Override String toString()
    {
        return getValue();
    }

    private static StringValue create( String value )
    {
        StringValue x = new StringValue();
        x.value_ = value;
        return x;
    }

    private String value_ = "";
}
