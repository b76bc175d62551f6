/*
 * Converts entity, complex, primitive and list values to Atom XML element trees and parses such
 * trees back into data values. Writing starts at formatDocument, entryDocument, feedDocument,
 * formatCall or formatLink. These build a root element and descend through fromValue, which
 * dispatches on the type code to fromEntity, fromComplex and the list writers. Parsing starts at
 * parseDocument, parseLink or parseLinks and descends through getValue, which dispatches the same
 * way to getEntity, getComplex and the list readers. All state lives in the DataContext passed to
 * every call. It supplies the version code that picks between the two namespace and naming
 * variants, the bind options and the stack of expected entity sets. Nested parsing pushes and pops
 * that stack.
 */
package com.sap.xscript.atom;

import com.sap.xscript.core.Base64Binary;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.NullableInt;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.core.SchemaFormat;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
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
import com.sap.xscript.data.CustomPath;
import com.sap.xscript.data.CustomPathList;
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
import com.sap.xscript.data.ObjectMap;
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
import com.sap.xscript.http.HttpAddress;
import com.sap.xscript.xml.XmlAttributeList;
import com.sap.xscript.xml.XmlDocument;
import com.sap.xscript.xml.XmlElement;
import com.sap.xscript.xml.XmlElementList;
import com.sap.xscript.xml.XmlNode;
import com.sap.xscript.xml.XmlNodeList;

/**
 * Utility class to convert entities and data values into and from atom XML documents.
 */
public abstract class AtomValue {

  /**
   * Media types written as the type attribute of navigation links: ATOM_FEED marks a
   * collection-valued link and ATOM_ENTRY a single-valued one.
   */
  static final String ATOM_ENTRY = "application/atom+xml;type=entry";
  static final String ATOM_FEED  = "application/atom+xml;type=feed";
  
  /**
   * Element and attribute names used when writing; the unprefixed ones are also compared against
   * local names and attributes when parsing.
   */
  static final String AUTHOR         = "author";
  static final String CONTENT        = "content";
  static final String CONTEXT        = "context";
  static final String COUNT          = "count";
  static final String DELETED_ENTRY  = "deleted-entry";
  static final String DELETED_LINK   = "deleted-link";
  static final String DELTA          = "delta";
  static final String EDIT           = "edit";
  static final String EDIT_MEDIA     = "edit-media";
  static final String ENTRY          = "entry";
  static final String ETAG           = "etag";
  static final String FEED           = "feed";
  static final String HREF           = "href";
  static final String ID             = "id";
  static final String INLINE         = "inline";
  static final String LINK           = "link";
  static final String M_CONTEXT      = "m:context";
  static final String M_COUNT        = "m:count";
  static final String M_ELEMENT      = "m:element";
  static final String M_ETAG         = "m:etag";
  static final String M_INLINE       = "m:inline";
  static final String M_NULL         = "m:null";
  static final String M_TYPE         = "m:type";
  static final String NAME           = "name";
  static final String NEXT           = "next";
  /**
   * Written as the href of an inline navigation link when the parent entity has no key or no
   * entity set, so its canonical URL cannot be formed.
   */
  static final String NO_KEY_HREF    = "https://tools.ietf.org/html/rfc4287#section-4.2.7.1";
  static final String NS_DELTA       = "http://docs.oasis-open.org/odata/ns/delta";
  static final String PROPERTIES     = "properties";
  static final String REASON         = "reason";
  static final String REF            = "ref";
  static final String REL            = "rel";
  static final String RELATIONSHIP   = "relationship";
  static final String SCHEME         = "scheme";
  static final String SELF           = "self";
  static final String SOURCE         = "source";
  static final String SRC            = "src";
  static final String SUMMARY        = "summary";
  static final String TARGET         = "target";
  static final String TERM           = "term";
  static final String TITLE          = "title";
  static final String TYPE           = "type";
  static final String UPDATED        = "updated";
  /**
   * Each V3_ and V4_ pair is chosen by the context version code: 400 or above picks V4_, lower
   * picks V3_. The relation prefixes are followed directly by a percent-encoded property or stream
   * name, so V4_RELATED plus "Items" forms the rel of an Items link.
   */
  static final String V3_EDIT_MEDIA  = "http://schemas.microsoft.com/ado/2007/08/dataservices/edit-media/";
  static final String V3_RELATED     = "http://schemas.microsoft.com/ado/2007/08/dataservices/related/";
  static final String V3_SCHEME      = "http://schemas.microsoft.com/ado/2007/08/dataservices/scheme";
  static final String V4_EDIT_MEDIA  = "http://docs.oasis-open.org/odata/ns/edit-media/";
  static final String V4_RELATED     = "http://docs.oasis-open.org/odata/ns/related/";
  static final String V4_MEDIARESOURCE = "http://docs.oasis-open.org/odata/ns/mediaresource/";
  static final String V4_SCHEME      = "http://docs.oasis-open.org/odata/ns/scheme";
  
  /**
   * Picks the complex type to build from the element's type attribute, falling back to formalType
   * when the attribute is absent. With metadata the name is looked up in the context. Without it,
   * DataContext.findActualComplex searches from formalType, and formalType is kept when nothing is
   * found.
   */
  private static ComplexType actualComplexType(XmlElement element, ComplexType formalType, DataContext context) {
    ComplexType complexType;
    // Only the text after a '#' is used, so "#Model.Address" and "Model.Address" resolve to the
    // same name.
    String typeName = actualTypeName(element, TYPE);
    if (typeName != null) {
      if (context.hasMetadata()) {
        complexType = context.getComplexType(typeName);
      } else {
        ComplexType actualType = DataContext.findActualComplex(formalType, typeName);
        complexType = (actualType != null) ? NullableObject.getValue(actualType) : formalType;
      }
    } else {
      complexType = formalType;
    }
    return complexType;
  }
  
  /**
   * Same resolution as actualComplexType, but for entities, reading the term attribute of an Atom
   * category element rather than a type attribute.
   */
  private static EntityType actualEntityType(XmlElement category, EntityType formalType, DataContext context) {
    EntityType entityType;
    String typeName = actualTypeName(category, TERM);
    if (typeName != null) {
      if (context.hasMetadata()) {
        entityType = context.getEntityType(typeName);
      } else {
        EntityType actualType = DataContext.findActualEntity(formalType, typeName);
        entityType = (actualType != null) ? NullableObject.getValue(actualType) : formalType;
      }
    } else {
      entityType = formalType;
    }
    return entityType;
  }
  
  /**
   * Returns the named attribute with everything up to and including the first '#' removed, or null
   * when the attribute is missing. For example "#Model.Order" becomes "Model.Order", and
   * "Model.Order" is returned unchanged.
   */
  private static String actualTypeName(XmlElement element, String attName) {
    String typeName;
    typeName = element.getAttribute(attName);
    if (typeName != null) {
      // Only the first '#' is used as the cut point; anything after it, including further '#'
      // characters, stays in the name.
      int hashPos = StringFunction.indexOf(typeName, "#");
      if (hashPos != -1) {
        typeName = StringFunction.substring(typeName, hashPos + 1);
      }
    } else {
      typeName = null;
    }
    return typeName;
  }
  
  /**
   * Appends, in this order and each only when present, an m:count element with the total, a self
   * link for the read link and a next link. Used by the list writers so all list kinds carry
   * paging data in the same form.
   */
  private static void addCountAndLinks(XmlElement element, Integer totalCount, String readLink, String nextLink) {
    if (totalCount != null) {
      int totalCountValue = NullableInt.getValue(totalCount);
      XmlElement count = XmlElement.withName(M_COUNT).addText(IntFunction.toString(totalCountValue));
      element.addElement(count);
    }
    if (readLink != null) {
      XmlElement link = XmlElement.withName(LINK)
              .addAttribute(REL, SELF)
              .addAttribute(HREF, readLink);  
      element.addElement(link);
    }
    if (nextLink != null) {
      XmlElement link = XmlElement.withName(LINK)
              .addAttribute(REL, NEXT)
              .addAttribute(HREF, nextLink);
      element.addElement(link);
    }
  }
  
  /**
   * Writes navigation links for an entity being created, passing deepInsert as true so only
   * entities that are new, or pending and created, are written inline. The others become plain
   * links.
   */
  private static void deepInsert(XmlElement entry, PropertyInfo pi, DataValue dv, DataContext context, EntityValue parent) {
    expandChildren(entry, pi, dv, context, parent, true);
  }

  /**
   * Creates an ATOM document containing the representation of one entity.
   * @param entity an entity
   * @param context the context defining the format options
   * @return an ATOM entry document
   */
  public static XmlDocument entryDocument(EntityValue entity, DataContext context) {
    // The root comes from rootElement, so the namespace declarations are in place before
    // fromEntity adds any d: or m: children.
    XmlDocument doc = documentOf(rootElement(ENTRY, context));
    fromEntity(doc.getRootElement(), entity, context);
    return doc;  
  }
    
