package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry multi line strings.
 */
public class GeometryMultiLineString extends GeometryValue {

    /**
     * Null until setCoordinates is called. The setter stores whatever it is given, null included.
     */
    private MultiCurveCoordinates coordinates_;
    
    public MultiCurveCoordinates getCoordinates()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryMultiLineString.coordinates", so that check can say which property it was.
        return (MultiCurveCoordinates) CheckProperty.isDefined(this, "GeometryMultiLineString.coordinates", coordinates_);
    }

    public void setCoordinates(MultiCurveCoordinates coordinates)
    {
        coordinates_ = coordinates;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(45);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryMultiLineString
     * object.
     *
     * @param value GeoJson string representation of a GeometryMultiLineString object.
     * @return Parsed GeometryMultiLineString object.
     */
    public static GeometryMultiLineString parse(String value)
    {
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryMultiLineString.
        return Any_as_xscript_data_GeometryMultiLineString.cast(
                parseAny(value, DataType.forCode(45)));
    }
}
