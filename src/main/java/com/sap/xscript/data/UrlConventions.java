/*
 * Converts entities and single data values to and from the key text used in service URLs, such as
 * "Orders(3)" or "Items(OrderID=3,Line=1)". On the formatting side, the entity set's
 * percent-encoded qualified name is joined with a parenthesised key list, and formatDataValue
 * renders each key value. The literal forms depend on whether the context's version code is at
 * most 300. Parsing runs the other way: parseCanonical strips the service root, finds the entity
 * set and an optional derived-type segment, then splits the key list and passes each value to
 * parseDataValue. The scanning helpers treat a doubled quote inside single quotes as an escaped
 * quote, so commas, parentheses and equals signs inside string keys are not mistaken for syntax.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Base16Binary;
import com.sap.xscript.core.Base64Binary;
import com.sap.xscript.core.BooleanFunction;
import com.sap.xscript.core.ByteFunction;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.DebugConsole;
import com.sap.xscript.core.DecimalFunction;
import com.sap.xscript.core.DoubleFunction;
import com.sap.xscript.core.FloatFunction;
import com.sap.xscript.core.GUID;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntegerFunction;
import com.sap.xscript.core.LongFunction;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.ShortFunction;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class UrlConventions
{
   //
   // formatting
   //
   public static String formatCanonical(EntityValue entity, DataContext context)
   {
      // A canonical string already held by the entity is returned unchanged. Only when it is null
      // is one built from the entity set name and the formatted key.
      String canon = entity.getMy_canon();
      if (canon == null)
         canon = CharBuffer.append2(StringFunction.percentEncode(entity.getRequiredEntitySet().getQualifiedName()), formatEntityKey(entity, context));      
      return canon;    
   }
   
   public static String formatAbsolute(EntityValue entity, DataContext context)
   {
      String url = CharBuffer.append2(StringFunction.percentEncode(entity.getRequiredEntitySet().getQualifiedName()), formatEntityKey(entity, context));
      // The service root is prepended to the set name and key. Unlike formatCanonical, any
      // canonical string stored on the entity is not consulted here.
      url = CharBuffer.append2(context.getServiceRoot(), url);
      
      return url;
   }

   public static String formatEntityKey(EntityValue entity, DataContext context)
   {
      return formatKeyValues(entity.getEntityType(), entity.getKeyValues(), context);
   }

   public static String formatKeyValues(EntityType entityType, DataValueList keyValues, DataContext context)
   {
      CharBuffer cb = new CharBuffer();
      cb.add('(');
      
      int nk = entityType.getKeyProperties().length();
      int i = 0;
      for (PropertyInfo pi : entityType.getKeyProperties())
      {
         if (i > 0)
            cb.append(",");
         DataValue dv = keyValues.getNullable(i++);
         if (nk != 1)
         {
            cb.append(pi.getName());
            cb.add('=');
         }
         cb.append(UrlConventions.formatDataValue(dv, context));
      }
      
      cb.add(')');
      
      return cb.toString();
   }

   public static String formatDataValue(DataValue val, DataContext context)
   {
      // Version codes up to 300 (for example 300) use the older literal forms with type prefixes
      // and suffixes. A code such as 400 uses the plainer forms.
      boolean v2compat = context.getVersionCode() <= 300;
      String s;
      
      if (val == null)
         s = "null";

      else if (val instanceof PropertyInfo) {
         // A property passed as a value is written through its own urlString, not by data type.
         PropertyInfo p = (PropertyInfo)val;
         s = p.urlString();
      }
      else {
         DataType type = val.getDataType();
         
         switch (type.getCode())
         {
            case 2:
            {
               byte[] binary = BinaryValue.getBinary(val);
               // Binary becomes hex inside X'...' for the older versions, and Base64 inside
               // binary'...' otherwise.
               if (v2compat)
                  s = CharBuffer.append3("X'", Base16Binary.format(binary), "'");
               else 
                  s = CharBuffer.append3("binary'", Base64Binary.formatPadSafe(binary, false, true), "'");
            }
            break;
            case 3:
            {
               boolean value = BooleanValue.getBoolean(val);
               s = BooleanFunction.toString(value);
            }
            break;
            case 5:
            {
               byte value = ByteValue.getByte(val);
               s = ByteFunction.toString(value);
            }
            break;
            case 4:
            {
               char value = CharValue.getChar(val);
               // The character is percent-encoded, then wrapped in single quotes with any
               // remaining quote doubled, just as strings are.
               s = singleQuotedText(StringFunction.percentEncode(CharFunction.toString(value)));
            }
            break;
            case 1:
            {
               String value = StringValue.getString(val);
               // For example, the text abc becomes 'abc'.
               s = singleQuotedText(StringFunction.percentEncode(value));
            }
            break;
            case 6:
            {
               short value = ShortValue.getShort(val);
               s = ShortFunction.toString(value);
            }
            break;
            case 7:
            {
               int value = IntValue.getInt(val);
               s = IntFunction.toString(value);
            }
            break;
            case 8:
            {
               long value = LongValue.getLong(val);
               // Under the older versions 42 becomes "42L"; otherwise it stays "42".
               s = CharBuffer.append2(LongFunction.toString(value), v2compat ? "L" : "");
            }
            break;
            case 9:
            {
               BigInteger value = IntegerValue.getInteger(val);
               // Big integers and decimals (below) share the M suffix, which parseDataValue strips
               // for both.
               s = CharBuffer.append2(IntegerFunction.toString(value), v2compat ? "M" : "");
            }
            break;
            case 11:
            {
               float value = FloatValue.getFloat(val);
               // Float and double text is percent-encoded before the F or D suffix is added for
               // the older versions.
               s = CharBuffer.append2(StringFunction.percentEncode(FloatFunction.toString(value)), v2compat ? "F" : "");
            }
            break;
            case 12:
            {
               double value = DoubleValue.getDouble(val);
               s = CharBuffer.append2(StringFunction.percentEncode(DoubleFunction.toString(value)), v2compat ? "D" : "");
            }
            break;
            case 10:
            {
               BigDecimal value = DecimalValue.getDecimal(val);
               s = CharBuffer.append2(DecimalFunction.toString(value), v2compat ? "M" : "");
            }
            break;
            case 18:
            {
               GUID value = ((GuidValue)val).getValue();
               // The older versions write the GUID as guid'...'; newer ones write it bare and
               // unquoted.
               if (v2compat)
                  s = CharBuffer.append2("guid", singleQuotedText(value.toString36()));
               else
                  s = value.toString36();
            }
            break;
            case 26:
            {
               DayTimeDuration value = (DayTimeDuration)val;
               // The day-time duration is always quoted. Only the prefix changes: "time" for the
               // older versions, "duration" otherwise.
               s = CharBuffer.append4(v2compat ? "time" : "duration", "'", value.toString(), "'");
            }
            break;
            case 22:
            {
               LocalDate value = (LocalDate)val;
               // Dates, times, date-times and offset date-times follow one pattern: a type prefix
               // plus quotes for the older versions, the bare toString text otherwise.
               if (v2compat)
                  s = CharBuffer.append3("date'", value.toString(), "'");
               else
                  s = value.toString();
            }
            break;
            case 23:
            {
               LocalTime value = (LocalTime)val;
               if (v2compat)
                  s = CharBuffer.append3("timeofday'", value.toString(), "'");
               else
                  s = value.toString();
            }
            break;
            case 24:
            {
               LocalDateTime value = (LocalDateTime)val;
               if (v2compat)
                  s = CharBuffer.append3("datetime'", value.toString(), "'");
               else
                  s = value.toString();
            }
            break;
            case 25:
            {
               GlobalDateTime value = (GlobalDateTime)val;
               if (v2compat)
                  s = CharBuffer.append3("datetimeoffset'", value.toString(), "'");
               else
                  s = value.toString();
            }
            break;
            case 17:
               // Enum values are written as the type name followed by the quoted value text. A
               // type named Ns.Color with value Red gives Ns.Color'Red'.
               s = CharBuffer.append4(type.getName(), "'", val.toString(), "'");
               break;
            case 13:
            {
               // Unsigned bytes and shorts are written through their int value, so no suffix or
               // quoting applies.
               int value = UnsignedByte.getInt(val);
               s = IntFunction.toString(value);
            }
            break;
            case 14:
            {
               int value = UnsignedShort.getInt(val);
               s = IntFunction.toString(value);
            }
            break;
            default:
               // Any type code without a case above ends in a DataQueryException that names both
               // the type and the value.
               throw DataQueryException.withMessage(CharBuffer.append4("Cannot format: type = ", ObjectFunction.toString(type), ", value = ", ObjectFunction.toString(val)));
         }
      }
      return s;
   }

   //
   // parsing
   //
   public static EntityValue parseCanonical(String url, DataContext context)
   {
      // makeRelative strips the service root; a null result means null is returned. Throughout
      // this method any mismatch returns null rather than throwing, though parseDataValue can
      // still throw on a malformed value.
      url = context.makeRelative(url);
      if (url != null)
      {
         // The set name is the percent-decoded text before the first '('. A plain search is enough
         // here because no quoted key text comes before it.
         int leftPar = StringFunction.indexOf(url, "(");
         if (leftPar != -1)
         {
            String encodedName = StringFunction.slice(url, 0, leftPar);
            String unescapedName = StringFunction.percentDecode(encodedName);
            EntitySet entitySet = context.getOptionalEntitySet(unescapedName);
            if (entitySet != null)
            {
               // The closing parenthesis is searched outside quotes, so in Orders('a)b') the ')'
               // inside the string key does not end the key list.
               int rightPar = firstUnquotedPos(')', url);
               if (rightPar == -1)
                  return null;
               
               // check for type suffix (e.g. orders(3)/MyDomain.DeluxeOrder)
               EntityType actualType = EntityType.undefined;
               // Text after ')' is accepted only as "/Namespace.Type" naming a type that
               // findActualEntity resolves. "Orders(3)/Items" has no dot and "Orders(3)?x" has no
               // slash, so both return null. For "Orders(3)/Ns.Deluxe/Items" the type is found and
               // the rest is ignored.
               if (rightPar + 1 < url.length())
               {
                  if (StringFunction.startsWith(url, "/", rightPar + 1))
                  {
                     int sLen = url.length();
                     // beg skips the slash. The segment ends at the next '/', '(' or '?', or at
                     // the end of the text.
                     int beg = rightPar + 2;
                     int i = beg;
                     while (i < sLen)
                     {
                        char ch = url.charAt(i);
                        if (ch == '/' || ch == '(' || ch == '?')
                           break;
                        i++;
                     }
                     String s = StringFunction.percentDecode(StringFunction.slice(url, beg, i));
                     if (StringFunction.includes(s, "."))
                     {                  
                        EntityType et = DataContext.findActualEntity(entitySet.getEntityType(), s);
                        if (et != null)
                           actualType = et;
                     }
                  }
                  
                  if (actualType == EntityType.undefined)
                     return null;    
               }
               
               if (actualType == EntityType.undefined)
                  actualType = entitySet.getEntityType();
                
               String keys = StringFunction.substring(url, leftPar + 1, rightPar);
               // Commas outside quotes split the parts, and each part is trimmed. "ID=1,
               // Name='a,b'" gives "ID=1" and "Name='a,b'".
               StringList keyTokens = getUnquotedParts(',', keys);
               PropertyInfoList keyInfos = actualType.getKeyProperties();
               DataValue dv;
               
               // The number of tokens must equal the key count of the resolved type, so a derived
               // type's keys decide the match.
               if (keyTokens.length() != keyInfos.length())
                  return null;

               EntityValue entityValue = EntityValue.ofType(actualType).inSet(entitySet);
               int i = 0;
               for (String keyToken : keyTokens)
               {
                  String valueText = keyToken;
                  // An '=' outside quotes marks a named key. A token without one is matched by
                  // position to the i-th key property, and i counts every token, named or not.
                  int equal = firstUnquotedPos('=', keyToken);
                  PropertyInfo propInfo;
                  
                  if (equal != -1)
                  {
                     String name = StringFunction.trim(StringFunction.substring(keyToken, 0, equal));
                     propInfo = actualType.getPropertyMap().get(name);
                     if (propInfo == null) 
                        return null;
                     // The name must resolve to a key property of the resolved type; non-key
                     // properties give null.
                     if (!propInfo.isKey()) 
                        return null;
                     valueText = StringFunction.trim(StringFunction.substring(keyToken, equal + 1));
                  }
                  else
                     propInfo = keyInfos.get(i);
                  
                  dv = parseDataValue(valueText, propInfo.getType(), context);
                  // Each value is set on its own key property, so named keys may come in any
                  // order. The literal null parses to null.
                  entityValue.setValue(propInfo, dv);
                  
                  i++;
               }

               // The returned entity is marked as not new.
               entityValue.setNew(false);
               return entityValue;
            }
         }
      }
      return null;
   }

   public static DataValue parseDataValue(String text, DataType type, DataContext context)
   {
      DataValue dv;
      
      // The exact text "null" yields a null value whatever the type.
      if (StringOperator.equal(text, "null"))
         dv = null;
      else {
         // Only binary parsing depends on the version. Type suffixes are stripped whenever
         // present, so "42L" and "42" both parse as 42.
         boolean v2compat = context.getVersionCode() <= 300;
         
         switch (type.getCode())
         {
            case 2:
            {
               // textBetweenQuotes drops whatever precedes the first quote, so X'...' and
               // binary'...' both reduce to their content. An unquoted value throws.
               byte[] binary = v2compat ? Base16Binary.parse(textBetweenQuotes(text)) : Base64Binary.parse(textBetweenQuotes(text));
               dv = BinaryValue.of(binary);
               break;
            }
            case 3:
               dv = BooleanValue.of(SchemaFormat.toBoolean(text));
               break;
            case 5:
               dv = ByteValue.of(SchemaFormat.toByte(text));
               break;
            case 4:
               // Chars and strings require quotes; their content is percent-decoded and doubled
               // quotes are collapsed.
               dv = CharValue.of(StringFunction.toChar(textBetweenQuotes(text)));
               break;
            case 1:
               dv = StringValue.of(textBetweenQuotes(text));
               break;
            case 6:
               dv = ShortValue.of(SchemaFormat.toShort(text));
               break;
            case 7:
               dv = IntValue.of(SchemaFormat.toInt(text));
               break;
            case 8:
               dv = LongValue.of(SchemaFormat.toLong(removeTypeSuffix(text, 'l', 'L')));
               break;
            case 9:
               dv = IntegerValue.of(SchemaFormat.toInteger(removeTypeSuffix(text, 'm', 'M')));
               break;
            case 11:
               dv = FloatValue.of(SchemaFormat.toFloat(removeTypeSuffix(text, 'f', 'F')));
               break;
            case 12:
               dv = DoubleValue.of(SchemaFormat.toDouble(removeTypeSuffix(text, 'd', 'D')));
               break;
            case 10:
               dv = DecimalValue.of(SchemaFormat.toDecimal(removeTypeSuffix(text, 'm', 'M')));
               break;
            case 18:
               // removeQuotesFrom returns unquoted text unchanged. Both the prefixed older form
               // such as time'PT1H' and the bare newer form PT1H are therefore accepted.
               dv = GuidValue.of(GUID.fromString(removeQuotesFrom(text)));
               break;
            case 26:
               dv = DayTimeDuration.parse(removeQuotesFrom(text));
               break;
            case 27:
               dv = YearMonthDuration.parse(removeQuotesFrom(text));
               break;
            case 22:
               dv = LocalDate.parse(removeQuotesFrom(text));
               break;
            case 23:
               dv = LocalTime.parse(removeQuotesFrom(text));
               break;
            case 24:
               dv = LocalDateTime.parse(removeQuotesFrom(text));
               break;
            case 25:
               dv = GlobalDateTime.parse(removeQuotesFrom(text));
               break;
            case 17:
               // The quoted member name is looked up on the enum type, so Ns.Color'Red' looks up
               // Red.
               dv = ((EnumType)type).getMember(removeQuotesFrom(text));
               break;
            case 13:
               dv = UnsignedByte.of(SchemaFormat.parseUnsignedByte(text));
               break;
            case 14:
               dv = UnsignedShort.of(SchemaFormat.parseUnsignedShort(text));
               break;
            default:
               // Type codes with no case here, including any not handled above, throw a
               // DataQueryException.
               throw DataQueryException.withMessage(CharBuffer.append4("Cannot parse: type = ", ObjectFunction.toString(type), ", value = ", text));
         }
      }
      return dv;
   }

   //
   // deprecated members
   //
   public static String entityReference(EntityValue entity, DataContext context)
   {
      // A warning is logged on every call before delegating.
      DebugConsole.warn("OBSOLETE: UrlConventions.entityReference was called. Please use UrlConventions.formatCanonical!");
      return formatCanonical(entity, context);
   }

   
   //
   // helpers
   //
   private static int firstUnquotedPos(char ch, String s)
   {
      // Scanning runs left to right while tracking whether it is inside single quotes. Inside
      // quotes a doubled quote is skipped as an escaped quote and does not toggle the state. For
      // ')' in "'a)b')" the result is 5, since the ')' at 2 is quoted. -1 means no unquoted match.
      boolean quotes = false;
      int index = -1;
      
      int n = s.length();
      for (int i = 0; i < n; i++) {
         char c = s.charAt(i);
         if (c == '\'') {
            if (quotes && i + 1 < n) {
               c = s.charAt(i + 1);
               if (c == '\'') {
                  i++;
                  continue;
               }
            }
            
            if (!quotes)
               quotes = true;
            else quotes = false;
         }
         else if (c == ch && !quotes) {
            index = i;
            break;
         }
      }
      return index;
   }

   private static StringList getUnquotedParts(char delim, String s)
   {
      // The loop runs one step past the end and uses the delimiter there, so the final part is
      // emitted without a trailing delimiter. An empty input yields one empty part.
      StringList parts = new StringList();
      boolean quotes = false;
      int begin = 0;
      
      int n = s.length();
      for (int i = 0; i <= n; i++) {
         char c = i == n ? delim : s.charAt(i);

         if (c == '\'') {
            if (quotes && i + 1 < n) {
               c = s.charAt(i + 1);
               if (c == '\'') {
                  i++;
                  continue;
               }
            }
            
            if (!quotes)
               quotes = true;
            else quotes = false;
         }
         else if (c == delim && !quotes) {
            String part = StringFunction.substring(s, begin, i);
            part = StringFunction.trim(part);
            parts.add(part);
            begin = i + 1;
         }
      }
      return parts;
   }

   private static int lastUnquotedPos(char ch, String s)
   {
      // The quote tracking matches firstUnquotedPos, but scanning continues to the end and the
      // last unquoted index is kept, or -1.
      boolean quotes = false;
      int last = -1;
      
      int n = s.length();
      for (int i = 0; i < n; i++) {
         char c = s.charAt(i);
         if (c == '\'') {
            if (quotes && i + 1 < n) {
               c = s.charAt(i + 1);
               if (c == '\'') {
                  i++;
                  continue;
               }
            }
            if (!quotes)
               quotes = true;
            else quotes = false;
         }
         else if (c == ch && !quotes)
            last = i;
      }
      return last;
   }

   private static String removeTypeSuffix(String s, char small, char big)
   {
      // At most one trailing character is removed, and only if it is one of the two given cases.
      // "2.5D" becomes "2.5", and an empty string is returned as is.
      String ret = s;
      
      int n = s.length();
      if (n > 0) {
         char c = s.charAt(n - 1);
         if (c == small || c == big)
            ret = StringFunction.substring(s, 0, n - 1);
      }
      return ret;
   }

   private static String singleQuotedText(String s)
   {
      // Quotes are doubled before wrapping, so it's becomes 'it''s'.
      String escaped = StringFunction.replaceAll(s, "'", "''");
      return CharBuffer.append3("'", escaped, "'");
   }

   /**
    * Takes the text between the first and last quote, percent-decodes it, then undoubles quotes.
    * Text with fewer than two quotes is returned as is.
    */
   private static String removeQuotesFrom(String text)
   {
      int first = StringFunction.indexOf(text, "'");
      int last = StringFunction.lastIndexOf(text, "'");
      String ret;
      
      if (first != -1 && last > first)
      {
         String s = StringFunction.substring(text, first + 1, last);
         // Percent-decoding runs before quotes are undoubled, so an encoded pair such as %27%27
         // also collapses to one quote.
         ret = StringFunction.replaceAll(StringFunction.percentDecode(s), "''", "'");
      }
      else ret = text;
      
      return ret;
   }

   private static String textBetweenQuotes(String text)
   {
      // Unlike removeQuotesFrom, text without a quoted span throws DataServiceException instead of
      // passing through. "X'0A'" gives "0A", and "abc" throws.
      int first = StringFunction.indexOf(text, "'");
      int last = StringFunction.lastIndexOf(text, "'");
      
      if (first == -1 || last <= first)
         throw DataServiceException.withMessage(CharBuffer.append2("Expected quoted string in URL, found: ", text));
      
      String s = StringFunction.substring(text, first + 1, last);
      s = StringFunction.replaceAll(StringFunction.percentDecode(s), "''", "'");
      return s;
   }

}
