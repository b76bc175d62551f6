package com.sap.xscript.csdl;

/**
 * An annotation kept back while a CSDL document is read, to be resolved once its target is
 * known. Items of AnnotationToResolveList; no code in the tree sets or reads any state on it yet.
 */
/*package*/ class AnnotationToResolve {
    // constructor
    public AnnotationToResolve() {
        super();
    }
}
