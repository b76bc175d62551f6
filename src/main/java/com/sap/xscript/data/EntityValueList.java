package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * List of entity values.
 */
public class EntityValueList extends EntityListBase implements Iterable<EntityValue> {

// Singletons

    /**
     * The shared default type is a list of the undefined entity type. withItemType and withType
     * replace it per instance. The static empty list is shared by all callers.
     */
    private static final DataType TYPE = DataType.listOf(EntityType.undefined);

    public static final EntityValueList empty = new EntityValueList(Integer.MIN_VALUE);

// Fields

    private DataType my_type = TYPE;

// Constructors

    /**
     * Creates a new list of entity values with a specified maximum capacity.
     * @param capacity the maximum capacity for the list
     */
    public EntityValueList(int capacity) {
        super(capacity);
    }

    /**
     * Creates a new list with a default capacity.
     */
    public EntityValueList() {
        this(4);
    }

// Public methods

    /**
     * Appends a non-null entity value to the end of this list.
     *
     * @param item an entity value to be appended
     * @return this list
     */
    public EntityValueList add(EntityValue item) {
        getUntypedList().add(item);
        return this;
    }

    /**
     * Appends all items from the specified list to the end of this list.
     *
     * @param list the list to append items from
     * @return this list
     */
    public EntityValueList addAll(EntityValueList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Appends a nullable entity value to the end of this list.
     *
     * @param item the nullable entity value to be appended
     * @return this list
     */
    public EntityValueList addNullable(EntityValue item) {
        getUntypedList().add(item);
        return this;
    }

    /**
     * Returns a new list containing all items from this list.
     *
     * @return a new list containing all items from this list
     */
    public EntityValueList copy() {
        // The list itself is new, but the entities in it are the same objects, not copies.
        return slice(0);
    }

    /**
     * Returns true if both entity value lists contain equal items.
     * @param a first list
     * @param b second list
     * @return true if both entity value lists contain equal items, false otherwise
     */
    public static boolean equal(EntityValueList a, EntityValueList b) {
        boolean result = false;
        if (a != null && b != null) {
            // Lists of different length are never equal. Items are compared in order.
            int n = a.length();
            if (n == b.length()) {
                int i = 0;
                while (true) {
                    if (i < n) {
                        EntityValue x = a.getNullable(i);
                        EntityValue y = b.getNullable(i);
                        boolean equal;
                        if (x != null && y != null) {
                            // Items are compared by their structural values, not by identity.
                            equal = EntityValue.equal(x, y);
                        } else {
                            // A null item equals only another null item.
                            equal = (x == null) == (y == null);
                        }
                        if (!equal) {
                            break;
                        }
                        i++;
                    } else {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            // Two null lists are equal; a null and a non-null list are not.
            result = (a == null) == (b == null);
        }
        return result;
    }

    /**
     * Returns the first item of the list.
     * @return the first item of the list
     */
    public EntityValue first() {
        return Any_as_xscript_data_EntityValue.cast(getUntypedList().first());
    }

    /**
     * Gets the first item of the list, or null if the list is empty.
     * @return the first item of the list, or null if the list is empty
     */
    public EntityValue firstOrNull() {
        // The empty check keeps first() from being called on an empty list.
        return isEmpty() ? null : first();
    }

    /**
     * Returns the specified item of the list.
     *
     * @param index the index of the item ranging from zero to the list length - 1.
     * @return the item at the specified index
     */
    public EntityValue get(int index) {
        return Any_as_xscript_data_EntityValue.cast(getUntypedList().get(index));
    }

    @Override
    public DataType getDataType() {
        return my_type;
    }

    /**
     * Returns the specified item of the list, which may be null.
     *
     * @param index the index of the item ranging from zero to the list length - 1.
     * @return the item at the specified index, or null
     */
    public EntityValue getNullable(int index) {
        return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().get(index));
    }

    /**
     * Returns true if the list contains the specified item.
     * @param item an entity item
     * @return true if the list contains the specified item, false otherwise
     */
    public boolean includes(EntityValue item) {
        return indexOf(item) != -1;
    }

    /**
     * Returns the index at which the specified item is first found in the list.
     * @param item an entity item
     * @return the index at which the specified item is first found in the list, or -1 if the item is not found
     */
    public int indexOf(EntityValue item) {
        return indexOf(item, 0);
    }

    /**
     * Returns the index at which the specified item is first found in the list.
     * @param item an entity item
     * @param start an index to start searching from
     * @return the index at which the specified item is first found in the list, or -1 if the item is not found
     */
    public int indexOf(EntityValue item, int start) {
        return getUntypedList().indexOf(item, start);
    }

    /**
     * Inserts an item at the specified index.
     * @param index an index ranging from zero to the list length .
     * @param item an item to insert
     */
    public void insert(int index, EntityValue item) {
        getUntypedList().insert(index, item);
    }

    /**
     * Inserts all items from a list at the specified index.
     * @param i the index where the first item from the specified list is to be inserted
     * @param list the list of which all items should be inserted
     */
    public void insertAll(int i, EntityValueList list) {
        getUntypedList().insertAll(i, list.getUntypedList());
    }

    @Override
    public Iterator<EntityValue> iterator() {
        return toGeneric().iterator();
    }

    /**
     * Returns the last item of the list.
     * @return the last item of the list
     */
    public EntityValue last() {
        return Any_as_xscript_data_EntityValue.cast(getUntypedList().last());
    }

    /**
     * Returns the index at which the specified item is last found in the list.
     * @param item an entity item
     * @return the index at which the specified item is last found in the list, or -1 if the item is not found
     */
    public int lastIndexOf(EntityValue item) {
        // Integer.MAX_VALUE as the start makes the search begin at the end of the list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /**
     * Returns the index at which the specified item is last found in the list.
     * @param item an entity item
     * @param start an index to start searching from
     * @return the index at which the specified item is last found in the list, or -1 if the item is not found
     */
    public int lastIndexOf(EntityValue item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    /**
     * Returns the last item, or null if the list is empty.
     * @return the last item, or null if the list is empty
     */
    public EntityValue lastOrNull() {
        return isEmpty() ? null : last();
    }

    /**
     * Returns the last item and truncates the list.
     * @return the last item of the list
     */
    public EntityValue pop() {
        return Any_as_xscript_data_EntityValue.cast(getUntypedList().pop());
    }

    /**
     * Appends the specified entity value to the end of the list.
     * @param item the entity value to append
     * @return the new length of the list
     */
    public int push(EntityValue item) {
        return getUntypedList().push(item);
    }

    /**
     * Reverses the order of the items in this list.
     * @return this list
     */
    public EntityValueList reverse() {
        getUntypedList().reverse();
        return this;
    }

    /**
     * Sets the order-th item of the list to the specified entity value.
     * @param order the order between zero and the list length.
     * @param item the entity value to set the order-th item to
     */
    public void set(int order, EntityValue item) {
        getUntypedList().set(order, item);
    }

    /**
     * Sets the order-th item of the list to the specified entity value.
     * @param order the order between zero and the list length.
     * @param item the entity value to set the order-th item to
     */
    public void setNullable(int order, EntityValue item) {
        getUntypedList().set(order, item);
    }

    /**
     * Creates an entity values list from an existing generic list.
     * @param list a generic list containing EntityValue objects
     * @return an entity values list containing the items of the specified generic list
     */
    public static EntityValueList share(List<EntityValue> list) {
        // The Java list is first wrapped as a GenericList and converted, then shared like any
        // other list.
        return share(new GenericList(list).toAnyList());
    }

    /**
     * Creates an entity values list from an existing entity list.
     * @param list the source list
     * @return an entity values list from the source list
     */
    public static EntityValueList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        // The capacity is the source length, an upper bound because non-entity items are dropped
        // below.
        EntityValueList result = new EntityValueList(n);

        boolean replace = false;
        for (int i = 0; i < n; ++i) {
            Object item = items.get(i);
            // Items that are not EntityValue, null included, are left out of the result. replace
            // records that the result no longer matches the source item for item.
            if (item instanceof EntityValue) {
                EntityValue entity = (EntityValue)item;
                result.add(entity);
            } else {
                replace = true;
            }
        }

        // replace is passed to shareWith, so dropped items affect how the two lists are linked.
        result.shareWith(list, replace);

        // Paging and delta metadata (deferred, changed links, delta, next and read links, total
        // count) are carried over only from entity lists.
        if (list instanceof EntityListBase) {
            EntityListBase entityList = (EntityListBase)list;
            result.setDeferred(entityList.isDeferred());
            result.setChangedLinks(entityList.getChangedLinks());
            result.setDeltaLink(entityList.getDeltaLink());
            result.setNextLink(entityList.getNextLink());
            result.setReadLink(entityList.getReadLink());
            result.setTotalCount(entityList.getTotalCount());
        }

        return result;

    }

    /**
     * Creates an entity values list with allowed null items from an existing list of values that can contain even null items.
     * @param list a generic list that can contain a null as well as EntityValue objects
     * @return an entity values list with allowed null items from an existing list of values that can contain even null items
     */
    public static EntityValueList shareNullable(List<EntityValue> list) {
        return shareNullable(new GenericList(list).toAnyList());
    }

    /**
     * Creates an entity values list with allowed null items from an existing list of values that can contain even null items.
     * @param list a generic list that can contain a null as well as EntityValue objects
     * @return an entity values list with allowed null items from an existing list of values that can contain even null items
     */
    public static EntityValueList shareNullable(ListBase list) {
        // Unlike share, null items are kept here.
        return Share_withNullable_EntityValueList.call(list);
    }

    /**
     * Removes the first item of the list and shifts all other items one step.
     * @return the first item of the list
     */
    public EntityValue shift() {
        return Any_as_xscript_data_EntityValue.cast(getUntypedList().shift());
    }

    /**
     * Returns the only item of the list if the list contains exactly one item.
     * @return the only item of the list
     */
    public EntityValue single() {
        return Any_as_xscript_data_EntityValue.cast(getUntypedList().single());
    }

    /**
     * Returns the only item of the list if the list contains exactly one item, or null otherwise.
     * @return the only item of the list if the list contains exactly one item, or null otherwise
     */
    public EntityValue singleOrNull() {
        // single() is reached only when the length is exactly 1, so empty or longer lists give
        // null instead of an error.
        return length() != 1 ? null : single();
    }

    /**
     * Returns a new list containing remaining items of this list.
     *
     * @param start the start index of the first item to include
     * @return a new list containing remaining items of this list
     */
    public EntityValueList slice(int start) {
        // Integer.MAX_VALUE stands for "to the end"; endRange bounds it.
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * Returns a new list contains the items between the specified start and end index.
     *
     * @param start the start index of the first item to include
     * @param end the end index of the range to include
     * @return a new list contains the items between the specified start and end index
     */
    public EntityValueList slice(int start, int end) {
        UntypedList list = getUntypedList();
        // Both bounds are normalized before use, so end - start is a valid count. For example,
        // with 5 items, slice(1) copies items 1 to 4 into a list of capacity 4.
        start = list.startRange(start);
        end = list.endRange(end);

        EntityValueList result = new EntityValueList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    /**
     * Sorts items of the list.
     * @return this list
     */
    public EntityValueList sort() {
        // Items are ordered by whatever comparison UntypedList.sort applies to entity values.
        getUntypedList().sort();
        return this;
    }

    /**
     * Creates a generic list containing all items of the entity value list.
     * @return a generic list containing all items of the entity value list.
     */
    public List<EntityValue> toGeneric() {
        return new GenericList<EntityValue>(this);
    }

    /**
     * Inserts a new first item to list and shifts all existing items by one position.
     * @param item the item to insert
     * @return the new length of the list after the insert
     */
    public int unshift(EntityValue item) {
        return getUntypedList().unshift(item);
    }

    /**
     * Assigns the specified type to item values in this list.
     *
     * @param type the type of the items
     * @return this list
     */
    public EntityValueList withItemType(DataType type) {
        // The given type is the item type and is wrapped in a list type. withType takes the list
        // type itself.
        my_type = DataType.listOf(type);
        return this;
    }

    /**
     * Return a list of entity values allowing list items in general and also nulls as valid items.
     * @return a list of entity values allowing nulls.
     */
    public EntityValueListWithNulls withNulls() {
        // The returned list shares its items with this one rather than copying them.
        return EntityValueListWithNulls.share(this);
    }

    /**
     * Assigns the specified data type to this list.
     *
     * @param type the data type of the list
     * @return this list
     */
    public EntityValueList withType(DataType type) {
        my_type = type;
        return this;
    }

}
