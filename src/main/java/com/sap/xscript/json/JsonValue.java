/*
 * Converts between the data layer's values (entities, complex values, lists and primitives) and
 * JSON element trees. It handles two forms: the @odata-annotated form used at version code 400 and
 * up, and the older form below it, which uses __metadata objects and a "d" wrapper. The from*
 * methods plus formatDocument, formatCall and formatLink build JSON for sending; the get* methods
 * plus parseDocument, parseLink and parseLinks read JSON back into values. fromValue and getValue
 * dispatch on the DataType code and recurse through the entity, complex and list methods. The
 * DataContext supplies the version code, bind-option bits, metadata lookups and a stack of
 * expected entity sets that reading pushes and pops around nested entities.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.Base64Binary;
import com.sap.xscript.core.ByteFunction;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.DecimalFunction;
import com.sap.xscript.core.DoubleFunction;
import com.sap.xscript.core.DoubleMath;
import com.sap.xscript.core.FloatFunction;
import com.sap.xscript.core.GUID;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntegerFunction;
import com.sap.xscript.core.LongFunction;
import com.sap.xscript.core.NullableBoolean;
import com.sap.xscript.core.NullableByte;
import com.sap.xscript.core.NullableChar;
import com.sap.xscript.core.NullableDouble;
import com.sap.xscript.core.NullableFloat;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.NullableLong;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.NullableShort;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.ShortFunction;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.data.BinaryValue;
import com.sap.xscript.data.BooleanValue;
import com.sap.xscript.data.ByteValue;
import com.sap.xscript.data.ChangedLink;
import com.sap.xscript.data.ChangedLinkList;
import com.sap.xscript.data.CharValue;
import com.sap.xscript.data.ComplexType;
import com.sap.xscript.data.ComplexValue;
import com.sap.xscript.data.ComplexValueList;
import com.sap.xscript.data.DataContext;
import com.sap.xscript.data.DataEquality;
import com.sap.xscript.data.DataMethodCall;
import com.sap.xscript.data.DataType;
import com.sap.xscript.data.DataValue;
import com.sap.xscript.data.DataValueList;
import com.sap.xscript.data.DataValueMap;
import com.sap.xscript.data.DataValueMap_Entry;
import com.sap.xscript.data.DataValueMap_EntryList;
import com.sap.xscript.data.DayTimeDuration;
import com.sap.xscript.data.DecimalValue;
import com.sap.xscript.data.DoubleValue;
import com.sap.xscript.data.EntitySet;
import com.sap.xscript.data.EntityType;
import com.sap.xscript.data.EntityValue;
import com.sap.xscript.data.EntityValueList;
import com.sap.xscript.data.ErrorResponse;
import com.sap.xscript.data.ErrorResponseList;
import com.sap.xscript.data.FloatValue;
import com.sap.xscript.data.GlobalDateTime;
import com.sap.xscript.data.GuidValue;
import com.sap.xscript.data.IntValue;
import com.sap.xscript.data.IntegerValue;
import com.sap.xscript.data.LocalDate;
import com.sap.xscript.data.LocalDateTime;
import com.sap.xscript.data.LocalTime;
import com.sap.xscript.data.LongValue;
import com.sap.xscript.data.Parameter;
import com.sap.xscript.data.ParameterList;
import com.sap.xscript.data.PropertyInfo;
import com.sap.xscript.data.PropertyInfoList;
import com.sap.xscript.data.ShortValue;
import com.sap.xscript.data.StreamLink;
import com.sap.xscript.data.StringValue;
import com.sap.xscript.data.UnsignedByte;
import com.sap.xscript.data.UnsignedShort;
import com.sap.xscript.data.UrlConventions;
import com.sap.xscript.data.YearMonthDuration;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Every member is static, so the class keeps no per-call state; the DataContext argument carries
 * the version code, the bind options and the expected entity-set stack.
 */
public abstract class JsonValue {

    static final String AT_ODATA_BIND = "@odata.bind";

    static final String AT_ODATA_CONTEXT = "@odata.context";

    static final String AT_ODATA_COUNT = "@odata.count";

    static final String AT_ODATA_DELTA_LINK = "@odata.deltaLink";

    static final String AT_ODATA_EDIT_LINK = "@odata.editLink";

    static final String AT_ODATA_ETAG = "@odata.etag";

    static final String AT_ODATA_ID = "@odata.id";

    static final String AT_ODATA_MEDIA_CONTENT_TYPE = "@odata.mediaContentType";

    static final String AT_ODATA_MEDIA_EDIT_LINK = "@odata.mediaEditLink";

    static final String AT_ODATA_MEDIA_ENTITY_TAG = "@odata.mediaETag";

    static final String AT_ODATA_MEDIA_READ_LINK = "@odata.mediaReadLink";

    static final String AT_ODATA_NAVIGATION_LINK = "@odata.navigationLink";

    static final String AT_ODATA_NEXT_LINK = "@odata.nextLink";

    static final String AT_ODATA_READ_LINK = "@odata.readLink";

    static final String AT_ODATA_TYPE = "@odata.type";

    /**
     * Keys of the older form, used below version code 400. Most sit inside the __metadata object;
     * __count, __next, __delta and __read sit beside the results array, and __deferred wraps a
     * navigation link.
     */
    static final String V3_CONTENT_TYPE = "content_type";

    static final String V3_COUNT = "__count";

    static final String V3_DEFERRED = "__deferred";

    static final String V3_DELTA = "__delta";

    static final String V3_EDIT_MEDIA = "edit_media";

    static final String V3_ETAG = "etag";

    static final String V3_ID = "id";

    static final String V3_MEDIA_ETAG = "media_etag";

    static final String V3_MEDIA_SRC = "media_src";

    static final String V3_METADATA = "__metadata";

    static final String V3_NEXT = "__next";

    static final String V3_READ = "__read";

    static final String V3_TYPE = "type";

    static final String V3_URI = "uri";

    /**
     * The date/time (1970-01-01 0:0:0.000) of UNIX time-stamp 0 in local time (no time-zone).
     */
    private static final LocalDateTime LDT_1970 = LocalDateTime.from("1970-01-01T00:00:00");

    /**
     * The date/time (1970-01-01 0:0:0.000Z) of UNIX time-stamp 0 in UTC (GMT time-zone).
     */
    private static final GlobalDateTime GDT_1970 = GlobalDateTime.from("1970-01-01T00:00:00Z");

    /**
     * Picks the complex type to instantiate. Without a type name in the JSON the formal type is
     * kept. With metadata, the name is looked up in the context. Without metadata,
     * DataContext.findActualComplex is asked with the formal type, and the formal type is used
     * when it finds nothing.
     */
    private static ComplexType actualComplexType(JsonObject element, ComplexType formalType, DataContext context) {

        String typeName = actualTypeName(element, context);

        final ComplexType complexType;

        if (typeName != null) {

            if (context.hasMetadata()) {

                complexType = context.getComplexType(typeName);
            }
            else {

                ComplexType actualType = DataContext.findActualComplex(formalType, typeName);

                complexType = (actualType != null) ? (ComplexType) NullableObject.getValue(actualType) : formalType;
            }
        }
        else {

            complexType = formalType;
        }

        return complexType;
    }

    /**
     * Same choice as actualComplexType, for entity types: with metadata the context lookup wins;
     * without it, findActualEntity or else the formal type.
     */
    private static EntityType actualEntityType(JsonObject element, EntityType formalType, DataContext context) {

        String typeName = actualTypeName(element, context);

        final EntityType entityType;

        if (typeName != null) {

            if (context.hasMetadata()) {

                entityType = context.getEntityType(typeName);
            }
            else {

                EntityType actualType = DataContext.findActualEntity(formalType, typeName);

                entityType = (actualType != null) ? (EntityType) NullableObject.getValue(actualType) : formalType;
            }
        }
        else {

            entityType = formalType;
        }

        return entityType;
    }

    private static String actualTypeName(JsonObject element, DataContext context) {

        if (context.getVersionCode() < 400) {

            JsonObject md = element.getNullableObject(V3_METADATA);

            if (md != null) {

                String nullableString = md.getNullableString(V3_TYPE);

                if (nullableString != null) {

                    return nullableString;
                }
            }
        }
        else {

            String typeName = element.getNullableString(AT_ODATA_TYPE);

            if (typeName != null) {

                int hashPos = StringFunction.indexOf(typeName, "#");

                if (hashPos != -1) {

                    return StringFunction.substring(typeName, hashPos + 1);
                }
            }
        }

        return null;
    }

    /**
     * Writes a navigation property for creating a parent together with its children: new or
     * created children are embedded inline, existing ones are written as references.
     */
    private static void deepInsert(JsonObject map, PropertyInfo pi, DataValue dv, DataContext context) {

        expandChildren(map, pi, dv, context, true);
    }

    /**
     * Reads an error document of the form {"error": {...}} into an ErrorResponse. code and message
     * are read from the error object; target, details and innererror are read only if present.
     */
    public static ErrorResponse errorResponse(final JsonElement document, final DataContext context) {

        final JsonObject error = Any_as_xscript_json_JsonObject.cast(document).getObject("error");

        final String code = error.getString("code");
        final JsonElement message = error.get("message");
        final String target = error.getNullableString("target");
        final JsonArray details = error.getNullableArray("details");

        final ErrorResponse response = new ErrorResponse();

        response.setCode(code);

        // An object message carries its text under "value" and its language under "lang". Any
        // other element is read as a JSON string, which leaves the language unset.
        if (message instanceof JsonObject) {

            final JsonObject messageObject = (JsonObject) message;

            response.setMessage(messageObject.getString("value"));
            response.setLanguage(messageObject.getNullableString("lang"));

        }
        else {

            response.setMessage(JsonValue.getString(message));
        }

        response.setTarget(target);

        // Each non-null entry of "details" has the fields of "error" and is read by this same
        // method, wrapped as {"error": entry}; null entries are skipped.
        if (details != null) {

            response.setDetails(new ErrorResponseList());

            final int detail_count = details.length();

            for (int detail_index = 0; detail_index < detail_count; detail_index++) {

                final JsonElement detail = details.get(detail_index);

                if (detail != null) {

                    response.getDetails().add(JsonValue.errorResponse(new JsonObject().set("error", detail), context));
                }
            }
        }

        final JsonElement innererror = error.get("innererror");

        if (innererror != null) {

            // innererror is kept as its text through ObjectFunction.toString, not parsed, so
            // whatever structure it has survives only as a string.
            response.setInnerDetails(ObjectFunction.toString(innererror));
        }

        return response;
    }

    private static void expandChildren(final JsonObject map, final PropertyInfo pi, final DataValue dv, final DataContext context) {

        expandChildren(map, pi, dv, context, false);
    }

