/*
 * A growable byte array whose logical length (my_offset) is kept apart from the backing array's
 * capacity. add, append and setRange extend the length, and setLength reallocates to twice the
 * requested length once it reaches capacity. get, set and the 16- and 32-bit big- and
 * little-endian accessors work on raw positions, and toBinary or getRange extract the bytes.
 */
package com.sap.xscript.core;

public class ByteBuffer
{
    /**
     * Wraps the array with length 0, so its existing contents count only after setLength raises
     * the length.
     */
    static public ByteBuffer withArray(byte[] buffer)
    {
        return new ByteBuffer(buffer);
    }

    private ByteBuffer(byte[] buffer)
    {
        my_buffer = buffer;
        my_capacity = buffer.length;
        my_offset = 0;
    }

    /**
     * Returns the live backing array, which may be longer than getLength(); once setLength grows
     * storage, a reference returned earlier no longer sees writes.
     */
    public byte[] internalArray()
    {
        return my_buffer;
    }

    public ByteBuffer()
    {
        this(16);
    }

    public ByteBuffer(int capacity)
    {
        my_buffer = new byte[capacity];
        my_capacity = capacity;
        my_offset = 0;
    }

    /**
     * When full, setLength(i+1) both grows storage and advances the length, so only the store is
     * left; otherwise the length is bumped here.
     */
    public void add(byte value)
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
     * Null appends the four bytes of "null"; otherwise the length is raised first so the loop
     * copies into storage that is already big enough.
     */
    public void append(byte[] value)
    {
        if( value == null )
        {
            add( (byte)'n' );
            add( (byte)'u' );
            add( (byte)'l' );
            add( (byte)'l' );
        }
        else
        {
            int i = my_offset;
            int n = value.length;
            setLength( i+n );
            byte[] buf = my_buffer;
            for(int j=0; j<n; j++)
                buf[i+j] = value[j];
        }
    }

    /**
     * Resets only the length; capacity and old bytes stay in the array.
     */
    public void clear()
    {
        my_offset = 0;
    }

    public byte get(int index)
    {
        return my_buffer[index];
    }

    public byte[] getArray()
    {
        return my_buffer;
    }

    /**
     * Masking after the shift removes byte sign extension: bytes 0x12 and 0xFF give b1=0x1200 and
     * b0=0xFF, so the result is 0x12FF.
     */
    public short getInt16BE(int index)
    {
        int b1 = get(index  ) << 8 & 0xff00;
        int b0 = get(index+1)      & 0x00ff;
        return (short)(b1 | b0);
    }

    public short getInt16LE(int index)
    {
        int b1 = get(index+1) << 8 & 0xff00;
        int b0 = get(index  )      & 0x00ff;
        return (short)(b1 | b0);
    }

    public int getInt32BE(int index)
    {
        int b3 = get(index  ) << 24 & 0xff000000;
        int b2 = get(index+1) << 16 & 0x00ff0000;
        int b1 = get(index+2) << 8  & 0x0000ff00;
        int b0 = get(index+3)       & 0x000000ff;
        return b3 | b2 | b1 | b0;
    }

    public int getInt32LE(int index)
    {
        int b3 = get(index+3) << 24 & 0xff000000;
        int b2 = get(index+2) << 16 & 0x00ff0000;
        int b1 = get(index+1) << 8  & 0x0000ff00;
        int b0 = get(index  )       & 0x000000ff;
        return b3 | b2 | b1 | b0;
    }

    public int getLength()
    {
        return my_offset;
    }

    public byte[] getRange(int start, int end)
    {
        return start==end ? BinaryConstant.empty : BinaryFunction.slice(my_buffer, start, end);
    }

    /**
     * Swaps i with n-i-1 for i below n/2; length 5 swaps (0,4) and (1,3) and leaves index 2.
     */
    public void reverse()
    {
        int n = getLength();
        int m = n/2;
        for(int i=0; i<m; i++)
        {
            int k = n-i-1;
            byte t = get(i);
            set(i, get(k));
            set(k, t);
        }
    }

    /**
     * The index is checked only against the backing array, not against getLength().
     */
    public void set(int index, byte value)
    {
        my_buffer[index] = value;
    }

    /**
     * & 0xff keeps one byte of the sign-extended shift; 0x1234 stores 0x12 at i and 0x34 at i+1.
     */
    public void setInt16BE(int i, short value)
    {
        set(i  , (byte)((value >>>  8) & 0xff) );
        set(i+1, (byte)( value         & 0xff) );
    }

    public void setInt16LE(int i, short value)
    {
        set(i+1, (byte)((value >>>  8) & 0xff) );
        set(i  , (byte)( value         & 0xff) );
    }

    public void setInt32BE(int i, int value)
    {
        set(i  , (byte)((value >>> 24) & 0xff) );
        set(i+1, (byte)((value >>> 16) & 0xff) );
        set(i+2, (byte)((value >>>  8) & 0xff) );
        set(i+3, (byte)( value         & 0xff) );
    }

    public void setInt32LE(int i, int value)
    {
        set(i+3, (byte)((value >>> 24) & 0xff) );
        set(i+2, (byte)((value >>> 16) & 0xff) );
        set(i+1, (byte)((value >>>  8) & 0xff) );
        set(i  , (byte)( value         & 0xff) );
    }

    /**
     * Grows when len equals or passes capacity, to len*2, copying only the first my_offset bytes;
     * the length is set to len even when it shrinks.
     */
    public void setLength(int len)
    {
        if( len >= my_capacity )
        {
            int cap = len*2;
            byte[] buf = new byte[cap];
            System.arraycopy(my_buffer, 0, buf, 0, my_offset);
            my_buffer = buf;
            my_capacity = cap;
        }
        my_offset = len;
    }

    /**
     * The length grows only if start plus value's length passes it; bytes between the old length
     * and start keep whatever the array already held.
     */
    public void setRange(int start, byte[] value)
    {
        int len = getLength();
        len = IntMath.max( len, start + value.length );
        if( len > getLength() )
            setLength( len );

        byte[] buf = my_buffer;
        int n = value.length;
        for(int i=0; i<n; i++)
            buf[start+i] = value[i];
    }

    public byte[] toBinary()
    {
        return getRange(0, my_offset);
    }

    private byte[] my_buffer;
    private int my_offset;
    private int my_capacity;
}
