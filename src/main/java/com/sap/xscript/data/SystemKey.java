/*
 * Describes a system key made of two parts. Two PropertyInfo definitions give each part a name, a
 * data type and a quoted column name, and build, part1 and part2 pack the parts into one long and
 * take them apart again.
 */
package com.sap.xscript.data;

abstract class SystemKey
{
    /**
     * Both definitions are built once when the class loads; the column text carries its own double
     * quotes.
     */
    public static final PropertyInfo part1Property = create( "systemKey1", DataType.forCode( 7 ), "\"systemKey1\"" );
    public static final PropertyInfo part2Property = create( "systemKey2", DataType.forCode( 6 ), "\"systemKey2\"" );

    private static PropertyInfo create( String name, DataType type, String column )
    {
        PropertyInfo x = new PropertyInfo();
        x.setName( name );
        x.setType( type );
        x.setColumn( column );
        return x;
    }


    // Packs both parts into one value: sk1 in the upper bits, sk2 in the lower 16 bits.
    public static long build( int sk1, short sk2 )
    {
        // Example: sk1 = 3 and sk2 = 5 give 3 * 65536 + 5 = 196613. The cast to long happens
        // before the multiplication, so large sk1 values do not overflow int.
        return (long)sk1 * 0x10000 + sk2;
    }

    public static int part1( long sk )
    {
        // Integer division recovers the first part: 196613 / 65536 = 3.
        return (int)( sk / 0x10000 );
    }

    public static short part2( long sk )
    {
        // The remainder holds the second part: 196613 % 65536 = 5.
        return (short)( sk % 0x10000 );
    }
}
