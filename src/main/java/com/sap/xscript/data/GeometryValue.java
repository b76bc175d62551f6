package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.UsageException;
import com.sap.xscript.json.GeoJson;

/**
 * GeometryValue serves as base class for all geometry values.
 */
public abstract class GeometryValue extends DataValue {
    /**
     * Every new value starts at DEFAULT_SRID (0) until setSrsCode is called. GeographyValue starts
     * at 4326 instead.
     */
    private int srsCode_ = DEFAULT_SRID;
    /**
     * Stays null until setSrsName is called. It is kept apart from the code and not derived from
     * it.
     */
    private String srsName_ = null;
    
    /* The default spatial reference system id (0). */
    public static final int DEFAULT_SRID = 0;
    
    /**
     * Get the spatial reference system identification code.
     * 
     * @see #getSrsName()
     * @return The spatial reference system identification code.
     */
    public int getSrsCode()
    {
        return srsCode_;
    }

    /**
     * Set the spatial reference system identification code.
     * See {@link #getSrsCode getSrsCode}.
     *
     * @param srsCode The new reference system code.
     */
    public void setSrsCode(int srsCode)
    {
        srsCode_ = srsCode;
    }
    
    /**
     * Get the spatial reference system identification name.
     *
     * @see #getSrsCode()
     * @return The spatial reference system identification name.
     */ 
    public String getSrsName()
    {
        return srsName_;
    }
    
    /**
     * Set the spatial reference system identification name.
     * See {@link #getSrsName getSrsName}.
     *
     * @param srsName The new reference system name.
     */
    public void setSrsName(String srsName)
    {
        srsName_ = srsName;
    }
    
    /**
     * Parse a string in GeoJson format into a typed <code>GeometryValue</code>
     * object.
     *
     * @param value GeoJson string representation of the geometry type object.
     * @param dataType Expected geometry type.
     * @return Parsed geometry type object.
     */
    public static GeometryValue parseAny(String value, DataType dataType)
    {
        // The type is checked before any parsing, so a non-geometry type fails with a
        // UsageException that names the type instead of reaching GeoJson.parse.
        if (dataType.isGeometry() == false)
            throw UsageException.withMessage(
                    CharBuffer.append3("Expected Geometry type, found ", dataType.getName(), "."));
                
        // GeoJson.parse returns an untyped value and is given dataType as the expected type. The
        // cast narrows the result to GeometryValue.
        return Any_as_xscript_data_GeometryValue.cast(GeoJson.parse(value, dataType));
    }

    /**
     * Returns a string representation of this object in GeoJson format.
     */
    @Override
    public String toString()
    {
        return GeoJson.format(this);
    }
}
