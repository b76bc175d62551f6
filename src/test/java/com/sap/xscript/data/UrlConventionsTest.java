/*
 * Checks how entity keys are written into and read back from canonical URLs of the form
 * Orders(...), under old and new protocol versions. The context helper builds a one-set model
 * whose key types each test picks, entity fills in key values, and keys prints a parsed result for
 * comparison. Tests format an entity, parse the text back and compare the two. They also feed in
 * malformed URLs: structural mismatches give null, while bad values or unsupported types raise.
 */
package com.sap.xscript.data;

import static org.junit.Assert.*;

import com.sap.xscript.core.FormatException;
import com.sap.xscript.core.GUID;
import com.sap.xscript.csdl.CsdlDocument;
import java.math.BigDecimal;
import java.math.BigInteger;
import org.junit.Test;

public class UrlConventionsTest
{
    /** Entity set "Orders" of type Ns.Order with key properties k0, k1... of the given types, one
     *  non-key string "note", and a subtype Ns.BigOrder sharing the properties. */
    private static DataContext context(int version, DataType... keyTypes)
    {
        // keys receives only the key properties, while all and map also hold the trailing note.
        PropertyInfoList all = new PropertyInfoList(), keys = new PropertyInfoList();
        PropertyInfoMap map = new PropertyInfoMap();
        // The loop runs one turn past the key types, and that last turn makes the non-key string
        // property note.
        for (int i = 0; i <= keyTypes.length; i++)
        {
            PropertyInfo p = new PropertyInfo();
            p.setName(i < keyTypes.length ? "k" + i : "note");
            p.setType(i < keyTypes.length ? keyTypes[i] : DataType.forCode(DataType.STRING));
            p.setId(i);
            p.setKey(i < keyTypes.length);
            p.setOwningType("Ns.Order");
            all.add(p);
            map.set(p.getName(), p);
            if (p.isKey()) keys.add(p);
        }
        // Both types share the same property list, map and keys; the subtype is what a type
        // segment in a URL may select.
        EntityType sub = entityType("Ns.BigOrder", all, map, keys);
        EntityType type = entityType("Ns.Order", all, map, keys);
        type.setSubtypes(new EntityTypeList().add(sub));
        EntitySet set = new EntitySet();
        set.setLocalName("Orders");
        set.setQualifiedName("Orders");
        set.setEntityType(type);
        CsdlDocument csdl = new CsdlDocument();
        // The version code set here decides which key syntax is written and accepted.
        csdl.setVersionCode(version);
        csdl.getEntitySets().set("Orders", set);
        return new DataContext(csdl);
    }

    private static EntityType entityType(String name, PropertyInfoList all, PropertyInfoMap map, PropertyInfoList keys)
    {
        EntityType t = new EntityType();
        t.setQualifiedName(name);
        t.setPropertyList(all);
        t.setPropertyMap(map);
        t.setKeyProperties(keys);
        t.setStreamProperties(new PropertyInfoList());
        return t;
    }

    private static EntityValue entity(DataContext context, DataValue... key)
    {
        EntitySet set = context.getEntitySet("Orders");
        // inSet ties the entity to the set, whose name starts the formatted URL.
        EntityValue e = EntityValue.ofType(set.getEntityType()).inSet(set);
        for (int i = 0; i < key.length; i++)
            e.setValue(set.getEntityType().getKeyProperties().get(i), key[i]);
        return e;
    }

    private static String keys(EntityValue e)
    {
        // A failed parse stays null and prints as null; otherwise the key values print as a
        // bracketed list.
        return e == null ? null : e.getKeyValues().getUntypedList().toString();
    }

