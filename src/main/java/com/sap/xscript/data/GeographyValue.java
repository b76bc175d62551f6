package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.UsageException;
import com.sap.xscript.json.GeoJson;

/**
 * This is the base class for all geography value types.
 */
public abstract class GeographyValue extends DataValue {
    /**
     * Every new value starts at DEFAULT_SRID (4326) until setSrsCode is called. GeometryValue
     * starts at 0 instead.
     */
    private int srsCode_ = DEFAULT_SRID;
    /**
     * Stays null until setSrsName is called. It is kept apart from the code and not derived from
     * it.
     */
    private String srsName_ = null;

    /**
     * The default spatial reference system id (4326).
     * See {@link #getSrsCode() getSrsCode}.
     */
    public static final int DEFAULT_SRID = 4326;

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
     * Parse a string in GeoJson format into a typed <code>GeographyValue</code>
     * object.
     *
     * @param value GeoJson string representation of the geography type object.
     * @param dataType Expected geography type.
     * @return Parsed geography type object.
     */
    public static GeographyValue parseAny(String value, DataType dataType)
    {
        // The type is checked before any parsing, so a non-geography type fails with a
        // UsageException that names the type instead of reaching GeoJson.parse.
        if (dataType.isGeography() == false)
            throw UsageException.withMessage(
                    CharBuffer.append3("Expected Geography type, found ", dataType.getName(), "."));
                
        // GeoJson.parse returns an untyped value and is given dataType as the expected type. The
        // cast narrows the result to GeographyValue.
        return Any_as_xscript_data_GeographyValue.cast(GeoJson.parse(value, dataType));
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
