package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ConversionException;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;

/**
 * A year month duration consists of:
 * <p>
 * - integer amounts of: - _years_ - _months_ - a sign - positive (1) or negative (-1).
 * <p>
 * Text form: an optional leading `-`, then `P`, then the years followed by `Y` and the months followed by `M`,
 * e.g. `P2Y6M` or `-P15Y12M`. A zero duration is written as `P0M`.
 */
@SuppressWarnings("all")
public class YearMonthDuration extends DataValue {
    /**
     * Kept at 1 or -1 by of(); a zero duration always has 1, so zero has one sign only.
     */
    private byte my_sign = 0;

    /**
     * Never negative; of() rejects negative years.
     */
    private int my_years = 0;

    /**
     * Never negative, but may be 12 or more until normalize() is applied.
     */
    private int my_months = 0;

    private YearMonthDuration() {
        super();
    }

    /**
     * Compare on  the given years and months, using the given signs. Returns a negative, zero or positive result if left
     * is smaller, equal or greater than right.
     */
    public static int compare(YearMonthDuration left, YearMonthDuration right) {
        // Throws if left is null; use equal() where null is possible.
        return left.compareTo(right);
    }

    public int compareTo(YearMonthDuration other) {
        // Signs are compared first, so any negative duration sorts below any positive one,
        // whatever the amounts.
        int c = my_sign - other.my_sign;
        if (c == 0) {
            // Both sides are normalized so that P14M and P1Y2M compare as equal.
            YearMonthDuration a = normalize();
            YearMonthDuration b = other.normalize();
            c = a.my_years - b.my_years;
            if (c == 0) {
                c = a.my_months - b.my_months;
            }
            // For negative durations a larger amount is the smaller value.
            c = my_sign * c;
        }
        return c;
    }