    /**
     * Writes navigation property pi of a parent into map. Children that are new, or pending and
     * created, are embedded through fromEntity; the others become references built from their
     * entity id or, lacking one, from the canonical URL given by UrlConventions. With deepInsert
     * false a list embeds every child regardless of state.
     */
    private static void expandChildren(final JsonObject map, final PropertyInfo pi, final DataValue dv, final DataContext context,
            final boolean deepInsert) {

        final boolean expandOnly;

        if (!deepInsert) {
            expandOnly = true;
        }
        else {
            expandOnly = false;
        }

        int version = context.getVersionCode();

        // A null value is written as an explicit JSON null only when expanding; in deep-insert
        // mode the key is left out entirely.
        if (dv == null) {

            if (expandOnly) {
                map.set(pi.getName(), null);
            }

        }
        else if (pi.getType().isList()) {

            final EntityValueList evList = Any_as_xscript_data_EntityValueList.cast(dv);

            if (version >= 400) {

                int maxPass = (expandOnly) ? 1 : 2;

                for (int pass = 1; pass <= maxPass; pass++) {

                    JsonArray jsonArray = new JsonArray();

                    final int ev_count = evList.length();

                    for (int ev_index = 0; ev_index < ev_count; ev_index++) {

                        EntityValue ev = evList.get(ev_index);

                        // Each pass walks the whole list and keeps only the children that belong
                        // to it, so list order is preserved within each array.
                        if (ev.isNew() || (ev.isPending() && ev.isCreated()) || expandOnly) {

                            if (pass == 1) {

                                // Every nested fromEntity call is bracketed by hideQuery and
                                // restoreQuery, with the token handed from one to the other.
                                Object saveQuery = hideQuery(context);

                                jsonArray.add(JsonValue.fromEntity(ev, context));

                                restoreQuery(context, saveQuery);
                            }

                        }
                        else {

                            if (pass == 2) {

                                jsonArray.add(JsonString.of((ev.getEntityId() != null) ? NullableString.getValue(ev.getEntityId()) : UrlConventions.formatCanonical(ev, context)));
                            }
                        }
                    }

                    // An empty array is written only in expand-only mode. Deep insert therefore
                    // sends no empty inline array, and no empty @odata.bind array, when all
                    // children went to the other pass.
                    if ((jsonArray.length() != 0) || expandOnly) {

                        if (pass == 1) {

                            map.set(pi.getName(), jsonArray);

                        }
                        else {

                            map.set(CharBuffer.append2(pi.getName(), AT_ODATA_BIND), jsonArray);
                        }
                    }
                }

            }
            else {

                // Below version code 400 both kinds share one array: inline entities and reference
                // objects of the form {"__metadata": {"uri": id}}. The array is wrapped as
                // {"results": [...]}.
                JsonArray jsonArray = new JsonArray();

                final int ev_count = evList.length();

                for (int ev_index = 0; ev_index < ev_count; ev_index++) {

                    EntityValue ev = evList.get(ev_index);

                    if (ev.isNew() || (ev.isPending() && ev.isCreated()) || expandOnly) {

                        Object saveQuery = hideQuery(context);

                        jsonArray.add(JsonValue.fromEntity(ev, context));

                        restoreQuery(context, saveQuery);

                    }
                    else {

                        String s = (ev.getEntityId() != null) ? NullableString.getValue(ev.getEntityId()) : UrlConventions.formatCanonical(ev, context);

                        final JsonObject bind = new JsonObject();
                        final JsonObject md = new JsonObject();

                        md.set(V3_URI, JsonString.of(s));

                        bind.set(V3_METADATA, md);

                        jsonArray.add(bind);
                    }
                }

                if ((jsonArray.length() != 0) || expandOnly) {

                    final JsonObject wrapArray = new JsonObject();

                    wrapArray.setArray("results", jsonArray);

                    map.set(pi.getName(), wrapArray);
                }
            }
        }
        else {

            // A single navigation value is chosen by the child's own state only. Unlike the list
            // branch, expandOnly is not consulted here, so an existing child is written as a
            // reference even when expanding.
            EntityValue ev = Any_as_xscript_data_EntityValue.cast(dv);

            if (version >= 400) {

                if (ev.isNew() || (ev.isPending() && ev.isCreated())) {

                    Object saveQuery = hideQuery(context);

                    map.set(pi.getName(), JsonValue.fromEntity(ev, context));

                    restoreQuery(context, saveQuery);

                }
                else {

                    String s = (ev.getEntityId() != null) ? NullableString.getValue(ev.getEntityId()) : UrlConventions.formatCanonical(ev, context);

                    map.set(CharBuffer.append2(pi.getName(), AT_ODATA_BIND), JsonString.of(s));
                }

            }
            else {

                if (ev.isNew() || (ev.isPending() && ev.isCreated())) {

                    Object saveQuery = hideQuery(context);

                    map.set(pi.getName(), JsonValue.fromEntity(ev, context));

                    restoreQuery(context, saveQuery);

                }
                else {

                    // The reference is built the same way as in the list branch, but stored
                    // directly under the property name as {"__metadata": {"uri": s}}.
                    String s = (ev.getEntityId() != null) ? NullableString.getValue(ev.getEntityId()) : UrlConventions.formatCanonical(ev, context);

                    JsonObject bind = new JsonObject();
                    JsonObject md = new JsonObject();

                    md.set(V3_URI, JsonString.of(s));

                    bind.set(V3_METADATA, md);

                    map.set(pi.getName(), bind);
                }
            }
        }
    }

    /**
     * Builds the JSON body for a method call: one member per parameter, in parameter-list order,
     * each value converted by fromValue. A null parameter value reaches set as null, because
     * fromValue returns null for it.
     */
    public static JsonElement formatCall(DataMethodCall call, DataContext context) {

        JsonObject body = new JsonObject();

        ParameterList param_list = call.getParameters();

        final int param_count = param_list.length();

        for (int param_index = 0; param_index < param_count; param_index++) {

            Parameter param = param_list.get(param_index);

            body.set(param.getName(), fromValue(param.getValue(), context));
        }

        return body;
    }

    /**
     * Builds a complete request or response document for value, adding the context URL and the
     * document-level type annotation. It is the counterpart of parseDocument.
     */
    public static JsonElement formatDocument(final DataValue value, final DataContext context) {

        int version = context.getVersionCode();

        // fromValue gives the bare element; NullableObject.getValue unwraps it for the instanceof
        // checks that follow.
        JsonElement wrapped = (JsonElement) NullableObject.getValue(fromValue(value, context));

        DataType type = value.getDataType();

        // Basic values and basic or complex lists are not objects by themselves, so they are
        // wrapped in an object under the value field. An Int32 of 5 becomes {"value": 5} at
        // version code 400 and up, and {"results": 5} below it, before the "d" wrapper is added.
        if ((type.isBasic() || type.isBasicList() || type.isComplexList())
                && !(wrapped instanceof JsonObject)) {

            JsonObject map = new JsonObject();

            String valueField = getValueField(version);

            map.set(valueField, wrapped);

            wrapped = map;
        }

        if (wrapped instanceof JsonObject) {

            final JsonObject wrappedObject = (JsonObject) wrapped;

            // The context URL is added only when the context has an expected entity set and the
            // value is an entity or entity list: "$metadata#Orders" for a list,
            // "$metadata#Orders/$entity" for one entity. The set name is percent-encoded.
            EntitySet entitySet = context.topExpected();

            if (entitySet != EntitySet.undefined) {

                if (version >= 400) {

                    if (value instanceof EntityValueList) {

                        String contextURL = CharBuffer.append2("$metadata#", StringFunction.percentEncode(entitySet.getName()));

                        wrappedObject.setString(AT_ODATA_CONTEXT, contextURL);

                    }
                    else if (value instanceof EntityValue) {

                        String contextURL = CharBuffer.append3("$metadata#", StringFunction.percentEncode(entitySet.getName()), "/$entity");

                        wrappedObject.setString(AT_ODATA_CONTEXT, contextURL);
                    }
                }
            }

            // An empty name makes setDynamicType write the bare @odata.type key for the document
            // itself. For an entity or complex value at version code 400 and up, this replaces any
            // @odata.type that fromEntity or fromComplex set with odataName's result.
            setDynamicType(wrappedObject, "", value, context);
        }

        // Below version code 400 the result is wrapped in a "d" object; otherwise it is returned
        // as is.
        return wrapDocument(wrapped, context);
    }

    /**
     * <p>
     * Formats a link to the specified entity. The result for OData v4 is:
     * </p>
     *
     * <pre>
     * {
     *   "@odata.context": ".../$metadata#$ref",
     *   "@odata.id": "entityset(key)"
     * }
     * </pre>
     *
     * <p>
     * The result for OData v3 is:
     * </p>
     *
     * <pre>
     * {
     *   "uri": "entityset(key)"
     * }
     * </pre>
     */
    public static JsonElement formatLink(EntityValue entity, DataContext context) {

        /* Construct the properly quoted URL to the entity. */
        String id = entity.getEntityId();

        // An entity without a stored id falls back to its canonical URL, such as "Orders(5)".
        if (id == null) {
            id = UrlConventions.formatCanonical(entity, context);
        }

        final String idValue = NullableString.getValue(id);

        final JsonObject entityRef = new JsonObject();

        if (context.getVersionCode() >= 400) {

            // The context URL is a fixed literal and is not derived from the DataContext or the
            // entity.
            final String contextURL = "http://host/service/$metadata#$ref";

            entityRef.setString(AT_ODATA_CONTEXT, contextURL);
            entityRef.setString(AT_ODATA_ID, idValue);

        }
        else {

            entityRef.setString(V3_URI, idValue);
        }

        return entityRef;
    }

    public static JsonElement fromArray(JsonArray value) {

        return value;
    }

    /**
     * Encodes the bytes as a base64 JSON string through Base64Binary.formatPadSafe; getBinary
     * reverses this.
     */
    public static JsonElement fromBinary(byte[] value) {

        return JsonString.of(Base64Binary.formatPadSafe(value, false, true));
    }

    public static JsonElement fromBoolean(boolean value) {

        return JsonBoolean.of(value);
    }

    /**
     * Zero returns the shared JsonNumber.zero instead of a new number. fromShort, fromInt,
     * fromLong, fromFloat and fromDouble do the same.
     */
    public static JsonElement fromByte(byte value) {

        return (value == 0) ? JsonNumber.zero : JsonNumber.of(ByteFunction.toString(value));
    }

    public static JsonElement fromChar(char value) {

        return JsonString.of(CharFunction.toString(value));
    }

