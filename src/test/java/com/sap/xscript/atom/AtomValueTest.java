/*
 * Tests how AtomValue turns data values, entities, feeds, calls, links and error documents into
 * Atom XML and reads them back. The constructor builds a small metadata model in the instance
 * fields, and the helpers build a sample entity and a context and compare thrown messages. Most
 * tests format a value, serialize it to text, parse that text, and compare the result with the
 * input under version codes 400 and 200. Some tests change shared metadata, such as path bindings,
 * the open-type flag or custom paths. JUnit 4 creates a new instance for each test method, so
 * those changes do not carry over to other tests.
 */
package com.sap.xscript.atom;

import static org.junit.Assert.*;

import com.sap.xscript.csdl.CsdlDocument;
import com.sap.xscript.data.*;
import com.sap.xscript.xml.XmlDocument;
import com.sap.xscript.xml.XmlElement;
import java.math.BigDecimal;
import java.math.BigInteger;
import org.junit.Test;

public class AtomValueTest
{
    /** A small metadata: Item (ID key, Name, Price, Born, Address, Parts to many Part) in set Items; Part (PID key) in set
     *  Parts; Address (City). */
    private final CsdlDocument csdl = new CsdlDocument();
    private final ComplexType addressType = new ComplexType();
    private final EntityType itemType = new EntityType(), partType = new EntityType();
    private final EntitySet items = new EntitySet(), parts = new EntitySet();
    /**
     * These are final, so the constructor must assign each one, in the order that prop gives them
     * their ids.
     */
    private final PropertyInfo city, id, name, price, born, address, partsNav, partId;

    /**
     * The hand-written documents below append this to their root element, so that the default, m
     * and d prefixes they use resolve.
     */
    private static final String NS = " xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://docs.oasis-open.org/odata/ns/metadata\""
        + " xmlns:d=\"http://docs.oasis-open.org/odata/ns/data\"";

    /**
     * Each type must pass through init before prop adds to it, because prop reads the property
     * list. Types must also be named before entitySet, which registers each type under its
     * qualified name. The first prop call on an entity type makes the key: ID for Item and PID for
     * Part.
     */
    public AtomValueTest()
    {
        init(addressType, "Address");
        city = prop(addressType, "City", DataType.forCode(DataType.STRING));
        init(itemType, "Item");
        init(partType, "Part");
        id = prop(itemType, "ID", DataType.forCode(DataType.INT));
        name = prop(itemType, "Name", DataType.forCode(DataType.STRING));
        price = prop(itemType, "Price", DataType.forCode(DataType.DECIMAL));
        born = prop(itemType, "Born", DataType.forCode(DataType.LOCAL_DATE));
        address = prop(itemType, "Address", addressType);
        partsNav = prop(itemType, "Parts", DataType.listOf(partType));
        partId = prop(partType, "PID", DataType.forCode(DataType.INT));
        entitySet(items, "Items", itemType);
        entitySet(parts, "Parts", partType);
        csdl.setVersionCode(400);
        // Entity types are registered by entitySet, so only the complex type is added here, under
        // the qualified name init gave it.
        csdl.getComplexTypes().set("Test.Address", addressType);
    }

    /**
     * The set's local and qualified names are both the bare set name, so entity ids come out as
     * Items(7) with no namespace.
     */
    private void entitySet(EntitySet s, String setName, EntityType t)
    {
        s.setLocalName(setName);
        s.setQualifiedName(setName);
        s.setEntityType(t);
        csdl.getEntitySets().set(setName, s);
        csdl.getEntityTypes().set(t.getQualifiedName(), t);
    }

    /**
     * Every list and the map get fresh empty instances, so prop can add to them. Only entity types
     * also get a key list.
     */
    private static void init(StructureType t, String typeName)
    {
        t.setLocalName(typeName);
        t.setQualifiedName("Test." + typeName);
        t.setPropertyList(new PropertyInfoList());
        t.setPropertyMap(new PropertyInfoMap());
        t.setStructuralProperties(new PropertyInfoList());
        t.setComplexProperties(new PropertyInfoList());
        t.setNavigationProperties(new PropertyInfoList());
        t.setStreamProperties(new PropertyInfoList());
        if (t instanceof EntityType) ((EntityType)t).setKeyProperties(new PropertyInfoList());
    }

