package com.sap.xscript.json;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.data.CharStream;

/**
 * An <b>JsonElementStream</b> provides parsing of nested JSON objects and arrays
 * from an underlying token stream using a recursive descent paradigm.
 */
public class JsonElementStream  {

    /**
     * Assigned only by streamOf, so every public factory yields a stream with its token source
     * already set.
     */
    private JsonTokenStream tokenStream_;

    /**
     * Instances come only from the static factories. The frame stack starts empty, and
     * beginArray/beginObject push onto it.
     */
    private JsonElementStream() {
        super();
        this.stack = new JsonElementStack();
    }

    /**
     * Call when the parser enters the first bracket of a JSON array [...].
     * @return An new JSON array created by the method call, or null if called with an array in progress.
     */
    public JsonArray beginArray()  {
        // Stays null unless a '[' is consumed. A null return means the next token closes the open
        // element and was pushed back unread.
        JsonArray newArray = null;
        JsonElementStack elementStack = this.stack;
        JsonTokenStream input = getTokenStream();
        JsonToken token = input.read();
        switch (token.getType()) {
            // BEGIN_ARRAY: consume it and push a frame holding the new array.
            case JsonToken.BEGIN_ARRAY: {
                newArray = new JsonArray();
                JsonElementFrame newFrame = JsonElementStream.arrayFrame(newArray);
                elementStack.add(newFrame);
                break;
            }
            // END_ARRAY: push the token back so endArray can consume it. The open frame must be an
            // array.
            case JsonToken.END_ARRAY: {
                input.undoRead(token);
                if (elementStack.length() != 0)  {
                    JsonElementFrame frame = this.topStackFrame();
                    if (frame.getTheArray() == null)  {
                        throw JsonException.withMessage("Top: expected array, found object.");
                    }
                }
                else  {
                    // A closing bracket with nothing open is reported as a missing '['.
                    token.throwExpected("[");
                }
                break;
            }
            // END_OBJECT: pushed back as well, and the open frame must be an object.
            case JsonToken.END_OBJECT: {
                input.undoRead(token);
                if (elementStack.length() != 0)  {
                    JsonElementFrame frame = this.topStackFrame();
                    if (frame.getTheObject() == null)  {
                        throw JsonException.withMessage("Top: expected object, found array.");
                    }
                }
                else  {
                    token.throwExpected("[");
                }
                break;
            }
            default: {
                // throwExpected always throws. The throw below only gives the compiler a branch
                // that cannot fall through.
                token.throwExpected("[");
                throw new UndefinedException();
            }
        }
        return newArray;
    }

    /**
     * Call when the parser enters the curly bracket of a JSON object {...}.
     * @return An new JSON object created by the method call, or null if called with an object in progress.
     */
    public JsonObject beginObject()  {
        JsonObject newObject = null;
        JsonElementStack elementStack = this.stack;
        JsonTokenStream input = getTokenStream();
        JsonToken token = input.read();
        switch (token.getType()) {
            // Same layout as beginArray: only BEGIN_OBJECT is consumed; closing brackets are
            // pushed back and checked against the top frame.
            case JsonToken.END_ARRAY: {
                input.undoRead(token);
                if (elementStack.length() != 0)  {
                    JsonElementFrame frame = this.topStackFrame();
                    if (frame.getTheArray() == null)  {
                        throw JsonException.withMessage("Top: expected array, found object.");
                    }
                }
                else  {
                    token.throwExpected("{");
                }
                break;
            }
            case JsonToken.BEGIN_OBJECT: {
                newObject = new JsonObject();
                JsonElementFrame newFrame = JsonElementStream.objectFrame(newObject);
                elementStack.add(newFrame);
                break;
            }
            case JsonToken.END_OBJECT: {
                input.undoRead(token);
                if (elementStack.length() != 0)  {
                    JsonElementFrame frame = this.topStackFrame();
                    if (frame.getTheObject() == null)  {
                        throw JsonException.withMessage("Top: expected object, found array.");
                    }
                }
                else  {
                    token.throwExpected("{");
                }
                break;
            }
            default: {
                token.throwExpected("{");
                throw new UndefinedException();
            }
        }
        return newObject;
    }

    /**
     * Call when the parser sees the finishing bracket of a JSON array [...].
     */
    public void endArray()  {
        JsonElementStack elementStack = this.stack;
        // The top frame must hold an array, or the brackets are mismatched.
        JsonElementFrame frame = this.topStackFrame();
        JsonArray topArray = frame.getTheArray();
        if (topArray == null)  {
            throw JsonException.withMessage("top: expected array, found object");
        }
        // The frame is popped before the ']' is read, so a failed check below leaves the stack one
        // frame shorter.
        popStackFrame();
        JsonTokenStream input = getTokenStream();
        JsonToken token = input.read();
        if (token.getType() != JsonToken.END_ARRAY)  {
            token.throwExpected("]");
        }
        // Inside a parent, the next token is peeked and pushed back. Unless it closes the parent,
        // a comma must follow. Example: in [[1],[2]] the comma after the first ']' is consumed
        // here.
        if (elementStack.length() != 0)  {
            token = input.read();
            int type = token.getType();
            input.undoRead(token);
            if ((type != JsonToken.END_ARRAY && type != JsonToken.END_OBJECT))  {
                this.expectComma();
            }
        }
    }

