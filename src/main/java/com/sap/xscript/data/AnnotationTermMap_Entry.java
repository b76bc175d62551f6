/*
 * Holds one key and AnnotationTerm value pair, set and read through the accessors; the key starts
 * as an empty string.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class AnnotationTermMap_Entry {
	private String key_;
	private AnnotationTerm value_;

	public AnnotationTermMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	/**
	 * Routes the field through CheckProperty.isDefined, then casts the result back to
	 * AnnotationTerm.
	 */
	public AnnotationTerm getValue () {
		return (AnnotationTerm) CheckProperty.isDefined(this, "AnnotationTermMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (AnnotationTerm value) {
		value_ = value;
	}

}
