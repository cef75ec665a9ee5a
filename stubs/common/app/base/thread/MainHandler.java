/*
 * Stand-in for the gamepad SDK's main-thread handler (shrunk name common.app.base.thread.MainHandler); the
 * SDK's core is not in the tree.
 */
package common.app.base.thread;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
