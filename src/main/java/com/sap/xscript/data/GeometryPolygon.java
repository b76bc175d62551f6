package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry polygons.
 */
public class GeometryPolygon extends GeometryValue {

    /**
     * Null until setCoordinates is called. The setter stores whatever it is given, null included.
     */
    private PolygonCoordinates coordinates_;
    
    public PolygonCoordinates getCoordinates()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryPolygon.coordinates", so that check can say which property it was.
        return (PolygonCoordinates) CheckProperty.isDefined(this, "GeometryPolygon.coordinates", coordinates_);
    }

    public void setCoordinates(PolygonCoordinates coordinates)
    {
        coordinates_ = coordinates;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(46);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryPolygon
     * object.
     *
     * @param value GeoJson string representation of a GeometryPolygon object.
     * @return Parsed GeometryPolygon object.
     */
    public static GeometryPolygon parse(String value)
    {
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryPolygon.
        return Any_as_xscript_data_GeometryPolygon.cast(
                parseAny(value, DataType.forCode(46)));
    }
}
