package app.analytics.events;

import java.util.ArrayList;
import java.util.Map;

import app.collections.ListUtils;
import app.mapper.ValueMapper;
import app.state.AdSlot;
import app.state.StateFlows;
import app.usage.EntryFormatter;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.m_2;

/**
 * Static buffer of pending entries with an on/off switch. The list, the counter and the published
 * list are changed together under the lock.
 */
public abstract class LogBuffer {
    public static final ArrayList pendingEvents = new ArrayList();
    public static final Object lock = new Object();
    public static long sequenceId = 1L;
    public static final m_2 enabledFlow = StateFlows.create(false);
    public static final m_2 pendingFlow = StateFlows.create(EmptyList.a);
    public static final AdSlot enabledState = new AdSlot(enabledFlow);
    public static final AdSlot pendingState = new AdSlot(pendingFlow);

    /**
     * A null value gives an empty string, a Map is written as its entries joined by ", " inside
     * braces, and anything else uses toString.
     */
    public static String formatValue(Object value) {
        return value == null ? "" : (value instanceof Map ? ListUtils.joinToString(ListUtils.mapIterable(new EntryFormatter(4), (Iterable)((Map)value).entrySet()), ", ", "{", "}", new ValueMapper(25), 24) : value.toString());
    }

    /**
     * Enabling leaves the buffer and the counter as they are. Only false clears them.
     */
    public static void setEnabled(boolean enabled) {
        enabledFlow.m((Object)null, enabled);
        // Disabling drops the buffered entries and restarts numbering.
        if (!enabled) {
            // Clearing, resetting the counter to 1 and publishing the empty list share one lock.
            // Code that holds the lock never sees them out of step.
            Object monitor = lock;
            synchronized(monitor) {
                pendingEvents.clear();
                sequenceId = 1L;
                pendingFlow.l(EmptyList.a);
            }
        }
    }
}
