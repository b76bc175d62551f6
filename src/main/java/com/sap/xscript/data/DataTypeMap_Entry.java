/*
 * Holds one key and DataType value pair; the key starts as an empty string, the value stays null
 * until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class DataTypeMap_Entry {
	private String key_;
	private DataType value_;

	public DataTypeMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public DataType getValue () {
		return (DataType) CheckProperty.isDefined(this, "DataTypeMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (DataType value) {
		value_ = value;
	}

}
