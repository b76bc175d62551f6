/*
 * Narrows an arbitrary object to CsdlAssociationMap_Entry and throws CastException, with the full
 * class name, when the value is null or of another type.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_csdl_CsdlAssociationMap_Entry {
    public static CsdlAssociationMap_Entry cast(Object value) {
        if (!(value instanceof CsdlAssociationMap_Entry)) {
            throw CastException.cannotCast(value, "com.sap.xscript.csdl.CsdlAssociationMap_Entry");
        }
        CsdlAssociationMap_Entry target = (CsdlAssociationMap_Entry) value;
        return target;
    }
}
