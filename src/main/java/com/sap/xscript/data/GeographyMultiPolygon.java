/*
 * Holds a geography multi polygon whose MultiPolygonCoordinates are assigned after construction
 * and read through CheckProperty.isDefined. parse sends the text to GeographyValue.parseAny with
 * DataType code 37, matching the code getDataType returns, and then casts the result to this
 * class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyMultiPolygon extends GeographyValue
{
    public MultiPolygonCoordinates getCoordinates()
    {
        return (MultiPolygonCoordinates)CheckProperty.isDefined(this, "GeographyMultiPolygon.coordinates", coordinates_);
    }

    public DataType getDataType()
    {
        return DataType.forCode(37);
    }

    public static GeographyMultiPolygon parse(String text)
    {
        return Any_as_xscript_data_GeographyMultiPolygon.cast(GeographyValue.parseAny(text, DataType.forCode(37)));
    }

    public void setCoordinates(MultiPolygonCoordinates value)
    {
        coordinates_ = value;
    }

    private MultiPolygonCoordinates coordinates_;
}
