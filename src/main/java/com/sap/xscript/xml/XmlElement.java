/*
 * Models one element of an in-memory XML tree: its qualified name parts, a namespace URI, and
 * attribute and child-node lists that are created lazily. Children are told apart by the type
 * codes 1 (comment), 2 (element) and 3 (text). Builder methods append attributes, text, comments
 * and child elements and return this so calls can be chained. Lookup methods search only direct
 * children and match on either the local or the qualified name. appendTo writes the subtree
 * recursively, in compact or indented form, and escapes text through writeText. resolveNamespaces
 * walks the finished tree depth-first with one shared prefix map, which each element extends with
 * its xmlns declarations and restores once its children are done.
 */
package com.sap.xscript.xml;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.data.CharStream;
import com.sap.xscript.data.StringMap;
import com.sap.xscript.data.StringMap_Entry;
import com.sap.xscript.data.StringMap_EntryList;

public class XmlElement extends XmlNode
{
	//------------------------------------------------------------------------------

    private boolean isEmpty_ = false;

    boolean isEmpty()
    {
        return this.isEmpty_;
    }

    void setEmpty(boolean value)
    {
        this.isEmpty_ = value;
    }


    //------------------------------------------------------------------------------

    private boolean hasElements_ = false;

    boolean hasElements()
    {
        return this.hasElements_;
    }

    void setElements(boolean value)
    {
        this.hasElements_ = value;
    }

    
    //------------------------------------------------------------------------------

    private String namespaceURI_;

    public String getNamespaceURI()
    {
        return this.namespaceURI_;
    }

    public void setNamespaceURI(String value)
    {
        this.namespaceURI_ = value;
    }


    //------------------------------------------------------------------------------

    private String prefix_;

    /**
     * An empty-string prefix still counts as a prefix here; only null means the name is
     * unqualified.
     */
    public boolean hasPrefix()
    {
        return this.getPrefix() != null;
    }
    
    public String getPrefix()
    {
        return this.prefix_;
    }

    public void setPrefix(String value)
    {
        this.prefix_ = value;
    }

    
    //------------------------------------------------------------------------------

    private XmlAttributeList my_attributes;
    
    /**
     * Calling this getter allocates the list if none exists yet, so read-only lookups such as
     * getAttribute and appendTo read the field directly and avoid creating an empty list.
     */
    public XmlAttributeList getAttributes()
    {
        XmlAttributeList attrs = this.my_attributes;
        if (attrs == null)
        {
            attrs = new XmlAttributeList();
            this.my_attributes = attrs;
        }
        return attrs;
    }
    
    /**
     * Passing null is allowed; the next getAttributes call then creates a fresh empty list.
     */
    public void setAttributes(XmlAttributeList value)
    {
        this.my_attributes = value;
    }
    
    
    //------------------------------------------------------------------------------

    private XmlNodeList my_childNodes;
    
    /**
     * Creating the list here changes serialization: appendTo tests the field for null, so an
     * element whose child list was created but left empty is written as <a></a> instead of <a/>.
     */
    public XmlNodeList getChildNodes()
    {
        XmlNodeList nodes = this.my_childNodes;
        if (nodes == null)
        {
            nodes = new XmlNodeList();
            this.my_childNodes = nodes;
        }
        return nodes;
    }

    public void setChildNodes(XmlNodeList value)
    {
        this.my_childNodes = value;
    }

    
    //------------------------------------------------------------------------------

    private String name_ = "";

    public String getName()
    {
        return this.name_;
    }

    public void setName(String value)
    {
        this.name_ = value;
    }


    //------------------------------------------------------------------------------

    private String localName_ = "";

    public String getLocalName()
    {
        return this.localName_;
    }

    public void setLocalName(String value)
    {
        this.localName_ = value;
    }


    //------------------------------------------------------------------------------

    // node types: 1 = comment, 2 = element, 3 = text
    @Override
    public int getType()
    {
        // The code 2 is what the child scans in this class compare against to pick out elements
        // before casting to XmlElement.
        return 2;
    }

    
    //---------------------------------------------------------------------------

