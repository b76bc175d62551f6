/*
 * Casts an object to EntityType from the data package and throws CastException, with the type
 * name, when the value is null or not an instance.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityType;

abstract class Any_as_xscript_data_EntityType {
    public static EntityType cast(Object value) {
        if (!(value instanceof EntityType)) {
            throw CastException.cannotCast(value, "com.sap.xscript.data.EntityType");
        }
        EntityType target = (EntityType) value;
        return target;
    }
}
