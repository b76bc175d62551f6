package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CastException;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
Base class shared between complex and entity value objects.
*/
public abstract class StructureBase extends DataValue
{
    /**
     * Holds values indexed by property ID. A null entry may mean unset or explicitly null, and
     * my_has_ tells the two apart.
     */
    private DataValueList my_data_;
    /**
     * Dynamic property values by name. Stays null until getDynamicProperties, setDynamic or
     * copyDynamicProperties assigns a map.
     */
    private DataValueMap my_dynamic;
    /**
     * Parallel to my_data_: true once a value, including null, has been stored for that property
     * ID.
     */
    private BooleanList my_has_;
    private String valuePath_;
    
    /**
    Checks a property's ID against this object's property list.
    
    @param pi the property being used
    @return the property ID which can be used to index the <code>my_data</code> or <code>my_has</code> property list
    */
    private int checkID(PropertyInfo pi)
    {
        int id = pi.getId();
        PropertyInfoList props = getStructureType().getPropertyList();
        PropertyInfo check = (id >= 0 && id < (props.length())) ? props.get(id) : null;
        // The ID must index a slot of this type's property list whose entry matches pi. An ID that
        // is negative or not below the list length gives null and always fails.
        if(!NullableObject.hasValue(check,pi))
        {
            String complexOrEntity;
            if(getDataType().isComplex())
                { complexOrEntity = "complex"; }
            else
                { complexOrEntity = "entity"; }
            // Equal qualified names mean the property names this type but is not the instance held
            // in its property list. The message reports this as metadata taken from different
            // parsed documents.
            if(StringOperator.equal(pi.getOwningType(),getStructureType().getQualifiedName()))
            {
                throw UsageException.withMessage(CharBuffer.append2(CharBuffer.append5("Invalid property reference: the application attempted to access property '",pi.getOwningType(),".",pi.getName(),"' in a value of "),CharBuffer.append6(complexOrEntity," type '",getStructureType().getQualifiedName(),"', but the property reference and ",complexOrEntity," type were obtained from different parsed metadata documents.")));
            }
            else
            {
                throw UsageException.withMessage(CharBuffer.append9("Invalid property reference: the application attempted to access property '",pi.getOwningType(),".",pi.getName(),"' in a value of ",complexOrEntity," type '",getStructureType().getQualifiedName(),"'."));
            }
        }
        return id;
    }
    
    /**
    Checks that non-nullable property accessors are not called with null values
    
    @param value the value being provided to the <code>setXXX</code> method
    @param caller the name of the <code>setXXX</code> method
    */
    private void checkNotNullable(Object value, String caller)
    {
        if(value == null)
        {
            // Splits for example "setString" into "set" and "String" and builds
            // "setNullableString" for the message. The assert requires caller to start with "set"
            // or "Set".
            String prefix = StringFunction.slice(caller,0,3);
            String suffix = StringFunction.slice(caller,3);
            Assert.isTrue(StringOperator.equal(prefix,"set") || StringOperator.equal(prefix,"Set"),"StructureBase.xs:1640:13");
            String setNullable = CharBuffer.append3(prefix,"Nullable",suffix);
            throw UsageException.withMessage(CharBuffer.append5("The ''",caller,"' method does not accept null values; use ''",setNullable,"' to set values which might be null."));
        }
    }
    
    /**
    Checks that value being returned by a <code>getXXX</code> or getBasicList is the correct type
    
    This method throws an UndefinedException if the value is not set, otherwise CastExceptions.
    
    @param pi the property being checked
    @param dv the value being returned
    */
    private void checkPropertyGet(PropertyInfo pi, DataValue dv)
    {
        if(dv == null)
        {
            // A null with my_has false means the value was never set. A null with my_has true is
            // an explicit null, rejected only for non-nullable properties.
            if(!hasValue(pi))
            {
                throw UndefinedException.withMessage(CharBuffer.append2(CharBuffer.append5("Cannot get property '",pi.getName(),"' of type '",pi.getType().getName(),(pi.isNullable()) ? "?":""),CharBuffer.append6("' in",(getDataType().isComplex()) ? " complex":"",(getDataType().isEntity()) ? " entity":""," type '",getStructureType().getQualifiedName(),"', because the value is not set.")));
            }
            if(!pi.isNullable())
            {
                throw CastException.withMessage(CharBuffer.append2(CharBuffer.append5("Cannot get non-nullable property '",pi.getName(),"' of type '",pi.getType().getName(),"' in"),CharBuffer.append5((getDataType().isComplex()) ? " complex":"",(getDataType().isEntity()) ? " entity":""," type '",getStructureType().getQualifiedName(),"', because the value is unexpectedly null.")));
            }
        }
        else
        {
            if(!checkPropertyType(pi,dv))
            {
                throw CastException.withMessage(CharBuffer.append2(CharBuffer.append6("Cannot get property '",pi.getName(),"' of type '",pi.getType().getName(),(pi.isNullable()) ? "?":"","' in"),CharBuffer.append7((getDataType().isComplex()) ? " complex":"",(getDataType().isEntity()) ? " entity":""," type '",getStructureType().getQualifiedName(),"' as value of type '",dv.getDataType().getName(),"'.")));
            }
        }
    }
    
