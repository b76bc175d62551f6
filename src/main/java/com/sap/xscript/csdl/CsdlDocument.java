/*
 * Holds the results of reading a CSDL document: name-keyed maps of schemas, data methods,
 * built-in, simple, enum, complex and entity types, entity sets, annotation terms, path
 * annotations, entity containers and XML namespaces. It also keeps the default container, the main
 * schema, the original and resolved texts and the version. The map getters return the live map
 * objects, which callers fill. The by-name lookups such as getEntityType read those same maps and
 * throw UndefinedException when a name is missing instead of returning null. Only the scalar
 * fields have setters.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.data.AnnotationTermMap;
import com.sap.xscript.data.ComplexType;
import com.sap.xscript.data.ComplexTypeMap;
import com.sap.xscript.data.DataMethod;
import com.sap.xscript.data.DataMethodMap;
import com.sap.xscript.data.DataSchema;
import com.sap.xscript.data.DataSchemaMap;
import com.sap.xscript.data.DataTypeMap;
import com.sap.xscript.data.EntityContainer;
import com.sap.xscript.data.EntityContainerMap;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntitySetMap;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.EntityTypeMap;
import com.sap.xscript.data.EnumType;
import com.sap.xscript.data.EnumTypeMap;
import com.sap.xscript.data.PathAnnotationsMap;
import com.sap.xscript.data.SimpleType;
import com.sap.xscript.data.SimpleTypeMap;
import com.sap.xscript.data.StringMap;

public class CsdlDocument {
    public AnnotationTermMap getAnnotationTerms() {
        return annotationTerms_;
    }

    public DataTypeMap getBuiltinTypes() {
        return builtinTypes_;
    }

    public ComplexType getComplexType(String name) {
        ComplexType ct = getComplexTypes().get(name);
        if (ct == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined complex type: ", name, "."));
        return ct;
    }

    public ComplexTypeMap getComplexTypes() {
        return complexTypes_;
    }

    public DataMethod getDataMethod(String name) {
        DataMethod dm = getDataMethods().get(name);
        if (dm == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined data method: ", name, "."));
        return dm;
    }

    public DataMethodMap getDataMethods() {
        return dataMethods_;
    }

    public DataSchema getDataSchema(String name) {
        DataSchema ds = getDataSchemas().get(name);
        if (ds == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined data schema: ", name, "."));
        return ds;
    }

    public DataSchemaMap getDataSchemas() {
        return dataSchemas_;
    }

    public EntityContainer getDefaultContainer() {
        return defaultContainer_;
    }

    public EntityContainerMap getEntityContainers() {
        return entityContainers_;
    }

    public EntitySet getEntitySet(String name) {
        EntitySet es = getEntitySets().get(name);
        // A name not found among the entity sets is then searched for in the lookup sets. A lookup
        // set is therefore reached only when no entity set has that name, and the exception is
        // raised only when both maps miss.
        if (es == null)
            es = getLookupSets().get(name);
        if (es == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined entity set: ", name, "."));
        return es;
    }

    public EntitySetMap getEntitySets() {
        return entitySets_;
    }

    public EntityType getEntityType(String name) {
        EntityType et = getEntityTypes().get(name);
        if (et == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined entity type: ", name, "."));
        return et;
    }

    public EntityTypeMap getEntityTypes() {
        return entityTypes_;
    }

    public EnumType getEnumType(String name) {
        EnumType nt = getEnumTypes().get(name);
        if (nt == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined enum type: ", name, "."));
        return nt;
    }

    public EnumTypeMap getEnumTypes() {
        return enumTypes_;
    }

    public EntitySetMap getLookupSets() {
        return lookupSets_;
    }

    public DataSchema getMainSchema() {
        return mainSchema_;
    }

    public String getOriginalText() {
        return originalText_;
    }

    public PathAnnotationsMap getPathAnnotations() {
        return pathAnnotations_;
    }

    public String getResolvedText() {
        return resolvedText_;
    }

    public SimpleType getSimpleType(String name) {
        SimpleType st = getSimpleTypes().get(name);
        if (st == null)
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined simple type: ", name, "."));
        return st;
    }

    public SimpleTypeMap getSimpleTypes() {
        return simpleTypes_;
    }

    public int getVersionCode() {
        return versionCode_;
    }

    public String getVersionText() {
        return versionText_;
    }

    public StringMap getXmlNamespaces() {
        return xmlNamespaces_;
    }

    public void setDefaultContainer(EntityContainer value) {
        defaultContainer_ = value;
    }

    public void setMainSchema(DataSchema value) {
        mainSchema_ = value;
    }

    public void setOriginalText(String value) {
        originalText_ = value;
    }

    public void setResolvedText(String value) {
        resolvedText_ = value;
    }

    public void setVersionCode(int value) {
        versionCode_ = value;
    }

    public void setVersionText(String value) {
        versionText_ = value;
    }

    /**
     * These four fields stay null until their setters are called, so their getters return null on
     * a new document.
     */
    private EntityContainer defaultContainer_;
    private DataSchema mainSchema_;
    private String originalText_;
    private String resolvedText_;
    /**
     * Version text starts empty and version code starts at 0, not null.
     */
    private String versionText_ = "";
    private int versionCode_ = 0;
    /**
     * Each map is created together with the document, so on a new document the map getters return
     * an empty map rather than null.
     */
    private DataSchemaMap dataSchemas_ = new DataSchemaMap();
    private DataMethodMap dataMethods_ = new DataMethodMap();
    private DataTypeMap builtinTypes_ = new DataTypeMap();
    private SimpleTypeMap simpleTypes_ = new SimpleTypeMap();
    private EnumTypeMap enumTypes_ = new EnumTypeMap();
    private ComplexTypeMap complexTypes_ = new ComplexTypeMap();
    private EntityTypeMap entityTypes_ = new EntityTypeMap();
    private EntitySetMap entitySets_ = new EntitySetMap();
    private AnnotationTermMap annotationTerms_ = new AnnotationTermMap();
    private PathAnnotationsMap pathAnnotations_ = new PathAnnotationsMap();
    private EntityContainerMap entityContainers_ = new EntityContainerMap();
    private StringMap xmlNamespaces_ = new StringMap();
    /**
     * Kept apart from entitySets_; getEntitySet uses it as a second place to search.
     */
    private EntitySetMap lookupSets_ = new EntitySetMap();
}
