/*
 * Represents a calendar date as year, month and day fields. The fields are range-checked in of,
 * which every factory and plus method except plusDays passes through. Comparison, day-of-week,
 * day-of-year and day arithmetic all convert the fields to a day count with DateNumber.fromFields
 * and work on that count. Month and year steps work on the fields and then clamp the day to the
 * target month's length. parse reads text field by field and ends in of; toString writes the
 * fields back through DateTimeFormat.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;

import java.util.GregorianCalendar;

public class LocalDate extends DataValue {

    private int my_year = 0;
    private byte my_month = 0;
    private byte my_day = 0;

    private LocalDate()
    {
    }

    public static int compare(LocalDate left, LocalDate right)
    {
        return left.compareTo(right);
    }
    public int compareTo(LocalDate other)
    {
        // Only the sign of the day difference matters. It is mapped to -1, 0 or 1.
        double c = minus(other);
        return c < 0 ? -1 : (c == 0 ? 0 : 1);
    }
    public static boolean equal(LocalDate left, LocalDate right)
    {
        if (left != null && right != null) {
            return left.compareTo(right) == 0;
        } else {
            return (left == null? 1 : 0) == (right == null? 1 : 0);
        }
    }
    @Override
    public boolean equals(Object other)
    {
        return other instanceof LocalDate && compareTo((LocalDate) other) == 0;
    }
    /**
     * Any RuntimeException from parsing or from the range checks in of is rethrown wrapped in a
     * ConversionException.
     */
    public static LocalDate from(String value)
    {
        try {
            return parse(value);
        } catch (RuntimeException exception) {
            throw ConversionException.withCause(exception);
        }
    }
    public DataType getDataType()
    {
        return DataType.forCode(22);
    }
    public int getDay()
    {
        return my_day;
    }
    public int getDayOfWeek()
    {
        // The day count is shifted by 2 and reduced modulo 7, then shifted by 1. This gives a
        // value from 1 to 7 whenever the shifted count is not negative.
        return (int)((DateNumber.fromFields(my_year, my_month, my_day) + 2) % 7) + 1;
    }
    public int getDayOfYear()
    {
        // The difference of the two day counts is zero for the first of January, and the + 1 makes
        // that day 1. For example, the first of February gives 31 + 1 = 32.
        return (int)(DateNumber.fromFields(my_year, my_month, my_day) - DateNumber.fromFields(my_year, 1, 1)) + 1;
    }
    public int getMonth()
    {
        return my_month;
    }
    public int getYear()
    {
        return my_year;
    }
    public boolean greaterEqual(LocalDate other)
    {
        return compareTo(other) >= 0;
    }
    public boolean greaterThan(LocalDate other)
    {
        return compareTo(other) > 0;
    }
    @Override
    public int hashCode()
    {
        return PearsonHashing.hashString(toString());
    }
    public boolean lessEqual(LocalDate other)
    {
        return compareTo(other) <= 0;
    }
    public boolean lessThan(LocalDate other)
    {
        return compareTo(other) < 0;
    }
    /** Returns the number of days between this date and the other date. */
    public double minus(LocalDate other)
    {
        long date1 = DateNumber.fromFields(my_year, my_month, my_day);
        long date2 = DateNumber.fromFields(other.my_year, other.my_month, other.my_day);
        // The long difference is widened to double for the return value.
        return date1 - date2;
    }
    public boolean notEqual(LocalDate other)
    {
        return compareTo(other) != 0;
    }
    /**
     * Returns a LocalDate set to now. */
    public static LocalDate now()
    {
        GregorianCalendar gc = LocalDateTime.gc();
        gc.setTimeInMillis(System.currentTimeMillis());
        // GregorianCalendar months count from 0, so 1 is added before the 1..12 check in of.
        return of(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH) + 1, gc.get(GregorianCalendar.DAY_OF_MONTH));
    }
    public static LocalDate of(int year, int month, int day)
    {
        // The range checks allow the month and day to be narrowed to byte below without loss.
        Assert.isTrue(year >= -999999999 && year <= 999999999, "CalendarTypes.xs:204:9");
        Assert.isTrue(month >= 1 && month <= 12, "CalendarTypes.xs:205:9");
        Assert.isTrue(day >= 1 && day <= DateNumber.daysInMonth(year, month), "CalendarTypes.xs:206:9");
        return create(year, (byte)(month), (byte)(day));
    }
    public static LocalDate parse(String value)
    {
        // An optional leading '-' negates the year. Year, month and day must be separated by '-'
        // with nothing after the day. The day's upper bound is taken from the month length of the
        // already parsed year and month.
        DateTimeParser dtp = DateTimeParser.getInstance("LocalDate", value);
        boolean _negative = dtp.lookingAt('-');
        int di = _negative ? -1 : 1;
        int parse_year = dtp.nextNumber(4, 9, 0, 999999999) * di;
        dtp.assertNext('-');
        int parse_month = dtp.nextNumber(2, 2, 1, 12);
        dtp.assertNext('-');
        int parse_day = dtp.nextNumber(2, 2, 1, DateNumber.daysInMonth(parse_year, parse_month));
        dtp.assertDone();
        return of(parse_year, parse_month, parse_day);
    }
    public LocalDate plusDays(int count)
    {
        // Zero returns this same object. Any other count goes through a day count and back, rather
        // than through of.
        return count != 0 ? DateNumber.toLocalDate(DateNumber.fromFields(my_year, my_month, my_day) + count) : this;
    }
    public LocalDate plusMonths(int count)
    {
        if (count == 0) {
            return this;
        }
        int _year;
        int _month;
        // Whole years and the remaining months are split by / and % on the positive amount. One
        // extra year is borrowed when the month falls below 1. For example, month 2 with count -3
        // gives month -1, which becomes month 11 of the year before.
        if (count < 0) {
            int _count = -count;
            _year = my_year - _count / 12;
            _month = my_month - _count % 12;
            if (_month < 1) {
                _year -= 1;
                _month += 12;
            }
        } else {
            // For example, month 11 with count 3 gives month 14, which carries into the next year
            // as month 2.
            _year = my_year + count / 12;
            _month = my_month + count % 12;
            if (_month > 12) {
                _year += 1;
                _month -= 12;
            }
        }
        // The day is clamped to the length of the target month, so the 31st plus one month lands
        // on the last day of the following month.
        final int _day = IntMath.min(my_day, DateNumber.daysInMonth(_year, _month));
        return of(_year, _month, _day);
    }
    public LocalDate plusWeeks(int count)
    {
        return plusDays(7 * count);
    }
    public LocalDate plusYears(int count)
    {
        // The day is clamped to the same month's length in the target year. The result then goes
        // through the range checks in of.
        return count != 0 ? of(my_year + count, my_month, IntMath.min(my_day, DateNumber.daysInMonth(my_year + count, my_month))) : this;
    }
    public static boolean static_greaterEqual(LocalDate left, LocalDate right)
    {
        return left.compareTo(right) >= 0;
    }
    public static boolean static_greaterThan(LocalDate left, LocalDate right)
    {
        return left.compareTo(right) > 0;
    }
    public static boolean static_lessEqual(LocalDate left, LocalDate right)
    {
        return left.compareTo(right) <= 0;
    }
    public static boolean static_lessThan(LocalDate left, LocalDate right)
    {
        return left.compareTo(right) < 0;
    }
    /**
     * Null handling matches equal but inverted, so exactly one null gives true.
     */
    public static boolean static_notEqual(LocalDate left, LocalDate right)
    {
        if (left != null && right != null) {
            return left.compareTo(right) != 0;
        } else {
            return (left == null? 1 : 0) != (right == null? 1 : 0);
        }
    }
    @Override
    public String toJSON()
    {
        // The formatted date text is passed to StringFunction.toJSON rather than emitted as a bare
        // value.
        return StringFunction.toJSON(toString());
    }
    @Override
    public String toString()
    {
        CharBuffer b = new CharBuffer(10);
        DateTimeFormat.dateAppend(b, my_year, my_month, my_day);
        return b.toString();
    }
    /**
     * Fields are written directly with no checks. Callers must pass values already validated, as
     * of does.
     */
    private static LocalDate create(int year, byte month, byte day)
    {
        LocalDate x = new LocalDate();
        x.my_year = year;
        x.my_month = month;
        x.my_day = day;
        return x;
    }
}
