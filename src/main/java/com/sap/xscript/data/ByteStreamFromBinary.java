/*
 * Reads bytes from a caller's array between a start offset and an end index. The array is kept by
 * reference, not copied, and undoRead steps the position back one byte.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.ByteFunction;
import com.sap.xscript.core.Ignore;

class ByteStreamFromBinary extends ByteStream
{
	private ByteStreamFromBinary()
	{}
	
	public static ByteStream getInstance(byte[] data, int offset, int length)
	{
		// my_length is used as the end index when reading
		return(create(offset, data, offset + length));
	}
	
	@Override
	public int readByte()
	{
		if (my_offset < my_length)
		{
			// The byte is returned through ByteFunction.toUnsigned and the position advances. Once
			// the end index is reached, the method returns -1.
			return(ByteFunction.toUnsigned(my_binary[my_offset++]));
		}
		return(-1);
	}
	
	@Override
	public void undoRead(byte data)
	{
		Ignore.valueOf_byte(data);
		// Stepping back stops at index 0.
		my_offset = (my_offset == 0) ? (0) : (my_offset - 1);
	}
	
	private byte[] my_binary = new byte[0];
	
	private int my_length = 0;
	
	private int my_offset = 0;
	
	private static ByteStreamFromBinary create(int offset, byte[] data, int length)
	{
		ByteStreamFromBinary x = new ByteStreamFromBinary();
		x.my_offset = offset;
		x.my_binary = data;
		x.my_length = length;
		return(x);
	}
}
