/*
 * A map from string keys to string values, stored in MapBase's untyped map with both keys and
 * values wrapped as StringValue. Lookups therefore rely on StringValue's text-based equals and
 * hashCode. Reads unwrap with StringValue.getString. keys, values and entries copy the contents
 * into new StringList or StringMap_EntryList objects.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class StringMap extends MapBase
{
    public static final StringMap empty = new StringMap( Integer.MIN_VALUE );

    public StringMap()
    {
        this( 16 );
    }

    public StringMap( int capacity )
    {
        super( capacity );
    }

    public boolean delete( String key )
    {
        return getUntypedMap().delete( StringValue.of( key ) );
    }

    public StringMap_EntryList entries()
    {
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        // Each entry takes two slots, so the list gets half the pair count: 3 entries give n = 6
        // and a capacity of 3.
        StringMap_EntryList list = new StringMap_EntryList( n / 2 );

        // Entries come as alternating key and value items.
        for( int i = 0; i < n; i += 2 )
        {
            Object key = pairs.get( i );
            Object value = pairs.get( i + 1 );
            // createEntry takes the value first and the key second, matching the argument order
            // here.
            StringMap_Entry entry = createEntry( StringValue.getString( value ), StringValue.getString( key ) );
            list.add( entry );
        }

        return list;
    }

    public String get( String key )
    {
        // Returns null when the key is absent instead of throwing; getRequired is the variant that
        // delegates to the untyped getRequired.
        Object value = getUntypedMap().get( StringValue.of( key ) );
        return value != null ? StringValue.getString( value ) : null;
    }

    public String getRequired( String key )
    {
        return StringValue.getString( getUntypedMap().getRequired( StringValue.of( key ) ) );
    }

    public boolean has( String key )
    {
        return getUntypedMap().has( StringValue.of( key ) );
    }

    public StringMap inverse()
    {
        return Map_invert_StringMap_StringMap.call( this );
    }

    public StringList keys()
    {
        // The list is sized to size() up front and then filled by copyKeysTo; values does the same
        // with copyValuesTo.
        StringList result = new StringList( size() );
        getUntypedMap().copyKeysTo( result.getUntypedList() );
        return result;
    }

    public StringMap set( String key, String value )
    {
        getUntypedMap().set( StringValue.of( key ), StringValue.of( value ) );
        return this;
    }

    public StringList values()
    {
        StringList result = new StringList( size() );
        getUntypedMap().copyValuesTo( result.getUntypedList() );
        return result;
    }

    private static StringMap_Entry createEntry( String value, String key )
    {
        StringMap_Entry x = new StringMap_Entry();
        x.setValue( value );
        x.setKey( key );
        return x;
    }

}