    /**
     * Writes a complex value as a JSON object of its structural properties, plus a type annotation
     * when needed and any dynamic properties of an open type. A null complex value gives null.
     */
    public static JsonElement fromComplex(ComplexValue complex, DataContext context) {

        JsonObject map = null;

        if (complex != null) {

            ComplexValue old = complex.getOldComplex();

            ComplexType resolvedType = complex.getComplexType();

            int version = context.getVersionCode();

            // options is the context's bit set. Bit 0x10 (fullMetadata) forces type annotations;
            // bit 2 limits output to members that differ from the old copy.
            int options = context.getBindOptions();

            boolean fullMetadata = (options & 0x10) != 0;

            map = new JsonObject();

            PropertyInfoList pi_list = resolvedType.getStructuralProperties();

            final int pi_count = pi_list.length();

            for (int pi_index = 0; pi_index < pi_count; pi_index++) {

                PropertyInfo pi = pi_list.get(pi_index);

                if (complex.hasValue(pi)) {

                    DataValue dv = complex.getValue(pi);

                    context.prepareToFormat(dv);

                    boolean mustInclude = true;

                    // With bit 2 set and an old copy present, a member is written only when
                    // DataEquality finds it changed, and prepareToPatch is told about the pair.
                    // Example: old {A:1, B:2} and new {A:1, B:3} writes only B. Without an old
                    // copy every member with a value is written.
                    if (((options & 2) != 0) && (old != null)) {

                        mustInclude = false;

                        DataValue o = old.getValueIfAvailable(pi);

                        if (!DataEquality.singleton.equal(dv, o)) {

                            mustInclude = true;

                            context.prepareToPatch(dv, o);
                        }
                    }

                    if (mustInclude) {

                        // A stream property is never written as a value; fromStream adds only its
                        // media annotations under the property name.
                        if (pi.getType().isStream()) {

                            StreamLink streamLink = Any_as_xscript_data_StreamLink.cast(dv);

                            fromStream(pi, streamLink, map, context);

                        }
                        else {

                            map.set(pi.getName(), fromValue(dv, context));
                        }
                    }
                }
            }

            // The type is annotated when full metadata is requested or the type has a supertype or
            // subtypes, so that actualComplexType on the reading side can pick the right subtype.
            if (version >= 400) {

                if (fullMetadata || resolvedType.hasSupertype() || resolvedType.hasSubtypes()) {

                    map.setString(AT_ODATA_TYPE, CharBuffer.append2("#", resolvedType.getQualifiedName()));
                }

            }
            else {

                JsonObject md = new JsonObject();

                if (fullMetadata || resolvedType.hasSupertype() || resolvedType.hasSubtypes()) {

                    md.setString(V3_TYPE, resolvedType.getQualifiedName());
                }

                // __metadata is added only when it received a member, so a plain complex value
                // carries no empty object.
                if (md.size() != 0) {

                    map.setObject(V3_METADATA, md);
                }
            }

            if (resolvedType.isOpenType()) {

                DataValueMap dynamic = complex.getDynamicProperties();

                DataValueMap_EntryList name_value_list = dynamic.entries();

                final int name_value_count = name_value_list.length();

                for (int name_value_index = 0; name_value_index < name_value_count; name_value_index++) {

                    DataValueMap_Entry name_value = name_value_list.get(name_value_index);

                    String name = name_value.getKey();
                    DataValue value = name_value.getValue();

                    // A null dynamic value is skipped entirely rather than written as JSON null.
                    if (value != null) {

                        map.set(name, fromValue(value, context));

                        setDynamicType(map, name, value, context);
                    }
                }
            }
        }

        return map;
    }

    /**
     * Writes a JSON array of the same length; a null item stays a null entry, because fromComplex
     * returns null for it.
     */
    public static JsonElement fromComplexList(ComplexValueList list, DataContext context) {

        int n = list.length();

        JsonArray array = new JsonArray(n);

        for (int i = 0; i < n; i++) {

            ComplexValue item = list.getNullable(i);

            array.add(fromComplex(item, context));
        }

        return array;
    }

    public static JsonElement fromDecimal(BigDecimal value) {

        return JsonNumber.of(DecimalFunction.toString(value));
    }

    /**
     * -0.0 compares equal to 0, so it too becomes JsonNumber.zero and its sign is not written.
     */
    public static JsonElement fromDouble(double value) {

        return (value == 0) ? JsonNumber.zero : JsonNumber.of(DoubleFunction.toString(value));
    }

    /**
     * Writes an entity as a JSON object: selected properties, inline children for deep insert, and
     * identity, ETag and media metadata in the form of the version code, plus dynamic properties
     * for open types. The bind-option bits decide which properties appear. A null entity gives
     * null.
     */
    public static JsonElement fromEntity(EntityValue entity, DataContext context) {

        JsonObject map = null;

        if (entity != null) {

            EntityType resolvedType = entity.getEntityType();

            int version = context.getVersionCode();

            int options = context.getBindOptions();

            boolean fullMetadata = (options & 0x10) != 0;

            map = new JsonObject();

            EntityValue old = entity.getOldEntity();

            boolean copyOnWrite = entity.getCopyOnWrite();

            PropertyInfoList includedProperties = resolvedType.getPropertyList();

            // With bit 8 set, a deferred entity without key values gets its read link written as
            // @odata.readLink, whatever the version code.
            boolean valueToString = (options & 8) != 0;

            if (valueToString && entity.isDeferred() && !entity.hasKey()) {

                String readLink = entity.getReadLink();

                if (readLink != null) {

                    map.setString(AT_ODATA_READ_LINK, readLink);
                }
            }

            final int pi_count = includedProperties.length();

            for (int pi_index = 0; pi_index < pi_count; pi_index++) {

                PropertyInfo pi = includedProperties.get(pi_index);

                // A property is visited only if the entity has a value for it; a null value is
                // further dropped unless the property is nullable.
                if (entity.hasValue(pi)) {

                    DataValue dv = entity.getValue(pi);

                    if (dv != null || pi.isNullable()) {

                        context.prepareToFormat(dv);

                        // This branch takes non-navigation properties, null values, and every
                        // property of an entity that is neither new nor created; a navigation
                        // property arriving here is written only if pi.isStructural() also holds.
                        // Only non-null navigation values of a new or created entity reach
                        // deepInsert.
                        if (!entity.isNew() && !entity.isCreated() || !pi.isNavigation() || dv == null) {

                            if (pi.isStructural()) {

                                boolean mustInclude = true;

                                // Bit 1 writes keys only, and bit 2 writes keys plus changed
                                // values. Because of the else-if, bit 1 wins when both bits are
                                // set.
                                if ((options & 1) != 0) {

                                    if (!pi.isKey()) {

                                        mustInclude = false;
                                    }

                                }
                                else if ((options & 2) != 0) {

                                    // Under bit 2, an entity with copy-on-write set sends keys
                                    // only. Otherwise old values are required, and without an old
                                    // entity a JsonException is raised.
                                    if (copyOnWrite) {

                                        if (!pi.isKey()) {

                                            mustInclude = false;
                                        }

                                    }
                                    else if (old != null) {

                                        // Keys are always sent; other properties only when
                                        // DataEquality sees a change from the old entity. Example:
                                        // old Price 10 and new Price 12 sends Price, while an
                                        // unchanged Name is left out.
                                        if (!pi.isKey()) {

                                            mustInclude = false;

                                            DataValue o = old.getValueIfAvailable(pi);

                                            if (!DataEquality.singleton.equal(dv, o)) {

                                                mustInclude = true;

                                                context.prepareToPatch(dv, o);
                                            }
                                        }

                                    }
                                    else {

                                        throw JsonException.withMessage("Option KEY_AND_CHANGES requires entity with old values.");
                                    }
                                }

                                if (mustInclude) {

                                    if (pi.getType().isStream()) {

                                        StreamLink streamLink = Any_as_xscript_data_StreamLink.cast(dv);

                                        fromStream(pi, streamLink, map, context);

                                    }
                                    else {

                                        map.set(pi.getName(), fromValue(dv, context));
                                    }
                                }
                            }

                        }
                        else {

                            JsonValue.deepInsert(map, pi, dv, context);
                        }
                    }
                }
            }

            // Metadata at version code 400 and up goes into top-level @odata keys. The id and the
            // read and edit links need bit 0x10; the ETag does not.
            if (version >= 400) {

                if (fullMetadata || resolvedType.hasSupertype() || resolvedType.hasSubtypes()) {

                    map.setString(AT_ODATA_TYPE, CharBuffer.append2("#", resolvedType.getQualifiedName()));
                }

                if (fullMetadata) {

                    String entityId = entity.getEntityId();

                    if (entityId != null) {

                        map.setString(AT_ODATA_ID, entityId);
                    }

                    String readLink = entity.getReadLink();

                    if (readLink != null) {

                        map.setString(AT_ODATA_READ_LINK, readLink);
                    }

                    String editLink = entity.getEditLink();

                    // The edit link is written only when NullableString.notEqual reports it
                    // differs from the entity id.
                    if ((editLink != null) && NullableString.notEqual(editLink, entityId)) {

                        map.setString(AT_ODATA_EDIT_LINK, editLink);
                    }
                }

                // The ETag, and for media types the media content type and media ETag, are written
                // whatever bit 0x10 says; the media links need it.
                String entityTag = entity.getEntityTag();

                if (entityTag != null) {

                    map.setString(AT_ODATA_ETAG, entityTag);
                }

                if (resolvedType.isMedia()) {

                    String mediaType = entity.getMediaType();

                    if (mediaType != null) {

                        map.setString(AT_ODATA_MEDIA_CONTENT_TYPE, mediaType);
                    }

                    String mediaTag = entity.getMediaEntityTag();

                    if (mediaTag != null) {

                        map.setString(AT_ODATA_MEDIA_ENTITY_TAG, mediaTag);
                    }

                    if (fullMetadata) {

                        String readMedia = entity.getMediaReadLink();

                        if (readMedia != null) {

                            map.setString(AT_ODATA_MEDIA_READ_LINK, readMedia);
                        }

                        String editMedia = entity.getMediaEditLink();

                        if (editMedia != null) {

                            map.setString(AT_ODATA_MEDIA_EDIT_LINK, editMedia);
                        }
                    }
                }

            }
            else {

                // Below version code 400 the same metadata is gathered into one __metadata object
                // under the older key names.
                JsonObject md = new JsonObject();

                if (fullMetadata || resolvedType.hasSupertype() || resolvedType.hasSubtypes()) {

                    md.setString(V3_TYPE, resolvedType.getQualifiedName());
                }

                if (fullMetadata) {

                    String entityId = entity.getEntityId();

                    if (entityId != null) {

                        md.setString(V3_ID, entityId);
                    }

                    String readLink = entity.getReadLink();

                    if (readLink != null) {

                        md.setString(V3_URI, readLink);
                    }

                    // The read link and the edit link share the uri key, so when both exist the
                    // edit link, written second, is the one kept.
                    String editLink = entity.getEditLink();

                    if (editLink != null) {

                        md.setString(V3_URI, editLink);
                    }
                }

                String entityTag = entity.getEntityTag();

                if (entityTag != null) {

                    md.setString(V3_ETAG, entityTag);
                }

                if (resolvedType.isMedia()) {

                    String mediaType = entity.getMediaType();

                    if (mediaType != null) {

                        md.setString(V3_CONTENT_TYPE, mediaType);
                    }

                    String mediaTag = entity.getMediaEntityTag();

                    if (mediaTag != null) {

                        md.setString(V3_MEDIA_ETAG, mediaTag);
                    }

                    if (fullMetadata) {

                        String readMedia = entity.getMediaReadLink();

                        if (readMedia != null) {

                            md.setString(V3_MEDIA_SRC, readMedia);
                        }

                        String editMedia = entity.getMediaEditLink();

                        if (editMedia != null) {

                            md.setString(V3_EDIT_MEDIA, editMedia);
                        }
                    }
                }

                // As in fromComplex, an empty __metadata object is not added.
                if (md.size() != 0) {

                    map.setObject(V3_METADATA, md);
                }
            }

            // Dynamic properties of an open entity type are written exactly as in fromComplex:
            // nulls skipped, type annotation left to setDynamicType.
            if (resolvedType.isOpenType()) {

                DataValueMap dynamic = entity.getDynamicProperties();

                DataValueMap_EntryList name_value_list = dynamic.entries();

                final int name_value_count = name_value_list.length();

                for (int name_value_index = 0; name_value_index < name_value_count; name_value_index++) {

                    DataValueMap_Entry name_value = name_value_list.get(name_value_index);

                    String name = name_value.getKey();
                    DataValue value = name_value.getValue();

                    if (value != null) {

                        map.set(name, fromValue(value, context));

                        setDynamicType(map, name, value, context);
                    }
                }
            }
        }

        return map;
    }

