package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.DecimalOperator;
import com.sap.xscript.core.NullableDecimal;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

import java.math.BigDecimal;

/** Wraps decimal values. */
public class DecimalValue extends DataValue {

	/**
	 * This zero is only a placeholder; every instance receives its value in _new1.
	 */
	private BigDecimal value_ = new BigDecimal("0");

	private DecimalValue()
	{
	}

	/** Imposes a total order on DecimalValue values. Returns zero if x and y are equal, a negative integer if 
	x is less than y, and a positive integer if x is greater than y. */
	public static int compare(DecimalValue x, DecimalValue y)
	{
		int result = 0;
		BigDecimal value1 = x.getValue();
		BigDecimal value2 = y.getValue();
		// Only -1, 0 or 1 is returned. Equality uses DecimalOperator.equal, the same test equals
		// uses.
		if (DecimalOperator.equal(value1, value2))
			result = 0;
		else
			result = DecimalOperator.lessThan(value1, value2) ? -1 : 1;

		return result;
	}

	/** Returns true if x and y are equal. This is like x.equals(y) but also works for null values. */
	public static boolean equal(DecimalValue left, DecimalValue right)
	{
		boolean result = true;
		// Two nulls are equal; a null and a non-null are not.
		if (left == null || right == null)
			result = (left == null) == (right == null);
		else
			result = DecimalOperator.equal(left.getValue(), right.getValue());

		return result;
	}

	/** Indicates whether some other object is &quot;equal to&quot; this DecimalValue instance. The result is true only if
	the object passed as argument is a DecimalValue with the same decimal value as this DecimalValue instance. */
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj instanceof DecimalValue)
			result = DecimalOperator.equal(getDecimal(obj), getValue());
	
		return result;
	}

	/** Returns corresponding constant DataType value. */
	@Override
	public DataType getDataType()
	{return DataType.forCode(10);}

	/** Returns the value of provided data as decimal value or throws CastException if type is incompatible. */
	public static BigDecimal getDecimal(Object data)
	{
		// A null argument also fails instanceof, so null throws CastException instead of returning
		// null.
		if (!(data instanceof DecimalValue))
			throw CastException.cannotCast(data, "decimal");

		DecimalValue value = (DecimalValue) data;
		BigDecimal result = value.getValue();

		return result;
	}

	/** Returns the decimal value as a primitive type. This method is for internal use only. */
	public BigDecimal getValue()
	{return value_;}

	/** Returns a Pearson hash value. */
	public int hashCode()
	{
		// Equal values must hash alike, but DecimalOperator.equal ignores the scale (1.0 equals
		// 1.00) while the text keeps it, so the trailing zeros are stripped before hashing.
		int result = PearsonHashing.hashString(SchemaFormat.formatDecimal(getValue().stripTrailingZeros()));

		return result;
	}

	/** Returns a new object value, which wraps the given value. The given primitive decimal value must not be null. 

To create null values always use {@linkplain #ofNullable(BigDecimal)} instead. */
	public static DecimalValue of(BigDecimal value)
	{return _new1(value);}

	/** Returns a new object value, which wraps the given value. When the given primitive decimal value is null, the result is null. 
*/
	public static DecimalValue ofNullable(BigDecimal value)
	{
		// Null maps to null, not to a wrapper around null as of() would create.
		DecimalValue result = value == null ? null : _new1(NullableDecimal.getValue(value));

		return result;
	}

	/** Returns the decimal value or null if the given value is null. This method is for internal use only. */
	public static BigDecimal toNullable(Object value)
	{
		// Null gives null; any other argument that is not a DecimalValue throws CastException in
		// getDecimal.
		BigDecimal result = value == null ? null : NullableDecimal.withValue(getDecimal(value));

		return result;
	}

	/** Returns the corresponding string value as used in XML Schema. */
	public String toString()
	{
		String result = SchemaFormat.formatDecimal(getValue());

		return result;
	}

/* Hidden constructor */

	private static DecimalValue _new1(BigDecimal value)
	{
		DecimalValue x = new DecimalValue();
		x.value_ = value;
		return x;
	}
}