    /**
     * Compare on the given years and months, using the given signs. Returns @true if left is equal to right.
     */
    public static boolean equal(YearMonthDuration left, YearMonthDuration right) {
        // Two nulls count as equal; one null and one value do not.
        boolean result = true;
        if (left != null && right != null) {
            if (left.compareTo(right) != 0) {
                result = false;
            }
        } else if ((left == null) != (right == null)) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        // Equality follows compareTo, so P14M equals P1Y2M.
        if ((other instanceof YearMonthDuration)) {
            YearMonthDuration duration = (YearMonthDuration) other;
            if (compareTo(duration) == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Parses source to form an new value of the corresponding type. The conversion `YearMonthDuration.from(str)` is
     * equivalent to `YearMonthDuration.parse(str)`.
     */
    public static YearMonthDuration from(String text) {
        try {
            return parse(text);
        } catch (RuntimeException error) {
            throw ConversionException.withCause(error);
        }
    }

    @Override
    public DataType getDataType() {
        return DataType.forCode(27);
    }

    public int getMonths() {
        return my_months;
    }

    public int getSign() {
        return my_sign;
    }

    public int getYears() {
        return my_years;
    }

    public boolean greaterEqual(YearMonthDuration other) {
        return compareTo(other) >= 0;
    }

    public boolean greaterThan(YearMonthDuration other) {
        return compareTo(other) > 0;
    }

    @Override
    public int hashCode() {
        // Hashes the normalized text, so P14M and P1Y2M, which equals treats as equal, hash alike.
        return PearsonHashing.hashString(normalize().toString());
    }

    public boolean lessEqual(YearMonthDuration other) {
        return compareTo(other) <= 0;
    }

    public boolean lessThan(YearMonthDuration other) {
        return compareTo(other) < 0;
    }

    /**
     * This method handles months that go beyond  the usual 12 by adding the yearly overshoot to "years".
     * <p>
     * E.g., for the "months" value `14` it return 1 added to "years" and leaves "months" with `2`.
     */
    public YearMonthDuration normalize() {
        // Example: 14 months gives 2 months here and 1 extra year below. Months are never
        // negative, so % and / give no negative parts.
        int new_months = my_months % 12;
        int new_years = my_years + my_months / 12;
        return of(my_sign, new_years, new_months);
    }

    /**
     * Compare on the given years and months, using the given signs. Returns @true if left is not equal in value to right.
     */
    public boolean notEqual(YearMonthDuration other) {
        return compareTo(other) != 0;
    }

    /**
     * Creates a new year month duration from the given years, months and the sign, which indicates positive or  negative
     * meaning. If needed, use @YearMonthDuration.normalize to transform months that go beyond the usual `12` to fit
     * into the years value.
     * <p>
     * `years` and `months` have to be number 0 or bigger.
     * <p>
     * `sign` uses 1 for a plus sign and -1 for a minus sign. A minus sign on a zero duration is turned into a plus sign.
     */
    public static YearMonthDuration of(int sign, int years, int months) {
        boolean valid = true;
        int adjustedSign = sign;
        // A minus sign on zero becomes plus, so -P0M and P0M build the same value.
        if (adjustedSign == -1 && years == 0 && months == 0) {
            adjustedSign = 1;
        }
        // After that change, any sign other than 1 or -1 fails here.
        Assert.isTrue(adjustedSign == -1 || adjustedSign == 1, "CalendarTypes.xs:2939:9");
        Assert.isTrue(years >= 0, "CalendarTypes.xs:2940:9");
        // Months must not be negative; there is no upper limit of 11.
        Assert.isTrue(months < 0 ? false : valid, "CalendarTypes.xs:2941:9");
        return _new1(years, months, (byte) adjustedSign);
    }

    /**
     * Parses source to form an new value of the corresponding type. The function `YearMonthDuration.parse(str)` is
     * equivalent to the conversion `YearMonthDuration.from(str)`.
     */
    public static YearMonthDuration parse(String text) {
        DateTimeParser dtp = DateTimeParser.getInstance("YearMonthDuration", text);
        int parse_sign;
        // The sign character is consumed on a match, so 'P' is expected next. Example: "-P2Y6M"
        // gives sign -1, years 2, months 6.
        if (dtp.lookingAt('-')) {
            parse_sign = -1;
        } else {
            parse_sign = 1;
        }
        dtp.assertNext('P');
        int parse_years = 0;
        int parse_months = 0;
        int n = dtp.nextNumberP();
        // The first number is the years only if 'Y' follows it; a months number and 'M' may then
        // follow, so "P1Y" (as toString writes it) reads back.
        if (dtp.lookingAt('Y')) {
            parse_years = n;
            if (dtp.hasMore()) {
                parse_months = dtp.nextNumberP();
                dtp.assertNext('M');
            }
        } else {
            parse_months = n;
            dtp.assertNext('M');
        }
        // Any text left over after the duration fails the parse.
        dtp.assertDone();
        // Validation and the zero-sign rule are left to of().
        return of(parse_sign, parse_years, parse_months);
    }

    /**
     * Returns @true if left is greater than or equal to right.
     */
    public static boolean static_greaterEqual(YearMonthDuration left, YearMonthDuration right) {
        return left.compareTo(right) >= 0;
    }

    /**
     * Returns @true if left is greater than right.
     */
    public static boolean static_greaterThan(YearMonthDuration left, YearMonthDuration right) {
        return left.compareTo(right) > 0;
    }

    /**
     * Returns @true if left is less than or equal to right.
     */
    public static boolean static_lessEqual(YearMonthDuration left, YearMonthDuration right) {
        return left.compareTo(right) <= 0;
    }

    /**
     * Returns @true if left is less than right.
     */
    public static boolean static_lessThan(YearMonthDuration left, YearMonthDuration right) {
        return left.compareTo(right) < 0;
    }

    /**
     * Returns @true if left is not equal to right.
     */
    public static boolean static_notEqual(YearMonthDuration left, YearMonthDuration right) {
        boolean result = true;
        // Mirrors equal(): two nulls are not unequal, while one null and one value are.
        if (left != null && right != null) {
            if (left.compareTo(right) == 0) {
                result = false;
            }
        } else if ((left == null) == (right == null)) {
            result = false;
        }
        return result;
    }

    @Override
    public String toJSON() {
        return StringFunction.toJSON(toString());
    }

    /**
     * Outputs @YearMonthDuration value as described in the xs syntax rules.
     */
    @Override
    public String toString() {
        CharBuffer b = new CharBuffer();
        if (my_sign == -1) {
            b.add('-');
        }
        b.add('P');
        // Zero parts are left out: P1Y0M prints as "P1Y", P0Y14M as "P14M".
        if (my_years != 0) {
            b.append(IntFunction.toString(my_years));
            b.add('Y');
        }
        if (my_months != 0) {
            b.append(IntFunction.toString(my_months));
            b.add('M');
        }
        String s = b.toString();
        // Both parts zero leaves only "P" or "-P"; the zero form is always "P0M".
        if (StringOperator.equal(s, "P") || StringOperator.equal(s, "-P")) {
            s = "P0M";
        }
        return s;
    }

    /**
     * Stores the values unchecked; callers go through of() for validation.
     */
    private static YearMonthDuration _new1(int years, int months, byte sign) {
        YearMonthDuration result = new YearMonthDuration();
        result.my_years = years;
        result.my_months = months;
        result.my_sign = sign;
        return result;
    }
}
