package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableBoolean;
import com.sap.xscript.core.NullableInt;

public class Parameter
{
	/**
	 * MODE_IN_OUT is MODE_IN | MODE_OUT (1 | 2 = 3). A new parameter has mode 0, which matches
	 * none of these constants.
	 */
	public static final int MODE_IN = 1;

	public static final int MODE_OUT = 2;

	public static final int MODE_IN_OUT = 3;

	private AnnotationList my_annotationList;

	/**
	 * Created on first access, so callers never get null and can add to the returned list
	 * directly.
	 */
	public AnnotationList getAnnotationList()
	{
		AnnotationList list = my_annotationList;
		if (list == null)
		{
			list = new AnnotationList();
			my_annotationList = list;
		}
		return list;
	}

	private AnnotationMap my_annotationMap;

	/**
	 * Created lazily, like the annotation list, and kept for later calls.
	 */
	public AnnotationMap getAnnotationMap()
	{
		AnnotationMap map = my_annotationMap;
		if (map == null)
		{
			map = new AnnotationMap();
			my_annotationMap = map;
		}
		return map;
	}

	public DataValue getDefaultValue()
	{
		TypeFacets facets = getTypeFacets();
		return facets == null ? null : facets.getDefaultValue();
	}

	/**
	 * False unless facets exist and explicitly set fixed length to true.
	 */
	public boolean getFixedLength()
	{
		TypeFacets facets = getTypeFacets();
		return facets == null ? false : NullableBoolean.hasValue(facets.getFixedLength(), true);
	}

	/**
	 * Returns 0 both when the max length is absent and when it is set to 0, so callers cannot tell
	 * the two apart.
	 */
	public int getMaxLength()
	{
		TypeFacets facets = getTypeFacets();
		if (facets != null)
		{
			Integer x = facets.getMaxLength();
			if (x != null) return NullableInt.getValue(x);
		}
		return 0;
	}

	private int mode_ = 0;

	public int getMode()
	{
		return mode_;
	}

	private String name_ = "";

	public String getName()
	{
		return name_;
	}

	/**
	 * Returns the effective precision of the current parameter,
	 * which is determined as follows.
	 *
	 * If no type facets are assigned to the parameter, or the precision of
	 * those type facets is not specified, the value 0 is returned.
	 *
	 * Otherwise, the precision is taken from the type facets.
	 */
	public int getPrecision()
	{
		TypeFacets facets = getTypeFacets();
		if (facets != null)
		{
			Integer x = facets.getPrecision();
			if (x != null) return NullableInt.getValue(x);
		}
		return 0;
	}

	/**
	 * Returns the effective scale of the current parameter,
	 * which is determined as follows.
	 *
	 * If no type facets are assigned to the parameter, or the scale of
	 * those type facets is not specified, the value 0 is returned.
	 *
	 * Otherwise, the scale is taken from the type facets.
	 */
	public int getScale()
	{
		TypeFacets facets = getTypeFacets();
		if (facets != null)
		{
			Integer x = facets.getScale();
			if (x != null) return NullableInt.getValue(x);
		}
		return 0;
	}

	/**
	 * Returns the effective SRID of the current parameter,
	 * which is determined as follows.
	 *
	 * If no type facets are assigned to the parameter, or the SRID specified
	 * in those type facets is not provided, the default value (0 for planar
	 * geometries, 4326 for geographic geometries) is returned.
	 * In geographic geometries, this corresponds to the WGS84 spatial reference
	 * system.
	 *
	 * Otherwise, the SRID is taken from the type facets.
	 */
	public int getSrid()
	{
		// Starts from the default: 4326 if the type is geography, otherwise 0. A facet SRID, even
		// 0, replaces it. getType() is evaluated before the facets are checked.
		int x = getType().isGeography() ? 4326 : 0;
		TypeFacets facets = getTypeFacets();
		if (facets != null)
		{
			Integer i = facets.getSrid();
			if (i != null) x = NullableInt.getValue(i);
		}
		return x;
	}

	private DataType type_;

	public DataType getType()
	{
		return (DataType)CheckProperty.isDefined(this, "Parameter.type", type_);
	}

	private TypeFacets typeFacets_;

	public TypeFacets getTypeFacets()
	{
		return typeFacets_;
	}

	private DataValue value_;

	public DataValue getValue()
	{
		return value_;
	}

	/**
	 * Nullable unless facets explicitly say false. No facets or an unset flag both count as
	 * nullable.
	 */
	public boolean isNullable()
	{
		TypeFacets facets = getTypeFacets();
		return facets == null || !NullableBoolean.hasValue(facets.isNullable(), false);
	}

	/**
	 * Same rule as isNullable: Unicode unless facets explicitly say false.
	 */
	public boolean isUnicode()
	{
		TypeFacets facets = getTypeFacets();
		return facets == null || !NullableBoolean.hasValue(facets.isUnicode(), false);
	}

	public void setMode(int value)
	{
		mode_ = value;
	}

	public void setName(String value)
	{
		name_ = value;
	}

	/**
	 * With no facets, true is already the effective value, so facets are only created when false
	 * must be stored.
	 */
	public void setNullable(boolean value)
	{
		TypeFacets facets = getTypeFacets();
		if (facets != null)
			facets.setNullable(value);
		else if (!value)
		{
			TypeFacets facets2 = new TypeFacets();
			facets2.setNullable(value);
			setTypeFacets(facets2);
		}
	}

	public void setType(DataType value)
	{
		type_ = value;
	}

	public void setTypeFacets(TypeFacets value)
	{
		typeFacets_ = value;
	}

	/**
	 * Facets are only created for false, for the same reason as in setNullable.
	 */
	public void setUnicode(boolean value)
	{
		TypeFacets facets = getTypeFacets();
		if (facets != null)
			facets.setUnicode(value);
		else if (!value)
		{
			TypeFacets facets2 = new TypeFacets();
			facets2.setUnicode(value);
			setTypeFacets(facets2);
		}
	}

	public void setValue(DataValue value)
	{
		value_ = value;
	}
}
