/*
 * Holds one key and Annotation value pair; the key starts as an empty string, while the value has
 * no default.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class AnnotationMap_Entry {
	private String key_;
	private Annotation value_;

	public AnnotationMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	/**
	 * The value goes through CheckProperty.isDefined under the name AnnotationMap$Entry.value, and
	 * the result is cast back to Annotation.
	 */
	public Annotation getValue () {
		return (Annotation) CheckProperty.isDefined(this, "AnnotationMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (Annotation value) {
		value_ = value;
	}

}
