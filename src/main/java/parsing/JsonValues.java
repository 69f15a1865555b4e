/*
 * Checks a token against the JSON number grammar before converting it, so forms that
 * Float.parseFloat accepts, such as 01, .5, +1 or NaN, are rejected.
 */
package parsing;

import json.TokenReader;
import json.TokenReaderException;

/**
 * Reads plain values out of a token reader.
 */
public final class JsonValues {
    private JsonValues() {
    }

    // Reads the next token, which must be a JSON number.
    public static float readNumber(TokenReader reader) throws TokenReaderException {
        String token = reader.next();
        // End of text gives a null token, which fails here too, and the message then reads "null".
        if (token == null || !token.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")) {
            throw new TokenReaderException("Expected a number but was " + token);
        }
        // Converts at float precision: 123456789 becomes 123456792.
        return Float.parseFloat(token);
    }
}
