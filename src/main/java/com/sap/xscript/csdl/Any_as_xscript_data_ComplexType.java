/*
 * Casts an object to the data package's ComplexType and throws CastException, naming that type,
 * when the value is null or not an instance.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexType;

abstract class Any_as_xscript_data_ComplexType {
    public static ComplexType cast(Object value) {
        if (!(value instanceof ComplexType)) {
            throw CastException.cannotCast(value, "com.sap.xscript.data.ComplexType");
        }
        ComplexType target = (ComplexType) value;
        return target;
    }
}