  /**
   * Creates an ErrorResponse object from an XML representation.
   * @param element an error element inside an ATOM document
   * @param context the context defining the parsing options
   * @return an error response
   */
  public static ErrorResponse errorResponse(XmlElement element, DataContext context) {
    // Builds the response from the child elements code, message, target, details and innererror. A
    // missing code or message becomes an empty string, while a missing target or message language
    // stays null.
    ErrorResponse response = new ErrorResponse();

    XmlElement codeElement = element.getElement("code");
    XmlElement messageElement = element.getElement("message");
    XmlElement targetElement = element.getElement("target");
    XmlElement detailsElement = element.getElement("details");

    response.setCode(codeElement == null ? "" : NullableObject.getValue(codeElement).getText());
    response.setMessage(messageElement == null ? "" : NullableObject.getValue(messageElement).getText());
    // The language is read from the lang attribute of the message element, so it is null whenever
    // there is no message element.
    response.setLanguage(messageElement == null ? null : NullableObject.getValue(messageElement).getAttribute("lang"));
    response.setTarget(targetElement != null ? NullableObject.getValue(targetElement).getText() : null);

    // The details list is created only when a details element exists, so callers see null rather
    // than an empty list when there is none. Each detail child is parsed by a recursive call with
    // the same context.
    if (detailsElement != null) {
      response.setDetails(new ErrorResponseList());
      XmlElementList detailElement_list = detailsElement.elementsNamed("detail");
      int detailElement_count = detailElement_list.length();
      for (int detailElement_index = 0; detailElement_index < detailElement_count; ++detailElement_index) {
        XmlElement detailElement = detailElement_list.get(detailElement_index);
        response.getDetails().add(errorResponse(detailElement, context));
      }
    }
    // The inner error is not parsed further; its element is kept as the text produced by
    // ObjectFunction.toString.
    XmlElement innererror = element.getElement("innererror");
    if (innererror != null) {
      response.setInnerDetails(ObjectFunction.toString(innererror));
    }

    return response;
  }

  /**
   * Delegates with deepInsert false. In that mode every related entity is treated as inline,
   * because the inline test below is true for all of them.
   */
  private static void expandChildren(XmlElement entry, PropertyInfo pi, DataValue dv, DataContext context, EntityValue parent) {
    expandChildren(entry, pi, dv, context, parent, false);
  }

  /**
   * Writes Atom link elements for one navigation property value dv of parent into entry. A null dv
   * writes nothing. For a collection, qualifying entities are written as entries inside one
   * link/m:inline/feed. Each remaining entity gets its own link pointing at its id or canonical
   * URL. A single entity gets exactly one link, either with an m:inline entry or with just an
   * href.
   */
  private static void expandChildren(XmlElement entry, PropertyInfo pi, DataValue dv, DataContext context, EntityValue parent, boolean deepInsert) {
    // expandOnly makes the inline test pass for every entity, so with deepInsert false no separate
    // per-entity links are written.
    boolean expandOnly = !deepInsert;
    Ignore.valueOf_any(parent);
    int version = context.getVersionCode();
    if (dv != null) {
      // A collection-valued property is cast to EntityValueList; this relies on the property type
      // matching the runtime value.
      if (pi.getType().isList()) {
        EntityValueList evList = Any_as_xscript_data_EntityValueList.cast(dv);
        // The scan stops at the first qualifying entity. One is enough to make the shared inline
        // link necessary.
        boolean anyInline = false;
        int ev_count = evList.length();
        for (int ev_index = 0; ev_index < ev_count; ++ev_index) {
          EntityValue ev = evList.get(ev_index);
          if (ev.isNew() || (ev.isPending() && ev.isCreated())
            || (expandOnly)) {
            anyInline = true;
            break;
          }
        }
        if (anyInline) {
          String href;
          // The inline link href is the parent's canonical URL plus "/" and the encoded property
          // name, for example ".../Orders(1)/Items". It falls back to NO_KEY_HREF when the parent
          // cannot be addressed.
          if(parent.hasKey() && parent.getEntitySet() != null) {
            href = CharBuffer.append3(UrlConventions.formatCanonical(parent, context), "/", StringFunction.percentEncode(pi.getName()));
          } else {
            href = NO_KEY_HREF;
          }
          XmlElement a_link = XmlElement.withName(LINK)
                  .addAttribute(REL, CharBuffer.append2((version >= 400) ? V4_RELATED : V3_RELATED, StringFunction.percentEncode(pi.getName())))
                  .addAttribute(TYPE, ATOM_FEED)
                  .addAttribute(TITLE, pi.getType().getItemType().getName())
                  .addAttribute(HREF, href);
          XmlElement m_inline = XmlElement.withName(M_INLINE);
          XmlElement a_feed = XmlElement.withName(FEED);
          // Uses the same condition as the scan above, so the inline feed contains exactly the
          // qualifying entities, in list order.
          int feedCount = evList.length();
          for (int feedIndex = 0; feedIndex < feedCount; ++feedIndex) {
            EntityValue feedEv = evList.get(feedIndex);
            if (feedEv.isNew() || (feedEv.isPending() && feedEv.isCreated())
              || (expandOnly)){
              XmlElement a_entry = XmlElement.withName(ENTRY);
              Object saveQuery = hideQuery(context);
              fromEntity(a_entry, feedEv, context);
              restoreQuery(context, saveQuery);
              a_feed.addElement(a_entry);
            }
          }
          m_inline.addElement(a_feed);
          a_link.addElement(m_inline);
          entry.addElement(a_link);
        }
        // A second pass writes one link per entity that did not qualify. These links follow the
        // inline link in the output, and the entity id is preferred over the canonical URL for the
        // href.
        int entryCount = evList.length();
        for (int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
          EntityValue entryEv = evList.get(entryIndex);
          if (!(entryEv.isNew() || (entryEv.isPending() && entryEv.isCreated()) || (expandOnly))) {
            XmlElement entryLink = XmlElement.withName(LINK)
                    .addAttribute(REL, CharBuffer.append2((version >= 400) ? V4_RELATED : V3_RELATED, StringFunction.percentEncode(pi.getName())))
                    .addAttribute(HREF, (entryEv.getEntityId() != null) ? NullableString.getValue(entryEv.getEntityId()) : UrlConventions.formatCanonical(entryEv, context))
                    .addAttribute(TYPE, ATOM_ENTRY)
                    .addAttribute(TITLE, pi.getType().getItemType().getName());
            entry.addElement(entryLink);
          }
        }
      } else {
        // The single-valued case is only inlined for a new entity or in expand-only mode. Unlike
        // the list case, it does not test pending-and-created.
        EntityValue singleEv = Any_as_xscript_data_EntityValue.cast(dv);
        XmlElement singleLink = XmlElement.withName(LINK)
                .addAttribute(REL, CharBuffer.append2((version >= 400) ? V4_RELATED : V3_RELATED, StringFunction.percentEncode(pi.getName())));
        // An inline single entity uses the same parent-based href rule as the list case.
        if (singleEv.isNew() || (expandOnly)) {
          singleLink.addAttribute(HREF, (parent.hasKey() && parent.getEntitySet() != null) ? CharBuffer.append3(UrlConventions.formatCanonical(parent, context), "/", StringFunction.percentEncode(pi.getName())) : NO_KEY_HREF);
          XmlElement singleInline = XmlElement.withName(M_INLINE);
          XmlElement singleEntry = XmlElement.withName(ENTRY);
          Object singleSaveQuery = hideQuery(context);
          fromEntity(singleEntry, singleEv, context);
          restoreQuery(context, singleSaveQuery);
          singleInline.addElement(singleEntry);
          singleLink.addElement(singleInline);
        } else {
          // For a non-inline single entity, the href points at the related entity itself: its id
          // if set, otherwise its canonical URL.
          singleLink.addAttribute(HREF, (singleEv.getEntityId() != null) ? NullableString.getValue(singleEv.getEntityId()) : UrlConventions.formatCanonical(singleEv, context));
        }
        singleLink.addAttribute(TYPE, ATOM_ENTRY);
        // For a single-valued property the title is the property type's own name, while the list
        // case above uses the item type name.
        singleLink.addAttribute(TITLE, pi.getType().getName());
        entry.addElement(singleLink);
      }
    }
  }
  
  /**
   * Creates an ATOM document containing a feed built from a list of entities.
   * @param list a list of entities
   * @param context the context defining the format options
   * @return an ATOM feed
   */
  public static XmlDocument feedDocument(EntityValueList list, DataContext context) {
    // Like entryDocument, but rootElement also adds the feed-level id, title, updated and author
    // children, derived from the context's expected entity set.
    XmlDocument doc = documentOf(rootElement(FEED, context));
    fromEntityList(doc.getRootElement(), list, context);
    return doc;  
  }

  /**
   * Creates a parameter object for an action or function call.
   * 
   * @param call a method call
   * @param context the context defining the format options
   * @return an ATOM document
   */
  public static XmlDocument formatCall(DataMethodCall call, DataContext context) {
    // The parameters root always declares the d and m namespaces of the newer namespace set,
    // whatever the context version code is.
    XmlElement root = XmlElement.withName("parameters")
            .addAttribute("xmlns:d", "http://docs.oasis-open.org/odata/ns/data")
            .addAttribute("xmlns:m", "http://docs.oasis-open.org/odata/ns/metadata");
    ParameterList param_list = call.getParameters();
    int param_count = param_list.length();
    for (int param_index = 0; param_index < param_count; ++param_index) {
      Parameter param = param_list.get(param_index);
      // Each parameter becomes a child named exactly as the parameter, with no namespace prefix
      // added, and is filled through fromValue. A null value is therefore written with m:null.
      XmlElement child = XmlElement.withName(param.getName());
      fromValue(child, param.getValue(), context);
      root.addElement(child);
    }
    XmlDocument body = documentOf(root);
    return body;
  }
  
