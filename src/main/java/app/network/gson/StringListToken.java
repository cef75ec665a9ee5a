package app.network.gson;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends String> readable at runtime despite erasure.
 */
public final class StringListToken extends TypeReference<List<? extends String>> {
}