    /**
    Checks that the value coming from a <code>setXXX</code> or <code>setBasicList</code> call is the correct type
    
    This method only throws CastExceptions.
    
    @param pi the property being checked
    @param dv the value being set
    */
    private void checkPropertySet(PropertyInfo pi, DataValue dv)
    {
        // Nulls reach this method only for nullable properties, because setValue handles
        // non-nullable nulls before calling it. The non-nullable branch therefore never runs from
        // setValue.
        if(dv == null)
        {
            if(!pi.isNullable())
            {
                throw CastException.withMessage(CharBuffer.append2(CharBuffer.append5("Cannot set non-nullable property '",pi.getName(),"' of type '",pi.getType().getName(),"' in"),CharBuffer.append5((getDataType().isComplex()) ? " complex":"",(getDataType().isEntity()) ? " entity":""," type '",getStructureType().getQualifiedName(),"', because the value is unexpectedly null.")));
            }
        }
        else
        {
            if(!checkPropertyType(pi,dv))
            {
                throw CastException.withMessage(CharBuffer.append2(CharBuffer.append6("Cannot set property '",pi.getName(),"' of type '",pi.getType().getName(),(pi.isNullable()) ? "?":"","' in"),CharBuffer.append7((getDataType().isComplex()) ? " complex":"",(getDataType().isEntity()) ? " entity":""," type '",getStructureType().getQualifiedName(),"' to value of type '",dv.getDataType().getName(),"'.")));
            }
        }
    }
    
    /**
    Determines if a value is an appropriate fit for the a particular property
    
    @param pi the property being checked
    @param dv the value being checked
    @return <code>true</code> if the value can be assigned to or returned from the property
    */
    private boolean checkPropertyType(PropertyInfo pi, DataValue dv)
    {
        DataType propertyType = pi.getType();
        DataType valueType = dv.getDataType();
        // Derived basic types other than enums are compared by their base type, so such a property
        // accepts values of the base type. Derived enum types are compared as they are.
        if(propertyType.isDerived() && propertyType.isBasic() && !propertyType.isEnum())
        {
            propertyType = propertyType.getBaseType();
        }
        // Types are compared by reference. A type from another parsed metadata document never
        // matches, even with the same name.
        if(propertyType == valueType)
        {
            return true;
        }
        // A derived value type is accepted if any type along its base-type chain is the property
        // type. For example, with D deriving from C and C from B, a D value fits a B property. If
        // none matches, the path, list and stream rules below are never tried.
        if(valueType.isDerived())
        {
            do
            {
                valueType = valueType.getBaseType();
                if(propertyType == valueType)
                {
                    return true;
                }
            }
            while(valueType.isDerived());
            return false;
        }
        // A path value is accepted for any property type.
        if(valueType.isPath())
        {
            return true;
        }
        boolean sameList;
        if(propertyType.isList() && valueType.isList())
        {
            // Lists match only when both item types are the same instance; the list types
            // themselves may differ.
            sameList = (propertyType.getItemType() == valueType.getItemType());
        }
        else
        {
            sameList = false;
        }
        // a stream property also accepts values with type code 21
        boolean stream = (propertyType.isStream() && (valueType.getCode() == 21));
        return sameList || stream;
    }
    
    /**
    Clones the dynamic properties of another value into this value
    
    @param obj the object whose dynamic properties will be cloned from
    */
    void copyDynamicProperties(final StructureBase obj)
    {
        // The copy is a new map sized from the source, and each value goes through cloneMutable.
        // Any map this value already had is replaced. A source without a map leaves this value
        // without one as well, not with an empty map.
        final DataValueMap dynamic = obj.my_dynamic;
        if(dynamic != null)
        {
            final DataValueMap copy = new DataValueMap(dynamic.size());
            final DataValueMap_EntryList key_value_list = dynamic.entries();
            final int key_value_count = key_value_list.length();
            for(int key_value_index=0;key_value_index<key_value_count;key_value_index++)
            {
                final DataValueMap_Entry key_value = key_value_list.get(key_value_index);
                final String key = key_value.getKey();
                final DataValue value = key_value.getValue();
                copy.set(key,DataValue.cloneMutable(value));
            }
            this.my_dynamic = copy;
        }
        else
        {
            this.my_dynamic = null;
        }
    }
    
    /**
    Initializes the <code>my_data</code> and <code>my_has</code> property values of a <code>StructureBase</code>
    */
    void dataInit()
    {
        final StructureType type = getStructureType();
        int n = type.getPropertyList().length();
        final DataValueList data = new DataValueList(n);
        // Only the last slot is written here. The guard avoids index -1 when the type has no
        // properties.
        if(n>0)
        {
            data.setNullable(n-1,null);
        }
        final BooleanList has = new BooleanList(n);
        for(int i=n-1;i>=0;i--)
        {
            has.set(i,false);
        }
        // my_has must be assigned before the stream loop, which reads it through getMy_has().
        // my_data is filled through the local list and assigned last.
        this.setMy_has(has);
        n = type.getStreamProperties().length();
        // Every stream property starts with a StreamLink and its has flag set, so hasValue is true
        // for streams from initialization on. setValue with null and unset both leave this link in
        // place.
        for(int streamIndex=0;streamIndex<n;streamIndex++)
        {
            PropertyInfo pi = type.getStreamProperties().get(streamIndex);
            data.set(pi.getId(),StructureBase.newStreamLink(type,pi));
            getMy_has().set(pi.getId(),true);
        }
        this.setMy_data(data);
    }
    
    /**
    Gets the value of a property as a basic data value list
    
    @param pi the property used to access data
    @return a data value list instance with 0 or more basic data values
    */
    public DataValueList getBasicList(final PropertyInfo pi)
    {
        DataValueList list;
        // An unset list property gets an empty list typed by the property. It is stored through
        // setValue before being returned, so the same instance is both kept and handed back, and
        // prepareToSet runs even though the caller only read.
        if(!this.hasValue(pi))
        {
            list = new DataValueList().withType(pi.getType());
            this.setValue(pi,list);
        }
        else
        {
            final DataValue dv = this.getRequiredValue(pi);
            // A stored null on a non-nullable list property throws in getRequiredValue before this
            // cast is reached.
            list = Any_as_xscript_data_DataValueList.cast(dv);
        }
        return list;
    }
    
    /**
    Gets the value of a property as a binary value
    
    @param pi the property used to access data
    @return a binary value
    */
    public byte[] getBinary(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return BinaryValue.getBinary(dv);
    }
    
