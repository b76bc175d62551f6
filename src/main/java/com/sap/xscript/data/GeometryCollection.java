package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

/**
 * This class is used to work with geometry collections.
 */
public class GeometryCollection extends GeometryValue {

    /**
     * Null until setGeometries is called. The setter stores whatever it is given, null included.
     */
    private GeometryValueList geometries_;
    
    public GeometryValueList getGeometries()
    {
        // The field goes through CheckProperty.isDefined together with the name
        // "GeometryCollection.geometries", so that check can say which property it was.
        return (GeometryValueList) CheckProperty.isDefined(this, "GeometryCollection.geometries", geometries_);
    }

    public void setGeometries(GeometryValueList geometries)
    {
        geometries_ = geometries;
    }
    
    @Override
    public DataType getDataType()
    {
        // Must stay the same code as in parse below, so the value reports the type it was parsed
        // as.
        return DataType.forCode(48);
    }
    
    /**
     * Parse a string in GeoJson format into a GeometryCollection
     * object.
     *
     * @param value GeoJson string representation of a GeometryCollection object.
     * @return Parsed GeometryCollection object.
     */
    public static GeometryCollection parse(String value)
    {
        // parseAny rejects non-geometry types first. The cast then narrows the result to
        // GeometryCollection.
        return Any_as_xscript_data_GeometryCollection.cast(
                parseAny(value, DataType.forCode(48)));
    }
}
