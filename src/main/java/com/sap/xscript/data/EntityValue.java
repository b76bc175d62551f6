package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.ClassName;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.ObjectFactory;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UsageException;
import com.sap.xscript.json.JsonValue;

/**
 * Value of an entity type.
 */
public class EntityValue extends StructureBase {

// Fields

    private EntityType my_type_;
    /**
     * Null until an entity set is assigned. inOptionalSet(null) clears it, and
     * getRequiredEntitySet then throws.
     */
    private EntitySet my_set_;
    /**
     * Zero means the system key has not been computed yet. getSystemKey computes it on first use
     * and caches it here.
     */
    private long my_key_ = 0;
    private StreamLink my_media_;

    private String my_canon_;
    /**
     * When true, the next prepareToSet snapshots this entity into oldEntity_ before the change.
     * rememberOld then clears the flag.
     */
    private boolean copyOnWrite_ = false;
    private EntityValue oldEntity_;

    private String readLink_;
    private String editLink_;
    private String entityTag_;
    private GlobalDateTime deltaTime_;

    private String entityId_;

// Local fields

    // Entities start out flagged as new (0x1)
    private int systemFlags_ = 1;

// Constructors

    /**
     * Creates an entity value of the specified type.
     */
    public EntityValue(EntityType type) {
        // A null type skips setMy_type and dataInit, so my_type_ stays unset. Any later getMy_type
        // call then goes through the CheckProperty.isDefined check with a null value.
        if (type != null) {
            setMy_type(type);
            dataInit();
        }
    }

    /**
     * Creates an entity value with no associated entity type.
     */
    public EntityValue() {
        this(null);
    }

// Public methods

    /**
     * Returns a copy of this entity.
     */
    public EntityValue copyEntity() {
        final EntityType entityType = getEntityType();
        // ofType goes through the type's object factory, so the copy has the same class this type
        // produces. inOptionalSet copies the set, or leaves none.
        final EntityValue result = ofType(entityType).inOptionalSet(getEntitySet());

        // Only property values travel to the copy. System flags, links, entity tag, delta time and
        // system key are not copied, so the copy starts flagged as new (0x1).
        final PropertyInfoList pi_list = entityType.getStructuralProperties();
        final int pi_count = pi_list.length();
        for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
            final PropertyInfo pi = pi_list.get(pi_index);
            // Properties with no value stay unset in the copy. cloneMutable keeps the copy from
            // sharing mutable values with this entity.
            if (hasValue(pi)) {
                result.setValue(pi, DataValue.cloneMutable(getValueIfAvailable(pi)));
            }
        }

