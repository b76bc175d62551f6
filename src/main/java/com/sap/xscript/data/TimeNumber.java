package com.sap.xscript.data;

/**
 * Time-of-day counts. The offset is in minutes east of UTC and is taken off, so the counts are
 * UTC based; local types pass 0.
 */
class TimeNumber {

    private TimeNumber() {
    }

    /**
     * Nanoseconds since midnight; nanos may be any count, so the result can fall outside one day.
     */
    public static long fromFields(int hour, int minute, int second, long nanos, int offset) {
        return ((hour * 60L + minute - offset) * 60L + second) * 1_000_000_000L + nanos;
    }

    /**
     * Milliseconds since midnight; the fraction below a millisecond is dropped.
     */
    public static long getMillis(int hour, int minute, int second, int nano, int offset) {
        return ((hour * 60L + minute - offset) * 60L + second) * 1000L + nano / 1_000_000;
    }

    /**
     * Whole seconds since midnight.
     */
    public static int getSeconds(int hour, int minute, int second, int offset) {
        return (hour * 60 + minute - offset) * 60 + second;
    }

    /**
     * The time of day for a nanosecond count within one day (0 to 86399999999999).
     */
    public static LocalTime toLocalTime(long nanos) {
        long seconds = nanos / 1_000_000_000L;
        int nano = (int) (nanos % 1_000_000_000L);
        return LocalTime.of((int) (seconds / 3600), (int) (seconds / 60 % 60), (int) (seconds % 60), nano);
    }
}
