package com.sap.xscript.data;

import com.sap.xscript.core.RuntimeIOException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bytes of a java.io input stream; closing this stream closes the input.
 */
class ByteStreamFromInput extends ByteStream
{
	private final InputStream my_input;

	public ByteStreamFromInput(InputStream input)
	{
		my_input = input;
	}

	@Override
	public void close()
	{
		try
		{
			my_input.close();
		}
		catch (IOException ex)
		{
			throw(DataStreamException.withCause(new RuntimeIOException(ex)));
		}
	}

	/**
	 * Returns 0 to 255, or -1 at the end of the input.
	 */
	@Override
	public int readByte()
	{
		try
		{
			return(my_input.read());
		}
		catch (IOException ex)
		{
			throw(DataStreamException.withCause(new RuntimeIOException(ex)));
		}
	}
}
