/*
 * Represents a time of day as hour, minute, second and nanosecond fields that are fixed once
 * create fills them, built through of, parse, from or now. Every comparison goes through minus,
 * which turns the gap between two times into a fraction of a day, and the relational methods and
 * static helpers all reduce to compareTo. Arithmetic goes through plusNanos, which wraps any sum
 * into one day and builds a new value through TimeNumber. toString supplies the text used for JSON
 * output and for hashing.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * An immutable value of the type <code>LocalTime</code>.
 * A local time object represents a point in a day without a reference to a specific time zone.
 */
public class LocalTime extends DataValue {

  public static int compare(LocalTime left, LocalTime right) {
    return left.compareTo(right);
  }

  public int compareTo(LocalTime other) {
    // Only the sign of the day-fraction difference is tested, so its scale never matters here.
    double c = minus(other);
    return c < 0 ? -1 : c == 0 ? 0 : 1;
  }

  public static boolean equal(LocalTime left, LocalTime right) {
    boolean result = false;
    // Null-safe: two nulls count as equal, while one null against a value does not.
    if (left != null && right != null) {
      if (left.compareTo(right) == 0)
        result = true;
    }
    else if ((left == null) == (right == null))
      result = true;
    return result;
  }

  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (other instanceof LocalTime) {
      LocalTime otherTime = (LocalTime)other;
      if (compareTo(otherTime) == 0)
        result = true;
    }
    return result;
  }

  public static LocalTime from(String text) {
    try {
      return parse(text);
    }
    catch (RuntimeException error) {
      throw ConversionException.withCause(error);
    }
  }

  @Override
  public DataType getDataType() {
    return DataType.forCode(23);
  }

  public int getHour() {
    return my_hour;
  }

  public int getMinute() {
    return my_minute;
  }

  public int getNano() {
    return my_nano;
  }

  public int getSecond() {
    return my_second;
  }

  public boolean greaterEqual(LocalTime other) {
    return compareTo(other) >= 0;
  }

  public boolean greaterThan(LocalTime other) {
    return compareTo(other) > 0;
  }

  @Override
  public int hashCode() {
    // Hashes the formatted text, so times that print the same also hash the same.
    return PearsonHashing.hashString(toString());
  }

  public boolean lessEqual(LocalTime other) {
    return compareTo(other) <= 0;
  }

  public boolean lessThan(LocalTime other) {
    return compareTo(other) < 0;
  }

  public double minus(LocalTime other) {
    int s1 = TimeNumber.getSeconds(my_hour, my_minute, my_second, 0);
    int s2 = TimeNumber.getSeconds(other.my_hour, other.my_minute, other.my_second, 0);
    // Whole seconds and nanoseconds are scaled to days separately, using 86400 seconds or
    // 86400000000000 nanoseconds per day; for example, a 21600 second gap with equal nanos gives
    // 0.25.
    return (s1 - s2) / 86400.0 + (my_nano - other.my_nano) / 86400000000000.0;
  }

  public boolean notEqual(LocalTime other) {
    return compareTo(other) != 0;
  }

  public static LocalTime now() {
    GregorianCalendar gc = LocalDateTime.gc();
    long ms = System.currentTimeMillis();
    gc.setTimeInMillis(ms);
    // Calendar time has only millisecond precision, so nanos are milliseconds times one million;
    // for example, 250 ms becomes 250000000.
    return LocalTime.of(gc.get(Calendar.HOUR_OF_DAY),
        gc.get(Calendar.MINUTE),
        gc.get(Calendar.SECOND),
        1000000 * gc.get(Calendar.MILLISECOND));
  }

  public static LocalTime of(int hour, int minute, int second, int nano) {
    Assert.isTrue(hour >= 0 && hour <= 23, "CalendarTypes.xs:640:9");
    Assert.isTrue(minute >= 0 && minute <= 59, "CalendarTypes.xs:641:9");
    // Second 60 is accepted here, while parse limits seconds to 59.
    Assert.isTrue(second >= 0 && second <= 60, "CalendarTypes.xs:642:9");
    Assert.isTrue(nano >= 0 && nano <= 999999999, "CalendarTypes.xs:643:9");
    // Every checked value fits in a byte; note that create takes the second before the hour and
    // minute.
    return create((byte)second, (byte)hour, (byte)minute, nano);
  }

  public static LocalTime parse(String text) {
    DateTimeParser parser = DateTimeParser.getInstance("LocalTime", text);
    // Each field must be exactly two digits, and the fields are separated by colons.
    int parse_hour = parser.nextNumber(2, 2, 0, 23);
    parser.assertNext(':');
    int parse_minute = parser.nextNumber(2, 2, 0, 59);
    parser.assertNext(':');
    int parse_second = parser.nextNumber(2, 2, 0, 59);
    int parse_nano = 0;
    // The fractional part is optional; without a dot the nanos stay zero.
    if (parser.lookingAt('.')) {
      parse_nano = parser.nextNumberN();
    }
    parser.assertDone();
    return LocalTime.of(parse_hour, parse_minute, parse_second, parse_nano);
  }

  public LocalTime plusHours(long hours) {
    return plusNanos(3600000000000L * hours);
  }

  public LocalTime plusMicros(long micros) {
    return plusNanos(1000L * micros);
  }

  public LocalTime plusMillis(long millis) {
    return plusNanos(1000000L * millis);
  }

  public LocalTime plusMinutes(long minutes) {
    return plusNanos(60000000000L * minutes);
  }

  public LocalTime plusNanos(long nanos) {
    LocalTime t = this;
    // A zero offset returns this same instance without any conversion.
    if (nanos != 0) {
      long n = TimeNumber.fromFields(my_hour, my_minute, my_second, my_nano + nanos, 0);
      // wrap around into the range of one day
      if (n < 0) {
        // Negative totals wrap backwards: for -1 ns, -n % day is 1, and day minus 1 is the last
        // nanosecond of the day; the final modulo maps an exact multiple of a day to 0 rather than
        // a full day.
        n = -n % 86400000000000L;
        n = (86400000000000L - n) % 86400000000000L;
      }
      else {
        // Positive totals keep only the part beyond whole days, so a total of 25 hours in
        // nanoseconds keeps just the 1 hour past the full day.
        n %= 86400000000000L;
      }
      t = TimeNumber.toLocalTime(n);
    }
    return t;
  }

  public LocalTime plusSeconds(long seconds) {
    return plusNanos(1000000000L * seconds);
  }

  public static boolean static_greaterEqual(LocalTime left, LocalTime right) {
    return left.compareTo(right) >= 0;
  }

  public static boolean static_greaterThan(LocalTime left, LocalTime right) {
    return left.compareTo(right) > 0;
  }

  public static boolean static_lessEqual(LocalTime left, LocalTime right) {
    return left.compareTo(right) <= 0;
  }

  public static boolean static_lessThan(LocalTime left, LocalTime right) {
    return left.compareTo(right) < 0;
  }

  public static boolean static_notEqual(LocalTime left, LocalTime right) {
    boolean result = true;
    // Mirrors equal: two nulls are not unequal, but one null against a value is.
    if (left != null && right != null) {
      if (left.compareTo(right) == 0)
        result = false;
    }
    else if ((left == null) == (right == null))
      result = false;
    return result;
  }

  @Override
  public String toJSON() {
    return StringFunction.toJSON(toString());
  }

  @Override
  public String toString() {
    // Eight characters plus nanoLength size the buffer for the time and its fraction.
    CharBuffer b = new CharBuffer(8 + DateTimeFormat.nanoLength(my_nano));
    DateTimeFormat.timeAppend(b, my_hour, my_minute, my_second, my_nano);
    return b.toString();
  }

  private LocalTime() {
  }

  private static LocalTime create(byte second, byte hour, byte minute, int nano) {
    LocalTime x = new LocalTime();
    x.my_second = second;
    x.my_hour = hour;
    x.my_minute = minute;
    x.my_nano = nano;
    return x;
  }

  private byte my_hour = 0;

  private byte my_minute = 0;

  private byte my_second = 0;

  private int my_nano = 0;

}
