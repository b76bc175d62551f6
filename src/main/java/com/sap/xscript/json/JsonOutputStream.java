/*
 * Serializes JSON elements to compact text through one abstract character sink. Subclasses supply
 * writeChar plus clear, length and toString, and every write method here ends in writeChar calls.
 * writeElement walks an element tree recursively, writeString quotes text and passes it through
 * writeEscaped, and writeHex4 emits the digits of backslash-u escapes. withBuffer gives the
 * buffered implementation that JsonObject and JsonString use for toString.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.Base16Binary;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.data.StringList;

/**
 * Serializes JSON elements as text, one character at a time.
 */
public abstract class JsonOutputStream  {

    public abstract void clear();

    public abstract int length();

    @Override
    public abstract String toString();

    public static JsonOutputStream withBuffer()  {
        return new JsonOutputStreamWithBuffer();
    }

    /**
     * The single output primitive; writeVerbatim, writeString and writeElement produce all their
     * text by calling it once per character.
     */
    public abstract void writeChar(char value);

    /**
     * A null element, which is how a JSON null is stored in arrays and objects, is written as the
     * literal null; any unrecognized type code throws UndefinedException.
     */
    public void writeElement(JsonElement element)  {
        if (element == null)  {
            this.writeVerbatim("null");
        } else {
            switch (element.getType()) {
                case JsonElement.TYPE_ARRAY: {
                    JsonArray array = Any_as_xscript_json_JsonArray.cast(element);
                    this.writeChar('[');
                    boolean first = true;
                    int itemCount = array.length();
                    for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                        JsonElement item = array.get(itemIndex);
                        if (first)  {
                            first = false;
                        } else  {
                            this.writeChar(',');
                        }
                        this.writeElement(item);
                    }
                    this.writeChar(']');
                    break;
                }
                case JsonElement.TYPE_OBJECT: {
                    JsonObject map = Any_as_xscript_json_JsonObject.cast(element);
                    this.writeChar('{');
                    boolean first = true;
                    StringList fields = map.keys();
                    // Keys are sorted before writing, so the output does not depend on the map's
                    // iteration order.
                    StringList fieldList = fields.sort();
                    int fieldCount = fieldList.length();
                    for (int fieldIndex = 0; fieldIndex < fieldCount; fieldIndex++) {
                        String field = fieldList.get(fieldIndex);
                        // An absent or null field value comes back as null and is written as null
                        // by the recursive call.
                        JsonElement child = map.get(field);
                        if (first)  {
                            first = false;
                        } else  {
                            this.writeChar(',');
                        }
                        this.writeString(field);
                        this.writeChar(':');
                        this.writeElement(child);
                    }
                    this.writeChar('}');
                    break;
                }
                case JsonElement.TYPE_STRING: {
                    JsonString js = Any_as_xscript_json_JsonString.cast(element);
                    // A tick string's own toString already holds its quotes and escaped slashes,
                    // so it is copied verbatim, and its inner text gets no further escaping.
                    if (js.isTick())  {
                        this.writeVerbatim(js.toString());
                    } else  {
                        this.writeString(js.getValue());
                    }
                    break;
                }
                case JsonElement.TYPE_BOOLEAN: {
                    this.writeVerbatim(element.toString());
                    break;
                }
                case JsonElement.TYPE_NUMBER: {
                    this.writeVerbatim(element.toString());
                    break;
                }
                default: {
                    throw new UndefinedException();
                }
            }
        }
    }

    /**
     * Quote and backslash get a backslash prefix; other characters either pass through or become a
     * short or backslash-u escape.
     */
    private void writeEscaped(String text)  {
        int n = text.length();
        for (int i = 0; i < n; i++) {
            char c = text.charAt(i);
            int u = c;
            if (c == '"')  {
                this.writeChar('\\');
                this.writeChar('\"');
            } else  {
                if (c == '\\')  {
                    this.writeChar('\\');
                    this.writeChar('\\');
                } else  {
                    // Printable ASCII 32 to 126 and every character above 159 are written as is;
                    // control characters below 32 and the range 127 to 159 fall through to
                    // escaping.
                    if (u >= 32 && u < 127 || u > 159)  {
                        this.writeChar(c);
                    } else  {
                        switch (c) {
                            case 8: {
                                this.writeChar('\\');
                                this.writeChar('b');
                                break;
                            }
                            case 12: {
                                this.writeChar('\\');
                                this.writeChar('f');
                                break;
                            }
                            case 10: {
                                this.writeChar('\\');
                                this.writeChar('n');
                                break;
                            }
                            case 13: {
                                this.writeChar('\\');
                                this.writeChar('r');
                                break;
                            }
                            case 9: {
                                this.writeChar('\\');
                                this.writeChar('t');
                                break;
                            }
                            // Control characters without a short form, and 127 to 159, get a
                            // backslash-u escape with four hex digits.
                            default: {
                                this.writeChar('\\');
                                this.writeChar('u');
                                this.writeHex4(u);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the value as four hexadecimal digits.
     */
    private void writeHex4(int h)  {
        // Digits are peeled off from the low end by repeated division by 16; for example 127 gives
        // h4 = 15, h3 = 7, h2 = 0, h1 = 0, written high digit first.
        int x = h;
        int h4 = x % 16;
        x = x / 16;
        int h3 = x % 16;
        x = x / 16;
        int h2 = x % 16;
        int h1 = x / 16;
        this.writeChar(Base16Binary.getIntAsChar(h1));
        this.writeChar(Base16Binary.getIntAsChar(h2));
        this.writeChar(Base16Binary.getIntAsChar(h3));
        this.writeChar(Base16Binary.getIntAsChar(h4));
    }

    public void writeString(String text)  {
        this.writeChar('\"');
        this.writeEscaped(text);
        this.writeChar('\"');
    }

    public void writeVerbatim(String text)  {
        int n = text.length();
        for (int i = 0; i < n; i++) {
            char c = text.charAt(i);
            this.writeChar(c);
        }
    }

} // end of class JsonOutputStream
