package com.sap.xscript.json;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.EmptyMap;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.core.UntypedMap;
import com.sap.xscript.data.StringList;
import com.sap.xscript.data.StringValue;

/**
 * A <b>JSON Object</b> represents a mapping from strings to JSON elements.
 * 
 * <p>
 * A JsonObject in LibXscript can have a number of properties or fields.
 * The fields are identified by their string keys.
 * </p>
 */
public class JsonObject extends JsonElement  {

    /**
     * Default capacity of 16 fields.
     */
    public JsonObject()  {
        this(16);
    }

    /**
     * A capacity of Integer.MIN_VALUE makes an object backed by an empty map.
     */
    public JsonObject(int capacity)  {
        super();
        // Integer.MIN_VALUE is a sentinel, not a size. It selects a shared empty map and is used
        // by the empty constant below. Any other value is handed to UntypedMap.
        setMy_map( ( capacity == Integer.MIN_VALUE ) ? Any_as_xscript_core_UntypedMap.cast( new EmptyMap() ) : new UntypedMap( capacity ) );
    }

    /**
     * Delete all the fields from the object.
     */
    public void clear()  {
        this.getMy_map().clear();
    }

    /**
     * Remove a single property field from the object.
     * @param key The key of the field to be removed.
     * @return true if the field was removed, false otherwise (ie. key not found).
     */
    public boolean delete(String key)  {
        // Every accessor wraps keys with StringValue.of, so lookups, deletes and sets agree on key
        // form.
        return getUntypedMap().delete(StringValue.of(key));
    }