    /**
    Gets the value of a property as a boolean value
    
    @param pi the property used to access data
    @return a boolean value
    */
    public boolean getBoolean(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return BooleanValue.getBoolean(dv);
    }
    
    /**
    Gets the value of a property as a byte value
    
    @param pi the property used to access data
    @return a byte value
    */
    public byte getByte(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return ByteValue.getByte(dv);
    }
    
    /**
    Gets the value of a property as a character value
    
    @param pi the property used to access data
    @return a character value
    */
    public char getChar(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return CharValue.getChar(dv);
    }
    
    /**
    Gets the value of a property as a complex value
    
    @param pi the property used to access data
    @return a complex value instance
    */
    public ComplexValue getComplex(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_ComplexValue.cast(dv);
    }
    
    /**
    Gets the value of a property as a complex data value list
    
    @param pi the property used to access data
    @return a data value list instance with 0 or more complex data values
    */
    public ComplexValueList getComplexList(final PropertyInfo pi)
    {
        ComplexValueList list;
        if(!this.hasValue(pi))
        {
            list = new ComplexValueList().withType(pi.getType());
            this.setValue(pi,list);
        }
        else
        {
            final DataValue dv = this.getRequiredValue(pi);
            list = Any_as_xscript_data_ComplexValueList.cast(dv);
        }
        return list;
    }
    
    /**
    Gets the value of a property as a day time duration value
    
    @param pi the property used to access data
    @return a day time duration value
    */
    public DayTimeDuration getDayTimeDuration(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_DayTimeDuration.cast(dv);
    }
    
    /**
    Gets the value of a property as a decimal value
    
    @param pi the property used to access data
    @return a decimal value
    */
    public BigDecimal getDecimal(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return DecimalValue.getDecimal(dv);
    }
    
    /**
    Gets the value of a property as a double value
    
    @param pi the property used to access data
    @return a double value
    */
    public double getDouble(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return DoubleValue.getDouble(dv);
    }
    
    /**
    Gets the value of a dynamic property as a data value
    
    @param name the name used to access data
    @return a data value
    */
    public DataValue getDynamic(final String name)
    {
        return this.getDynamicProperties().get(name);
    }
    
    /**
    Gets the dynamic properties of a structure value
    
    @return a Data value map instance with dynamic property values accessible by name
    */
    public DataValueMap getDynamicProperties()
    {
        // The map is created on first access and kept, so even a read through getDynamic leaves an
        // empty map behind.
        DataValueMap dynamic = this.my_dynamic;
        if(dynamic == null)
        {
            dynamic = new DataValueMap();
            this.my_dynamic = dynamic;
        }
        return dynamic;
    }
    
    /**
    Gets the value of a property as an entity value
    
    @param pi the property used to access data
    @return a entity value instance
    */
    public EntityValue getEntity(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_EntityValue.cast(dv);
    }
    
    /**
    Gets the value of a property as an entity data value list
    
    @param pi the property used to access data
    @return a data value list instance with 0 or more entity data values
    */
    public EntityValueList getEntityList(final PropertyInfo pi)
    {
        EntityValueList list;
        if(!this.hasValue(pi))
        {
            list = new EntityValueList().withType(pi.getType());
            this.setValue(pi,list);
        }
        else
        {
            final DataValue dv = this.getRequiredValue(pi);
            list = Any_as_xscript_data_EntityValueList.cast(dv);
        }
        return list;
    }
    
    /**
    Gets the value of a property as an enum value
    
    @param pi the property used to access data
    @return an enum value
    */
    public EnumValue getEnum(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_EnumValue.cast(dv);
    }
    
    /**
    Gets the value of a property as a float value
    
    @param pi the property used to access data
    @return a float value
    */
    public float getFloat(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return FloatValue.getFloat(dv);
    }
    
    /**
    Gets the value of a property as a global date time value
    
    @param pi the property used to access data
    @return a global date time value
    */
    public GlobalDateTime getGlobalDateTime(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_GlobalDateTime.cast(dv);
    }
    
    /**
    Gets the value of a property as a unique identifier value
    
    @param pi the property used to access data
    @return a guid value
    */
    public GuidValue getGuid(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_GuidValue.cast(dv);
    }
    
    /**
    Gets the value of a property as a 32-bit integer value
    
    @param pi the property used to access data
    @return a 32-bit integer value
    */
    public int getInt(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return IntValue.getInt(dv);
    }
    
    /**
    Gets the value of a property as a arbitrary sized integer value
    
    @param pi the property used to access data
    @return a arbitrary sized integer value
    */
    public BigInteger getInteger(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return IntegerValue.getInteger(dv);
    }
    
    /**
    Gets the value of a property as a local date value
    
    @param pi the property used to access data
    @return a local date value
    */
    public LocalDate getLocalDate(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_LocalDate.cast(dv);
    }
    
    /**
    Gets the value of a property as a local date time value
    
    @param pi the property used to access data
    @return a local date time value
    */
    public LocalDateTime getLocalDateTime(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_LocalDateTime.cast(dv);
    }
    
    /**
    Gets the value of a property as a local time value
    
    @param pi the property used to access data
    @return a local time value
    */
    public LocalTime getLocalTime(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_LocalTime.cast(dv);
    }
    
    /**
    Gets the value of a property as a 64-bit integer value
    
    @param pi the property used to access data
    @return a 64-bit integer value
    */
    public long getLong(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return LongValue.getLong(dv);
    }
    
    /**
    Gets the property values of this structure
    
    @return a data value list instance
    */
    DataValueList getMy_data()
    {
        return (DataValueList)CheckProperty.isDefined(this,"StructureBase.my_data",this.my_data_);
    }
    
