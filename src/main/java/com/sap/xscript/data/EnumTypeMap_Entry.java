/*
 * Holds one key and EnumType value pair; the key starts as an empty string, the value stays null
 * until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EnumTypeMap_Entry {
	private String key_;
	private EnumType value_;

	public EnumTypeMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public EnumType getValue () {
		return (EnumType) CheckProperty.isDefined(this, "EnumTypeMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (EnumType value) {
		value_ = value;
	}

}
