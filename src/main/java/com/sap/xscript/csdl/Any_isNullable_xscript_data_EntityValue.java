/*
 * Returns true when a value is either null or an EntityValue instance.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.data.EntityValue;

abstract class Any_isNullable_xscript_data_EntityValue {
    public static boolean check(Object value) {
        return (value == null) || (value instanceof EntityValue);
    }
}
