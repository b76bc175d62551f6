/*
 * Describes an entity type in a data model: on top of what StructureType holds, it keeps key
 * properties, custom paths, a subtype list and a media flag, and it stores its supertype in the
 * inherited base slot that getMy_base reads. Two shared instances are built through private
 * helpers that call each setter in turn. Instances of the type are created through an
 * ObjectFactory, which can be given directly with withFactory or built from a class with
 * setObjectFactoryWithClass.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.ObjectFactory;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UnexpectedException;

public class EntityType extends StructureType
{
    /**
     * Placeholder instance whose lists, paths and map are all the shared empty ones and whose
     * local and qualified names are both "undefined".
     */
    public static final EntityType undefined = createEntityType(
            PropertyInfoList.empty, PropertyInfoList.empty, PropertyInfoList.empty,
            "undefined",
            PropertyInfoList.empty, PropertyInfoList.empty, CustomPathList.empty, PropertyInfoList.empty, PropertyInfoMap.empty,
            "undefined");

    /**
     * Shared abstract root; apart from its names, it differs from the undefined instance only in
     * having the abstract flag set to true.
     */
    public static final EntityType abstractBase = createAbstractEntityType(
            PropertyInfoList.empty, true, PropertyInfoList.empty, PropertyInfoList.empty,
            "EntityType",
            PropertyInfoList.empty, PropertyInfoList.empty, CustomPathList.empty, PropertyInfoList.empty, PropertyInfoMap.empty,
            "Edm.EntityType");

    /**
     * Wraps the class in a factory whose create calls the class's no-argument constructor via
     * newInstance; runtime exceptions pass through unchanged, while checked ones such as
     * InstantiationException or IllegalAccessException are wrapped in a RuntimeException and then
     * in an UnexpectedException.
     */
    public void setObjectFactoryWithClass(final Class<? extends EntityValue> cls)
    {
        setObjectFactory(new ObjectFactory() {

            @Override
            public Object create()
            {
                try
                {
                    return cls.newInstance();
                }
                catch (RuntimeException ex)
                {
                    throw ex;
                }
                catch (Exception ex)
                {
                    throw UnexpectedException.withCause(new RuntimeException(ex));
                }
            }
        });
    }

    private static EntityType createEntityType(
            PropertyInfoList keyProperties,
            PropertyInfoList propertyList,
            PropertyInfoList streamProperties,
            String localName,
            PropertyInfoList complexProperties,
            PropertyInfoList navigationProperties,
            CustomPathList customPaths,
            PropertyInfoList structuralProperties,
            PropertyInfoMap propertyMap,
            String qualifiedName)
    {
        EntityType entityType_ = new EntityType();

        entityType_.setKeyProperties(keyProperties);
        entityType_.setPropertyList(propertyList);
        entityType_.setStreamProperties(streamProperties);
        entityType_.setLocalName(localName);
        entityType_.setComplexProperties(complexProperties);
        entityType_.setNavigationProperties(navigationProperties);
        entityType_.setCustomPaths(customPaths);
        entityType_.setStructuralProperties(structuralProperties);
        entityType_.setPropertyMap(propertyMap);
        entityType_.setQualifiedName(qualifiedName);

        return entityType_;
    }

    /**
     * Same steps as createEntityType, plus one extra call that sets the abstract flag.
     */
    private static EntityType createAbstractEntityType(
            PropertyInfoList keyProperties,
            boolean abstract_,
            PropertyInfoList propertyList,
            PropertyInfoList streamProperties,
            String localName,
            PropertyInfoList complexProperties,
            PropertyInfoList navigationProperties,
            CustomPathList customPaths,
            PropertyInfoList structuralProperties,
            PropertyInfoMap propertyMap,
            String qualifiedName)
    {
        EntityType entityType_ = new EntityType();

        entityType_.setKeyProperties(keyProperties);
        entityType_.setAbstract(abstract_);
        entityType_.setPropertyList(propertyList);
        entityType_.setStreamProperties(streamProperties);
        entityType_.setLocalName(localName);
        entityType_.setComplexProperties(complexProperties);
        entityType_.setNavigationProperties(navigationProperties);
        entityType_.setCustomPaths(customPaths);
        entityType_.setStructuralProperties(structuralProperties);
        entityType_.setPropertyMap(propertyMap);
        entityType_.setQualifiedName(qualifiedName);

        return entityType_;
    }

    @Override
    public int getCode()
    {
        return 52;
    }

    public CustomPathList getCustomPaths()
    {
        return customPaths_;
    }

    public PropertyInfoList getKeyProperties()
    {
        // Returns the stored list after passing it, with the label "EntityType.keyProperties",
        // through CheckProperty.isDefined and casting the result back.
        return (PropertyInfoList)CheckProperty.isDefined(this, "EntityType.keyProperties", keyProperties_);
    }

    public PropertyInfo getKeyProperty(String name)
    {
        // Looks the name up in the full property map, so a name that exists but is not a key fails
        // just like a missing one: for a non-key property "Name" in type "A.B" the message is "Key
        // property 'Name' not found in entity type 'A.B'."
        PropertyInfo pi = getPropertyMap().get(name);

        if (pi == null || !pi.isKey())
        {
            throw UndefinedException.withMessage(CharBuffer.append5("Key property '",
                    name,
                    "' not found in entity type '",
                    getQualifiedName(),
                    "'."));
        }

        return pi;
    }

    public EntityTypeList getSubtypes()
    {
        return subtypes_;
    }

    public EntityType getSupertype()
    {
        // Returns null when the base is unset or is a data type other than EntityType;
        // hasSupertype tests only for a non-null base, so it can be true while this returns null.
        DataType base = getMy_base();
        return base instanceof EntityType ? (EntityType)base : null;
    }

    public boolean hasSubtypes()
    {
        // A null subtype list and an empty one both count as having no subtypes.
        return getSubtypes() != null && getSubtypes().length() != 0;
    }

    public boolean hasSupertype()
    {
        return getMy_base() != null;
    }

    public boolean isMedia()
    {
        return isMedia_;
    }

    public void setCustomPaths(CustomPathList value)
    {
        customPaths_ = value;
    }

    public void setKeyProperties(PropertyInfoList value)
    {
        keyProperties_ = value;
    }

    public void setMedia(boolean value)
    {
        isMedia_ = value;
    }

    public void setSubtypes(EntityTypeList value)
    {
        subtypes_ = value;
    }

    public void setSupertype(EntityType value)
    {
        setMy_base(value);
    }

    @Override
    public String toString()
    {
        // Renders a two-entry map, "@type" set to "EntityType" and "name" set to the qualified
        // name, through AnyMap.toString.
        AnyMap map = new AnyMap();
        map.set("@type", StringValue.of("EntityType"));
        map.set("name", StringValue.of(getQualifiedName()));
        return map.toString();
    }

    /**
     * Same as setObjectFactory but returns this so the call can be chained.
     */
    public EntityType withFactory(ObjectFactory factory)
    {
        setObjectFactory(factory);
        return this;
    }

    private CustomPathList customPaths_;
    private PropertyInfoList keyProperties_;
    private EntityTypeList subtypes_;
    /**
     * Media flag, false until setMedia is called.
     */
    private boolean isMedia_ = false;
}
