/*
 * Stand-in for the gamepad SDK's hidden-API helper (shrunk name common.app.base.util.HiddenApiBypass);
 * the SDK's core is not in the tree. The SDK calls it before reading ActivityThread's application, which
 * the platform leaves reachable; nothing needs lifting.
 */
package common.app.base.util;

public final class HiddenApiBypass {
    private HiddenApiBypass() {
    }

    public static void bypass() {
    }
}
