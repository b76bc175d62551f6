/*
 * Holds one key and DataMethod value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class DataMethodMap_Entry {
	private String key_;
	private DataMethod value_;

	public DataMethodMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public DataMethod getValue () {
		return (DataMethod) CheckProperty.isDefined(this, "DataMethodMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (DataMethod value) {
		value_ = value;
	}

}
