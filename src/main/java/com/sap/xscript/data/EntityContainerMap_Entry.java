/*
 * Holds one key and EntityContainer value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read back through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EntityContainerMap_Entry {
	private String key_;
	private EntityContainer value_;

	public EntityContainerMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public EntityContainer getValue () {
		return (EntityContainer) CheckProperty.isDefined(this, "EntityContainerMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (EntityContainer value) {
		value_ = value;
	}

}
