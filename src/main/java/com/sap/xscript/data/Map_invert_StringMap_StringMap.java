package com.sap.xscript.data;

abstract class Map_invert_StringMap_StringMap
{
    /**
     * A new map from each value to its key. When two keys share a value, the entry seen last wins.
     */
    public static StringMap call( StringMap map )
    {
        StringMap result = new StringMap( map.size() );
        StringMap_EntryList entries = map.entries();
        int n = entries.length();
        for( int i = 0; i < n; i++ )
        {
            StringMap_Entry entry = entries.get( i );
            result.set( entry.getValue(), entry.getKey() );
        }
        return result;
    }
}
