/*
 * Collects every written byte in its own ByteBuffer, which getBuffer exposes.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.ByteBuffer;

public class ByteStreamToBuffer extends ByteStream
{
	public ByteBuffer getBuffer()
	{
		return(buffer_);
	}
	
	@Override
	public void writeBinary(byte[] data)
	{
		writeBinary(data, 0, Integer.MAX_VALUE);
	}
	
	@Override
	public void writeBinary(byte[] data, int offset)
	{
		writeBinary(data, offset, Integer.MAX_VALUE);
	}
	
	@Override
	public void writeBinary(byte[] data, int offset, int length)
	{
		// A whole-array write (offset 0 and a limit at least the array length) appends the array
		// in one call. Any other range falls back to the byte-by-byte loop in ByteStream.
		if ((offset == 0) && (length >= data.length))
		{
			getBuffer().append(data);
		}
		else
		{
			super.writeBinary(data, offset, length);
		}
	}
	
	@Override
	public void writeByte(byte data)
	{
		getBuffer().add(data);
	}
	
	private ByteBuffer buffer_ = new ByteBuffer();
}
