package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.ObjectFunction;

/**
 * The class <b>JsonToken</b> is the root of the built-in object hierarchy for lexical Json elements.
 * 
 * <p>
 * An array is a list of JSON values, for example: [1, 3.14, "text" ].
 * </p><p>
 * An object is a list of zero or more JSON keys, associated with values (or other objects).
 * </p><p>
 * A JSON value is a boolean, number, string, object, array, or null.
 * </p>
 *
 */
public abstract class JsonToken  {

    /**
     * Returns one of the type code constants declared below.
     */
    public abstract int getType();

    /**
     * ToString for errors.
     */
    @Override
    public abstract String toString();

    /**
     * Throws a JsonException describing what was expected and this token.
     */
    void throwExpected(String what)  {
        // Always throws. A one-char expectation is quoted, as in Expected '[', found X. Longer
        // ones are not, as in Expected string, found X.
        throw JsonException.withMessage(CharBuffer.append2(CharBuffer.append4("Expected ", (what.length() == 1) ? CharBuffer.append3("'", what, "'") : what, ", found ", ObjectFunction.toString(this)), "."));
    }

    /**
     * The null literal. 
     */
    public static final int NULL_VALUE = 0;

    /**
     * A boolean literal. 
     */
    public static final int BOOLEAN_VALUE = 1;

    /**
     * A number literal. 
     */
    public static final int NUMBER_VALUE = 2;

    /**
     * Value of following implied by prefix '\"', e.g. a JSON string. 
     */
    public static final int STRING_VALUE = 3;

    /**
     * ch. ':' 
     */
    public static final int COLON_CHAR = 4;

    /**
     * ch. ',' 
     */
    public static final int COMMA_CHAR = 5;

    /**
     * ch. '[' 
     */
    public static final int BEGIN_ARRAY = 6;

    /**
     * ch. ']' 
     */
    public static final int END_ARRAY = 7;

    /**
     * ch. '{' 
     */
    public static final int BEGIN_OBJECT = 8;

    /**
     * ch. '}' 
     */
    public static final int END_OBJECT = 9;

    /**
     * no more tokens in stream 
     */
    public static final int END_STREAM = 10;

    /**
     * string denoted by /.../ 
     */
    static final int TICK_VALUE = 11;

} // end of class JsonToken