    /**
     * Call when the parser sees the finishing bracket of a JSON object {...}.
     */
    public void endObject()  {
        JsonElementStack elementStack = this.stack;
        // Mirror of endArray for '}': check the frame kind, pop, read the bracket, then require a
        // comma before a following sibling.
        JsonElementFrame frame = this.topStackFrame();
        JsonObject topObject = frame.getTheObject();
        if (topObject == null)  {
            throw JsonException.withMessage("Top: expected object, found array.");
        }
        popStackFrame();
        JsonTokenStream input = getTokenStream();
        JsonToken token = input.read();
        if (token.getType() != JsonToken.END_OBJECT)  {
            token.throwExpected("}");
        }
        if (elementStack.length() != 0)  {
            token = input.read();
            int type = token.getType();
            input.undoRead(token);
            if ((type != JsonToken.END_ARRAY && type != JsonToken.END_OBJECT))  {
                this.expectComma();
            }
        }
    }

    /**
     * Get the next token from the stream, verifying that is is a boolean.
     * @return A boolean token.
     */
    public JsonBooleanToken expectBoolean()  {
        JsonToken token = getTokenStream().read();
        // A mismatch throws, so the cast below only sees boolean tokens.
        if (token.getType() != JsonToken.BOOLEAN_VALUE)  {
            token.throwExpected("boolean");
        }
        return Any_as_xscript_json_JsonBooleanToken.cast(token);
    }

    /**
     * Get the next token from the stream, verifying that is is a colon.
     */
    public void expectColon()  {
        JsonToken token = getTokenStream().read();
        // The token is consumed and discarded.
        if (token.getType() != JsonToken.COLON_CHAR)  {
            token.throwExpected(":");
        }
    }

    /**
     * Get the next token from the stream, verifying that is is a comma.
     */
    public void expectComma()  {
        JsonToken token = getTokenStream().read();
        // Also called from endArray/endObject to consume the separator between siblings.
        if (token.getType() != JsonToken.COMMA_CHAR)  {
            token.throwExpected(",");
        }
    }

    /**
     * Get the next token from the stream, verifying that is is a number.
     * @return A number token.
     */
    public JsonNumberToken expectNumber()  {
        JsonToken token = getTokenStream().read();
        if (token.getType() != JsonToken.NUMBER_VALUE)  {
            token.throwExpected("number");
        }
        return Any_as_xscript_json_JsonNumberToken.cast(token);
    }

    /**
     * Get the next token from the stream, verifying that is is a string.
     * @return A string token.
     */
    public JsonStringToken expectString()  {
        JsonToken token = getTokenStream().read();
        // readElement also uses this to read object keys.
        if (token.getType() != JsonToken.STRING_VALUE)  {
            token.throwExpected("string");
        }
        return Any_as_xscript_json_JsonStringToken.cast(token);
    }

    /**
     * Loop condition for readElement: the loops there end only by break or return.
     */
    private boolean forever()  {
        return true;
    }

    /**
     * Returns an element stream over a character stream.
     * @return A new element stream.
     */
    public static JsonElementStream fromStream(CharStream stream)  {
        return JsonElementStream.streamOf(JsonTokenStream.fromStream(stream));
    }

    /**
     * Returns an element stream over a string.
     * @return A new element stream.
     */
    public static JsonElementStream fromString(String text)  {
        return JsonElementStream.streamOf(JsonTokenStream.fromString(text));
    }

    /**
     * Returns an element stream over a token stream.
     * @return A new element stream.
     */
    public static JsonElementStream fromTokens(JsonTokenStream tokens)  {
        return JsonElementStream.streamOf(tokens);
    }

    private JsonTokenStream getTokenStream()  {
        return (JsonTokenStream) CheckProperty.isDefined(this, "JsonElementStream.tokenStream", tokenStream_);
    }

    /**
     * Predicate.
     * @return true if the next token is an end array bracket (']').
     */
    public boolean isEndArray()  {
        // Only tests the next token; the bracket is left for endArray to consume.
        return getTokenStream().nextIs(JsonToken.END_ARRAY);
    }

    /**
     * Predicate.
     * @return true if the next token is an end object bracket ('}').
     */
    public boolean isEndObject()  {
        return getTokenStream().nextIs(JsonToken.END_OBJECT);
    }

    /**
     * Looking at the next token in the stream, without reading it.
     * @param type The code number of the expected token.
     * @return true if the next token matches, false otherwise.
     */
    public boolean lookingAt(int type)  {
        // Uses peek, so the token is not consumed.
        return getTokenStream().peek().getType() == type;
    }

