/*
 * Describes a complex type. Property lists and maps come from StructureType. The supertype is kept
 * in the inherited base slot. The type also holds a list of subtypes and an object factory that
 * ofType-style callers use to build instances. Two shared instances exist: an undefined
 * placeholder and an abstract base named "Edm.ComplexType". Both have empty property collections.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.ObjectFactory;
import com.sap.xscript.core.UnexpectedException;

public class ComplexType extends StructureType {

  /**
   * Placeholder type whose property lists and property map are all empty.
   */
  public static final ComplexType undefined =
      _new1(
          PropertyInfoList.empty,
          PropertyInfoList.empty,
          "undefined",
          PropertyInfoList.empty,
          PropertyInfoList.empty,
          PropertyInfoList.empty,
          PropertyInfoMap.empty,
          "undefined");

  public static final ComplexType abstractBase =
      _new2(
          true,
          PropertyInfoList.empty,
          PropertyInfoList.empty,
          "ComplexType",
          PropertyInfoList.empty,
          PropertyInfoList.empty,
          PropertyInfoList.empty,
          PropertyInfoMap.empty,
          "Edm.ComplexType");

  private ComplexTypeList subtypes_;

  /**
   * Each create call builds a new instance by reflection, so cls needs an accessible no-argument
   * constructor. Runtime exceptions pass through unchanged; checked ones such as
   * InstantiationException are wrapped in UnexpectedException.
   */
  public void setObjectFactoryWithClass(final Class<? extends ComplexValue> cls) {
    setObjectFactory(
        new ObjectFactory() {
          @Override
          public Object create() {
            try {
              return cls.newInstance();
            } catch (RuntimeException e) {
              throw e;
            } catch (Exception e) {
              throw UnexpectedException.withCause(new RuntimeException(e));
            }
          }
        });
  }

  private static ComplexType _new1(
      PropertyInfoList propertyList,
      PropertyInfoList streamProperties,
      String localName,
      PropertyInfoList complexProperties,
      PropertyInfoList navigationProperties,
      PropertyInfoList structuralProperties,
      PropertyInfoMap propertyMap,
      String qualifiedName) {

    ComplexType object = new ComplexType();
    object.setPropertyList(propertyList);
    object.setStreamProperties(streamProperties);
    object.setLocalName(localName);
    object.setComplexProperties(complexProperties);
    object.setNavigationProperties(navigationProperties);
    object.setStructuralProperties(structuralProperties);
    object.setPropertyMap(propertyMap);
    object.setQualifiedName(qualifiedName);
    return object;
  }

  /**
   * Same as _new1 except that it also sets the abstract flag.
   */
  private static ComplexType _new2(
      boolean isAbstract,
      PropertyInfoList propertyList,
      PropertyInfoList streamProperties,
      String localName,
      PropertyInfoList complexProperties,
      PropertyInfoList navigationProperties,
      PropertyInfoList structuralProperties,
      PropertyInfoMap propertyMap,
      String qualifiedName) {

    ComplexType object = new ComplexType();
    object.setAbstract(isAbstract);
    object.setPropertyList(propertyList);
    object.setStreamProperties(streamProperties);
    object.setLocalName(localName);
    object.setComplexProperties(complexProperties);
    object.setNavigationProperties(navigationProperties);
    object.setStructuralProperties(structuralProperties);
    object.setPropertyMap(propertyMap);
    object.setQualifiedName(qualifiedName);
    return object;
  }

  @Override
  public int getCode() {

    return 51;
  }

  public ComplexTypeList getSubtypes() {
    return subtypes_;
  }

  /**
   * Gives null when the base is null or is a DataType other than ComplexType.
   */
  public ComplexType getSupertype() {
    DataType base = getMy_base();
    return base instanceof ComplexType
        ? (ComplexType) base
        : null;
  }

  /**
   * A null subtype list and an empty one both count as having no subtypes.
   */
  public boolean hasSubtypes() {
    return getSubtypes() != null && getSubtypes().length() != 0;
  }

  /**
   * True for any non-null base, even one that getSupertype would report as null.
   */
  public boolean hasSupertype() {
    return getMy_base() != null;
  }

  public void setSubtypes(ComplexTypeList value) {
    subtypes_ = value;
  }

  public void setSupertype(ComplexType value) {
    setMy_base(value);
  }

  @Override
  public String toString() {
    AnyMap map = new AnyMap();
    map.set("@type", StringValue.of("ComplexType"));
    map.set("name", StringValue.of(getQualifiedName()));
    return map.toString();
  }

  /**
   * Same as setObjectFactory, but returns this so calls can be chained.
   */
  public ComplexType withFactory(ObjectFactory value) {
    setObjectFactory(value);
    return this;
  }
}