    public static JsonElement fromEntityList(EntityValueList list, DataContext context) {

        int version = context.getVersionCode();

        int n = list.length();

        JsonArray array = new JsonArray(n);

        for (int i = 0; i < n; i++) {

            // A null item stays a null array entry, because fromEntity returns null for it.
            EntityValue item = list.getNullable(i);

            array.add(fromEntity(item, context));
        }

        JsonObject map = new JsonObject();

        String valueField = getValueField(version);

        map.set(valueField, array);

        String deltaLink = list.getDeltaLink();
        String nextLink = list.getNextLink();
        String readLink = list.getReadLink();

        Integer totalCount = list.getTotalCount();

        if (deltaLink != null) {

            // The paging keys use the @odata names at version code 400 and up, and __delta, __next
            // and __read below it.
            map.setString("" + ((version >= 400) ? AT_ODATA_DELTA_LINK : V3_DELTA), deltaLink);
        }

        if (nextLink != null) {

            map.setString("" + ((version >= 400) ? AT_ODATA_NEXT_LINK : V3_NEXT), nextLink);
        }

        if (readLink != null) {

            map.setString("" + ((version >= 400) ? AT_ODATA_READ_LINK : V3_READ), readLink);
        }

        if (totalCount != null) {

            int count = NullableInt.getValue(totalCount);

            // The count is written through fromInt, so a total count of 0 becomes JsonNumber.zero.
            map.set((version >= 400) ? AT_ODATA_COUNT : V3_COUNT, fromInt(count));
        }

        return map;
    }

    public static JsonElement fromFloat(float value) {

        return (value == 0) ? JsonNumber.zero : JsonNumber.of(FloatFunction.toString(value));
    }

    public static JsonElement fromInt(int value) {

        return (value == 0) ? JsonNumber.zero : JsonNumber.of(IntFunction.toString(value));
    }

    public static JsonElement fromInteger(BigInteger value) {

        return JsonNumber.of(IntegerFunction.toString(value));
    }

    public static JsonElement fromLong(long value) {

        return (value == 0) ? JsonNumber.zero : JsonNumber.of(LongFunction.toString(value));
    }

    /**
     * Each fromNullable method returns null for a null input and otherwise gives the same element
     * as the matching non-null conversion.
     */
    public static JsonElement fromNullableBinary(byte[] value) {

        return (value != null) ? JsonString.of(Base64Binary.formatPadSafe(value, false, true)) : null;
    }

    public static JsonElement fromNullableBoolean(Boolean value) {

        JsonBoolean jb;

        if (value != null) {

            boolean boolValue = NullableBoolean.getValue(value);

            jb = JsonBoolean.of(boolValue);

        }
        else {

            jb = null;
        }

        return jb;
    }

    public static JsonElement fromNullableByte(Byte value) {

        final JsonElement element;

        if (value != null) {

            byte byteValue = NullableByte.getValue(value);

            element = JsonValue.fromByte(byteValue);

        }
        else {

            element = null;
        }

        return element;
    }

    public static JsonElement fromNullableChar(Character value) {

        final JsonString string;

        if (value != null) {

            char charValue = NullableChar.getValue(value);

            string = JsonString.of(CharFunction.toString(charValue));

        }
        else {

            string = null;
        }

        return string;
    }

    public static JsonElement fromNullableDecimal(BigDecimal value) {

        return (value != null) ? JsonValue.fromDecimal(value) : null;
    }

    public static JsonElement fromNullableDouble(Double value) {

        final JsonElement element;

        if (value != null) {

            double doubleValue = NullableDouble.getValue(value);

            element = JsonValue.fromDouble(doubleValue);

        }
        else {

            element = null;
        }

        return element;
    }

    public static JsonElement fromNullableFloat(Float value) {

        final JsonElement element;

        if (value != null) {

            float floatValue = NullableFloat.getValue(value);

            element = JsonValue.fromFloat(floatValue);

        }
        else {

            element = null;
        }

        return element;
    }

    public static JsonElement fromNullableInt(Integer value) {

        final JsonElement element;

        if (value != null) {

            int intValue = NullableInt.getValue(value);

            element = JsonValue.fromInt(intValue);

        }
        else {

            element = null;
        }

        return element;
    }

    public static JsonElement fromNullableInteger(BigInteger value) {

        return (value != null) ? JsonValue.fromInteger(value) : null;
    }

    public static JsonElement fromNullableLong(Long value) {

        final JsonElement element;

        if (value != null) {

            long longValue = NullableLong.getValue(value);

            element = JsonValue.fromLong(longValue);

        }
        else {

            element = null;
        }

        return element;
    }

    public static JsonElement fromNullableShort(Short value) {

        final JsonElement element;

        if (value != null) {

            short shortValue = NullableShort.getValue(value);

            element = JsonValue.fromShort(shortValue);

        }
        else {

            element = null;
        }

        return element;
    }

    public static JsonElement fromNullableString(String value) {

        return (value != null) ? JsonString.of(value) : null;
    }

    public static JsonElement fromObject(JsonObject value) {

        return value;
    }

    public static JsonElement fromShort(short value) {

        return (value == 0) ? JsonNumber.zero : JsonNumber.of(ShortFunction.toString(value));
    }

    private static void fromStream(PropertyInfo pi, StreamLink link, JsonObject map, DataContext context) {

        int options = context.getBindOptions();

        // Nothing at all is written unless bind-option bit 4 is set.
        boolean sendToClient = (options & 4) != 0;

        if (sendToClient) {

            boolean fullMetadata = (options & 0x10) != 0;

            String mediaType = link.getMediaType();
            String entityTag = link.getEntityTag();

            String editLink = link.getEditLink();
            String readLink = link.getReadLink();
            String valuePath = link.getValuePath();

            if (mediaType != null) {

                map.setString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_CONTENT_TYPE), mediaType);
            }

