/*
 * Holds one key and ComplexValue value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read back through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class ComplexValueMap_Entry {
	private String key_;
	private ComplexValue value_;

	public ComplexValueMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public ComplexValue getValue () {
		return (ComplexValue) CheckProperty.isDefined(this, "ComplexValueMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (ComplexValue value) {
		value_ = value;
	}

}
