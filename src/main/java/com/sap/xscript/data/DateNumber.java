package com.sap.xscript.data;

/**
 * Day numbers of the proleptic Gregorian calendar. Day 0 is 0000-03-01 (a Wednesday), so that
 * (dayNumber + 2) % 7 + 1 gives the ISO weekday (Monday 1 to Sunday 7). Years start in March for
 * the arithmetic, which puts each leap day at the end of a year; a 400-year era has 146097 days.
 */
class DateNumber {

    private DateNumber() {
    }

    public static int daysInMonth(int year, int month) {
        if (month == 2) {
            boolean leap = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
            return leap ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    public static long fromFields(int year, int month, int day) {
        long y = month <= 2 ? (long) year - 1 : year;
        long era = Math.floorDiv(y, 400L);
        long yearOfEra = y - era * 400;
        int monthFromMarch = (month + 9) % 12;
        int dayOfYear = (153 * monthFromMarch + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra;
    }

    public static LocalDate toLocalDate(long dayNumber) {
        long era = Math.floorDiv(dayNumber, 146097L);
        long dayOfEra = dayNumber - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        int monthFromMarch = (int) ((5 * dayOfYear + 2) / 153);
        int day = (int) (dayOfYear - (153 * monthFromMarch + 2) / 5 + 1);
        int month = monthFromMarch < 10 ? monthFromMarch + 3 : monthFromMarch - 9;
        long year = yearOfEra + era * 400 + (month <= 2 ? 1 : 0);
        return LocalDate.of((int) year, month, day);
    }
}
