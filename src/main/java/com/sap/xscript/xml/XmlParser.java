/*
 * Parses XML text read character by character from a CharStream into XmlElement trees, either a
 * whole document at once or incrementally. Each static entry point builds a parser and feeds a
 * placeholder parent element to nextChildElement, so the prolog is consumed and the first element
 * found becomes the root. nextChild then drives everything else: it dispatches on what follows
 * each '<' and gathers text, decoded entities and CDATA content into the shared buffer. Lookahead
 * uses read and unread, which also keep the line counter used in error messages. The one buffer is
 * reused by the name, value, comment and instruction readers, so pending text must be flushed
 * before any of them runs.
 */
package com.sap.xscript.xml;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.StringOperator;
import com.sap.xscript.data.CharStream;

public class XmlParser
{
	/**
	 * Shared scratch buffer. It holds element text between child nodes, and getQName, readValue,
	 * readComment and readXmlPI clear and refill it; readXHash and readCData append to it
	 * directly.
	 */
	private CharBuffer buffer = new CharBuffer();
	private String declaration_;
	private final static String EXPECTED_ROOT = "expected root element";
	/**
	 * When true, all text is kept. When false, text before a child element is dropped, and text
	 * before an end tag is kept only if the element has no child elements.
	 */
	private boolean mixed = true;
	/**
	 * Set only by createElementParser; it makes an "<?xml " declaration an error.
	 */
	private boolean elementOnly = false;
	/**
	 * One-based line number, raised by read and lowered by unread on a newline, and reported by
	 * atLocation.
	 */
	private int line = 1;
	private XmlElement rootElement_;
	private CharStream stream_;
	/**
	 * Set by every entry point once the root start tag is read; after that, a declaration is
	 * rejected.
	 */
	private boolean hasRoot = false;
	private XmlParser()
	{
	}
	private String atLocation()
	{
		return CharBuffer.append2(" at line ", IntFunction.toString(line));
	}
	/**
	 * Reads the next character, skipping characters up to and including space when $space is true,
	 * and throws unless it equals $match. The mismatched character is pushed back first, but
	 * skipped whitespace stays consumed.
	 */
	private void expectNext(char $match, boolean $space)
	{
		char $c;
		do {
			$c = read();
		} while ($c <= ' ' && $space);
		if ($c != $match)
		{
			unread($c);
			throw XmlException.withMessage(CharBuffer.append3(CharBuffer.append3(CharBuffer.append2("found \'", CharFunction.toString($c)), "\' while expecting '", CharFunction.toString($match)), "'", atLocation()));
		}
	}
	public String getDeclaration()
	{
		return declaration_;
	}
	public XmlElement getRootElement()
	{
		return (XmlElement)(CheckProperty.isDefined(this, "XmlParser.rootElement", rootElement_));
	}
	private CharStream getStream()
	{
		return (CharStream)(CheckProperty.isDefined(this, "XmlParser.stream", stream_));
	}
	/**
	 * Returns the next child node of $element (an XmlComment or XmlElement), or null once the end
	 * tag is read or when the element is empty. Text, entities and CDATA accumulate in the buffer
	 * and become text of $element only when a comment, instruction, child element or end tag
	 * interrupts them. Instructions other than the declaration are discarded and the loop goes on.
	 * With $parseNested false, a returned child element has only its start tag read.
	 */
	public XmlNode nextChild(XmlElement $element, boolean $parseNested)
	{
		if (!$element.isEmpty())
		{
			CharBuffer $b = buffer;
			while (true)
			{
				char $c = read();
				if ($c == '<')
				{
					if (readMatch('?', false))
					{
						// Pending text is stored before the processing instruction, which
						// reuses the buffer.
						if ($b.getLength() != 0)
						{
							$element.addText($b.toString());
							$b.clear();
						}
						String $xmlPI = readXmlPI();
						$b.clear();
						// Only an instruction starting with "<?xml " is treated as the
						// declaration, and it is accepted only outside element-only mode, only
						// once, and only before the root.
						if (StringFunction.startsWith($xmlPI, "<?xml "))
						{
							if (elementOnly)
							{
								throw XmlException.withMessage(CharBuffer.append2("unexpected xml declaration (parsing element only)", atLocation()));
							}
							if (getDeclaration() != null)
							{
								throw XmlException.withMessage(CharBuffer.append2("unexpected xml declaration (already seen one of these)", atLocation()));
							}
							if (hasRoot)
							{
								throw XmlException.withMessage(CharBuffer.append2("unexpected xml declaration (already seen root element)", atLocation()));
							}
							setDeclaration($xmlPI);
						}
					} 
					else if (readMatch('!', false))
					{
						// "<!-" must be followed by a second '-'; the comment text up to "-->"
						// becomes an XmlComment returned to the caller.
						if (readMatch('-', false))
						{
							expectNext('-', false);
							if ($b.getLength() != 0)
							{
								$element.addText($b.toString());
								$b.clear();
							}
							XmlNode $node = XmlComment.withText(readComment());
							$b.clear();
							return $node;
						} 
						else if (readMatch('[', false))
						{
							// The rest of "<![CDATA[" is checked letter by letter. The section
							// body is appended to the pending text, so it merges with the text
							// around it.
							expectNext('C', false);
							expectNext('D', false);
							expectNext('A', false);
							expectNext('T', false);
							expectNext('A', false);
							expectNext('[', false);
							readCData();
						} 
						else
						{
							throw XmlException.withMessage(CharBuffer.append2("expected CDATA section or XML comment", atLocation()));
						}
					} 
					else if (readMatch('/', true))
					{
						// Text before an end tag is kept in mixed mode, or when the element has no
						// child elements, so non-mixed parsing still keeps pure text content.
						if ($b.getLength() != 0 && (mixed || !$element.hasElements()))
						{
							$element.addText($b.toString());
						}
						XmlName $endQName = (XmlName)(NullableObject.getValue(getQName("element", true, false)));
						String $endName = $endQName.getFullName();
						expectNext('>', true);
						// A mismatching end tag is an error; returning null tells the caller the
						// element is finished.
						if (StringOperator.notEqual($endName, $element.getName()))
						{
							throw XmlException.withMessage(CharBuffer.append6("start tag <", $element.getName(), "> does not match end tag </", $endName, ">", atLocation()));
						}
						$b.clear();
						return null;
					} 
					else
					{
						// Any other character starts a child element. In non-mixed mode pending
						// text is dropped, '<' is pushed back so nextElement or parseElement can
						// read the whole start tag, and the parent is flagged as having elements.
						if ($b.getLength() != 0)
						{
							if (mixed)
							{
								$element.addText($b.toString());
							}
							$b.clear();
						}
						unread('<');
						$element.setElements(true);
						XmlElement $element1 = $parseNested?parseElement():nextElement();
						$b.clear();
						return $element1;
					}
				} 
				else if ($c == '&')
				{
					unread($c);
					$c = readXChar();
					$b.add($c);
				} 
				else
				{
					$b.add($c);
				}
			}
		}
		return null;
	}
	/**
	 * Skips comments returned by nextChild and returns the next child element, or null at the
	 * parent's end tag. Text met on the way is still added to $element by nextChild.
	 */
	public XmlElement nextChildElement(XmlElement $element, boolean $parseNested)
	{
		while (true)
		{
			XmlNode $child = nextChild($element, $parseNested);
			if ($child == null)
			{
				return null;
			}
			if ($child instanceof XmlElement)
			{
				final XmlElement $childElement = (XmlElement)($child);
				return $childElement;
			}
		}
	}
	/**
	 * Reads one start tag: leading whitespace, '<', the name, then attributes until getQName finds
	 * none, ending at '>' or "/>". For "/>" the element is marked empty, so nextChild returns at
	 * once; for '>' the caller must read the children before the parser reaches any siblings.
	 */
	public XmlElement nextElement()
	{
		char $c;
		do {
			$c = read();
		} while ($c <= ' ');
		if ($c != '<')
		{
			throw XmlException.withMessage(CharBuffer.append2("expected xml element", atLocation()));
		}
		XmlName $name = (XmlName)(NullableObject.getValue(getQName("element", true, false)));
		XmlElement $element = XmlElement.withQName($name);
		while (true)
		{
			// Attribute names may have leading whitespace; getQName returns null when '/' or '>'
			// comes next, which ends the loop.
			XmlName $qName = getQName("attribute", false, true);
			if ($qName == null)
				break;
			XmlName $attName = (XmlName)(NullableObject.getValue($qName));
			expectNext('=', true);
			String $value = readValue();
			$element.addAttributeWithQName($attName, $value);
		}
		// Whitespace is allowed before the '/' but not between '/' and '>'.
		if (readMatch('/', true))
		{
			expectNext('>', false);
			$element.setEmpty(true);
		} 
		else
		{
			expectNext('>', true);
		}
		buffer.clear();
		return $element;
	}
	/**
	 * The placeholder parent lets nextChildElement consume the declaration, comments and
	 * whitespace before the root, and whitespace text lands in the placeholder, which is then
	 * discarded. Only the root is read to its end tag; characters after it stay unread.
	 */
	public static XmlDocument parseDocument(CharStream $stream, boolean $mixedContent)
	{
		XmlParser $parser = createParser($stream, $mixedContent);
		XmlElement $parentElement = new XmlElement();
		XmlElement $root = $parser.nextChildElement($parentElement, false);
		if ($root == null)
		{
			throw XmlException.withMessage(CharBuffer.append2(EXPECTED_ROOT, $parser.atLocation()));
		}
		$parser.setRootElement($root);
		$parser.hasRoot = true;
		$parser.readChildren($root);
		return createDocument($parser.getDeclaration(), $root);
	}
	public XmlElement parseElement()
	{
		XmlElement $element = nextElement();
		readChildren($element);
		return $element;
	}
	/**
	 * Throws at end of input, so every reader loop ends either at its terminator or with an
	 * exception.
	 */
	private char read()
	{
		int $c = getStream().readChar();
		if ($c == -1)
		{
			throw XmlException.withMessage(CharBuffer.append2("unexpected end of xml", atLocation()));
		}
		if ($c == 10)
		{
			line++;
		}
		return (char)$c;
	}
	/** Appends CDATA section content to buffer. Stops after reading the closing "]]>". */
	private void readCData()
	{
		CharBuffer $b = buffer;
		while (true)
		{
			char $c = read();
			// A ']' not followed by "]>" is kept as text; after "]]" without '>', the second ']'
			// is pushed back so it can begin the terminator.
			if ($c == ']')
			{
				if (readMatch(']', false))
				{
					if (readMatch('>', false))
					{
						return;
					}
					unread(']');
				}
			}
			$b.add($c);
		}
	}
	/** Adds the element's child nodes to it. Stops after reading its end tag. */
	public void readChildren(XmlElement $element)
	{
		// Each node from nextChild, parsed with nesting, is attached until the end tag yields
		// null.
		if (!$element.isEmpty())
		{
			while (true)
			{
				XmlNode $child = nextChild($element, true);
				if ($child == null)
				{
					return;
				}
				$element.addChild((XmlNode)(NullableObject.getValue($child)));
			}
		}
	}
	/**
	 * Collects comment text until "-->". A '-' not followed by "->" is kept as text, with the
	 * second '-' pushed back so it can begin the terminator.
	 */
	private String readComment()
	{
		CharBuffer $b = buffer;
		$b.clear();
		while (true)
		{
			char $c = read();
			if ($c == '-')
			{
				if (readMatch('-', false))
				{
					if (readMatch('>', false))
					{
						String $comment = $b.toString();
						return $comment;
					}
					unread('-');
				}
			}
			$b.add($c);
		}
	}
	/** Returns true if character was read  */
	private boolean readMatch(char $match, boolean $space)
	{
		// On a mismatch only the last character read is pushed back; whitespace skipped when
		// $space is true stays consumed.
		char $c;
		do {
			$c = read();
		} while ($c <= ' ' && $space);
		if ($c == $match)
		{
			return true;
		}
		unread($c);
		return false;
	}
	/** Returns null if the name is absent and not required; $name is the kind of name (attribute or element) */
	private XmlName getQName(String $name, boolean $required, boolean $space)
	{
		// Clears the shared buffer first, so callers must have flushed any pending text.
		CharBuffer $b = buffer;
		$b.clear();
		int $colon = -1;
		int $count = 0;
		char $c;
		while (true)
		{
			$c = read();
			// Every character from 'A' upward, including ASCII letters, '_' and non-ASCII, is part
			// of a name, and so is every digit.
			if ($c >= 'A')
			{
				$b.add($c);
				$count++;
			} 
			else if ($c >= '0' && $c <= '9')
			{
				$b.add($c);
				$count++;
			} 
			else if ($c > ' ' || !$space || $b.getLength() != 0)
			{
				if ($c > ' ' && $c != '=' && $c != '/' && $c != '>')
				{
					if ($c == ':')
					{
						// Records the position of the last colon, which splits prefix from local
						// name.
						$colon = $b.getLength();
					}
					$b.add($c);
					$count++;
				} 
				else
				{
					break;
				}
			}
		}
		// The terminating character is pushed back for the caller to examine.
		unread($c);
		if ($b.getLength() == 0)
		{
			if ($required)
			{
				throw XmlException.withMessage(CharBuffer.append4("expected ", $name, " name", atLocation()));
			}
			return null;
		}
		if ($colon == -1)
			return createName($b.toString());
		// For "x:item" the colon is at 1, giving local name "item", full name "x:item" and prefix
		// "x". A name without a colon gets only a local name.
		return createQualifiedName($b.getRange($colon + 1, $b.getLength()), $b.toString(), $b.getRange(0, $colon));
	}
	/** Reads quoted text. */
	private String readValue()
	{
		// Skips whitespace until a single or double quote, which becomes the delimiter; any other
		// printable character is an error. The other kind of quote may then appear inside the
		// value, and entities are decoded.
		char $delim;
		do {
			char $b = read();
			if ($b == 34 || $b == 39)
			{
				$delim = $b;
				break;
			}
			if ($b > ' ')
			{
				throw XmlException.withMessage(CharBuffer.append2(CharBuffer.append2("expected single quote or double quote to begin attribute value, found ", CharFunction.toString($b)), atLocation()));
			}
		} while (true);
		CharBuffer $b0 = buffer;
		$b0.clear();
		while (true)
		{
			char $c = read();
			if ($c == $delim)
			{
				break;
			}
			if ($c == '&')
			{
				unread($c);
				$c = readXChar();
				$b0.add($c);
				continue;
			}
			$b0.add($c);
		}
		return $b0.toString();
	}
	/** Converts built in xml character references into their respective type */
	private char readXChar()
	{
		// Reads back the '&' its callers pushed back, then accepts only the five named entities
		// and numeric references; named ones must match letter by letter, including the ';'.
		char $c = read();
		if ($c == '&')
		{
			$c = read();
			if ($c == 'a')
			{
				// After "&a", 'm' selects "&amp;"; anything else must spell "&apos;".
				if (readMatch('m', false))
				{
					expectNext('p', false);
					expectNext(';', false);
					$c = '&';
				} 
				else
				{
					expectNext('p', false);
					expectNext('o', false);
					expectNext('s', false);
					expectNext(';', false);
					$c = '\'';
				}
			} 
			else if ($c == 'l')
			{
				expectNext('t', false);
				expectNext(';', false);
				$c = '<';
			} 
			else if ($c == 'g')
			{
				expectNext('t', false);
				expectNext(';', false);
				$c = '>';
			} 
			else if ($c == 'q')
			{
				expectNext('u', false);
				expectNext('o', false);
				expectNext('t', false);
				expectNext(';', false);
				$c = '"';
			} 
			else if ($c == '#')
			{
				$c = readXHash();
			} 
			else
			{
				throw XmlException.withMessage(CharBuffer.append2("invalid xml character escape", atLocation()));
			}
		}
		return $c;
	}
	/**
	 * Reads a decimal reference, or a hexadecimal one after 'x', up to ';', and rejects values
	 * above 1114111, the largest Unicode code point. For example, "&#x1F600;" gives 128512; minus
	 * 65536 leaves 62976, so 55296 + 61 = 55357 goes into the buffer and 56320 + 512 = 56832 is
	 * returned.
	 */
	private char readXHash()
	{
		boolean $hex = readMatch('x', false);
		int $u = 0;
		do {
			char $c = read();
			int $d;
			if ($c >= '0' && $c <= '9')
			{
				$d = $c - '0';
			} 
			else if ($c >= 'a' && $c <= 'f' && $hex)
			{
				$d = 10 + $c - 'a';
			} 
			else if ($c >= 'A' && $c <= 'F' && $hex)
			{
				$d = 10 + $c - 'A';
			} 
			else if ($c == ';')
			{
				break;
			} 
			else
			{
				throw XmlException.withMessage(CharBuffer.append3(CharBuffer.append2("unexpected character \'", CharFunction.toString($c)), "\' in xml character entity", atLocation()));
			}
			$u = (($hex?16:10) * $u) + $d;
			if ($u > 1114111)
			{
				throw XmlException.withMessage(CharBuffer.append2("illegal value in xml character entity", atLocation()));
			}
		} while (true);
		char $c;
		// Code points above the BMP become a surrogate pair; the high half goes to the buffer
		if ($u >= 65536)
		{
			$u -= 65536;
			int $v = 55296 + ($u / 1024);
			int $w = 56320 + ($u % 1024);
			buffer.add((char)$v);
			$c = (char)$w;
		} 
		else
		{
			$c = (char)$u;
		}
		return $c;
	}
	/** Reads into buffer until terminating "?>" is found */
	private String readXmlPI()
	{
		// The returned string includes "<?" and "?>"; a '?' not followed by '>' is kept as text.
		CharBuffer $b = buffer;
		$b.clear();
		$b.append("<?");
		while (true)
		{
			char $c = read();
			if ($c == '?')
			{
				if (readMatch('>', false))
				{
					$b.append("?>");
					return $b.toString();
				}
			}
			$b.add($c);
		}
	}
	public void setDeclaration(String $value)
	{
		this.declaration_ = $value;
	}
	public void setRootElement(XmlElement $value)
	{
		this.rootElement_ = $value;
	}
	private void setStream(CharStream $value)
	{
		this.stream_ = $value;
	}
	/**
	 * Reads the prolog and the root start tag, then returns the parser positioned inside the root,
	 * so callers can pull children with nextChild or nextChildElement on getRootElement().
	 */
	public static XmlParser startDocument(CharStream $stream, boolean $mixedContent)
	{
		XmlParser $parser = createParser($stream, $mixedContent);
		XmlElement $parentElement = new XmlElement();
		XmlElement $root = $parser.nextChildElement($parentElement, false);
		if ($root == null)
		{
			throw XmlException.withMessage(CharBuffer.append2(EXPECTED_ROOT, $parser.atLocation()));
		}
		$parser.setRootElement($root);
		$parser.hasRoot = true;
		return $parser;
	}
	/**
	 * Same as startDocument but in element-only mode, so an XML declaration in the input is an
	 * error.
	 */
	public static XmlParser startElement(CharStream $stream, boolean $mixedContent)
	{
		XmlParser $parser = createElementParser(true, $stream, $mixedContent);
		XmlElement $parentElement = new XmlElement();
		XmlElement $root = $parser.nextChildElement($parentElement, false);
		if ($root == null)
		{
			throw XmlException.withMessage(CharBuffer.append2(EXPECTED_ROOT, $parser.atLocation()));
		}
		$parser.setRootElement($root);
		$parser.hasRoot = true;
		return $parser;
	}
	/**
	 * Parses one element fully in element-only mode and returns it, without building an
	 * XmlDocument.
	 */
	public static XmlElement static_parseElement(CharStream $stream, boolean $mixedContent)
	{
		XmlParser $parser = createElementParser(true, $stream, $mixedContent);
		XmlElement $parentElement = new XmlElement();
		XmlElement $root = $parser.nextChildElement($parentElement, false);
		if ($root == null)
		{
			throw XmlException.withMessage(CharBuffer.append2(EXPECTED_ROOT, $parser.atLocation()));
		}
		$parser.setRootElement($root);
		$parser.hasRoot = true;
		$parser.readChildren($root);
		return $root;
	}
	/**
	 * Undoes read, including its line count, so error locations stay correct after lookahead.
	 */
	private void unread(char $c)
	{
		getStream().undoRead($c);
		if ($c == '\n')
		{
			line--;
		}
	}
	/**
	 * Leaves elementOnly false, so a declaration is accepted.
	 */
	private static XmlParser createParser(CharStream $stream, boolean $mixedContent)
	{
		XmlParser $x = new XmlParser();
		$x.setStream($stream);
		$x.mixed = $mixedContent;
		return $x;
	}
	private static XmlDocument createDocument(String $declaration, XmlElement $rootElement)
	{
		XmlDocument $x = new XmlDocument();
		$x.setDeclaration($declaration);
		$x.setRootElement($rootElement);
		return $x;
	}
	private static XmlName createName(String $localName)
	{
		XmlName $x = new XmlName();
		$x.setLocalName($localName);
		return $x;
	}
	private static XmlName createQualifiedName(String $localName, String $fullName, String $prefix)
	{
		XmlName $x = new XmlName();
		$x.setLocalName($localName);
		$x.setFullName($fullName);
		$x.setPrefix($prefix);
		return $x;
	}
	private static XmlParser createElementParser(boolean $elementOnlyMode, CharStream $stream, boolean $mixedContent)
	{
		XmlParser $x = new XmlParser();
		$x.elementOnly = $elementOnlyMode;
		$x.setStream($stream);
		$x.mixed = $mixedContent;
		return $x;
	}
}
