package com.sap.xscript.data;

public class StringMap_Entry {
	private String key_;
	private String value_;

	public StringMap_Entry () {
		// Key and value both start as empty strings.
		key_ = "";
		value_ = "";
	}

	public String getKey () {
		return key_;
	}

	public String getValue () {
		return value_;
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (String value) {
		value_ = value;
	}

}
