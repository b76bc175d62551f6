/*
 * Wires metadata, context and value together: property() registers each structural property on the
 * Product type, then the type and its Products set go into a CsdlDocument. A DataContext over that
 * document, expecting Products, is passed to every format and parse call. The single Chair entity
 * is formatted to a JSON string and to Atom XML text, and each text is parsed back against the
 * same type and context, so the printed written and read lines can be compared.
 */
import com.sap.xscript.atom.AtomValue;
import com.sap.xscript.csdl.CsdlDocument;
import com.sap.xscript.data.CharStream;
import com.sap.xscript.data.DataContext;
import com.sap.xscript.data.DataType;
import com.sap.xscript.data.DataValue;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.EntityValue;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.PropertyInfoList;
import com.sap.xscript.data.PropertyInfoMap;
import com.sap.xscript.json.JsonElement;
import com.sap.xscript.json.JsonValue;
import com.sap.xscript.xml.XmlParser;

/**
 * Builds a small metadata in code, makes an entity, writes it as OData JSON and as Atom, reads
 * both back and prints them.
 */
public class Example {
    public static void main(String[] args) {
        EntityType product = new EntityType();
        product.setLocalName("Product");
        product.setQualifiedName("Shop.Product");
        // property() appends to the property list, property map and structural list, so each of
        // them is set before the first call.
        product.setPropertyList(new PropertyInfoList());
        product.setPropertyMap(new PropertyInfoMap());
        product.setKeyProperties(new PropertyInfoList());
        product.setStructuralProperties(new PropertyInfoList());
        product.setComplexProperties(new PropertyInfoList());
        product.setNavigationProperties(new PropertyInfoList());
        product.setStreamProperties(new PropertyInfoList());
        PropertyInfo id = property(product, "ID", DataType.forCode(DataType.INT));
        // A key property is flagged on itself and is also added to the type's key list.
        id.setKey(true);
        product.getKeyProperties().add(id);
        PropertyInfo name = property(product, "Name", DataType.forCode(DataType.STRING));
        PropertyInfo price = property(product, "Price", DataType.forCode(DataType.DOUBLE));

        EntitySet products = new EntitySet();
        products.setLocalName("Products");
        products.setQualifiedName("Products");
        products.setEntityType(product);

        CsdlDocument csdl = new CsdlDocument();
        csdl.setVersionCode(400);
        // Entity types are registered by qualified name and entity sets by local name.
        csdl.getEntityTypes().set(product.getQualifiedName(), product);
        csdl.getEntitySets().set(products.getLocalName(), products);
        DataContext context = new DataContext(csdl).withExpected(products);

        EntityValue chair = EntityValue.ofType(product).inSet(products);
        chair.setInt(id, 1);
        chair.setString(name, "Chair");
        chair.setDouble(price, 49.5);

        String json = JsonElement.format(JsonValue.formatDocument(chair, context));
        System.out.println("JSON written: " + json);
        DataValue fromJson = JsonValue.parseDocument(JsonElement.parse(json), product, context);
        System.out.println("JSON read:    " + fromJson);

        String atom = AtomValue.formatDocument(chair, context).toString();
        System.out.println("Atom written: " + atom);
        // The Atom text is first parsed as XML, and its root element is what AtomValue reads.
        DataValue fromAtom = AtomValue.parseDocument(
            XmlParser.parseDocument(CharStream.fromString(atom), false).getRootElement(), product, context);
        System.out.println("Atom read:    " + fromAtom);
    }

    private static PropertyInfo property(EntityType owner, String name, DataType type) {
        PropertyInfo p = new PropertyInfo();
        p.setName(name);
        p.setType(type);
        p.setOwningType(owner.getQualifiedName());
        // The id is the list length before the add, so ID, Name and Price get 0, 1 and 2.
        p.setId(owner.getPropertyList().length());
        owner.getPropertyList().add(p);
        owner.getPropertyMap().set(name, p);
        owner.getStructuralProperties().add(p);
        return p;
    }
}
