/*
 * Holds one key and ComplexType value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class ComplexTypeMap_Entry {
	private String key_;
	private ComplexType value_;

	public ComplexTypeMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public ComplexType getValue () {
		return (ComplexType) CheckProperty.isDefined(this, "ComplexTypeMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (ComplexType value) {
		value_ = value;
	}

}
