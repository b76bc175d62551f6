package com.sap.xscript.data;

import java.io.InputStream;

/**
 * A java.io input stream over a ByteStream; closing it closes the byte stream.
 */
class InputFromByteStream extends InputStream
{
	private final ByteStream my_stream;

	public InputFromByteStream(ByteStream stream)
	{
		my_stream = stream;
	}

	@Override
	public void close()
	{
		my_stream.close();
	}

	/**
	 * ByteStream.readByte already gives 0 to 255, or -1 at the end.
	 */
	@Override
	public int read()
	{
		return(my_stream.readByte());
	}
}
