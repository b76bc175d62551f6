/*
 * Base byte stream whose defaults make a stream neither readable nor writable: readByte and
 * writeByte throw unless a subclass overrides them. Bulk reads go through read, which pulls one
 * byte at a time from readByte until it returns -1. Bulk writes go through write or writeBinary,
 * which push one byte at a time to writeByte. Static factories open streams over a byte array, a
 * file or an InputStream, and copyToFile joins this stream's read loop to a file-writing stream.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.BinaryDefault;
import com.sap.xscript.core.ByteBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.file.DataFileReader;
import com.sap.xscript.file.DataFileWriter;

import java.io.InputStream;

public abstract class ByteStream extends StreamBase
{
	public ByteStream()
	{}
	
	public void copyToFile(String file)
	{
		ByteStream target = toFile(file);
		final int bufferSize = 200;
		ByteBuffer buffer = new ByteBuffer(bufferSize);
		try
		{
			// Each pass reads up to bufferSize bytes into the cleared buffer and writes them. A
			// read of 0 means readByte returned -1 at once, which ends the loop.
			for (;;)
			{
				int n = read(buffer, bufferSize);
				if (n == 0)
				{
					break;
				}
				target.write(buffer);
				buffer.clear();
			}
		}
		finally
		{
			// The target is closed first and this stream second; the nested finally still closes
			// this stream if target.close throws.
			try
			{
				target.close();
			}
			finally
			{
				close();
			}
		}
	}
	
	public static ByteStream fromBinary(byte[] data)
	{
		return(fromBinary(data, 0, Integer.MAX_VALUE));
	}
	
	public static ByteStream fromBinary(byte[] data, int offset)
	{
		return(fromBinary(data, offset, Integer.MAX_VALUE));
	}
	
	public static ByteStream fromBinary(byte[] data, int offset, int limit)
	{
		// Length counts bytes from offset up to the smaller of limit and data.length, never below
		// 0. Example: with 10 bytes, offset 3 and limit MAX, length is 10 - 3 = 7; with offset 12
		// it is -2, clamped to 0.
		int length = IntMath.max(0, IntMath.min(limit, data.length) - offset);
		return(ByteStreamFromBinary.getInstance(data, offset, length));
	}
	
	public static ByteStream fromFile(String file)
	{
		return(DataFileReader.open(file));
	}

	public static ByteStream fromInput(InputStream input)
	{
		return(new ByteStreamFromInput(input));
	}

	@Override
	public DataType getDataType()
	{
		return(DataType.forCode(19));
	}

	public int read(ByteBuffer buffer, int length)
	{
		// The buffer may already hold bytes, so the result is its growth rather than its total
		// length. Example: 5 bytes held and 3 read gives 8 - 5 = 3.
		int m = buffer.getLength();
		for (int i = 0; i < length; ++i)
		{
			int b = readByte();
			// -1 marks the end of input; any other value is cast back to a byte.
			if (b == -1)
			{
				break;
			}
			buffer.add((byte)b);
		}
		int n = buffer.getLength();
		return(n - m);
	}
	
	public byte[] readAndClose()
	{
		byte[] data = readBinary();
		close();
		// readBinary gives null when nothing was read, so this turns that case into an empty
		// array.
		return(BinaryDefault.emptyIfNull(data));
	}
	
	public byte[] readBinary()
	{
		return(readBinary(Integer.MAX_VALUE));
	}
	
	public byte[] readBinary(int length)
	{
		// The size argument is capped at 100 instead of taking length directly, which may be
		// Integer.MAX_VALUE.
		ByteBuffer buffer = new ByteBuffer(IntMath.min(100, length));
		Ignore.valueOf_int(read(buffer, length));
		byte[] data = buffer.toBinary();
		// Reading no bytes is reported as null, not as an empty array.
		if (data.length == 0)
		{
			data = null;
		}
		return(data);
	}
	
	public int readByte()
	{
		throw(DataStreamException.withMessage("Stream is write-only."));
	}
	
	public static ByteStream toFile(String file)
	{
		return(DataFileWriter.open(file));
	}
	
	public static InputStream toInput(ByteStream stream)
	{
		return(new InputFromByteStream(stream));
	}
	
	@Override
	public String toString()
	{
		return("{\"@type\":\"CharStream\"}");
	}
	
	public void undoRead(byte data)
	{
		Ignore.valueOf_byte(data);
		throw(DataStreamException.withMessage("Undo not supported."));
	}
	
	public void write(ByteBuffer data)
	{
		write(data, 0, Integer.MAX_VALUE);
	}
	
	public void write(ByteBuffer data, int offset)
	{
		write(data, offset, Integer.MAX_VALUE);
	}
	
	public void write(ByteBuffer data, int offset, int limit)
	{
		// This uses the same clamping as fromBinary: bytes from offset up to min(limit, buffer
		// length), and none when offset is past that.
		int length = IntMath.max(0, IntMath.min(limit, data.getLength()) - offset);
		for (int i = 0; i < length; ++i)
		{
			writeByte(data.get(offset+i));
		}
	}
	
	public void writeBinary(byte[] data)
	{
		writeBinary(data, 0, Integer.MAX_VALUE);
	}
	
	public void writeBinary(byte[] data, int offset)
	{
		writeBinary(data, offset, Integer.MAX_VALUE);
	}
	
	public void writeBinary(byte[] data, int offset, int limit)
	{
		int length = IntMath.max(0, IntMath.min(limit, data.length) - offset);
		for (int i = 0; i < length; ++i)
		{
			writeByte(data[offset+i]);
		}
	}
	
	public void writeByte(byte data)
	{
		Ignore.valueOf_byte(data);
		throw(DataStreamException.withMessage("Stream is read-only."));
	}
	
	public final static ByteStream empty = new EmptyByteStream();
}
