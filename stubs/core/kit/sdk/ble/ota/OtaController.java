/*
 * Stand-in for the gamepad SDK's OTA controller under its shrunk name
 * (core.kit.sdk.ble.ota.OtaController); not in the tree. One controller, holding the current session.
 */
package core.kit.sdk.ble.ota;

import android.content.Context;

public final class OtaController {
    private static OtaController instance;

    public final Manager manager;

    private OtaController(Context context) {
        manager = new Manager(new OtaSession(context.getApplicationContext()));
    }

    public static synchronized OtaController getInstance(Context context) {
        if (instance == null) {
            instance = new OtaController(context);
        }
        return instance;
    }

    public static final class Manager {
        public final OtaSession session;

        Manager(OtaSession session) {
            this.session = session;
        }
    }
}
