package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.UTF8;

/**
 * A data value that points to a media stream: its read and edit links, media type and entity tag,
 * and the structure type, property and entity set it belongs to. It can also carry the stream's
 * content inline, either as bytes or as text. The setters keep only one of the two forms, and each
 * getter rebuilds the missing form from the other through UTF-8 and caches it. copyLink makes a
 * new link through the private create factory, and metricBaseName joins the set, type and property
 * names into a slash-separated name.
 */
public class StreamLink extends DataValue
{
   public StreamLink copyLink()
   {
      // The raw myText and myData fields are passed instead of the inline getters, so copying
      // causes no UTF-8 conversion and keeps whichever forms are already present; the owning type
      // is read through getOwningType, which goes through CheckProperty.isDefined.
      return StreamLink.create(myText, getOwningType(), getStreamProperty(), getEntityTag(), getEntitySet(), 
         getMediaType(), getEditLink(), myData, getReadLink());
   }

   public static boolean equal(StreamLink a, StreamLink b)
   {
      boolean result = true;
      // Two links count as equal when their read links and their edit links match; media type,
      // entity tag and inline content are not compared. Two nulls are equal.
      if (a != null && b != null)
      {
         if (!NullableString.equal(a.getReadLink(), b.getReadLink()) || !NullableString.equal(a.getEditLink(), b.getEditLink()))
         {
            result = false;
         }
      }
      else if ((a == null) != (b == null))
      {
         result = false;
      }
      return result;
   }

   public DataType getDataType()
   {
      return DataType.forCode(21);
   }

   public String getEditLink()
   {
      return editLink_;
   }

   public EntitySet getEntitySet()
   {
      return entitySet_;
   }

   public String getEntityTag()
   {
      return entityTag_;
   }

   public byte[] getInlineData()
   {
      // If only text is present, it is converted to UTF-8 once and stored in myData, so later
      // calls return that same array. If neither form is set, the result is null.
      byte[] data = myData;
      if (data == null)
      {
         String text = myText;
         if (text != null)
         {
            byte[] utf8 = UTF8.toBinary(text);
            data = utf8;
            myData = data;
            return data;
         }
         else
         {
            return null;
         }
      }
      else
      {
         return data;
      }
   }

   public String getInlineText()
   {
      // This mirrors getInlineData: the bytes are decoded as UTF-8 once and cached in myText, and
      // if neither form is set the result is null.
      String text = myText;
      if (text == null)
      {
         byte[] data = myData;
         if (data != null)
         {
            String utf8 = UTF8.toString(data);
            text = utf8;
            myText = text;
            return text;
         }
         else
         {
            return null;
         }
      }
      else
      {
         return text;
      }
   }

   public String getMediaType()
   {
      return mediaType_;
   }

   public StructureType getOwningType()
   {
      return (StructureType) CheckProperty.isDefined(this, "StreamLink.owningType", owningType_);
   }

   public String getReadLink()
   {
      return readLink_;
   }

   public PropertyInfo getStreamProperty()
   {
      return streamProperty_;
   }

   public String getValuePath()
   {
      return valuePath_;
   }

   String metricBaseName()
   {
      // getOwningType is read first even when a set is present, so the owning type has to be
      // defined in every case. For example, with set "Orders" and property "Photo" the result is
      // "Orders/Photo" when the type is the set's entity type, and "Orders/Special/Photo" when the
      // type is "Special". Without a set the result is "Special/Photo", and without a property
      // only the set or type name is returned.
      StructureType myType = getOwningType();
      EntitySet mySet = getEntitySet();
      PropertyInfo myProp = getStreamProperty();
      if (mySet != null)
      {
         return (myProp == null) ?
            mySet.getName() :
            (myType == mySet.getEntityType()) ?
                CharBuffer.append3(mySet.getName(), "/", myProp.getName()) :
                CharBuffer.append5(mySet.getName(), "/", myType.getName(), "/", myProp.getName());
      }
      else
      {
         return (myProp == null) ?
            myType.getName() :
            CharBuffer.append3(myType.getName(), "/", myProp.getName());
      }
   }

   public void setEditLink(String value)
   {
      editLink_ = value;
   }

   public void setEntitySet(EntitySet value)
   {
      entitySet_ = value;
   }

   public void setEntityTag(String value)
   {
      entityTag_ = value;
   }

   public void setInlineData(byte[] value)
   {
      myData = value;
      // The text is cleared so the two inline forms can never disagree; the next getInlineText
      // call decodes it again from these bytes.
      myText = null;
   }

   public void setInlineText(String value)
   {
      // The bytes are cleared here for the same reason, and getInlineData encodes them again from
      // this text when they are asked for.
      myData = null;
      myText = value;
   }

   public void setMediaType(String value)
   {
      mediaType_ = value;
   }

   public void setOwningType(StructureType value)
   {
      owningType_ = value;
   }

   public void setReadLink(String value)
   {
      readLink_ = value;
   }

   public void setStreamProperty(PropertyInfo value)
   {
      streamProperty_ = value;
   }

   public void setValuePath(String value)
   {
      valuePath_ = value;
   }

   public String toString()
   {
      // Only the media type, entity tag, read link and edit link appear, and each is added only
      // when it is not null, so unset fields are left out of the output.
      AnyMap map = new AnyMap();
      map.set("@type", StringValue.of("StreamLink"));
      if (getMediaType() != null)
      {
         map.set("mediaType", StringValue.ofNullable(getMediaType()));
      }
      if (getEntityTag() != null)
      {
         map.set("entityTag", StringValue.ofNullable(getEntityTag()));
      }
      if (getReadLink() != null)
      {
         map.set("readLink", StringValue.ofNullable(getReadLink()));
      }
      if (getEditLink() != null)
      {
         map.set("editLink", StringValue.ofNullable(getEditLink()));
      }
      return map.toString();
   }

   private EntitySet entitySet_;
   private String editLink_;
   private String readLink_;
   private PropertyInfo streamProperty_;
   private StructureType owningType_;
   private String mediaType_;
   private String entityTag_;
   /**
    * These two fields are the two forms of the inline content; either, both or neither may be set,
    * and when a getter has filled one from the other, both hold the same content.
    */
   private byte[] myData;
   private String myText;
   private String valuePath_;

   /*
    * Constructor / factory methods
    */

   private static StreamLink create(String text, StructureType owningType, PropertyInfo streamProperty, 
      String entityTag, EntitySet entitySet, String mediaType, String editLink, byte[] data, String readLink)
   {
      StreamLink x = new StreamLink();
      // Inline text and data are set directly so that both are kept.
      x.myText = text;
      x.setOwningType(owningType);
      x.setStreamProperty(streamProperty);
      x.setEntityTag(entityTag);
      x.setEntitySet(entitySet);
      x.setMediaType(mediaType);
      x.setEditLink(editLink);
      x.myData = data;
      x.setReadLink(readLink);
      return x;
   }
}
