/*
 * A growable list of strings that stores each item as a StringValue in the untyped list held by
 * ListBase. Typed methods wrap strings with StringValue.of on the way in and unwrap them with
 * StringValue.getString on the way out. add, reverse, sort and sortIgnoreCase change this list and
 * return it for chaining, while copy, slice, dropEmpty and trimAll build new lists. The static
 * split and lines methods turn text into a list. join, joinLines and concat turn a list back into
 * text, sizing the CharBuffer from a first pass over the items.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.StringComparer;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class StringList extends ListBase implements Iterable<String>
{
    /**
     * One instance is shared by every caller, so adding to it changes what every other user of
     * StringList.empty sees.
     */
    public static final StringList empty = new StringList( Integer.MIN_VALUE );

    public StringList()
    {
        this( 4 );
    }

    public StringList( int capacity )
    {
        super( capacity );
    }

    /**
     * StringValue.of throws a UsageException on null, so a null item never enters the list;
     * returning this allows chained calls.
     */
    public StringList add( String item )
    {
        getUntypedList().add( StringValue.of( item ) );
        return this;
    }

    /**
     * Appends the other list's already wrapped items directly, with no unwrapping or rewrapping.
     */
    public StringList addAll( StringList list )
    {
        getUntypedList().addAll( list.getUntypedList() );
        return this;
    }

    public String concat()
    {
        // Two passes are made: the first sums item lengths so the buffer is created at its final
        // size, and the second appends. For ["ab","c"] the capacity is 3 and the result is "abc";
        // an empty list gives an empty string.
        int n = length();
        int total = 0;

        for( int i = 0; i < n; i++ )
        {
            String item = get( i );
            total += item.length();
        }

        CharBuffer buffer = new CharBuffer( total );

        for( int i = 0; i < n; i++ )
        {
            String item = get( i );
            buffer.append( item );
        }

        return buffer.toString();
    }

    public StringList copy()
    {
        // Returns a new list built by slice rather than this, so adding or removing items
        // afterwards affects only one of the two lists.
        return slice( 0 );
    }

    public StringList dropEmpty()
    {
        // Keeps every item whose length is not zero, in order; whitespace-only items stay, and the
        // source list is not changed.
        StringList result = new StringList();
        int item_count = length();

        for( int item_index = 0; item_index < item_count; item_index++ )
        {
            String item = get( item_index );

            if( item.length() != 0 )
            {
                result.add( item );
            }
        }

        return result;
    }

    public String first()
    {
        return StringValue.getString( getUntypedList().first() );
    }

    public String get( int index )
    {
        // Throws a CastException if the slot holds anything other than a StringValue.
        return StringValue.getString( getUntypedList().get( index ) );
    }

    public boolean includes( String item )
    {
        return indexOf( item ) != -1;
    }

    public int indexOf( String item )
    {
        return indexOf( item, 0 );
    }

    public int indexOf( String item, int start )
    {
        // The item is wrapped in a new StringValue for the search, so matching depends on
        // StringValue.equals comparing text, not identity.
        return getUntypedList().indexOf( StringValue.of( item ), start );
    }

    public void insert( int index, String item )
    {
        getUntypedList().insert( index, StringValue.of( item ) );
    }

    public void insertAll( int index, StringList list )
    {
        getUntypedList().insertAll( index, list.getUntypedList() );
    }

    public @Override Iterator<String> iterator()
    {
        return toGeneric().iterator();
    }

    public String join( String separator )
    {
        // For ["x","yz"] and ", " the capacity is 3 + 1 * 2 = 5 and the result is "x, yz";
        // separator length is counted only when there are at least two items.
        int n = length();
        int total = 0;

        for( int i = 0; i < n; i++ )
        {
            String item = get( i );
            total += item.length();
        }

        if( n > 1 )
        {
            total += ( n - 1 ) * separator.length();
        }

        CharBuffer buffer = new CharBuffer( total );

        for( int i = 0; i < n; i++ )
        {
            String item = get( i );
            if( i > 0 )
            {
                buffer.append( separator );
            }

            buffer.append( item );
        }

        return buffer.toString();
    }

    public String joinLines()
    {
        // Ends the joined text with one more newline unless the list is empty, so ["a","b"] gives
        // "a\nb\n" and an empty list gives an empty string, the form that lines splits apart
        // again.
        String result = join( "\n" );
        boolean beginNewLine;

        if( length() == 0 )
        {
            beginNewLine = false;
        }
        else
        {
            beginNewLine = true;
        }

        if( beginNewLine )
        {
            result = CharBuffer.append2( result, "\n" );
        }

        return result;
    }

    public String last()
    {
        return StringValue.getString( getUntypedList().last() );
    }

    public int lastIndexOf( String item )
    {
        // Integer.MAX_VALUE as start asks for the search to begin from the highest possible
        // position.
        return lastIndexOf( item, Integer.MAX_VALUE );
    }

    public int lastIndexOf( String item, int start )
    {
        return getUntypedList().lastIndexOf( StringValue.of( item ), start );
    }

    public static StringList lines( String text )
    {
        // CRLF becomes LF and a trailing newline is ensured, so split always yields a final empty
        // item, which the assertion checks and pop removes. "a\r\nb" becomes "a\nb\n", splits to
        // ["a","b",""] and returns ["a","b"]; an empty text becomes "\n" and returns [""].
        String value = StringFunction.replaceAll( text, "\r\n", "\n" );

        if( !StringFunction.endsWith( value, "\n" ) )
        {
            value = CharBuffer.append2( value, "\n" );
        }

        StringList result = StringList.split( value, "\n" );
        Assert.isTrue( result.last().length() == 0, "BasicLists.xs:250:9" );
        Ignore.valueOf_string( result.pop() );
        return result;
    }

    public String pop()
    {
        return StringValue.getString( getUntypedList().pop() );
    }

    public int push( String item )
    {
        return getUntypedList().push( StringValue.of( item ) );
    }

    public StringList reverse()
    {
        // Reverses in place and returns this, not a copy.
        getUntypedList().reverse();
        return this;
    }

    public void set( int index, String item )
    {
        getUntypedList().set( index, StringValue.of( item ) );
    }

    public static StringList share( List<String> list )
    {
        // Wraps the Java list in GenericList.OfString and converts it to an untyped list, so the
        // ListBase overload does the copying.
        return share( new GenericList.OfString( list ).toAnyList() );
    }

    public static StringList share( ListBase list )
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        // Only StringValue items are copied into a list sized for all n source items; any other
        // item is left out and sets replace.
        StringList result = new StringList( n );
        boolean replace = false;

        for( int i = 0; i < n; i++ )
        {
            Object item = items.get( i );

            if( item instanceof StringValue )
            {
                String string = StringValue.getString( item );
                result.add( string );
            }
            else
            {
                replace = true;
            }
        }

        // shareWith runs only after the copy is complete, with replace telling whether any source
        // item was dropped.
        result.shareWith( list, replace );
        return result;
    }

    public String shift()
    {
        return StringValue.getString( getUntypedList().shift() );
    }

    public StringList slice( int start )
    {
        return slice( start, Integer.MAX_VALUE );
    }

    public StringList slice( int startIndex, int endIndex )
    {
        UntypedList list = getUntypedList();
        // startRange and endRange turn the requested indices into bounds on this list before
        // addRange copies that range; the result is sized end - start.
        int start = list.startRange( startIndex );
        int end = list.endRange( endIndex );
        StringList result = new StringList( end - start );
        result.getUntypedList().addRange( list, start, end );
        return result;
    }

    public StringList sort()
    {
        // Sorts in place by the untyped list's own ordering; sortIgnoreCase uses
        // StringComparer.ignoreCase through sortWith instead.
        getUntypedList().sort();
        return this;
    }

    public StringList sortIgnoreCase()
    {
        sortWith( StringComparer.ignoreCase );
        return this;
    }

    public static StringList split( String value, String separator )
    {
        return split( value, separator, Integer.MAX_VALUE );
    }

    public static StringList split( String value, String separator, int limit )
    {
        // limit caps the item count: the loop makes at most limit - 1 cuts, and the rest of the
        // text becomes the last item. With "," and limit 2, "a,b,c" gives ["a","b,c"]. With no
        // limit, "a,,b" gives ["a","","b"], and an empty value gives an empty list.
        StringList result = new StringList();

        int startPos = 0;
        int n = 0;
        while( n + 1 < limit )
        {
            // An empty separator cuts after each character: for "abc" the loop yields "a" and "b",
            // and the leftover "c" is added after it.
            int foundPos = ( separator.length() == 0 ) ? ( ( startPos + 1 < value.length() ) ? startPos + 1 : -1 ) :
                StringFunction.indexOf( value, separator, startPos );

            if( foundPos == -1 )
            {
                break;
            }

            String item = StringFunction.slice( value, startPos, foundPos );
            result.add( item );

            // Stepping past the whole separator keeps a multi-character separator out of the next
            // item.
            startPos = foundPos + separator.length();
            n++;

            // A separator at the very end yields a final empty item.
            if( startPos == value.length() && n < limit )
            {
                result.add( "" );
                return result;
            }
        }

        // The tail is added only when text remains; a trailing separator is handled inside the
        // loop, so "a,b," ends as ["a","b",""].
        if( startPos < value.length() )
        {
            String item = StringFunction.slice( value, startPos, value.length() );
            result.add( item );
        }

        return result;
    }

    public List<String> toGeneric()
    {
        // iterator goes through this GenericList.OfString wrapper.
        return new GenericList.OfString( this );
    }

    public StringList trimAll()
    {
        // Returns a new list with each item passed through StringFunction.trim; empty results are
        // kept, and dropEmpty can remove them.
        StringList result = new StringList();
        int item_count = length();

        for( int item_index = 0; item_index < item_count; item_index++ )
        {
            String item = get( item_index );
            result.add( StringFunction.trim( item ) );
        }

        return result;
    }

    public int unshift( String item )
    {
        return getUntypedList().unshift( StringValue.of( item ) );
    }

}
