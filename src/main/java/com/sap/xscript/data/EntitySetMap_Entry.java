/*
 * Holds one key and EntitySet value pair; the key starts as an empty string, while the value stays
 * null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EntitySetMap_Entry {
	private String key_;
	private EntitySet value_;

	public EntitySetMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public EntitySet getValue () {
		return (EntitySet) CheckProperty.isDefined(this, "EntitySetMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (EntitySet value) {
		value_ = value;
	}

}