    /** The first property of an entity type is its key. */
    private static PropertyInfo prop(StructureType owner, String propName, DataType type)
    {
        // The id is the count of properties already present, so ids follow call order. For
        // example, Item gets ID=0, Name=1, Price=2, Born=3, Address=4 and Parts=5.
        PropertyInfo pi = new PropertyInfo();
        pi.setName(propName);
        pi.setType(type);
        pi.setOwningType(owner.getQualifiedName());
        pi.setId(owner.getPropertyList().length());
        // Only id 0 on an entity type is a key, so Address's City and every later property are
        // non-key.
        pi.setKey(owner instanceof EntityType && pi.getId() == 0);
        owner.getPropertyList().add(pi);
        owner.getPropertyMap().set(propName, pi);
        if (pi.isKey()) ((EntityType)owner).getKeyProperties().add(pi);
        (pi.isNavigation() ? owner.getNavigationProperties() : owner.getStructuralProperties()).add(pi);
        // A complex-typed property is also in one of the structural or navigation lists above, so
        // it appears in two lists.
        if (type instanceof ComplexType) owner.getComplexProperties().add(pi);
        return pi;
    }

    /**
     * Every property except Parts is filled. The name includes '<' so the writer must escape it,
     * giving n&lt;7 for key 7. The price keeps scale 2, so it is written as 12.50.
     */
    private EntityValue item(int key)
    {
        EntityValue e = EntityValue.ofType(itemType).inSet(items);
        e.setInt(id, key);
        e.setString(name, "n<" + key);
        e.setDecimal(price, new BigDecimal("12.50"));
        e.setLocalDate(born, LocalDate.of(2020, 2, 29));
        ComplexValue a = ComplexValue.ofType(addressType);
        a.setString(city, "Rome");
        e.setComplex(address, a);
        return e;
    }

    private DataContext context(int version)
    {
        // Setting Items as the expected set gives the writer a set for entity ids such as
        // Items(7).
        return new DataContext(csdl).withVersion(version).withExpected(items);
    }

    /** Writes the document as text and reads that text back as the user would. */
    private static DataValue readBack(XmlDocument doc, DataType type, DataContext context)
    {
        // The element is parsed from its text, not reused, so each round trip covers both the
        // serializer and the parser.
        return AtomValue.parseDocument(XmlElement.parse(doc.toString()), type, context);
    }

