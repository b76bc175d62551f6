/*
 * Mutable description of one container: names, default flag, base container, parent schema, and
 * the maps of data methods, entity sets and annotations. Names start empty and each instance
 * creates its own empty collections. Those collections have no setters, so callers fill the
 * returned maps and lists; only the two object links start unset.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;

public class EntityContainer {
    private EntityContainer baseContainer_;
    private DataSchema parentSchema_;
    private String localName_ = "";
    private String qualifiedName_ = "";
    private boolean isDefault_ = false;
    private DataMethodMap dataMethods_ = new DataMethodMap();
    private EntitySetMap entitySets_ = new EntitySetMap();
    private AnnotationList annotationList_ = new AnnotationList();
    private AnnotationMap annotationMap_ = new AnnotationMap();

    public AnnotationList getAnnotationList() {
        return annotationList_;
    }

    public AnnotationMap getAnnotationMap() {
        return annotationMap_;
    }

    public EntityContainer getBaseContainer() {
        // The field goes through CheckProperty.isDefined under the name
        // EntityContainer.baseContainer instead of being returned directly; setBaseContainer is
        // its only writer.
        return (EntityContainer)CheckProperty.isDefined(this, "EntityContainer.baseContainer", baseContainer_);
    }

    public DataMethodMap getDataMethods() {
        return dataMethods_;
    }

    public EntitySetMap getEntitySets() {
        return entitySets_;
    }

    public String getLocalName() {
        return localName_;
    }

    public String getName() {
        // getName returns the local name, not the qualified name, and the two names are set
        // independently.
        return getLocalName();
    }

    public DataSchema getParentSchema() {
        return (DataSchema)CheckProperty.isDefined(this, "EntityContainer.parentSchema", parentSchema_);
    }

    public String getQualifiedName() {
        return qualifiedName_;
    }

    public boolean isDefault() {
        return isDefault_;
    }

    public void setBaseContainer(EntityContainer value) {
        baseContainer_ = value;
    }

    public void setDefault(boolean value) {
        isDefault_ = value;
    }

    public void setLocalName(String value) {
        localName_ = value;
    }

    public void setParentSchema(DataSchema value) {
        parentSchema_ = value;
    }

    public void setQualifiedName(String value) {
        qualifiedName_ = value;
    }
}