    /**
     * Return a list of all the fields of this object.
     * @return An unsorted list of {@link JsonObject_Entry  entries}, possibly empty.
     */
    public JsonObject_EntryList entries()  {
        // entries() yields a flat list alternating key and value. For 3 fields, n is 6 and entries
        // are read at 0, 2 and 4.
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        JsonObject_EntryList list = new JsonObject_EntryList(n / 2);
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            JsonObject_Entry entry = JsonObject.entryOf(Any_asNullable_xscript_json_JsonElement.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    /**
     * Find the value associated with a key inside of this JSON object.
     * @param key The key of the property being sought.
     * @return The JSON element for the key, or null otherwise.
     */
    public JsonElement get(String key)  {
        JsonElement result;
        Object value = this.getUntypedMap().get(StringValue.of(key));
        // A missing key and a stored JSON null both give null here.
        result = (value != null) ?  Any_asNullable_xscript_json_JsonElement.cast(value) : null;
        return result;
    }

    /**
     * Find the required value associated with a key inside of this JSON object, and return it as a JSON array.
     * @param name The key of the array being sought.
     * @return The JSON array for the key.
     */
    public JsonArray getArray(String name)  {
        // Goes through getRequired, unlike getNullableArray, which goes through get.
        return Any_as_xscript_json_JsonArray.cast(this.getRequired(name));
    }

    private UntypedMap getMy_map()  {
        return (UntypedMap) CheckProperty.isDefined(this, "JsonObject.my_map", this.my_map_);
    }

    /**
     * Reads a value for a key and checks if the value is a nullable JSON array, then returns the array,
     * or null if there's no value.
     * @param name The key of the nullable array.
     * @return The nullable JSON array value, or null if there is none.
     */
    public JsonArray getNullableArray(String name)  {
        return Any_asNullable_xscript_json_JsonArray.cast(this.get(name));
    }

    /**
     * Reads a value for a key and checks if the value is a nullable JSON object, then returns the object,
     * or null if there's no value.
     * @param name The key of the nullable object.
     * @return The nullable JSON object value, or null if there is none.
     */
    public JsonObject getNullableObject(String name)  {
        return Any_asNullable_xscript_json_JsonObject.cast(this.get(name));
    }

    /**
     * Reads a value for a key and checks if the value is a nullable string, then returns the string,
     * or null if there's no value.
     * @param name The key of the nullable string.
     * @return The nullable string value, or null if there is none.
     */
    public String getNullableString(String name)  {
        return JsonValue.getNullableString(this.get(name));
    }

    /**
     * Find the required value associated with a key inside of this JSON object, and return it as a JSON object.
     * @param name The key of the object being sought.
     * @return The JSON object for the key.
     */
    public JsonObject getObject(String name)  {
        return Any_as_xscript_json_JsonObject.cast(this.getRequired(name));
    }

    /**
     * Returns the JSON element associated with a key, or throw an exception if not present.
     * @param key The key of the value.
     * @return The JSON element value that corresponds with the key.
     */
    public JsonElement getRequired(String key)  {
        // Missing keys are handled by UntypedMap.getRequired.
        return Any_asNullable_xscript_json_JsonElement.cast(this.getUntypedMap().getRequired(StringValue.of(key)));
    }

    /**
     * Find the required value associated with a key inside of this JSON object, and return it as a string.
     * @param name The key of the string.
     * @return The string for the key.
     */
    public String getString(String name)  {
        return JsonValue.getString(this.getRequired(name));
    }

    /**
     * Return a code value indicating this element's type.
     * @return The code for an object element.
     */
    @Override
    public int getType()  {
        // Element type codes 1 to 3 match JsonToken's value codes. Codes 4 for arrays and 5 for
        // objects do not match the token codes, where 4 and 5 are ':' and ','. JsonOutputStream
        // switches on these element codes.
        return TYPE_OBJECT;
    }

    /**
     * Get the original untyped map.
     * @return The map whose values are JSON elements.
     */
    public UntypedMap getUntypedMap() {
        // Returns the backing map itself, so changes through it change this object.
        return this.getMy_map();
    }

    /**
     * Predicate to see if this object has a particular field.
     * @param key The key of the associated value.
     * @return true if the field was found, false otherwise.
     */
    public boolean has(String key)  {
        return getUntypedMap().has(StringValue.of(key));
    }

    /**
     * Get all the keys in this object.
     * @return An unordered list of strings.
     */
    public StringList keys()  {
        // Presized to the field count before the keys are copied in.
        StringList result = new StringList(this.size());
        this.getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    /**
     * Set the property represented by the given key to be the given value.
     * @param key The key of the associated value.
     * @param value The value to be used.
     * @return this JsonObject.
     */
    public JsonObject set(String key, JsonElement value)  {
        // value may be null. readElement stores null for a JSON null literal, and writeElement
        // prints it as null.
        this.getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    /**
     * Set the property represented by the given key to be the given array.
     * @param name The key of the associated array.
     * @param value The array to be inserted.
     */
    public void setArray(String name, JsonArray value)  {
        this.set(name, value);
    }

    private void setMy_map(UntypedMap value)  {
        this.my_map_ = value;
    }

    /**
     * Set the property represented by the given key to be the given object.
     * @param name The key of the associated object.
     * @param value The object to be inserted.
     */
    public void setObject(String name, JsonObject value)  {
        this.set(name, value);
    }

    /**
     * Set the property represented by the given key to be the given string.
     * @param name The key of the associated string.
     * @param value The string to be used.
     */
    public void setString(String name, String value)  {
        this.set(name, JsonValue.fromString(value));
    }

    /**
     * @return The number of {@link JsonObject_Entry  entries} in the object. 
     */
    public int size()  {
        return this.getMy_map().size();
    }

    /**
     * @return A serialized JSON object.
     */
    @Override
    public String toString()  {
        // Compact form with keys sorted by writeElement.
        JsonOutputStream output = JsonOutputStream.withBuffer();
        output.writeElement(this);
        return output.toString();
    }

    /**
     * @return The list of values in the object.
     */
    public JsonArray values()  {
        JsonArray result = new JsonArray(this.size());
        this.getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static JsonObject_Entry entryOf(JsonElement value, String key)  {
        JsonObject_Entry entry = new JsonObject_Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }
    private UntypedMap my_map_;

    /**
     * Shared instance backed by the empty map chosen for Integer.MIN_VALUE.
     */
    public static final JsonObject empty = new JsonObject(Integer.MIN_VALUE);

} // end of class JsonObject
