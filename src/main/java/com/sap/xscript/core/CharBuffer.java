/*
 * A growable char array using the same scheme as ByteBuffer: a logical length separate from
 * capacity, with setLength allocating twice the requested length on growth. Instance methods
 * append, index and extract text. The static append2 to append9 join nullable strings by sizing
 * one buffer from their summed lengths and returning its toString().
 */
package com.sap.xscript.core;

public class CharBuffer
{
    static public CharBuffer withArray(char[] buffer)
    {
        return new CharBuffer(buffer);
    }

    /**
     * Wraps the array with length 0; earlier contents count only after setLength raises the
     * length.
     */
    private CharBuffer(char[] buffer)
    {
        my_buffer = buffer;
        my_capacity = buffer.length;
        my_offset = 0;
    }

    public CharBuffer()
    {
        this(16);
    }

    public CharBuffer(int capacity)
    {
        my_buffer = new char[capacity];
        my_capacity = capacity;
        my_offset = 0;
    }

    /**
     * When full, setLength(i+1) grows storage and advances the length together, so only the store
     * remains; otherwise the length is bumped here.
     */
    public void add(char value)
    {
        int i = my_offset;
        if( i >= my_capacity )
        {
            setLength( i+1 );
            my_buffer[i] = value;
        }
        else
        {
            my_buffer[i] = value;
            my_offset = i+1;
        }
    }

    /**
     * Null recurses once with the literal "null", adding four characters; other strings are copied
     * after the length has been extended.
     */
    public void append(String value)
    {
        if( value == null )
            append( "null" );
        else
        {
            int i = my_offset;
            int n = value.length();
            setLength( i+n );
            char[] buf = my_buffer;
            for( int j=0; j<n; j++)
                buf[i+j] = value.charAt(j);
        }
    }

    /**
     * Sizes the buffer from the lengths NullableString reports, with 0 as the default for null,
     * then appends both, so a null argument still becomes "null"; append2("ab","cde") sizes 5 and
     * returns "abcde".
     */
    static public String append2(String x1, String x2)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        return b.toString();
    }

    /**
     * Same size-then-append pattern as append2; append4 to append9 repeat it for up to nine
     * arguments.
     */
    static public String append3(String x1, String x2, String x3)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        return b.toString();
    }

    static public String append4(String x1, String x2, String x3, String x4)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        n += NullableString.lengthWithDefault( x4, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        b.append(x4);
        return b.toString();
    }

    static public String append5(String x1, String x2, String x3, String x4, String x5)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        n += NullableString.lengthWithDefault( x4, 0 );
        n += NullableString.lengthWithDefault( x5, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        b.append(x4);
        b.append(x5);
        return b.toString();
    }

    static public String append6(String x1, String x2, String x3, String x4, String x5, String x6)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        n += NullableString.lengthWithDefault( x4, 0 );
        n += NullableString.lengthWithDefault( x5, 0 );
        n += NullableString.lengthWithDefault( x6, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        b.append(x4);
        b.append(x5);
        b.append(x6);
        return b.toString();
    }

    static public String append7(String x1, String x2, String x3, String x4, String x5, String x6, String x7)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        n += NullableString.lengthWithDefault( x4, 0 );
        n += NullableString.lengthWithDefault( x5, 0 );
        n += NullableString.lengthWithDefault( x6, 0 );
        n += NullableString.lengthWithDefault( x7, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        b.append(x4);
        b.append(x5);
        b.append(x6);
        b.append(x7);
        return b.toString();
    }

    static public String append8(String x1, String x2, String x3, String x4, String x5, String x6, String x7, String x8)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        n += NullableString.lengthWithDefault( x4, 0 );
        n += NullableString.lengthWithDefault( x5, 0 );
        n += NullableString.lengthWithDefault( x6, 0 );
        n += NullableString.lengthWithDefault( x7, 0 );
        n += NullableString.lengthWithDefault( x8, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        b.append(x4);
        b.append(x5);
        b.append(x6);
        b.append(x7);
        b.append(x8);
        return b.toString();
    }

    static public String append9(String x1, String x2, String x3, String x4, String x5, String x6, String x7, String x8, String x9)
    {
        int n = 0;
        n += NullableString.lengthWithDefault( x1, 0 );
        n += NullableString.lengthWithDefault( x2, 0 );
        n += NullableString.lengthWithDefault( x3, 0 );
        n += NullableString.lengthWithDefault( x4, 0 );
        n += NullableString.lengthWithDefault( x5, 0 );
        n += NullableString.lengthWithDefault( x6, 0 );
        n += NullableString.lengthWithDefault( x7, 0 );
        n += NullableString.lengthWithDefault( x8, 0 );
        n += NullableString.lengthWithDefault( x9, 0 );
        CharBuffer b = new CharBuffer( n );
        b.append(x1);
        b.append(x2);
        b.append(x3);
        b.append(x4);
        b.append(x5);
        b.append(x6);
        b.append(x7);
        b.append(x8);
        b.append(x9);
        return b.toString();
    }

    /**
     * Only the length is reset; capacity and old characters remain.
     */
    public void clear()
    {
        my_offset = 0;
    }

    public char get(int index)
    {
        return my_buffer[index];
    }

    public int getLength()
    {
        return my_offset;
    }

    /**
     * An empty range gives "", and one char with code at most 255 is taken from
     * StringCache.CHAR_VALUES at that code instead of building a new String; range (3,4) over 'A'
     * reads entry 65.
     */
    public String getRange(int start, int end)
    {
        String s;
        if( start==end )
            s = "";
        else if( start+1==end && my_buffer[start]<=255 )
            s = StringCache.CHAR_VALUES[my_buffer[start]];
        else
            s = new String(my_buffer, start, end-start);
        return s;
    }

    /**
     * Swaps i with n-i-1 for i below n/2; "abcd" becomes "dcba" after two swaps.
     */
    public void reverse()
    {
        int n = getLength();
        int m = n/2;
        for(int i=0; i<m; i++)
        {
            int k = n-i-1;
            char t = get(i);
            set(i, get(k));
            set(k, t);
        }
    }

    public void set(int index, char value)
    {
        my_buffer[index] = value;
    }

    /**
     * Grows when len equals or passes capacity, to len*2, copying only the first my_offset chars;
     * the length is set to len even when it shrinks.
     */
    public void setLength(int len)
    {
        if( len >= my_capacity )
        {
            int cap = len*2;
            char[] buf = new char[cap];
            System.arraycopy(my_buffer, 0, buf, 0, my_offset);
            my_buffer = buf;
            my_capacity = cap;
        }
        my_offset = len;
    }

    /**
     * The length grows only if start plus value's length passes it; chars between the old length
     * and start keep what the array already held.
     */
    public void setRange(int start, String value)
    {
        int len = getLength();
        len = IntMath.max( len, start + value.length() );
        if( len > getLength() )
            setLength( len );

        char[] buf = my_buffer;
        int n = value.length();
        for(int i=0; i<n; i++)
            buf[start+i] = value.charAt(i);
    }

    /**
     * Covers only the logical length, not the whole backing array.
     */
    @Override
    public String toString()
    {
        return getRange(0, my_offset);
    }

    private char[] my_buffer;
    private int my_offset;
    private int my_capacity;
}
