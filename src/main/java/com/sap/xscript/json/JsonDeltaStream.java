/*
 * Reads an OData delta response from a character stream one item at a time. fromStream consumes
 * the JSON up to the opening bracket of the item array, choosing the wrapper layout from the
 * context's version code, and hands the positioned JsonElementStream to a new instance. Each next
 * call reads one JSON object and turns it, through parseItem, into an EntityValue or a ChangedLink
 * held as the current delta item. close reads the fields that follow the array to pick up the
 * delta, next and read links, then closes the character stream; abort closes it without reading
 * further.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.data.ChangedLink;
import com.sap.xscript.data.CharStream;
import com.sap.xscript.data.DataContext;
import com.sap.xscript.data.DeltaStream;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.EntityValue;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.UrlConventions;

@SuppressWarnings("all")
public class JsonDeltaStream extends DeltaStream {
    private CharStream charStream_;
    private DataContext dataContext_;
    private JsonElementStream jsonStream_;
    /**
     * True until next has read its first item, so no comma is expected before the first element of
     * the array. createStream sets it from its caller, and fromStream passes true.
     */
    private boolean firstItem = false;

    private JsonDeltaStream() {
    }

    public void abort() {
        // Closes only the character stream and clears the current item, so any links after the
        // array stay unread, unlike with close.
        if (! isClosed()) {
            getCharStream().close();
            setDeltaItem(null);
            setClosed(true);
        }
    }

    public void close() {
        if (! isClosed()) {
            // The isClosed check makes a repeated close do nothing, including after abort.
            JsonElementStream json = getJsonStream();
            DataContext context = getDataContext();
            int version = context.getVersionCode();
            json.endArray();
            boolean metaFirst = true;
            // Reads name/value pairs until the enclosing object ends. Link fields are taken by
            // their version-dependent names, and any other value is read and dropped so the stream
            // stays in step.
            while (! json.isEndObject()) {
                if (metaFirst) {
                    metaFirst = false;
                } else {
                    json.expectComma();
                }
                String metaField = json.readString();
                json.expectColon();
                // For version codes of 400 and up the names are the "@odata." annotations; below
                // that, the "__delta" and "__next" names are used. "@odata.readLink" is recognized
                // only at 400 and up.
                if (StringOperator.equal(metaField, version >= 400 ? "@odata.deltaLink" : "__delta")) {
                    String url = json.readString();
                    setDeltaLink(context.makeRelative(url));
                } else if (StringOperator.equal(metaField, version >= 400 ? "@odata.nextLink" : "__next")) {
                    String nextUrl = json.readString();
                    setNextLink(context.makeRelative(nextUrl));
                } else if (version >= 400 && StringOperator.equal(metaField, "@odata.readLink")) {
                    String readUrl = json.readString();
                    setReadLink(context.makeRelative(readUrl));
                } else {
                    Ignore.valueOf_any(json.readElement());
                }
            }
            // The layout for version 300 and below nests the items inside a "d" object, so one
            // extra object end is read before the outer one.
            if (version <= 300) {
                json.endObject();
            }
            json.endObject();
            getCharStream().close();
            setDeltaItem(null);
            setClosed(true);
        }
    }

    public static JsonDeltaStream fromStream(final CharStream stream, final DataContext context) {
        // For example, version 300 expects {"d":{...,"results":[ while version 400 expects
        // {...,"value":[ before the items begin.
        int version = context.getVersionCode();
        JsonElementStream json = JsonElementStream.fromStream(stream);
        Ignore.valueOf_any(json.beginObject());
        if (version <= 300) {
            JsonStringToken dToken = json.expectString();
            if (StringOperator.notEqual(dToken.getValue(), "d")) {
                throw JsonException.withMessage("Expected \"d\" field.");
            }
            json.expectColon();
            Ignore.valueOf_any(json.beginObject());
            // Fields before "results" must start with "__". Their values are read and dropped, and
            // each must be followed by a comma because "results" still comes later. Any other
            // field name throws a JsonException that quotes it.
            while (true) {
                String field = json.expectString().getValue();
                if (StringOperator.equal(field, "results")) {
                    json.expectColon();
                    break;
                } else if (StringFunction.startsWith(field, "__")) {
                    json.expectColon();
                    Ignore.valueOf_any(json.readElement());
                    json.expectComma();
                } else {
                    throw JsonException.withMessage(CharBuffer.append2(CharBuffer.append2("Expected \"results\" field, found: ", ObjectFunction.toString(JsonString.of(field))), "."));
                }
            }
        } else {
            // Fields before "value" must start with "@" and are each followed by a comma. When one
            // is "@context" or "@odata.context", its string value is passed to the context's
            // inferEntitySet.
            while (true) {
                String field = json.expectString().getValue();
                if (StringOperator.equal(field, "value")) {
                    json.expectColon();
                    break;
                } else if (StringFunction.startsWith(field, "@")) {
                    json.expectColon();
                    JsonElement value = json.readElement();
                    json.expectComma();
                    if (StringOperator.equal(field, "@context") || StringOperator.equal(field, "@odata.context")) {
                        String url = JsonValue.getString(value);
                        Ignore.valueOf_boolean(context.inferEntitySet(url));
                    }
                } else {
                    throw JsonException.withMessage(CharBuffer.append2(CharBuffer.append2("Expected \"value\" field, found: ", ObjectFunction.toString(JsonString.of(field))), "."));
                }
            }
        }
        // Leaves the stream just after "[", so next starts on the first item and must not expect a
        // leading comma, which is why firstItem is passed as true.
        Ignore.valueOf_any(json.beginArray());
        return createStream(json, true, context, stream);
    }

    private CharStream getCharStream() {
        return (CharStream) CheckProperty.isDefined(this, "JsonDeltaStream.charStream", charStream_);
    }

    private DataContext getDataContext() {
        return (DataContext) CheckProperty.isDefined(this, "JsonDeltaStream.dataContext", dataContext_);
    }

    private JsonElementStream getJsonStream() {
        return (JsonElementStream) CheckProperty.isDefined(this, "JsonDeltaStream.jsonStream", jsonStream_);
    }

    public boolean next() {
        if (! isClosed()) {
            JsonElementStream json = getJsonStream();
            // At "]" the current item is cleared and false is returned, leaving the trailing link
            // fields for close. A closed stream also returns false.
            if (! json.isEndArray()) {
                if (firstItem) {
                    firstItem = false;
                } else {
                    json.expectComma();
                }
                JsonObject jsonObject = json.readObject();
                Object deltaItem = parseItem(jsonObject, getDataContext());
                setDeltaItem(deltaItem);
                return true;
            } else {
                setDeltaItem(null);
            }
        }
        return false;
    }

    static Object parseItem(final JsonObject item, final DataContext context) {
        EntitySet entitySet = context.topExpected();
        EntityType entityType = entitySet.getEntityType();
        boolean deletedEntity = false;
        EntitySet alternateES = null;
        String contextURL = item.getNullableString("@odata.context");
        if (contextURL != null) {
            // The URL is percent-decoded before its suffix is tested: "/$deletedEntity" marks a
            // deletion, "/$entity" names another entity set, and "/$deletedLink" or "/$link"
            // describe relationship changes. With any other suffix this method returns null.
            String decodedURL = StringFunction.percentDecode(contextURL);
            if (StringFunction.endsWith(decodedURL, "/$deletedEntity")) {
                deletedEntity = true;
            } else if (StringFunction.endsWith(decodedURL, "/$entity")) {
                // Drops the 8 characters of "/$entity" and keeps what follows "#", so
                // "$metadata#Orders/$entity" gives the entity set name "Orders".
                String contextES = StringFunction.substring(decodedURL, 0, (decodedURL.length() - 8));
                int hashPos = StringFunction.indexOf(contextES, "#");
                if (hashPos != - 1) {
                    contextES = StringFunction.substring(contextES, (hashPos + 1));
                }
                alternateES = context.getEntitySet(contextES);
            } else {
                ChangedLink link = null;
                Object result = null;
                String contextSetName = "";
                if (StringFunction.endsWith(decodedURL, "/$deletedLink")) {
                    link = createDeletedLink(true);
                    result = link;
                    // 13 is the length of "/$deletedLink", and the 6 below is that of "/$link".
                    // The same "#" cut then leaves only the source entity set name.
                    contextSetName = StringFunction.substring(decodedURL, 0, (decodedURL.length() - 13));
                } else if (StringFunction.endsWith(decodedURL, "/$link")) {
                    link = new ChangedLink();
                    result = link;
                    contextSetName = StringFunction.substring(decodedURL, 0, (decodedURL.length() - 6));
                }
                if (result != null) {
                    int hashPos = StringFunction.indexOf(contextSetName, "#");
                    if (hashPos != - 1) {
                        contextSetName = StringFunction.substring(contextSetName, (hashPos + 1));
                    }
                    EntitySet sourceES = context.getEntitySet(contextSetName);
                    EntityType sourceET = sourceES.getEntityType();
                    String sourceID = item.getString("source");
                    String propName = item.getString("relationship");
                    String targetID = item.getString("target");
                    // The source set is pushed only while its canonical ID is parsed, then popped
                    // so the expected stack is as before. If the ID does not parse, an empty
                    // entity of the set's type, placed in that set, is used instead.
                    context.pushExpected(sourceES);
                    EntityValue sourceEV = UrlConventions.parseCanonical(sourceID, context);
                    context.popExpected();
                    if (sourceEV == null) {
                        sourceEV = EntityValue.ofType(sourceET).inSet(sourceES);
                    }
                    EntityValue sourceEntityValue = (EntityValue) NullableObject.getValue(sourceEV);
                    sourceEntityValue.setNew(false);
                    PropertyInfo sourcePI = sourceET.getProperty(propName);
                    // A link that is not deleted counts as created when the relationship
                    // property's type is an entity list, and as updated otherwise.
                    if (! link.isDeleted()) {
                        if (sourcePI.getType().isEntityList()) {
                            link.setCreated(true);
                        } else {
                            link.setUpdated(true);
                        }
                    }
                    // The target set is looked up in the source set's path bindings under the
                    // relationship name. With no binding the target ID cannot be parsed, so a
                    // JsonException reports the name and the decoded context URL.
                    EntitySet targetES = sourceES.getPathBindings().get(propName);
                    if (targetES == null) {
                        throw JsonException.withMessage(CharBuffer.append4("Cannot determine target entity set for relationship '", propName, "' with Context URL: ", decodedURL));
                    }
                    EntitySet targetSetValue = (EntitySet) NullableObject.getValue(targetES);
                    EntityType targetET = targetSetValue.getEntityType();
                    context.pushExpected(targetSetValue);
                    EntityValue targetEV = UrlConventions.parseCanonical(targetID, context);
                    context.popExpected();
                    if (targetEV == null) {
                        targetEV = EntityValue.ofType(targetET).inSet(targetSetValue);
                    }
                    EntityValue targetEntityValue = (EntityValue) NullableObject.getValue(targetEV);
                    targetEntityValue.setNew(false);
                    // The "source" and "target" strings are stored as entity IDs exactly as read,
                    // without makeRelative, unlike a deleted entity's "id".
                    sourceEntityValue.setEntityId(sourceID);
                    targetEntityValue.setEntityId(targetID);
                    link.setSource(sourceEntityValue);
                    link.setSourceProperty(sourcePI);
                    link.setTarget(targetEntityValue);
                }
                return result;
            }
        }
        EntityValue entity;
        // For a "/$entity" item, the alternate set is pushed so JsonValue.getEntity reads the item
        // with that set's entity type, and it is popped right after.
        if (alternateES != null) {
            context.pushExpected(alternateES);
            entity = JsonValue.getEntity(item, alternateES.getEntityType(), context);
            context.popExpected();
        } else {
            entity = JsonValue.getEntity(item, entityType, context);
        }
        EntityValue entityValue = (EntityValue) NullableObject.getValue(entity);
        // A deleted entity takes its ID from "id", made relative by the context. A "reason" of
        // "changed" also marks it as updated.
        if (deletedEntity) {
            entityValue.setDeleted(true);
            String id = item.getString("id");
            entityValue.setEntityId(context.makeRelative(id));
            String reason = item.getNullableString("reason");
            if (
            NullableString.hasValue(reason, "changed")
            ) {
                entityValue.setUpdated(true);
            }
        }
        // When the entity has no key but does have both an ID and an entity set, the key is taken
        // by parsing that ID as a canonical URL with the set pushed. If the ID does not parse, the
        // entity stays without a key.
        if (! entityValue.hasKey()) {
            String entityId = entityValue.getEntityId();
            EntitySet canonSet = entityValue.getEntitySet();
            if (entityId != null && canonSet != null) {
                context.pushExpected(canonSet);
                EntityValue evKeyOnly = UrlConventions.parseCanonical(entityId, context);
                context.popExpected();
                if (evKeyOnly != null) {
                    entityValue.copyKey(evKeyOnly);
                }
            }
        }
        return entityValue;
    }

    private void setCharStream(final CharStream value) {
        charStream_ = value;
    }

    private void setDataContext(final DataContext value) {
        dataContext_ = value;
    }

    private void setJsonStream(final JsonElementStream value) {
        jsonStream_ = value;
    }

    /**
     * The constructor is private, so instances come only from here, with every field set before
     * the stream is used.
     */
    private static JsonDeltaStream createStream(final JsonElementStream jsonStream, final boolean firstItem, final DataContext dataContext, final CharStream charStream) {
        JsonDeltaStream x = new JsonDeltaStream();
        x.setJsonStream(jsonStream);
        x.firstItem = firstItem;
        x.setDataContext(dataContext);
        x.setCharStream(charStream);
        return x;
    }

    private static ChangedLink createDeletedLink(final boolean deleted) {
        ChangedLink x = new ChangedLink();
        x.setDeleted(deleted);
        return x;
    }
}
