/*
 * Holds one key and EntityValue value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EntityValueMap_Entry {
	private String key_;
	private EntityValue value_;

	public EntityValueMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public EntityValue getValue () {
		return (EntityValue) CheckProperty.isDefined(this, "EntityValueMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (EntityValue value) {
		value_ = value;
	}

}
