/*
 * Builds a small CSDL document by hand and checks that DataContext and the metadata types resolve
 * names through it. buildCsdl wires one schema, a default container, an enum, a complex type, an
 * entity type with a key, an entity set and an action, using the structure and property helpers to
 * fill each type's lists and maps. Further tests cover per-kind lookups that throw
 * UndefinedException or return null, the order in which resolveAnyType searches, the basic type
 * registry and the expected-set stack and URL trimming that DataContext keeps.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;
import com.sap.xscript.csdl.CsdlDocument;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Job 6: metadata built in code, held in a CsdlDocument and looked up through DataContext.
 */
public class MetadataTest {
    /**
     * Adds the property to every index of its owner: the property list, the name map, the
     * structural list and, for keys, the key list. The owner must have been passed through
     * structure first so that these containers exist.
     */
    private static PropertyInfo property(StructureType owner, String name, DataType type, boolean key) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setType(type);
        pi.setKey(key);
        pi.setOwningType(owner.getQualifiedName());
        // The id is the list length before the add, so properties are numbered 0, 1, 2 in the
        // order they are added.
        pi.setId(owner.getPropertyList().length());
        owner.getPropertyList().add(pi);
        owner.getPropertyMap().set(name, pi);
        owner.getStructuralProperties().add(pi);
        // key=true assumes the owner is an EntityType; any other owner would fail the cast.
        if (key) ((EntityType) owner).getKeyProperties().add(pi);
        return pi;
    }

    /**
     * Gives the type fresh, empty lists and maps so that property can add to them. Only entity
     * types get a key list.
     */
    private static <T extends StructureType> T structure(T type, String ns, String name) {
        type.setLocalName(name);
        type.setQualifiedName(ns + "." + name);
        type.setPropertyList(new PropertyInfoList());
        type.setPropertyMap(new PropertyInfoMap());
        type.setStructuralProperties(new PropertyInfoList());
        type.setStreamProperties(new PropertyInfoList());
        type.setNavigationProperties(new PropertyInfoList());
        type.setComplexProperties(new PropertyInfoList());
        if (type instanceof EntityType) ((EntityType) type).setKeyProperties(new PropertyInfoList());
        return type;
    }

    /**
     * Each type, set and method goes into the document's map by name, and sets and methods also go
     * into the container's maps, so they can be found either way.
     */
    static CsdlDocument buildCsdl() {
        CsdlDocument csdl = new CsdlDocument();
        csdl.setVersionCode(DataVersion.ODATA_V4);
        DataSchema schema = new DataSchema();
        csdl.getDataSchemas().set("NS", schema);
        csdl.setMainSchema(schema);
        EntityContainer container = new EntityContainer();
        container.setLocalName("Service");
        container.setQualifiedName("NS.Service");
        container.setParentSchema(schema);
        container.setDefault(true);
        csdl.getEntityContainers().set("NS.Service", container);
        csdl.setDefaultContainer(container);

        EnumType color = new EnumType();
        color.setLocalName("Color");
        color.setQualifiedName("NS.Color");
        color.setDerivedFrom(DataType.forName("int"));
        color.setMemberList(new EnumValueList());
        color.setMemberMap(new EnumValueMap());
        for (int i = 0; i < 2; i++) {
            // Member values follow the loop index: Red is 0 and Blue is 1.
            EnumValue member = new EnumValue(i, i == 0 ? "Red" : "Blue", color);
            color.getMemberList().add(member);
            color.getMemberMap().set(member.getName(), member);
        }
        csdl.getEnumTypes().set("NS.Color", color);

        ComplexType address = structure(new ComplexType(), "NS", "Address");
        property(address, "City", DataType.forName("string"), false);
        csdl.getComplexTypes().set("NS.Address", address);

        EntityType product = structure(new EntityType(), "NS", "Product");
        property(product, "ID", DataType.forCode(DataType.INT), true);
        property(product, "Name", DataType.forName("string"), false);
        property(product, "Color", color, false);
        property(product, "Address", address, false);
        csdl.getEntityTypes().set("NS.Product", product);

        EntitySet products = new EntitySet();
        products.setLocalName("Products");
        // The set's qualified name is the plain name, and DataContext looks it up by that name.
        products.setQualifiedName("Products");
        products.setEntityType(product);
        csdl.getEntitySets().set("Products", products);
        container.getEntitySets().set("Products", products);

        DataMethod reset = new DataMethod();
        reset.setLocalName("Reset");
        reset.setQualifiedName("NS.Reset");
        reset.setAction(true);
        reset.setParameters(new ParameterList());
        csdl.getDataMethods().set("Reset", reset);
        container.getDataMethods().set("Reset", reset);
        return csdl;
    }

    @Test
    public void metadataBuiltInCodeIsFoundThroughDataContext() {
        DataContext context = new DataContext(buildCsdl());
        EntityType product = context.getEntityType("NS.Product");
        assertSame(product, context.getEntitySet("Products").getEntityType());
        assertEquals(DataType.INT, product.getKeyProperty("ID").getType().getCode());
        assertSame(context.getComplexType("NS.Address"), product.getProperty("Address").getComplexType());
        assertEquals("Blue", product.getProperty("Color").getEnumType().getMember("Blue").getName());
        assertTrue(context.getDataMethod("Reset").isAction());
        // V4 gives version code 400 (the version times 100).
        assertEquals(400, context.getVersionCode());
        EntityValue entity = EntityValue.ofType(product).inSet(context.getEntitySet("Products"));
        entity.setInt(product.getProperty("ID"), 7);
        assertEquals(7, entity.getInt(product.getProperty("ID")));
    }

    /**
     * Only RuntimeException is caught, then its class is checked. A call that throws nothing, or
     * throws the wrong class, fails with the other type's name and message.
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
    public void undefinedNamesThrowAndLookupsFollowTheirOrder() {
        CsdlDocument csdl = buildCsdl();
        DataContext context = new DataContext(csdl);
        assertThrows(UndefinedException.class, () -> context.getEntityType("NS.Nothing"));
        assertThrows(UndefinedException.class, () -> context.getEntitySet("Nothing"));
        // Lookups are per kind: NS.Product exists, but only as an entity type.
        assertThrows(UndefinedException.class, () -> context.getComplexType("NS.Product"));
        assertThrows(UndefinedException.class, () -> context.getDataMethod("Nothing"));
        assertThrows(UndefinedException.class, () -> csdl.getEnumType("NS.Address"));
        assertThrows(UndefinedException.class, () -> csdl.getDataSchema("Other"));
        // NS.Color is registered as an enum, not as a simple type, so the simple-type lookup
        // fails.
        assertThrows(UndefinedException.class, () -> csdl.getSimpleType("NS.Color"));
        // The optional lookups return null where the plain ones throw.
        assertNull(context.getOptionalEntitySet("Nothing"));
        assertNull(context.getOptionalDataMethod("Nothing"));

        // Entity sets fall back to lookup sets; the entity sets map wins when both hold the name.
        EntitySet lookup = new EntitySet();
        csdl.getLookupSets().set("Lookup", lookup);
        // "Products" is now in both maps, and the entity set registered under that name is still
        // returned.
        csdl.getLookupSets().set("Products", lookup);
        assertSame(lookup, context.getEntitySet("Lookup"));
        assertNotSame(lookup, context.getEntitySet("Products"));

        // resolveAnyType: builtin, simple, enum, complex, then entity types; null when none.
        csdl.getBuiltinTypes().set("Edm.Int32", DataType.forName("int"));
        SimpleType code = new SimpleType();
        code.setQualifiedName("NS.Code");
        code.setDerivedFrom(DataType.forName("string"));
        csdl.getSimpleTypes().set("NS.Code", code);
        // NS.Product is now both an enum and an entity type, and the enum comes first in the
        // search.
        csdl.getEnumTypes().set("NS.Product", csdl.getEnumType("NS.Color"));
        assertSame(DataType.forCode(DataType.INT), context.resolveAnyType("Edm.Int32"));
        // The simple type resolves to a type with the code of the string type it derives from.
        assertEquals(DataType.STRING, context.resolveAnyType("NS.Code").getCode());
        assertTrue(context.resolveAnyType("NS.Product").isEnum());
        assertTrue(context.resolveAnyType("NS.Address").isComplex());
        // "int" is a basic type name but was never entered in the builtin map, so nothing matches.
        assertNull(context.resolveAnyType("int"));

        EntityType product = context.getEntityType("NS.Product");
        assertThrows(UndefinedException.class, () -> product.getProperty("Nothing"));
        // Name exists, but it is not a key property.
        assertThrows(UndefinedException.class, () -> product.getKeyProperty("Name"));
        // A string property has no complex type, and asking for one is a usage error, not an
        // undefined name.
        assertThrows(UsageException.class, () -> product.getProperty("Name").getComplexType());
        assertThrows(UndefinedException.class, () -> product.getProperty("Color").getEnumType().getMember("Green"));
        // getMember also takes the member's value as text: "1" finds Blue.
        assertEquals("Blue", product.getProperty("Color").getEnumType().getMember("1").getName());
        Annotation note = new Annotation();
        product.getAnnotationMap().set("Core.Description", note);
        assertSame(note, product.getRequiredAnnotation("Core.Description"));
        // Annotations belong to each element's own map, so the one on the entity type is not found
        // on the set.
        assertThrows(UndefinedException.class, () -> context.getEntitySet("Products").getRequiredAnnotation("Core.Description"));
    }

    @Test
    public void basicTypesResolveByNameAndCode() {
        DataType int32 = DataType.forName("int");
        assertSame(int32, DataType.forCode(DataType.INT));
        assertSame(int32, BasicTypes.singleton.byName("int"));
        assertSame(int32, BasicTypes.singleton.byCode(DataType.INT));
        assertEquals("GeographyPoint", DataType.forCode(DataType.GEOGRAPHY_POINT).getName());
        // The enum-value code and codes outside the table have no basic type, so byCode returns
        // null while forCode throws.
        assertNull(BasicTypes.singleton.byCode(DataType.ENUM_VALUE));
        assertNull(BasicTypes.singleton.byCode(-1));
        assertNull(BasicTypes.singleton.byCode(1000));
        assertThrows(UndefinedException.class, () -> DataType.forCode(DataType.ENUM_VALUE));
        // forName takes the short names such as "string", not "Edm."-qualified ones.
        assertThrows(UndefinedException.class, () -> DataType.forName("Edm.String"));

        assertTrue(int32.isBasic() && int32.isNumber() && !int32.isUnsigned());
        assertTrue(DataType.forName("unsignedShort").isUnsigned());
        assertFalse(DataType.forName("CharStream").isBasic());
        DataType strings = DataType.listOf(DataType.forName("string"));
        // A list type's name is its item type's name followed by "*".
        assertEquals("string*", strings.getName());
        assertTrue(strings.isBasicList() && !strings.isComplexList());
        // Only list types have an item type, and this type has no base type, so both getters
        // throw.
        assertThrows(UsageException.class, int32::getItemType);
        assertThrows(UsageException.class, int32::getBaseType);
    }

    @Test
    public void contextTracksExpectedSetsAndRelativeUrls() {
        DataContext context = new DataContext(buildCsdl());
        EntitySet products = context.getEntitySet("Products");
        // forVersion and withOptions change the context and return it, so they can be chained.
        assertSame(context, context.forVersion(DataVersion.ODATA_V2).withOptions(DataContext.KEY_ONLY | DataContext.FULL_METADATA));
        assertEquals(200, context.getVersionCode());
        // The stored options equal the OR of the two flags passed.
        assertEquals(17, context.getBindOptions());

        // With nothing pushed, the top of the expected-set stack is EntitySet.undefined, and
        // forEntity(null) keeps it that way.
        assertSame(EntitySet.undefined, context.topExpected());
        assertSame(EntitySet.undefined, context.forEntity(null).topExpected());
        // The set name is read from the fragment after "#", before "(" and the path, and on
        // success the set is pushed as expected.
        assertTrue(context.inferEntitySet("http://h/svc/$metadata#Products(1)/Name"));
        assertSame(products, context.topExpected());
        // An unknown name yields false.
        assertFalse(context.inferEntitySet("http://h/svc/$metadata#Orders"));
        // Pops the set pushed on success, then pushes undefined so the next check starts from a
        // known top.
        context.popExpected();
        context.pushExpected(EntitySet.undefined);
        // A URL with no fragment yields false and leaves the top unchanged.
        assertFalse(context.inferEntitySet("http://h/svc/$metadata"));
        assertSame(EntitySet.undefined, context.topExpected());
        context.forEntity(products);
        // With products already set through forEntity, a fragment naming Products still yields
        // false.
        assertFalse(context.inferEntitySet("x#Products"));

        // An absolute URL is cut to the part that starts with a known entity set or data method,
        // and relative input comes back unchanged. null means no known name follows the root.
        assertEquals("Products(1)/Name", context.makeRelative("http://h/svc/Products(1)/Name"));
        assertEquals("Products?$top=1", context.makeRelative("Products?$top=1"));
        assertEquals("Reset", context.makeRelative("http://h/svc/Reset"));
        assertNull(context.makeRelative("http://h"));
        assertNull(context.makeRelative("http://h/svc/Orders(1)"));
    }
}
