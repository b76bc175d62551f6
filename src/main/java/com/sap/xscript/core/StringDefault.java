/*
 * Gives the empty string for null; other strings come back unchanged.
 */
package com.sap.xscript.core;

public abstract class StringDefault
{
    static public String emptyIfNull(String value)
    {
        return value == null ? "" : value;
    }
}
