/*
 * A set of strings kept in SetBase's untyped set as StringValue wrappers, so membership tests use
 * StringValue's text equality and hash. values copies the members into a new StringList sized to
 * the set.
 */
package com.sap.xscript.data;

public class StringSet extends SetBase
{
    public static final StringSet empty = new StringSet( Integer.MIN_VALUE );

    public StringSet()
    {
        this( 16 );
    }

    public StringSet( int capacity )
    {
        super( capacity );
    }

    public StringSet add( String value )
    {
        // StringValue.of throws on null, so null cannot be added, deleted or tested.
        getUntypedSet().add( StringValue.of( value ) );
        return this;
    }

    public boolean delete( String value )
    {
        return getUntypedSet().delete( StringValue.of( value ) );
    }

    public boolean has( String value )
    {
        return getUntypedSet().has( StringValue.of( value ) );
    }

    public StringList values()
    {
        StringList result = new StringList( size() );
        getUntypedSet().copyValuesTo( result.getUntypedList() );
        return result;
    }

}