    private void popStackFrame()  {
        JsonElementStack elementStack = this.stack;
        int n = elementStack.length();
        // Popping with no open element is a structural error, not a no-op.
        if (n == 0)  {
            throw JsonException.withMessage("Pop: stack is empty.");
        }
        elementStack.removeLast();
    }

    /**
     * Parses the next set of tokens from the stream to make a JSON array.
     * @return The array parsed from the next set of tokens.
     */
    public JsonArray readArray()  {
        return Any_as_xscript_json_JsonArray.cast(this.readElement());
    }

    /**
     * Parses the next set of tokens from the stream to make a JSON element.
     * Uses recursive descent parsing.
     * @return An element composed from the tokens in the next set of tokens.
     */
    public JsonElement readElement()  {
        // Builds the whole element tree by recursion and never touches the frame stack used by the
        // begin/end methods.
        JsonElement element;
        JsonTokenStream input = getTokenStream();
        JsonToken token = input.read();
        switch (token.getType()) {
            // A JSON null literal becomes a Java null, which arrays and objects store as their
            // item.
            case JsonToken.NULL_VALUE: {
                element = null;
                break;
            }
            case JsonToken.BEGIN_ARRAY: {
                JsonArray array = new JsonArray();
                element = array;
                while (this.forever())  {
                    // Checked before the first item and after each item, so [] ends at once and
                    // commas are required only between items.
                    if (input.endArray())  {
                        break;
                    }
                    JsonElement item = this.readElement();
                    array.add(item);
                    if (input.endArray())  {
                        break;
                    }
                    this.expectComma();
                }
                break;
            }
            case JsonToken.BEGIN_OBJECT: {
                JsonObject theObject = new JsonObject();
                // Each member is a string key, a colon, then a value read recursively. A
                // non-string key throws in expectString.
                while (this.forever())  {
                    if (!input.endObject())  {
                        String field = this.expectString().getValue();
                        this.expectColon();
                        JsonElement value = this.readElement();
                        theObject.set(field, value);
                        if (input.endObject())  {
                            element = theObject;
                            return element;
                        }
                        else  {
                            this.expectComma();
                        }
                    }
                    else  {
                        element = theObject;
                        return element;
                    }
                }
                // Unreachable because forever() always returns true. It satisfies the compiler's
                // rule on returning a value.
                throw new UndefinedException();
            }
            case JsonToken.BOOLEAN_VALUE: {
                element = JsonBoolean.of(Any_as_xscript_json_JsonBooleanToken.cast(token).getValue());
                break;
            }
            case JsonToken.NUMBER_VALUE: {
                element = JsonNumber.of(Any_as_xscript_json_JsonNumberToken.cast(token).getValue());
                break;
            }
            case JsonToken.STRING_VALUE: {
                element = JsonString.of(Any_as_xscript_json_JsonStringToken.cast(token).getValue());
                break;
            }
            default: {
                // Any other token type, such as ':', ',', a stray closing bracket or the end of
                // the stream, cannot start an element.
                token.throwExpected("element");
                throw new UndefinedException();
            }
        }
        return element;
    }

    /**
     * Parses the next set of tokens from the stream to make a JSON object.
     * @return The object parsed from the next set of tokens.
     */
    public JsonObject readObject()  {
        return Any_as_xscript_json_JsonObject.cast(this.readElement());
    }

    /**
     * Parses the next set of tokens from the stream to make a string.
     * @return The string parsed from the next set of tokens.
     */
    public String readString()  {
        return JsonValue.getString(this.readElement());
    }

    private void setTokenStream(JsonTokenStream value)  {
        this.tokenStream_ = value;
    }

    private JsonElementFrame topStackFrame()  {
        JsonElementFrame result;
        // Returns the innermost open frame without removing it. An empty stack throws.
        JsonElementStack elementStack = this.stack;
        int n = elementStack.length();
        if (n == 0)  {
            throw JsonException.withMessage("Top: stack is empty.");
        }
        result = elementStack.last();
        return result;
    }
    private static JsonElementFrame arrayFrame(JsonArray array)  {
        JsonElementFrame frame = new JsonElementFrame();
        // Only the array is set. The begin/end methods tell frame kinds apart by which getter
        // returns null.
        frame.setTheArray(array);
        return frame;
    }
    private static JsonElementFrame objectFrame(JsonObject object)  {
        JsonElementFrame frame = new JsonElementFrame();
        frame.setTheObject(object);
        return frame;
    }
    private static JsonElementStream streamOf(JsonTokenStream tokens)  {
        JsonElementStream stream = new JsonElementStream();
        stream.setTokenStream(tokens);
        return stream;
    }
    /**
     * Nesting of elements opened by beginArray/beginObject. One frame per open bracket.
     */
    private JsonElementStack stack;

} // end of class JsonElementStream
