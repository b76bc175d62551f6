/*
 * Casts an arbitrary object to AnnotationToResolve and throws CastException, naming the target
 * type, when the value is null or not an instance.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_csdl_AnnotationToResolve {
    public static AnnotationToResolve cast(Object value) {
        if (!(value instanceof AnnotationToResolve)) {
            throw CastException.cannotCast(value, "com.sap.xscript.csdl.AnnotationToResolve");
        }
        AnnotationToResolve target = (AnnotationToResolve) value;
        return target;
    }
}
