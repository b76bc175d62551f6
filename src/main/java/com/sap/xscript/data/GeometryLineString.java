package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry line strings.
 */
public class GeometryLineString extends GeometryValue {

    /**
     * Null until setCoordinates is called. The setter stores whatever it is given, null included.
     */
    private CurveCoordinates coordinates_;
    
    public CurveCoordinates getCoordinates()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryLineString.coordinates", so that check can say which property it was.
        return (CurveCoordinates) CheckProperty.isDefined(this, "GeometryLineString.coordinates", coordinates_);
    }

    public void setCoordinates(CurveCoordinates coordinates)
    {
        coordinates_ = coordinates;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(44);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryLineString
     * object.
     *
     * @param value GeoJson string representation of a GeometryLineString object.
     * @return Parsed GeometryLineString object.
     */
    public static GeometryLineString parse(String value)
    {
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryLineString.
        return Any_as_xscript_data_GeometryLineString.cast(
                parseAny(value, DataType.forCode(44)));
    }
}
