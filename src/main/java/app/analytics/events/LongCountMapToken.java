package app.analytics.events;

import mi.a_2;

import java.util.Map;

/**
 * Captures the generic type {@code Map<String, Long>}.
 */
public final class LongCountMapToken extends a_2<Map<String, Long>> {
}
