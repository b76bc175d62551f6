package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry multi points.
 */
public class GeometryMultiPoint extends GeometryValue {

    /**
     * Null until setCoordinates is called. The setter stores whatever it is given, null included.
     */
    private MultiPointCoordinates coordinates_;
    
    public MultiPointCoordinates getCoordinates()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryMultiPoint.coordinates", so that check can say which property it was.
        return (MultiPointCoordinates) CheckProperty.isDefined(this, "GeometryMultiPoint.coordinates", coordinates_);
    }

    public void setCoordinates(MultiPointCoordinates coordinates)
    {
        coordinates_ = coordinates;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(43);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryMultiPoint
     * object.
     *
     * @param value GeoJson string representation of a GeometryMultiPoint object.
     * @return Parsed GeometryMultiPoint object.
     */
    public static GeometryMultiPoint parse(String value)
    {
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryMultiPoint.
        return Any_as_xscript_data_GeometryMultiPoint.cast(
                parseAny(value, DataType.forCode(43)));
    }
}
