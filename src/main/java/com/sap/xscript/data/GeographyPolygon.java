/*
 * Holds a geography polygon whose PolygonCoordinates are set after construction and read through
 * CheckProperty.isDefined. parse passes the text to GeographyValue.parseAny with DataType code 36,
 * the same code getDataType reports, and casts the result to this class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyPolygon extends GeographyValue
{
    public PolygonCoordinates getCoordinates()
    {
        return (PolygonCoordinates)CheckProperty.isDefined(this, "GeographyPolygon.coordinates", coordinates_);
    }

    public DataType getDataType()
    {
        return DataType.forCode(36);
    }

    public static GeographyPolygon parse(String text)
    {
        return Any_as_xscript_data_GeographyPolygon.cast(GeographyValue.parseAny(text, DataType.forCode(36)));
    }

    public void setCoordinates(PolygonCoordinates value)
    {
        coordinates_ = value;
    }

    private PolygonCoordinates coordinates_;
}
