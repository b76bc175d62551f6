/*
 * Represents a calendar date and time of day together with a signed offset from UTC in minutes.
 * The values are kept as separate fields that only _new1 writes, so an instance never changes once
 * built. Values come from of (offset zero), from parse or from with ISO-style text, or from epoch
 * milliseconds through a per-thread GMT calendar; zone then relabels the offset. Comparison and
 * equality go through minus, which first shifts any value with a nonzero offset to offset zero
 * using normalize. As a result, the same instant written with different offsets compares equal.
 * The plus methods move the day number through DateNumber and the time of day through plusNanos,
 * then rebuild a checked value through of and restore the original offset.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class GlobalDateTime extends DataValue {

    /**
     * Holds one GregorianCalendar per thread, set to GMT, because ofMillis changes it with
     * setTimeInMillis before reading fields back; a shared calendar could mix the fields of
     * concurrent calls.
     */
    private static final ThreadLocal<GregorianCalendar> _gc = new ThreadLocal<GregorianCalendar>();

    /**
     * Holds the fraction of a second in nanoseconds; of accepts 0..999999999.
     */
    private int my_nano = 0;
    private int my_year = 0;
    private byte my_month = 0;
    private byte my_day = 0;
    private byte my_hour = 0;
    private byte my_minute = 0;
    private byte my_second = 0;
    /**
     * Holds the offset from UTC in minutes, and the calendar fields are local to it: '+05:30' is
     * stored as 330 and '-14:00' as -840.
     */
    private short my_offset = 0;

    public static GlobalDateTime ofMillis(long ms)
    {
        // Reads the instant back as UTC fields. Calendar months are zero-based, hence the +1, and
        // milliseconds are scaled to nanoseconds, so the result has offset zero and a
        // whole-millisecond fraction.
        GregorianCalendar gc = gc();
        gc.setTimeInMillis(ms);
        return of(gc.get(GregorianCalendar.YEAR)
                , gc.get(GregorianCalendar.MONTH) + 1
                , gc.get(GregorianCalendar.DAY_OF_MONTH)
                , gc.get(GregorianCalendar.HOUR_OF_DAY)
                , gc.get(GregorianCalendar.MINUTE)
                , gc.get(GregorianCalendar.SECOND)
                , 1_000_000 * gc.get(GregorianCalendar.MILLISECOND));
    }

    static GregorianCalendar gc()
    {
        // Creates the calendar lazily, the first time a thread asks for it.
        GregorianCalendar gc = _gc.get();
        if (gc == null) {
            gc = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            _gc.set(gc);
        }
        return gc;
    }

    private GlobalDateTime()
    {
    }

    public int compareTo(GlobalDateTime other)
    {                                                
        // The sign of the difference in days decides the order, so two values at the same instant
        // give 0 even when their offsets differ.
        final double c = this.minus(other);
        return c < 0 ? -1 : c == 0 ? 0 : 1;
    }
    
    public static int compare(GlobalDateTime left, GlobalDateTime right)
    {
        return left.compareTo(right);
    }
    
    public static boolean equal(GlobalDateTime left, GlobalDateTime right)
    {
        // Two nulls are equal and exactly one null is unequal; otherwise the instants are
        // compared.
        return left != null && right != null 
            ? left.compareTo(right) == 0 
            : (left == null) == (right == null);                     
    }

    @Override
    public boolean equals(Object other)
    {
        // Equality is by instant, not by fields: 10:00 at +01:00 equals 09:00 at offset zero.
        return other instanceof GlobalDateTime 
            && compareTo((GlobalDateTime) other) == 0;
    }
    
    public static GlobalDateTime from(String text)
    {
        try {
            return parse(text);
        } catch(RuntimeException error) {
            // Any RuntimeException from parse is rethrown as a ConversionException that carries it
            // as the cause.
            throw ConversionException.withCause(error);             
        }
    }

    @Override
    public DataType getDataType()
    {
        return DataType.forCode(25);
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
        // Maps the day number to a weekday number by (epochDay + 2) % 7 + 1; for example, day
        // number 5 gives 1 and day number 6 gives 2.
        final long epochDay = DateNumber.fromFields(my_year, my_month, my_day);
        return (int) ((epochDay + 2) % 7) + 1;
    }

    public int getDayOfYear()
    {
        final long epochDay = DateNumber.fromFields(my_year, my_month, my_day);
        // Counts from the first of January of the same year, so that day gives 1 and the first of
        // February gives 32.
        final long firstDay = DateNumber.fromFields(my_year, 1, 1);
        return (int) (epochDay - firstDay + 1);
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

    public int getOffset()
    {
        return my_offset;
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

    public boolean greaterEqual(GlobalDateTime other)
    {
        return this.compareTo(other) >= 0;
    }

    public boolean greaterThan(GlobalDateTime other)
    {
        return this.compareTo(other) > 0;
    }

    @Override
    public int hashCode()
    {                            
        // Hashes the normalized text, so instants that equals treats as equal hash alike.
        return PearsonHashing.hashString(normalize().toString());
    }

    public boolean lessEqual(GlobalDateTime other)
    {
        return this.compareTo(other) <= 0;
    }

    public boolean lessThan(GlobalDateTime other)
    {
        return this.compareTo(other) < 0;
    }

    public static long millisBetween(GlobalDateTime a, GlobalDateTime b)
    {
        // Builds each side's position in milliseconds as its day number times 86,400,000 plus its
        // time of day, passing that side's own offset to TimeNumber.getMillis; the result is b
        // minus a.
        final long s1 = DateNumber.fromFields(a.my_year, a.my_month, a.my_day) * 86_400_000L 
            + TimeNumber.getMillis(a.my_hour, a.my_minute, a.my_second, a.my_nano, a.my_offset);
        final long s2 = DateNumber.fromFields(b.my_year, b.my_month, b.my_day) * 86_400_000L
            + TimeNumber.getMillis(b.my_hour, b.my_minute, b.my_second, b.my_nano, b.my_offset);
        return s2 - s1;            
    }

    // Difference in (fractional) days, both sides normalized to offset zero.
    public double minus(GlobalDateTime other)
    {        
        // Replaces any side that has a nonzero offset with its normalized copy before recursing,
        // so at most one recursive call happens and the last branch compares plain UTC fields.
        if (this.my_offset != 0) {
            final GlobalDateTime norm = normalize();
            final GlobalDateTime other2 = other.my_offset != 0 ? other.normalize() : other;
            return norm.minus(other2);
        } else if (other.my_offset != 0) {
            return minus(other.normalize());
        } else {
            // Whole seconds are counted in long as the day number times 86,400 plus the time of
            // day. Nanoseconds are added separately as a fraction of a day (86,400 × 10^9 ns), so
            // sub-second differences still count; two values 12 hours apart with equal nanos give
            // 0.5.
            final long s1 = DateNumber.fromFields(my_year, my_month, my_day) * 86_400L
                + TimeNumber.getSeconds(my_hour, my_minute, my_second, my_offset);
            final long s2 = DateNumber.fromFields(other.my_year, other.my_month, other.my_day) * 86_400L
                + TimeNumber.getSeconds(other.my_hour, other.my_minute, other.my_second, other.my_offset);
            return (double) (s1 - s2) / 86_400.0d + ((double) (my_nano - other.my_nano) / 86_400_000_000_000.0d);
        }
    }

    public GlobalDateTime normalize()
    {
        final short offset = my_offset;
        if (offset != 0) {
            // Shifting by minus the offset turns the local fields into UTC, so 10:00 with offset
            // 120 becomes 08:00. plusMinutes keeps the old offset through zone, so the value is
            // rebuilt below with offset 0.
            final GlobalDateTime shifted = plusMinutes(- offset);
            return _new1(shifted.my_year
                , (byte) shifted.my_second
                , (short) 0
                , (byte) shifted.my_month
                , (byte) shifted.my_day
                , (byte) shifted.my_hour
                , (byte) shifted.my_minute
                , shifted.my_nano);
        } else {
            // The value is already at offset zero, so the same instance comes back.
            return this;    
        }
    }

    public boolean notEqual(GlobalDateTime other)
    {
        return this.compareTo(other) != 0;
    }

    public static GlobalDateTime now()
    {
        return ofMillis(System.currentTimeMillis());
    }

    public static GlobalDateTime of(int year
        , int month
        , int day
        , int hour
        , int minute
        , int second)
    {
        return of(year, month, day, hour, minute, second, 0);
    }

    public static GlobalDateTime of(int year
        , int month
        , int day
        , int hour
        , int minute
        , int second
        , int nano)
    {
        // Each field is range-checked before construction. The second may be 60, and the day is
        // bounded by DateNumber.daysInMonth for that year and month.
        Assert.isTrue(year >= -999999999 && year <= 999999999, "CalendarTypes.xs:1812:9");
        Assert.isTrue(month >= 1 && month <= 12, "CalendarTypes.xs:1813:9");
        Assert.isTrue(day >= 1 && day <= DateNumber.daysInMonth(year, month), "CalendarTypes.xs:1814:9");
        Assert.isTrue(hour >= 0 && hour <= 23, "CalendarTypes.xs:1815:9");
        Assert.isTrue(minute >= 0 && minute <= 59, "CalendarTypes.xs:1816:9");
        Assert.isTrue(second >= 0 && second <= 60, "CalendarTypes.xs:1817:9");
        Assert.isTrue(nano >= 0 && nano <= 999999999, "CalendarTypes.xs:1818:9");
        // Values built here always carry offset zero; call zone to attach a different one.
        return _new1(year, (byte) second, (short) 0, (byte) month, (byte) day, (byte) hour, (byte) minute, nano);
    }

    public static GlobalDateTime parse(String text)
    {
        // Reads [-]yyyy-MM-ddTHH:mm:ss, an optional '.' fraction, then either Z or a signed hh:mm
        // offset; assertDone at the end requires that nothing is left over.
        DateTimeParser dtp = DateTimeParser.getInstance("GlobalDateTime", text);
        final int parse_year;
        final int minus_year = dtp.lookingAt('-') ? -1 : 1;
        {
            // The year takes 4 to 9 digits, and a leading '-' negates it.
            parse_year = minus_year * dtp.nextNumber(4, 9, 0, 999999999);
        }
        dtp.assertNext('-');
        final int parse_month;
        {
            parse_month = dtp.nextNumber(2, 2, 1, 12);
        }
        dtp.assertNext('-');
        final int parse_day;
        {
            // The upper bound for the day depends on the year and month just read.
            parse_day = dtp.nextNumber(2, 2, 1, DateNumber.daysInMonth(parse_year, parse_month));
        }
        dtp.assertNext('T');
        final int parse_hour;
        {
            parse_hour = dtp.nextNumber(2, 2, 0, 23);
        }
        dtp.assertNext(':');
        final int parse_minute;
        {
            parse_minute = dtp.nextNumber(2, 2, 0, 59);
        }
        dtp.assertNext(':');
        final int parse_second;
        {
            // Unlike of, parse caps the second at 59.
            parse_second = dtp.nextNumber(2, 2, 0, 59);
        }
        final int parse_nano;
        if (dtp.lookingAt('.')) {
            parse_nano = dtp.nextNumberN();
        } else {
            parse_nano = 0;
        }
        final int parse_offset;
        if (!dtp.lookingAt('Z')) {
            final int offset_sign;
            if (dtp.lookingAt('-')) {
                offset_sign = -1;
            } else {
                dtp.assertNext('+');
                offset_sign = 1;
            }
            final int offset_hour;
            {
                // Offset hours run up to 14, and at 14 the minutes must be 00, so a parsed offset
                // stays within -840..840, the range zone checks; '+05:30' gives 1 × (5 × 60 + 30)
                // = 330.
                offset_hour = dtp.nextNumber(2, 2, 0, 14);
            }
            dtp.assertNext(':');
            final int offset_minute;
            {
                offset_minute = dtp.nextNumber(2, 2, 0, offset_hour == 14 ? 0 : 59);
            }
            parse_offset = offset_sign * (offset_hour * 60 + offset_minute);
        } else {
            parse_offset = 0;
        }
        dtp.assertDone();
        return _new1(parse_year, (byte) parse_second, (short) parse_offset, (byte) parse_month, (byte) parse_day, (byte) parse_hour, (byte) parse_minute, parse_nano);
    }

    public GlobalDateTime plusDays(int days)
    {
        if (days != 0) {
            // Moves by whole days through the day number, so month and year boundaries come from
            // DateNumber while the time of day and the offset stay unchanged.
            final long g = DateNumber.fromFields(my_year, my_month, my_day) + days;
            final LocalDate d = DateNumber.toLocalDate(g);
            return of(d.getYear(), d.getMonth(), d.getDay(), my_hour, my_minute, my_second, my_nano).zone(my_offset);
        } else {
            return this;
        }
    }

    public GlobalDateTime plusHours(long hours)
    {
        // Splits the amount into whole days plus a remainder so the nanosecond product stays
        // small, whereas the full count times 3.6 × 10^12 could overflow long. For example, 50
        // hours is 2 days plus 2 hours, and -50 gives -2 days and -2 hours, which plusNanos
        // borrows from the previous day.
        final int days = (int) (hours / 24);
        final long remainderHours = hours - days * 24;
        return plusDays(days).plusNanos(remainderHours * 3_600_000_000_000L);
    }

    public GlobalDateTime plusMicros(long micros)
    {
        // Uses the same split into whole days plus a remainder as plusHours, with 86,400,000,000
        // microseconds per day.
        final int days = (int) (micros / 86_400_000_000L);
        final long remainderMicros = micros - ((long) days) * 86_400_000_000L;
        return plusDays(days).plusNanos(remainderMicros * 1_000L);
    }

    public GlobalDateTime plusMillis(long millis)
    {
        final int days = (int) (millis / 86_400_000L);
        final long remainderMillis = millis - ((long) days) * 86_400_000L;
        return plusDays(days).plusNanos(remainderMillis * 1_000_000L);
    }

    public GlobalDateTime plusMinutes(long minutes)
    {
        final int days = (int) (minutes / 1440L);
        final long remainderMinutes = minutes - ((long) days) * 1440L;
        return plusDays(days).plusNanos(remainderMinutes * 60_000_000_000L);
    }

    public GlobalDateTime plusMonths(int months)
    {
        if (months != 0) {
            // Advances year and month with a carry. Month 3 minus 5 gives -2, which wraps to month
            // 10 of the previous year. Month 11 plus 14 adds 14 / 12 = 1 year and reaches month
            // 13, which carries to month 1 of year + 2.
            int m = months;
            int newYear;
            int newMonth;
            if (m < 0) {
                m = -m;
                newYear = my_year - m / 12;
                newMonth = my_month - m % 12;
                if (newMonth < 1) {
                    newYear--;
                    newMonth += 12;
                }
            } else {
                newYear = my_year + m / 12;
                newMonth = my_month + m % 12;
                if (newMonth > 12) {
                    newYear++;
                    newMonth -= 12;
                }
            }

            // Clamps the day to the length of the target month, so day 31 of month 1 plus one
            // month lands on day 28 or 29 of month 2.
            final int newDay = IntMath.min(my_day, DateNumber.daysInMonth(newYear, newMonth));
            return of(newYear, newMonth, newDay, my_hour, my_minute, my_second, my_nano).zone(my_offset);
        } else {
            return this;
        }
    }

    public GlobalDateTime plusNanos(long nanos)
    {
        if (nanos != 0) {
            // n is the time of day plus the added amount, in nanoseconds with the offset ignored;
            // dividing it by one day's nanoseconds splits it into whole days to move and a new
            // time of day.
            final long n = TimeNumber.fromFields(my_hour, my_minute, my_second, my_nano + nanos, 0);

            int days = (int) (n / 86_400_000_000_000L);
            long newTime = n % 86_400_000_000_000L;

            // Java's % keeps the sign of the dividend, so a negative remainder borrows one day.
            // For example, 00:00 minus one hour gives n = -3.6 × 10^12, so days goes from 0 to -1
            // and the time becomes 23:00.
            if (newTime < 0) {
                days--;
                newTime += 86_400_000_000_000L;
            }

            final long g = DateNumber.fromFields(my_year, my_month, my_day) + days;
            final LocalDate d = DateNumber.toLocalDate(g);
            final LocalTime t = TimeNumber.toLocalTime(newTime);

            // Rebuilds the value through of, which checks the fields again, and then restores the
            // original offset with zone.
            return of(d.getYear(), d.getMonth(), d.getDay(), t.getHour(), t.getMinute(), t.getSecond(), t.getNano()).zone(my_offset);
        } else {
            return this;
        }
    }

    public GlobalDateTime plusSeconds(long seconds)
    {
        final int days = (int) (seconds / 86_400L);
        final long remainderSeconds = seconds - ((long) days) * 86_400L;
        return plusDays(days).plusNanos(remainderSeconds * 1_000_000_000L);
    }

    public GlobalDateTime plusWeeks(int weeks)
    {
        return plusDays(weeks * 7);
    }

    public GlobalDateTime plusYears(int years)
    {
        if (years != 0) {
            final int newYear = my_year + years;
            final byte newMonth = my_month;
            // Only the day may need clamping: day 29 of month 2 moved to a year that isn't a leap
            // year becomes day 28.
            final int newDay = IntMath.min(my_day, DateNumber.daysInMonth(newYear, newMonth));
            return of(newYear, newMonth, newDay, my_hour, my_minute, my_second, my_nano).zone(my_offset);
        } else {
            return this;
        }
    }

    public static boolean static_greaterEqual(GlobalDateTime left, GlobalDateTime right)
    {
        return left.compareTo(right) >= 0;
    }

    public static boolean static_greaterThan(GlobalDateTime left, GlobalDateTime right)
    {
        return left.compareTo(right) > 0;
    }

    public static boolean static_lessEqual(GlobalDateTime left, GlobalDateTime right)
    {
        return left.compareTo(right) <= 0;
    }

    public static boolean static_lessThan(GlobalDateTime left, GlobalDateTime right)
    {
        return left.compareTo(right) < 0;
    }

    public static boolean static_notEqual(GlobalDateTime left, GlobalDateTime right)
    {         
        // Mirrors equal: two nulls are not unequal, but exactly one null is.
        return left != null && right != null 
            ? left.compareTo(right) != 0 
            : (left == null) != (right == null);                     
    }

    @Override
    public String toJSON()
    {
        return StringFunction.toJSON(toString());
    }

    public LocalDateTime toLocal()
    {
        // Drops the offset and keeps the stored local fields, with no conversion to UTC.
        return LocalDateTime.of(my_year, my_month, my_day, my_hour, my_minute, my_second, my_nano);
    }

    @Override
    public String toString()
    {
        // Sizes the buffer up front, adding the lengths the formatter will write for the fraction
        // and the zone.
        CharBuffer b = new CharBuffer(18 + DateTimeFormat.nanoLength(my_nano) + DateTimeFormat.zoneLength(my_offset));
        DateTimeFormat.dateAppend(b, my_year, my_month, my_day);
        b.add('T');
        DateTimeFormat.timeAppend(b, my_hour, my_minute, my_second, my_nano);
        DateTimeFormat.zoneAppend(b, my_offset);
        return b.toString();
    }

    public GlobalDateTime zone(int offset)
    {
        // Relabels the offset without moving the fields, so the instant changes: 10:00 at offset 0
        // with zone(60) becomes 10:00 at +01:00, which is one hour earlier as an instant.
        Assert.isTrue(offset >= -840 && offset <= 840, "CalendarTypes.xs:1836:9");
        return _new1(my_year, (byte) my_second, (short) offset, (byte) my_month, (byte) my_day, (byte) my_hour, (byte) my_minute, my_nano);
    }

    /**
     * Sets every field, taking them in the order year, second, offset, month, day, hour, minute,
     * nano, which each caller must follow. No range checks happen here.
     */
    private static GlobalDateTime _new1(int year
        , byte second
        , short offset
        , byte month
        , byte day
        , byte hour
        , byte minute
        , int nano)
    {
        final GlobalDateTime x = new GlobalDateTime();
        x.my_year = year;
        x.my_second = second;
        x.my_offset = offset;
        x.my_month = month;
        x.my_day = day;
        x.my_hour = hour;
        x.my_minute = minute;
        x.my_nano = nano;
        return x;
    }
}
