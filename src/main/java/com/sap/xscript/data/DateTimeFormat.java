package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;

/**
 * Writes the ISO 8601 parts of dates and times: YYYY-MM-DD (a '-' before negative years, at least
 * four year digits), HH:MM:SS, a '.' fraction without trailing zeros, and 'Z' or +HH:MM / -HH:MM.
 */
class DateTimeFormat {

    private DateTimeFormat() {
    }

    public static void dateAppend(CharBuffer b, int year, int month, int day) {
        if (year < 0) {
            b.add('-');
        }
        String digits = Integer.toString(Math.abs(year));
        for (int i = digits.length(); i < 4; i++) {
            b.add('0');
        }
        b.append(digits);
        b.add('-');
        twoAppend(b, month);
        b.add('-');
        twoAppend(b, day);
    }

    public static void timeAppend(CharBuffer b, int hour, int minute, int second, int nano) {
        twoAppend(b, hour);
        b.add(':');
        twoAppend(b, minute);
        b.add(':');
        twoAppend(b, second);
        if (nano != 0) {
            nanoAppend(b, nano);
        }
    }

    /**
     * Appends '.' and the nine-digit fraction with its trailing zeros cut, e.g. 500000000 gives ".5".
     */
    public static void nanoAppend(CharBuffer b, int nano) {
        int n = nano;
        int count = 9;
        while (count > 1 && n % 10 == 0) {
            n /= 10;
            count--;
        }
        String digits = Integer.toString(n);
        b.add('.');
        for (int i = digits.length(); i < count; i++) {
            b.add('0');
        }
        b.append(digits);
    }

    /**
     * The length of what timeAppend writes for the fraction: 0 without one, else '.' and digits.
     */
    public static int nanoLength(int nano) {
        if (nano == 0) {
            return 0;
        }
        int n = nano;
        int count = 9;
        while (n % 10 == 0) {
            n /= 10;
            count--;
        }
        return 1 + count;
    }

    /**
     * Offset in minutes: 0 gives 'Z', else a sign and HH:MM.
     */
    public static void zoneAppend(CharBuffer b, int offset) {
        if (offset == 0) {
            b.add('Z');
            return;
        }
        b.add(offset < 0 ? '-' : '+');
        int minutes = Math.abs(offset);
        twoAppend(b, minutes / 60);
        b.add(':');
        twoAppend(b, minutes % 60);
    }

    public static int zoneLength(int offset) {
        return offset == 0 ? 1 : 6;
    }

    private static void twoAppend(CharBuffer b, int value) {
        b.add((char) ('0' + value / 10));
        b.add((char) ('0' + value % 10));
    }
}