    public static XmlElement withQName(XmlName qName)
    {
        // Only the three name parts are copied; the namespace URI stays null until
        // resolveNamespaces assigns it.
        return XmlElement._new1(qName.getFullName(), qName.getLocalName(), qName.getPrefix());
    }

    
    //---------------------------------------------------------------------------

    private static XmlElement _new1(String fullName, String localName, String prefix)
    {
        XmlElement x = new XmlElement();
        x.setName(fullName);
        x.setLocalName(localName);
        x.setPrefix(prefix);
        return x;
    }

    
    //---------------------------------------------------------------------------

    public static XmlElement withName(String name)
    {
        // XmlName.parse splits at the first colon, so "p:item" gives prefix "p" and local name
        // "item", and "item" gives a null prefix.
        return XmlElement.withQName(XmlName.parse(name));
    }

    
    //---------------------------------------------------------------------------

    public XmlElement setAttribute(String name, String value)
    {
        // Matches only on the qualified name, unlike getAttribute, which also accepts the local
        // name. The first match is updated in place and the method returns; otherwise the
        // attribute is appended. For example, with an existing "x:id", setAttribute("id", v)
        // appends a second attribute, even though getAttribute("id") would have returned the value
        // of "x:id".
        XmlAttributeList a_list = this.getAttributes();
        int a_count = a_list.length();
        for (int a_index = 0; a_index < a_count; a_index++)
        {
            // get the next item
            XmlAttribute a = a_list.get(a_index);
            if (StringOperator.equal(a.getName(), name))
            {
                a.setValue(value);
                return this;
            }
        }
        
        // attribute wasn't found; add it
        this.addAttribute(name, value);
        return this;
    }

    
    //---------------------------------------------------------------------------

    public XmlElement setAttributeWithQName(XmlName name, String value)
    {
        // Same update-or-append rule as setAttribute, compared on the full name of the given
        // XmlName; a new attribute keeps the prefix and local name held by that XmlName.
        XmlAttributeList a_list = this.getAttributes();
        int a_count = a_list.length();
        for (int a_index = 0; a_index < a_count; a_index++)
        {
            // get the next item
            XmlAttribute a = a_list.get(a_index);
            if (StringOperator.equal(a.getName(), name.getFullName()))
            {
                a.setValue(value);
                return this;
            }
        }

        // attribute wasn't found; add it
        this.addAttributeWithQName(name, value);
        return this;
    }


    //---------------------------------------------------------------------------
    
    public XmlElement addAttributeWithQName(XmlName name, String value)
    {
        // Appends unconditionally, so calling it twice with the same name leaves two attributes of
        // that name; setAttributeWithQName is the variant that updates an existing one.
        this.getAttributes().add(XmlAttribute.withQName(name).andValue(value));
        return this;
    }

    
    //---------------------------------------------------------------------------
    
    public XmlElement addAttribute(String name, String value)
    {
        // Appends without looking for an attribute of the same name, so duplicates can result.
        this.getAttributes().add(XmlAttribute.withName(name).andValue(value));
        return this;
    }
    
    
    //---------------------------------------------------------------------------

    public void removeAttribute(String name)
    {
        // Reads the field directly, so an element with no attribute list stays without one.
        XmlAttributeList attrs = this.my_attributes;
        if (attrs != null)
        {
            int n = attrs.length();
            for (int i = 0; i < n; i++)
            {
                // get the next item
                XmlAttribute a = attrs.get(i);

                // match on the local name or the qualified name
                if (StringOperator.equal(a.getLocalName(), name) || StringOperator.equal(a.getName(), name))
                {
                    // Every match is removed, not just the first. After removeAt, the following
                    // item has shifted into slot i, so i and n are both decremented to examine
                    // that slot again. For example, removing "a" from [a, a, b] deletes index 0
                    // twice and then checks b at index 0.
                    attrs.removeAt(i);
                    i--;
                    n--;
                }
            }
        }
    }


    //---------------------------------------------------------------------------
    
