package com.sap.xscript.data;

/**
 * An annotation applied to a model element, found in the element's AnnotationMap by the name of
 * its term. The term stays null until set.
 */
public class Annotation {
    private AnnotationTerm term_;

    public AnnotationTerm getTerm() {
        return term_;
    }

    public void setTerm(AnnotationTerm value) {
        term_ = value;
    }
}
