/*
 * Tests XmlParser and XmlElement through parsing, namespace resolution, text and reference
 * decoding, serialization and error messages. Documents are built from strings via CharStream,
 * parsed whole or pulled child by child, and compared to expected output from toString or
 * appendTo. The mixed flag decides whether text beside child elements and whitespace is kept.
 */
package com.sap.xscript.xml;

import static org.junit.Assert.*;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.data.CharStream;
import org.junit.Test;

public class XmlParserTest
{
    private static XmlDocument parse(String text, boolean mixed)
    {
        return XmlParser.parseDocument(CharStream.fromString(text), mixed);
    }

    @Test
    public void readsAndWritesDocument()
    {
        String text = "<?xml version=\"1.0\"?>\n<!-- dropped -->\n<a:root xmlns=\"urn:d\" xmlns:a=\"urn:a\" a:x='1 &amp; \"2\"'>"
            + "<item k=\"v\">one<b>two</b>three<!-- c --></item><a:empty/></a:root>";
        XmlDocument doc = parse(text, true);
        assertEquals("<?xml version=\"1.0\"?>", doc.getDeclaration());
        XmlElement root = doc.getRootElement();
        // Namespace URIs are read only after resolveNamespaces, which binds prefixes from xmlns
        // attributes down the tree.
        root.resolveNamespaces();
        assertEquals("root", root.getLocalName());
        assertEquals("a", root.getPrefix());
        assertEquals("urn:a", root.getNamespaceURI());
        // The attribute is found by local name "x" even though it is written as a:x.
        assertEquals("1 & \"2\"", root.getAttribute("x"));
        XmlElement item = root.getElement("item");
        // The unprefixed child takes the default namespace, while a:empty takes the namespace
        // bound to "a".
        assertEquals("urn:d", item.getNamespaceURI());
        assertEquals("urn:a", root.getElement("empty").getNamespaceURI());
        assertEquals("v", item.getAttribute("k"));
        // getText joins only this element's own text nodes, "one" and "three", and skips the text
        // of child b.
        assertEquals("onethree", item.getText());
        assertEquals("two", item.getElement("b").getText());
        assertEquals(" c ", item.getComments().get(0).getText());
        // The expected output drops the comment before the root and the newline after the
        // declaration, and writes the quotes in the attribute value as &quot;.
        String written = "<?xml version=\"1.0\"?><a:root xmlns=\"urn:d\" xmlns:a=\"urn:a\" a:x=\"1 &amp; &quot;2&quot;\">"
            + "<item k=\"v\">one<b>two</b>three<!-- c --></item><a:empty/></a:root>";
        assertEquals(written, doc.toString());
        // Parsing the written form and writing it again gives the same string.
        assertEquals(written, parse(written, true).toString());
    }

