package app.network.gson;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends Integer> readable at runtime despite erasure.
 */
public final class IntegerListToken extends TypeReference<List<? extends Integer>> {
}
