package com.sap.xscript.core;

/**
 * The comparison operators on strings. equal and notEqual accept null (two nulls are equal);
 * lessEqual is plain char order, as String.compareTo.
 */
public abstract class StringOperator
{
    static public boolean equal(String left, String right)
    {
        return left == null ? right == null : left.equals(right);
    }

    static public boolean notEqual(String left, String right)
    {
        return !equal(left, right);
    }

    static public boolean lessEqual(String left, String right)
    {
        return left.compareTo(right) <= 0;
    }
}