    private static void assertAtomException(String message, Runnable action)
    {
        // If the action returns normally, fail throws an AssertionError that this catch does not
        // take, so the test fails with the expected message.
        try
        {
            action.run();
            fail(message);
        }
        catch (AtomException e)
        {
            // The whole message must match exactly, not just the exception type.
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void entryAndFeedDocumentsRoundTrip()
    {
        // Code 400 marks the entry with an m:context attribute, while code 200 gives a category
        // term naming Test.Item. Both must still read back equal.
        for (int version : new int[] { 400, 200 })
        {
            EntityValue e = item(7);
            String text = AtomValue.formatDocument(e, context(version)).toString();
            // The entry id is built from the set name and the key value.
            assertTrue(text, text.contains("<id>odata:entry:Items(7)</id>"));
            assertTrue(text, text.contains(version == 400 ? "m:context=\"$metadata#Items/$entity\"" : "term=\"Test.Item\""));
            assertTrue(text, text.contains("<d:Name>n&lt;7</d:Name>"));
            EntityValue back = (EntityValue)AtomValue.parseDocument(XmlElement.parse(text), itemType, context(version));
            assertTrue(EntityValue.equal(e, back));

            EntityValueList list = new EntityValueList().withItemType(itemType);
            list.add(item(1)).add(item(2));
            list.setTotalCount(5);
            list.setReadLink("Items");
            list.setNextLink("Items?$skip=2");
            list.setDeltaLink("Items?$deltatoken=1");
            // The total count, read link, next link and delta link must all survive the feed round
            // trip along with the two entries.
            EntityValueList listBack = (EntityValueList)readBack(AtomValue.formatDocument(list, context(version)), DataType.listOf(itemType), context(version));
            assertEquals(2, listBack.length());
            assertTrue(EntityValue.equal(list.get(1), listBack.get(1)));
            assertEquals(5, (int)listBack.getTotalCount());
            assertEquals("Items", listBack.getReadLink());
            assertEquals("Items?$skip=2", listBack.getNextLink());
            assertEquals("Items?$deltatoken=1", listBack.getDeltaLink());
        }
    }

    @Test
    public void valuesCallAndLinkRoundTrip()
    {
        ComplexValue a = ComplexValue.ofType(addressType);
        a.setString(city, "Oslo");
        ComplexValueList complexList = new ComplexValueList().withItemType(addressType);
        complexList.add(a);
        DataValueList intList = new DataValueList().withItemType(DataType.forCode(DataType.INT));
        intList.add(IntValue.of(1)).addNullable(null);
        // There is one value of each simple type, plus a complex value, a complex list and an int
        // list holding a null. The string has a non-ASCII letter and '<', and the binary has
        // negative bytes.
        DataValue[] values = { StringValue.of("a\u00e9<"), BinaryValue.of(new byte[] { 1, -2, 3, -1 }), BooleanValue.of(true),
            CharValue.of('c'), ByteValue.of((byte)-5), ShortValue.of((short)300), IntValue.of(-70000), LongValue.of(1234567890123L),
            IntegerValue.of(new BigInteger("123456789012345678901234")), DecimalValue.of(new BigDecimal("-1.25")), FloatValue.of(1.5f),
            DoubleValue.of(-2.5e-10), UnsignedByte.of(200), UnsignedShort.of(60000), GuidValue.parse("01234567-89ab-cdef-0123-456789abcdef"),
            LocalDate.of(2021, 12, 31), LocalTime.of(23, 59, 58, 0), LocalDateTime.of(2001, 2, 3, 4, 5, 6), GlobalDateTime.of(2001, 2, 3, 4, 5, 6, 0),
            DayTimeDuration.parse("P1DT2H"), YearMonthDuration.parse("P1Y2M"), a, complexList, intList };
        for (int version : new int[] { 400, 200 })
        {
            for (DataValue v : values)
            {
                XmlElement element = XmlElement.withName("d:v");
                AtomValue.fromValue(element, v, context(version));
                // The parser is given the value's own type, because a bare d:v element carries no
                // type of its own.
                DataValue back = AtomValue.getValue(XmlElement.parse(element.toString()), v.getDataType(), context(version));
                // The element text becomes the failure message, so a failing value shows its XML.
                assertTrue(element.toString(), DataEquality.singleton.equal(v, back));
            }
            // A null is marked and read back as null whatever the type.
            XmlElement nullElement = XmlElement.withName("d:v");
            AtomValue.fromValue(nullElement, null, context(version));
            assertEquals("<d:v m:null=\"true\"/>", nullElement.toString());
            // The m:null marker wins over the requested INT type, so a null comes back.
            assertNull(AtomValue.getValue(nullElement, DataType.forCode(DataType.INT), context(version)));

            // A link is written as an entity reference and read back as a deferred entity with its key.
            EntityValue ref = AtomValue.parseLink(XmlElement.parse(AtomValue.formatLink(item(3), context(version)).toString()), itemType, context(version));
            // A parsed link is only a reference: it is deferred, with its read link and the key
            // taken from it.
            assertTrue(ref.isDeferred());
            assertEquals("Items(3)", ref.getReadLink());
            assertEquals(3, ref.getInt(id));
        }
        // A call writes each parameter as an element named after it.
        DataMethod method = new DataMethod();
        // The method's parameters and the call's arguments are the same list, and each parameter
        // carries its value.
        method.setQualifiedName("Test.Act");
        ParameterList params = new ParameterList();
        // The null third argument checks that a null parameter is written and then read back as
        // null.
        DataValue[] args = { IntValue.of(3), a, null };
        DataType[] types = { DataType.forCode(DataType.INT), addressType, DataType.forCode(DataType.STRING) };
        for (int i = 0; i < 3; i++)
        {
            Parameter p = new Parameter();
            p.setName("p" + i);
            p.setType(types[i]);
            p.setValue(args[i]);
            params.add(p);
        }
        method.setParameters(params);
        XmlDocument call = AtomValue.formatCall(DataMethodCall.apply(method, params), context(400));
        XmlElement root = XmlElement.parse(call.toString());
        // The root of a call document is named parameters, and each argument is found below it by
        // the parameter's name.
        assertEquals("parameters", root.getName());
        for (int i = 0; i < 3; i++)
            assertTrue(DataEquality.singleton.equal(args[i], AtomValue.getValue(root.getRequiredElement("p" + i), types[i], context(400))));
    }

    @Test
    public void deltaFeedItems()
    {
        // The m:link and m:deleted-link items name the Parts relationship, and they can only be
        // resolved through this binding to the Parts set.
        items.getPathBindings().set("Parts", parts);
        // The feed holds one changed entry, one deleted entry, an added link and a removed link,
        // then a delta link, an unrelated link and a count.
        String text = "<feed" + NS + " xmlns:at=\"http://purl.org/atompub/tombstones/1.0\" m:context=\"$metadata#Items/$delta\"><id>x</id>"
            + "<entry><id>http://odata.host/Items(1)</id><content type=\"application/xml\"><m:properties><d:Name>one</d:Name></m:properties></content></entry>"
            + "<at:deleted-entry ref=\"http://odata.host/Items(2)\" reason=\"changed\"/>"
            + "<m:link source=\"Items(3)\" relationship=\"Parts\" target=\"Parts(4)\"/>"
            + "<m:deleted-link source=\"Items(5)\" relationship=\"Parts\" target=\"Parts(6)\"/>"
            + "<link rel=\"http://docs.oasis-open.org/odata/ns/delta\" href=\"Items?$deltatoken=8\"/><link rel=\"other\" href=\"x\"/><m:count>4</m:count></feed>";
        EntityValueList list = (EntityValueList)AtomValue.parseDocument(XmlElement.parse(text), DataType.listOf(itemType), new DataContext(csdl));
        // Only the entry and the deleted entry become list items. The two link items go to
        // getChangedLinks instead.
        assertEquals(2, list.length());
        EntityValue changed = list.get(0);
        assertEquals(1, changed.getInt(id)); // key taken from the entity id
        assertEquals("one", changed.getString(name));
        assertFalse(changed.isDeleted());
        EntityValue deleted = list.get(1);
        assertEquals(2, deleted.getInt(id));
        // A deleted entry comes back flagged as both deleted and updated, with its key taken from
        // the ref attribute.
        assertTrue(deleted.isDeleted() && deleted.isUpdated());
        ChangedLink added = list.getChangedLinks().get(0);
        assertEquals(3, added.getSource().getInt(id));
        assertSame(partsNav, added.getSourceProperty());
        assertEquals(4, added.getTarget().getInt(partId));
        assertTrue(added.isCreated() && !added.isDeleted());
        ChangedLink removed = list.getChangedLinks().get(1);
        assertEquals(6, removed.getTarget().getInt(partId));
        assertTrue(removed.isDeleted() && !removed.isCreated());
        assertEquals("Items?$deltatoken=8", list.getDeltaLink());
        // The link with the unrelated rel is ignored, so no next link is set.
        assertNull(list.getNextLink());
        assertEquals(4, (int)list.getTotalCount());

        // A link item needs its three attributes and a bound target set.
        assertAtomException("Missing required attribute 'target' in element 'm:link'", () -> AtomValue.parseDocument(
            XmlElement.parse("<feed" + NS + "><m:link source=\"Items(3)\" relationship=\"Parts\"/></feed>"), DataType.listOf(itemType), context(400)));
        // With the binding gone, the same feed that parsed above now fails at its first link item.
        items.getPathBindings().delete("Parts");
        assertAtomException("Cannot determine target entity set for relationship 'Parts' of entity set: Items", () -> AtomValue.parseDocument(
            XmlElement.parse(text), DataType.listOf(itemType), context(400)));
    }

    @Test
    public void navigationLinksAndOpenProperties()
    {
        // The binding lets the writer and parser match the Parts navigation property to the Parts
        // set.
        items.getPathBindings().set("Parts", parts);
        EntityValue e = item(9);
        EntityValue part = EntityValue.ofType(partType).inSet(parts);
        part.setInt(partId, 1);
        EntityValueList partList = new EntityValueList().withItemType(partType);
        partList.add(part);
        e.setEntityList(partsNav, partList);
        XmlDocument doc = AtomValue.formatDocument(e, context(400));
        // A part that is still new is written inline, as a feed inside m:inline under a link whose
        // href is built from the parent's id.
        assertTrue(doc.toString(), doc.toString().contains("href=\"Items(9)/Parts\"><m:inline><feed><entry><id>odata:entry:Parts(1)</id>"));
        EntityValue back = (EntityValue)readBack(doc, itemType, context(400));
        assertEquals(1, back.getEntityList(partsNav).get(0).getInt(partId));
        assertTrue(EntityValue.equal(e, back));
        // A deep insert writes new parts inline and links existing ones.
        EntityValue existing = EntityValue.ofType(partType).inSet(parts);
        existing.setInt(partId, 2);
        // Marking the part as not new makes the writer emit a plain link to Parts(2) after the
        // inline block, instead of inlining it.
        existing.setNew(false);
        partList.add(existing);
        String deep = AtomValue.formatDocument(e, context(400)).toString();
        assertTrue(deep, deep.contains("</m:inline></link><link rel=\"http://docs.oasis-open.org/odata/ns/related/Parts\" href=\"Parts(2)\""));

        // A link without inline content gives a deferred list that keeps the href.
        String entry = "<entry" + NS + "><id>Items(2)</id><link rel=\"http://docs.oasis-open.org/odata/ns/related/Parts\" href=\"Items(2)/Parts\"/>"
            + "<content type=\"application/xml\"><m:properties><d:ID>2</d:ID><d:extra m:type=\"Int32\">5</d:extra><d:text>t</d:text></m:properties></content></entry>";
        EntityValue deferred = (EntityValue)AtomValue.parseDocument(XmlElement.parse(entry), itemType, context(400));
        assertTrue(deferred.getEntityList(partsNav).isDeferred());
        assertEquals("Items(2)/Parts", deferred.getEntityList(partsNav).getReadLink());
        // The entity id is taken from the id element as written.
        assertEquals("Items(2)", deferred.getEntityId());

        // Properties outside the type are kept only on an open type, typed by m:type or else as strings.
        assertFalse(deferred.getDynamicProperties().has("extra"));
        itemType.setOpenType(true);
        // Once the type is open, the m:type value must resolve. Int32 only resolves after it is
        // registered as Edm.Int32 below.
        assertAtomException("Unknown data type: Int32", () -> AtomValue.parseDocument(XmlElement.parse(entry), itemType, context(400)));
        csdl.getBuiltinTypes().set("Edm.Int32", DataType.forCode(DataType.INT));
        EntityValue open = (EntityValue)AtomValue.parseDocument(XmlElement.parse(entry), itemType, context(400));
        assertEquals(IntValue.of(5), open.getDynamicProperties().get("extra"));
        // A property with no m:type is kept as a string value.
        assertEquals(StringValue.of("t"), open.getDynamicProperties().get("text"));
        assertTrue(EntityValue.equal(open, (EntityValue)readBack(AtomValue.formatDocument(open, context(400)), itemType, context(400))));
    }

    @Test
    public void errorResponseAndBadDocuments()
    {
        // The prefix is bound to some namespace here, and all the fields are still read from the
        // m-prefixed elements.
        ErrorResponse r = AtomValue.errorResponse(XmlElement.parse("<m:error xmlns:m=\"urn:m\"><m:code>501</m:code><m:message xml:lang=\"en\">No</m:message>"
            + "<m:target>q</m:target><m:details><m:detail><m:code>7</m:code><m:message>inner</m:message></m:detail></m:details>"
            + "<m:innererror><trace>t</trace></m:innererror></m:error>"), context(400));
        assertEquals("501", r.getCode());
        assertEquals("No", r.getMessage());
        assertEquals("en", r.getLanguage());
        assertEquals("q", r.getTarget());
        assertEquals("7", r.getDetails().get(0).getCode());
        assertEquals("inner", r.getDetails().get(0).getMessage());
        // The inner error is kept as its raw XML text, not parsed into fields.
        assertEquals("<m:innererror><trace>t</trace></m:innererror>", r.getInnerDetails());
        // An error document with no children still gives an empty code, but its language stays
        // null.
        ErrorResponse empty = AtomValue.errorResponse(XmlElement.parse("<error/>"), context(400));
        assertEquals("", empty.getCode());
        assertNull(empty.getLanguage());

        // Each document lacks one more required piece than the next, so each message names the
        // first missing part in check order.
        String[][] entries = {
            { "<entry" + NS + "><content/></entry>", "atom entry missing id element" },
            { "<entry" + NS + "><id>x</id></entry>", "atom entry missing content element" },
            { "<entry" + NS + "><id>x</id><content/></entry>", "content element missing properties element" },
        };
        for (String[] c : entries)
            assertAtomException(c[1], () -> AtomValue.parseDocument(XmlElement.parse(c[0]), itemType, context(400)));
        // The binding makes the link a recognized Parts navigation link, so its missing href is
        // reported instead of the link being skipped.
        items.getPathBindings().set("Parts", parts);
        assertAtomException("Missing required attribute 'href' in element 'link'", () -> AtomValue.parseDocument(XmlElement.parse(
            "<entry" + NS + "><id>x</id><link rel=\"http://docs.oasis-open.org/odata/ns/related/Parts\"/><content><m:properties/></content></entry>"),
            itemType, context(400)));
        // A bare int value cannot be written as a whole Atom document, and the message names the
        // type.
        assertAtomException("Not Implemented: cannot format value of type 'int' as ATOM.", () -> AtomValue.formatDocument(IntValue.of(1), context(400)));
        // The sample entity has no old values, so this option is refused.
        assertAtomException("Option KEY_AND_CHANGES requires entity with old values.",
            () -> AtomValue.formatDocument(item(1), context(400).withOptions(DataContext.KEY_AND_CHANGES)));
        // Two custom paths into one atom element share it.
        name.setCustomPath(CustomPath.fromTarget("SyndicationAuthorName"));
        // Both properties target parts of the same author element, so one author element holds
        // both the name and the email.
        price.setCustomPath(CustomPath.fromTarget("SyndicationAuthorEmail"));
        itemType.setCustomPaths(new CustomPathList().add(name.getCustomPath()).add(price.getCustomPath()));
        String authored = AtomValue.formatDocument(item(1), context(400)).toString();
        // The custom-path values appear in the author element between id and title, formatted as
        // they would be in properties: the name escaped and the price as 12.50.
        assertTrue(authored, authored.contains("</id><author><name>n&lt;1</name><email>12.50</email></author><title"));
        // With KEY_ONLY just the key property is written.
        assertFalse(AtomValue.formatDocument(item(1), context(400).withOptions(DataContext.KEY_ONLY)).toString().contains("d:Name"));
    }
}
