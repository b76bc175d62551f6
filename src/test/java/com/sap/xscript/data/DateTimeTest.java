/*
 * Tests the date, time and duration value types: parsing and printing their ISO-style text,
 * calendar arithmetic, comparison by instant or amount, and the checks that reject bad input.
 * Parsing failures throw FormatException, while factory methods given out-of-range fields throw
 * UsageException. Global date-times keep their offset for printing but compare and hash by
 * instant.
 */
package com.sap.xscript.data;

import static org.junit.Assert.*;

import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.FormatException;
import com.sap.xscript.core.UsageException;

import org.junit.Test;

public class DateTimeTest {
    @Test
    public void parsePrintCompareAdd() {
        // The fraction is printed with only the digits it needs (".5"), and the offset is kept as
        // written.
        GlobalDateTime g = GlobalDateTime.parse("2024-02-28T23:30:00.5+01:00");
        assertEquals("2024-02-28T23:30:00.5+01:00", g.toString());
        // 23:30 plus 45 minutes crosses midnight into 29 February, which exists in 2024, and the
        // offset stays +01:00.
        assertEquals("2024-02-29T00:15:00.5+01:00", g.plusMinutes(45).toString());
        // Equality compares instants: 23:30 at +01:00 is 22:30 UTC.
        assertEquals(GlobalDateTime.parse("2024-02-28T22:30:00.5Z"), g);
        // 22:30:00.5 UTC is before 23:00 UTC, so lessThan holds even though the clock value 23:30
        // looks later.
        assertTrue(g.lessThan(GlobalDateTime.parse("2024-02-28T23:00:00+00:00")));
        // Adding months clamps the day to the month's length: 31 January plus one month gives 29
        // February.
        assertEquals("2024-02-29", LocalDate.parse("2024-01-31").plusMonths(1).toString());
        // Local time wraps at midnight without carrying into a date, and a zero fraction is not
        // printed.
        assertEquals("00:00:00", LocalTime.parse("23:59:59.999").plusMillis(1).toString());
        assertEquals("2025-01-01T00:00:00", LocalDateTime.parse("2024-12-31T23:59:59").plusSeconds(1).toString());
        assertEquals("-P1DT2H3M4.05S", DayTimeDuration.parse("-P1DT2H3M4.05S").toString());
        assertEquals("P1Y2M", YearMonthDuration.parse("P1Y2M").toString());
    }

    @Test
    public void calendarArithmetic() {
        // Day numbers across leap days, century years and negative years.
        assertEquals("2000-03-01", LocalDate.parse("2000-02-28").plusDays(2).toString());
        assertEquals("1900-03-01", LocalDate.parse("1900-02-28").plusDays(1).toString());
        // Year zero exists, and the day before it prints as -0001 with four digits after the sign.
        assertEquals("-0001-12-31", LocalDate.parse("0000-01-01").plusDays(-1).toString());
        assertEquals("2023-02-28", LocalDate.parse("2024-02-29").plusYears(-1).toString());
        // 31 March minus five months is 31 October, a day that exists, so nothing is clamped.
        assertEquals("2023-10-31", LocalDate.parse("2024-03-31").plusMonths(-5).toString());
        // Days of the week run from 1 for Monday (2024-01-01) to 7 for Sunday (2023-12-31).
        assertEquals(1, LocalDate.parse("2024-01-01").getDayOfWeek());
        assertEquals(7, LocalDateTime.parse("2023-12-31T12:00:00").getDayOfWeek());
        // 31 days of January plus 29 of February plus 1 gives day 61.
        assertEquals(61, GlobalDateTime.parse("2024-03-01T00:00:00Z").getDayOfYear());
        // Negative amounts borrow a day.
        assertEquals("2024-02-29T18:00:00", LocalDateTime.parse("2024-03-02T00:00:00").plusHours(-30).toString());
        // Going back one nanosecond crosses into the previous year and prints all nine fraction
        // digits.
        assertEquals("2023-12-31T23:59:59.999999999Z", GlobalDateTime.parse("2024-01-01T00:00:00Z").plusNanos(-1).toString());
        // 01:00 minus two hours wraps back to 23:00, and the microsecond fraction is kept.
        assertEquals("23:00:00.000001", LocalTime.parse("01:00:00.000001").plusHours(-2).toString());
        // Offsets: normalize moves the clock, zone only relabels it.
        GlobalDateTime g = GlobalDateTime.parse("2024-01-01T01:30:00-02:30");
        // 01:30 at -02:30 is 04:00 UTC.
        assertEquals("2024-01-01T04:00:00Z", g.normalize().toString());
        // zone changes only the offset label, here +60 minutes, and keeps the clock fields.
        assertEquals("2024-01-01T01:30:00+01:00", g.zone(60).toString());
        // From 04:00Z to 06:30Z is 2.5 hours, which is 9,000,000 ms.
        assertEquals(9000000L, GlobalDateTime.millisBetween(g, GlobalDateTime.parse("2024-01-01T06:30:00Z")));
        assertEquals("1970-01-01T00:00:01.5Z", GlobalDateTime.ofMillis(1500).toString());
        // toLocal drops the offset and keeps the clock as written, not the UTC time.
        assertEquals("2024-01-01T01:30:00", g.toLocal().toString());
    }

