/*
 * Holds a geography point whose PointCoordinates are set after construction and read through
 * CheckProperty.isDefined. parse passes the text to GeographyValue.parseAny with DataType code 32,
 * the code getDataType reports, and casts the result to this class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyPoint extends GeographyValue
{
    public PointCoordinates getCoordinates()
    {
        return (PointCoordinates)CheckProperty.isDefined(this, "GeographyPoint.coordinates", coordinates_);
    }

    public DataType getDataType()
    {
        return DataType.forCode(32);
    }

    public static GeographyPoint parse(String text)
    {
        return Any_as_xscript_data_GeographyPoint.cast(GeographyValue.parseAny(text, DataType.forCode(32)));
    }

    public void setCoordinates(PointCoordinates value)
    {
        coordinates_ = value;
    }

    private PointCoordinates coordinates_;
}
