/*
 * Returns true when the value is null or a ComplexValue, and false otherwise.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.data.ComplexValue;

abstract class Any_isNullable_xscript_data_ComplexValue {
    public static boolean check(Object value) {
        return (value == null) || (value instanceof ComplexValue);
    }
}
