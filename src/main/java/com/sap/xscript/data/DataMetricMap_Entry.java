/*
 * Holds one key and DataMetric value pair; the key starts as an empty string, while the value
 * stays null until setValue and is read through CheckProperty.isDefined.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class DataMetricMap_Entry {
	private String key_;
	private DataMetric value_;

	public DataMetricMap_Entry () {
		key_ = "";
	}

	public String getKey () {
		return key_;
	}

	public DataMetric getValue () {
		return (DataMetric) CheckProperty.isDefined(this, "DataMetricMap$Entry.value", value_);
	}

	public void setKey (String value) {
		key_ = value;
	}

	public void setValue (DataMetric value) {
		value_ = value;
	}

}
