/*
 * Wraps one byte as a DataValue. of and ofNullable create a new instance on each call, and equals,
 * compare and hashCode work on the wrapped value, so two instances holding the same byte match.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableByte;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

public class ByteValue extends DataValue
{
	private ByteValue()
	{}

	public static int compare(ByteValue x, ByteValue y)
	{
		byte a = x.getValue(), b = y.getValue();
		// Order is signed: (byte)200 is -56, so it compares below 1.
		return((a == b) ? (0) : ((a < b) ? (-1) : (1)));
	}

	public static boolean equal(ByteValue x, ByteValue y)
	{
		// Two nulls are equal; one null and one value are not.
		return((x != null) && (y != null) ? (x.getValue() == y.getValue()) : ((x == null) == (y == null)));
	}

	@Override
	public boolean equals(Object value)
	{
		return((value instanceof ByteValue) ? (getByte(value) == getValue()) : (false));
	}
	
	public static byte getByte(Object value)
	{
		if (!(value instanceof ByteValue))
		{
			// Any non-ByteValue argument, null included, fails the instanceof test and throws.
			throw(CastException.cannotCast(value, "byte"));
		}
		ByteValue byteValue = (ByteValue)value;
		return(byteValue.getValue());
	}

	@Override
	public DataType getDataType()
	{
		return(DataType.forCode(5));
	}
	
	public byte getValue()
	{
		return(value_);
	}
	
	@Override
	public int hashCode()
	{
		// The hash is taken from the formatted text, so equal bytes give equal hashes.
		return(PearsonHashing.hashString(toString()));
	}
	
	public static ByteValue of(byte value)
	{
		return(create(value));
	}
	
	public static ByteValue ofNullable(Byte value)
	{
		return((value == null) ? (null) : (create(NullableByte.getValue(value))));
	}
	
	public static Byte toNullable(Object value)
	{
		return((value == null) ? (null) : (NullableByte.withValue(getByte(value))));
	}
	
	@Override
	public String toString()
	{
		return(SchemaFormat.formatByte(getValue()));
	}

	private byte value_ = (byte)(0);
	
	private static ByteValue create(byte value)
	{
		ByteValue x = new ByteValue();
		x.value_ = value;
		return(x);
	}
}
