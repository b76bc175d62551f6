/*
 * Holds one key and SimpleType value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class SimpleTypeMap_Entry {
	private String key_;
	private SimpleType value_;

	public SimpleTypeMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public SimpleType getValue () {
		return (SimpleType) CheckProperty.isDefined(this, "SimpleTypeMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (SimpleType value) {
		value_ = value;
	}

}
