/*
 * Typed list of JsonElementFrame values on top of ListBase, whose UntypedList holds the items.
 * Methods forward to that list and cast results back to JsonElementFrame. push, pop and last let
 * it serve as a stack, while iterator and toGeneric expose it as a java.util List. share builds a
 * stack from another list and links the two through shareWith.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("all")
class JsonElementStack extends ListBase implements Iterable<JsonElementFrame> {
    /**
     * A shared instance built with the same Integer.MIN_VALUE capacity that JsonArray uses for its
     * empty instance.
     */
    public static final JsonElementStack empty = new JsonElementStack(Integer.MIN_VALUE);

    public JsonElementStack() {
        this(4);
    }

    public JsonElementStack(final int capacity) {
        super(capacity);
    }

    public JsonElementStack add(final JsonElementFrame item) {
        getUntypedList().add(item);
        return this;
    }

    public JsonElementStack addAll(final JsonElementStack list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public JsonElementStack copy() {
        return slice(0);
    }

    public JsonElementFrame first() {
        return Any_as_xscript_json_JsonElementFrame.cast(getUntypedList().first());
    }

    public JsonElementFrame get(final int index) {
        return Any_as_xscript_json_JsonElementFrame.cast(getUntypedList().get(index));
    }

    public boolean includes(final JsonElementFrame item) {
        // indexOf returns -1 when the frame is absent, so this is true only for a match found from
        // index 0 onward.
        return indexOf(item) != - 1;
    }

    public int indexOf(final JsonElementFrame item) {
        return indexOf(item, 0);
    }

    public int indexOf(final JsonElementFrame item, final int start) {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(final int index, final JsonElementFrame item) {
        getUntypedList().insert(index, item);
    }

    public void insertAll(final int index, final JsonElementStack list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public Iterator<JsonElementFrame> iterator() {
        return toGeneric().iterator();
    }

    public JsonElementFrame last() {
        return Any_as_xscript_json_JsonElementFrame.cast(getUntypedList().last());
    }

    public int lastIndexOf(final JsonElementFrame item) {
        // Passing Integer.MAX_VALUE as the start leaves the underlying lastIndexOf to bound the
        // search to the list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(final JsonElementFrame item, final int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    public JsonElementFrame pop() {
        return Any_as_xscript_json_JsonElementFrame.cast(getUntypedList().pop());
    }

    public int push(final JsonElementFrame item) {
        return getUntypedList().push(item);
    }

    public JsonElementStack reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(final int index, final JsonElementFrame item) {
        getUntypedList().set(index, item);
    }

    /**
     * Wraps the Java list in a GenericList and converts it with toAnyList, so the ListBase
     * overload does all the work.
     */
    public static JsonElementStack share(final List<JsonElementFrame> list) {
        return share(new GenericList(list).toAnyList());
    }

    public static JsonElementStack share(final ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        JsonElementStack result = new JsonElementStack(n);
        boolean replace = false;
        // Copies only JsonElementFrame items; any other item is left out and sets replace. For
        // example, [frame, "x", frame] gives a two-frame stack with replace true, which shareWith
        // then receives along with the source list.
        for (int i = 0;(i < n);i ++) {
            Object item = items.get(i);
            if (item instanceof JsonElementFrame) {
                JsonElementFrame frame = (JsonElementFrame) item;
                result.add(frame);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }

    public JsonElementFrame shift() {
        return Any_as_xscript_json_JsonElementFrame.cast(getUntypedList().shift());
    }

    public JsonElementStack slice(final int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public JsonElementStack slice(final int fromIndex, final int toIndex) {
        UntypedList list = getUntypedList();
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        // After startRange and endRange normalize the bounds, the result is sized to exactly end -
        // start, as in JsonArray.slice.
        JsonElementStack result = new JsonElementStack(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public JsonElementStack sort() {
        getUntypedList().sort();
        return this;
    }

    /**
     * iterator goes through this wrapper, so iteration sees the frames through a GenericList built
     * over this stack.
     */
    public List<JsonElementFrame> toGeneric() {
        return new GenericList<>(this);
    }

    public int unshift(final JsonElementFrame item) {
        return getUntypedList().unshift(item);
    }
}
