/*
 * Fills the table once at class load: TEST gets 1, SANDBOX 2, PROD 3, and any other constant keeps
 * 0.
 */
package app.web.bridge;

import com.samsung.android.stella.sdk.model.StellaServerEnvironment;

/** Maps each server environment's ordinal to its switch case index. */
public abstract class StellaEnvironmentSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$stella$sdk$model$StellaServerEnvironment;

    static {
        int[] map = new int[StellaServerEnvironment.values().length];
        // Catching NoSuchFieldError lets the table still build when that constant is missing from
        // the enum at runtime; the entry is simply skipped.
        try {
            map[StellaServerEnvironment.TEST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[StellaServerEnvironment.SANDBOX.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[StellaServerEnvironment.PROD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$samsung$android$stella$sdk$model$StellaServerEnvironment = map;
    }
}