    @Test
    public void contentModesReferencesAndFormatting()
    {
        // Without mixed content, text before a child element and whitespace between children are dropped.
        String text = "<r>\n  <e>x</e>\n  lost<e/>\n</r>";
        assertEquals("<r><e>x</e><e/></r>", parse(text, false).toString());
        // parseMixed keeps the text exactly, including newlines and indentation.
        assertEquals(text, XmlElement.parseMixed(text).toString());
        assertEquals("<r><e>x</e><e/></r>", XmlElement.parse(text).toString());

        // Entity and character references, CDATA, and a code point above the BMP.
        XmlElement e = XmlElement.parseMixed("<a>&lt;&gt;&apos;&quot;&#65;&#x42;&#128512;<![CDATA[<c>]]]></a>");
        // &#128512; becomes a surrogate pair. The CDATA ends at the first "]]>", so one "]" stays
        // in the text.
        assertEquals("<>'\"AB\ud83d\ude00<c>]", e.getText());
        // On output, the apostrophe is written literally, the code point above the BMP as a
        // decimal reference, and the CDATA content as escaped text.
        assertEquals("<a>&lt;&gt;'&quot;AB&#128512;&lt;c&gt;]</a>", e.toString());
        // The comment ends at the first "-->", so "x---" leaves "x-" as its text.
        assertEquals("x-", XmlElement.parse("<a><!--x---></a>").getComments().get(0).getText());
        // The processing instruction is skipped and the text on each side joins.
        assertEquals("xy", XmlElement.parse("<a>x<?p?>y</a>").getText());

        // Written in code: setAttribute replaces, comments are padded, indentation stops at text.
        XmlElement w = XmlElement.withName("p:w").setAttribute("k", "1").setAttribute("k", "2");
        w.addComment("c");
        w.addElement(XmlElement.withName("q").addText("t"));
        w.addElement(XmlElement.withName("r"));
        CharBuffer b = new CharBuffer();
        w.appendTo(b, 0);
        // Each nesting level indents by two spaces. q holds text, so its content stays on one
        // line.
        assertEquals("<p:w k=\"2\">\n  <!-- c -->\n  <q>t</q>\n  <r/>\n</p:w>\n", b.toString());
        // parse does not resolve namespaces, so the unbound prefix m raises no error here. The
        // qualified name replaces the existing value.
        assertEquals("<r m:type=\"B\"/>", XmlElement.parse("<r m:type=\"A\"/>").setAttributeWithQName(XmlName.parse("m:type"), "B").toString());

        // Streaming: children are pulled one at a time after the root start tag.
        XmlParser p = XmlParser.startDocument(CharStream.fromString("<f><e>1</e><!--c--><e>2</e></f>"), false);
        // startDocument consumes only up to the root start tag, and each later call reads just the
        // next child from the stream.
        XmlElement first = p.nextChildElement(p.getRootElement(), true);
        assertEquals("1", first.getText());
        assertTrue(p.nextChild(p.getRootElement(), true) instanceof XmlComment);
        assertEquals("2", p.nextChildElement(p.getRootElement(), true).getText());
        // null marks the root's end tag.
        assertNull(p.nextChild(p.getRootElement(), true));
    }

    @Test
    public void badTextThrowsXmlException()
    {
        String[][] cases = {
            { "<a>\n<b></c></a>", "start tag <b> does not match end tag </c> at line 2" },
            { "<a>\n\n<b>", "unexpected end of xml at line 3" },
            { "", "unexpected end of xml at line 1" },
            { "<a>&bogus;</a>", "invalid xml character escape at line 1" },
            { "<a>&#xZZ;</a>", "unexpected character 'Z' in xml character entity at line 1" },
            { "<a>&#1114112;</a>", "illegal value in xml character entity at line 1" },
            { "<?xml version='1.0'?><?xml version='1.0'?><a/>", "unexpected xml declaration (already seen one of these) at line 1" },
            { "<a><?xml version='1.0'?></a>", "unexpected xml declaration (already seen root element) at line 1" },
            { "<a x=1/>", "expected single quote or double quote to begin attribute value, found 1 at line 1" },
            { "<a><!x></a>", "expected CDATA section or XML comment at line 1" },
            { "<a/ >", "found ' ' while expecting '>' at line 1" },
            { "<a:b/>", "qualified element 'a:b' is invalid because the namespace prefix 'a' is not bound" },
            { "<a b:c='1'/>", "qualified attribute 'b:c' is invalid because the namespace prefix 'b' is not bound" },
        };
        for (String[] c : cases)
        {
            try
            {
                // resolveNamespaces is called so the unbound-prefix cases, which parse without
                // error, also fail.
                parse(c[0], true).getRootElement().resolveNamespaces();
                fail(c[0]);
            }
            catch (XmlException e)
            {
                assertEquals(c[1], e.getMessage());
            }
        }
        try
        {
            // XmlElement.parse rejects a declaration, which parseDocument accepts.
            XmlElement.parse("<?xml version='1.0'?><a/>");
            fail();
        }
        catch (XmlException e)
        {
            assertEquals("unexpected xml declaration (parsing element only) at line 1", e.getMessage());
        }
        try
        {
            XmlElement.parse("<a x='1'><b/></a>").getRequiredElement("c");
            fail();
        }
        catch (XmlException e)
        {
            // The message names both the missing child and the parent it was looked up in.
            assertEquals("Missing required element 'c' in element 'a'", e.getMessage());
        }
    }
}