  /**
   * Creates an ATOM document from an entity or list of entities.
   * @param value an entity or list of entities
   * @param context the context defining the format options
   * @return an ATOM document
   * @throws AtomException if the value cannot be formatted
   */
  public static XmlDocument formatDocument(DataValue value, DataContext context) {
    XmlDocument document;
    // Only entity lists and single entities are accepted. For version codes of 400 and above, a
    // known expected entity set adds an m:context attribute to the root.
    int version = context.getVersionCode();
    if (value instanceof EntityValueList) {
      EntityValueList entityListValue = (EntityValueList) value;
      document = feedDocument(entityListValue, context);
      XmlElement feed = document.getRootElement();
      EntitySet entitySet = context.topExpected();
      if (entitySet != EntitySet.undefined && version >= 400) {
        // For an entity set named Orders the feed gets "$metadata#Orders", and the single entry
        // below gets "$metadata#Orders/$entity".
        String contextURL = CharBuffer.append2("$metadata#", StringFunction.percentEncode(entitySet.getName()));
        feed.addAttribute("m:context", contextURL);
      }
    } else if (value instanceof EntityValue) {
      EntityValue entityValue = (EntityValue) value;
      document = entryDocument(entityValue, context);
      XmlElement entry = document.getRootElement();
      EntitySet entitySet = context.topExpected();
      if (entitySet != EntitySet.undefined && version >= 400) {
        String contextURL = CharBuffer.append3("$metadata#", StringFunction.percentEncode(entitySet.getName()), "/$entity");
        entry.addAttribute("m:context", contextURL);
      }
    } else {
      // Any other value, including complex and primitive values, fails here. Note that a null
      // value would fail earlier, when getDataType is called on it.
      throw AtomException.withMessage(CharBuffer.append2(CharBuffer.append2("Not Implemented: cannot format value of type '", ObjectFunction.toString(value.getDataType())), "' as ATOM."));
    }
    return document;
  }  
  
  /**
   * Creates an ATOM document from an entity link reference.
   * @param entity an entity to reference
   * @param context the context defining the format options
   * @return an ATOM document
   * @throws AtomException if the entity cannot be formatted
   */
  public static XmlDocument formatLink(EntityValue entity, DataContext context) {
    // When the entity has no id, its canonical URL is used instead, so an entity with neither an
    // id nor a key depends on what formatCanonical produces.
    String id = entity.getEntityId();
    if (id == null) {
      id = UrlConventions.formatCanonical(entity, context);
    }
    String idValue = NullableString.getValue(id);
    XmlElement entityRef;
    // Version code 400 or higher writes an m:ref element with a fixed context URL and the reference
    // in its id attribute, as parseLink reads it. Lower versions
    // write a d:uri element with the reference as its text.
    if (context.getVersionCode() >= 400) {
      String contextURL = "http://host/service/$metadata#$ref";
      entityRef = XmlElement.withName("m:ref")
              .addAttribute("xmlns:m", "http://docs.oasis-open.org/odata/ns/metadata")
              .addAttribute("m:context", contextURL)
              .addAttribute(ID, idValue);
    } else {
      entityRef = XmlElement.withName("d:uri")
        .addAttribute("xmlns:d", "http://schemas.microsoft.com/ado/2007/08/dataservices")
        .addText(idValue);
    }
    return documentOf(NullableObject.getValue(entityRef));
  }
  
