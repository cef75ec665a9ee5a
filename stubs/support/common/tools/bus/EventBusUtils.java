/*
 * Stand-in for the gamepad SDK's event bus helper (shrunk name EventBusUtils, which its files import from
 * several packages; they point here). The SDK's core is not in the tree; the bus is Otto's (served).
 * One bus for the process; events may be posted from any thread.
 */
package support.common.tools.bus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class EventBusUtils {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(Object event) {
        BUS.post(event);
    }
}
