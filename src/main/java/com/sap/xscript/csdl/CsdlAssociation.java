/*
 * Holds the properties of one association in mutable fields. Each end has a parallel set of
 * fields, suffixed 1 and 2, for its role, its type, the endMany and endZero flags, onDelete and a
 * StringMap under refConst. Every accessor only reads or writes its own field, and no setter
 * checks its value or looks at any other field. Values therefore stay exactly as a caller set
 * them.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.data.StringMap;

/*package*/ class CsdlAssociation {
    /**
     * The boolean flags start false, and both onDelete values start at 0, until a setter changes
     * them.
     */
    private boolean endMany1_ = false;
    private boolean endMany2_ = false;
    /**
     * Roles and types have no initializer and stay null until set, unlike localName_ and
     * qualifiedName_, which start as empty strings.
     */
    private String endRole1_;
    private String endRole2_;
    private String endType1_;
    private String endType2_;
    private boolean endZero1_ = false;
    private boolean endZero2_ = false;
    private String localName_ = "";
    private int onDelete1_ = 0;
    private int onDelete2_ = 0;
    private String qualifiedName_ = "";
    /**
     * The StringMap objects are stored and returned by reference, so changes made through a
     * getter's result show up in this association.
     */
    private StringMap refConst1_;
    private StringMap refConst2_;
    
    // constructor
    public CsdlAssociation() {
        super();
    }
    
	// get endMany1_
    public boolean getEndMany1() {
        return endMany1_;
    }
    
	// get endMany2_
    public boolean getEndMany2() {
        return endMany2_;
    }
    
	// get endRole1_
    public String getEndRole1() {
        return endRole1_;
    }
    
	// get endRole2_
    public String getEndRole2() {
        return endRole2_;
    }
    
	// get endType1_
    public String getEndType1() {
        return endType1_;
    }
    
	// get endType2_
    public String getEndType2() {
        return endType2_;
    }
    
	// get endZero1_
    public boolean getEndZero1() {
        return endZero1_;
    }
    
	// get endZero2_
    public boolean getEndZero2() {
        return endZero2_;
    }
    
	// get localName_
    public String getLocalName() {
        return localName_;
    }

	// get onDelete1_
    public int getOnDelete1() {
        return onDelete1_;
    }
    
	// get onDelete2_
    public int getOnDelete2() {
        return onDelete2_;
    }
    
	// get qualifiedName_
    public String getQualifiedName() {
        return qualifiedName_;
    }
    
	// get refConst1_
    public StringMap getRefConst1() {
        return refConst1_;
    }
    
	// get refConst2_
    public StringMap getRefConst2() {
        return refConst2_;
    }
       
	// set endMany1_
    public void setEndMany1(boolean value) {
        endMany1_ = value;
        return;
    }
    
	// set endMany2_
    public void setEndMany2(boolean value) {
        endMany2_ = value;
        return;
    }
    
	// set endRole1_
    public void setEndRole1(String value) {
        endRole1_ = value;
        return;
    }
    
	// set endRole2_
    public void setEndRole2(String value) {
        endRole2_ = value;
        return;
    }
    
	// set endType1_
    public void setEndType1(String value) {
        endType1_ = value;
        return;
    }
    
	// set endType2_
    public void setEndType2(String value) {
        endType2_ = value;
        return;
    }
    
	// set endZero1_
    public void setEndZero1(boolean value) {
        endZero1_ = value;
        return;
    }
    
	// set endZero2_
    public void setEndZero2(boolean value) {
        endZero2_ = value;
        return;
    }
    
	// set localName_
    public void setLocalName(String value) {
        localName_ = value;
        return;
    }
    
	// set onDelete1_
    public void setOnDelete1(int value) {
        // Stored as given; the int is not checked against any range.
        onDelete1_ = value;
        return;
    }
    
	// set onDelete2_
    public void setOnDelete2(int value) {
        onDelete2_ = value;
        return;
    }
    
	// set qualifiedName_
    public void setQualifiedName(String value) {
        qualifiedName_ = value;
        return;
    }
    
	// set refConst1_
    public void setRefConst1(StringMap value) {
        refConst1_ = value;
        return;
    }
    
	// set refConst2_
    public void setRefConst2(StringMap value) {
        refConst2_ = value;
        return;
    }
}
