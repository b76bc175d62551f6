package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;

/**
ISO duration limited to days, hours, minutes, and seconds. The fractional
part of seconds is kept in nanoseconds.

<p>The general format of the (immutable) value is as follows with
the ASCII characters in [] being literal: [-]P[int D]T[int H][int
M][int.int S] where at least one of the capture is required. */
public class DayTimeDuration extends DataValue {

	/**
	 * Fields are set only in _new1, so a value never changes after creation; of() keeps my_sign at
	 * -1 or 1 and every other part non-negative.
	 */
	private byte my_sign = 0;
	private int my_days = 0;
	private int my_hours = 0;
	private int my_minutes = 0;
	private int my_seconds = 0;
	private int my_nanos = 0;

	private DayTimeDuration()
	{
	}

	/** Imposes a total order on DayTimeDuration values. Returns zero if x and y are equal, a negative integer if 
	x is less than y, and a positive integer if x is greater than y. */
	public static int compare(DayTimeDuration left, DayTimeDuration right)
	{return left.compareTo(right);}

	/** Compares this DayTimeDuration instance to another DayTimeDuration. Returns zero if both represent the
	same time span, a negative integer if this is less than x, and a positive integer if this is greater than x. */
	public int compareTo(DayTimeDuration x)
	{
		// Signs are -1 or 1, so a negative value sorts before every positive one. This includes
		// zero, because of() always gives zero the sign 1.
		int result = my_sign - x.my_sign;
		if (result == 0)
		{
			// Stored parts may exceed their ranges, so both sides are normalized first: PT90M and
			// PT1H30M both become PT1H30M and compare equal.
			DayTimeDuration left = normalize();
			DayTimeDuration right = x.normalize();
			// All parts are non-negative, so these subtractions cannot overflow.
			result = left.my_days - right.my_days;
			if (result == 0)
			{
				result = left.my_hours - right.my_hours;
				if (result == 0)
				{
					result = left.my_minutes - right.my_minutes;
					if (result == 0)
					{
						result = left.my_seconds - right.my_seconds;
						if (result == 0)
							result = left.my_nanos - right.my_nanos;
					}
				}
			}

			// for negative durations a larger magnitude is the smaller value
			if (my_sign == -1)
				result = -result;
		}

		return result;
	}

	/** Returns true if x and y are equal. This is like x.equals(y) but also works for null values. */
	public static boolean equal(DayTimeDuration left, DayTimeDuration right)
	{
		boolean result = true;
		if (left == null || right == null)
			result = (left == null) == (right == null);
		else
			result = left.compareTo(right) == 0;

		return result;
	}

