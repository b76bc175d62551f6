package com.sap.xscript.core;

/**
 * Orders strings by their text without regard to case. The items are compared through
 * toString(), so both String items and wrappers whose toString() gives the text (the StringValue
 * items of a StringList) can be sorted with it.
 */
public class StringComparer extends Comparer
{
    static public final StringComparer ignoreCase = new StringComparer();

    @Override
    public int compare(Object left, Object right)
    {
        return left.toString().compareToIgnoreCase(right.toString());
    }
}
