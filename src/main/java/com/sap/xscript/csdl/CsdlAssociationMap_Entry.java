/*
 * Holds one key and CsdlAssociation value pair, written through the setters and read back through
 * the getters; the key starts as an empty string.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CheckProperty;

public class CsdlAssociationMap_Entry {
	private String key_;
	private CsdlAssociation value_;

	public CsdlAssociationMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	/**
	 * Returns what CheckProperty.isDefined gives for the field, cast back to CsdlAssociation.
	 */
	public CsdlAssociation getValue () {
		return (CsdlAssociation) CheckProperty.isDefined(this, "CsdlAssociationMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (CsdlAssociation value) {
		value_ = value;
	}

}
