/*
 * Carries the optional facets of a type, such as length, precision, scale, SRID, nullability,
 * Unicode, read-only and a default value, as plain fields with getters and setters. Each facet is
 * a boxed Boolean, Integer or DataValue that starts null, so null marks a facet that was never
 * set.
 */
package com.sap.xscript.data;

public class TypeFacets
{
    /**
     * The sentinel values are 0 and Integer.MAX_VALUE (2147483647), which MAXIMUM_LENGTH,
     * VARIABLE_SCALE and VARIABLE_SRID all share. FLOATING_SCALE is Integer.MIN_VALUE, the
     * 0x80000000 bit pattern read as an int.
     */
    public static final int ANY_LENGTH = 0;
    public static final int ANY_PRECISION = 0;
    public static final int INTEGRAL_SCALE = 0;
    public static final int MAXIMUM_LENGTH = 2147483647;
    public static final int FLOATING_SCALE = 0x80000000;
    public static final int VARIABLE_SCALE = 2147483647;
    public static final int VARIABLE_SRID = 2147483647;

    public DataValue getDefaultValue()
    {
        return defaultValue_;
    }

    public Boolean getFixedLength()
    {
        // Getters return the boxed value, which is null when unset; unboxing it into boolean or
        // int without a null check throws a NullPointerException.
        return fixedLength_;
    }

    public Integer getMaxLength()
    {
        return maxLength_;
    }

    public Integer getPrecision()
    {
        return precision_;
    }

    public Boolean getReadOnly()
    {
        return readOnly_;
    }

    public Integer getScale()
    {
        return scale_;
    }

    public Integer getSrid()
    {
        return srid_;
    }

    public Boolean isNullable()
    {
        return isNullable_;
    }

    public Boolean isUnicode()
    {
        return isUnicode_;
    }

    public void setDefaultValue( DataValue value )
    {
        defaultValue_ = value;
    }

    public void setFixedLength( Boolean value )
    {
        // Setters accept null, which returns the facet to the unset state.
        fixedLength_ = value;
    }

    public void setMaxLength( Integer value )
    {
        maxLength_ = value;
    }

    public void setNullable( Boolean value )
    {
        isNullable_ = value;
    }

    public void setPrecision( Integer value )
    {
        precision_ = value;
    }

    public void setReadOnly( Boolean value )
    {
        readOnly_ = value;
    }

    public void setScale( Integer value )
    {
        scale_ = value;
    }

    public void setSrid( Integer value )
    {
        srid_ = value;
    }

    public void setUnicode( Boolean value )
    {
        isUnicode_ = value;
    }

    private DataValue defaultValue_;
    private Boolean fixedLength_;
    private Integer maxLength_;
    private Integer precision_;
    private Integer scale_;
    private Integer srid_;
    private Boolean isNullable_;
    private Boolean isUnicode_;
    private Boolean readOnly_;
}
