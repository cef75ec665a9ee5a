/*
 * Stand-in for the gamepad SDK's pending device-detection slot (shrunk name
 * core.lib.common.util.DetectTaskHolder); the SDK's core is not in the tree. USBReceiver keeps the one
 * scheduled DetectRunnable here so that a burst of USB broadcasts runs detection once.
 */
package core.lib.common.util;

public final class DetectTaskHolder {
    public static Runnable task;

    private DetectTaskHolder() {
    }
}