    public String getRequiredAttribute(String name)
    {
        // A present attribute whose value is null is also reported as missing. The exception
        // message names both the attribute and this element.
        String value = this.getAttribute(name);
        if (value == null)
        {
            throw XmlException.withMessage(CharBuffer.append5("Missing required attribute '", name, "' in element '", this.getName(), "'"));
        }
        return value;
    }

    
    //---------------------------------------------------------------------------
    
    public String getAttribute(String name)
    {
        // Returns the value of the first attribute whose local name or qualified name equals name,
        // scanning in list order, or null when there is no match or no attribute list.
        XmlAttributeList attrs = this.my_attributes;
        if (attrs != null)
        {
            int a_count = attrs.length();
            for (int a_index = 0; a_index < a_count; a_index++)
            {
                // get the next item
                XmlAttribute a = attrs.get(a_index);
                
                // check the local name because it is unique
                if (StringOperator.equal(a.getLocalName(), name))
                {
                    return a.getValue();
                }
                // also check the qualified name because the attribute may not have a prefix but a default namespace
                if (StringOperator.equal(a.getName(), name))
                {
                    return a.getValue();
                }
            }
        }
        return null;
    }

    
    //---------------------------------------------------------------------------

    public XmlElementList elementsNamed(String name)
    {
        // Searches direct children only, not deeper descendants, and keeps document order. Because
        // of the else-if, each child is added at most once even when both names match. The result
        // is always a new list, which is empty when nothing matches.
        XmlElementList result = new XmlElementList();
        
        XmlNodeList nodes = this.my_childNodes;
        if (nodes != null)
        {
            int node_count = nodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                // get the next item
                XmlNode node = nodes.get(node_index);
                
                // the node is a child XML element
                if (node.getType() == 2)
                {
                    XmlElement element = (XmlElement) node;

                    // check the local name because it is unique
                    if (StringOperator.equal(element.getLocalName(), name))
                    {
                        result.add(element);
                    }
                    // also check the qualified name because the element may not have a prefix, ie in a default namespace
                    else if (StringOperator.equal(element.getName(), name))
                    {
                        result.add(element);
                    }
                }
            }
        }

