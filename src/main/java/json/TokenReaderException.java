/*
 * Extends IOException, so callers can catch it together with reader errors; it carries only a
 * message.
 */
package json;

import java.io.IOException;

/**
 * Thrown when the JSON text cannot be read or holds an unexpected token.
 */
public class TokenReaderException extends IOException {
    public TokenReaderException(String message) {
        super(message);
    }
}
