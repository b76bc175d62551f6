/*
 * An immutable box for a single short, used wherever the data layer needs an object value. The
 * constructor is private, so instances come only from of and ofNullable, and value_ is set once in
 * create. Ordering is by the short's numeric value, and equals also compares the short. hashCode
 * is derived from the formatted text, so equal values share a hash.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableShort;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

public class ShortValue extends DataValue
{
   public static int compare(ShortValue x, ShortValue y)
   {
      short xValue = x.getValue();
      short yValue = y.getValue();
      // Returns only -1, 0 or 1; for example, x = 3 and y = 5 gives -1.
      return (xValue == yValue) ? 0 : ((xValue < yValue) ? -1 : 1);
   }

   public static boolean equal(ShortValue x, ShortValue y)
   {
      boolean result = true;
      // A null is treated as a value here: two nulls are equal, and exactly one null is unequal.
      if (x != null && y != null)
      {
         if (x.getValue() != y.getValue())
         {
            result = false;
         }
      }
      else if ((x == null) != (y == null))
      {
         result = false;
      }
      return result;
   }

   public boolean equals(Object other)
   {
      // The instanceof test runs first, so getShort never throws here, and any non-ShortValue,
      // including null, gives false.
      return other instanceof ShortValue && getShort(other) == getValue();
   }

   public DataType getDataType()
   {
      return DataType.forCode(6);
   }

   public static short getShort(Object value)
   {
      if (!(value instanceof ShortValue))
         throw CastException.cannotCast(value, "short");

      ShortValue shortValue = (ShortValue)value;
      return shortValue.getValue();
   }

   public short getValue()
   {
      return value_;
   }

   public int hashCode()
   {
      // Equal shorts format to the same text through SchemaFormat.formatShort, so they get the
      // same Pearson hash, which keeps hashCode consistent with equals.
      return PearsonHashing.hashString(this.toString());
   }

   public static ShortValue of(short value)
   {
      return ShortValue.create(value);
   }

   public static ShortValue ofNullable(Short value)
   {
      // A null Short maps to a null ShortValue, and toNullable maps back the same way.
      return (value == null) ? null : ShortValue.create(NullableShort.getValue(value));
   }

   public static Short toNullable(Object value)
   {
      return (value == null) ? null : NullableShort.withValue(getShort(value));
   }

   public String toString()
   {
      return SchemaFormat.formatShort(getValue());
   }

   private short value_ = 0;

   /*
    * Constructor / factory methods
    */

   private static ShortValue create(short value)
   {
      ShortValue x = new ShortValue();
      x.value_ = value;
      return x;
   }

   private ShortValue()
   {
   }
}