  /**
   * Serializes a complex value.
   * @param element an empty element to fill
   * @param complex a complex object
   * @param context formatting options
   */
  public static void fromComplex(XmlElement element, ComplexValue complex, DataContext context) {
    // Writes the m:type attribute, then one d: child per structural property that has a value,
    // then any dynamic properties of an open type. The element is expected to be empty on entry.
    if (complex == null) {
      setNull(element);
    } else {
      // old is only consulted when option bit 2 is set. Unlike fromEntity, a missing old complex
      // does not fail here; every property with a value is written.
      ComplexValue old = complex.getOldComplex();
      ComplexType resolvedType = complex.getComplexType();
      int options = context.getBindOptions();
      int version = context.getVersionCode();
      // With version code 400 or above the name gets a '#' prefix, for example "#Model.Address".
      // Lower versions write "Model.Address".
      element.addAttribute(M_TYPE, CharBuffer.append2((version >= 400) ? "#" : "", resolvedType.getQualifiedName()));
      PropertyInfoList pi_list = resolvedType.getStructuralProperties();
      int pi_count = pi_list.length();
      for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
        PropertyInfo pi = pi_list.get(pi_index);
        // hasValue skips properties that were never set, so absent properties produce no element
        // at all, not an m:null one.
        if (complex.hasValue(pi)) {
          DataValue dv = complex.getValue(pi);
          context.prepareToFormat(dv);
          boolean mustInclude = true;
          // With bit 2 set, a property is written only when it differs from the old value under
          // DataEquality. prepareToPatch is then given both the new and the old values.
          if ((options & 2) != 0 && old != null) {
            mustInclude = false;
            DataValue o = old.getValueIfAvailable(pi);
            if (!DataEquality.singleton.equal(dv, o)) {
              mustInclude = true;
              context.prepareToPatch(dv, o);
            }
          }
          if (mustInclude) {
            XmlElement childElement = XmlElement.withName(CharBuffer.append2("d:", pi.getName()));
            fromValue(childElement, dv, context);
            // fromValue only marks a null with m:null, so the declared type name is added here.
            // Properties of type code 1, which odataName names String, are left without it.
            if (dv == null && pi.getType().getCode() != 1) {
              childElement.addAttribute(M_TYPE, odataName(pi.getType(), context));
            }
            element.addElement(childElement);
          }
        }
      }            
      // Dynamic properties are written in the order DataValueMap.entries returns them, each as a
      // d: child typed by fromValue. They are not subject to the change filter above.
      if (resolvedType.isOpenType()) {
        DataValueMap dynamic = complex.getDynamicProperties();
        DataValueMap_EntryList name_value_list = dynamic.entries();
        int name_value_count = name_value_list.length();
        for (int name_value_index = 0; name_value_index < name_value_count; ++name_value_index) {
          DataValueMap_Entry name_value = name_value_list.get(name_value_index);
          String name = name_value.getKey();
          DataValue value = name_value.getValue();
          XmlElement dynamicChild = XmlElement.withName(CharBuffer.append2("d:", name));
          fromValue(dynamicChild, value, context);
          element.addElement(dynamicChild);
        }
      }
    }
  }
  
  /**
   * Serializes a list of complex value objects.
   * @param element an empty element to fill
   * @param list a list of complex objects
   * @param context formatting options
   */
  public static void fromComplexList(XmlElement element, ComplexValueList list, DataContext context) {
    // Paging data is written before the m:type attribute and the items. Each item is written as an
    // m:element child, null items included.
    addCountAndLinks(element, list.getTotalCount(), list.getReadLink(), list.getNextLink());
    DataType itemType = list.getDataType().getItemType();
    int version = context.getVersionCode();
    ComplexType complexItem = Any_as_xscript_data_ComplexType.cast(itemType);
    // For an item type Model.Address this yields "#Collection(Model.Address)" at version code 400
    // or above and "Collection(Model.Address)" below.
    element.addAttribute(M_TYPE, CharBuffer.append4((version >= 400) ? "#" : "", "Collection(", complexItem.getQualifiedName(), ")"));
    int n = list.length();
    for (int i = 0; i < n; ++i) {
      // getNullable allows null entries; fromComplex turns each one into an m:element carrying
      // m:null.
      ComplexValue item = list.getNullable(i);
      XmlElement child = XmlElement.withName(M_ELEMENT);
      fromComplex(child, item, context);
      element.addElement(child);
    }
  }
  
  /**
   * Serializes an entity.
   * @param entry an empty element to fill
   * @param entity an entity
   * @param context formatting options
   */
  public static void fromEntity(XmlElement entry, EntityValue entity, DataContext context) {
    // Fills entry with, in order, the id, any custom-path elements, title, author and updated,
    // deep-insert links, the category, the edit, self and edit-media links, and finally content
    // and properties. A null entity only gets the m:null marker.
    if (entity == null) {
      setNull(entry);
    } else {
      int version = context.getVersionCode();
      int options = context.getBindOptions();
      EntityType resolvedType = entity.getEntityType();
      CustomPathList customPaths = resolvedType.getCustomPaths();
      // The Atom id is the entity id, made absolute with the service root when it is relative.
      // Without an id it is "odata:entry:" plus the canonical URL for a keyed entity, and
      // "odata:new" for an unkeyed one.
      XmlElement atomId = XmlElement.withName(ID);
      String entityId = entity.getEntityId();
      if (entityId != null) {
        if (HttpAddress.isAbsolute(entityId)) {
          atomId.addText(entityId);
        } else {
          atomId.addText(CharBuffer.append2(context.getServiceRoot(), entityId));
        }
      } else if (entity.hasKey()) {
        atomId.addText(CharBuffer.append2("odata:entry:", UrlConventions.formatCanonical(entity, context)));
      } else {
        atomId.addText("odata:new");
      }
      entry.addElement(atomId);
      // A media entity with a media type writes that type on content; every other entity writes
      // "application/xml".
      XmlElement content = XmlElement.withName(CONTENT).addAttribute(TYPE, (resolvedType.isMedia() && entity.getMediaType() != null) ? NullableString.getValue(entity.getMediaType()) : "application/xml");
      XmlElement props = XmlElement.withName("m:properties");
      EntityValue old = entity.getOldEntity();
      boolean copyOnWrite = entity.getCopyOnWrite();
      PropertyInfoList includedProperties = resolvedType.getPropertyList();
      int pi_count = includedProperties.length();
      for (int pi_index = 0; pi_index < pi_count; ++pi_index) {
        PropertyInfo pi = includedProperties.get(pi_index);
        // Only structural properties that have been set are considered. A null value is skipped
        // unless the property is nullable, so non-nullable nulls are never written.
        if (pi.isStructural() && entity.hasValue(pi)) {
          DataValue dv = entity.getValue(pi);         
          if (dv != null || pi.isNullable()) {
            context.prepareToFormat(dv);
            boolean mustInclude = true;
            // Option bit 1 writes only key properties. Bit 2 with copy-on-write also writes only
            // keys. Bit 2 without copy-on-write needs old values and writes keys plus the
            // properties that changed. With neither bit set, every considered property is written.
            if ((options & 1) != 0) {
              if (!pi.isKey()) {
                mustInclude = false;
              }
            } else if ((options & 2) != 0) {
              if (copyOnWrite) {
                if (!pi.isKey()) {
                  mustInclude = false;
                }
              } else {
                // This check runs only when a property reaches the change comparison, so an entity
                // without old values fails as soon as its first included property is processed.
                if (old == null) {
                  throw AtomException.withMessage("Option KEY_AND_CHANGES requires entity with old values.");
                }
                if (!pi.isKey()) {
                  mustInclude = false;
                  DataValue o = old.getValueIfAvailable(pi);
                  if (!DataEquality.singleton.equal(dv, o)) {
                    mustInclude = true;
                    context.prepareToPatch(dv, o);
                  }
                }
              }
            }
            if (mustInclude) {
              // A property with a custom path is written into an Atom element outside the
              // properties block. It is also kept in the properties only when getKeepInContent is
              // true.
              CustomPath customPath = pi.getCustomPath();
              if (customPath != null) {
                DataValue localDt = dv;
                // A local date-time is converted with toGlobal(0) before being written into the
                // Atom element; the value written to the properties below uses the converted value
                // too.
                if (localDt instanceof LocalDateTime) {
                  LocalDateTime localDateTime = (LocalDateTime)localDt;
                  dv = localDateTime.toGlobal(0);
                }
                XmlElement cpValue;
                String atomChild = customPath.getAtomChild();
                if (atomChild != null) {
                  // When a child name is given, all such paths sharing one Atom element reuse the
                  // first element created, so their children collect under a single parent.
                  XmlElement parent = entry.getElement(customPath.getAtomElement());
                  if (parent == null) {
                    parent = XmlElement.withName(customPath.getAtomElement());
                    entry.addElement(parent);
                  }
                  XmlElement parentElement = NullableObject.getValue(parent);
                  XmlElement child = XmlElement.withName(atomChild);
                  fromValue(child, dv, context);
                  parentElement.addElement(child);
                  cpValue = child;
                } else {
                  XmlElement header = XmlElement.withName(customPath.getAtomElement());
                  fromValue(header, dv, context);
                  entry.addElement(header);
                  cpValue = header;
                }
                XmlElement cpElement = NullableObject.getValue(cpValue);
                // fromValue may have added m:type or m:null; any attributes are replaced with an
                // empty list so the Atom element carries only text or content.
                if (cpElement.getAttributes().length() != 0) {
                  cpElement.setAttributes(new XmlAttributeList());
                }
                if (! customPath.getKeepInContent()) {
                  continue;
                }
              }
              // Each property becomes a d: element named after the property inside m:properties,
              // using the same null typing rule as fromComplex.
              XmlElement childElement = XmlElement.withName(CharBuffer.append2("d:", pi.getName()));
              fromValue(childElement, dv, context);
              if (dv == null && pi.getType().getCode() != 1) {
                childElement.addAttribute(M_TYPE, odataName(pi.getType(), context));
              }
              props.addElement(childElement);
            }
          }
        }
      }
      if (resolvedType.isOpenType()) {
        DataValueMap dynamic = entity.getDynamicProperties();
        DataValueMap_EntryList name_value_list = dynamic.entries();
        int name_value_count = name_value_list.length();
        for (int name_value_index = 0; name_value_index < name_value_count; ++name_value_index) {
          DataValueMap_Entry name_value = name_value_list.get(name_value_index);
          String name = name_value.getKey();
          DataValue value = name_value.getValue();
          XmlElement dynamicChild = XmlElement.withName(CharBuffer.append2("d:", name));
          fromValue(dynamicChild, value, context);
          props.addElement(dynamicChild);
        }
      }
      // With custom paths, a title, author or updated element already written by a path is kept
      // and no default is added. Without custom paths the defaults are always added. This is why
      // custom paths are written before these checks.
      if (customPaths == null || entry.getElement(TITLE) == null) {
        entry.addElement(XmlElement.withName(TITLE).addAttribute(TYPE, "text").addText(resolvedType.getLocalName()));
      }
      if (customPaths == null || entry.getElement(AUTHOR) == null) {
        entry.addElement(XmlElement.withName(AUTHOR).addElement(XmlElement.withName(NAME)));
      }
      if (customPaths == null || entry.getElement(UPDATED) == null) {
        // updated is always the current time, taken when the entity is formatted.
        entry.addElement(XmlElement.withName(UPDATED).addText(GlobalDateTime.now().toString()));
      }
      int navCount = includedProperties.length();
      for (int navIndex = 0; navIndex < navCount; ++navIndex) {
        PropertyInfo navPi = includedProperties.get(navIndex);
        // Navigation values are written only for entities that are new or created, as deep-insert
        // links. Navigation values on existing entities are not written.
        if (navPi.isNavigation() && entity.hasValue(navPi) && (entity.isNew() || entity.isCreated())) {
          DataValue navDv = entity.getValue(navPi);
          if (navDv != null) {
            deepInsert(entry, navPi, navDv, context, entity);
          }
        }
      }
      // The category term carries the qualified type name, with a '#' prefix and the newer scheme
      // at version code 400 or above, and without the prefix and with the older scheme below.
      // getEntity reads this term back through actualEntityType.
      if (version >= 400) {
        XmlElement category = XmlElement.withName("category")
          .addAttribute(SCHEME, V4_SCHEME)
          .addAttribute(TERM, CharBuffer.append2("#", resolvedType.getQualifiedName()));
        entry.addElement(category);
      } else {
        XmlElement category = XmlElement.withName("category")
          .addAttribute(SCHEME, V3_SCHEME)
          .addAttribute(TERM, resolvedType.getQualifiedName());
        entry.addElement(category);
      }
      String editLink = entity.getEditLink();
      if (editLink != null) {
        XmlElement link = XmlElement.withName(LINK)
          .addAttribute(REL, EDIT)
          .addAttribute(HREF, editLink);
        entry.addElement(link);
      }
      String readLink = entity.getReadLink();
      if (readLink != null) {
        XmlElement selfLink = XmlElement.withName(LINK)
          .addAttribute(REL, SELF)
          .addAttribute(HREF, readLink);
        entry.addElement(selfLink);
      }
      // A media entity keeps content empty with a src attribute and places m:properties directly
      // under entry, which is where getEntity looks for it when the type is media.
      if (resolvedType.isMedia()) {
        String editMedia = entity.getMediaEditLink();
        if (editMedia != null) {
          XmlElement mediaLink = XmlElement.withName(LINK)
            .addAttribute(REL, EDIT_MEDIA)
            .addAttribute(HREF, editMedia);
          String mediaTag = entity.getMediaEntityTag();
          if (mediaTag != null) {
            mediaLink.addAttribute(M_ETAG, mediaTag);
          }
          entry.addElement(mediaLink);
        }
        // The src falls back from the media read link to the media edit link, then to the
        // canonical URL plus "/$value".
        String readMedia = entity.getMediaReadLink();
        if (readMedia == null) { 
          readMedia = editMedia;
        }
        if (readMedia == null) {
          readMedia = CharBuffer.append2(UrlConventions.formatCanonical(entity, context), "/$value");
        }
        content.addAttribute(SRC, NullableString.getValue(readMedia));
        entry.addElement(content);
        entry.addElement(props);
      } else {
        // For non-media entities m:properties is nested inside content.
        entry.addElement(content);
        content.addElement(props);
      }
    }
  }
   
  /**
   * Serializes a list of entities.
   * @param feed an empty element to fill
   * @param list a list of entities
   * @param context formatting options
   */
  public static void fromEntityList(XmlElement feed, EntityValueList list, DataContext context) {
    // Writes paging data, then a delta link if present, then one entry per list item. A null item
    // becomes an entry with m:null.
    int version = context.getVersionCode();
    addCountAndLinks(feed, list.getTotalCount(), list.getReadLink(), list.getNextLink());
    String deltaLink = list.getDeltaLink();
    if (deltaLink != null) {
      // The delta link rel is the full delta namespace at version code 400 or above and the bare
      // word "delta" below.
      XmlElement link = XmlElement.withName(LINK)
              .addAttribute(REL, (version >= 400) ? NS_DELTA : DELTA)
              .addAttribute(HREF, deltaLink);
      feed.addElement(link);
    }
    int n = list.length();
    for (int i = 0; i < n; ++i) {
      EntityValue entity = list.getNullable(i);
      XmlElement entry = XmlElement.withName(ENTRY);
      fromEntity(entry, entity, context);
      feed.addElement(entry);
    }
  }
  
  /**
   * Serializes a value.
   * @param element an empty element to fill
   * @param value a data value 
   * @param context formatting options
   */
  public static void fromValue(XmlElement element, DataValue value, DataContext context) {
    // A null value only gets the m:null marker; no type is written, so callers that know the
    // declared type add m:type themselves.
    if (value == null) {
      setNull(element);
    } else {
      DataType dt = value.getDataType();
      int tc = dt.getCode();
      // Type codes are grouped by how they are written: code 1 as plain text; code 2 as Base64
      // text; codes 3 to 27 as text from toString; geography codes through GeoAtom; structured and
      // list codes through the dedicated writers; and codes 80 to 86 as plain text. Each group
      // except the first and last also gets an m:type attribute.
      switch (tc) {
        case 1:
          element.addText(value.toString());
          break;
        case 2:
          element.addAttribute(M_TYPE, odataName(dt, context));
          // The third argument to formatPadSafe is true only for version code 400 or above, so the
          // Base64 form written depends on the context version.
          element.addText(Base64Binary.formatPadSafe(BinaryValue.getBinary(value), false, context.getVersionCode() >= 400));
          break;
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 17:
        case 18:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
          // For these codes the m:type comes from odataName, which maps codes it knows to fixed
          // names and uses the type's own name otherwise.
          element.addAttribute(M_TYPE, odataName(dt, context));
          element.addText(value.toString());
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
          // getValue also routes codes 31 and 41 to GeoAtom, but this list does not include them,
          // so such values fall through to the exception below.
          element.addAttribute(M_TYPE, odataName(dt, context));
          GeoAtom.format(element, value);
          break;
        case 51:
          fromComplex(element, Any_as_xscript_data_ComplexValue.cast(value), context);
          break;
        case 52:
          fromEntity(element, Any_as_xscript_data_EntityValue.cast(value), context);
          break;
        case 74:
          fromComplexList(element, Any_as_xscript_data_ComplexValueList.cast(value), context);
          break;
        case 75:
          fromEntityList(element, Any_as_xscript_data_EntityValueList.cast(value), context);
          break;
        case 76:
          fromValueList(element, Any_as_xscript_data_DataValueList.cast(value), context);
          break;
        // These codes are written as toString text without an m:type attribute.
        case 80:
        case 81:
        case 82:
        case 83:
        case 84:
        case 86:
          element.addText(value.toString());
          break;
        // Any type code not listed fails with the numeric code in the message.
        default:
          throw AtomException.withMessage(CharBuffer.append2("unexpected type code: ", IntFunction.toString(tc)));
      }
    }
  }
  
  /**
   * Serializes an untyped list of values.
   * @param element an empty element to fill
   * @param list a list of data values of any type
   * @param context formatting options
   */
  public static void fromValueList(XmlElement element, DataValueList list, DataContext context) {
    // The collection type name is built by odataName for the item type, for example
    // "Collection(Int32)" at version code 400 or above. Each item becomes an m:element through
    // fromValue.
    addCountAndLinks(element, list.getTotalCount(), list.getReadLink(), list.getNextLink());
    element.addAttribute(M_TYPE, CharBuffer.append3("Collection(", odataName(list.getDataType().getItemType(), context), ")"));
    int n = list.length();
    for (int i = 0; i < n; ++i) {
      DataValue item = list.getNullable(i);
      XmlElement child = XmlElement.withName(M_ELEMENT);
      fromValue(child, item, context);
      element.addElement(child);
    }
  }
  
  /**
   * Parses an element and creates a corresponding complex value.
   * @param element an element to parse
   * @param type the type of the resulting complex object -- may be used only when no metadata service is set 
   * @param context parsing options
   * @return a complex object
   * @throws AtomException if the element cannot be parsed
   */
  public static ComplexValue getComplex(XmlElement element, ComplexType type, DataContext context) {
    // A missing element or one marked null yields null. Otherwise child elements are matched by
    // local name against the resolved type's properties. Unknown children are kept as dynamic
    // properties only for open types and are silently dropped otherwise.
    ComplexValue complex;
    if (element == null || isNull(element)) {
      complex = null;
    } else {
      // The element's type attribute can pick a more specific type than the one passed in; see
      // actualComplexType.
      ComplexType resolvedType = actualComplexType(element, type, context);
      complex = ComplexValue.ofType(resolvedType);
      XmlElementList childElement_list = element.getElements();
      int childElement_count = childElement_list.length();
      for (int childElement_index = 0; childElement_index < childElement_count; ++childElement_index) {
        XmlElement childElement = childElement_list.get(childElement_index);
        String name = childElement.getLocalName();
        PropertyInfo pi = resolvedType.getPropertyMap().get(name);
        if (pi != null) {
          DataValue value = getValue(childElement, pi.getType(), context);
          complex.setValue(pi, value);
        } else if (resolvedType.isOpenType()) {
          String typeName = childElement.getAttribute(TYPE);
          DataType openType = resolveOpenType(typeName, context);
          DataValue openValue = getValue(childElement, openType, context);
          complex.getDynamicProperties().set(name, openValue);
        }
      }
    }
    return complex;
  }
  
  /**
   * Parses an m:element element and creates a corresponding list of complex values.
   * @param element an m:element to parse
   * @param type the type of the resulting list -- may be used only when no metadata service is set 
   * @param context parsing options
   * @return a list of complex objects
   * @throws AtomException if the list cannot be parsed
   */
  public static ComplexValueList getComplexList(XmlElement element, DataType type, DataContext context) {
    // The type check runs before the null check, so even a null element fails when the type is not
    // a complex list.
    if (!type.isComplexList()) {
      throw AtomException.withMessage(CharBuffer.append2("expected complex list type (parameter), found ", ObjectFunction.toString(type)));
    }
    ComplexValueList list;
    // A missing or null element yields an empty list, not null.
    if (element == null || isNull(element)) {
      list = new ComplexValueList(0).withType(type);
    } else {
      // The initial capacity counts all child nodes, including text and non-element ones, but only
      // children found by elementsNamed("element") become items.
      list = new ComplexValueList(element.getChildNodes().length()).withType(type);
      DataType itemType = type.getItemType();
      XmlElementList childElement_list = element.elementsNamed("element");
      int childElement_count = childElement_list.length();
      for (int childElement_index = 0; childElement_index < childElement_count; ++childElement_index) {
        XmlElement childElement = childElement_list.get(childElement_index);
        list.addNullable(getComplex(childElement, Any_as_xscript_data_ComplexType.cast(itemType), context));
      }
    }
    return list;
  }
  
  /**
   * Parses an entry element and creates a corresponding entity.
   * @param entry an entry element to parse
   * @param type the type of the resulting entity -- may be used only when no metadata service is set 
   * @param context parsing options
   * @return an entity
   * @throws AtomException if the entry cannot be parsed
   */
  public static EntityValue getEntity(XmlElement entry, EntityType param_type, DataContext context) {
    // Builds an entity from an Atom entry in several passes: locate the category and content
    // elements, read the id and properties, apply custom paths, process the link elements, then
    // fill the stream properties. A null entry yields null. A missing id, content or properties
    // element raises AtomException.
    EntityValue entity;
    
    if (entry == null) {
      entity = null;
    } else {

      EntityType type = param_type;
      int version = context.getVersionCode();
      EntitySet entitySet = context.topExpected();

      // When no entity set is expected, the entry's context attribute may let the context infer
      // one. A successful inference also replaces the requested type with that set's entity type.
      if (entitySet == EntitySet.undefined) {
        String contextURL = entry.getAttribute(CONTEXT);
        if (context.inferEntitySet(contextURL)) {
          entitySet = context.topExpected();
          type = entitySet.getEntityType();
        }
      }

      String related, scheme, editMedia;
    
      // The relation and edit-media prefixes below must match what fromEntity and expandChildren
      // write for the same version code, or links will not be recognised.
      if (version >= 400) {
        related = V4_RELATED;
        scheme = V4_SCHEME;
        editMedia = V4_EDIT_MEDIA;
      } else {
        related = V3_RELATED;
        scheme = V3_SCHEME;
        editMedia = V3_EDIT_MEDIA;
      }
      ObjectMap streamLinks = null;
      XmlElement category = null;
      XmlElement content = null;
      XmlNodeList childNode_list = entry.getChildNodes();
      int childNode_count = childNode_list.length();
      // Only direct element children are scanned. A category counts only when its scheme matches
      // the version's scheme, and the last match is kept, as is the last content element.
      for (int childNode_index = 0; childNode_index < childNode_count; ++childNode_index) {
        XmlNode childNode = childNode_list.get(childNode_index);
        if (childNode instanceof XmlElement) {
          XmlElement element = (XmlElement) childNode;
          if (StringOperator.equal(element.getLocalName(), "category") && NullableString.hasValue(element.getAttribute(SCHEME), scheme)) {
            category = element; // last one wins
          } else if (StringOperator.equal(element.getLocalName(), CONTENT)) {
            content = element;
          }
        }
      }

      XmlElement id = entry.getElement(ID);

      // id is required. It is checked before the category is applied, so an entry without an id
      // fails whatever its type.
      if (id == null) {
        throw AtomException.withMessage("atom entry missing " + ID + " element");
      }

      XmlElement idElement = NullableObject.getValue(id);

      if (category != null) {
        type = actualEntityType(NullableObject.getValue(category), type, context);
      }

      if (content == null) {
        throw AtomException.withMessage("atom entry missing " + CONTENT + " element");
      }
      XmlElement contentElement = NullableObject.getValue(content);

      // For media types the properties element is looked up directly under entry; for other types
      // it is looked up inside content. This matches where fromEntity places it.
      XmlElement propertiesInElement = type.isMedia() ? entry : contentElement;
      
      XmlElement properties = propertiesInElement.getElement(PROPERTIES);
      
      if (properties == null) {
        throw AtomException.withMessage(propertiesInElement.getLocalName() + " element missing " + PROPERTIES + " element");
      }
      
      XmlElement propertiesElement = NullableObject.getValue(properties);
      
      // The entity is placed in the expected set only when one is known. Its id, edit link and
      // read link pass through context.makeRelative.
      entity = EntityValue.ofType(type).inOptionalSet((entitySet == EntitySet.undefined) ? null : entitySet);
      entity.setEntityId(context.makeRelative(idElement.getText()));
      entity.setEntityTag(entry.getAttribute(ETAG));
      if (type.isMedia()) {
        entity.setMediaType(contentElement.getAttribute(TYPE));
        entity.setMediaReadLink(contentElement.getAttribute(SRC));
      }
      // System flags are cleared before properties are set; rememberOld at the end runs after all
      // values, links and stream links are in place.
      entity.setSystemFlags(0);
      // Property children are matched by local name. Unknown names become dynamic properties on
      // open types and are otherwise ignored.
      XmlElementList childElement_list = propertiesElement.getElements();
      int childElement_count = childElement_list.length();
      for (int childElement_index = 0; childElement_index < childElement_count; ++childElement_index) {
        XmlElement childElement = childElement_list.get(childElement_index);
        String name = childElement.getLocalName();
        PropertyInfo pi = type.getPropertyMap().get(name);
        if (pi != null) {
          DataValue value = getValue(childElement, pi.getType(), context);
          entity.setValue(pi, value);
        } else if (type.isOpenType()) {
          String typeName = childElement.getAttribute(TYPE);
          DataType openType = resolveOpenType(typeName, context);
          DataValue openValue = getValue(childElement, openType, context);
          entity.getDynamicProperties().set(name, openValue);
        }
      }

      // Custom paths whose value is not kept in content are read back from the Atom element, or
      // from its named child. Such values overwrite any same-named value read from the properties
      // block above.
      CustomPathList customPaths = type.getCustomPaths();
      
      if (customPaths != null) {
        int customPath_count = customPaths.length();
        for (int customPath_index = 0; customPath_index < customPath_count; ++customPath_index) {
          CustomPath customPath = customPaths.get(customPath_index);
          if (! customPath.getKeepInContent()) {
            XmlElement pathElement = entry.getElement(customPath.getAtomElement());
            if (pathElement != null) {
              String atomChild = customPath.getAtomChild();
              if (atomChild != null) {
                pathElement = NullableObject.getValue(pathElement).getElement(atomChild);
              }
            }
            if (pathElement != null) {
              PropertyInfo myPi = customPath.getMyProperty();
              DataType childType = myPi.getType();
              DataValue pathValue = getValue(pathElement, childType, context);
              entity.setValue(myPi, pathValue);
            }
          }
        }
      }

      // Each link is dispatched on its rel: edit, edit-media and self set the entity links; a rel
      // starting with the edit-media prefix names a stream property; a rel starting with the
      // related prefix names a navigation property. Links without a rel are skipped.
      XmlElementList links = entry.elementsNamed(LINK);
      int link_count = links.length();
      for (int link_index = 0; link_index < link_count; ++link_index) {
        XmlElement link = links.get(link_index);
        String rel = link.getAttribute(REL);
        if (rel != null) {
          if (StringOperator.equal(rel, EDIT)) {
            entity.setEditLink(context.makeRelative(link.getAttribute(HREF)));
          } else if (StringOperator.equal(rel, EDIT_MEDIA)) {
            entity.setMediaEntityTag(link.getAttribute(ETAG));
            entity.setMediaEditLink(context.makeRelative(link.getAttribute(HREF)));
          } else if (StringOperator.equal(rel, SELF)) {
            entity.setReadLink(context.makeRelative(link.getAttribute(HREF)));
          } else if (StringFunction.startsWith(rel, editMedia)) {
            // The stream name is the rel text after the prefix, used as is. The stream link is
            // collected in streamLinks by name and assigned in the final pass below.
            String streamName = StringFunction.substring(rel, editMedia.length());
            PropertyInfo streamProp = type.getProperty(streamName);
            String mediaETag = link.getAttribute(ETAG);
            StreamLink streamLink = entity.getStreamLink(streamProp);
            streamLink.setEntityTag(mediaETag);
            if (streamLinks == null) {
              streamLinks = new ObjectMap();
            }
            Ignore.valueOf_any(NullableObject.getValue(streamLinks).set(streamName, streamLink));
          } else if (StringFunction.startsWith(rel, related)) {
            // The navigation name is percent-decoded, reversing the percentEncode applied by the
            // writers.
            String npName = StringFunction.percentDecode(StringFunction.substring(rel, related.length()));
            PropertyInfo relPi = type.getProperty(npName);
            EntitySet childES;
            // A related link is processed only when the child entity set can be found through the
            // parent set's path bindings. Without an expected parent set, the link is skipped.
            if (entitySet == EntitySet.undefined) {
              childES = null; // todo, context.inferEntitySet via link
            } else {
              childES = entitySet.getPathBindings().get(relPi.getName());
            }
            if (childES != null) {
              // The child set is pushed so nested getEntity calls see it as their expected set.
              // The popExpected at the end of this branch restores the parent set, and the two
              // calls must stay paired.
              context.pushExpected(childES);
              XmlElement m_inline = link.getElement(INLINE);
              if (m_inline != null) {
                String uri = link.getAttribute(HREF);
                // An inline collection becomes an EntityValueList whose read link is the link
                // href. An inline link without a feed element still sets an empty list.
                if (relPi.getType().isList()) {
                  DataType itemType = relPi.getType().getItemType();
                  EntityValueList childList = new EntityValueList().withType(relPi.getType());
                  childList.setReadLink(uri);
                  XmlElement inlineFeed = m_inline.getElement(FEED);
                  if (inlineFeed != null) {
                    XmlElementList feedEntries = inlineFeed.elementsNamed(ENTRY);
                    int inlineEntry_count = feedEntries.length();
                    for (int inlineEntry_index = 0; inlineEntry_index < inlineEntry_count; ++inlineEntry_index) {
                      XmlElement inlineEntry = feedEntries.get(inlineEntry_index);
                      EntityValue child = getEntity(inlineEntry, Any_as_xscript_data_EntityType.cast(itemType), context);
                      childList.addNullable(child);
                    }
                  }
                  entity.setEntityList(relPi, childList);
                } else {
                  // An inline single entry sets the child with the link href as its read link. An
                  // empty m:inline sets null only for a nullable property and otherwise leaves the
                  // property unset.
                  XmlElement singleInlineEntry = m_inline.getElement(ENTRY);
                  if (singleInlineEntry != null) {
                    EntityValue singleChild = NullableObject.getValue(getEntity(singleInlineEntry, relPi.getEntityType(), context));
                    singleChild.setReadLink(uri);
                    entity.setEntity(relPi, singleChild);
                  } else if (relPi.isNullable()) {
                    entity.setNullableEntity(relPi, null);
                  }
                }
              } else { // no inline
                // Without inline content the href is required. The result is a deferred list or a
                // deferred entity that holds only the read link.
                String uri = getRequiredAttribute(link, HREF);
                if (relPi.getType().isList()) {
                  EntityValueList deferredList = new EntityValueList().withType(relPi.getType());
                  deferredList.setDeferred(true);
                  deferredList.setReadLink(uri);
                  entity.setEntityList(relPi, deferredList);
                } else {
                  // If the href parses as a canonical URL, that parsed entity becomes the deferred
                  // child. Otherwise an entity of the property's type is created in the child set.
                  EntityValue canon = UrlConventions.parseCanonical(uri, context);
                  if (canon != null) {
                    canon.setDeferred(true);
                    canon.setReadLink(uri);
                    entity.setEntity(relPi, canon);
                  } else {
                    EntityValue deferredChild = EntityValue.ofType(relPi.getEntityType()).inSet(childES);
                    deferredChild.setDeferred(true);
                    deferredChild.setReadLink(uri);
                    entity.setEntity(relPi, deferredChild);
                  }
                }
              }
              context.popExpected();
            }
          }
        }
      }
      // Every stream property receives a StreamLink, so each one has a value after parsing even
      // when the entry had no matching link.
      PropertyInfoList streamPiList = type.getStreamProperties();
      int streamPiCount = streamPiList.length();
      for (int streamPiIndex = 0; streamPiIndex < streamPiCount; ++streamPiIndex) {
        PropertyInfo streamPi = streamPiList.get(streamPiIndex);
        StreamLink link = (streamLinks == null) ? null : Any_asNullable_xscript_data_StreamLink.cast(NullableObject.getValue(streamLinks).get(streamPi.getName()));
        if (link == null) {
          link = new StreamLink(); // no edit-media link was found for this stream property
        }
        entity.setValue(streamPi, link);
      }
      // Runs last so that everything set above is included in what rememberOld records.
      entity.rememberOld();
    }
    return entity;
  }
  
  /**
   * Parses a feed element and creates a corresponding list of entities.
   * @param feed a feed element to parse
   * @param type the type of the resulting list -- may be used only when no metadata service is set 
   * @param context parsing options
   * @return a list of entities
   * @throws AtomException if the feed cannot be parsed
   */
  public static EntityValueList getEntityList(XmlElement feed, DataType type, DataContext context) {
    // The type must be an entity list even when feed is null; a null feed then yields an empty
    // list.
    if (!type.isEntityList()) {
      throw AtomException.withMessage(CharBuffer.append2("expected entity list type (parameter), found ", ObjectFunction.toString(type)));
    }
    EntityValueList list;
    if (feed == null) {
      list = new EntityValueList(0).withType(type);
    } else {
      int version = context.getVersionCode();
      list = new EntityValueList().withType(type);
      // Pages are read in a loop. A next link for which context.getDocument returns an element is
      // followed, and its entries are appended to the same list. The next link stays set only when
      // a page cannot be fetched.
      XmlElement nextFeed = feed;
      while (nextFeed != null) {
        XmlElement thisFeed = NullableObject.getValue(nextFeed);
        // At version code 400 or above, each page's context attribute may re-infer the entity set
        // and reset the list's item type.
        if (version >= 400) {
          String contextURL = thisFeed.getAttribute(CONTEXT);
          if (context.inferEntitySet(contextURL)) {
            EntitySet top = context.topExpected();
            list.withItemType(top.getEntityType());
          }
        }
        // Cleared before scanning, so the loop ends unless this page yields a followable next
        // link.
        nextFeed = null;
        XmlElementList xmlElement_list = thisFeed.getElements();
        int xmlElement_count = xmlElement_list.length();
        for (int xmlElement_index = 0; xmlElement_index < xmlElement_count; ++xmlElement_index) {
          XmlElement xmlElement = xmlElement_list.get(xmlElement_index);
          // Every child element goes through AtomDeltaStream.parseItem. A null result skips the
          // element; links, changed links and entities are handled below, and any other kind of
          // result raises UndefinedException.
          Object deltaItem = AtomDeltaStream.parseItem(xmlElement, context);
          if (deltaItem != null) {
            if (deltaItem instanceof AtomLink) {
              AtomLink linkItem = (AtomLink) deltaItem;
              switch (linkItem.getType()) {
                // Link types 2, 3 and 1 are treated as the next, read and delta links; any other
                // link type raises UndefinedException.
                case 2:
                  list.setNextLink(linkItem.getUrl());
                  Object followNext = context.getDocument(type, NullableString.getValue(list.getNextLink()));
                  if (followNext != null) {
                    nextFeed = Any_as_xscript_xml_XmlElement.cast(followNext);
                    list.setNextLink(null);
                  }
                  break;
                case 3:
                  list.setReadLink(linkItem.getUrl());
                  break;
                case 1:
                  list.setDeltaLink(linkItem.getUrl());
                  break;
                default:
                  throw new UndefinedException();
              }
            } else if (deltaItem instanceof ChangedLink) {
              ChangedLink changedItem = (ChangedLink) deltaItem;
              if (list.getChangedLinks() == null) {
                list.setChangedLinks(new ChangedLinkList());
              }
              list.getChangedLinks().add(changedItem);
            } else if (deltaItem instanceof EntityValue) {
              EntityValue entityItem = (EntityValue) deltaItem;
              list.add(entityItem);
            } else {
              throw new UndefinedException();
            }
          }
        }
        // A count element on any page sets the total, so the last page with a count wins. Its text
        // must parse as an int.
        XmlElement count = thisFeed.getElement(COUNT);
        if (count != null) {
          list.setTotalCount(SchemaFormat.toInt(count.getText()));
        }       
      }
    }
    return list;
  }
    
  /**
   * Returns the attribute value or fails with a message naming both the attribute and the element.
   */
  static String getRequiredAttribute(XmlElement element, String name) {
    String value = element.getAttribute(name);
    if (value == null) {
      throw AtomException.withMessage(CharBuffer.append5("Missing required attribute '", name, "' in element '", element.getName(), "'"));
    }
    return value;
  }

  /**
   * Parses an element and creates a corresponding value of the given type.
   * @param element an element to parse
   * @param type the type of the resulting value -- may be used only when no metadata service is set 
   * @param context parsing options
   * @return a data object
   * @throws AtomException if the element cannot be parsed
   */
  public static DataValue getValue(XmlElement element, DataType type, DataContext context) {
    // A missing element or one marked null yields null for every type. Otherwise the type code of
    // the expected type, not any type attribute on the element, selects the parser. Codes not
    // listed raise AtomException with both the code and the type name.
    DataValue value;
    if (element == null || isNull(element)) {
      value = null;
    } else {
      int tc = type.getCode();
      switch (tc) {
        case 1:
          value = StringValue.of(element.getText());
          break;
        case 2:
          // Base64 text is trimmed first, so whitespace around it is accepted.
          value = BinaryValue.of(Base64Binary.parse(StringFunction.trim(element.getText())));
          break;
        case 3:
          value = BooleanValue.of(SchemaFormat.parseBoolean(element.getText()));
          break;
        case 4:
          value = CharValue.of(StringFunction.toChar(element.getText()));
          break;
        case 5:
          value = ByteValue.of(SchemaFormat.parseByte(element.getText()));
          break;
        case 6:
          value = ShortValue.of(SchemaFormat.parseShort(element.getText()));
          break;
        case 7:
          value = IntValue.of(SchemaFormat.parseInt(element.getText()));
          break;
        case 8:
          value = LongValue.of(SchemaFormat.parseLong(element.getText()));
          break;
        case 9:
          value = IntegerValue.of(SchemaFormat.parseInteger(element.getText()));
          break;
        case 10:
          value = DecimalValue.of(SchemaFormat.parseDecimal(element.getText()));
          break;
        case 11:
          value = FloatValue.of(SchemaFormat.parseFloat(element.getText()));
          break;
        case 12:
          value = DoubleValue.of(SchemaFormat.parseDouble(element.getText()));
          break;
        case 13:
          value = UnsignedByte.of(SchemaFormat.parseUnsignedByte(element.getText()));
          break;
        case 14:
          value = UnsignedShort.of(SchemaFormat.parseUnsignedShort(element.getText()));
          break;
        case 17:
          // An enum value is looked up as a member of the expected enum type by the element text.
          value = Any_as_xscript_data_EnumType.cast(type).getMember(element.getText());
          break;
        case 18:
          value = GuidValue.parse(element.getText());
          break;
        case 22:
          value = LocalDate.parse(element.getText());
          break;
        case 23:
          value = LocalTime.parse(element.getText());
          break;
        case 24:
          // Local date-time text may carry a zone; see parseLocalDT.
          value = parseLocalDT(element.getText());
          break;
        case 25:
          value = GlobalDateTime.parse(element.getText());
          break;
        case 26:
          value = DayTimeDuration.parse(element.getText());
          break;
        case 27:
          value = YearMonthDuration.parse(element.getText());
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
          // Both geography code ranges, including codes 31 and 41, are parsed by GeoAtom with the
          // expected type.
          value = GeoAtom.parse(element, type);
          break;
        case 51:
          value = getComplex(element, Any_as_xscript_data_ComplexType.cast(type), context);
          break;
        case 52:
          value = getEntity(element, Any_as_xscript_data_EntityType.cast(type), context);
          break;
        case 74:
          value = getComplexList(element, type, context);
          break;
        case 75:
          value = getEntityList(element, type, context);
          break;
        case 76:
          value = getValueList(element, type, context);
          break;
        default:
          throw AtomException.withMessage(
            CharBuffer.append3(
              CharBuffer.append2("unexpected type: code = ", IntFunction.toString(type.getCode()))
              , ", name = "
              , type.getName()
            )
          );
      }
    }
    return value;
  }

  /**
   * Parses an m:element element and creates a corresponding list of values.
   * @param element an m:element to parse
   * @param type the type of the resulting list -- may be used only when no metadata service is set 
   * @param context parsing options
   * @return a list of data values of any type
   * @throws AtomException if the list cannot be parsed
   */
  public static DataValueList getValueList(XmlElement element, DataType type, DataContext context) {
    // A missing or null element yields an empty typed list. Items come only from children found by
    // elementsNamed("element"), each parsed as the list's item type and added even when null.
    DataValueList list;
    if (element == null || isNull(element)) {
      list = new DataValueList(0).withType(type);
    } else {
      list = new DataValueList(element.getChildNodes().length()).withType(type);
      DataType itemType = type.getItemType();
      XmlElementList childElement_list = element.elementsNamed("element");
      int childElement_count = childElement_list.length();
      for (int childElement_index = 0; childElement_index < childElement_count; ++childElement_index) {
        XmlElement childElement = childElement_list.get(childElement_index);
        list.addNullable(getValue(childElement, itemType, context));
      }
    }
    return list;
  }
  
  private static Object hideQuery(DataContext context) {
    Ignore.valueOf_any(context);
    return null;
  }
  
  /**
   * An element counts as null when its attribute read as "null" has the value "true"; the null
   * check on element is repeated here for direct callers.
   */
  private static boolean isNull(XmlElement element) {
    return (element == null) ? true : NullableString.hasValue(element.getAttribute("null"), "true");
  }
  
  /**
   * Produces the type name written in m:type. Below version code 400 every non-list name gets an
   * "Edm." prefix. For lists, the item name gets "Edm." only when it has no dot: at version code
   * 400 or above, Int32 items give "Collection(Edm.Int32)", and lower versions already supply
   * "Edm.Int32".
   */
  private static String odataName(DataType type, DataContext context) {
    String name;
    if (type.isList()) {
      String nameForItem = odataName(type.getItemType(), context);
      if (!StringFunction.includes(nameForItem, ".")) {
        nameForItem = CharBuffer.append2("Edm.", nameForItem);
      }
      name = CharBuffer.append3("Collection(", nameForItem, ")");
    } else {
      // Codes not mapped below keep type.getName(), and below version code 400 they get the "Edm."
      // prefix too.
      int version = context.getVersionCode();
      name = type.getName();
      switch (type.getCode()) {
        case 1:
          name = "String";
          break;
        case 2:
          name = "Binary";
          break;
        case 3:
          name = "Boolean";
          break;
        case 4:
          name = "String"; // Edm.Char not allowed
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
          name = "Decimal"; // Edm.Integer not allowed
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
          // Code 26 is named Duration at version code 400 or above and Time below.
          if (version >= 400) {
            name = "Duration";
          } else {
            name = "Time";
          }
          break;
        default:
          break;
      }
      if (version < 400) {
        name = CharBuffer.append2("Edm.", name);
      }
    }
    return name;
  }
  
  /**
   * Parses an ATOM document.
   * @param element the root element
   * @param type the expected type
   * @param context additional processing information
   * @return a parsed representation of the document
   * @throws AtomException if the document cannot be parsed
   */
  public static DataValue parseDocument(XmlElement element, DataType type, DataContext context) {
    // A null root yields null; otherwise parsing is exactly getValue with the expected type.
    return (element == null) ? null : getValue(element, type, context);
  }
  
  /**
   * Creates an entity reference from an entity link reference.
   * @param element an element containing an entity link
   * @param type the type of entity 
   * @param context additional parsing information
   * @return a deferred entity reference
   * @throws AtomException if the entity cannot be parsed
   */
  public static EntityValue parseLink(XmlElement element, EntityType type, DataContext context) {
    // Builds a deferred entity whose read link is the reference text. Below version code 400 that
    // text is the trimmed element text; at 400 or above it is the required id attribute, as
    // formatLink writes them.
    int version = context.getVersionCode();
    EntitySet entitySet = context.topExpected();
    String s;
    if (version < 400) {
      s = StringFunction.trim(element.getText());
    } else {
      s = getRequiredAttribute(element, ID);
    }
    // The entity is placed in the current expected set, which may be the undefined set.
    EntityValue entity = EntityValue.ofType(type).inOptionalSet(entitySet);
    entity.setDeferred(true);
    entity.setReadLink(s);
    // Key values are filled only when the reference parses as a canonical URL. Otherwise the
    // entity carries just the read link.
    EntityValue canon = UrlConventions.parseCanonical(s, context);
    if (canon != null) {
      entity.withRequiredKey(canon.getKeyValues());
    }
    return entity;
  }
  
  /**
   * Creates a list of entity references from a collection of entity link references.
   * @param element an element containing a list of entity link references
   * @param type the type of entity 
   * @param context additional parsing information
   * @return a list of deferred entity references
   * @throws AtomException if the list cannot be parsed
   */
  public static EntityValueList parseLinks(XmlElement element, EntityType type, DataContext context) {
    // Every direct child element is parsed as one link, whatever its name, so the list order
    // follows document order.
    EntityValueList list = new EntityValueList().withItemType(type);
    XmlElementList child_list = element.getElements();
    int child_count = child_list.length();
    for (int child_index = 0; child_index < child_count; ++child_index) {
      XmlElement child = child_list.get(child_index);
      list.add(parseLink(child, type, context));
    }
    return list;
  }
  
  /**
   * Starting the search at index 10 skips the hyphens of a ten-character yyyy-mm-dd date prefix,
   * so only a '+' or '-' after the date, or a trailing "Z", marks an offset.
   */
  private static LocalDateTime parseLocalDT(String s) {
    LocalDateTime dt;
    // a value carrying a time zone is normalized and converted to local time
    if (StringFunction.endsWith(s, "Z") || StringFunction.indexOf(s, "+", 10) != -1 || StringFunction.indexOf(s, "-", 10) != -1) {
      dt = GlobalDateTime.parse(s).normalize().toLocal();
    } else {
      dt = LocalDateTime.parse(s);
    }
    return dt;
  }
  
  /**
   * Turns an open property's type attribute into a DataType. A null attribute becomes type code 1,
   * and "Collection(...)" becomes a list of the resolved inner type. A leading '#' is dropped, and
   * a name without a dot is looked up with an "Edm." prefix, so "Int32" resolves as "Edm.Int32".
   */
  private static DataType resolveOpenType(String type, DataContext context) {
    DataType dt;
    if (type == null) {
      dt = DataType.forCode(1);
    } else if (StringFunction.startsWith(type, "Collection(") && StringFunction.endsWith(type, ")")) {
      // "Collection(" is 11 characters, so slicing from 11 to -1 turns "Collection(Edm.String)"
      // into "Edm.String".
      String item = StringFunction.slice(type, 11, -1);
      dt = DataType.listOf(resolveOpenType(item, context));
    } else {
      if (StringFunction.startsWith(type, "#")) {
        String suffix = StringFunction.substring(type, 1);
        dt = resolveOpenType(suffix, context);
      } else if (StringFunction.startsWith(type, "Edm.")) {
        dt = context.resolveAnyType(type);
      } else if (StringFunction.includes(type, ".")) {
        dt = context.resolveAnyType(type);
      } else {
        dt = context.resolveAnyType(CharBuffer.append2("Edm.", type));
      }
      // An unresolvable name fails, using the text as passed to this call; after a '#' was
      // removed, that is the text without the '#'.
      if (dt == null) {
        throw AtomException.withMessage(CharBuffer.append2("Unknown data type: ", type));
      }
    }
    return dt;
  }

  private static void restoreQuery(DataContext context, Object query) {
    Ignore.valueOf_any(context);
    Ignore.valueOf_any(query);
  }
  
  /**
   * The Atom default namespace and the g namespace are always declared, while the d and m
   * namespaces depend on the version code. Feed roots also get id, title, updated and author built
   * from the expected entity set, for example id "odata:feed:Orders".
   */
  private static XmlElement rootElement(String name, DataContext context) {
    int version = context.getVersionCode();
    XmlElement root = XmlElement.withName(name).addAttribute("xmlns", "http://www.w3.org/2005/Atom");
    if (version < 400) {
      root.addAttribute("xmlns:d", "http://schemas.microsoft.com/ado/2007/08/dataservices");
      root.addAttribute("xmlns:m", "http://schemas.microsoft.com/ado/2007/08/dataservices/metadata");
    } else {
      root.addAttribute("xmlns:d", "http://docs.oasis-open.org/odata/ns/data");
      root.addAttribute("xmlns:m", "http://docs.oasis-open.org/odata/ns/metadata");
    }
    root.addAttribute("xmlns:g", "http://www.opengis.net/gml");
    if (StringOperator.equal(name, FEED)) {
      EntitySet entitySet = context.topExpected();
      String atomId = CharBuffer.append2("odata:feed:", StringFunction.percentEncode(entitySet.getName()));
      root.addElement(XmlElement.withName(ID).addText(atomId));
      root.addElement(XmlElement.withName(TITLE).addAttribute(TYPE, "text").addText(entitySet.getName()));
      root.addElement(XmlElement.withName(UPDATED).addText(GlobalDateTime.now().toString()));
      root.addElement(XmlElement.withName(AUTHOR).addElement(XmlElement.withName(NAME)));
    }
    return root;
  }
  
  /**
   * m:null is added only when no null attribute is present, so repeated calls do not duplicate it.
   */
  private static void setNull(XmlElement element) {
    if (element.getAttribute("null") == null) {
      element.addAttribute(M_NULL, "true");
    }
  }
    
  /**
   * Wraps an element as the root of a new document; every public writer returns its result through
   * here.
   */
  private static XmlDocument documentOf(XmlElement root) {
    XmlDocument doc = new XmlDocument();
    doc.setRootElement(root);
    return doc;
  }

}