            if (entityTag != null) {

                map.setString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_ENTITY_TAG), entityTag);
            }

            // Links are written only when the stream has a value path. The value path fills a
            // missing read link always, and a missing edit link only with bit 0x10. Without bit
            // 0x10, a link for which NullableString.hasValue(link, valuePath) holds is dropped,
            // and so is a read link equal to the edit link.
            if (valuePath != null) {

                if ((editLink == null) && fullMetadata) {

                    editLink = valuePath;
                }

                if (NullableString.hasValue(editLink, valuePath) && !fullMetadata) {

                    editLink = null;
                }

                if (readLink == null) {

                    readLink = valuePath;
                }

                if (NullableString.hasValue(readLink, valuePath) && !fullMetadata) {

                    readLink = null;
                }

                if ((readLink != null) && NullableString.equal(readLink, editLink) && !fullMetadata) {

                    readLink = null;
                }

                if (editLink != null) {

                    map.setString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_EDIT_LINK), editLink);
                }

                if (readLink != null) {

                    map.setString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_READ_LINK), readLink);
                }
            }
        }
    }

    public static JsonElement fromString(String value) {

        return JsonString.of(value);
    }

    /**
     * Dispatches on the type code of value's data type; each case body shows which value class
     * that code carries. A null value gives null, and a code not listed raises a JsonException
     * naming the code.
     */
    @SuppressWarnings("null")
    public static JsonElement fromValue(final DataValue value, final DataContext context) {

        final JsonElement element;

        if (value != null) {

            final DataType dt = value.getDataType();

            int tc = dt.getCode();

            switch (tc) {

                case 1:
                    element = JsonValue.fromString(StringValue.getString(value));
                    break;

                /*
                 * Primitive types.
                 */
                case 2:
                    element = JsonValue.fromBinary(BinaryValue.getBinary(value));
                    break;

                case 3:
                    element = JsonValue.fromBoolean(BooleanValue.getBoolean(value));
                    break;

                case 4:
                    element = JsonValue.fromChar(CharValue.getChar(value));
                    break;

                case 5:
                    element = JsonValue.fromByte(ByteValue.getByte(value));
                    break;

                case 6:
                    element = JsonValue.fromShort(ShortValue.getShort(value));
                    break;

                case 7:
                    element = JsonValue.fromInt(IntValue.getInt(value));
                    break;

                case 8:
                    // At version code 300 and below, codes 8, 9 and 10 are written as JSON strings
                    // from value.toString() rather than as numbers. getValue reads either form
                    // through getNumberText.
                    element = (context.getVersionCode() > 300) ? JsonValue.fromLong(LongValue.getLong(value)) : JsonValue.fromString(value.toString());
                    break;

                case 9:
                    element = (context.getVersionCode() > 300) ? JsonValue.fromInteger(IntegerValue.getInteger(value)) : JsonValue.fromString(value.toString());
                    break;

                case 10:
                    element = (context.getVersionCode() > 300) ? JsonValue.fromDecimal(DecimalValue.getDecimal(value)) : JsonValue.fromString(value.toString());
                    break;

                case 11:
                    element = JsonValue.fromFloat(FloatValue.getFloat(value));
                    break;

                case 12:
                    element = JsonValue.fromDouble(DoubleValue.getDouble(value));
                    break;

                case 13:
                    element = JsonValue.fromInt(UnsignedByte.getInt(value));
                    break;

                case 14:
                    element = JsonValue.fromInt(UnsignedShort.getInt(value));
                    break;

                case 17:
                    element = JsonValue.fromString(value.toString());
                    break;

                case 18:
                    element = JsonValue.fromString(value.toString());
                    break;

                case 22:
                    element = JsonValue.fromString(value.toString());
                    break;

                case 23:
                    element = JsonValue.fromString(value.toString());
                    break;

                // 8.64E07 milliseconds per day
                case 24:
                    // At version code 300 and below, the value is written as a Date(ms) tick
                    // string. Its distance from the local 1970 constant is scaled by 86,400,000
                    // and rounded, so a distance of 1.5 days gives Date(129600000).
                    element = (context.getVersionCode() > 300) ? JsonValue.fromString(value.toString())
                            : JsonTickString.ofTick("Date(" + LongFunction.toString((long) DoubleMath.round((Any_as_xscript_data_LocalDateTime.cast(value).minus(LDT_1970))
                                    * 8.64E07)) + ")");
                    break;

                case 25:
                    // Same tick form as code 24, measured from the UTC 1970 constant instead of
                    // the local one.
                    element = (context.getVersionCode() > 300) ? JsonValue.fromString(value.toString())
                            : JsonTickString.ofTick("Date(" + LongFunction.toString((long) DoubleMath.round((Any_as_xscript_data_GlobalDateTime.cast(value).minus(GDT_1970))
                                    * 8.64E07)) + ")");
                    break;

                case 26:
                case 27:
                    element = JsonValue.fromString(value.toString());
                    break;

                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                    // Every geometry and geography code listed here is written through
                    // GeoJson.formatObject.
                    element = GeoJson.formatObject(value);
                    break;
                /*
                 * Structured types.
                 */
                case 51:
                    element = fromComplex(Any_as_xscript_data_ComplexValue.cast(value), context);
                    break;

                case 52:
                    element = fromEntity(Any_as_xscript_data_EntityValue.cast(value), context);
                    break;

                /*
                 * Collection types are covered separate from the base types.
                 */
                case 76:
                    // Codes 74, 75 and 76 are the list types. They go to the list writers, which
                    // recurse into fromComplex, fromEntity or fromValue for each item.
                    element = fromValueList(Any_as_xscript_data_DataValueList.cast(value), context);
                    break;

                case 74:
                    element = fromComplexList(Any_as_xscript_data_ComplexValueList.cast(value), context);
                    break;

                case 75:
                    element = fromEntityList(Any_as_xscript_data_EntityValueList.cast(value), context);
                    break;

                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                case 86:
                    // These codes are written as their toString text.
                    element = JsonValue.fromString(value.toString());
                    break;

                default:
                    throw JsonException.withMessage("Unexpected type code: " + IntFunction.toString(tc) + ".");
            }

        }
        else {

            element = null;
        }

        return element;
    }

    /**
     * Each item is converted by fromValue in list order; a null item gives a null entry.
     */
    public static JsonElement fromValueList(DataValueList list, DataContext context) {

        int n = list.length();

        JsonArray array = new JsonArray(n);

        for (int i = 0; i < n; i++) {

            DataValue item = list.getNullable(i);

            array.add(fromValue(item, context));
        }

        return array;
    }

    /**
     * Line breaks are removed before decoding, so base64 text wrapped over several lines with CR
     * or LF still parses.
     */
    public static byte[] getBinary(JsonElement element) {

        JsonString js = Any_as_xscript_json_JsonString.cast(element);

        return Base64Binary.parse(StringFunction.replace(StringFunction.replace(js.getValue(), "\r", ""), "\n", ""));
    }

    public static boolean getBoolean(JsonElement element) {

        JsonBoolean jb = Any_as_xscript_json_JsonBoolean.cast(element);

        return jb.getValue();
    }

    /**
     * Each single-type getter casts element to the expected JSON kind and parses its text with
     * SchemaFormat. Unlike getValue, they do not accept numbers given as strings.
     */
    public static byte getByte(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseByte(jn.getValue());
    }

    public static char getChar(JsonElement element) {

        JsonString js = Any_as_xscript_json_JsonString.cast(element);

        // The char is taken from the string's text through StringFunction.toChar.
        return StringFunction.toChar(js.getValue());
    }

    /**
     * Reads a JSON object into a complex value of the type actualComplexType resolves; a null
     * element gives null. Declared properties are read by name, and an open type also collects the
     * remaining keys as dynamic properties.
     */
    public static ComplexValue getComplex(JsonElement element, ComplexType type, DataContext context) {

        final ComplexValue complex;

        if (element != null) {

            JsonObject map = Any_as_xscript_json_JsonObject.cast(element);

            ComplexType resolvedType = actualComplexType(map, type, context);

            complex = ComplexValue.ofType(resolvedType);

            PropertyInfoList pi_list = resolvedType.getPropertyList();

            final int pi_count = pi_list.length();

            for (int pi_index = 0; pi_index < pi_count; pi_index++) {

                PropertyInfo pi = pi_list.get(pi_index);

                DataType dt = pi.getType();

                if (dt.isStream()) {

                    StreamLink streamLink = complex.getStreamLink(pi);

                    streamLink.setMediaType(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_CONTENT_TYPE)));
                    streamLink.setEntityTag(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_ENTITY_TAG)));
                    streamLink.setEditLink(context.makeRelative(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_EDIT_LINK))));
                    streamLink.setReadLink(context.makeRelative(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_READ_LINK))));

                }
                else {

                    final DataValue dv;
                    final JsonElement ov = map.get(pi.getName());

                    // A missing key leaves the property without a value, while an explicit JSON
                    // null sets it to null; absent and null stay distinguishable afterwards.
                    if (ov != null) {

                        dv = getValue(ov, pi.getType(), context);

                        complex.setValue(pi, dv);

                    }
                    else if (map.has(pi.getName())) {

                        complex.setValue(pi, null);
                    }
                }
            }

            if (resolvedType.isOpenType()) {

                DataValueMap dynamic = complex.getDynamicProperties();

                JsonObject_EntryList name_value_list = map.entries();

                final int name_value_count = name_value_list.length();

                for (int name_value_index = 0; name_value_index < name_value_count; name_value_index++) {

                    JsonObject_Entry name_value = name_value_list.get(name_value_index);

                    String name = name_value.getKey();
                    JsonElement value = name_value.getValue();

                    if (!StringFunction.includes(name, "@")) {

                        PropertyInfo pi = resolvedType.getPropertyMap().get(name);

                        if (pi == null) {

                            String typeName = map.getNullableString(CharBuffer.append2(name, AT_ODATA_TYPE));

                            DataType openType = resolveOpenType(typeName, value, context);

                            final DataValue openValue = getValue(value, openType, context);

                            dynamic.set(name, openValue);
                        }
                    }
                }
            }

        }
        else {

            complex = null;
        }

        return complex;
    }

    /**
     * Requires a complex-list type, else a JsonException is raised. A null element gives an empty
     * list of that type rather than null. Each item goes through getComplex with the item type, so
     * JSON null items become null entries.
     */
    public static ComplexValueList getComplexList(JsonElement element, DataType type, DataContext context) {

        if (!type.isComplexList()) {

            throw JsonException.withMessage("Expected complex list type (parameter), found " + ObjectFunction.toString(type) + ".");
        }

        final ComplexValueList list;

        if (element != null) {

            final JsonArray array = Any_as_xscript_json_JsonArray.cast(element);

            int n = array.length();

            list = new ComplexValueList(n).withType(type);

            DataType itemType = type.getItemType();

            for (int i = 0; i < n; i++) {

                JsonElement item = array.get(i);

                final ComplexValue complex = getComplex(item, Any_as_xscript_data_ComplexType.cast(itemType), context);

                list.addNullable(complex);
            }

        }
        else {

            list = new ComplexValueList(0).withType(type);
        }

        return list;
    }

    public static BigDecimal getDecimal(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseDecimal(jn.getValue());
    }

    public static double getDouble(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseDouble(jn.getValue());
    }

    /**
     * Builds an entity from a JSON object in several steps. It resolves the entity set and actual
     * type, reads identity and media metadata in the form of the version code, then properties,
     * navigation values and dynamic properties, and finally calls rememberOld. Nested entities are
     * read recursively with the child entity set pushed on the context's expected stack; a null
     * element gives null.
     */
    public static EntityValue getEntity(JsonElement element, EntityType param_type, DataContext context) {

        EntityValue entity;

        if (element == null) {

            entity = null;

        }
        else {

            EntityType type = param_type;

            int version = context.getVersionCode();

            JsonObject map = Any_as_xscript_json_JsonObject.cast(element);

            EntitySet entitySet = context.topExpected();

            // With no expected entity set, the @odata.context URL may name one. If inferEntitySet
            // accepts it, that set's entity type replaces the parameter type before the
            // actual-type check.
            if (entitySet == EntitySet.undefined) {

                final String contextURL = map.getNullableString(AT_ODATA_CONTEXT);

                if (context.inferEntitySet(contextURL)) {

                    entitySet = context.topExpected();

                    type = entitySet.getEntityType();
                }
            }

            type = actualEntityType(map, type, context);

            // The entity is tied to the set only when one is known; otherwise inOptionalSet
            // receives null.
            entity = EntityValue.ofType(type).inOptionalSet(entitySet == EntitySet.undefined ? null : entitySet);

            // The system flags start at 0 for every entity read from JSON.
            entity.setSystemFlags(0);

            if (version >= 400) {

                entity.setEntityId(context.makeRelative(map.getNullableString(AT_ODATA_ID)));
                entity.setReadLink(context.makeRelative(map.getNullableString(AT_ODATA_READ_LINK)));
                entity.setEditLink(context.makeRelative(map.getNullableString(AT_ODATA_EDIT_LINK)));

                entity.setEntityTag(map.getNullableString(AT_ODATA_ETAG));

                if (type.isMedia()) {

                    entity.setMediaType(map.getNullableString(AT_ODATA_MEDIA_CONTENT_TYPE));
                    entity.setMediaEntityTag(map.getNullableString(AT_ODATA_MEDIA_ENTITY_TAG));
                    entity.setMediaEditLink(context.makeRelative(map.getNullableString(AT_ODATA_MEDIA_EDIT_LINK)));
                    entity.setMediaReadLink(context.makeRelative(map.getNullableString(AT_ODATA_MEDIA_READ_LINK)));
                }

            }
            else {

                JsonObject md = map.getNullableObject(V3_METADATA);

                if (md != null) {

                    String id = context.makeRelative(md.getNullableString(V3_ID));
                    String uri = context.makeRelative(md.getNullableString(V3_URI));

                    if (id == null) {

                        // At version code 200 or below, the uri doubles as the entity id when
                        // __metadata has no id; above that the id stays null. The uri becomes both
                        // the read link and the edit link.
                        id = (version <= 200) ? uri : null;
                    }

                    entity.setEntityId(id);
                    entity.setReadLink(uri);
                    entity.setEditLink(uri);

                    entity.setEntityTag(md.getNullableString(V3_ETAG));

                    if (type.isMedia()) {

                        entity.setMediaType(md.getNullableString(V3_CONTENT_TYPE));
                        entity.setMediaEntityTag(md.getNullableString(V3_MEDIA_ETAG));
                        entity.setMediaEditLink(context.makeRelative(md.getNullableString(V3_EDIT_MEDIA)));
                        entity.setMediaReadLink(context.makeRelative(md.getNullableString(V3_MEDIA_SRC)));
                    }
                }

                // Below version code 400, a missing __metadata.etag falls back to a top-level
                // @odata.etag.
                if (entity.getEntityTag() == null) {

                    entity.setEntityTag(map.getNullableString(AT_ODATA_ETAG));
                }
            }

            PropertyInfoList pi_list = type.getPropertyList();

            final int pi_count = pi_list.length();

            for (int pi_index = 0; pi_index < pi_count; pi_index++) {

                PropertyInfo pi = pi_list.get(pi_index);

                DataType dt = pi.getType();

                if (dt.isStream()) {

                    StreamLink streamLink = entity.getStreamLink(pi);

                    streamLink.setMediaType(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_CONTENT_TYPE)));
                    streamLink.setEntityTag(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_ENTITY_TAG)));
                    streamLink.setEditLink(context.makeRelative(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_EDIT_LINK))));
                    streamLink.setReadLink(context.makeRelative(map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_MEDIA_READ_LINK))));

                }
                else {

                    DataValue dv = null;
                    final JsonElement ov = map.get(pi.getName());

                    if (ov != null) {

                        // Only codes 52 (single entity) and 75 (entity list) get navigation
                        // handling here; every other code goes through getValue.
                        switch (dt.getCode()) {

                            case 52: {

                                EntitySet childES;

                                // The child entity set comes from the parent set's path bindings
                                // for this property name. With no parent set or no binding,
                                // childES is null, and the single navigation value is not read at
                                // all.
                                if (entitySet == EntitySet.undefined) {

                                    childES = null;
                                }
                                else {

                                    childES = entitySet.getPathBindings().get(pi.getName());
                                }

                                if (childES != null) {

                                    if (version >= 400) {

                                        String uri = map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_NAVIGATION_LINK));

                                        if (uri != null) {

                                            // pushExpected and popExpected must stay paired around
                                            // each nested parse, because getEntity and
                                            // getEntityList read context.topExpected(); a missed
                                            // pop would leave the child set on top for the rest of
                                            // the parent.
                                            context.pushExpected(childES);

                                            EntityValue canon = UrlConventions.parseCanonical(uri, context);

                                            context.popExpected();

                                            if (canon != null) {

                                                canon.setDeferred(true);
                                                canon.setReadLink(uri);

                                                dv = canon;

                                            }
                                            else {

                                                EntityValue child = EntityValue.ofType(pi.getEntityType());

                                                child.setDeferred(true);
                                                child.setReadLink(uri);

                                                dv = child;
                                            }

                                            break;
                                        }

                                    }
                                    else if (ov instanceof JsonObject) {

                                        JsonObject ovObject = (JsonObject) ov;

                                        JsonObject deferred = ovObject.getNullableObject(V3_DEFERRED);

                                        if (deferred != null) {

                                            String deferredUri = deferred.getString(V3_URI);

                                            context.pushExpected(childES);

                                            EntityValue canon = UrlConventions.parseCanonical(deferredUri, context);

                                            context.popExpected();

                                            if (canon != null) {

                                                canon.setDeferred(true);
                                                canon.setReadLink(deferredUri);

                                                dv = canon;

                                            }
                                            else {

                                                EntityValue child = EntityValue.ofType(pi.getEntityType());

                                                child.setDeferred(true);
                                                child.setReadLink(deferredUri);

                                                dv = child;
                                            }

                                            break;
                                        }
                                    }

                                    // Otherwise the JSON is an inline entity, read in full with
                                    // the child set on top of the stack.
                                    context.pushExpected(childES);

                                    dv = getEntity(ov, Any_as_xscript_data_EntityType.cast(dt), context);

                                    context.popExpected();
                                }

                                break;
                            }

                            // A deferred list becomes an empty EntityValueList flagged deferred,
                            // with the link as its read link. Otherwise the inline list is read
                            // through getEntityList, which may follow next links.
                            case 75: {

                                EntitySet childES = entitySet.getPathBindings().get(pi.getName());

                                if (childES != null) {

                                    if (version >= 400) {

                                        String uri = map.getNullableString(CharBuffer.append2(pi.getName(), AT_ODATA_NAVIGATION_LINK));

                                        if (uri != null) {

                                            EntityValueList childList = new EntityValueList().withType(pi.getType());

                                            childList.setDeferred(true);
                                            childList.setReadLink(uri);

                                            dv = childList;

                                            break;
                                        }

                                    }
                                    else if (ov instanceof JsonObject) {

                                        JsonObject ovObject = (JsonObject) ov;

                                        JsonObject deferred = ovObject.getNullableObject(V3_DEFERRED);

                                        if (deferred != null) {

                                            String deferredUri = deferred.getString(V3_URI);

                                            EntityValueList childList = new EntityValueList().withType(pi.getType());

                                            childList.setDeferred(true);
                                            childList.setReadLink(deferredUri);

                                            dv = childList;

                                            break;
                                        }
                                    }

                                    context.pushExpected(childES);

                                    dv = getEntityList(ov, dt, context);

                                    context.popExpected();
                                }

                                break;
                            }

                            default:
                                dv = getValue(ov, dt, context);
                                break;
                        }

                        // Only a non-null result is stored, so a navigation property that was
                        // skipped stays without a value.
                        if (dv != null) {

                            entity.setValue(pi, dv);
                        }

                    }
                    else if (map.has(pi.getName())) {

                        entity.setValue(pi, null);
                    }
                }
            }

            if (type.isOpenType()) {

                DataValueMap dynamic = entity.getDynamicProperties();

                JsonObject_EntryList name_value_list = map.entries();

                final int name_value_count = name_value_list.length();

                for (int name_value_index = 0; name_value_index < name_value_count; name_value_index++) {

                    JsonObject_Entry name_value = name_value_list.get(name_value_index);

                    String name = name_value.getKey();
                    JsonElement value = name_value.getValue();

                    if (!StringFunction.includes(name, "@")) {

                        PropertyInfo pi = type.getPropertyMap().get(name);

                        if (pi == null) {

                            String typeName = map.getNullableString(CharBuffer.append2(name, AT_ODATA_TYPE));

                            DataType openType = resolveOpenType(typeName, value, context);

                            final DataValue openValue = getValue(value, openType, context);

                            dynamic.set(name, openValue);
                        }
                    }
                }
            }

            // Runs after every value, link and dynamic property has been set, so it sees the
            // complete entity as received.
            entity.rememberOld();
        }

        return entity;
    }

    /**
     * Reads an entity list from a bare array or from a page object holding the value field and
     * paging annotations. It follows next links through context.getDocument until a page has none
     * or getDocument returns null; in that case the unresolved link is kept as the list's next
     * link. Items go through JsonDeltaStream.parseItem, so delta payloads can also yield
     * ChangedLink entries, collected apart from the entities.
     */
    public static EntityValueList getEntityList(final JsonElement element, final DataType type, final DataContext context) {

        if (!type.isEntityList()) {

            throw JsonException.withMessage("Expected entity list type (parameter), found " + ObjectFunction.toString(type) + ".");
        }

        EntityValueList list;

        if (element != null) {

            int version = context.getVersionCode();

            list = new EntityValueList(0).withType(type);

            JsonElement nextElement = element;

            String deltaLink = null;
            String readLink = null;
            Integer totalCount = null;

            for (;;) {

                String nextLink = null;
                // nextLink is reset on every page, so a page without one ends the loop. deltaLink,
                // readLink and totalCount persist across iterations and keep their last values
                // when a later page is a bare array.
                JsonArray results = JsonArray.empty;
                JsonArray jsonArray;

                if (nextElement instanceof JsonObject) {

                    final JsonObject nextObject = (JsonObject) nextElement;

                    // Read the items and the links of this page.
                    String valueField = getValueField(version);
                    results = nextObject.getArray(valueField);
                    deltaLink = nextObject.getNullableString((version >= 400) ? AT_ODATA_DELTA_LINK : V3_DELTA);
                    nextLink = nextObject.getNullableString((version >= 400) ? AT_ODATA_NEXT_LINK : V3_NEXT);
                    readLink = nextObject.getNullableString((version >= 400) ? AT_ODATA_READ_LINK : V3_READ);
                    totalCount = getNullableInt(nextObject.get((version >= 400) ? AT_ODATA_COUNT : V3_COUNT));
                    jsonArray = results;

                    // At version code 400 and up, a page's @odata.context can name an entity set;
                    // if the context accepts it, the list's item type is taken from that set.
                    if (version >= 400) {

                        final String contextURL = nextObject.getNullableString(AT_ODATA_CONTEXT);

                        if (context.inferEntitySet(contextURL)) {

                            final EntitySet top = context.topExpected();
                            list.withItemType(top.getEntityType());
                        }
                    }

                }
                else {

                    jsonArray = Any_as_xscript_json_JsonArray.cast(nextElement);
                }

                final int n = jsonArray.length();

                // While no item has been added, the list is replaced by a new one sized for this
                // page; once a page has contributed items, the same list keeps growing across
                // pages.
                if (list.isEmpty()) {

                    list = new EntityValueList(n).withType(type);
                }

                if (readLink != null) {

                    list.setReadLink(context.makeRelative(readLink));
                }

                if (deltaLink != null) {

                    list.setDeltaLink(context.makeRelative(deltaLink));
                }

                if (totalCount != null) {

                    list.setTotalCount(NullableInt.getValue(totalCount));
                }

                for (int i = 0; i < n; i++) {

                    final JsonObject jsonObject = Any_as_xscript_json_JsonObject.cast(jsonArray.get(i));

                    Object deltaItem = JsonDeltaStream.parseItem(jsonObject, context);

                    if (deltaItem instanceof ChangedLink) {

                        final ChangedLink changedLink = (ChangedLink) deltaItem;

                        if (list.getChangedLinks() == null) {

                            list.setChangedLinks(new ChangedLinkList());
                        }

                        list.getChangedLinks().add(changedLink);

                    }
                    else if (deltaItem instanceof EntityValue) {

                        final EntityValue entityItem = (EntityValue) deltaItem;

                        list.add(entityItem);

                    }
                    else {

                        // Anything other than a ChangedLink or an EntityValue from parseItem
                        // raises UndefinedException.
                        throw new UndefinedException();
                    }
                }

                if (nextLink != null) {

                    // The next link is made relative before context.getDocument is asked for that
                    // page. A null answer stops paging and leaves the link on the list for the
                    // caller.
                    nextLink = context.makeRelative(nextLink);

                    JsonElement followNext = Any_asNullable_xscript_json_JsonElement.cast(context.getDocument(type, NullableString.getValue(nextLink)));

                    if (followNext != null) {

                        nextElement = followNext;

                    }
                    else {

                        list.setNextLink(nextLink);
                        break;
                    }

                }
                else {

                    break;
                }
            }

            // A list still empty after all pages is replaced by a fresh list of the type with
            // capacity 0.
            if (list.isEmpty()) {

                list = new EntityValueList(0).withType(type);
            }

        }
        else {

            list = new EntityValueList(0).withType(type);
        }

        return list;
    }

    public static float getFloat(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseFloat(jn.getValue());
    }

    public static int getInt(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseInt(jn.getValue());
    }

    public static BigInteger getInteger(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseInteger(jn.getValue());
    }

    public static long getLong(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseLong(jn.getValue());
    }

    /**
     * Each getNullable method maps a null element to null and otherwise calls the matching strict
     * getter.
     */
    public static byte[] getNullableBinary(JsonElement element) {

        return (element != null) ? getBinary(element) : null;
    }

    public static Boolean getNullableBoolean(JsonElement element) {

        return (element != null) ? getBoolean(element) : null;
    }

    public static Byte getNullableByte(JsonElement element) {

        return (element != null) ? getByte(element) : null;
    }

    public static Character getNullableChar(JsonElement element) {

        return (element != null) ? getChar(element) : null;
    }

    public static BigDecimal getNullableDecimal(JsonElement element) {

        return (element != null) ? getDecimal(element) : null;
    }

    public static Double getNullableDouble(JsonElement element) {

        return (element != null) ? getDouble(element) : null;
    }

    public static Float getNullableFloat(JsonElement element) {

        return (element != null) ? getFloat(element) : null;
    }

    public static Integer getNullableInt(JsonElement element) {

        return (element != null) ? getInt(element) : null;
    }

    public static BigInteger getNullableInteger(JsonElement element) {

        return (element != null) ? getInteger(element) : null;
    }

    public static Long getNullableLong(JsonElement element) {

        return (element != null) ? getLong(element) : null;
    }

    public static Short getNullableShort(JsonElement element) {

        return (element != null) ? getShort(element) : null;
    }

    public static String getNullableString(JsonElement element) {

        return (element != null) ? getString(element) : null;
    }

    /**
     * Returns the text of a number given either as a JSON number or as a JSON string, so 42 and
     * "42" both give "42". This lets getValue read values that fromValue writes as strings at
     * version code 300 and below. Any other element goes through the JsonNumber cast and then
     * UndefinedException.
     */
    private static String getNumberText(JsonElement element) {

        final String value;

        if (element instanceof JsonNumber) {

            final JsonNumber jsonNumber = (JsonNumber) element;

            value = jsonNumber.getValue();

        } else if (element instanceof JsonString) {

            final JsonString jsonString = (JsonString) element;

            value = jsonString.getValue();

        } else {

            Ignore.valueOf_any(Any_as_xscript_json_JsonNumber.cast(element));

            throw new UndefinedException();
        }

        return value;

    }

    public static short getShort(JsonElement element) {

        JsonNumber jn = Any_as_xscript_json_JsonNumber.cast(element);

        return SchemaFormat.parseShort(jn.getValue());
    }

    public static String getString(JsonElement element) {

        JsonString js = Any_as_xscript_json_JsonString.cast(element);

        return js.getValue();
    }

    /**
     * Dispatches on the expected type's code, not on what the JSON holds; a null element gives
     * null. Numeric codes read through getNumberText; enums, GUIDs, dates, times and durations
     * parse string text; structured and list codes recurse. Unknown codes raise a JsonException
     * naming the code and type name.
     */
    public static DataValue getValue(JsonElement element, DataType type, DataContext context) {

        final DataValue value;

        if (element != null) {

            int version = context.getVersionCode();

            int tc = type.getCode();

            switch (tc) {

                case 1:
                    value = StringValue.of(getString(element));
                    break;

                /*
                 * Primitive types.
                 */
                case 2:
                    value = BinaryValue.of(getBinary(element));
                    break;

                case 3:
                    value = BooleanValue.of(getBoolean(element));
                    break;

                case 4:
                    value = CharValue.of(getChar(element));
                    break;

                case 5:
                    value = ByteValue.of(SchemaFormat.parseByte(getNumberText(element)));
                    break;

                case 6:
                    value = ShortValue.of(SchemaFormat.parseShort(getNumberText(element)));
                    break;

                case 7:
                    value = IntValue.of(SchemaFormat.parseInt(getNumberText(element)));
                    break;

                case 8:
                    value = LongValue.of(SchemaFormat.parseLong(getNumberText(element)));
                    break;

                case 9:
                    value = IntegerValue.of(SchemaFormat.parseInteger(getNumberText(element)));
                    break;

                case 10:
                    value = DecimalValue.of(SchemaFormat.parseDecimal(getNumberText(element)));
                    break;

                case 11:
                    value = FloatValue.of(SchemaFormat.parseFloat(getNumberText(element)));
                    break;

                case 12:
                    value = DoubleValue.of(SchemaFormat.parseDouble(getNumberText(element)));
                    break;

                case 13:
                    value = UnsignedByte.of(SchemaFormat.parseUnsignedByte(getNumberText(element)));
                    break;

                case 14:
                    value = UnsignedShort.of(SchemaFormat.parseUnsignedShort(getNumberText(element)));
                    break;

                case 17:
                    // An enum value is looked up on the enum type by the string's text.
                    value = Any_as_xscript_data_EnumType.cast(type).getMember(getString(element));
                    break;

                case 18:
                    value = GuidValue.of(GUID.fromString(getString(element)));
                    break;

                case 22:
                    value = LocalDate.parse(getString(element));
                    break;

                case 23:
                    value = LocalTime.parse(getString(element));
                    break;

                case 24:
                    // Below version code 400, the string's unquoted() text goes to parseTicksLDT,
                    // which accepts both /Date(...)/ tick text and ordinary date/time text.
                    value = (version >= 400) ? LocalDateTime.parse(getString(element)) : parseTicksLDT(Any_as_xscript_json_JsonString.cast(element).unquoted());
                    break;

                case 25:
                    // Below version code 400, parseTicksGDT handles the tick form, measured from
                    // the UTC 1970 constant.
                    value = (version >= 400) ? GlobalDateTime.parse(getString(element)) : parseTicksGDT(Any_as_xscript_json_JsonString.cast(element).unquoted());
                    break;

                case 26:
                    value = DayTimeDuration.parse(getString(element));
                    break;

                case 27:
                    value = YearMonthDuration.parse(getString(element));
                    break;

                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                    // The geometry and geography codes are read by GeoJson.parseObject from a JSON
                    // object, with the expected type passed along.
                    value = GeoJson.parseObject(Any_as_xscript_json_JsonObject.cast(element), type);
                    break;

                /*
                 * Structured types.
                 */
                case 51:
                    value = getComplex(element, Any_as_xscript_data_ComplexType.cast(type), context);
                    break;

                case 52:
                    value = getEntity(element, Any_as_xscript_data_EntityType.cast(type), context);
                    break;

                case 76:
                    value = getValueList(element, type, context);
                    break;

                case 74:
                    value = getComplexList(element, type, context);
                    break;

                case 75:
                    value = getEntityList(element, type, context);
                    break;

                default:
                    throw JsonException.withMessage("Unexpected type: code = " +
                            IntFunction.toString(type.getCode()) + ", name = " + type.getName() + ".");
            }

        }
        else {

            value = null;
        }

        return value;
    }

    /**
     * Name of the member that holds a collection: "results" below version code 400, "value" from
     * 400 on. Writers and readers both use it, so the two sides always agree.
     */
    static String getValueField(int version) {

        return (version < 400) ? "results" : "value";
    }

    /**
     * Requires a list type, else a JsonException is raised. A null element gives an empty list of
     * that type; each item is read by getValue with the item type and added even when null.
     */
    public static DataValueList getValueList(JsonElement element, DataType type, DataContext context) {

        if (!type.isList()) {

            throw JsonException.withMessage("Expected value list type (parameter), found " + ObjectFunction.toString(type) + ".");
        }

        final DataValueList list;

        if (element != null) {

            final JsonArray array = Any_as_xscript_json_JsonArray.cast(element);

            int n = array.length();

            list = new DataValueList(n).withType(type);

            DataType itemType = type.getItemType();

            for (int i = 0; i < n; i++) {

                JsonElement item = array.get(i);

                list.addNullable(getValue(item, itemType, context));
            }

        }
        else {

            list = new DataValueList(0).withType(type);
        }

        return list;
    }

    /**
     * Returns null and only hands context to Ignore. The caller passes the result back to
     * restoreQuery after the nested fromEntity call; together the pair alters no state.
     */
    private static Object hideQuery(final DataContext context) {

        Ignore.valueOf_any(context);

        return null;
    }

    @SuppressWarnings("null")
    private static String odataName(final DataType type, final DataContext context) {

        String name;

        if (type.isList()) {

            final String nameForItem = StringFunction.removePrefix(JsonValue.odataName(type.getItemType(), context), "#");

            name = "#Collection(" + ((!StringFunction.includes(nameForItem, ".")) ? "Edm." + nameForItem : nameForItem) + ")";

        }
        else {

            int version = context.getVersionCode();

            int typeCode = type.getCode();

            switch (typeCode) {

                case 1:
                    name = "String";
                    break;

                case 2:
                    name = "Binary";
                    break;

                case 3:
                    name = "Boolean";
                    break;

                // A char is annotated as String; codes 9 and 10 share Decimal, and code 26 gives
                // Duration at 400 and up but Time below it. Codes not listed fall back to
                // type.getName().
                case 4:
                    name = "String";
                    break;

                case 5:
                    name = "SByte";
                    break;

                case 6:
                    name = "Int16";
                    break;

                case 7:
                    name = "Int32";
                    break;

                case 8:
                    name = "Int64";
                    break;

                case 9:
                    name = "Decimal";
                    break;

                case 10:
                    name = "Decimal";
                    break;

                case 11:
                    name = "Single";
                    break;

                case 12:
                    name = "Double";
                    break;

                case 13:
                    name = "Byte";
                    break;

                case 18:
                    name = "Guid";
                    break;

                case 22:
                    name = "Date";
                    break;

                case 23:
                    name = "TimeOfDay";
                    break;

                case 24:
                    name = "DateTime";
                    break;

                case 25:
                    name = "DateTimeOffset";
                    break;

                case 26:
                    name = (version >= 400) ? "Duration" : "Time";
                    break;

                default:
                    name = type.getName();
                    break;
            }

            if (version < 400) {

                if (type.isBasic()) {

                    name = "Edm." + name;
                }

            }
            else {

                name = "#" + name;
            }
        }

        return name;
    }

    /**
     * Reads a whole document. unwrapDocument removes the "d" wrapper below version code 400; then
     * basic values and basic or complex lists are taken from the value field, mirroring
     * formatDocument. Entities and entity lists reach getValue as the object itself. A null
     * document gives null.
     */
    public static DataValue parseDocument(JsonElement document, DataType type, DataContext context) {

        final DataValue value;

        if (document != null) {

            JsonElement jsonValue = unwrapDocument(document, context);

            if ((type.isBasic() || type.isBasicList() || type.isComplexList()) &&
                    (jsonValue instanceof JsonObject)) {

                int version = context.getVersionCode();

                String valueField = getValueField(version);

                final JsonObject jsonObject = Any_as_xscript_json_JsonObject.cast(jsonValue);

                jsonValue = jsonObject.get(valueField);
            }

            value = (DataValue) NullableObject.getValue(getValue(jsonValue, type, context));

        }
        else {

            value = null;
        }

        return value;
    }

    public static EntityValue parseLink(final JsonElement document, final EntityType type, final DataContext context) {

        int version = context.getVersionCode();

        final JsonObject jsonObject = Any_as_xscript_json_JsonObject.cast(unwrapDocument(document, context));

        EntitySet entitySet = context.topExpected();

        final String uri = jsonObject.getString((version < 400) ? V3_URI : AT_ODATA_ID);

        final EntityValue entity = EntityValue.ofType(type).inOptionalSet(entitySet);

        entity.setDeferred(true);
        entity.setReadLink(uri);

        final EntityValue canon = UrlConventions.parseCanonical(uri, context);

        if (canon != null) {

            entity.withRequiredKey(canon.getKeyValues());
        }

        return entity;
    }

    /**
     * Accepts an object holding the link array under the value field, or a bare array; null
     * entries are skipped. Each entry is read by parseLink, whose unwrapDocument returns an entry
     * without a "d" member unchanged below version code 400.
     */
    public static EntityValueList parseLinks(final JsonElement document, final EntityType type, final DataContext context) {

        final int version = context.getVersionCode();

        final String valueField = getValueField(version);

        final JsonElement jsonValue = unwrapDocument(document, context);

        final JsonArray jsonArray;

        if (jsonValue instanceof JsonObject) {

            jsonArray = Any_as_xscript_json_JsonObject.cast(jsonValue).getArray(valueField);

        }
        else {

            jsonArray = Any_as_xscript_json_JsonArray.cast(jsonValue);
        }

        EntityValueList list = new EntityValueList().withItemType(type);

        final int child_count = jsonArray.length();

        for (int child_index = 0; child_index < child_count; child_index++) {

            final JsonElement child = jsonArray.get(child_index);

            if (child != null) {

                list.add(parseLink(child, type, context));
            }
        }

        return list;
    }

    /**
     * Treats the text as local unless it ends in Z or has a '+' or '-' at index 10 or later. The
     * search starts at 10 so that the hyphens of a YYYY-MM-DD date part do not count. Text with an
     * offset is parsed as GlobalDateTime, normalized and converted to local.
     */
    private static LocalDateTime parseLocalDT(String text) {

        return !StringFunction.endsWith(text, "Z") && (StringFunction.indexOf(text, "+", 10) == -1) && (StringFunction.indexOf(text, "-", 10) == -1) ? LocalDateTime.parse(text)
                : GlobalDateTime.parse(text).normalize().toLocal();
    }

    /**
     * Parses tick text of the form /Date(ms)/ or /Date(ms±minutes)/, and hands any other text to
     * GlobalDateTime.parse. numStart skips a leading minus of the count, so it is not mistaken for
     * an offset sign. The offset is in minutes, subtracted for '+' and added for '-':
     * /Date(1000+60)/ gives 1000 − 60 × 60000 = −3599000 ms from the UTC 1970 constant.
     */
    private static GlobalDateTime parseTicksGDT(String text) {

        final GlobalDateTime time;

        if (StringFunction.startsWith(text, "/Date(") && StringFunction.endsWith(text, ")/")) {

            final int numStart = StringFunction.startsWith(text, "/Date(-") ? 7 : 6;

            final int zonePlus = StringFunction.indexOf(text, "+", numStart);
            final int zoneMinus = (zonePlus == -1) ? StringFunction.indexOf(text, "-", numStart) : -1;

            long t;

            if (zonePlus != -1) {

                // The substring starts at index 6, just past "/Date(", so a negative count keeps
                // its minus sign.
                t = SchemaFormat.toLong(StringFunction.substring(text, 6, zonePlus));

                int m = SchemaFormat.toInt(StringFunction.slice(text, zonePlus + 1, -2));

                t -= 60000 * m;

            }
            else if (zoneMinus != -1) {

                t = SchemaFormat.toLong(StringFunction.substring(text, 6, zoneMinus));

                int m = SchemaFormat.toInt(StringFunction.slice(text, zoneMinus + 1, -2));

                t += 60000 * m;

            }
            else {

                // slice(6, -2) drops the leading "/Date(" and the trailing ")/", so /Date(-5000)/
                // gives -5000.
                t = SchemaFormat.toLong(StringFunction.slice(text, 6, -2));
            }

            // milliseconds to nanoseconds
            final long ns = 1000000L * t;

            // 1000000L * t stays within long range only for counts below about 9.2e12 ms in
            // magnitude, roughly 292 years either side of the epoch constant.
            time = GDT_1970.plusNanos(ns);

        }
        else {

            time = GlobalDateTime.parse(text);
        }

        return time;
    }

    /**
     * Same tick parsing as parseTicksGDT, measured from the local 1970 constant. Non-tick text
     * goes to parseLocalDT, so text that carries an offset is converted to local time.
     */
    private static LocalDateTime parseTicksLDT(String text) {

        final LocalDateTime time;

        if (StringFunction.startsWith(text, "/Date(") && StringFunction.endsWith(text, ")/")) {

            final int numStart = StringFunction.startsWith(text, "/Date(-") ? 7 : 6;

            final int zonePlus = StringFunction.indexOf(text, "+", numStart);
            final int zoneMinus = (zonePlus == -1) ? StringFunction.indexOf(text, "-", numStart) : -1;

            long t;

            if (zonePlus != -1) {

                t = SchemaFormat.toLong(StringFunction.substring(text, 6, zonePlus));

                int m = SchemaFormat.toInt(StringFunction.slice(text, zonePlus + 1, -2));

                t -= 60000 * m;

            }
            else if (zoneMinus != -1) {

                t = SchemaFormat.toLong(StringFunction.substring(text, 6, zoneMinus));

                int m = SchemaFormat.toInt(StringFunction.slice(text, zoneMinus + 1, -2));

                t += 60000 * m;

            }
            else {

                t = SchemaFormat.toLong(StringFunction.slice(text, 6, -2));
            }

            // milliseconds to nanoseconds
            final long ns = 1000000L * t;

            time = LDT_1970.plusNanos(ns);

        }
        else {

            time = parseLocalDT(text);
        }

        return time;
    }

    /**
     * Finds the data type of a dynamic property from its annotation text, or from the JSON kind
     * when there is none. Raises a JsonException for a name the context cannot resolve.
     */
    private static DataType resolveOpenType(final String type, final JsonElement value, final DataContext context) {

        final DataType dt;

        // Without an annotation the JSON kind decides: a boolean gives code 3, any number code 12
        // (a double, even for 4), and anything else, including null, code 1.
        if (type == null) {
            if (value != null) {
                if (value instanceof JsonBoolean) {

                    dt = DataType.forCode(3);

                    return dt;
                }
                if (value instanceof JsonNumber) {

                    dt = DataType.forCode(12);

                    return dt;
                }
            }

            dt = DataType.forCode(1);

        }
        else if (StringFunction.startsWith(type, "Collection(") && StringFunction.endsWith(type, ")")) {

            // slice(11, -1) keeps the text between "Collection(" and the last ")". The item type
            // is resolved from its name alone, with a null value.
            dt = DataType.listOf(resolveOpenType(StringFunction.slice(type, 11, -1), null, context));

        }
        else {

            // A leading '#' is stripped and the rest resolved again. "#Collection(Edm.Int32)"
            // therefore becomes Collection(Edm.Int32) and then a list of the type resolved for
            // "Edm.Int32".
            if (StringFunction.startsWith(type, "#")) {

                final String suffix = StringFunction.substring(type, 1);

                dt = resolveOpenType(suffix, value, context);

            }
            else if (StringFunction.startsWith(type, "Edm.")) {

                dt = context.resolveAnyType(type);

            }
            else if (StringFunction.includes(type, ".")) {

                dt = context.resolveAnyType(type);

            }
            else {

                // A bare name without a dot is taken as an Edm name, so "Int32" is resolved as
                // "Edm.Int32".
                dt = context.resolveAnyType(CharBuffer.append2("Edm.", type));
            }

            // A name the context cannot resolve raises a JsonException. This check also applies to
            // the result of the '#' recursion.
            if (dt == null) {

                throw JsonException.withMessage("Unknown data type: " + type + ".");
            }
        }

        return dt;
    }

    /**
     * Counterpart of hideQuery: it only hands both arguments to Ignore.
     */
    private static void restoreQuery(final DataContext context, final Object query) {

        Ignore.valueOf_any(context);
        Ignore.valueOf_any(query);
    }

    private static void setDynamicType(final JsonObject map, final String name, final DataValue value, final DataContext context) {

        if (value != null) {

            final DataType type = value.getDataType();

            int tc = type.getCode();

            boolean typeRequired = (context.getBindOptions() & 0x10) != 0;

            // Strings, booleans and doubles need no type annotation unless full metadata is requested.
            if (!typeRequired) {

                if (tc != 3 && tc != 12) {

                    typeRequired = true;

                    if (tc == 1) {

                        typeRequired = false;
                    }
                }
            }

            if (typeRequired && context.getVersionCode() >= 400) {

                map.setString(CharBuffer.append2(name, AT_ODATA_TYPE), odataName(type, context));
            }
        }
    }

    /**
     * Below version code 400 it returns the "d" member, or the object itself when "d" is absent;
     * otherwise it returns the object. In both cases the document must be a JSON object.
     */
    private static JsonElement unwrapDocument(JsonElement document, DataContext context) {

        final boolean isWrapped = context.getVersionCode() < 400;

        final JsonObject documentObject = Any_as_xscript_json_JsonObject.cast(document);

        final JsonElement element = (isWrapped) ? documentObject.get("d") : Any_asNullable_xscript_json_JsonElement.cast(documentObject);

        return (JsonElement) NullableObject.getValue((isWrapped && (element == null)) ? documentObject : element);
    }

    /**
     * Below version code 400 it returns {"d": document}; otherwise the document itself. It is the
     * counterpart of unwrapDocument.
     */
    private static JsonElement wrapDocument(JsonElement document, DataContext context) {

        final boolean isWrapped = context.getVersionCode() < 400;

        final JsonElement element;

        if (isWrapped) {

            final JsonObject object = new JsonObject();

            element = object;

            object.set("d", document);

        }
        else {

            element = document;
        }

        return element;
    }
}
