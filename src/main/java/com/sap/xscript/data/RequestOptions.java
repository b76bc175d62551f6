package com.sap.xscript.data;

/**
 * This class is used to set options for requests.
 *
 */
public class RequestOptions {
	/**
	 * Set to 'true' if error messages should automatically throw an exception.
	 */
	private boolean throwError_;
	/**
	 * Set to 'true' if entities from this system's local database are to be edited.
	 */
	private boolean isOnline_;

	public RequestOptions () {
		// Defaults: error messages throw, and isOnline stays false until it is set from within
		// this package.
		throwError_ = true;
		isOnline_ = false;
	}

	/**
	 * Returns the flag that indicates whether or not error messages should trigger an exception.
	 */

	public boolean getThrowError () {
		return throwError_;
	}

	/**
	 * Returns the flag that indicates whether entities from this local system are being edited.
	 */

	boolean isOnline () {
		return isOnline_;
	}

	/**
	 * Set the flag that indicates whether entities from this local system are being edited.
	 *
	 * @param value The value.
	 */

	void setOnline (boolean value) {
		isOnline_ = value;
	}

	/**
	 * Set the flag that indicates whether error messages should trigger an exception.
	 *
	 * @param value The value.
	 */

	public void setThrowError (boolean value) {
		throwError_ = value;
	}

}
