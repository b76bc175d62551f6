/*
 * Holds one key and Object value pair; the key starts as an empty string, the value stays null
 * until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class ObjectMap_Entry {
	private String key_;
	private Object value_;

	public ObjectMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public Object getValue () {
		return CheckProperty.isDefined(this, "ObjectMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (Object value) {
		value_ = value;
	}

}