    /**
    Gets the property items which are set for a structure
    
    @return a boolean list instance
    */
    BooleanList getMy_has()
    {
        return (BooleanList)CheckProperty.isDefined(this,"StructureBase.my_has",this.my_has_);
    }
    
    /**
    Gets the value of a property as nullable a binary value
    
    @param pi the property used to access data
    @return a binary value
    */
    public byte[] getNullableBinary(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return BinaryValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a boolean value
    
    @param pi the property used to access data
    @return a boolean value
    */
    public Boolean getNullableBoolean(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return BooleanValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a byte value
    
    @param pi the property used to access data
    @return a byte value
    */
    public Byte getNullableByte(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return ByteValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a character value
    
    @param pi the property used to access data
    @return a character value
    */
    public Character getNullableChar(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return CharValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a complex value
    
    @param pi the property used to access data
    @return a complex value instance
    */
    public ComplexValue getNullableComplex(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        // The null check comes first, so a null slot or an unset property gives null instead of
        // reaching the cast.
        return (dv == null) ? null:Any_as_xscript_data_ComplexValue.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a day time duration value
    
    @param pi the property used to access data
    @return a day time duration value
    */
    public DayTimeDuration getNullableDayTimeDuration(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_DayTimeDuration.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a decimal value
    
    @param pi the property used to access data
    @return a decimal value
    */
    public BigDecimal getNullableDecimal(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return DecimalValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a double value
    
    @param pi the property used to access data
    @return a double value
    */
    public Double getNullableDouble(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return DoubleValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a entity value
    
    @param pi the property used to access data
    @return a entity value instance
    */
    public EntityValue getNullableEntity(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return (dv == null) ? null:Any_as_xscript_data_EntityValue.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a enum value
    
    @param pi the property used to access data
    @return an enum value
    */
    public EnumValue getNullableEnum(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_EnumValue.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a float value
    
    @param pi the property used to access data
    @return a float value
    */
    public Float getNullableFloat(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return FloatValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a global date time value
    
    @param pi the property used to access data
    @return a global date time value
    */
    public GlobalDateTime getNullableGlobalDateTime(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_GlobalDateTime.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a unique identifier value
    
    @param pi the property used to access data
    @return a guid value
    */
    public GuidValue getNullableGuid(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_GuidValue.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a 32-bit integer value
    
    @param pi the property used to access data
    @return a 32-bit integer value
    */
    public Integer getNullableInt(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return IntValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a arbitrary sized integer value
    
    @param pi the property used to access data
    @return a arbitrary sized integer value
    */
    public BigInteger getNullableInteger(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return IntegerValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a local date value
    
    @param pi the property used to access data
    @return a local date value
    */
    public LocalDate getNullableLocalDate(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_LocalDate.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a local date time value
    
    @param pi the property used to access data
    @return a local date time value
    */
    public LocalDateTime getNullableLocalDateTime(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_LocalDateTime.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a local time value
    
    @param pi the property used to access data
    @return a local time value
    */
    public LocalTime getNullableLocalTime(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_LocalTime.cast(dv);
    }
    
    /**
    Gets the value of a property as nullable a 64-bit integer value
    
    @param pi the property used to access data
    @return a 64-bit integer value
    */
    public Long getNullableLong(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return LongValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a 16-bit integer value
    
    @param pi the property used to access data
    @return a 16-bit integer value
    */
    public Short getNullableShort(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return ShortValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a string value
    
    @param pi the property used to access data
    @return a string value
    */
    public String getNullableString(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return StringValue.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a 8-bit unsigned value
    
    @param pi the property used to access data
    @return a 8-bit unsigned value
    */
    public Integer getNullableUnsignedByte(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return UnsignedByte.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a 16-bit unsigned value
    
    @param pi the property used to access data
    @return a 16-bit unsigned value
    */
    public Integer getNullableUnsignedShort(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return UnsignedShort.toNullable(dv);
    }
    
    /**
    Gets the value of a property as nullable a year month duration value
    
    @param pi the property used to access data
    @return a year month duration value
    */
    public YearMonthDuration getNullableYearMonthDuration(final PropertyInfo pi)
    {
        final DataValue dv = this.getValue(pi);
        return Any_asNullable_xscript_data_YearMonthDuration.cast(dv);
    }
    
    /**
    Gets the value of a property and ensures that it is not null
    
    @param pi the property used to access data
    @return a non-null data value
    */
    public DataValue getRequiredValue(final PropertyInfo pi)
    {
        // Null here covers an explicit null, an unset non-list property and a stored null on a
        // non-nullable property. All of these raise a CastException.
        final DataValue dv = this.getValue(pi);
        if(dv == null)
        {
            throw CastException.withMessage(CharBuffer.append2(CharBuffer.append5("Cannot get required value for property '",pi.getName(),"' of type '",pi.getType().getName(),(pi.isNullable()) ? "?":""),CharBuffer.append6("' in",(getDataType().isComplex()) ? " complex":"",(getDataType().isEntity()) ? " entity":""," type '",getStructureType().getQualifiedName(),"', because the value is null.")));
        }
        return dv;
    }
    
    /**
    Gets the value of a property as a 16-bit integer value
    
    @param pi the property used to access data
    @return a 16-bit integer value
    */
    public short getShort(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return ShortValue.getShort(dv);
    }
    
    /**
    Gets the stream link of a property
    
    @param pi the stream property used to access data
    @return a stream link instance
    */
    public StreamLink getStreamLink(final PropertyInfo pi)
    {
        if(!pi.getType().isStream())
        {
            throw UsageException.withMessage("The getStreamLink function can only be applied to a stream property.");
        }
        // getValueIfAvailable creates nothing, so a missing link surfaces as an
        // UndefinedException. The check above tests the property's type, not the stored value.
        final DataValue dv = this.getValueIfAvailable(pi);
        if(dv == null)
        {
            throw UndefinedException.withMessage(CharBuffer.append5("Stream link not found for property ",pi.getName()," in type ",this.getStructureType().getName(),"."));
        }
        return Any_as_xscript_data_StreamLink.cast(dv);
    }
    
    /**
    Gets the value of a property as a string value
    
    @param pi the property used to access data
    @return a string value
    */
    public String getString(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return StringValue.getString(dv);
    }
    
    /**
    Gets the structure type used to represent this instance
    
    @return a complex or entity type instance
    */
    public StructureType getStructureType()
    {
        // Every property access goes through checkID and so through this check. A data type that
        // is not a StructureType raises an UndefinedException.
        final DataType type = this.getDataType();
        if(!(type instanceof StructureType))
        {
            throw new UndefinedException();
        }
        final StructureType structureType = (StructureType)type;
        return structureType;
    }
    
    /**
    Gets the value of a property as a 8-bit unsigned value
    
    @param pi the property used to access data
    @return a 8-bit unsigned value
    */
    public int getUnsignedByte(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return UnsignedByte.getInt(dv);
    }
    
    /**
    Gets the value of a property as a 16-bit unsigned value
    
    @param pi the property used to access data
    @return a 16-bit unsigned value
    */
    public int getUnsignedShort(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return UnsignedShort.getInt(dv);
    }
    
    /**
    Gets the value of a property as a data value
    
    @param pi the property used to access data
    @return a data value
    */
    public DataValue getValue(final PropertyInfo pi)
    {
        final int id = this.checkID(pi);
        DataValue dv;
        // An unset list property is created here. The get*List call stores an empty list typed by
        // the property, so after the first read hasValue is true and prepareToSet has run through
        // setValue. An unset non-list property yields null.
        if(!this.getMy_has().get(id))
        {
            DataType dt = pi.getType();
            if(dt.isList())
            {
                if(dt.isBasicList())
                {
                    dv = this.getBasicList(pi);
                }
                else if(dt.isComplexList())
                {
                    dv = this.getComplexList(pi);
                }
                else if(dt.isEntityList())
                {
                    dv = this.getEntityList(pi);
                }
                else
                {
                    dv = null;
                }
            }
            else
            {
                dv = null;
            }
        }
        else
        {
            dv = this.getMy_data().getNullable(id);
            // A stored null on a non-nullable property is returned as null without any check. A
            // stored null on a nullable property passes checkPropertyGet, because hasValue is true
            // and the property is nullable.
            if((dv != null) || pi.isNullable())
            {
                this.checkPropertyGet(pi,dv);
            }
            else
            {
                dv = null;
            }
        }
        return dv;
    }
    
    /**
    Gets the value of a property if available
    
    Like the getValue method in StructureBase, this function does not raise an exception if the value is null
    However it does not create entity and complex list values like getValue does when the value is null
    
    @param pi the property being accessed
    @return the property value, if available, that can be either a data value or null with undefined status
    */
    public DataValue getValueIfAvailable(final PropertyInfo pi)
    {
        // checkID runs first, so a property from another type throws even though nothing is
        // created.
        final int id = this.checkID(pi);
        // This reads the slot directly without consulting my_has. An unset property and a property
        // set to null both give null here, and no list is created.
        DataValue dv = this.getMy_data().getNullable(id);
        if(dv != null)
        {
            this.checkPropertyGet(pi,dv);
        }
        return dv;
    }
    
    /**
    Gets the value path of a structure value
    
    @return a string instance
    */
    public String getValuePath()
    {
        return this.valuePath_;
    }
    
    /**
    Gets the value of a property as a year month duration value
    
    @param pi the property used to access data
    @return a year month duration value
    */
    public YearMonthDuration getYearMonthDuration(final PropertyInfo pi)
    {
        final DataValue dv = this.getRequiredValue(pi);
        return Any_as_xscript_data_YearMonthDuration.cast(dv);
    }
    
    /**
    Checks if a property value is set
    
    @param pi the property being checked
    @return a boolean value
    */
    public boolean hasValue(final PropertyInfo pi)
    {
        int id = this.checkID(pi);
        // True also when an explicit null has been stored; only unset or never-set properties
        // answer false.
        return this.getMy_has().get(id);
    }
    
    /**
    Checks if a property value is not set to anything
    
    @param pi the property being checked
    @return a boolean value
    */
    public boolean isNull(final PropertyInfo pi)
    {
        // This goes through getValue, so asking about an unset list property stores an empty list
        // and answers false.
        return (this.getValue(pi) == null);
    }
    
    /**
    Sets the value of a data value list property
    
    @param pi the property used to set the value
    @param value a DataValueList instance
    */
    public void setBasicList(final PropertyInfo pi, DataValueList value)
    {
        // value must not be null, because its data type is read before any check. If the list's
        // item type is still undefined and the property is a basic list, the list takes the
        // property's type. The result of withType is discarded, so this relies on withType
        // changing the list itself.
        DataType dt = value.getDataType();
        // item type code 0: the list's item type is undefined
        if(dt.isList() && (dt.getItemType().getCode() == 0) && pi.getType().isBasicList())
        {
            value.withType(pi.getType());
        }
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a binary property
    
    @param pi the property used to set the value
    @param value a byte[] instance
    */
    public void setBinary(final PropertyInfo pi, byte[] value)
    {
        // Runs before BinaryValue.of, so a null raises a UsageException that points to
        // setNullableBinary.
        this.checkNotNullable(value,"setBinary");
        final BinaryValue dv = BinaryValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a boolean property
    
    @param pi the property used to set the value
    @param value a boolean value
    */
    public void setBoolean(final PropertyInfo pi, final boolean value)
    {
        final BooleanValue dv = BooleanValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a byte property
    
    @param pi the property used to set the value
    @param value a byte value
    */
    public void setByte(final PropertyInfo pi, final byte value)
    {
        final ByteValue dv = ByteValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a character property
    
    @param pi the property used to set the value
    @param value a character value
    */
    public void setChar(final PropertyInfo pi, final char value)
    {
        final CharValue dv = CharValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a complex property
    
    @param pi the property used to set the value
    @param value a complex value instance
    */
    public void setComplex(final PropertyInfo pi, ComplexValue value)
    {
        this.checkNotNullable(value,"setComplex");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a complex data value list property
    
    @param pi the property used to set the value
    @param value a ComplexValueList instance
    */
    public void setComplexList(final PropertyInfo pi, ComplexValueList value)
    {
        DataType dt = value.getDataType();
        // Same retyping rule as setBasicList, keyed on ComplexType.undefined instead of item type
        // code 0.
        if(dt.isList() && (dt.getItemType() == ComplexType.undefined) && pi.getType().isComplexList())
        {
            value.withType(pi.getType());
        }
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a day time duration property
    
    @param pi the property used to set the value
    @param value a day time duration value
    */
    public void setDayTimeDuration(final PropertyInfo pi, DayTimeDuration value)
    {
        this.checkNotNullable(value,"setDayTimeDuration");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a decimal property
    
    @param pi the property used to set the value
    @param value a decimal value
    */
    public void setDecimal(final PropertyInfo pi, final BigDecimal value)
    {
        this.checkNotNullable(value,"setDecimal");
        final DecimalValue dv = DecimalValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets default values on structural properties, and on complex and entity values nested in them
    and in navigation properties
    */
    public void setDefaults()
    {
        final PropertyInfoList pi_list = this.getStructureType().getStructuralProperties();
        final int pi_count = pi_list.length();
        for(int pi_index=0;pi_index<pi_count;pi_index++)
        {
            final PropertyInfo pi = pi_list.get(pi_index);
            final DataType type = pi.getType();
            // Only unset properties are filled, trying in order: the metadata default, null for a
            // nullable property, an empty typed list, then a fresh value of the property's complex
            // type. A non-nullable property of any other type without a default stays unset.
            if(!this.hasValue(pi))
            {
                final DataValue defaultValue = pi.getDefaultValue();
                if(defaultValue != null)
                {
                    this.setRequiredValue(pi,defaultValue);
                }
                else if(pi.isNullable())
                {
                    this.setValue(pi,null);
                }
                else if(type.isList())
                {
                    if(type.isBasicList())
                    {
                        this.setBasicList(pi,new DataValueList().withType(type));
                    }
                    else if(type.isComplexList())
                    {
                        this.setComplexList(pi,new ComplexValueList().withType(type));
                    }
                    else if(type.isEntityList())
                    {
                        this.setEntityList(pi,new EntityValueList().withType(type));
                    }
                }
                else if(type.isComplex())
                {
                    // The new complex value gets its own defaults in the check right below, since
                    // the property now has a value.
                    final ComplexValue complex = ComplexValue.ofType(pi.getComplexType());
                    this.setComplex(pi,complex);
                }
            }
            // Nested complex values get defaults whether they were just created or already
            // present. A complex property holding null is skipped.
            if(this.hasValue(pi))
            {
                if(type.isComplex())
                {
                    final ComplexValue nullableComplex = this.getNullableComplex(pi);
                    if(nullableComplex != null)
                    {
                        nullableComplex.setDefaults();
                    }
                }
            }
        }
        final PropertyInfoList navigationList = this.getStructureType().getNavigationProperties();
        final int navigationCount = navigationList.length();
        for(int navigationIndex=0;navigationIndex<navigationCount;navigationIndex++)
        {
            final PropertyInfo navigationPi = navigationList.get(navigationIndex);
            final DataType navigationType = navigationPi.getType();
            // Navigation properties are never filled in; only values already present are visited.
            // Items of an entity list are not checked for null before setDefaults is called.
            if(this.hasValue(navigationPi))
            {
                if(navigationType.isEntity())
                {
                    final EntityValue entity = this.getNullableEntity(navigationPi);
                    if(entity != null)
                    {
                        entity.setDefaults();
                    }
                }
                else if(navigationType.isEntityList())
                {
                    final EntityValueList entityList = this.getEntityList(navigationPi);
                    final int entityCount = entityList.length();
                    for(int entityIndex=0;entityIndex<entityCount;entityIndex++)
                    {
                        final EntityValue entityItem = entityList.get(entityIndex);
                        entityItem.setDefaults();
                    }
                }
            }
        }
    }
    
    /**
    Sets the value of a double property
    
    @param pi the property used to set the value
    @param value a double value
    */
    public void setDouble(final PropertyInfo pi, final double value)
    {
        final DoubleValue dv = DoubleValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a dynamic property
    
    @param name the name used to access and set the value
    @param value a data value instance
    */
    public void setDynamic(final String name, DataValue value)
    {
        // prepareToSet runs before the map is changed; the map itself is created if missing.
        this.prepareToSet();
        this.getDynamicProperties().set(name,value);
    }
    
    /**
    Sets the value of a dynamic property map
    
    @param value a data value map instance
    */
    public void setDynamicProperties(final DataValueMap value)
    {
        // Stores the caller's map itself and, unlike setDynamic, does not call prepareToSet.
        // Passing null clears the field, and the next getDynamicProperties call creates a fresh
        // empty map.
        this.my_dynamic = value;
    }
    
    /**
    Sets the value of a entity property
    
    @param pi the property used to set the value
    @param value a entity value instance
    */
    public void setEntity(final PropertyInfo pi, EntityValue value)
    {
        this.checkNotNullable(value,"setEntity");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a entity data value list property
    
    @param pi the property used to set the value
    @param value a EntityValueList instance
    */
    public void setEntityList(final PropertyInfo pi, EntityValueList value)
    {
        DataType dt = value.getDataType();
        // Same retyping rule as setBasicList, keyed on EntityType.undefined instead of item type
        // code 0.
        if(dt.isList() && (dt.getItemType() == EntityType.undefined) && pi.getType().isEntityList())
        {
            value.withType(pi.getType());
        }
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a enum property
    
    @param pi the property used to set the value
    @param value an enum value
    */
    public void setEnum(final PropertyInfo pi, EnumValue value)
    {
        this.checkNotNullable(value,"setEnum");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a float property
    
    @param pi the property used to set the value
    @param value a float value
    */
    public void setFloat(final PropertyInfo pi, final float value)
    {
        final FloatValue dv = FloatValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a global date time property
    
    @param pi the property used to set the value
    @param value a global date time value
    */
    public void setGlobalDateTime(final PropertyInfo pi, GlobalDateTime value)
    {
        this.checkNotNullable(value,"setGlobalDateTime");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a guid property
    
    @param pi the property used to set the value
    @param value a guid value
    */
    public void setGuid(final PropertyInfo pi, GuidValue value)
    {
        this.checkNotNullable(value,"setGuid");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a int property
    
    @param pi the property used to set the value
    @param value a int value
    */
    public void setInt(final PropertyInfo pi, final int value)
    {
        final IntValue dv = IntValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a arbitrary sized integer property
    
    @param pi the property used to set the value
    @param value a arbitrary sized integer value
    */
    public void setInteger(final PropertyInfo pi, final BigInteger value)
    {
        this.checkNotNullable(value,"setInteger");
        final IntegerValue dv = IntegerValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a local date property
    
    @param pi the property used to set the value
    @param value a local date value
    */
    public void setLocalDate(final PropertyInfo pi, LocalDate value)
    {
        this.checkNotNullable(value,"setLocalDate");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a local date time property
    
    @param pi the property used to set the value
    @param value a local date time value
    */
    public void setLocalDateTime(final PropertyInfo pi, LocalDateTime value)
    {
        this.checkNotNullable(value,"setLocalDateTime");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a local time property
    
    @param pi the property used to set the value
    @param value a local time value
    */
    public void setLocalTime(final PropertyInfo pi, LocalTime value)
    {
        this.checkNotNullable(value,"setLocalTime");
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a long property
    
    @param pi the property used to set the value
    @param value a long value
    */
    public void setLong(final PropertyInfo pi, final long value)
    {
        final LongValue dv = LongValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the property values of this structure
    
    @param value a data value list
    */
    void setMy_data(DataValueList value)
    {
        this.my_data_ = value;
    }
    
    /**
    Sets the property items which are set for a structure
    
    @param value a boolean list
    */
    void setMy_has(BooleanList value)
    {
        this.my_has_ = value;
    }
    
    /**
    Sets the property value as null
    
    @param pi the property used to set the value
    */
    public void setNull(final PropertyInfo pi)
    {
        // Goes through setValue, so a stream property ignores it and a non-nullable property
        // stores a null marked as set.
        this.setValue(pi,null);
    }
    
    /**
    Sets the value of a nullable binary property
    
    @param pi the property used to set the value
    @param value a byte[] instance
    */
    public void setNullableBinary(final PropertyInfo pi, byte[] value)
    {
        final BinaryValue dv = BinaryValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable boolean property
    
    @param pi the property used to set the value
    @param value a boolean value
    */
    public void setNullableBoolean(final PropertyInfo pi, final Boolean value)
    {
        final BooleanValue dv = BooleanValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable byte property
    
    @param pi the property used to set the value
    @param value a byte value
    */
    public void setNullableByte(final PropertyInfo pi, final Byte value)
    {
        final ByteValue dv = ByteValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable character property
    
    @param pi the property used to set the value
    @param value a character value
    */
    public void setNullableChar(final PropertyInfo pi, final Character value)
    {
        final CharValue dv = CharValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable complex property
    
    @param pi the property used to set the value
    @param value a complex value instance
    */
    public void setNullableComplex(final PropertyInfo pi, ComplexValue value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable day time duration property
    
    @param pi the property used to set the value
    @param value a day time duration value
    */
    public void setNullableDayTimeDuration(final PropertyInfo pi, DayTimeDuration value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable decimal property
    
    @param pi the property used to set the value
    @param value a decimal value
    */
    public void setNullableDecimal(final PropertyInfo pi, final BigDecimal value)
    {
        final DecimalValue dv = DecimalValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable double property
    
    @param pi the property used to set the value
    @param value a double value
    */
    public void setNullableDouble(final PropertyInfo pi, final Double value)
    {
        final DoubleValue dv = DoubleValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable entity property
    
    @param pi the property used to set the value
    @param value a entity value instance
    */
    public void setNullableEntity(final PropertyInfo pi, EntityValue value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable enum property
    
    @param pi the property used to set the value
    @param value an enum value
    */
    public void setNullableEnum(final PropertyInfo pi, EnumValue value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable float property
    
    @param pi the property used to set the value
    @param value a float value
    */
    public void setNullableFloat(final PropertyInfo pi, final Float value)
    {
        final FloatValue dv = FloatValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable global date time property
    
    @param pi the property used to set the value
    @param value a global date time value
    */
    public void setNullableGlobalDateTime(final PropertyInfo pi, GlobalDateTime value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable guid property
    
    @param pi the property used to set the value
    @param value a guid value
    */
    public void setNullableGuid(final PropertyInfo pi, GuidValue value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable int property
    
    @param pi the property used to set the value
    @param value a int value
    */
    public void setNullableInt(final PropertyInfo pi, final Integer value)
    {
        final IntValue dv = IntValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable arbitrary sized integer property
    
    @param pi the property used to set the value
    @param value a arbitrary sized integer value
    */
    public void setNullableInteger(final PropertyInfo pi, final BigInteger value)
    {
        final IntegerValue dv = IntegerValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable local date property
    
    @param pi the property used to set the value
    @param value a local date value
    */
    public void setNullableLocalDate(final PropertyInfo pi, LocalDate value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable local date time property
    
    @param pi the property used to set the value
    @param value a local date time value
    */
    public void setNullableLocalDateTime(final PropertyInfo pi, LocalDateTime value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable local time property
    
    @param pi the property used to set the value
    @param value a local time value
    */
    public void setNullableLocalTime(final PropertyInfo pi, LocalTime value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a nullable long property
    
    @param pi the property used to set the value
    @param value a long value
    */
    public void setNullableLong(final PropertyInfo pi, final Long value)
    {
        final LongValue dv = LongValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable short property
    
    @param pi the property used to set the value
    @param value a short value
    */
    public void setNullableShort(final PropertyInfo pi, final Short value)
    {
        final ShortValue dv = ShortValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable string property
    
    @param pi the property used to set the value
    @param value a string value
    */
    public void setNullableString(final PropertyInfo pi, final String value)
    {
        final StringValue dv = StringValue.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable 8-bit unsigned property
    
    @param pi the property used to set the value
    @param value a 8-bit unsigned value
    */
    public void setNullableUnsignedByte(final PropertyInfo pi, final Integer value)
    {
        final UnsignedByte dv = UnsignedByte.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable 16-bit unsigned property
    
    @param pi the property used to set the value
    @param value a 16-bit unsigned value
    */
    public void setNullableUnsignedShort(final PropertyInfo pi, final Integer value)
    {
        final UnsignedShort dv = UnsignedShort.ofNullable(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a nullable year month duration property
    
    @param pi the property used to set the value
    @param value a year month duration value
    */
    public void setNullableYearMonthDuration(final PropertyInfo pi, YearMonthDuration value)
    {
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a property to something which is not null
    
    @param pi the property used to set the value
    @param value a non-null data value
    */
    public void setRequiredValue(final PropertyInfo pi, DataValue value)
    {
        // No null check is made here. A null is handled by setValue like any other, so a
        // non-nullable property stores it without an exception.
        this.setValue(pi,value);
    }
    
    /**
    Sets the value of a 16-bit integer property
    
    @param pi the property used to set the value
    @param value a 16-bit integer value
    */
    public void setShort(final PropertyInfo pi, final short value)
    {
        final ShortValue dv = ShortValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a string property
    
    @param pi the property used to set the value
    @param value a string value
    */
    public void setString(final PropertyInfo pi, final String value)
    {
        this.checkNotNullable(value,"setString");
        final StringValue dv = StringValue.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a 8-bit unsigned property
    
    @param pi the property used to set the value
    @param value a 8-bit unsigned value
    */
    public void setUnsignedByte(final PropertyInfo pi, final int value)
    {
        final UnsignedByte dv = UnsignedByte.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Sets the value of a 16-bit unsigned property
    
    @param pi the property used to set the value
    @param value a 16-bit unsigned value
    */
    public void setUnsignedShort(final PropertyInfo pi, final int value)
    {
        final UnsignedShort dv = UnsignedShort.of(value);
        this.setValue(pi,dv);
    }
    
    /**
    Basic setter for property value
    
    @param pi the property used to set the value
    @param value a data value instance
    */
    public void setValue(final PropertyInfo pi, DataValue value)
    {
        final int id = this.checkID(pi);
        if(value == null)
        {
            // Null is ignored for stream properties, so the StreamLink installed by dataInit stays
            // in place. checkID has already run, so a property from another type still throws.
            if(pi.isStream())
            {
                return;
            }
            // A null for a non-nullable property is stored without calling checkPropertySet, so no
            // CastException is raised here. The has flag still turns true, and later reads through
            // getRequiredValue or the typed getters throw instead.
            if(!pi.isNullable())
            {
                this.prepareToSet();
                this.getMy_data().setNullable(id,value);
                this.getMy_has().set(id,true);
                return;
            }
        }
        // Reached for every non-null value, and for null on a nullable property. In the null case
        // checkPropertySet passes without a type check.
        this.checkPropertySet(pi,value);
        // prepareToSet runs after validation and before the write, so a rejected value neither
        // changes the slots nor calls prepareToSet.
        this.prepareToSet();
        this.getMy_data().setNullable(id,value);
        this.getMy_has().set(id,true);
    }
    
    /**
    Sets the value path of a structure value instance
    
    @param value a string instance
    */
    public void setValuePath(final String value)
    {
        this.valuePath_ = value;
    }
    
    /**
    Sets the value of a year month duration property
    
    @param pi the property used to set the value
    @param value a year month duration value
    */
    public void setYearMonthDuration(final PropertyInfo pi, YearMonthDuration value)
    {
        this.checkNotNullable(value,"setYearMonthDuration");
        this.setValue(pi,value);
    }
    
    /**
    Removes the value of a property
    
    @param pi the property to remove the value from
    */
    public void unset(final PropertyInfo pi)
    {
        final int id = this.checkID(pi);
        // Stream properties keep their StreamLink. Unlike setValue, this path does not call
        // prepareToSet.
        if(!pi.isStream())
        {
            this.getMy_data().setNullable(id,null);
            this.getMy_has().set(id,false);
        }
    }
    
    /**
    Creates a new stream link item based on the provided property
    
    @param owningType the structure containing the provided stream property
    @param streamProperty the stream property used to create the stream link
    @return a new stream link instance
    */
    private static StreamLink newStreamLink(StructureType owningType, PropertyInfo streamProperty)
    {
        StreamLink x = new StreamLink();
        x.setOwningType(owningType);
        x.setStreamProperty(streamProperty);
        return x;
    }
    
    public abstract boolean isNewOrChanged(PropertyInfo pi);
    
    /**
    Called before a value of this structure is modified.
    */
    abstract void prepareToSet();
}
