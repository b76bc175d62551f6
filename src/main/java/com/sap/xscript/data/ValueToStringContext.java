/*
 * A DataContext built over an empty CSDL document with version code 400, so formatted literals
 * take the newer forms. It reports having no metadata, and every getDocument call throws
 * UndefinedException.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.csdl.CsdlDocument;

class ValueToStringContext extends DataContext
{
   private final static CsdlDocument EMPTY_CSDL = new CsdlDocument();
   
   public ValueToStringContext()
   {
      super(EMPTY_CSDL);
      setVersionCode(400);
      setBindOptions(8);
   }
   
   @Override
   public boolean hasMetadata() 
   { 
      return false; 
   }
   
   @Override
   public Object getDocument(DataType dataType, String location) 
   { 
      Ignore.valueOf_any(dataType);
      Ignore.valueOf_string(location);
      throw new UndefinedException(); 
   }
}
