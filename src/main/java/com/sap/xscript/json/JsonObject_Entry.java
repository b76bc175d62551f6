package com.sap.xscript.json;

public class JsonObject_Entry {
	private String key_;
	private JsonElement value_;

	public JsonObject_Entry () {
		// The key starts as an empty string; the value may be null.
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public JsonElement getValue () {
		return value_;
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (JsonElement value) {
		value_ = value;
	}

}
