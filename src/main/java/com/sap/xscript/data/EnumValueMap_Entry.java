/*
 * Holds one key and EnumValue value pair; the key starts as an empty string, while the value stays
 * null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EnumValueMap_Entry {
	private String key_;
	private EnumValue value_;

	public EnumValueMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public EnumValue getValue () {
		return (EnumValue) CheckProperty.isDefined(this, "EnumValueMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (EnumValue value) {
		value_ = value;
	}

}
