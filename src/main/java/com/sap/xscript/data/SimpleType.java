/*
 * Describes a named data type that derives from another DataType. The base type is stored through
 * setMy_base, and getCode and getDerivedFrom read it back, so the type code always follows the
 * base. The type also carries local and qualified names, optional type facets, an inferred flag,
 * and an annotation list and map that start out empty. getName and toString both use the qualified
 * name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableObject;

public class SimpleType extends DataType
{
   /**
    * Fills a new EnumType through its setters, one setter per argument; the only caller in this
    * file is the static simplr constant.
    */
   private static EnumType create(EnumValueMap memberMap, String localName, 
      EnumValueList memberList, DataType derivedFrom, boolean flags, String qualifiedName)
   {
      EnumType x = new EnumType();
      x.setMemberMap(memberMap);
      x.setLocalName(localName);
      x.setMemberList(memberList);
      x.setDerivedFrom(derivedFrom);
      x.setFlags(flags);
      x.setQualifiedName(qualifiedName);
      return x;
   }

   public Annotation getAnnotation(String term)
   {
      return getAnnotationMap().get(term);
   }

   public AnnotationList getAnnotationList()
   {
      return annotationList_;
   }

   public AnnotationMap getAnnotationMap()
   {
      return annotationMap_;
   }

   public int getCode()
   {
      // Takes the code of the type set through setDerivedFrom, so it depends on a base being
      // present.
      return getMy_base().getCode();
   }

   public DataType getDerivedFrom()
   {
      return (DataType) NullableObject.getValue(getMy_base());
   }

   public String getLocalName()
   {
      return localName_;
   }

   public String getName()
   {
      return getQualifiedName();
   }

   public String getQualifiedName()
   {
      return qualifiedName_;
   }

   public Annotation getRequiredAnnotation(String term)
   {
      return getAnnotationMap().getRequiredForCaller(term, this);
   }

   public TypeFacets getTypeFacets()
   {
      // typeFacets_ has no default, so it is returned through CheckProperty.isDefined under the
      // name "SimpleType.typeFacets", while the other getters return their fields directly.
      return (TypeFacets) CheckProperty.isDefined(this, "SimpleType.typeFacets", typeFacets_);
   }

   public boolean isDerived()
   {
      return true;
   }

   public boolean isInferred()
   {
      return isInferred_;
   }

   public void setDerivedFrom(DataType value)
   {
      setMy_base(value);
   }

   public void setInferred(boolean value)
   {
      isInferred_ = value;
   }

   public void setLocalName(String value)
   {
      localName_ = value;
   }

   public void setQualifiedName(String value)
   {
      qualifiedName_ = value;
   }

   public void setTypeFacets(TypeFacets value)
   {
      typeFacets_ = value;
   }

   public String toString()
   {
      // Shows only the type tag and the qualified name; facets and annotations are left out.
      AnyMap map = new AnyMap();
      map.set("@type", StringValue.of("SimpleType"));
      map.set("name", StringValue.of(getQualifiedName()));
      return map.toString();
   }

   /**
    * Both names default to the empty string, not null, until their setters are called.
    */
   private String localName_ = "";
   private String qualifiedName_ = "";
   private TypeFacets typeFacets_;
   private AnnotationList annotationList_ = new AnnotationList();
   private AnnotationMap annotationMap_ = new AnnotationMap();
   private boolean isInferred_ = false;

   /**
    * A shared EnumType named "undefined" in both its local and qualified names, with an empty
    * member map and list, flags off, and DataType.unknown as its base.
    */
   public static final EnumType simplr = create(
       EnumValueMap.empty,
       "undefined",
       EnumValueList.empty,
       DataType.unknown,
       false,
       "undefined");
}
