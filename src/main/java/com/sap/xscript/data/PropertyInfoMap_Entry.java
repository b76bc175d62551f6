/*
 * Holds one key and PropertyInfo pair, as built by PropertyInfoMap.entries; the key starts as an
 * empty string and the value starts unset.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class PropertyInfoMap_Entry {
	private String key_;
	private PropertyInfo value_;

	public PropertyInfoMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public PropertyInfo getValue () {
		// Reads through CheckProperty.isDefined, the same check PropertyInfo.getType uses for its
		// type.
		return (PropertyInfo) CheckProperty.isDefined(this, "PropertyInfoMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (PropertyInfo value) {
		value_ = value;
	}

}
