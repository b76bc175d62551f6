/*
 * Holds one key and DataSchema value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class DataSchemaMap_Entry {
	private String key_;
	private DataSchema value_;

	public DataSchemaMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public DataSchema getValue () {
		return (DataSchema) CheckProperty.isDefined(this, "DataSchemaMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (DataSchema value) {
		value_ = value;
	}

}