        return result;
    }

    public XmlElementList findElements(String name)
    {
        return this.elementsNamed(name);
    }

    
    //---------------------------------------------------------------------------

    public XmlElement getElement(String name)
    {
        // Returns the first direct child element matching by local or qualified name, or null. The
        // order of children decides which element is returned when several match.
        XmlNodeList nodes = this.my_childNodes;
        if (nodes != null)
        {
            int node_count = nodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                // get the next item
                XmlNode node = nodes.get(node_index);
                
                // the node is a child XML element
                if (node.getType() == 2)
                {
                    XmlElement element = (XmlElement) node;

                    // check the local name because it is unique
                    if (StringOperator.equal(element.getLocalName(), name))
                    {
                        return element;
                    }
                    // also check the qualified name because the element may not have a prefix, ie in a default namespace
                    if (StringOperator.equal(element.getName(), name))
                    {
                        return element;
                    }
                }
            }
        }

        return null;
    }


    //---------------------------------------------------------------------------

    public XmlElementList getElements()
    {
        // Collects the direct child elements in order and skips text and comment nodes; the result
        // is a new list each time.
        XmlElementList result = new XmlElementList();
        
        XmlNodeList nodes = this.my_childNodes;
        if (nodes != null)
        {
            int node_count = nodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                // get the next item
                XmlNode node = nodes.get(node_index);

                // the node is a child XML element
                if (node.getType() == 2)
                {
                    XmlElement element = (XmlElement) node;
                    result.add(element);
                }
            }
        }

        return result;
    }


    //---------------------------------------------------------------------------

    public XmlElement getRequiredElement(String name)
    {
        // Same lookup as getElement, but an absent child raises XmlException naming the child and
        // this element instead of returning null.
        XmlElement element = this.getElement(name);
        
        if (element == null)
        {
            throw XmlException.withMessage(CharBuffer.append5("Missing required element '", name, "' in element '", this.getName(), "'"));
        }
        
        return element;
    }

    
    //---------------------------------------------------------------------------
    
    public XmlElement addText(String text)
    {
        // An empty string adds no node, so no empty text children are created. text must not be
        // null, because length() is called on it.
        if (text.length() != 0)
        {
            this.addChild(XmlText.withText(text));;
        }
        return this;
    }


    //---------------------------------------------------------------------------

    public XmlElement addChild(XmlNode child)
    {
        // The child is appended as the same object, not a copy. This creates the child list if
        // needed, which also switches appendTo to the open/close tag form.
        this.getChildNodes().add(child);
        return this;
    }

    
    //---------------------------------------------------------------------------

    public XmlElement addComment(String comment)
    {
        String value;
        if (StringFunction.indexOf(comment, "\n") != -1 || StringFunction.startsWith(comment, " ") || StringFunction.endsWith(comment, " "))
        {
            value = comment;
        }
        else
        {
            value = CharBuffer.append3(" ", comment, " ");
        }
        return this.addChild(XmlComment.withText(value));
    }

    
    //---------------------------------------------------------------------------
    
    public XmlElement addElement(XmlElement element)
    {
        return this.addChild(element);
    }

    
    //---------------------------------------------------------------------------
    
    public XmlElement addElements(XmlElementList elements)
    {
        // Each element of the given list is appended in order through addChild; the list itself is
        // not retained.
        int element_count = elements.length();
        for (int element_index = 0; element_index < element_count; element_index++)
        {
            // get the next item
            XmlElement element = elements.get(element_index);

            this.addChild(element);
        }
        return this;
    }
    

    //---------------------------------------------------------------------------

    public String getText()
    {
        // Concatenates only the direct text children, in order; text inside nested elements is not
        // included. For children [text "x", element b, text "z"] the result is "xz". It returns ""
        // when there are no text children.
        CharBuffer result = new CharBuffer();
        
        XmlNodeList nodes = this.my_childNodes;
        if (nodes != null)
        {
            int node_count = nodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                // get the next item
                XmlNode node = nodes.get(node_index);
                
                // the node is a child XML text
                if (node.getType() == 3)
                {
                    XmlText xmlText = (XmlText) node;
                    result.append(xmlText.getText());
                }
            }
        }

        return result.toString();
    }


    //---------------------------------------------------------------------------
    
    public XmlCommentList getComments()
    {
        XmlCommentList result = new XmlCommentList();
        
        XmlNodeList nodes = this.my_childNodes;
        if (nodes != null)
        {
            int node_count = nodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                // get the next item
                XmlNode node = nodes.get(node_index);
                
                // the node is a comment
                if (node.getType() == 1)
                {
                    XmlComment comment = (XmlComment)node;
                    result.add(comment);
                }
            }
        }

        return result;
    }

    
    //---------------------------------------------------------------------------

    public static XmlElement parse(String xml)
    {
        // Passes false as the mixed flag, whereas parseMixed(String) passes true.
        return XmlParser.static_parseElement(CharStream.fromString(xml), false);
    }
    
    
    //---------------------------------------------------------------------------

    public static XmlElement parseMixed(String xml)
    {
        return XmlElement.parseMixed(xml, true);
    }
    
    
    //---------------------------------------------------------------------------

    public static XmlElement parseMixed(String xml, boolean mixed)
    {
        CharStream stream = CharStream.fromString(xml);
        return XmlParser.static_parseElement(stream, mixed);
    }
    
    
    //---------------------------------------------------------------------------
    
    public void appendTo(CharBuffer buffer, int indent)
    {
        // indent is the number of leading spaces for this element's tag. A negative value selects
        // compact output with no added spaces or newlines, and nested elements are indented two
        // more spaces than their parent.
        XmlElement.addIndent(buffer, indent);
        // -1 carries compact mode down to every descendant, since addIndent writes nothing for it.
        int childIndent = indent < 0 ? -1 : indent + 2;

        // begin the element tag
        buffer.add('<');
        buffer.append(this.getName());

        // build the XML for each attribute
        {
            // Attribute names are written as stored and values are escaped by writeText. Every
            // attribute, including xmlns declarations, is written in list order.
            XmlAttributeList attrs = this.my_attributes;
            if (attrs != null)
            {
                int a_count = attrs.length();
                for (int a_index = 0; a_index < a_count; a_index++)
                {
                    // get the next attribute
                    XmlAttribute a = attrs.get(a_index);

                    // name
                    buffer.add(' ');
                    buffer.append(a.getName());

                    // value
                    buffer.append("=\"");
                    this.writeText(buffer, a.getValue());
                    buffer.append("\"");
                }
            }
        }

        XmlNodeList nodes = this.my_childNodes;
        if (nodes != null)
        {
            // finish the element tag
            buffer.add('>');

            // Mixed content: if any direct child is text, all children are written compactly so
            // that no whitespace is added next to the text. For example, at indent 2 with children
            // [text "hi"] the output is "  <a>hi</a>" followed by a newline, because this
            // element's own line still ends with one.
            if (indent >= 0)
            {
                // if we have any text node as a direct child we must not add white space
                int child_count = nodes.length();
                for (int child_index = 0; child_index < child_count; child_index++)
                {
                    XmlNode child = nodes.get(child_index);
                    if (child.getType() == 3)
                    {
                        childIndent = -1;
                        break;
                    }
                }
            }

            if (childIndent >= 0)
            {
                buffer.add('\n');
            }

            // write all child nodes
            int node_count = nodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                // get the next node
                XmlNode node = nodes.get(node_index);

                // Child type codes other than 1, 2 and 3 raise UndefinedException partway through,
                // leaving the buffer partly written.
                switch (node.getType())
                {
                    case 2:
                    {
                        XmlElement element = (XmlElement)node;
                        element.appendTo(buffer, childIndent);
                        break;
                    }
                    case 3:
                    {
                        XmlText xmlText = (XmlText)node;
                        this.writeText(buffer, xmlText.getText());
                        break;
                    }
                    case 1:
                    {
                        XmlComment comment = (XmlComment)node;
                        // Comment text is written without escaping; addComment has already
                        // supplied any padding spaces.
                        XmlElement.addIndent(buffer, childIndent);
                        buffer.append("<!--");
                        buffer.append(comment.getText());
                        buffer.append("-->");
                        if (childIndent >= 0)
                        {
                            buffer.add('\n');
                        }
                        break;
                    }
                    default:
                    {
                        throw new UndefinedException();
                    }
                }
            }

            // finish the XML for this element
            if (childIndent >= 0)
            {
                XmlElement.addIndent(buffer, indent);
            }
            buffer.append("</");
            buffer.append(this.getName());
            buffer.add('>');
            if (indent >= 0)
            {
                buffer.add('\n');
            }
        }
        else
        {
            // The self-closing form is used only when the child list was never created, not merely
            // when it is empty.
            buffer.append("/>");
            if (indent >= 0)
            {
                buffer.add('\n');
            }
        }
    }
    
    
    //---------------------------------------------------------------------------
    
    @Override
    public String toString()
    {
        // Produces compact output through the overload that passes -1, so no newlines or
        // indentation appear.
        CharBuffer buffer = new CharBuffer();
        this.appendTo(buffer);
        return buffer.toString();
    }
    
    
    //---------------------------------------------------------------------------
    
    public void appendTo(CharBuffer buffer)
    {
        this.appendTo(buffer, -1);
    }

    
    //---------------------------------------------------------------------------
    
    /* Writes text escaping '<', '>', '&' and '"'; a surrogate pair is written
     * as a numeric character reference of its code point.
     */
    private void writeText(CharBuffer buffer, String chars)
    {
        // Apostrophes and all other characters that are not surrogates are copied unchanged; only
        // the four listed characters are replaced by entities.
        int n = chars.length();
        for (int i = 0; i < n; i++)
        {
            char c = chars.charAt(i);
            if (c == '<')
            {
                buffer.append("&lt;");
            }
            else if (c == '>')
            {
                buffer.append("&gt;");
            }
            else if (c == '&')
            {
                buffer.append("&amp;");
            }
            else if (c == '"')
            {
                buffer.append("&quot;");
            }
            else
            {
                int u = (int)c;
                // The following unit is used as the low half. For example, 0xD83D followed by
                // 0xDE00 gives 0x10000 + 61 * 1024 + 512 = 128512, written as "&#128512;". A high
                // surrogate in the last position is written unchanged.
                if (u >= 0xD800 && u <= 0xDBFF && i + 1 < n)
                {
                    // high surrogate followed by another unit: combine both into the code point
                    i++;
                    int v = (int)chars.charAt(i);
                    int d = 0x10000 + (u - 0xD800) * 1024 + (v - 0xDC00);
                    buffer.append("&#");
                    buffer.append(IntFunction.toString(d));
                    buffer.add(';');
                }
                else
                {
                    buffer.add(c);
                }
            }
        }
    }
    
    
    //---------------------------------------------------------------------------

    static void addIndent(CharBuffer buffer, int indent)
    {
        // A zero or negative indent writes nothing, which is how the compact mode value -1
        // suppresses indentation.
        for (int i = 0; i < indent; i++)
        {
            buffer.add(' ');
        }
    }
    
    
    //---------------------------------------------------------------------------

    private void resolve(StringMap map, String defaultNamespace)
    {
        // xmlns starts as the default namespace inherited from the parent and is replaced by this
        // element's xmlns attribute, if any; children then inherit the value. restoreMap is
        // created only when this element binds a prefix, and it records each prefix's previous
        // binding so that it can be undone at the end.
        String xmlns = defaultNamespace;
        StringMap restoreMap = null;
        
        XmlAttributeList attributes = this.my_attributes;
        if (attributes != null)
        {
            // attributes listed directly in this element
            // apply any 'xmlns' prefixes before resolving the namespace of the attribute and element names
            int att_count = attributes.length();
            for (int att_index = 0; att_index < att_count; att_index++)
            {
                // get the next attribute
                XmlAttribute att = attributes.get(att_index);
                String attrName = att.getName();
                // Only the name "xmlns" itself (length 5) or "xmlns:" followed by at least one
                // character counts as a declaration. Names such as "xmlnsx" or "xmlns:" match
                // neither branch and are later treated as ordinary attributes.
                if (StringFunction.startsWith(attrName, "xmlns"))
                {
                    String uri = att.getValue();
                    int n = attrName.length();
                    if (n == 5)
                    {
                        // xmlns=""
                        xmlns = uri;
                    }
                    else if (n > 6 && attrName.charAt(5) == ':')
                    {
                        // xmlns:hello=""
                        String attrPrefix = StringFunction.substring(attrName, 6);

                        if (restoreMap == null)
                        {
                            restoreMap = new StringMap();
                        }
                        
                        // remember the name binding that was temporarily hidden by the 'xmlns' attribute
                        StringMap restore = (StringMap) NullableObject.getValue(restoreMap);
                        String old = map.get(attrPrefix);
                        // null means this prefix did not have a mapping
                        restore.set(attrPrefix, old == null ? "" : NullableString.getValue(old));

                        // define the name binding for this prefix
                        map.set(attrPrefix, uri);
                    }
                    
                    // the xmlns attribute does not qualify for the namespace resolution and must
                    // be filtered from the attribute list of the this element (done later)
                }
            }
            
            // now all the definitions in this element's attribute list are applied to the 'map' and
            // we can resolve all the namespace prefixes of all attribute names
            
            // resolve attribute names
            int attCount2 = attributes.length();
            for (int attIndex2 = 0; attIndex2 < attCount2; attIndex2++)
            {
                // get the next attribute
                XmlAttribute att2 = attributes.get(attIndex2);
                String attrName2 = att2.getName();
                if (StringFunction.startsWith(attrName2, "xmlns"))
                {
                    int n2 = attrName2.length();
                    // A declaration stays in the attribute list: its namespace URI is set to null
                    // and prefix resolution is skipped, so appendTo still writes it back out.
                    if (n2 == 5 || (n2 > 6 && attrName2.charAt(5) == ':'))
                    {
                        // filter the attribute from the list of attributes
                        att2.setNamespaceURI(null);
                        continue;
                    }
                }
                
                // note: the default namespace (xmlns="...") is NOT used for attributes
                String attPrefix2 = att2.getPrefix();
                // A prefixed attribute whose prefix is not in the map raises XmlException.
                // Unprefixed attributes get a null URI even when a default namespace is active.
                if (attPrefix2 != null)
                {
                    // an attribute with a prefix needs to be resolved
                    String attUri2 = map.get(attPrefix2);
                    if (attUri2 == null)
                    {
                        throw XmlException.withMessage(CharBuffer.append5("qualified attribute '", att2.getName(), "' is invalid because the namespace prefix '", attPrefix2, "' is not bound"));
                    }
                    att2.setNamespaceURI(attUri2);
                }
                else
                {
                    att2.setNamespaceURI(null);
                }
            }
        }

        // resolve element name
        {
            // A prefixed element name must have a bound prefix; otherwise the current default is
            // used. For example, in <a xmlns="u"><b/></a> both a and b resolve to "u", while with
            // no xmlns anywhere the URI stays null because resolveNamespaces starts with null.
            String elementPrefix = this.getPrefix();
            if (elementPrefix != null)
            {
                String elementUri = map.get(elementPrefix);
                if (elementUri == null)
                {
                    throw XmlException.withMessage(CharBuffer.append5("qualified element '", this.getName(), "' is invalid because the namespace prefix '", elementPrefix, "' is not bound"));
                }
                this.setNamespaceURI(elementUri);
            }
            else
            {
                // note: this sets the URI to empty if we got here because of xmlns=""
                this.setNamespaceURI(xmlns);
            }
        }

        // Children share the same mutable map, which now holds this element's bindings, and
        // receive this element's default namespace. Elements are recognized here with instanceof
        // rather than the type code.
        XmlNodeList childNodes = this.my_childNodes;
        if (childNodes != null)
        {
            // recursively resolve namespaces of all children that are XML elements
            int node_count = childNodes.length();
            for (int node_index = 0; node_index < node_count; node_index++)
            {
                XmlNode node = childNodes.get(node_index);
                if (node instanceof XmlElement)
                {
                    XmlElement childElement = (XmlElement) node;
                    childElement.resolve(map, xmlns);
                }
            }
        }

        // Restoring only after all children are processed limits a binding to this element's
        // subtree. In <p:a xmlns:p="u1"><p:b xmlns:p="u2"/><p:c/></p:a>, b records u1 and rebinds
        // p to u2; after b, p is back to u1, so c resolves to u1.
        if (restoreMap != null)
        {
            // restore all name bindings which were overridden by 'xmlns' attributes
            StringMap_EntryList restoreEntries = restoreMap.entries();
            int restoreCount = restoreEntries.length();
            for (int restoreIndex = 0; restoreIndex < restoreCount; restoreIndex++)
            {
                // get the next entry
                StringMap_Entry entry = restoreEntries.get(restoreIndex);

                String prefix = entry.getKey();
                String uri = entry.getValue();
                // An empty stored URI is the marker for a prefix that had no earlier binding, so
                // the prefix is deleted instead of being set again.
                if (uri.length() == 0)
                {
                    // prefix was not defined at the parent level
                    // delete the prefix from the map
                    Ignore.valueOf_boolean(map.delete(prefix));
                }
                else
                {
                    // prefix was defined at the parent level
                    // restore its namespace URI
                    map.set(prefix, uri);
                }
            }
        }
    }

    
    //---------------------------------------------------------------------------
    
    public void resolveNamespaces()
    {
        // Resolution starts with only the "xml" prefix bound and a null default namespace. It
        // updates nodes in place depth-first, so when an unbound prefix raises XmlException the
        // nodes visited before it have already been changed. Call it after the tree is complete,
        // because nodes added later are not resolved.
        StringMap map = new StringMap();
        map.set("xml", "http://www.w3.org/XML/1998/namespace");

        this.resolve(map, null);
    }
    
}
