/*
 * Holds one key and EntityType value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EntityTypeMap_Entry {
	private String key_;
	private EntityType value_;

	public EntityTypeMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public EntityType getValue () {
		return (EntityType) CheckProperty.isDefined(this, "EntityTypeMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (EntityType value) {
		value_ = value;
	}

}