        // Dynamic properties are copied after the structural ones.
        result.copyDynamicProperties(this);
        return result;
    }

    /**
     * Copies key fields from key entity.
     */
    public void copyKey(EntityValue from) {
        // The key properties come from this entity's type and are read from the source by the same
        // PropertyInfo, so the source is expected to have the same type.
        BooleanList hv = getMy_has();
        PropertyInfoList pi_list = getEntityType().getKeyProperties();
        int pi_count = pi_list.length();
        for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
            PropertyInfo pi = pi_list.get(pi_index);
            setValue(pi, from.getValue(pi));
            // Marks each key property as present, whatever setValue itself records.
            hv.set(pi.getId(), true);
        }
    }

    /**
     * Returns true if the specified entity values have equal data values in all structural properties
     * @param a - first value to compare
     * @param b - second value to compare
     * @return true if the specified entity values have equal data values in all structural properties
     */
    public static boolean equal(EntityValue a, EntityValue b) {
        boolean result = false;
        if (a != null && b != null) {
            EntityType t = a.getEntityType();
            EntityType u = b.getEntityType();
            // Types are compared by reference. Entities of different types are never equal, even
            // with identical values.
            if (t == u) {
                PropertyInfoList pi_list = t.getStructuralProperties();
                int pi_count = pi_list.length();
                int pi_index = 0;
                while (true) {
                    if (pi_index < pi_count) {
                        PropertyInfo pi = pi_list.get(pi_index);
                        // getValueIfAvailable is used so properties that were never set can still
                        // be compared on both sides.
                        DataValue x = a.getValueIfAvailable(pi);
                        DataValue y = b.getValueIfAvailable(pi);
                        if (!DataEquality.singleton.equal(x, y)) {
                            break;
                        }
                        ++pi_index;
                    } else {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            // Two nulls are equal; a null and a non-null are not.
            result = (a == null) == (b == null);
        }
        return result;
    }

    /**
     * Returns true if the specified entity values have equal key data values
     * @param a - first value to compare
     * @param b - second value to compare
     * @return true if the specified entity values have equal key data values
     */
    public static boolean equalKeys(EntityValue a, EntityValue b) {
        // Unlike equal, this returns false when either argument is null, including when both are.
        // Two entities of the same type that has no key properties compare equal.
        boolean yes = false;
        if (a != null && b != null) {
            EntityType t = a.getEntityType();
            EntityType u = b.getEntityType();
            if (t == u) {
                PropertyInfoList p_list = t.getKeyProperties();
                int p_count = p_list.length();
                int p_index = 0;
                while (true) {
                    if (p_index < p_count) {
                        PropertyInfo p = p_list.get(p_index);
                        DataValue x = a.getValue(p);
                        DataValue y = b.getValue(p);
                        if (!DataEquality.singleton.equal(x, y)) {
                            break;
                        }
                        ++p_index;
                    } else {
                        yes = true;
                        break;
                    }
                }
            }
        }
        return yes;
    }

    /**
     * Indicates if the entity should be cloned prior to changing it.
     * @return true if the entity should be cloned when it is changed, false otherwise
     */
    public boolean getCopyOnWrite() {
        return copyOnWrite_;
    }

    /**
     * Indicates if the entity should be created if it does not exist for non-collection navigation property.
     * @return true if the entity should be created if it does not exist for non-collection navigation property
     */
    public boolean getCreateIfNonExistent() {
        // Bit 0x100 holds the create-if-non-existent flag.
        return (getSystemFlags() & 0x100) != 0;
    }

    @Override
    public DataType getDataType() {
        return getMy_type();
    }

    /**
     * Returns the delta time marker for a group of entities returned from initial query or last delta query
     * @return delta time marker
     */
    public GlobalDateTime getDeltaTime() {
        return deltaTime_;
    }

    /**
     * Returns the link for editing the entity.
     * @return the link for editing the entity
     */
    public String getEditLink() {
        return editLink_;
    }

    /**
     * Returns the entity identifier of the entity.
     * @return the entity identifier of the entity
     */
    public String getEntityId() {
        return entityId_;
    }

    /**
     * Returns the entity set the entity belongs to.
     * @return the entity set the entity belongs to
     */
    public EntitySet getEntitySet() {
        return getMy_set();
    }

    /**
     * Returns entity set name and entity key in canonical form.
     * @return entity set name and entity key in canonical form
     */
    public String getEntitySetAndKey() {
        return UrlConventions.formatCanonical(this, DataContext.forConversionToString());
    }

    /**
     * Returns the entity tag of the entity.
     * @return the entity tag of the entity
     */
    public String getEntityTag() {
        return entityTag_;
    }

    /**
     * Returns the entity type of this entity.
     *
     * @return the EntityType meta-data information of this EntityValue
     */
    public EntityType getEntityType() {
        return getMy_type();
    }

    boolean getInDownload() {
        // Bit 0x400 holds the in-download flag.
        return (getSystemFlags() & 0x400) != 0;
    }

    boolean getInSyncTran() {
        // Bit 0x800 holds the in-sync-transaction flag.
        return (getSystemFlags() & 0x800) != 0;
    }

    /**
     * Returns values of key properties.
     * @return values of key properties
     */
    public DataValueList getKeyValues() {
        // The values follow the order of the type's key properties, which is the order withKey
        // expects back.
        PropertyInfoList pi_list = getEntityType().getKeyProperties();
        int pi_count = pi_list.length();
        DataValueList result = new DataValueList(pi_count);
        for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
            PropertyInfo pi = pi_list.get(pi_index);
            result.getUntypedList().add(getValue(pi));
        }

        return result;
    }

    /**
     * Returns the edit link of a linked media entity.
     * @return the edit link of a linked media entity
     */
    public String getMediaEditLink() {
        return getMediaLink().getEditLink();
    }

    /**
     * Returns the ETag of a media entity.
     * @return the ETag of a media entity
     */
    public String getMediaEntityTag() {
        return getMediaLink().getEntityTag();
    }

    /**
     * Returns the media link information for the linked media entity.
     * @return the media link information for the linked media entity
     */
    public StreamLink getMediaLink() {
        // The media link is created lazily and cached, so every media getter and setter allocates
        // one on first use. The link copies the entity set only if one is assigned at that point.
        StreamLink media = getMy_media();
        if (media == null) {
            media = newStreamLink(getStructureType());
            EntitySet mySet = getMy_set();
            if (mySet != null) {
                media.setEntitySet(mySet);
            }
            setMy_media(media);
        }
        return media;
    }

    /**
     * Returns the read link of the linked media entity.
     * @return the read link of the linked media entity
     */
    public String getMediaReadLink() {
        return getMediaLink().getReadLink();
    }

    /**
     * Returns the MIME type of the linked media entity.
     * @return the MIME type of the linked media entity
     */
    public String getMediaType() {
        return getMediaLink().getMediaType();
    }

    String getMy_canon() {
        return my_canon_;
    }

    long getMy_key() {
        return my_key_;
    }

    StreamLink getMy_media() {
        return my_media_;
    }

    EntitySet getMy_set() {
        return my_set_;
    }

    EntityType getMy_type() {
        // All access to the entity type goes through this check, which flags an entity built
        // without a type.
        return (EntityType)CheckProperty.isDefined(this, "EntityValue.my_type", my_type_);
    }

    /**
     * Returns the old entity.
     * @return the old entity
     */
    public EntityValue getOldEntity() {
        return oldEntity_;
    }

    /**
     * Returns the link for reading the entity.
     * @return the link for reading the entity
     */
    public String getReadLink() {
        return readLink_;
    }

    /**
     * Returns the entity set the entity belongs to.
     * @return the entity set the entity belongs to
     */
    public EntitySet getRequiredEntitySet() {
        EntitySet es = getEntitySet();
        if (es == null) {
            // Unlike getEntitySet, a missing set is treated as an error here.
            throw DataServiceException.withMessage("Missing required entity set for entity of type '" + getEntityType().getQualifiedName() + "'");
        }
        return es;
    }

    /**
     * Returns the system flags for the entity object.
     * @return the system flags for the entity object
     */
    public int getSystemFlags() {
        return systemFlags_;
    }

    /**
     * Returns a hash code for identifying the entity object locally.
     * <p>
     * The hash code is computed as a hash of key values as a string.
     * </p>
     * @return a hash code for identifying the entity object locally
     */
    public long getSystemKey() {
        long sk = getMy_key();
        // The key is computed once and cached. Later changes to key properties do not refresh it.
        // Calling setSystemKey(0) makes the next call compute it again.
        if (sk == 0) {
            EntityType et = getMy_type();
            CharBuffer sb = new CharBuffer();
            PropertyInfoList pi_list = et.getKeyProperties();
            int pi_count = pi_list.length();
            for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
                PropertyInfo pi = pi_list.get(pi_index);
                DataValue dv = getValue(pi);
                if (dv != null) {
                    // Null key values are skipped. The rest are joined with no separator, so keys
                    // ("ab", "c") and ("a", "bc") produce the same string and the same hash.
                    sb.append(dv.toString());
                }
            }
            String hs = sb.toString();
            int hc = StringFunction.hashCode(hs);
            // The absolute value of Integer.MIN_VALUE overflows and stays negative. The inner
            // check then clamps it to 0, so the hash passed on is never negative.
            if (hc < 0) {
                hc = IntMath.abs(hc);
                if (hc < 0) {
                    hc = 0;
                }
            }
            sk = SystemKey.build(hc, (short) 1);
            setMy_key(sk);
        }
        return sk;
    }

    /**
     * Returns true if a complete primary key is defined for the entity.
     * @return true if a complete primary key is defined for the entity
     */
    public boolean hasKey() {
        PropertyInfoList pi_list = getEntityType().getKeyProperties();
        // A type without key properties is an error here, not an incomplete key.
        if (pi_list.length() == 0) {
            throw UndefinedException.withMessage("Entity type '" + getEntityType().getQualifiedName() + "' has no key properties!");
        }
        int pi_count = pi_list.length();
        for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
            PropertyInfo pi = pi_list.get(pi_index);
            if (!hasValue(pi)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ensures that the entity belongs to the specified set if the specified set is not null.
     *
     * @param set the entity set that the entity should belong to, or null
     * @return this entity
     */
    public EntityValue inOptionalSet(EntitySet set) {
        EntityValue value = this;
        if (set != null) {
            value = inSet(set);
        } else {
            // Clearing the set does not touch the entity sets already held by the media or stream
            // links.
            setMy_set(null);
        }
        return value;
    }

    /**
     * Ensures that the entity belongs to the specified set.
     *
     * @param set the entity set that the entity should belong to
     * @return this entity
     */
    public EntityValue inSet(EntitySet set) {
        setMy_set(set);

        EntityType entityType = getEntityType();
        // Only media types get their media link updated. For those types the call creates the link
        // if it was missing.
        if (entityType.isMedia()) {
            getMediaLink().setEntitySet(set);
        }

        // Every stream property's link is pointed at the same set as the entity.
        PropertyInfoList pi_list = getEntityType().getStreamProperties();
        int pi_count = pi_list.length();
        for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
            PropertyInfo pi = pi_list.get(pi_index);
            getStreamLink(pi).setEntitySet(set);
        }

        return this;
    }

    /**
     * Returns true if the entity object was created.
     * @return true if the entity object was created
     */
    public boolean isCreated() {
        // Bit 2 holds the created flag.
        return (getSystemFlags() & 2) != 0;
    }

    /**
     * Returns true if the entity has been marked for deferred update.
     * @return true if the entity has been marked for deferred update
     */
    public boolean isDeferred() {
        // Bit 0x20 holds the deferred flag.
        return (getSystemFlags() & 0x20) != 0;
    }

    /**
     * Returns true if the entity object was deleted.
     * @return true if the entity object was deleted
     */
    public boolean isDeleted() {
        // Bit 8 holds the deleted flag.
        return (getSystemFlags() & 8) != 0;
    }

    /**
     * Returns true if the entity object was newly created since the last save operation.
     * @return true if the entity object was newly created since the last save operation
     */
    public boolean isNew() {
        // Bit 1 holds the new flag, which is set on construction.
        return (getSystemFlags() & 1) != 0;
    }

    /**
     * Returns true if the specified property is newly changed compared to old entity or if the property is new compared to old entity.
     *
     * @param pi the invocation property info
     * @return true if the specified property is newly changed compared to old entity or if the property is new compared to old entity
     */
    @Override
    public boolean isNewOrChanged(PropertyInfo pi) {
        // With no old entity to compare against, every property counts as new or changed.
        boolean changed = true;
        EntityValue old = getOldEntity();
        if (old != null) {
            DataValue x = old.getValueIfAvailable(pi);
            DataValue y = getValueIfAvailable(pi);
            if (DataEquality.singleton.equal(x, y)) {
                changed = false;
            }
        }
        return changed;
    }

    /**
     * Returns true the entity object is pending allocation.
     * @return true if the entity object is pending allocation
     */
    public boolean isPending() {
        // Bit 0x10 holds the pending flag.
        return (getSystemFlags() & 0x10) != 0;
    }

    /**
     * Returns true if the entity object has been updated.
     * @return true if the entity object has been updated
     */
    public boolean isUpdated() {
        // Bit 4 holds the updated flag.
        return (getSystemFlags() & 4) != 0;
    }

    /**
     * Creates an entity value of the specified type.
     * @param type the entity type for the new entity value instance
     */
    public static EntityValue ofType(EntityType type) {
        final ObjectFactory factory = type.getObjectFactory();
        final EntityValue value;

        if (factory != null) {
            final Object created = factory.create();

            // instanceof also rejects a null from the factory, so a null result ends in
            // CastException rather than a null return.
            if (!(created instanceof EntityValue)) {
                throw CastException.withMessage("Object factory for entity type '" + type.getName() + "' returned non-entity value of type: " + ClassName.of(created) + ".");
            } else {
                value = (EntityValue) created;
            }
        } else {
            value = new EntityValue(type);
        }

        return value;
    }

    @Override
    void prepareToSet() {
        // Copy entity values if necessary
        if (getCopyOnWrite() && getOldEntity() == null) {
            rememberOld();
        }
    }

    /**
     * Copies the current entity value into the old entity.
     */
    public void rememberOld() {
        // Any previous old entity is replaced. Clearing copyOnWrite stops prepareToSet from taking
        // another snapshot.
        setOldEntity(copyEntity());
        setCopyOnWrite(false);
    }

    /**
     * Specifies if the entity should be cloned prior to changing it.
     * @param value true if the entity should be cloned when it is changed, false otherwise
     */
    public void setCopyOnWrite(boolean value) {
        copyOnWrite_ = value;
    }

    /**
     * Specifies if the entity should be created if it does not exist for a non-collection navigation property.
     * @param value true if the entity should be created if it does not exist for a non-collection navigation property
     */
    public void setCreateIfNonExistent(boolean value) {
        if (value) {
            // Each flag setter changes only its own bit and leaves the others in systemFlags_
            // intact.
            setSystemFlags(getSystemFlags() | 0x100);
        } else {
            setSystemFlags(getSystemFlags() & ~0x100);
        }
    }

    /**
     * Sets the created flag for the entity object.
     * @param value true if the created flag for the entity object should be set, false otherwise
     */
    public void setCreated(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 2);
        } else {
            setSystemFlags(getSystemFlags() & ~2);
        }
    }

    /**
     * Sets the deferred flag for the entity.
     * @param value true if the deferred flag for the entity should be set, false otherwise
     */
    public void setDeferred(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 0x20);
        } else {
            setSystemFlags(getSystemFlags() & ~0x20);
        }
    }

    /**
     * Sets the deleted flag for the entity object.
     * @param value true if the deleted flag for the entity object should be set, false otherwise
     */
    public void setDeleted(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 8);
        } else {
            setSystemFlags(getSystemFlags() & ~8);
        }
    }

    /**
     * Sets the delta time marker for a group of entities returned from initial query or last delta query.
     * @param value the delta time marker for a group of entities returned from initial query or last delta query
     */
    public void setDeltaTime(GlobalDateTime value) {
        deltaTime_ = value;
    }

    /**
     * Sets the link for editing the entity.
     * @param value the link for editing the entity
     */
    public void setEditLink(String value) {
        editLink_ = value;
    }

    /**
     * Sets the entity id of this entity.
     * @param value the entity id of this entity
     */
    public void setEntityId(String value) {
        entityId_ = value;
    }

    /**
     * Sets the entity set the entity belongs to.
     * @param value the entity set the entity belongs to
     */
    public void setEntitySet(EntitySet value) {
        setMy_set(value);
    }

    /**
     * Sets the entity tag of the entity.
     * @param value the entity tag of the entity
     */
    public void setEntityTag(String value) {
        entityTag_ = value;
    }

    void setInDownload(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 0x400);
        } else {
            setSystemFlags(getSystemFlags() & ~0x400);
        }
    }

    void setInSyncTran(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 0x800);
        } else {
            setSystemFlags(getSystemFlags() & ~0x800);
        }
    }

    /**
     * Sets the edit link of a linked media entity.
     * @param value the edit link of a linked media entity
     */
    public void setMediaEditLink(String value) {
        getMediaLink().setEditLink(value);
    }

    /**
     * Sets the ETag of the linked media entity.
     * @param value the ETag of the linked media entity
     */
    public void setMediaEntityTag(String value) {
        getMediaLink().setEntityTag(value);
    }

    /**
     * Sets the read link of the linked media entity.
     * @param value the read link of the linked media entity
     */
    public void setMediaReadLink(String value) {
        getMediaLink().setReadLink(value);
    }

    /**
     * Sets the MIME type of the linked media entity.
     * @param value the MIME type of the linked media entity
     */
    public void setMediaType(String value) {
        getMediaLink().setMediaType(value);
    }

    void setMy_canon(String value) {
        my_canon_ = value;
    }

    void setMy_key(long value) {
        my_key_ = value;
    }

    void setMy_media(StreamLink value) {
        my_media_ = value;
    }

    void setMy_set(EntitySet value) {
        my_set_ = value;
    }

    void setMy_type(EntityType value) {
        my_type_ = value;
    }

    /**
     * Sets the new flag for this entity object.
     * @param value true if the new flag for this entity object should be set, false otherwise
     */
    public void setNew(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 1);
        } else {
            setSystemFlags(getSystemFlags() & ~1);
        }
    }

    /**
     * Sets the old entity value.
     * @param value the old entity value
     */
    public void setOldEntity(EntityValue value) {
        oldEntity_ = value;
    }

    /**
     * Sets the pending flag for this entity object.
     * @param value true if the pending flag for this entity object should be set, false otherwise
     */
    public void setPending(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 0x10);
        } else {
            setSystemFlags(getSystemFlags() & ~0x10);
        }
    }

    /**
     * Sets the link for reading this entity.
     * @param value the link for reading this entity
     */
    public void setReadLink(String value) {
        readLink_ = value;
    }

    /**
     * Sets the system flags for this entity object.
     * @param value the system flags for this entity object
     */
    public void setSystemFlags(int value) {
        // This replaces every bit at once. The bits in use are 1 new, 2 created, 4 updated, 8
        // deleted, 0x10 pending, 0x20 deferred, 0x100 create-if-non-existent, 0x400 in download
        // and 0x800 in sync transaction.
        systemFlags_ = value;
    }

    /**
     * Sets a hash code for identifying the entity object locally.
     * <p>
     * The hash code can be used instead of the primary key for local object identification.
     * </p>
     */
    public void setSystemKey(long value) {
        // The value is used as given. Passing 0 lets getSystemKey recompute it from the key
        // values.
        setMy_key(value);
    }

    /**
     * Sets the updated flag for this entity object.
     * @param value true if the updated flag for this entity object should be set, false otherwise
     */
    public void setUpdated(boolean value) {
        if (value) {
            setSystemFlags(getSystemFlags() | 4);
        } else {
            setSystemFlags(getSystemFlags() & ~4);
        }
    }

    /**
     * Return a string representation this entity.
     * @return a string representation this entity
     */
    @Override
    public String toString() {
        // The entity is rendered as JSON using the conversion-to-string data context.
        return JsonValue.fromEntity(this, DataContext.forConversionToString()).toString();
    }

    /**
     * Assigns key property values.
     * <p>
     * This method can be used instead of set key property calls.</p>
     * <p>
     * The return value can normally be ignored as the key property values
     * are set on this instance.
     * </p>
     * @param key key property value list
     * @return this instance set to the key value
     */
    public EntityValue withKey(DataValue key) {
        EntityValue value = this;
        if (key instanceof DataValueList) {
            DataValueList keyList = (DataValueList)key;
            int i = 0;
            PropertyInfoList keyProperties = getEntityType().getKeyProperties();
            int expectedCount = keyProperties.length();
            int foundCount = keyList.length();
            // The count is checked before any value is assigned, so a mismatch throws and leaves
            // the entity unchanged.
            if (expectedCount != foundCount) {
                throw UsageException.withMessage("Incorrect number of key properties for entity of type " + this.getMy_type().getName() + (this.getMy_set() != null ? " in set " + this.getMy_set().getName() : "") + ": expected " + IntFunction.toString(expectedCount) + ", found " + IntFunction.toString(foundCount) + ".");
            }

            int pi_count = keyProperties.length();
            for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
                PropertyInfo pi = keyProperties.get(pi_index);
                // List items are assigned in key-property order. Item i goes to the i-th key
                // property.
                setValue(pi, keyList.get(i++));
            }
        } else {
            // A non-list key is wrapped as a one-item list. For a type with two key properties it
            // therefore fails the count check with "expected 2, found 1".
            value = withKey(new DataValueList().add(key));
        }
        return value;
    }

    /**
     * Assigns key property values if the specified key is not null.
     *
     * <p>
     * This method can be used instead of set key property calls.
     * </p>
     *
     * <p>
     * The return value can normally be ignored as the key property values
     * are set on this instance.
     * </p>
     *
     * @param key key property value list
     * @return this instance, set to the key value if the specified key is not null
     */
    public EntityValue withOptionalKey(DataValue key) {
        // A null key leaves the entity unchanged, and no exception is thrown.
        return key != null ? this.withKey(key) : this;
    }

    /**
     * Assigns key property values if the specified key is not null and throws an exception otherwise.
     *
     * @param key - the entity key property values
     * @return this instance set to the key value
     */
    public EntityValue withRequiredKey(DataValue key) {
        if (key == null) {
            throw UndefinedException.withMessage("Missing required primary key for entity of type " + this.getMy_type().getName() + (this.getMy_set() != null ? " in set " + this.getMy_set().getName() : ""));
        }
        return this.withKey(key);
    }

    private static StreamLink newStreamLink(StructureType owningType) {
        StreamLink x = new StreamLink();
        x.setOwningType(owningType);
        return x;
    }

}
