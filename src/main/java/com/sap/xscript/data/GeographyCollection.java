/*
 * Holds a collection of geography values, stored as a GeographyValueList that is set after
 * construction and read through CheckProperty.isDefined. parse hands the text to
 * GeographyValue.parseAny with DataType code 38, the same code getDataType reports, and casts the
 * result to this class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class GeographyCollection extends GeographyValue
{
    public DataType getDataType()
    {
        return DataType.forCode(38);
    }

    public GeographyValueList getGeographies()
    {
        return (GeographyValueList)CheckProperty.isDefined(this, "GeographyCollection.geographies", geographies_);
    }

    public static GeographyCollection parse(String text)
    {
        return Any_as_xscript_data_GeographyCollection.cast(GeographyValue.parseAny(text, DataType.forCode(38)));
    }

    public void setGeographies(GeographyValueList value)
    {
        geographies_ = value;
    }

    private GeographyValueList geographies_;
}