	/** Indicates whether some other object is &quot;equal to&quot; this DayTimeDuration instance. The result is true only if
	the object passed as argument is a DayTimeDuration that represents the same date and time span as this
	DayTimeDuration instance. */
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj instanceof DayTimeDuration)
		{
			DayTimeDuration other = (DayTimeDuration) obj;
			result = compareTo(other) == 0;
		}
	
		return result;
	}

	/** Creates a DayTimeDuration value from string format. This does the same as the &quot;parse&quot; function,
	but is easier to chain. */
	public static DayTimeDuration from(String value)
	{
		DayTimeDuration result = null;
		try
		{result = parse(value);}
		catch (RuntimeException ex)
		{
			// Any RuntimeException from parse is rethrown as a ConversionException carrying it as
			// cause.
			throw ConversionException.withCause(ex);
		}

		return result;
	}

	/** Returns corresponding constant DataType value. */
	@Override
	public DataType getDataType()
	{return DataType.forCode(26);}

	/** Returns days part of duration. */
	public int getDays()
	{return my_days;}

	/** Returns hours part of duration. */
	public int getHours()
	{return my_hours;}

	/** Returns minutes part of duration. */
	public int getMinutes()
	{return my_minutes;}

	/** Returns nanoseconds part of duration. */
	public int getNanos()
	{return my_nanos;}

	/** Returns seconds part of duration. */
	public int getSeconds()
	{return my_seconds;}

	/** Returns sign, either -1 or +1. */
	public int getSign()
	{return my_sign;}

	/** Returns true if this is greater or equal to x. */
	public boolean greaterEqual(DayTimeDuration right)
	{return compareTo(right) >= 0;}

	/** Returns true if this is greater than x. */
	public boolean greaterThan(DayTimeDuration right)
	{return compareTo(right) > 0;}

	/** Returns a Pearson hash value. */
	public int hashCode()
	{
		// Hashing the normalized text puts PT90M and PT1H30M, which equals treats as equal, on the
		// same hash.
		int result = PearsonHashing.hashString(normalize().toString());

		return result;
	}

	/** Returns true if this is less or equal to x. */
	public boolean lessEqual(DayTimeDuration right)
	{return compareTo(right) <= 0;}

	/** Returns true if this is less than x. */
	public boolean lessThan(DayTimeDuration right)
	{return compareTo(right) < 0;}

	/** Returns a canonical (normalized) DayTimeDuration. Normalization converts the duration
	into hours, minutes, seconds, fractional seconds, and days ranges, keeping the sign. */
	public DayTimeDuration normalize()
	{
		// Each step carries the excess of one part into the next. Example: P1DT25H61M3661S gives
		// seconds 1 carry 61, minutes 2 carry 2, hours 3 carry 1, days 2, so P2DT3H2M1S.
		int nanos = (int) (my_nanos % 1000000000L);
		int carry = (int) (my_nanos / 1000000000L);
		int seconds = my_seconds + carry;
		int normSeconds = seconds % 60;
		carry = seconds / 60;
		int minutes = my_minutes + carry;
		int normMinutes = minutes % 60;
		carry = minutes / 60;
		int hours = my_hours + carry;
		int normHours = hours % 24;
		carry = hours / 24;
		int normDays = my_days + carry;
		DayTimeDuration result = DayTimeDuration.of(my_sign, normDays, normHours, normMinutes, normSeconds, nanos);

		return result;
	}

	/** Returns true if this is not equal to x. */
	public boolean notEqual(DayTimeDuration x)
	{return compareTo(x)!=0;}

	/** Creates a duration from its parts. A negative zero duration gets the sign 1.

	@param sign Valid values for sign are -1 and 1
	@param days Valid range for days is: [0..MAX_VALUE]
	@param hours Valid range for hours is: [0..MAX_VALUE]
	@param minutes Valid range for minutes is: [0..MAX_VALUE]
	@param seconds Valid range for seconds is: [0..MAX_VALUE]
	@param nanos Valid range for nanos is: [0..MAX_VALUE]
	*/
	public static DayTimeDuration of(int sign, int days, int hours, int minutes, int seconds, int nanos)
	{
		int Sign = sign;
		// A negative zero becomes sign 1 before the sign check, so "-PT0S" equals "PT0S" and
		// prints without a minus.
		if (Sign == -1 && days == 0 && hours == 0 && minutes == 0 && seconds == 0 && nanos == 0)
			Sign = 1;

		Assert.isTrue(Sign == -1 || Sign == 1, "CalendarTypes.xs:2536:9");
		Assert.isTrue(days >= 0, "CalendarTypes.xs:2537:9");
		Assert.isTrue(hours >= 0, "CalendarTypes.xs:2538:9");
		Assert.isTrue(minutes >= 0, "CalendarTypes.xs:2539:9");
		Assert.isTrue(seconds >= 0, "CalendarTypes.xs:2540:9");
		Assert.isTrue(nanos >= 0, "CalendarTypes.xs:2541:9");
		// _new1 takes its parameters in a different order than of(), so keep the names matched
		// when changing either.
		DayTimeDuration result = _new1(minutes, days, hours, nanos, (byte) Sign, seconds);

		return result;
	}

	/** Parses the documented a format to a day time duration consisting of days or any combination of time
	spans. The prefix notation can omit the &lt;digit&gt; &quot;D&quot; and so on part of the literal which
	is taken as zero. */
	public static DayTimeDuration parse(String value)
	{
		DateTimeParser p = DateTimeParser.getInstance("DayTimeDuration", value);
		// Every matched lookingAt is followed directly by the next read, so the matched character
		// counts as consumed.
		int sign = p.lookingAt('-') ? -1 : 1;
		p.assertNext('P');
		int days = 0;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		boolean time = false;
		// A 'T' right after 'P' means there is no day part; otherwise a number and 'D' must come
		// first.
		if (p.lookingAt('T'))
		{
			time = true;
		}
		else
		{
			days = p.nextNumberP();
			p.assertNext('D');
		}
		if (time || p.lookingAt('T'))
		{
			// The unit after this number decides its field. H, M and S are tried only in that
			// order, so "PT5M3H" fails at the '.' check.
			int number = p.nextNumberP();
			if (p.lookingAt('H'))
			{
				hours = number;
				// Input that ends right after H or M returns here, e.g. "PT3H" or "PT3H2M".
				if (!p.hasMore())
					return DayTimeDuration.of(sign, days, hours, 0, 0, 0);
				number = p.nextNumberP();
			}

			if (p.lookingAt('M'))
			{
				minutes = number;
				if (!p.hasMore())
					return DayTimeDuration.of(sign, days, hours, minutes, 0, 0);
				number = p.nextNumberP();
			}

			if (p.lookingAt('S'))
			{
				seconds = number;
				p.assertDone();
				DayTimeDuration result = DayTimeDuration.of(sign, days, hours, minutes, seconds, 0);

				return result;
			}

			// A number without an H, M or S suffix must be seconds with a fraction, e.g. "PT1.5S";
			// the digits after '.' become the nanos part.
			int nanos;
			seconds = number;
			p.assertNext('.');
			nanos = p.nextNumberN();
			p.assertNext('S');
			p.assertDone();
			DayTimeDuration result = DayTimeDuration.of(sign, days, hours, minutes, seconds, nanos);

			return result;
		}

		// Without 'T' only days are allowed, e.g. "P5D".
		p.assertDone();
		DayTimeDuration result = DayTimeDuration.of(sign, days, 0, 0, 0, 0);

		return result;
	}

	/** Returns true if left is great or equal to right. */
	public static boolean static_greaterEqual(DayTimeDuration left, DayTimeDuration right)
	{return left.compareTo(right) >= 0;}

	/** Returns true if left is strictly greater than right. */
	public static boolean static_greaterThan(DayTimeDuration left, DayTimeDuration right)
	{return left.compareTo(right) > 0;}

	/** Returns true if left is less than or equal to right. */
	public static boolean static_lessEqual(DayTimeDuration left, DayTimeDuration right)
	{return left.compareTo(right) <= 0;}

	/** Returns true if left is strictly less than right. */
	public static boolean static_lessThan(DayTimeDuration left, DayTimeDuration right)
	{return left.compareTo(right) < 0;}

	/** Returns true if left and right are not equal. This is like not equal (left; right). */
	public static boolean static_notEqual(DayTimeDuration left, DayTimeDuration right)
	{
		boolean result = true;
		if (left == null || right == null)
			result = (left == null) != (right == null);
		else
			result = left.compareTo(right) != 0;

		return result;
	}

	/** Returns a JSON representation. */
	@Override
	public String toJSON()
	{
		String result = StringFunction.toJSON(toString());

		return result;
	}

	/** Returns as canonical ISO duration limited to days and time-frames, for
		example &quot;P5DT3H1M1.3S&quot; or the same information negated
		&quot;-P5DT3H1M1.3S&quot;. */
	public String toString()
	{
		// Parts are printed as stored, not normalized, so PT90M prints as "PT90M".
		CharBuffer b = new CharBuffer();
		if (my_sign == -1)
			b.add('-');
		b.add('P');
		if (my_days != 0)
		{
			b.append(IntFunction.toString(my_days));
			b.add('D');
		}

		// 'T' is written only when some time part is non-zero, so "P5D" has no 'T'.
		if (my_hours != 0 || my_minutes != 0 || my_seconds != 0 || my_nanos != 0)
		{
			b.add('T');
			if (my_hours != 0)
			{
				b.append(IntFunction.toString(my_hours));
				b.add('H');
			}

			if (my_minutes != 0)
			{
				b.append(IntFunction.toString(my_minutes));
				b.add('M');
			}

			if (my_seconds != 0 || my_nanos != 0)
			{
				b.append(IntFunction.toString(my_seconds));
				if (my_nanos != 0)
					DateTimeFormat.nanoAppend(b, my_nanos);
				b.add('S');
			}

		}

		String result = b.toString();
		// With all parts zero only "P" or "-P" remains, which lacks the one component the format
		// requires, so zero prints as "PT0S".
		if (StringOperator.equal(result, "P") || StringOperator.equal(result, "-P"))
			result = "PT0S";

		return result;
	}

/* Hidden constructor */

	private static DayTimeDuration _new1(int minutes, int days, int hours, int nanos, byte sign, int seconds)
	{
		DayTimeDuration x = new DayTimeDuration();
		x.my_minutes = minutes;
		x.my_days = days;
		x.my_hours = hours;
		x.my_nanos = nanos;
		x.my_sign = sign;
		x.my_seconds = seconds;
		return x;
	}
}
