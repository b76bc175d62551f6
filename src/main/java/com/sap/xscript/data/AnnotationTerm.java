/*
 * Mutable record of an annotation term: its local and qualified names, value type, facets, default
 * value, base term, the names it applies to and its own annotations. Values are set through
 * setters. The annotation list and map have no setters and start as fresh empty containers for
 * each term. getName returns the qualified name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class AnnotationTerm {
  private AnnotationList annotationList_ = new AnnotationList();
  private AnnotationMap annotationMap_ = new AnnotationMap();
  /**
   * Starts as the shared StringList.empty instance until setAppliesTo replaces it.
   */
  private StringList appliesTo_ = com.sap.xscript.data.StringList.empty;
  private AnnotationTerm baseTerm_;
  private DataValue defaultValue_;
  private TypeFacets facets_;
  private boolean isInferred_ = false;
  private java.lang.String localName_ = "";
  private java.lang.String qualifiedName_ = "";
  private DataType type_;

  public AnnotationList getAnnotationList() {
    return annotationList_;
  }

  public AnnotationMap getAnnotationMap() {
    return annotationMap_;
  }

  public StringList getAppliesTo() {
    return appliesTo_;
  }

  public AnnotationTerm getBaseTerm() {
    return baseTerm_;
  }

  public DataValue getDefaultValue() {
    return defaultValue_;
  }

  public TypeFacets getFacets() {
    return facets_;
  }

  public java.lang.String getLocalName() {
    return localName_;
  }

  public java.lang.String getName() {
    return getQualifiedName();
  }

  public java.lang.String getQualifiedName() {
    return qualifiedName_;
  }

  /**
   * Unlike the other getters, which return null or a default when unset, type goes through
   * CheckProperty.isDefined under the label "AnnotationTerm.type".
   */
  public DataType getType() {
    return (DataType) CheckProperty.isDefined(this, "AnnotationTerm.type", type_);
  }

  public boolean isInferred() {
    return isInferred_;
  }

  public void setAppliesTo(StringList value) {
    appliesTo_ = value;
  }

  public void setBaseTerm(AnnotationTerm value) {
    baseTerm_ = value;
  }

  public void setDefaultValue(DataValue value) {
    defaultValue_ = value;
  }

  public void setFacets(TypeFacets value) {
    facets_ = value;
  }

  public void setInferred(boolean value) {
    isInferred_ = value;
  }

  public void setLocalName(java.lang.String value) {
    localName_ = value;
  }

  public void setQualifiedName(java.lang.String value) {
    qualifiedName_ = value;
  }

  public void setType(DataType value) {
    type_ = value;
  }
}
