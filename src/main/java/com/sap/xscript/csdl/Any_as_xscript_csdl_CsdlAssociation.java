/*
 * Casts any object to CsdlAssociation; null or any other type makes it throw CastException that
 * names the expected class.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_csdl_CsdlAssociation {
    public static CsdlAssociation cast(Object value) {
        if (!(value instanceof CsdlAssociation)) {
            throw CastException.cannotCast(value, "com.sap.xscript.csdl.CsdlAssociation");
        }
        CsdlAssociation target = (CsdlAssociation) value;
        return target;
    }
}
