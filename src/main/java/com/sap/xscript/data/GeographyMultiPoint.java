/*
 * Holds a geography multi point whose MultiPointCoordinates are assigned after construction and
 * read through CheckProperty.isDefined. parse sends the text to GeographyValue.parseAny with
 * DataType code 33, the same code getDataType returns, and casts the result to this class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyMultiPoint extends GeographyValue
{
    public MultiPointCoordinates getCoordinates()
    {
        return (MultiPointCoordinates)CheckProperty.isDefined(this, "GeographyMultiPoint.coordinates", coordinates_);
    }

    public DataType getDataType()
    {
        return DataType.forCode(33);
    }

    public static GeographyMultiPoint parse(String text)
    {
        return Any_as_xscript_data_GeographyMultiPoint.cast(GeographyValue.parseAny(text, DataType.forCode(33)));
    }

    public void setCoordinates(MultiPointCoordinates value)
    {
        coordinates_ = value;
    }

    private MultiPointCoordinates coordinates_;
}
