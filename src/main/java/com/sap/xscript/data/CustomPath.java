/*
 * Maps a fixed set of syndication target names to an element path and keeps the result, with
 * optional property data, in a small mutable holder. fromTarget picks a definition string for a
 * known name, returns null for any other name, and splits the definition at its first slash into
 * an element and a child. The getters and setters give plain access to the element, child,
 * keep-in-content flag and linked property. getMyProperty passes its field through
 * CheckProperty.isDefined before returning it.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;

public class CustomPath {

	/**
	 * The name must match one of the listed values exactly through StringOperator.equal, and any
	 * other name, including one in different letter case, falls through with definition still
	 * null.
	 */
	public static CustomPath fromTarget(final String path) {
		String definition = null;
		if (StringOperator.equal(path, "SyndicationAuthorEmail")) {
			definition = "author/email";
		} else if (StringOperator.equal(path, "SyndicationAuthorName")) {
			definition = "author/name";
		} else if (StringOperator.equal(path, "SyndicationAuthorUri")) {
			definition = "author/uri";
		} else if (StringOperator.equal(path, "SyndicationContributorEmail")) {
			definition = "contributor/email";
		} else if (StringOperator.equal(path, "SyndicationContributorName")) {
			definition = "contributor/name";
		} else if (StringOperator.equal(path, "SyndicationContributorUri")) {
			definition = "contributor/uri";
		} else if (StringOperator.equal(path, "SyndicationPublished")) {
			definition = "published";
		} else if (StringOperator.equal(path, "SyndicationRights")) {
			definition = "rights";
		} else if (StringOperator.equal(path, "SyndicationSubtitle")) {
			definition = "subtitle";
		} else if (StringOperator.equal(path, "SyndicationSummary")) {
			definition = "summary";
		} else if (StringOperator.equal(path, "SyndicationTitle")) {
			definition = "title";
		} else if (StringOperator.equal(path, "SyndicationUpdated")) {
			definition = "updated";
		}

		// Stops here for an unknown name, so no CustomPath is built.
		if (definition == null) {
			return null;
		}
		definition = NullableString.getValue(definition);
		final int pos = StringFunction.indexOf(definition, "/");
		// Splits at the first slash, with the part before it as the element and the part after it
		// as the child. For example, "author/email" has the slash at index 6 and gives element
		// "author" and child "email". A definition with no slash, such as "title", gives an
		// element only.
		if (pos != -1) {
			final String name1 = StringFunction.substring(definition, pos + 1);
			final String name2 = StringFunction.substring(definition, 0, pos);

			return newPath(name2, name1);
		} else {
			return newPathElement(definition);
		}
	}

	private static CustomPath newPath(final String atomElement,
			final String atomChild_) {
		final CustomPath path = new CustomPath();
		path.setAtomElement(atomElement);
		path.setAtomChild(atomChild_);

		return path;
	}

	/**
	 * The child is not set here, so it stays null.
	 */
	private static CustomPath newPathElement(final String atomElement) {
		final CustomPath path = new CustomPath();
		path.setAtomElement(atomElement);

		return path;
	}

	private PropertyInfo myProperty_;

	/**
	 * Defaults to the empty string, not null, until a setter or a factory assigns it.
	 */
	private String atomElement_ = "";
	private String atomChild_;

	/**
	 * Nothing in fromTarget sets this flag, so paths built there keep false until setKeepInContent
	 * is called.
	 */
	private boolean keepInContent_ = false;

	public String getAtomChild() {
		return atomChild_;
	}

	public String getAtomElement() {
		return atomElement_;
	}

	public boolean getKeepInContent() {
		return keepInContent_;
	}

	public PropertyInfo getMyProperty() {
		// The field is returned through CheckProperty.isDefined, with this object and the name
		// "CustomPath.myProperty" passed along with it.
		return (PropertyInfo) CheckProperty.isDefined(this, "CustomPath.myProperty", myProperty_);
	}

	public void setAtomChild(final String value) {
		atomChild_ = value;
	}

	public void setAtomElement(final String value) {
		atomElement_ = value;
	}

	public void setKeepInContent(final boolean value) {
		keepInContent_ = value;
	}

	public void setMyProperty(final PropertyInfo value) {
		myProperty_ = value;
	}
}