    @Test
    public void compositeKeyFormatsAndParsesBack()
    {
        DataContext cx = context(DataVersion.ODATA_V4, DataType.forCode(DataType.INT), DataType.forCode(DataType.STRING));
        EntityValue order = entity(cx, IntValue.of(3), StringValue.of("a'b"));
        // Two keys are written as name=value pairs, and the quote in a'b is doubled inside the
        // string literal.
        assertEquals("Orders(k0=3,k1='a''b')", UrlConventions.formatCanonical(order, cx));
        // The absolute form puts the service root in front of the canonical form.
        assertEquals("http://odata.host/Orders(k0=3,k1='a''b')", UrlConventions.formatAbsolute(order, cx));
        EntityValue back = UrlConventions.parseCanonical("http://odata.host/Orders(k0=3,k1='a''b')", cx);
        assertEquals(3, IntValue.getInt(back.getKeyValues().get(0)));
        assertEquals("a'b", StringValue.getString(back.getKeyValues().get(1)));
        assertSame(cx.getEntitySet("Orders"), back.getEntitySet());
        // A parsed entity stands for one already stored, so it is not new.
        assertFalse(back.isNew());
    }

    @Test
    public void eachKindOfKeyValueInOldAndNewForms()
    {
        // value, form up to version 300, form from version 400
        Object[][] cases = {
            { StringValue.of("x y,)"), "'x%20y%2C)'", "'x%20y%2C)'" },
            { BinaryValue.of(new byte[] { 1, (byte)255, 62, 63 }), "X'01FF3E3F'", "binary'Af8-Pw'" },
            { BooleanValue.of(true), "true", "true" },
            { CharValue.of('\''), "''''", "''''" },
            { ByteValue.of((byte)-3), "-3", "-3" },
            { ShortValue.of((short)-300), "-300", "-300" },
            { IntValue.of(42), "42", "42" },
            { LongValue.of(5), "5L", "5" },
            { IntegerValue.of(new BigInteger("123456789012345678901")), "123456789012345678901M", "123456789012345678901" },
            { DecimalValue.of(new BigDecimal("1.25")), "1.25M", "1.25" },
            { FloatValue.of(1.5f), "1.5F", "1.5" },
            { DoubleValue.of(-2.5e10), "-2.5E10D", "-2.5E10" },
            { UnsignedByte.of(200), "200", "200" },
            { UnsignedShort.of(60000), "60000", "60000" },
            { GuidValue.of(GUID.fromString("12345678-1234-1234-1234-123456789abc")), "guid'12345678-1234-1234-1234-123456789abc'", "12345678-1234-1234-1234-123456789abc" },
            { LocalDate.of(2020, 1, 2), "date'2020-01-02'", "2020-01-02" },
            { LocalTime.of(3, 4, 5, 0), "timeofday'03:04:05'", "03:04:05" },
            { LocalDateTime.of(2020, 1, 2, 3, 4, 5), "datetime'2020-01-02T03:04:05'", "2020-01-02T03:04:05" },
            { GlobalDateTime.parse("2020-01-02T03:04:05Z"), "datetimeoffset'2020-01-02T03:04:05Z'", "2020-01-02T03:04:05Z" },
            { DayTimeDuration.parse("P1DT2H"), "time'P1DT2H'", "duration'P1DT2H'" },
        };
        // In the new form the type suffixes L, M, F and D disappear, and binary becomes URL-safe
        // base64 without padding, so bytes 01 FF 3E 3F give Af8-Pw.
        for (Object[] c : cases)
        {
            DataValue value = (DataValue)c[0];
            for (int v = 0; v < 2; v++)
            {
                // v = 0 runs the old version and v = 1 the new one; with a single key, the value
                // appears without a name.
                DataContext cx = context(v == 0 ? DataVersion.ODATA_V3 : DataVersion.ODATA_V4, value.getDataType());
                String url = "Orders(" + c[1 + v] + ")";
                assertEquals(url, UrlConventions.formatCanonical(entity(cx, value), cx));
                // Parsing the URL back must give the same value, printed as a one-item list, with
                // the URL as the failure message.
                assertEquals(url, "[" + value + "]", keys(UrlConventions.parseCanonical(url, cx)));
            }
        }
        // An enum value carries its type name; a missing key is the word null, both ways.
        EnumType color = new EnumType();
        color.setQualifiedName("Ns.Color");
        EnumValue red = new EnumValue(1, "Red", color);
        color.setMemberMap(new EnumValueMap().set("Red", red));
        DataContext cx = context(DataVersion.ODATA_V4, color, DataType.forCode(DataType.INT));
        // The enum key is qualified by its type name, and the unset k1 prints as null.
        assertEquals("Orders(k0=Ns.Color'Red',k1=null)", UrlConventions.formatCanonical(entity(cx, red), cx));
        assertEquals("[Red,null]", keys(UrlConventions.parseCanonical("Orders(k0=Ns.Color'Red',k1=null)", cx)));
        // Type suffixes are optional and of either case in any version.
        assertEquals("[10]", keys(UrlConventions.parseCanonical("Orders(10l)", context(DataVersion.ODATA_V4, DataType.forCode(DataType.LONG)))));
        assertEquals("[10]", keys(UrlConventions.parseCanonical("Orders(10)", context(DataVersion.ODATA_V2, DataType.forCode(DataType.LONG)))));
    }

