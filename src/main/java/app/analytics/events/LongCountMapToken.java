package app.analytics.events;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Captures the generic type {@code Map<String, Long>}.
 */
public final class LongCountMapToken extends TypeToken<Map<String, Long>> {
}
