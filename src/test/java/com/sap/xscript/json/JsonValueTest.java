/*
 * Round-trips data values through JsonValue and JsonElement in two payload forms: version 400 with
 * @odata annotations, and version 200 wrapped in "d". It covers entities, primitives, lists,
 * complex values, method-call bodies, entity references and error responses. The constructor
 * builds the metadata by hand: an Item entity type with an int key and string, decimal, date and
 * complex Address properties, in set Items within one CsdlDocument. Helpers format a value into a
 * document and parse text back with a type and a DataContext carrying version, expected set and
 * options. Most tests compare the exact text, then equality after reading back.
 */
package com.sap.xscript.json;

import static org.junit.Assert.*;

import com.sap.xscript.csdl.CsdlDocument;
import com.sap.xscript.data.*;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class JsonValueTest {
    private final CsdlDocument csdl = new CsdlDocument();
    private final ComplexType addressType = new ComplexType();
    private final EntityType itemType = new EntityType();
    private final EntitySet items = new EntitySet();
    /**
     * These are final, so the constructor must assign each exactly once.
     */
    private final PropertyInfo city, id, name, price, born, address;

    /** A small metadata: Item (ID key, Name, Price, Born, Address) in set Items; Address (City). */
    public JsonValueTest() {
        init(addressType, "Address");
        city = prop(addressType, "City", DataType.forCode(DataType.STRING));
        init(itemType, "Item");
        id = prop(itemType, "ID", DataType.forCode(DataType.INT));
        // Both the property's key flag and the type's key list are set; key 9 later appears as
        // "Items(9)" in links.
        id.setKey(true);
        itemType.setKeyProperties(new PropertyInfoList().add(id));
        name = prop(itemType, "Name", DataType.forCode(DataType.STRING));
        price = prop(itemType, "Price", DataType.forCode(DataType.DECIMAL));
        born = prop(itemType, "Born", DataType.forCode(DataType.LOCAL_DATE));
        // The complex type is the property's data type, and the property is also listed among
        // Item's complex properties.
        address = prop(itemType, "Address", addressType);
        itemType.getComplexProperties().add(address);
        items.setLocalName("Items");
        items.setQualifiedName("Items");
        items.setEntityType(itemType);
        csdl.setVersionCode(400);
        csdl.getComplexTypes().set("Test.Address", addressType);
        csdl.getEntityTypes().set("Test.Item", itemType);
        csdl.getEntitySets().set("Items", items);
    }

    /**
     * Every list starts empty because prop adds to them.
     */
    private static void init(StructureType t, String name) {
        t.setLocalName(name);
        t.setQualifiedName("Test." + name);
        t.setPropertyList(new PropertyInfoList());
        t.setPropertyMap(new PropertyInfoMap());
        t.setStructuralProperties(new PropertyInfoList());
        t.setComplexProperties(new PropertyInfoList());
        t.setNavigationProperties(new PropertyInfoList());
        t.setStreamProperties(new PropertyInfoList());
    }

    /**
     * Every property, the complex one included, goes into the structural list, with ids by list
     * position: City is 0, and ID, Name, Price, Born and Address are 0 to 4 in Item.
     */
    private static PropertyInfo prop(StructureType owner, String name, DataType type) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setType(type);
        pi.setOwningType(owner.getQualifiedName());
        pi.setId(owner.getPropertyList().length());
        owner.getPropertyList().add(pi);
        owner.getPropertyMap().set(name, pi);
        owner.getStructuralProperties().add(pi);
        return pi;
    }

    /**
     * All five properties are set, with Price at scale 2 and a leap-day date, so the expected
     * texts show how trailing zeros and dates are written.
     */
    private EntityValue item(int key) {
        EntityValue e = EntityValue.ofType(itemType);
        e.setInt(id, key);
        e.setString(name, "n" + key);
        e.setDecimal(price, new BigDecimal("12.50"));
        e.setLocalDate(born, LocalDate.of(2020, 2, 29));
        ComplexValue a = ComplexValue.ofType(addressType);
        a.setString(city, "Rome");
        e.setComplex(address, a);
        return e;
    }

    private DataContext context(int version) {
        // The expected set gives the name that the version 4 context URL "$metadata#Items/$entity"
        // carries.
        return new DataContext(csdl).withVersion(version).withExpected(items);
    }

    private static String format(DataValue value, DataContext context) {
        return JsonElement.format(JsonValue.formatDocument(value, context));
    }

    private static DataValue parse(String text, DataType type, DataContext context) {
        return JsonValue.parseDocument(JsonElement.parse(text), type, context);
    }

    @Test
    public void entityDocumentRoundTrip() {
        String[] expected = {
            "{\"@odata.context\":\"$metadata#Items/$entity\",\"@odata.etag\":\"W/1\",\"@odata.type\":\"#Test.Item\","
                + "\"Address\":{\"City\":\"Rome\"},\"Born\":\"2020-02-29\",\"ID\":7,\"Name\":\"n7\",\"Price\":12.50}",
            "{\"d\":{\"Address\":{\"City\":\"Rome\"},\"Born\":\"2020-02-29\",\"ID\":7,\"Name\":\"n7\",\"Price\":\"12.50\","
                + "\"__metadata\":{\"etag\":\"W/1\"}}}"};
        int[] versions = {400, 200};
        for (int i = 0; i < 2; i++) {
            DataContext context = context(versions[i]);
            EntityValue e = item(7);
            e.setEntityTag("W/1");
            String text = format(e, context);
            assertEquals(expected[i], text);
            EntityValue back = (EntityValue) parse(text, itemType, context);
            assertTrue(EntityValue.equal(e, back));
            assertEquals("W/1", back.getEntityTag());
        }
    }

    @Test
    public void primitiveDocumentsOfEachType() {
        // One value per primitive type, several at range edges: short 300 beyond a byte, int
        // -70000 beyond a short, a BigInteger over 64 bits, and unsigned 200 and 60000.
        DataValue[] values = {StringValue.of("a\u00e9"), BinaryValue.of(new byte[] {1, -2, 3}), BooleanValue.of(true),
            CharValue.of('c'), ByteValue.of((byte) -5), ShortValue.of((short) 300), IntValue.of(-70000),
            LongValue.of(1234567890123L), IntegerValue.of(new BigInteger("123456789012345678901234")),
            DecimalValue.of(new BigDecimal("-1.25")), FloatValue.of(1.5f), DoubleValue.of(-2.5e-10),
            UnsignedByte.of(200), UnsignedShort.of(60000), GuidValue.parse("01234567-89ab-cdef-0123-456789abcdef"),
            LocalDate.of(2021, 12, 31), LocalTime.of(23, 59, 58, 0), LocalDateTime.of(2001, 2, 3, 4, 5, 6),
            GlobalDateTime.of(2001, 2, 3, 4, 5, 6, 0), DayTimeDuration.parse("P1DT2H"), YearMonthDuration.parse("P1Y2M")};
        for (int version : new int[] {400, 200}) {
            DataContext context = new DataContext(csdl).withVersion(version);
            for (DataValue v : values) {
                DataValue back = parse(format(v, context), v.getDataType(), context);
                assertTrue(version + " " + v, DataEquality.singleton.equal(v, back));
            }
        }
        // below 301, 64-bit numbers go out as strings and date-times as ticks
        DataContext v2 = new DataContext(csdl).withVersion(200);
        // values[7] is the LongValue, written as a string.
        assertEquals("{\"d\":{\"results\":\"1234567890123\"}}", format(values[7], v2));
        // values[17] is the LocalDateTime 2001-02-03T04:05:06. That is 978307200 s to 2001-01-01,
        // plus 33 days of 86400 s, plus 14706 s, which is 981173106 s, written as milliseconds.
        assertEquals("{\"d\":{\"results\":\"\\/Date(981173106000)\\/\"}}", format(values[17], v2));
        // With no version given, the output takes the version 4 form, with the type annotation and
        // the value under "value".
        assertEquals("{\"@odata.type\":\"#Int32\",\"value\":-70000}", format(values[6], new DataContext(csdl)));
    }

    @Test
    public void listsAndComplexDocuments() {
        for (int version : new int[] {400, 200}) {
            DataContext context = context(version);
            // withType gives the list its element type, which the parse back uses through
            // list.getDataType().
            EntityValueList list = new EntityValueList().withType(DataType.listOf(itemType));
            list.add(item(1)).add(item(2));
            list.setNextLink("Items?$skiptoken=2");
            // The next link and total count must survive both versions.
            list.setTotalCount(5);
            EntityValueList backList = (EntityValueList) parse(format(list, context), list.getDataType(), context);
            assertTrue(EntityValueList.equal(list, backList));
            assertEquals("Items?$skiptoken=2", backList.getNextLink());
            assertEquals(Integer.valueOf(5), backList.getTotalCount());

            ComplexValue a = item(3).getComplex(address);
            assertTrue(ComplexValue.equal(a, (ComplexValue) parse(format(a, context), addressType, context)));
            ComplexValueList complexList = new ComplexValueList().withType(DataType.listOf(addressType));
            complexList.add(a);
            assertTrue(DataEquality.singleton.equal(complexList, parse(format(complexList, context), complexList.getDataType(), context)));
            DataValueList ints = new DataValueList().withType(DataType.listOf(DataType.forCode(DataType.INT)));
            ints.add(IntValue.of(1)).add(IntValue.of(2));
            assertTrue(DataEquality.singleton.equal(ints, parse(format(ints, context), ints.getDataType(), context)));
        }
    }

    @Test
    public void callsAndLinks() {
        Parameter x = new Parameter();
        x.setName("x");
        x.setValue(IntValue.of(5));
        Parameter y = new Parameter();
        y.setName("y");
        DataMethodCall call = new DataMethodCall();
        call.setParameters(new ParameterList().add(x).add(y));
        // Each parameter is written by name; y has no value, so it goes out as null.
        JsonObject body = (JsonObject) JsonValue.formatCall(call, context(400));
        assertEquals("{\"x\":5,\"y\":null}", JsonElement.format(body));
        assertEquals(5, IntValue.getInt(JsonValue.getValue(body.get("x"), DataType.forCode(DataType.INT), context(400))));

        String[] expected = {"{\"@odata.context\":\"http://host/service/$metadata#$ref\",\"@odata.id\":\"Items(9)\"}", "{\"uri\":\"Items(9)\"}"};
        int[] versions = {400, 200};
        for (int i = 0; i < 2; i++) {
            DataContext context = context(versions[i]);
            // inSet gives the entity its set, from which the id "Items(9)" is built.
            String link = JsonElement.format(JsonValue.formatLink(item(9).inSet(items), context));
            assertEquals(expected[i], link);
            EntityValue linked = JsonValue.parseLink(JsonElement.parse(link), itemType, context);
            // A parsed link gives a deferred entity holding only the read link and the key taken
            // from "Items(9)".
            assertTrue(linked.isDeferred());
            assertEquals("Items(9)", linked.getReadLink());
            assertEquals(9, linked.getInt(id));
            // parseLinks expects the list under "value" for version 4 and under "d" and "results"
            // for version 2.
            JsonElement links = JsonElement.parse(versions[i] >= 400 ? "{\"value\":[" + link + "]}" : "{\"d\":{\"results\":[" + link + "]}}");
            assertEquals(9, JsonValue.parseLinks(links, itemType, context).get(0).getInt(id));
        }
    }

    @Test
    public void entityReadAndWriteRules() {
        DataContext context = context(400);
        // an explicit null sets the property, an absent one leaves it unset
        EntityValue e = (EntityValue) parse("{\"ID\":1,\"Name\":null}", itemType, context);
        assertTrue(e.hasValue(name) && e.isNull(name));
        assertFalse(e.hasValue(price));
        // key only
        assertEquals("{\"@odata.context\":\"$metadata#Items/$entity\",\"@odata.type\":\"#Test.Item\",\"ID\":4}",
            format(item(4), context(400).withOptions(DataContext.KEY_ONLY)));
        // key and changes: keys and changed values only, and old values are required
        EntityValue changed = item(5);
        // rememberOld records the current values, so only Name, changed afterwards, is written
        // along with the key.
        changed.rememberOld();
        changed.setString(name, "new");
        JsonObject patch = (JsonObject) JsonValue.fromEntity(changed, context(400).withOptions(DataContext.KEY_AND_CHANGES));
        assertEquals("{\"ID\":5,\"Name\":\"new\"}", JsonElement.format(patch));
        try {
            // item(6) never had rememberOld called, so KEY_AND_CHANGES throws.
            JsonValue.fromEntity(item(6), context(400).withOptions(DataContext.KEY_AND_CHANGES));
            fail();
        } catch (JsonException ex) {
            assertEquals("Option KEY_AND_CHANGES requires entity with old values.", ex.getMessage());
        }
        try {
            JsonValue.getEntityList(null, itemType, context);
            fail();
        } catch (JsonException ex) {
            assertTrue(ex.getMessage().startsWith("Expected entity list type"));
        }
        // deep insert: new children go inline, existing ones are bound
        PropertyInfo related = prop(itemType, "Related", DataType.listOf(itemType));
        EntityValue existing = item(3).inSet(items);
        // setNew(false) marks this entity as existing, so it is bound by id, while item(8) stays
        // new and goes inline.
        existing.setNew(false);
        EntityValue parent = item(1);
        parent.setEntityList(related, new EntityValueList().withType(DataType.listOf(itemType)).add(item(8)).add(existing));
        JsonObject deep = (JsonObject) JsonValue.fromEntity(parent, context);
        // Only item(8) is written inline.
        assertEquals(1, deep.getArray("Related").length());
        assertEquals("[\"Items(3)\"]", JsonElement.format(deep.get("Related@odata.bind")));
        // a navigation link read from the payload gives a deferred list
        items.getPathBindings().set("Related", items);
        EntityValue linked = (EntityValue) parse("{\"ID\":2,\"Related\":[],\"Related@odata.navigationLink\":\"Items(2)/Related\"}", itemType, context);
        // The navigation link becomes the list's read link even though the payload gave an empty
        // array.
        assertEquals("Items(2)/Related", linked.getEntityList(related).getReadLink());
    }

    @Test
    public void errorResponse() {
        // The message object supplies both text and language, the null detail is dropped so only
        // E2 remains, and innererror comes back as its JSON text.
        ErrorResponse r = JsonValue.errorResponse(JsonElement.parse("{\"error\":{\"code\":\"E1\",\"message\":{\"lang\":\"en\",\"value\":\"Bad\"},"
            + "\"target\":\"ID\",\"details\":[{\"code\":\"E2\",\"message\":\"Worse\"},null],\"innererror\":{\"x\":1}}}"), context(400));
        assertEquals("E1", r.getCode());
        assertEquals("Bad", r.getMessage());
        assertEquals("en", r.getLanguage());
        assertEquals("ID", r.getTarget());
        assertEquals("{\"x\":1}", r.getInnerDetails());
        assertEquals(1, r.getDetails().length());
        assertEquals("E2", r.getDetails().get(0).getCode());
        assertEquals("Worse", r.getDetails().get(0).getMessage());
    }
}
