/*
 * Turns a character stream into JSON tokens one at a time, skipping blanks and control characters
 * between them. read looks at the first character that can start a token and returns either a
 * shared singleton token or the result of readNumber or readString, which build their text in the
 * per-instance buffer. The next field gives one token of lookahead: peek, nextIs, endArray,
 * endObject and undoRead leave a token there, and the following read returns it without touching
 * the stream. Malformed input raises JsonException with a message quoting what was found.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.ObjectFunction;
import com.sap.xscript.data.CharStream;

public class JsonTokenStream {

    /**
     * Character value treated as end of input in every check below, after the int from readChar is
     * cast to char.
     */
    private static final char END_STREAM = '\uffff';

    /**
     * Placeholder stream held only between construction and the assignment in _new1.
     */
    private static final CharStream EMPTY_CHAR_STREAM = CharStream.fromString("");

    /**
     * Scratch text shared by readNumber and readString; each clears it first and takes the token
     * text out through toString before returning, so later reads can reuse it.
     */
    private CharBuffer buffer;

    /**
     * One token of pushback; null means the next read goes to the stream.
     */
    private JsonToken next;

    private CharStream stream;

    private JsonTokenStream() {
        stream = EMPTY_CHAR_STREAM;
        buffer = new CharBuffer();
    }

    /**
     * Always throws; the message joins the text gathered so far with the offending character, so
     * input -x reports '-x'.
     */
    private void badNumber(CharBuffer n, char c) {
        throw JsonException.withMessage("Expected number, found '"
                + ObjectFunction.toString(n) + CharFunction.toString(c) + "'.");
    }

    /**
     * Rebuilds what was actually seen after a failed keyword match, leaving out END_STREAM
     * characters, so nul at end of input reports 'nul'.
     */
    private String badToken4(char a, char b, char c, char d) {
        String expected = CharFunction.toString(a);
        if (b != END_STREAM)
            expected += CharFunction.toString(b);
        if (c != END_STREAM)
            expected += CharFunction.toString(c);
        if (d != END_STREAM)
            expected += CharFunction.toString(d);
        return expected;
    }

    private String badToken5(char a, char b, char c, char d, char e) {
        String expected = CharFunction.toString(a);
        if (b != END_STREAM)
            expected += CharFunction.toString(b);
        if (c != END_STREAM)
            expected += CharFunction.toString(c);
        if (d != END_STREAM)
            expected += CharFunction.toString(d);
        if (e != END_STREAM)
            expected += CharFunction.toString(e);
        return expected;
    }

    /**
     * Consumes the next token only if it closes an array; any other token is left pending, so the
     * caller's next read gets it.
     */
    public boolean endArray() {
        JsonToken token = read();
        // 7: end of array
        if (token.getType() == JsonToken.END_ARRAY) {
            return true;
        } else {
            next = token;
            return false;
        }
    }

    public boolean endObject() {
        JsonToken token = read();
        // 9: end of object
        if (token.getType() == JsonToken.END_OBJECT) {
            return true;
        } else {
            next = token;
            return false;
        }
    }

    public static JsonTokenStream fromStream(CharStream stream) {
        return _new1(stream);
    }

    public static JsonTokenStream fromString(String text) {
        return _new1(CharStream.fromString(text));
    }

    /**
     * Goes through peek, so the checked token stays pending and no input is consumed.
     */
    public boolean nextIs(int type) {
        return (peek().getType() == type);
    }

    /**
     * Maps one hex digit of either case to 0-15; for example 'c' gives 99 + 10 - 97 = 12.
     */
    private int parseHex1(char c) {
        int hex;
        if (c >= '0' && c <= '9') {
            hex = (int) c - (int) '0';
        } else if (c >= 'a' && c <= 'f') {
            hex = (int) c + 10 - (int) 'a';
        } else if (c >= 'A' && c <= 'F') {
            hex = (int) c + 10 - (int) 'A';
        } else {
            throw JsonException.withMessage("Invalid hexadecimal digit: "
                    + CharFunction.unicodePlus(c) + ".");
        }
        return hex;
    }

    /**
     * All four digits are parsed before combining, most significant first: 00e9 gives 0*4096 +
     * 0*256 + 14*16 + 9 = 233.
     */
    private int parseHex4(char a, char b, char c, char d) {
        int hexA = parseHex1(a);
        int hexB = parseHex1(b);
        int hexC = parseHex1(c);
        int hexD = parseHex1(d);
        return hexA * 4096 + hexB * 256 + hexC * 16 + hexD;
    }

    /**
     * If a token was already pending, read hands it over and clears next, and storing it again
     * here keeps repeated peeks returning the same token.
     */
    public JsonToken peek() {
        JsonToken token = read();
        next = token;
        return token;
    }

    public JsonToken read() {
        JsonToken result = next;
        if (result == null) {
            CharStream s = stream;
            do {
                char c = (char) s.readChar();
                switch (c) {
                case END_STREAM:
                    result = JsonEndStream.TOKEN;
                    return result;
                case '"':
                    result = readString();
                    return result;
                case ',':
                    result = JsonCommaChar.TOKEN;
                    return result;
                case ':':
                    result = JsonColonChar.TOKEN;
                    return result;
                case '[':
                    result = JsonBeginArray.TOKEN;
                    return result;
                case ']':
                    result = JsonEndArray.TOKEN;
                    return result;
                // Exactly three more characters are consumed before the check, even on mismatch,
                // so a failed literal leaves the stream past them.
                case 'n': // "null"
                    char n1 = (char) s.readChar();
                    char n2 = (char) s.readChar();
                    char n3 = (char) s.readChar();
                    if (n1 == 'u' && n2 == 'l' && n3 == 'l') {
                        result = JsonNullValue.TOKEN;
                        return result;
                    } else {
                        throw JsonException.withMessage("Expected 'null', found '"
                                + badToken4(c, n1, n2, n3) + "'.");
                    }
                case 't': // "true"
                    char t1 = (char) s.readChar();
                    char t2 = (char) s.readChar();
                    char t3 = (char) s.readChar();
                    if (t1 == 'r' && t2 == 'u' && t3 == 'e') {
                        result = JsonBooleanToken.TRUE;
                        return result;
                    } else {
                        throw JsonException.withMessage("Expected 'true', found '"
                                + badToken4(c, t1, t2, t3) + "'.");
                    }
                case 'f': // "false"
                    char f1 = (char) s.readChar();
                    char f2 = (char) s.readChar();
                    char f3 = (char) s.readChar();
                    char f4 = (char) s.readChar();
                    if (f1 == 'a' && f2 == 'l' && f3 == 's' && f4 == 'e') {
                        result = JsonBooleanToken.FALSE;
                        return result;
                    } else {
                        throw JsonException.withMessage("Expected 'false', found '"
                                + badToken5(c, f1, f2, f3, f4) + "'.");
                    }
                case '{':
                    result = JsonBeginObject.TOKEN;
                    return result;
                case '}':
                    result = JsonEndObject.TOKEN;
                    return result;
                // A minus or a digit starts a number; readNumber reads the rest and returns the
                // character that ended it to the stream.
                case '-':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    result = readNumber(c);
                    return result;
                default:
                    // Characters at or below space, whitespace included, fall out of the switch
                    // and the loop reads again; anything else is an error.
                    if (c > ' ') {
                        throw JsonException
                                .withMessage("Expected token start character, "
                                        + "found '" + CharFunction.toString(c)
                                        + "'.");
                    }
                }
            } while (true);
        } else {
            // Clearing first means a pushed-back token is delivered exactly once.
            next = null;
            return result;
        }
    }

    /**
     * c always holds the one character read beyond the text collected so far, and it decides each
     * step: integer part, then optional fraction, then optional exponent.
     */
    private JsonNumberToken readNumber(char c) {
        CharStream s = stream;
        CharBuffer n = buffer;
        n.clear();
        if (c == '-') {
            n.add(c);
            c = (char) s.readChar();
        }
        // Leading zeros are dropped, so 007 yields 7, while 0, 00 or -0 fall back to one '0' after
        // any minus.
        if (c == '0') {
            do {
                c = (char) s.readChar();
            } while (c == '0');
            int digits = 0;
            while (c >= '0' && c <= '9') {
                n.add(c);
                c = (char) s.readChar();
                ++digits;
            }
            if (digits == 0) {
                n.add('0');
            }
        } else if (c >= '1' && c <= '9') {
            n.add(c);
            c = (char) s.readChar();
            do {
                if (c >= '0' && c <= '9') {
                    n.add(c);
                    c = (char) s.readChar();
                } else {
                    break;
                }
            } while (true);
        } else {
            // Only a minus not followed by a digit gets here, because read calls this only for '-'
            // or a digit.
            badNumber(n, c);
        }
        // A fraction needs at least one digit after the point; 1. followed by a comma fails with
        // '1.,'.
        if (c == '.') {
            n.add(c);
            c = (char) s.readChar();
            if (c >= '0' && c <= '9') {
                do {
                    if (c >= '0' && c <= '9') {
                        n.add(c);
                        c = (char) s.readChar();
                    } else {
                        break;
                    }
                } while (true);
            } else {
                badNumber(n, c);
            }
        }
        // The exponent takes e or E, an optional sign and at least one digit, so 1e+ followed by a
        // space fails.
        if (c == 'e' || c == 'E') {
            n.add(c);
            c = (char) s.readChar();
            if (c == '+' || c == '-') {
                n.add(c);
                c = (char) s.readChar();
            }
            if (c >= '0' && c <= '9') {
                do {
                    if (c >= '0' && c <= '9') {
                        n.add(c);
                        c = (char) s.readChar();
                    } else {
                        break;
                    }
                } while (true);
            } else {
                badNumber(n, c);
            }
        }
        // The character that ended the number belongs to the next token, so it goes back to the
        // stream; end of input has nothing to give back.
        if (c == END_STREAM) {
            // Ok
        } else {
            s.undoRead(c);
        }
        String r = n.toString();
        // A one-character result is always a single digit here, since a lone minus was rejected
        // above, so shared constants cover 0-9 and longer text gets a new token.
        if (r.length() == 1) {
            char d = r.charAt(0);
            switch (d) {
            case '0':
                return JsonNumberToken.ZERO;
            case '1':
                return JsonNumberToken.ONE;
            case '2':
                return JsonNumberToken.TWO;
            case '3':
                return JsonNumberToken.THREE;
            case '4':
                return JsonNumberToken.FOUR;
            case '5':
                return JsonNumberToken.FIVE;
            case '6':
                return JsonNumberToken.SIX;
            case '7':
                return JsonNumberToken.SEVEN;
            case '8':
                return JsonNumberToken.EIGHT;
            case '9':
                return JsonNumberToken.NINE;
            }
        }
        return JsonNumberToken.of(r);
    }

    /**
     * Reads from after the opening quote up to the closing one, decoding escapes into the buffer;
     * reaching end of input first leaves the loop and throws "Unterminated string."
     */
    private JsonStringToken readString() {
        CharStream s = stream;
        CharBuffer n = buffer;
        n.clear();
        do {
            char c = (char) s.readChar();
            if (c == END_STREAM) {
                break;
            } else if (c == '"') {
                String text = n.toString();
                int length = text.length();
                if (length == 0) {
                    return JsonStringToken.EMPTY;
                } else {
                    return JsonStringToken.of(text);
                }
            } else if (c == '\\') {
                c = (char) s.readChar();
                switch (c) {
                case 'b':
                    n.add('\b');
                    break;
                case 'f':
                    n.add('\f');
                    break;
                case 'n':
                    n.add('\n');
                    break;
                case 'r':
                    n.add('\r');
                    break;
                case 't':
                    n.add('\t');
                    break;
                // Four hex digits give one UTF-16 unit, so a surrogate pair arrives as two
                // escapes, each added as its own char.
                case 'u':
                    char a = (char) s.readChar();
                    char b = (char) s.readChar();
                    char c2 = (char) s.readChar();
                    char d = (char) s.readChar();
                    // End of input is checked before hex parsing so that it gets its own message
                    // and not an invalid-digit one.
                    if (a == END_STREAM || b == END_STREAM
                            || c2 == END_STREAM || d == END_STREAM) {
                        throw JsonException.withMessage("Unterminated unicode escape sequence.");
                    }
                    c = (char) parseHex4(a, b, c2, d);
                    n.add(c);
                    break;
                case '/':
                case '"':
                case '\\':
                    n.add(c);
                    break;
                case END_STREAM:
                    throw JsonException.withMessage("Unterminated string escape sequence.");
                default:
                    throw JsonException
                            .withMessage("Invalid string escape character: "
                                    + CharFunction.unicodePlus(c) + ".");
                }
            } else {
                // Unescaped characters below space are rejected; everything else, non-ASCII
                // included, is kept as it is.
                if (c < ' ') {
                    throw JsonException.withMessage("Invalid string character: "
                            + CharFunction.unicodePlus(c) + ".");
                }
                n.add(c);
            }
        } while (true);
        throw JsonException.withMessage("Unterminated string.");
    }

    /**
     * Makes token the next result of read and replaces any token already pending.
     */
    public void undoRead(JsonToken token) {
        next = token;
    }

    private static JsonTokenStream _new1(CharStream stream) {
        JsonTokenStream x = new JsonTokenStream();
        x.stream = stream;
        return x;
    }
}
