/*
 * Tests JsonDeltaStream, which reads an OData delta payload one item at a time: changed entities,
 * deleted entities, added links and deleted links. next advances and getDeltaItem returns the
 * current item. The metadata is built by hand in one CsdlDocument, with Item holding a Parts
 * relationship to Part. Keys come from entity ids, and link targets are resolved through the
 * entity set's path bindings. The next and delta links after the item array become readable only
 * once close reads the rest, while abort skips them.
 */
package com.sap.xscript.json;

import static org.junit.Assert.*;

import com.sap.xscript.csdl.CsdlDocument;
import com.sap.xscript.data.*;

import org.junit.Test;

public class JsonDeltaStreamTest {
    /** A small metadata: Item (ID key, Name, Parts to many Part) in set Items; Part (PID key) in set Parts. */
    private final CsdlDocument csdl = new CsdlDocument();
    /**
     * Field initializers run in declaration order, so csdl exists before entityType registers in
     * it, and each property follows its type.
     */
    private final EntityType itemType = entityType("Item"), partType = entityType("Part");
    private final EntitySet items = entitySet("Items", itemType), parts = entitySet("Parts", partType);
    /**
     * prop numbers properties by list position, so ID, Name and Parts in Item get ids 0, 1 and 2,
     * and PID in Part gets 0.
     */
    private final PropertyInfo id = prop(itemType, "ID", DataType.forCode(DataType.INT), true);
    private final PropertyInfo name = prop(itemType, "Name", DataType.forCode(DataType.STRING), false);
    private final PropertyInfo partsNav = prop(itemType, "Parts", DataType.listOf(partType), false);
    private final PropertyInfo partId = prop(partType, "PID", DataType.forCode(DataType.INT), true);

    private static final String LINK = "{\"@odata.context\":\"$metadata#Items/$link\",\"source\":\"Items(3)\",\"relationship\":\"Parts\",\"target\":\"Parts(4)\"}";
    private static final String DELETED_LINK = "{\"@odata.context\":\"$metadata#Items/$deletedLink\",\"source\":\"Items(5)\",\"relationship\":\"Parts\",\"target\":\"Parts(6)\"}";

    /**
     * Every property list starts empty because prop adds to them; the type is registered under
     * "Test." plus its name.
     */
    private EntityType entityType(String name) {
        EntityType t = new EntityType();
        t.setLocalName(name);
        t.setQualifiedName("Test." + name);
        t.setPropertyList(new PropertyInfoList());
        t.setPropertyMap(new PropertyInfoMap());
        t.setKeyProperties(new PropertyInfoList());
        t.setStructuralProperties(new PropertyInfoList());
        t.setNavigationProperties(new PropertyInfoList());
        t.setComplexProperties(new PropertyInfoList());
        t.setStreamProperties(new PropertyInfoList());
        csdl.getEntityTypes().set(t.getQualifiedName(), t);
        return t;
    }

    private EntitySet entitySet(String name, EntityType type) {
        EntitySet s = new EntitySet();
        s.setLocalName(name);
        s.setQualifiedName(name);
        s.setEntityType(type);
        csdl.getEntitySets().set(name, s);
        return s;
    }

