/*
 * Versions are ints scaled by 100; format divides by 100 and prints one decimal, so 400 gives
 * "4.0", and parse multiplies the parsed double by 100 and truncates, so "3.0" gives 300.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.DoubleFunction;
import com.sap.xscript.core.SchemaFormat;

public abstract class DataVersion {

	public static final int ODATA_V2 = 200;

	public static final int ODATA_V3 = 300;

	public static final int ODATA_V4 = 400;

	public static String format(int version) {
		return DoubleFunction.toFixed(version / 100.0, 1);
	}

	public static int parse(String version) {
		return (int) (100.0 * SchemaFormat.toDouble(version));
	}

}