    @Test
    public void equalValuesHashAlike() {
        GlobalDateTime a = GlobalDateTime.parse("2024-06-01T10:00:00+02:00");
        GlobalDateTime b = GlobalDateTime.parse("2024-06-01T08:00:00Z");
        assertEquals(a, b);
        // hashCode follows the instant-based equality, so equal values from different offsets hash
        // alike.
        assertEquals(a.hashCode(), b.hashCode());
        DayTimeDuration d1 = DayTimeDuration.parse("PT90M");
        DayTimeDuration d2 = DayTimeDuration.parse("PT1H30M");
        // toString keeps the fields as parsed, yet equality and hash compare the total amount, so
        // PT90M equals PT1H30M.
        assertEquals("PT90M", d1.toString());
        assertEquals(d1, d2);
        assertEquals(d1.hashCode(), d2.hashCode());
        YearMonthDuration y1 = YearMonthDuration.parse("P14M");
        YearMonthDuration y2 = YearMonthDuration.parse("P1Y2M");
        assertEquals("P14M", y1.toString());
        assertEquals(y1, y2);
        assertEquals(y1.hashCode(), y2.hashCode());
    }

    @Test
    public void durationFormsAndOrder() {
        assertEquals("P5D", DayTimeDuration.parse("P5D").toString());
        assertEquals("PT3H", DayTimeDuration.parse("PT3H").toString());
        // A negative zero prints without a sign.
        assertEquals("PT0S", DayTimeDuration.parse("-PT0S").toString());
        assertEquals("PT1M30.5S", DayTimeDuration.parse("PT1M30.5S").toString());
        // normalize carries from seconds upward: 3661 s is 1 h 1 m 1 s, 61 + 1 minutes is 1 h 2 m,
        // and 25 + 1 + 1 hours is 1 d 3 h, which with the 1 day given makes P2DT3H2M1S.
        assertEquals("P2DT3H2M1S", DayTimeDuration.of(1, 1, 25, 61, 3661, 0).normalize().toString());
        // Ordering is by signed amount, so -P2D is less than -P1D.
        assertTrue(DayTimeDuration.parse("-P2D").lessThan(DayTimeDuration.parse("-P1D")));
        assertTrue(DayTimeDuration.parse("-PT1S").lessThan(DayTimeDuration.parse("PT0S")));
        // Each text form that toString writes reads back.
        for (String s : new String[] {"P0M", "P6M", "P1Y", "-P15Y11M"}) {
            assertEquals(s, YearMonthDuration.parse(s).toString());
        }
        assertTrue(YearMonthDuration.parse("-P2Y").lessThan(YearMonthDuration.parse("-P1Y")));
        assertTrue(YearMonthDuration.parse("-P1M").lessThan(YearMonthDuration.parse("P0M")));
        assertTrue(YearMonthDuration.parse("P1Y").greaterThan(YearMonthDuration.parse("P11M")));
    }

    @Test
    public void badTextAndFieldsThrow() {
        // The bad values are, in order: 29 February in a non-leap year, month 13, hour 24, an
        // offset beyond 14:00, a missing offset, trailing text and a two-digit year.
        String[] bad = {"2023-02-29T00:00:00Z", "2024-13-01T00:00:00Z", "2024-01-01T24:00:00Z",
            "2024-01-01T00:00:00+14:30", "2024-01-01T00:00:00", "2024-01-01T00:00:00Zx", "24-01-01T00:00:00Z"};
        for (String s : bad) {
            assertParseFails(() -> GlobalDateTime.parse(s));
        }
        assertParseFails(() -> LocalDate.parse("2024-1-01"));
        assertParseFails(() -> LocalTime.parse("12:60:00"));
        assertParseFails(() -> LocalTime.parse("12:00:00."));
        assertParseFails(() -> LocalDateTime.parse("2024-01-01 00:00:00"));
        // A day-time duration needs at least one field, no T without a time part, hours before
        // minutes and no years or months.
        for (String s : new String[] {"P", "PT", "P1DT", "PT5M3H", "P1Y", "1D"}) {
            assertParseFails(() -> DayTimeDuration.parse(s));
        }
        // A year-month duration allows only Y and M, each with its designator, and no trailing
        // text.
        for (String s : new String[] {"P", "P1Y2", "P1D", "-P1Y2MX"}) {
            assertParseFails(() -> YearMonthDuration.parse(s));
        }
        try {
            // from wraps the FormatException for the non-existent 30 February in a
            // ConversionException.
            LocalDate.from("2024-02-30");
            fail();
        } catch (ConversionException e) {
            assertTrue(e.getCause() instanceof FormatException);
        }
        // The of factories and zone check their fields with assertions. The offset limit is 840
        // minutes (14 hours), so 841 fails.
        Runnable[] outOfRange = {
            () -> LocalDate.of(2023, 2, 29),
            () -> LocalTime.of(24, 0, 0, 0),
            () -> GlobalDateTime.of(2024, 1, 1, 0, 0, 0, 1000000000),
            () -> GlobalDateTime.parse("2024-01-01T00:00:00Z").zone(841),
            () -> DayTimeDuration.of(1, -1, 0, 0, 0, 0),
            () -> YearMonthDuration.of(0, 1, 0),
        };
        for (Runnable r : outOfRange) {
            try {
                r.run();
                fail();
            } catch (UsageException e) {
                assertTrue(e.getMessage().startsWith("Assertion failed"));
            }
        }
    }

    private static void assertParseFails(Runnable r) {
        try {
            r.run();
            fail("parsed");
        } catch (FormatException e) {
            assertTrue(e.getMessage().startsWith("Invalid format"));
        }
    }
}
