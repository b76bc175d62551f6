package com.sap.xscript.data;

public class DataValueMap_Entry {
	private String key_;
	private DataValue value_;

	public DataValueMap_Entry () {
		// The key starts as an empty string; the value may be null.
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public DataValue getValue () {
		return value_;
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (DataValue value) {
		value_ = value;
	}

}
