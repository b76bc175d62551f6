package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry multi polygons.
 */
public class GeometryMultiPolygon extends GeometryValue {

    /**
     * Null until setCoordinates is called. The setter stores whatever it is given, null included.
     */
    private MultiPolygonCoordinates coordinates_;
    
    public MultiPolygonCoordinates getCoordinates()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryMultiPolygon.coordinates", so that check can say which property it was.
        return (MultiPolygonCoordinates) CheckProperty.isDefined(this, "GeometryMultiPolygon.coordinates", coordinates_);
    }

    public void setCoordinates(MultiPolygonCoordinates coordinates)
    {
        coordinates_ = coordinates;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(47);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryMultiPolygon
     * object.
     *
     * @param value GeoJson string representation of a GeometryMultiPolygon object.
     * @return Parsed GeometryMultiPolygon object.
     */
    public static GeometryMultiPolygon parse(String value)
    {
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryMultiPolygon.
        return Any_as_xscript_data_GeometryMultiPolygon.cast(
                parseAny(value, DataType.forCode(47)));
    }
}
