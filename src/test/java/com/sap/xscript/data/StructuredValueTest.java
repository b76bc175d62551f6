/*
 * Tests entity and complex values against a small hand-built model: a Product entity keyed by an
 * int ID, with a string Name, a list of string Tags and a Home of complex type Address holding a
 * string City. The type and property helpers wire names, ids and lookup lists by hand, and
 * newProduct builds a filled entity from them. The tests cover property access, keys, change
 * tracking against an old copy, object factories, DataPath, the shared DataEquality and
 * DataComparer, and the typed list, map and set classes.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.ObjectFactory;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;
import com.sap.xscript.csdl.CsdlDocument;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Job 7: entity and complex values, DataPath, DataEquality, DataComparer and the typed collections.
 */
public class StructuredValueTest {
    /**
     * JUnit makes a new test instance for each test method, so these types are rebuilt for every
     * test and a factory set in one test does not leak into the next.
     */
    private final ComplexType address = type(new ComplexType(), "Address");
    /**
     * Field order matters: address must exist before city is added to it, and property ids follow
     * the order of these calls.
     */
    private final PropertyInfo city = property(address, "City", DataType.forName("string"), false);
    private final EntityType product = type(new EntityType(), "Product");
    private final PropertyInfo id = property(product, "ID", DataType.forName("int"), true);
    private final PropertyInfo name = property(product, "Name", DataType.forName("string"), false);
    private final PropertyInfo tags = property(product, "Tags", DataType.listOf(DataType.forName("string")), false);
    private final PropertyInfo home = property(product, "Home", address, false);

    /**
     * Gives a structure type its local name, a qualified name under NS, and empty property lists
     * and map; only entity types also get a key list.
     */
    private static <T extends StructureType> T type(T type, String name) {
        type.setLocalName(name);
        type.setQualifiedName("NS." + name);
        type.setPropertyList(new PropertyInfoList());
        type.setPropertyMap(new PropertyInfoMap());
        type.setStructuralProperties(new PropertyInfoList());
        type.setStreamProperties(new PropertyInfoList());
        type.setNavigationProperties(new PropertyInfoList());
        if (type instanceof EntityType) ((EntityType) type).setKeyProperties(new PropertyInfoList());
        return type;
    }