    private static PropertyInfo prop(EntityType owner, String name, DataType type, boolean key) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setType(type);
        pi.setKey(key);
        pi.setOwningType(owner.getQualifiedName());
        pi.setId(owner.getPropertyList().length());
        owner.getPropertyList().add(pi);
        owner.getPropertyMap().set(name, pi);
        if (key) owner.getKeyProperties().add(pi);
        (pi.isStructural() ? owner.getStructuralProperties() : owner.getNavigationProperties()).add(pi);
        return pi;
    }

    /**
     * Opening already reads the start of the payload, so the bad-payload cases throw from open
     * itself.
     */
    private JsonDeltaStream open(String text, DataContext context) {
        return JsonDeltaStream.fromStream(CharStream.fromString(text), context);
    }

    @Test
    public void readsDeltaItemByItem() {
        // Without this binding the link target set cannot be found, as badPayloadsThrow shows.
        // JUnit makes a new test instance per method, so the binding does not carry over.
        items.getPathBindings().set("Parts", parts);
        JsonDeltaStream stream = open("{\"@odata.context\":\"$metadata#Items/$delta\",\"value\":["
            + "{\"@odata.id\":\"Items(1)\",\"Name\":\"one\"},"
            + "{\"@odata.context\":\"$metadata#Items/$deletedEntity\",\"id\":\"Items(2)\",\"reason\":\"changed\"},"
            + LINK + "," + DELETED_LINK
            + "],\"@odata.nextLink\":\"Items?$skiptoken=9\",\"@odata.count\":4,\"@odata.deltaLink\":\"Items?$deltatoken=8\"}",
            new DataContext(csdl).withVersion(400));
        assertTrue(stream.next());
        EntityValue changed = (EntityValue) stream.getDeltaItem();
        // The payload has no ID field; key 1 is read from "Items(1)".
        assertEquals(1, changed.getInt(id)); // key taken from the entity id
        assertEquals("one", changed.getString(name));
        assertFalse(changed.isDeleted());
        assertTrue(stream.next());
        EntityValue deleted = (EntityValue) stream.getDeltaItem();
        assertEquals(2, deleted.getInt(id));
        // A deleted entry is flagged both deleted and updated.
        assertTrue(deleted.isDeleted() && deleted.isUpdated());
        assertTrue(stream.next());
        ChangedLink added = (ChangedLink) stream.getDeltaItem();
        assertEquals(3, added.getSource().getInt(id));
        // The relationship name "Parts" maps to the very PropertyInfo of Item.
        assertSame(partsNav, added.getSourceProperty());
        assertEquals(4, added.getTarget().getInt(partId));
        assertTrue(added.isCreated() && !added.isDeleted());
        assertTrue(stream.next());
        ChangedLink removed = (ChangedLink) stream.getDeltaItem();
        assertEquals(6, removed.getTarget().getInt(partId));
        assertTrue(removed.isDeleted() && !removed.isCreated());
        assertFalse(stream.next());
        assertNull(stream.getDeltaItem());
        assertNull(stream.getDeltaLink()); // read only on close
        stream.close();
        assertTrue(stream.isClosed());
        // close reads nextLink and deltaLink from the remaining payload.
        assertEquals("Items?$skiptoken=9", stream.getNextLink());
        assertEquals("Items?$deltatoken=8", stream.getDeltaLink());
    }

    @Test
    public void olderFormAbortAndDocument() {
        // Version 200 selects the "d" and "results" form, and withExpected supplies the set
        // because this payload has no context URL.
        DataContext v2 = new DataContext(csdl).withVersion(200).withExpected(items);
        JsonDeltaStream stream = open("{\"d\":{\"__count\":2,\"results\":[{\"__metadata\":{\"uri\":\"Items(1)\"},\"ID\":1},{\"ID\":2}],"
            + "\"__next\":\"Items?$skiptoken=2\",\"__delta\":\"Items?$deltatoken=3\"}}", v2);
        assertTrue(stream.next() && stream.next());
        // The second row has no __metadata, so its key comes from the ID field.
        assertEquals(2, ((EntityValue) stream.getDeltaItem()).getInt(id));
        assertFalse(stream.next());
        stream.close();
        assertEquals("Items?$skiptoken=2", stream.getNextLink());
        assertEquals("Items?$deltatoken=3", stream.getDeltaLink());

        // abort closes without reading the links after the items
        stream = open("{\"value\":[{\"ID\":1},{\"ID\":2}],\"@odata.deltaLink\":\"x\"}", new DataContext(csdl).withVersion(400).withExpected(items));
        assertTrue(stream.next());
        // abort closes at once, so deltaLink stays null and next returns false.
        stream.abort();
        assertTrue(stream.isClosed());
        assertFalse(stream.next());
        assertNull(stream.getDeltaLink());

        // a delta payload read as a whole document keeps its links apart from its entities
        items.getPathBindings().set("Parts", parts);
        EntityValueList list = (EntityValueList) JsonValue.parseDocument(JsonElement.parse(
            "{\"@odata.context\":\"$metadata#Items/$delta\",\"value\":[{\"ID\":1}," + DELETED_LINK + "],\"@odata.deltaLink\":\"Items?$deltatoken=8\"}"),
            DataType.listOf(itemType), new DataContext(csdl).withVersion(400));
        // Only the entity counts toward length, while the deleted link is kept in getChangedLinks.
        assertEquals(1, list.length());
        assertTrue(list.getChangedLinks().get(0).isDeleted());
        assertEquals("Items?$deltatoken=8", list.getDeltaLink());
        // Reading the page's context retyped no shared list.
        assertSame(new EntityValueList().getDataType(), EntityValueList.empty.getDataType());
    }

    @Test
    public void badPayloadsThrow() {
        DataContext v2 = new DataContext(csdl).withVersion(200);
        DataContext v4 = new DataContext(csdl).withVersion(400);
        // Each case is a text, a context and the expected message. A field other than the item
        // array ahead of it is reported by name, and a top-level array fails at its first
        // character.
        Object[][] cases = {
            {"{\"x\":{}}", v2, "Expected \"d\" field."},
            {"{\"d\":{\"x\":1,\"results\":[]}}", v2, "Expected \"results\" field, found: \"x\"."},
            {"{\"x\":1,\"value\":[]}", v4, "Expected \"value\" field, found: \"x\"."},
            {"[]", v4, "Expected '{', found '['."},
        };
        for (Object[] c : cases) {
            try {
                open((String) c[0], (DataContext) c[1]);
                fail((String) c[0]);
            } catch (JsonException e) {
                assertEquals(c[2], e.getMessage());
            }
        }
        // a link whose relationship has no bound target set
        JsonDeltaStream stream = open("{\"@odata.context\":\"$metadata#Items/$delta\",\"value\":[" + LINK + "]}", v4);
        try {
            stream.next();
            fail();
        } catch (JsonException e) {
            assertEquals("Cannot determine target entity set for relationship 'Parts' with Context URL: $metadata#Items/$link", e.getMessage());
        }
    }
}
