/*
 * Pairs a DataPath with its annotations, keeping an annotation list and an annotation map. Both
 * are created with the object and are filled independently. getAnnotation and
 * getRequiredAnnotation look up a term in the map only, so entries added only to the list are not
 * found by term.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class PathAnnotations
{
	private AnnotationList annotationList_ = new AnnotationList();

	public AnnotationList getAnnotationList()
	{
		return annotationList_;
	}

	private AnnotationMap annotationMap_ = new AnnotationMap();

	public AnnotationMap getAnnotationMap()
	{
		return annotationMap_;
	}

	public Annotation getAnnotation(String term)
	{
		return getAnnotationMap().get(term);
	}

	public Annotation getRequiredAnnotation(String term)
	{
		return getAnnotationMap().getRequiredForCaller(term, this);
	}

	private DataPath path_;

	public DataPath getPath()
	{
		return (DataPath)CheckProperty.isDefined(this, "PathAnnotations.path", path_);
	}

	public void setPath(DataPath value)
	{
		path_ = value;
	}

	@Override
	public String toString()
	{
		// @type
		// path & annotations properties
		AnyMap map = new AnyMap();
		map.set("@type", StringValue.of("PathAnnotations"));
		map.set("path", StringValue.of(getPath().toString()));
		map.set("annotations", getAnnotationList());
		return map.toString();
	}
}
