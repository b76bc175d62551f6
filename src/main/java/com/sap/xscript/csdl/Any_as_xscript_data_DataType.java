/*
 * Casts any object to DataType; null or a value of another type makes it throw CastException that
 * names the expected class.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.DataType;

abstract class Any_as_xscript_data_DataType {
    public static DataType cast(Object value) {
        if (!(value instanceof DataType)) {
            throw CastException.cannotCast(value, "com.sap.xscript.data.DataType");
        }
        DataType target = (DataType) value;
        return target;
    }
}