    @Test
    public void parseCanonicalKeysAndTypeSuffix()
    {
        DataContext cx = context(DataVersion.ODATA_V4, DataType.forCode(DataType.INT), DataType.forCode(DataType.STRING));
        // Names may come in any order; quoted "," and ")" do not split or end the key.
        assertEquals("[4,a,b)]", keys(UrlConventions.parseCanonical("Orders(k1='a,b)', k0=4)", cx)));
        assertEquals("[4,x]", keys(UrlConventions.parseCanonical("Orders(4,'x')", cx)));
        // A trailing type segment naming a subtype makes the parsed entity of that subtype.
        assertEquals("Ns.BigOrder", UrlConventions.parseCanonical("Orders(4,'x')/Ns.BigOrder", cx).getEntityType().getName());
        // Each of these fails in structure: an unknown type, a property segment, trailing text,
        // too few or too many keys, a non-key or unknown name, no closing parenthesis, no key, and
        // an unknown set.
        String[] bad = { "Orders(4,'x')/Ns.Other", "Orders(4,'x')/note", "Orders(4,'x')x", "Orders(4)", "Orders(4,'x',5)",
            "Orders(k0=4,note='x')", "Orders(k0=4,zz='x')", "Orders(4,'x'", "Orders", "Others(4,'x')" };
        for (String url : bad)
            assertNull(url, UrlConventions.parseCanonical(url, cx));
    }

    @Test
    public void formatAndParseErrors()
    {
        DataContext cx = context(DataVersion.ODATA_V4, DataType.forCode(DataType.STRING));
        try
        {
            // Unlike the structural failures, an unquoted string value raises
            // DataServiceException.
            UrlConventions.parseCanonical("Orders(x)", cx);
            fail("unquoted string");
        }
        catch (DataServiceException expected) { }
        try
        {
            // A year-month duration has no URL form, so formatting it raises DataQueryException.
            UrlConventions.formatDataValue(YearMonthDuration.parse("P1Y"), cx);
            fail("no URL form for this type");
        }
        catch (DataQueryException expected) { }
        try
        {
            // An entity type is not a type a key value can have, so parsing raises
            // DataQueryException.
            UrlConventions.parseDataValue("1", cx.getEntitySet("Orders").getEntityType(), cx);
            fail("no URL form for this type");
        }
        catch (DataQueryException expected) { }
        try
        {
            // A value opened with a quote but never closed raises FormatException.
            UrlConventions.parseDataValue("'P1D", DataType.forCode(DataType.DAY_TIME_DURATION), cx);
            fail("one quote");
        }
        catch (FormatException expected) { }
    }
}
