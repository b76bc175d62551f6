/*
 * Holds a date and a wall-clock time with no zone as seven separate fields, filled only by _new1
 * behind the validating factory of(...). Comparison and arithmetic first turn the date into a day
 * number with DateNumber.fromFields and the time into a within-day count with TimeNumber. They
 * calculate on those numbers and rebuild fields with DateNumber.toLocalDate and
 * TimeNumber.toLocalTime. The text form and parsing go through DateTimeFormat and DateTimeParser.
 * ofMillis and now read wall-clock fields through a per-thread GregorianCalendar.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;

import java.util.GregorianCalendar;

public class LocalDateTime extends DataValue
{
    private int my_nano = 0;
    private int my_year = 0;
    /**
     * Month, day, hour, minute and second fit in a byte because of() limits them to small ranges,
     * at most 60. Year and nano need an int.
     */
    private byte my_month = 0;
    private byte my_day = 0;
    private byte my_hour = 0;
    private byte my_minute = 0;
    private byte my_second = 0;

    public static LocalDateTime ofMillis(long ms)
    {
        GregorianCalendar gc = gc();
        gc.setTimeInMillis(ms);
        // Reads year, month, day, hour, minute, second and millisecond from the calendar. The
        // month is zero-based there, hence the + 1. Milliseconds times 1,000,000 become nanos, so
        // values built here never carry sub-millisecond precision. The calendar uses the JVM's
        // default time zone, so the same ms can give different fields on machines set differently.
        return of(gc.get(1), gc.get(2) + 1, gc.get(5), gc.get(11), gc.get(12), gc.get(13), 1000000 * gc.get(14));
    }

    static GregorianCalendar gc()
    {
        // Caches one GregorianCalendar per thread in _gc and reuses it. The calendar is mutable
        // and setTimeInMillis in ofMillis overwrites its state, so threads must not share one.
        GregorianCalendar gc = _gc.get();
        if (gc == null)
        {
            gc = new GregorianCalendar();
            _gc.set(gc);
        }
        return gc;
    }

    private LocalDateTime()
    {
    }

    
    public static int compare(LocalDateTime left, LocalDateTime right)
    {
        return left.compareTo(right);
    }

    
    public int compareTo(LocalDateTime other)
    {
        // Takes the sign of minus, which gives the difference in days as a double. Ordering
        // therefore covers the date, the time and the nanos. For example, if other is one second
        // earlier, c is slightly positive and the result is 1.
        double c = minus(other);
        return c < 0.0D ? -1 : c == 0.0D ? 0 : 1;
    }

    
    public static boolean equal(LocalDateTime left, LocalDateTime right)
    {
        boolean z;
        // Null-tolerant: two nulls are equal and one null is not. Otherwise two values are equal
        // when compareTo returns 0.
        if (left == null || right == null) 
            z = (left == null ? 1 : 0) == (right == null ? 1 : 0);
        else
            z = 0 == left.compareTo(right);
        return z;
    }

    public boolean equals(Object other)
    {
        // Objects that are not a LocalDateTime, null included, are never equal. Otherwise the test
        // is compareTo == 0, the same as equal.
        if ((other instanceof LocalDateTime))
        {
            LocalDateTime otherTime = (LocalDateTime)other;
            return compareTo(otherTime) == 0;
        }
        return false;
    }

    
    public static LocalDateTime from(String text)
    {
        try
        {
            // Any RuntimeException raised while parsing is rethrown wrapped in a
            // ConversionException, so callers of from deal with one exception type.
            return parse(text);
        }
        catch (RuntimeException error)
        {
            throw ConversionException.withCause(error);
        }
    }

    public DataType getDataType()
    {
        return DataType.forCode(24);
    }

    public LocalDate getDate()
    {
        return LocalDate.of(my_year, my_month, my_day);
    }

    public int getDay()
    {
        return my_day;
    }

    public int getDayOfWeek()
    {
        // Adds 2 to the day number, takes it mod 7 and adds 1, which gives 1 to 7 as long as the
        // shifted day number is not negative.
        return 1 + (int)((DateNumber.fromFields(my_year, my_month, my_day) + 2L) % 7L);
    }

    public int getDayOfYear()
    {
        // Counts days since 1 January of the same year and adds one, so 1 January gives 1.
        return 1 + (int)(DateNumber.fromFields(my_year, my_month, my_day) - DateNumber.fromFields(my_year, 1, 1));
    }

    public int getHour()
    {
        return my_hour;
    }

    public int getMinute()
    {
        return my_minute;
    }

    public int getMonth()
    {
        return my_month;
    }

    public int getNano()
    {
        return my_nano;
    }

    public int getSecond()
    {
        return my_second;
    }

    public LocalTime getTime()
    {
        return LocalTime.of(my_hour, my_minute, my_second, my_nano);
    }

    public int getYear()
    {
        return my_year;
    }

    public boolean greaterEqual(LocalDateTime other)
    {
        return compareTo(other) >= 0;
    }

    public boolean greaterThan(LocalDateTime other)
    {
        return compareTo(other) > 0;
    }

    public int hashCode()
    {
        // Hashes the toString text rather than the fields, so values with identical fields hash
        // alike.
        return PearsonHashing.hashString(toString());
    }

    public boolean lessEqual(LocalDateTime other)
    {
        return compareTo(other) <= 0;
    }

    public boolean lessThan(LocalDateTime other)
    {
        return compareTo(other) < 0;
    }

    
    public static long millisBetween(LocalDateTime first, LocalDateTime second)
    {
        // Each side becomes its day number times 86,400,000 plus TimeNumber's millisecond count
        // for the time of day. The result is positive when second is the later value.
        long firstMillis = DateNumber.fromFields(first.my_year, first.my_month, first.my_day) * 86400000L + TimeNumber.getMillis(first.my_hour, first.my_minute, first.my_second, first.my_nano, 0);
        long secondMillis = DateNumber.fromFields(second.my_year, second.my_month, second.my_day) * 86400000L + TimeNumber.getMillis(second.my_hour, second.my_minute, second.my_second, second.my_nano, 0);
        return secondMillis - firstMillis;
    }

    public double minus(LocalDateTime other)
    {
        // Both sides are reduced to whole seconds: day number times 86,400 plus the seconds of the
        // time of day. Their difference divided by 86,400 is in days, and the nano difference is
        // added after its own scaling. For example, this at 18:00 and other at 06:00 on the same
        // day gives 0.5.
        long s1 = DateNumber.fromFields(my_year, my_month, my_day) * 86400L + TimeNumber.getSeconds(my_hour, my_minute, my_second, 0);
        long s2 = DateNumber.fromFields(other.my_year, other.my_month, other.my_day) * 86400L + TimeNumber.getSeconds(other.my_hour, other.my_minute, other.my_second, 0);
        return (double)(s1 - s2) / 86400D + (double)(my_nano - other.my_nano) / 8.6400000000000005E+013D;
    }

    public boolean notEqual(LocalDateTime other)
    {
        return compareTo(other) != 0;
    }

    public static LocalDateTime now()
    {
        return ofMillis(System.currentTimeMillis());
    }

    public static LocalDateTime of(int year, int month, int day, int hour, int minute, int second)
    {
        return of(year, month, day, hour, minute, second, 0);
    }

    
    public static LocalDateTime of(int year, int month, int day, int hour, int minute, int second, int nano)
    {
        // Every field is range-checked before construction. The day is checked against the length
        // of that month in that year, and second may be 60 even though parse accepts at most 59.
        Assert.isTrue(year >= -999999999 && year <= 999999999, "CalendarTypes.xs:1135:9");
        Assert.isTrue(month >= 1 && month <= 12, "CalendarTypes.xs:1136:9");
        Assert.isTrue(day >= 1 && day <= DateNumber.daysInMonth(year, month), "CalendarTypes.xs:1137:9");
        Assert.isTrue(hour >= 0 && hour <= 23, "CalendarTypes.xs:1138:9");
        Assert.isTrue(minute >= 0 && minute <= 59, "CalendarTypes.xs:1139:9");
        Assert.isTrue(second >= 0 && second <= 60, "CalendarTypes.xs:1140:9");
        Assert.isTrue(nano >= 0 && nano <= 999999999, "CalendarTypes.xs:1141:9");
        // _new1 takes second before month, and this call passes them in that order. Changing
        // either signature means changing both in step.
        return _new1(year, (byte)second, (byte)month, (byte)day, (byte)hour, (byte)minute, nano);
    }

    
    public static LocalDateTime parse(String text)
    {
        DateTimeParser dtp = DateTimeParser.getInstance("LocalDateTime", text);
        // A leading '-' negates the parsed year.
        int multiplier = dtp.lookingAt('-') ? -1 : 1;
        int parse_year = multiplier * dtp.nextNumber(4, 9, 0, 999999999);
        dtp.assertNext('-');
        int parse_month = dtp.nextNumber(2, 2, 1, 12);
        dtp.assertNext('-');
        // The day's upper bound depends on the year and month already read, so those must be
        // parsed first. For example, 2023-02-29T00:00:00 fails because that February has 28 days.
        int parse_day = dtp.nextNumber(2, 2, 1, DateNumber.daysInMonth(parse_year, parse_month));
        dtp.assertNext('T');
        int parse_hour = dtp.nextNumber(2, 2, 0, 23);
        dtp.assertNext(':');
        int parse_minute = dtp.nextNumber(2, 2, 0, 59);
        dtp.assertNext(':');
        int parse_second = dtp.nextNumber(2, 2, 0, 59);
        int parse_nano = 0;
        // The fraction after '.' is optional and is read by nextNumberN as the nano value; without
        // it nano stays 0. assertDone then rejects any trailing text.
        if (dtp.lookingAt('.'))
            parse_nano = dtp.nextNumberN();
        dtp.assertDone();
        // Going through of means parsed values pass the same range checks as direct construction.
        return of(parse_year, parse_month, parse_day, parse_hour, parse_minute, parse_second, parse_nano);
    }

    
    public LocalDateTime plusDays(int days)
    {
        // Zero days returns this same instance. Otherwise the date is shifted through its day
        // number, so DateNumber.toLocalDate handles month and year rollovers while the time fields
        // stay as they are.
        LocalDateTime time = this;
        if (days != 0)
        {
            long g = DateNumber.fromFields(my_year, my_month, my_day);
            LocalDate d = DateNumber.toLocalDate(g + days);
            time = of(d.getYear(), d.getMonth(), d.getDay(), my_hour, my_minute, my_second, my_nano);
        }
        return time;
    }

    
    public LocalDateTime plusHours(long totalHours)
    {
        // Whole days go to plusDays and the remainder to plusNanos, both keeping the sign of
        // totalHours. For example, -30 hours splits into days -1 and hours -6, and plusNanos
        // borrows from the previous day to apply the -6.
        int days = (int)(totalHours / 24L);
        long hours = totalHours - (long)(days * 24);
        return plusDays(days).plusNanos(hours * 3600000000000L);
    }

    
    public LocalDateTime plusMicros(long totalMicros)
    {
        // Uses the same day/remainder split as plusHours, dividing by micros per day. Only the
        // remainder is multiplied up to nanos, which keeps that product within a long even for
        // large totals.
        int days = (int)(totalMicros / 86400000000L);
        long micros = totalMicros - (long)days * 86400000000L;
        return plusDays(days).plusNanos(micros * 1000L);
    }

    
    public LocalDateTime plusMillis(long totalMillis)
    {
        // Same split, with milliseconds per day as the divisor and only the remainder converted to
        // nanos.
        int days = (int)(totalMillis / 86400000L);
        long millis = totalMillis - (long)days * 86400000L;
        return plusDays(days).plusNanos(millis * 1000000L);
    }

    
    public LocalDateTime plusMinutes(long totalMinutes)
    {
        // Same split, with minutes per day (1440) as the divisor.
        int days = (int)(totalMinutes / 1440L);
        long minutes = totalMinutes - (long)days * 1440L;
        return plusDays(days).plusNanos(minutes * 60000000000L);
    }

    
    public LocalDateTime plusMonths(int months)
    {
        LocalDateTime time = this;
        if (months != 0)
        {
            // Works on the absolute count: whole years come from m / 12 and the leftover months
            // from m % 12. A year is borrowed or carried when the month leaves 1..12. For example,
            // March minus 14 months gives January of the previous year, and November plus 3 gives
            // February of the next year.
            int m = months;
            int newYear;
            int newMonth;
            if (m < 0)
            {
                m = -m;
                newYear = my_year - m / 12;
                newMonth = my_month - m % 12;
                if (newMonth < 1)
                {
                    newYear--;
                    newMonth += 12;
                }
            }
            else
            {
                newYear = my_year + m / 12;
                newMonth = my_month + m % 12;
                if (newMonth > 12)
                {
                    newYear++;
                    newMonth -= 12;
                }
            }
            // Clamps the day to the new month's length, so 31 January plus one month lands on the
            // last day of February.
            int newDay = IntMath.min(my_day, DateNumber.daysInMonth(newYear, newMonth));
            time = of(newYear, newMonth, newDay, my_hour, my_minute, my_second, my_nano);
        }
        return time;
    }

    
    public LocalDateTime plusNanos(long nanos)
    {
        LocalDateTime time = this;
        if (nanos != 0L)
        {
            // Adds nanos to the time of day, giving a within-day count that may be negative or
            // span several days. Dividing by the constant splits it into whole days and the
            // remainder used as the new time of day.
            long n = TimeNumber.fromFields(my_hour, my_minute, my_second, my_nano + nanos, 0);
            int days = (int)(n / 0x4e94914f0000L);
            n %= 0x4e94914f0000L;
            // Java's % keeps the dividend's sign, so a negative remainder is raised by the
            // constant and one day is taken off. For example, midnight minus one nanosecond ends
            // on the previous day.
            if (n < 0L)
            {
                days--;
                n += 0x4e94914f0000L;
            }
            long g = DateNumber.fromFields(my_year, my_month, my_day) + (long)days;
            LocalDate d = DateNumber.toLocalDate(g);
            LocalTime t = TimeNumber.toLocalTime(n);
            time = of(d.getYear(), d.getMonth(), d.getDay(), t.getHour(), t.getMinute(), t.getSecond(), t.getNano());
        }
        return time;
    }

    
    public LocalDateTime plusSeconds(long totalSeconds)
    {
        int days = (int)(totalSeconds / 86400L);
        long seconds = totalSeconds - (long)days * 86400L;
        // Same split as plusHours, with seconds per day as the divisor.
        return plusDays(days).plusNanos(seconds * 1000000000L);
    }

    
    public LocalDateTime plusWeeks(int weeks)
    {
        return plusDays(weeks * 7);
    }

    
    public LocalDateTime plusYears(int years)
    {
        LocalDateTime time = this;
        if (years != 0)
        {
            // Keeps the month and clamps the day, so 29 February plus one year gives 28 February.
            int newYear = my_year + years;
            byte newMonth = my_month;
            int newDay = IntMath.min(my_day, DateNumber.daysInMonth(newYear, newMonth));
            time = of(newYear, newMonth, newDay, my_hour, my_minute, my_second, my_nano);
        }
        return time;
    }

    
    /**
     * The static comparisons other than static_notEqual call compareTo on left directly, so both
     * arguments must be non-null.
     */
    public static boolean static_greaterEqual(LocalDateTime left, LocalDateTime right)
    {
        return left.compareTo(right) >= 0;
    }

    
    public static boolean static_greaterThan(LocalDateTime left, LocalDateTime right)
    {
        return left.compareTo(right) > 0;
    }

    
    public static boolean static_lessEqual(LocalDateTime left, LocalDateTime right)
    {
        return left.compareTo(right) <= 0;
    }

    
    public static boolean static_lessThan(LocalDateTime left, LocalDateTime right)
    {
        return left.compareTo(right) < 0;
    }

    
    public static boolean static_notEqual(LocalDateTime left, LocalDateTime right)
    {
        boolean z;
        // Mirrors equal: true when exactly one side is null, otherwise true when compareTo is not
        // 0.
        if (left == null || right == null) 
            z = (left == null ? 1 : 0) != (right == null ? 1 : 0);
        else
            z = 0 != left.compareTo(right);
        return z;
    }

    public GlobalDateTime toGlobal()
    {
        return toGlobal(0);
    }

    public GlobalDateTime toGlobal(int offset)
    {
        // Builds a GlobalDateTime from the same fields and applies zone(offset). toGlobal() passes
        // offset 0.
        return GlobalDateTime.of(my_year, my_month, my_day, my_hour, my_minute, my_second, my_nano).zone(offset);
    }

    public String toJSON()
    {
        // The JSON form is the toString text run through StringFunction.toJSON.
        return StringFunction.toJSON(toString());
    }

    public String toString()
    {
        // Sets the initial capacity to 18 plus the fraction length given by
        // DateTimeFormat.nanoLength. Date and time are joined by 'T', the same separator parse
        // expects.
        CharBuffer b = new CharBuffer(18 + DateTimeFormat.nanoLength(my_nano));
        DateTimeFormat.dateAppend(b, my_year, my_month, my_day);
        b.add('T');
        DateTimeFormat.timeAppend(b, my_hour, my_minute, my_second, my_nano);
        return b.toString();
    }

    private static LocalDateTime _new1(int year, byte second, byte month, byte day, byte hour, byte minute, int nano)
    {
        // The shown methods never write the fields after this, which is why the plus methods can
        // return this when nothing changes.
        LocalDateTime x = new LocalDateTime();
        x.my_year = year;
        x.my_second = second;
        x.my_month = month;
        x.my_day = day;
        x.my_hour = hour;
        x.my_minute = minute;
        x.my_nano = nano;
        return x;
    }

    /**
     * Per-thread cache read by gc(); it starts empty on each thread.
     */
    private static final ThreadLocal<GregorianCalendar> _gc = new ThreadLocal<GregorianCalendar>();

}
