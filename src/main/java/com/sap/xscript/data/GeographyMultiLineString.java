/*
 * Holds a geography multi line string whose MultiCurveCoordinates are set after construction and
 * read through CheckProperty.isDefined. parse passes the text to GeographyValue.parseAny with
 * DataType code 35, matching the code getDataType reports, and casts the parsed result to this
 * class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyMultiLineString extends GeographyValue
{
    public MultiCurveCoordinates getCoordinates()
    {
        return (MultiCurveCoordinates)CheckProperty.isDefined(this, "GeographyMultiLineString.coordinates", coordinates_);
    }

    public DataType getDataType()
    {
        return DataType.forCode(35);
    }

    public static GeographyMultiLineString parse(String text)
    {
        return Any_as_xscript_data_GeographyMultiLineString.cast(GeographyValue.parseAny(text, DataType.forCode(35)));
    }

    public void setCoordinates(MultiCurveCoordinates value)
    {
        coordinates_ = value;
    }

    private MultiCurveCoordinates coordinates_;
}
