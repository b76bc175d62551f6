package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry points.
 */
public class GeometryPoint extends GeometryValue {

    /**
     * Null until setCoordinates is called. The setter stores whatever it is given, null included.
     */
    private PointCoordinates coordinates_;
    
    public PointCoordinates getCoordinates()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryPoint.coordinates", so that check can say which property it was.
        return (PointCoordinates) CheckProperty.isDefined(this, "GeometryPoint.coordinates", coordinates_);
    }

    public void setCoordinates(PointCoordinates coordinates)
    {
        coordinates_ = coordinates;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(42);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryPoint
     * object.
     *
     * @param value GeoJson string representation of a GeometryPoint object.
     * @return Parsed GeometryPoint object.
     */
    public static GeometryPoint parse(String value)
    {
 
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryPoint.
        return Any_as_xscript_data_GeometryPoint.cast(
                parseAny(value, DataType.forCode(42)));
    }
}
