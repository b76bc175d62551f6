package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.UndefinedException;

/**
 * An entity set of a given entity type.
 */
public class EntitySet {
    /**
     * Shared entity set named UNKNOWN in both local and qualified name, with EntityType.undefined
     * as its type.
     */
    public static final EntitySet undefined = create("UNKNOWN", EntityType.undefined, "UNKNOWN");

    private EntityType entityType_;
    private String localName_ = "";
    private String qualifiedName_ = "";
    private int systemFlags_ = 0;
    private AnnotationList annotationList_ = new AnnotationList();
    private AnnotationMap annotationMap_ = new AnnotationMap();
    /**
     * Keyed by navigation property name. getBinding and getRequiredBinding read from this map.
     */
    private EntitySetMap pathBindings_ = new EntitySetMap();
    private boolean isSingleton_ = false;
    private EntitySetMetrics metrics_ = new EntitySetMetrics();

    /**
     * Private and used only to build undefined. It sets the local name, the type, then the
     * qualified name.
     */
    private static EntitySet create(String localName, EntityType entityType, String qualifiedName) {
        EntitySet x = new EntitySet();
        x.setLocalName(localName);
        x.setEntityType(entityType);
        x.setQualifiedName(qualifiedName);
        return x;
    }

    /**
     * Gets the annotation with a given name.
     * @param term name of the annotation
     * @return the annotation, or null if no such annotation exists
     */
    public Annotation getAnnotation(String term) {
        return getAnnotationMap().get(term);
    }

    /**
     * Gets all annotations on this entity set.
     * @return a list of annotations
     */
    public AnnotationList getAnnotationList() {
        return annotationList_;
    }

    /**
     * Gets all annotations on this entity set.
     * @return a mapping of term names to annotations
     */
    public AnnotationMap getAnnotationMap() {
        return annotationMap_;
    }

    /**
     * Gets the entity set that an entity in this entity set is related to by following a navigation property with specified name.
     * @param name a navigation property name
     * @return an entity set, or null if navigation property <code>name</code> is not bound
     */
    public EntitySet getBinding(String name) {
        // Returns null when name has no binding; getRequiredBinding throws instead.
        return getPathBindings().get(name);
    }

    /**
     * Returns the entity type of the entities in this entity set.
     * @return an entity type
     */
    public EntityType getEntityType() {
        // Unlike the other getters here, the read is checked through CheckProperty.isDefined with
        // the property name.
        return (EntityType)CheckProperty.isDefined(this, "EntitySet.entityType", entityType_);
    }

    /**
    *
    * The local name of this entity set.
    * @return a simple name
    *
    */
    public String getLocalName() {
        return localName_;
    }

    /**
     * The set of metrics for this entity set.
     * @return a set of metrics
     */
    public EntitySetMetrics getMetrics() {
        return metrics_;
    }

    /**
    *
    * The local name of this entity set.
    * @return a simple name
    *
    */
    public String getName() {
        return getLocalName();
    }

    /**
     * Returns a mapping of navigation property names to entity sets.
     *
     * @return the navigation property binding map for this entity set
     */
    public EntitySetMap getPathBindings() {
        return pathBindings_;
    }

    /**
     * Returns the qualified name of this entity set.
     * @return the qualified name of this entity set
     */
    public String getQualifiedName() {
        return qualifiedName_;
    }

    /**
     * Retrieves the annotation of this entity set with the designated term name.
     * @param term name of the annotation
     * @return the annotation of this entity set with term name <b>term</b>
     */
    public Annotation getRequiredAnnotation(String term) {
        // Passes this entity set as the caller to getRequiredForCaller.
        return getAnnotationMap().getRequiredForCaller(term, this);
    }

    /**
     * Returns the entity set that an entity in this entity set is related to by following a navigation property with specified name.
     * @param name a navigation property name
     * @return an entity set
     * @throws UndefinedException if navigation property <code>name</code> is not bound
     */
    public EntitySet getRequiredBinding(String name) {
        EntitySet es = getPathBindings().get(name);
        if (es == null) {
            // The message names both the navigation property and the qualified name of this entity
            // set.
            throw UndefinedException.withMessage(CharBuffer.append5("Navigation property '",name,"' is not bound in entity set '", getQualifiedName(), "'."));
        }
        return es;
    }

    /**
    *
    * System flags of this entity set.
    * @return a set of flags
    *
    */
    public int getSystemFlags() {
        return systemFlags_;
    }

    /**
    *
    * Checks if this entity set represents a singleton, or an array of entities.
    * @return true if this entity set is a singleton, false otherwise
    *
    */
    public boolean isSingleton() {
        return isSingleton_;
    }

    public void setEntityType(EntityType value) {
        entityType_ = value;
    }

    public void setLocalName(String value) {
        localName_ = value;
    }

    public void setQualifiedName(String value) {
        qualifiedName_ = value;
    }

    public void setSingleton(boolean value) {
        isSingleton_ = value;
    }

    public void setSystemFlags(int value) {
        systemFlags_ = value;
    }

    /**
     * Shows only a type tag and the qualified name, not the local name or the entity type.
     */
    public @Override String toString() {
        AnyMap map = new AnyMap();
        map.set("@type", StringValue.of("EntitySet"));
        map.set("name", StringValue.of(getQualifiedName()));
        return map.toString();
    }

    public static EntitySet undefinedIfNull(EntitySet entitySet) {
        return ApplyDefault_undefined_EntitySet.ifNull(entitySet);
    }
}
