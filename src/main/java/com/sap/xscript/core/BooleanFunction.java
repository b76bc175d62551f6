/*
 * Gives the lower-case text of a boolean, "true" or "false".
 */
package com.sap.xscript.core;

public abstract class BooleanFunction
{
    static public String toString(boolean value)
    {
        return value ? "true" : "false";
    }
}
