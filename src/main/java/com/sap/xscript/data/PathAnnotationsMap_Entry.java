/*
 * Holds one key and PathAnnotations value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read back through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class PathAnnotationsMap_Entry {
	private String key_;
	private PathAnnotations value_;

	public PathAnnotationsMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public PathAnnotations getValue () {
		return (PathAnnotations) CheckProperty.isDefined(this, "PathAnnotationsMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (PathAnnotations value) {
		value_ = value;
	}

}
