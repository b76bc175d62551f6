/*
 * Casts any object to EnumType; null or a value of another type makes it throw CastException that
 * names EnumType.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EnumType;

abstract class Any_as_xscript_data_EnumType {
    public static EnumType cast(Object value) {
        if (!(value instanceof EnumType)) {
            throw CastException.cannotCast(value, "com.sap.xscript.data.EnumType");
        }
        EnumType target = (EnumType) value;
        return target;
    }
}
