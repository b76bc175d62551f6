package com.sap.xscript.core;

import java.util.Locale;

public abstract class DoubleFunction
{
    /**
     * Fixed-point text with the given number of fraction digits, rounded half up and always with a
     * dot, e.g. toFixed(2.0 / 3, 2) gives "0.67" and toFixed(4, 1) gives "4.0".
     */
    static public String toFixed(double value, int digits)
    {
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /**
     * The shortest text that reads back as the same double (Double.toString), e.g. "1.5",
     * "1.0E10", "NaN", "Infinity"; SchemaFormat.parseDouble reads all of them.
     */
    static public String toString(double value)
    {
        return Double.toString(value);
    }
}