    private static PropertyInfo property(StructureType owner, String name, DataType type, boolean key) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setType(type);
        pi.setKey(key);
        pi.setOwningType(owner.getQualifiedName());
        // The id is the count of properties already added, so Product gets ID 0, Name 1, Tags 2
        // and Home 3.
        pi.setId(owner.getPropertyList().length());
        owner.getPropertyList().add(pi);
        owner.getPropertyMap().set(name, pi);
        owner.getStructuralProperties().add(pi);
        // Only an entity type may take a key property; the cast would fail for a complex owner.
        if (key) ((EntityType) owner).getKeyProperties().add(pi);
        return pi;
    }

    private EntityValue newProduct(int key, String productName, String town) {
        // The single int key is set through withKey, so ID needs no setter call of its own.
        EntityValue entity = EntityValue.ofType(product).withKey(IntValue.of(key));
        entity.setString(name, productName);
        ComplexValue place = ComplexValue.ofType(address);
        place.setString(city, town);
        entity.setComplex(home, place);
        return entity;
    }

    @Test
    public void entityValuesAreBuiltReadCopiedAndTracked() {
        EntityValue entity = newProduct(1, "Chair", "Paris");
        // getBasicList hands out the entity's own list, so adding to it changes the entity.
        entity.getBasicList(tags).add(StringValue.of("wood"));
        assertEquals(1, entity.getInt(id));
        assertEquals("Paris", entity.getComplex(home).getString(city));
        assertEquals("wood", StringValue.getString(entity.getBasicList(tags).get(0)));
        assertEquals(1, IntValue.getInt(entity.getKeyValues().get(0)));

        EntityValue copy = entity.copyEntity();
        assertTrue(EntityValue.equal(entity, copy));
        // The copy is deep: the nested complex value is a new object, not shared.
        assertNotSame(entity.getComplex(home), copy.getComplex(home));

        entity.setCopyOnWrite(true);
        entity.setString(name, "Table");
        assertTrue(entity.isNewOrChanged(name));
        assertFalse(entity.isNewOrChanged(id));
        // With copy-on-write on, the first write keeps the prior state as the old entity. Against
        // it Name reads as changed and ID as unchanged.
        assertEquals("Chair", entity.getOldEntity().getString(name));

        assertEquals("Home/City", DataPath.of(home).get(city).toString());
        assertEquals(StringValue.of("Paris"), DataPath.of(home).get(city).evaluate(entity));
    }

    /**
     * A call that returns normally reaches fail, whose AssertionError is no RuntimeException and
     * so escapes the catch. An exception of the wrong type fails the test with its class and
     * message.
     */
    private static void assertThrows(Class<? extends RuntimeException> expected, Runnable call) {
        try {
            call.run();
            fail("expected " + expected.getSimpleName());
        } catch (RuntimeException e) {
            assertTrue(e.getClass().getName() + ": " + e.getMessage(), expected.isInstance(e));
        }
    }

    @Test
    public void propertyAccessChecksPresenceNullsTypesAndOwner() {
        EntityValue entity = EntityValue.ofType(product);
        assertFalse(entity.hasValue(name));
        // An unset property reads as null through the nullable getter but raises CastException
        // through the plain one.
        assertNull(entity.getNullableString(name));
        assertThrows(CastException.class, () -> entity.getString(name));
        assertThrows(UsageException.class, () -> entity.setString(name, null));
        // An IntValue does not fit the string property Name, so setValue raises CastException.
        assertThrows(CastException.class, () -> entity.setValue(name, IntValue.of(1)));
        entity.setNullableString(name, null);
        // A null set through the nullable setter counts as a value: hasValue turns true, unlike
        // the unset state that unset restores.
        assertTrue(entity.hasValue(name) && entity.isNull(name));
        entity.unset(name);
        assertFalse(entity.hasValue(name));
        // A list property is created empty on first read.
        assertFalse(entity.hasValue(tags));
        assertEquals(0, entity.getBasicList(tags).length());
        assertTrue(entity.hasValue(tags));
        // A property of another type, or a lookalike not held by this type, is refused.
        assertThrows(UsageException.class, () -> entity.getValue(city));
        PropertyInfo lookalike = new PropertyInfo();
        lookalike.setName("Name");
        lookalike.setType(DataType.forName("string"));
        lookalike.setOwningType("NS.Product");
        lookalike.setId(name.getId());
        // Equal name, type, owner and id are not enough; a property object the type does not hold
        // is still refused.
        assertThrows(UsageException.class, () -> entity.getValue(lookalike));
    }

    @Test
    public void keysAreCountedComparedAndCopied() {
        EntityValue a = EntityValue.ofType(product);
        assertFalse(a.hasKey());
        // Two key values for a one-key type are refused and leave the entity keyless.
        assertThrows(UsageException.class, () -> a.withKey(new DataValueList().add(IntValue.of(1)).add(IntValue.of(2))));
        assertFalse(a.hasKey());
        assertThrows(UndefinedException.class, () -> a.withRequiredKey(null));
        // withOptionalKey(null) changes nothing and returns the same entity, whereas
        // withRequiredKey(null) raises.
        assertSame(a, a.withOptionalKey(null));
        a.withKey(IntValue.of(5));
        assertTrue(a.hasKey());
        EntityValue b = EntityValue.ofType(product);
        b.copyKey(a);
        assertTrue(EntityValue.equalKeys(a, b));
        assertEquals(a.getSystemKey(), b.getSystemKey());
        assertFalse(EntityValue.equalKeys(a, null));
        // equalKeys needs keys on both sides, so two nulls are not equal keys, while equal treats
        // two nulls as equal.
        assertFalse(EntityValue.equalKeys(null, null));
        assertTrue(EntityValue.equal(null, null));
        EntityType keyless = type(new EntityType(), "Keyless");
        // A type with an empty key list cannot answer hasKey.
        assertThrows(UndefinedException.class, () -> new EntityValue(keyless).hasKey());
    }

    @Test
    public void changesAreMeasuredAgainstTheOldValue() {
        EntityValue entity = newProduct(1, "Chair", "Paris");
        // While an entity is marked new, every property counts as new or changed.
        assertTrue(entity.isNewOrChanged(id));
        entity.setCopyOnWrite(true);
        entity.setString(name, "Table");
        EntityValue old = entity.getOldEntity();
        entity.setString(name, "Desk");
        // The old entity is taken once, at the first write, so later writes keep comparing against
        // "Chair".
        assertSame(old, entity.getOldEntity());
        assertTrue(entity.isNewOrChanged(name));
        assertFalse(entity.isNewOrChanged(home));
        // A copy holds its own list and starts new, whatever the source's flags.
        entity.getBasicList(tags).add(StringValue.of("oak"));
        entity.setNew(false);
        EntityValue copy = entity.copyEntity();
        // The copy is new even though the source was just marked not new.
        assertTrue(copy.isNew());
        copy.getBasicList(tags).add(StringValue.of("pine"));
        // The source still holds only "oak", so the copy's list is its own.
        assertEquals(1, entity.getBasicList(tags).length());

        ComplexValue before = entity.getComplex(home);
        ComplexValue after = before.copyComplex();
        DataContext context = new DataContext(new CsdlDocument());
        context.prepareToPatch(after, before);
        // With default options, prepareToPatch records no old value.
        assertNull(after.getOldComplex());
        context.withOptions(DataContext.KEY_AND_CHANGES).prepareToPatch(after, before);
        // With KEY_AND_CHANGES, City reads as unchanged after the call, and only a later write
        // marks it changed.
        assertFalse(after.isNewOrChanged(city));
        after.setString(city, "Lyon");
        assertTrue(after.isNewOrChanged(city));
    }

    @Test
    public void objectFactoriesDecideTheClassOfNewValuesAndCopies() {
        class Place extends ComplexValue {
            Place() { super(address); }
        }
        // With this factory, ComplexValue.ofType yields a Place, both for new values and for those
        // made by copyEntity.
        address.withFactory(new ObjectFactory() {
            @Override public Object create() { return new Place(); }
        });
        EntityValue entity = newProduct(1, "Chair", "Paris");
        assertTrue(entity.getComplex(home) instanceof Place);
        assertTrue(entity.copyEntity().getComplex(home) instanceof Place);
        product.withFactory(new ObjectFactory() {
            @Override public Object create() { return new Place(); }
        });
        // The product factory also yields a Place, which is no EntityValue, so ofType raises
        // CastException.
        assertThrows(CastException.class, () -> EntityValue.ofType(product));
    }

    @Test
    public void dataPathsCheckTheirStepsAndReportTheirKind() {
        DataPath path = DataPath.of(home).get(city);
        // Paths built from defined properties are structural; ofDynamic makes a dynamic path.
        assertEquals(DataType.STRUCTURAL_PATH, path.getDataType().getCode());
        assertEquals(DataType.DYNAMIC_PATH, DataPath.ofDynamic("a b").getDataType().getCode());
        // urlString percent-encodes the space in a segment name.
        assertEquals("a%20b/c", DataPath.ofDynamic("a b").getDynamic("c").urlString());
        assertEquals("a/City", DataPath.ofDynamic("a").get(city).urlString());
        assertEquals(Arrays.asList("Home", "City"), path.getPathSegments().toGeneric());
        assertSame(home, path.getRootProperty());
        // A dynamic step whose name matches a property of the previous step's type resolves to
        // that defined property.
        assertSame(city, DataPath.of(home).getDynamic("City").getDefinedProperty());
        // Name is not a property of Address, so it cannot follow Home.
        assertThrows(RuntimeException.class, () -> DataPath.of(home).get(name));
        // Name is a string, which has no properties to step into, so this raises
        // DataQueryException.
        assertThrows(DataQueryException.class, () -> DataPath.of(name).get(city));
        EntityValue entity = EntityValue.ofType(product);
        // The fresh entity has no Home, so the path evaluates to null instead of raising.
        assertNull(path.evaluate(entity));
    }

    /**
     * A GeoJSON point at coordinates 1, 2.
     */
    private static final String POINT = "{\"type\":\"Point\",\"coordinates\":[1,2]}";

    @Test
    public void equalityAndOrderFollowTheValueType() {
        assertTrue(DataEquality.singleton.equal(null, null));
        assertFalse(DataEquality.singleton.equal(null, IntValue.of(1)));
        assertTrue(DataEquality.singleton.equal(IntValue.of(1), IntValue.of(1)));
        assertFalse(DataEquality.singleton.equal(StringValue.of("a"), StringValue.of("b")));
        assertTrue(DataEquality.singleton.equal(BinaryValue.of(new byte[] {1}), BinaryValue.of(new byte[] {1})));
        assertTrue(DataEquality.singleton.equal(GeographyPoint.parse(POINT), GeographyPoint.parse(POINT)));
        // Complex values compare by content alone: the two Homes are equal though they come from
        // different products.
        assertTrue(DataEquality.singleton.equal(newProduct(1, "A", "X").getComplex(home), newProduct(2, "B", "X").getComplex(home)));
        // Entities differ when a nested value does, here City X against Y.
        assertFalse(DataEquality.singleton.equal(newProduct(1, "A", "X"), newProduct(1, "A", "Y")));
        assertTrue(DataEquality.singleton.equal(new DataValueList().add(IntValue.of(1)), new DataValueList().add(IntValue.of(1))));
        // Values of different kinds raise UsageException rather than compare as unequal.
        assertThrows(UsageException.class, () -> DataEquality.singleton.equal(IntValue.of(1), LongValue.of(1)));

        // Null sorts before any value, and two nulls compare as equal.
        assertTrue(DataComparer.singleton.compare(null, IntValue.of(1)) < 0);
        assertEquals(0, DataComparer.singleton.compare(null, null));
        // The order is numeric: 2 sorts before 10, which it would not as text.
        assertTrue(DataComparer.singleton.compare(IntValue.of(2), IntValue.of(10)) < 0);
        assertThrows(UsageException.class, () -> DataComparer.singleton.compare(IntValue.of(1), StringValue.of("1")));
        ComplexValue place = newProduct(1, "A", "X").getComplex(home);
        // Complex values have no order, even against themselves.
        assertThrows(UsageException.class, () -> DataComparer.singleton.compare(place, place));
    }

    @Test
    public void typedCollectionsAddSortIterateAndShare() {
        EntitySetList sets = new EntitySetList();
        for (String n : new String[] {"Orders", "Customers", "Products"}) {
            EntitySet es = new EntitySet();
            es.setLocalName(n);
            sets.add(es);
        }
        List<String> names = new ArrayList<>();
        // From the insertion order Orders, Customers, Products, sort is expected to give the names
        // in alphabetical order.
        for (EntitySet es : sets.sort()) names.add(es.getName());
        assertEquals(Arrays.asList("Customers", "Orders", "Products"), names);

        List<Integer> ints = new ArrayList<>();
        // share wraps a Java list as an IntList, whose sort orders ascending.
        for (int i : IntList.share(Arrays.asList(3, 1, 2)).sort()) ints.add(i);
        assertEquals(Arrays.asList(1, 2, 3), ints);
        // toGeneric gives a Java list in insertion order.
        assertEquals(Arrays.asList("b", "a"), new StringList().add("b").add("a").toGeneric());
        BinaryList binaries = new BinaryList().add(new byte[] {7});
        for (byte[] b : binaries) assertArrayEquals(new byte[] {7}, b);
        // An empty separator cuts after each item.
        assertEquals(Arrays.asList("a", "b", "c"), StringList.split("abc", "").toGeneric());
        // Two bytes split by an empty separator give two pieces.
        assertEquals(2, BinaryList.split(new byte[] {1, 2}, new byte[0]).length());
        assertEquals(2, PropertyInfoList.share(Arrays.asList(id, name)).length());
        // The shared empty lists report the same list type as new ones.
        assertSame(new DataValueList().getDataType(), DataValueList.empty.getDataType());
        assertSame(new EntityValueList().getDataType(), EntityValueList.empty.getDataType());
        assertSame(new ComplexValueList().getDataType(), ComplexValueList.empty.getDataType());

        // set returns the map, so calls chain.
        EntitySetMap map = new EntitySetMap().set("Orders", sets.get(1)).set("Products", sets.get(2));
        assertSame(sets.get(1), map.get("Orders"));
        // A missing key reads as null.
        assertNull(map.get("Nothing"));
        // delete reports true when it removes an entry, and the key is gone afterwards.
        assertTrue(map.delete("Orders") && !map.has("Orders"));
        assertEquals(Arrays.asList("Products"), map.keys().toGeneric());
        assertEquals("Products", map.values().get(0).getName());
        assertEquals("Products", map.entries().get(0).getKey());
        assertSame(sets.get(2), map.entries().get(0).getValue());

        StringSet strings = new StringSet().add("x").add("x").add("y");
        // Adding "x" twice keeps a single "x".
        assertEquals(2, strings.size());
        assertTrue(strings.delete("x") && !strings.has("x"));
        EntityValue entity = newProduct(1, "A", "X");
        EntityValueSet entities = new EntityValueSet().add(entity).add(entity);
        // The same entity added twice counts once.
        assertEquals(1, entities.size());
        assertSame(entity, entities.values().get(0));
    }
}
