/*
 * Formats JSON elements as indented, human-readable text. write recurses over the tree, passing
 * each nested level an indent two spaces deeper, and returns a string whose first line carries no
 * leading spaces; print adds those for the starting indent. allBasic picks between a one-line
 * array and one item per line, and isEmpty with allBasic decides whether an object field's value
 * starts on the key's line or the next one. Object fields appear in sorted key order.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.data.StringList;

/**
 * JsonPretty pretty prints JSON elements.
 */
public abstract class JsonPretty  {

    /**
     * Used by JsonPretty.write.
     */
    private static boolean allBasic(JsonElement value)  {
        // True only for an array with no array or object items, so an empty array counts as basic,
        // while a non-array, including null, never does.
        boolean result = false;
        ifCondition2: {
            if (!(value instanceof JsonArray))  {
                break ifCondition2;
            }
            JsonArray array = (JsonArray) value;
            int itemCount = array.length();
            for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                JsonElement item = array.get(itemIndex);
                if (item instanceof JsonArray || item instanceof JsonObject)  {
                    return result;
                }
            }
            result = true;
            return result;
        }
        return result;
    }

    /**
     * Used by JsonPretty.write.
     */
    private static boolean isEmpty(JsonElement value)  {
        // True only for an array or object with no members; null and scalars give false.
        boolean result = true;
        if (value instanceof JsonArray)  {
            JsonArray array = (JsonArray) value;
            result = array.length() == 0;
        } else {
            if (value instanceof JsonObject)  {
                JsonObject object = (JsonObject) value;
                result = object.size() == 0;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Pretty printer.
     */
    public static String print(JsonElement value)  {
        return JsonPretty.print(value, 0);
    }

    /**
     * Pretty printer starting at the given indent.
     */
    public static String print(JsonElement value, int indent)  {
        // write leaves the first line unindented and indents later lines itself, so only the
        // opening line needs the indent prefix here.
        return CharBuffer.append2(StringFunction.repeat(" ", indent), JsonPretty.write(value, indent));
    }

    /**
     * Recursively formats a value.
     */
    private static String write(JsonElement value)  {
        return JsonPretty.write(value, 0);
    }

    /**
     * Recursively formats a value at the given indent.
     */
    private static String write(JsonElement value, int indent)  {
        String result;
        if (value instanceof JsonArray)  {
            JsonArray array = (JsonArray) value;
            CharBuffer text = new CharBuffer();
            // Arrays of scalars, including the empty array, print on one line as comma-space
            // separated items, for example [1, 2, null], with strings quoted by
            // JsonString.toString.
            if (JsonPretty.allBasic(array))  {
                text.add('[');
                boolean first = true;
                int itemCount = array.length();
                for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                    JsonElement item = array.get(itemIndex);
                    if (first)  {
                        first = false;
                    } else  {
                        text.append(", ");
                    }
                    text.append(NullableObject.toString(item));
                }
                text.add(']');
            } else  {
                // spaces1 aligns the closing bracket with the current level; spaces2, two spaces
                // deeper, starts each item line and is the indent the item is written at.
                String spaces1 = StringFunction.repeat(" ", indent);
                String spaces2 = CharBuffer.append2(spaces1, "  ");
                text.add('[');
                boolean first = true;
                int itemCount = array.length();
                for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                    JsonElement item = array.get(itemIndex);
                    if (first)  {
                        first = false;
                    } else  {
                        text.append(",");
                    }
                    text.append("\n");
                    text.append(spaces2);
                    text.append(JsonPretty.write(item, indent + 2));
                }
                text.append("\n");
                text.append(spaces1);
                text.add(']');
            }
            result = text.toString();
        } else  {
            if (value instanceof JsonObject)  {
                JsonObject object = (JsonObject) value;
                // An empty object prints as {} on one line instead of an opening and a closing
                // line.
                if (object.size() == 0)  {
                    result = "{}";
                } else  {
                    String spaces1 = StringFunction.repeat(" ", indent);
                    String spaces2 = CharBuffer.append2(spaces1, "  ");
                    CharBuffer text = new CharBuffer();
                    text.add('{');
                    boolean first = true;
                    StringList fields = object.keys();
                    StringList keyList = fields.sort();
                    int keyCount = keyList.length();
                    for (int keyIndex = 0; keyIndex < keyCount; keyIndex++) {
                        String key = keyList.get(keyIndex);
                        JsonElement item = object.get(key);
                        if (first)  {
                            first = false;
                        } else  {
                            text.append(",");
                        }
                        text.add('\n');
                        text.append(spaces2);
                        text.append(StringFunction.toJSON(key));
                        // A non-empty object, or an array holding containers, starts on the next
                        // line at the key's indent: for a key whose value is an object with one
                        // field, the key line ends in a colon, the brace opens below at the key's
                        // indent, the field sits two spaces deeper and the closing brace returns
                        // to the key's indent. Scalars, empty containers and basic arrays follow
                        // the colon on the same line.
                        if ((item instanceof JsonArray || item instanceof JsonObject) && (!JsonPretty.allBasic(item) && !JsonPretty.isEmpty(item)))  {
                            text.append(" :\n");
                            text.append(spaces2);
                        } else  {
                            text.append(" : ");
                        }
                        text.append(JsonPretty.write(item, indent + 2));
                    }
                    text.append("\n");
                    text.append(spaces1);
                    text.add('}');
                    result = text.toString();
                }
            } else  {
                // Scalars and null use their own toString, so strings appear quoted and escaped as
                // in the compact form.
                result = NullableObject.toString(value);
            }
        }
        return result;
    }

} // end of class JsonPretty
