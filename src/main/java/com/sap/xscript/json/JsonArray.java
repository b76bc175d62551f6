/*
 * Holds a JSON array as an ordered list of JsonElement values kept in an UntypedList, and forwards
 * each list operation to that list. Element reads go through generated cast helpers to come back
 * as JsonElement, JsonArray or JsonObject, while getString hands the element to JsonValue. The
 * list sits in one private field that every member reaches through getMy_list, and copy and slice
 * both build their results through the two-argument slice.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.EmptyList;
import com.sap.xscript.core.UntypedList;

@SuppressWarnings("all")
public class JsonArray extends JsonElement {
    /**
     * A single shared instance built with the Integer.MIN_VALUE capacity marker, so it is backed
     * by an EmptyList instead of a growable UntypedList.
     */
    public static final JsonArray empty = new JsonArray(Integer.MIN_VALUE);
    private UntypedList my_list_;

    public JsonArray() {
        this(4);
    }

    public JsonArray(final int capacity) {
        // Integer.MIN_VALUE is reserved to select EmptyList. Any other capacity, such as the
        // default of 4, becomes the initial size of a new UntypedList.
        if (capacity == Integer.MIN_VALUE) {
            setMy_list(new EmptyList());
        } else {
            setMy_list(new UntypedList(capacity));
        }
    }

    /**
     * Returns this so calls can chain; for example, new JsonArray().add(a).add(b) gives a
     * two-element array.
     */
    public JsonArray add(final JsonElement item) {
        getUntypedList().add(item);
        return this;
    }

    public JsonArray addAll(final JsonArray list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public void clear() {
        getMy_list().clear();
    }

    public JsonArray copy() {
        return slice(0);
    }

    public JsonElement first() {
        return Any_asNullable_xscript_json_JsonElement.cast(getUntypedList().first());
    }

    public JsonElement get(final int index) {
        return Any_asNullable_xscript_json_JsonElement.cast(getUntypedList().get(index));
    }

    public JsonArray getArray(final int index) {
        return Any_as_xscript_json_JsonArray.cast(get(index));
    }

    private UntypedList getMy_list() {
        return (UntypedList) CheckProperty.isDefined(this, "JsonArray.my_list", my_list_);
    }

    public JsonObject getObject(final int index) {
        return Any_as_xscript_json_JsonObject.cast(get(index));
    }

    public String getString(final int index) {
        return JsonValue.getString(get(index));
    }

    public int getType() {
        return TYPE_ARRAY;
    }

    public UntypedList getUntypedList() {
        return getMy_list();
    }

    public void insert(final int index, final JsonElement item) {
        getUntypedList().insert(index, item);
    }

    public void insertAll(final int index, final JsonArray list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public boolean isEmpty() {
        return getMy_list().length() == 0;
    }

    public JsonElement last() {
        return Any_asNullable_xscript_json_JsonElement.cast(getUntypedList().last());
    }

    public int length() {
        return getMy_list().length();
    }

    public JsonElement pop() {
        return Any_asNullable_xscript_json_JsonElement.cast(getUntypedList().pop());
    }

    /**
     * Unlike add, push returns the int result of the underlying list's push instead of the array.
     */
    public int push(final JsonElement item) {
        return getUntypedList().push(item);
    }

    public void removeAt(final int index) {
        getMy_list().removeAt(index);
    }

    public void removeRange(final int start, final int end) {
        getMy_list().removeRange(start, end);
    }

    public JsonArray reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(final int index, final JsonElement item) {
        getUntypedList().set(index, item);
    }

    private void setMy_list(final UntypedList value) {
        my_list_ = value;
    }

    public JsonElement shift() {
        return Any_asNullable_xscript_json_JsonElement.cast(getUntypedList().shift());
    }

    public JsonArray slice(final int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * The list's startRange and endRange normalize the bounds before copying, and the new array is
     * sized to exactly end - start. copy calls slice(0), which passes Integer.MAX_VALUE as the end
     * and leaves endRange to bound it to the list.
     */
    public JsonArray slice(final int fromIndex, final int toIndex) {
        UntypedList list = getUntypedList();
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        JsonArray result = new JsonArray(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    /**
     * Serializes by writing this array into a buffered JsonOutputStream and returning that
     * buffer's text.
     */
    public String toString() {
        JsonOutputStream output = JsonOutputStream.withBuffer();
        output.writeElement(this);
        return output.toString();
    }

    public int unshift(final JsonElement item) {
        return getUntypedList().unshift(item);
    }
}
