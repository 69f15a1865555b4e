/*
 * Pulls characters from a Reader and keeps one character of lookahead, because a bare word ends
 * only when the next character has been read. It does not check JSON structure: brackets, strings
 * and words are returned in order for the caller to interpret.
 */
package json;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON text one token at a time.
 */
public class TokenReader {
    private final Reader in;
    // The character read ahead of the current token, or -2 when there is none.
    private int ahead = -2;

    public TokenReader(Reader in) {
        this.in = in;
    }

    /**
     * Returns the next token as written: a bracket or brace, a string with its quotes, or a bare
     * word such as a number, true, false or null. Commas and colons only separate tokens. Null at
     * the end of the text.
     */
    public String next() throws TokenReaderException {
        int c = read();
        // Commas and colons are skipped like whitespace, so "a":1 and "a" 1 give the same tokens.
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == ',' || c == ':') {
            c = read();
        }
        if (c == -1) {
            return null;
        }
        StringBuilder sb = new StringBuilder().append((char) c);
        // c cannot be -1 here, since end of text has already returned.
        if ("[]{}".indexOf(c) >= 0) {
            return sb.toString();
        }
        if (c == '"') {
            // A backslash copies the next character without checking it, so \" does not end the
            // string. Escapes stay as written: "a\"b" comes back as six characters, quotes
            // included.
            do {
                c = read();
                if (c == -1) {
                    throw new TokenReaderException("Unterminated string: " + sb);
                }
                sb.append((char) c);
                if (c == '\\') {
                    sb.append((char) read());
                }
            } while (c != '"');
            return sb.toString();
        }
        // A bare word ends at whitespace, a separator, a bracket, a brace or a quote.
        for (c = read(); c != -1 && " \t\n\r,:[]{}\"".indexOf(c) < 0; c = read()) {
            sb.append((char) c);
        }
        // That end character is kept for the next call: for 12] this call returns "12" and the
        // next returns "]".
        ahead = c;
        return sb.toString();
    }

    /**
     * -2 marks an empty lookahead because -1 already means end of stream.
     */
    private int read() throws TokenReaderException {
        if (ahead != -2) {
            int c = ahead;
            ahead = -2;
            return c;
        }
        try {
            return in.read();
        } catch (IOException e) {
            // Only the message is kept, so callers need to handle just one exception type.
            throw new TokenReaderException(e.getMessage());
        }
    }
}
