package com.sap.xscript.data;

/**
 * An abstract DataValue that gives streams an entity tag, a media type and a not-found flag. Here
 * close and flush have empty bodies, so a subclass may override them.
 */
public abstract class StreamBase extends DataValue
{
   public void close()
   {
   }

   public void flush()
   {
   }

   public String getEntityTag()
   {
      return my_tag;
   }

   public String getMediaType()
   {
      return my_type;
   }

   public boolean getNotFound()
   {
      return notFound_;
   }

   public void setEntityTag(String value)
   {
      my_tag = value;
   }

   public void setMediaType(String value)
   {
      my_type = value;
   }

   public void setNotFound(boolean value)
   {
      notFound_ = value;
   }

   /**
    * The tag and the media type stay null until they are set, while notFound_ starts out false.
    */
   private String my_tag;
   private String my_type;
   private boolean notFound_ = false;
}
