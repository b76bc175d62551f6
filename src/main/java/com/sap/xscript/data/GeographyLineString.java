/*
 * Holds a geography line string whose CurveCoordinates are set after construction and read through
 * CheckProperty.isDefined. parse passes the text to GeographyValue.parseAny with DataType code 34,
 * the code getDataType also reports, then casts the result to this class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyLineString extends GeographyValue
{
    public CurveCoordinates getCoordinates()
    {
        return (CurveCoordinates)CheckProperty.isDefined(this, "GeographyLineString.coordinates", coordinates_);
    }

    public DataType getDataType()
    {
        return DataType.forCode(34);
    }

    public static GeographyLineString parse(String text)
    {
        return Any_as_xscript_data_GeographyLineString.cast(GeographyValue.parseAny(text, DataType.forCode(34)));
    }

    public void setCoordinates(CurveCoordinates value)
    {
        coordinates_ = value;
    }

    private CurveCoordinates coordinates_;
}
