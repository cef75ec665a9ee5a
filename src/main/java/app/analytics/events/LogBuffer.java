/*
 * Keeps a process-wide debug buffer of BigDataDebugLog entries behind one shared lock, with an
 * on/off flag and a list snapshot exposed as read-only StateFlows. formatDetail turns any detail
 * value into display text. enableLogBuffer sets the flag and, on disable, empties the buffer under
 * the lock.
 */
package app.analytics.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LogBuffer {
    /**
     * Mutable backing list. It is cleared under lock, and logsState carries the list that
     * observers see.
     */
    public static final ArrayList<BigDataDebugLog> logs = new ArrayList<>();
    public static final Object lock = new Object();
    /**
     * Next entry number to assign. It starts at 1 and is reset to 1 under lock when the buffer is
     * disabled.
     */
    public static long nextId = 1L;
    public static final MutableStateFlow<Boolean> enabled = StateFlowKt.MutableStateFlow(false);
    public static final MutableStateFlow<List<BigDataDebugLog>> logsState = StateFlowKt.MutableStateFlow(CollectionsKt.<BigDataDebugLog>emptyList());
    /**
     * Read-only views of the two mutable flows, so collectors can observe but not set them.
     */
    public static final StateFlow<Boolean> enabledState = FlowKt.asStateFlow(enabled);
    public static final StateFlow<List<BigDataDebugLog>> pendingState = FlowKt.asStateFlow(logsState);

    /**
     * Null gives an empty string, and a non-map value gives its toString. A map is joined in its
     * own iteration order: entries a→1 and b→2 give "{a=1, b=2}", and an empty map gives "{}".
     */
    public static String formatDetail(Object value) {
        if (value == null) {
            return "";
        }
        if (!(value instanceof Map)) {
            return value.toString();
        }
        StringJoiner joiner = new StringJoiner(", ", "{", "}");
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            joiner.add(entry.getKey() + "=" + entry.getValue());
        }
        return joiner.toString();
    }

    public static void enableLogBuffer(boolean enabled) {
        LogBuffer.enabled.setValue(enabled);
        // Disabling drops the buffered entries and restarts numbering.
        if (!enabled) {
            // Clearing, resetting and publishing share one lock, so the list, the counter and the
            // published snapshot change together.
            synchronized (lock) {
                logs.clear();
                nextId = 1L;
                logsState.setValue(CollectionsKt.emptyList());
            }
        }
    }
}
