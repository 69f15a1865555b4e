/*
 * Implementations report unreadable input through TokenReaderException, the only checked exception
 * parse may throw.
 */
package parsing;

import json.TokenReader;
import json.TokenReaderException;

/**
 * Reads one value from a token reader, scaled by the given factor.
 */
public interface ScaledParser<V> {
    V parse(TokenReader reader, float scale) throws TokenReaderException;
}
