/*
 * Holds the metadata that describes a structured data type: its qualified and local names,
 * abstract, open and inferred flags, an object factory, annotations, and several property lists
 * plus a map from name to property. Values are filled in through the setters and read back through
 * the getters. The property list and map getters pass the stored field through
 * CheckProperty.isDefined with a label naming the property, rather than returning it directly.
 * getProperty builds on getPropertyMap to find one property and throws an UndefinedException
 * naming the type when it is missing. The annotation list and map start empty and have no setters,
 * so callers add to those same instances.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.ObjectFactory;
import com.sap.xscript.core.UndefinedException;

public abstract class StructureType extends DataType
{
    public Annotation getAnnotation( String term )
    {
        return getAnnotationMap().get( term );
    }

    public AnnotationList getAnnotationList()
    {
        return annotationList_;
    }

    public AnnotationMap getAnnotationMap()
    {
        return annotationMap_;
    }

    public PropertyInfoList getComplexProperties()
    {
        return CheckProperty.isDefined( this, "StructureType.complexProperties", complexProperties_ );
    }

    public String getLocalName()
    {
        return localName_;
    }

    public @Override String getName()
    {
        // The name of a structure type is its qualified name; the local name is kept separately.
        return getQualifiedName();
    }

    public PropertyInfoList getNavigationProperties()
    {
        return CheckProperty.isDefined( this, "StructureType.navigationProperties", navigationProperties_ );
    }

    public ObjectFactory getObjectFactory()
    {
        return objectFactory_;
    }

    public PropertyInfo getProperty( String name )
    {
        // For a missing 'Price' in a complex type 'ns.Item', the message reads "Property 'Price'
        // not found in complex type 'ns.Item'."; when neither isComplex nor isEntity is true, both
        // words drop out and it reads "not found in type".
        PropertyInfo pi = getPropertyMap().get( name );

        if( pi == null )
        {
            throw UndefinedException.withMessage( CharBuffer.append8( "Property '", name, "' not found in", isComplex() ? " complex" : "", isEntity() ? " entity" : "", " type '", getQualifiedName(), "'." ) );
        }

        return pi;
    }

    public PropertyInfoList getPropertyList()
    {
        return CheckProperty.isDefined( this, "StructureType.propertyList", propertyList_ );
    }

    public PropertyInfoMap getPropertyMap()
    {
        return CheckProperty.isDefined( this, "StructureType.propertyMap", propertyMap_ );
    }

    public String getQualifiedName()
    {
        return qualifiedName_;
    }

    public Annotation getRequiredAnnotation( String term )
    {
        // Unlike getAnnotation, which returns whatever the map's get gives for an absent term,
        // this passes the term and this type to getRequiredForCaller.
        return getAnnotationMap().getRequiredForCaller( term, this );
    }

    public PropertyInfoList getStreamProperties()
    {
        return CheckProperty.isDefined( this, "StructureType.streamProperties", streamProperties_ );
    }

    public PropertyInfoList getStructuralProperties()
    {
        return CheckProperty.isDefined( this, "StructureType.structuralProperties", structuralProperties_ );
    }

    public boolean isAbstract()
    {
        return isAbstract_;
    }

    public boolean isInferred()
    {
        return isInferred_;
    }

    public boolean isOpenType()
    {
        return isOpenType_;
    }

    public void setAbstract( boolean value )
    {
        isAbstract_ = value;
    }

    public void setComplexProperties( PropertyInfoList value )
    {
        // Each setter stores the passed reference without copying, so later changes to a passed
        // list show through the getter.
        complexProperties_ = value;
    }

    public void setInferred( boolean value )
    {
        isInferred_ = value;
    }

    public void setLocalName( String value )
    {
        localName_ = value;
    }

    public void setNavigationProperties( PropertyInfoList value )
    {
        navigationProperties_ = value;
    }

    public void setObjectFactory( ObjectFactory value )
    {
        objectFactory_ = value;
    }

    public void setOpenType( boolean value )
    {
        isOpenType_ = value;
    }

    public void setPropertyList( PropertyInfoList value )
    {
        propertyList_ = value;
    }

    public void setPropertyMap( PropertyInfoMap value )
    {
        propertyMap_ = value;
    }

    public void setQualifiedName( String value )
    {
        qualifiedName_ = value;
    }

    public void setStreamProperties( PropertyInfoList value )
    {
        streamProperties_ = value;
    }

    public void setStructuralProperties( PropertyInfoList value )
    {
        structuralProperties_ = value;
    }

    /**
     * The property fields start null until their setters run, the names start as empty strings,
     * and the flags start false.
     */
    private PropertyInfoList complexProperties_;
    private String localName_ = "";
    private PropertyInfoList navigationProperties_;
    private ObjectFactory objectFactory_;
    private PropertyInfoList propertyList_;
    private PropertyInfoMap propertyMap_;
    private String qualifiedName_ = "";
    private PropertyInfoList streamProperties_;
    private PropertyInfoList structuralProperties_;
    private boolean isAbstract_ = false;
    private boolean isOpenType_ = false;
    /**
     * Created once per instance and never replaced.
     */
    private AnnotationList annotationList_ = new AnnotationList();
    private AnnotationMap annotationMap_ = new AnnotationMap();
    private boolean isInferred_ = false;
}
