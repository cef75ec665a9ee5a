/*
 * Stand-in for the gamepad SDK's device detection after a USB attach or detach (shrunk name
 * core.lib.common.util.DetectRunnable); the SDK's core is not in the tree. Tells the SDK's screens that
 * the set of input devices may have changed.
 */
package core.lib.common.util;

import com.selvato.sdk.otto.events.DeviceChangeEvent;

import support.common.tools.bus.EventBusUtils;

public final class DetectRunnable implements Runnable {
    @Override
    public void run() {
        DetectTaskHolder.task = null;
        EventBusUtils.post(new DeviceChangeEvent());
    }
}
