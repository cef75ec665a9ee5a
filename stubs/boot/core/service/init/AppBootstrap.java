/*
 * Stand-in for the gamepad SDK's start-up under its shrunk name (boot.core.service.init.AppBootstrap);
 * the SDK's input and key-mapping services are not in the tree, so starting them only notes it once.
 */
package boot.core.service.init;

import com.selvato.sdk.log.LogUtils;

public final class AppBootstrap {
    private boolean started;

    private AppBootstrap() {
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            LogUtils.i("AppBootstrap", "gamepad SDK services: none to start");
        }
    }

    public static final class Holder {
        public static final AppBootstrap INSTANCE = new AppBootstrap();

        private Holder() {
        }
    }
}
