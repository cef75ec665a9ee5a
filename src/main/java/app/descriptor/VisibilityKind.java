/*
 * Exposes one shared VisibilityKind, built by passing 23 to AppUtils.
 */
package app.descriptor;

import app.common2.AppUtils;

public final class VisibilityKind extends AppUtils {

    public final static VisibilityKind INSTANCE = new VisibilityKind(23);

    public VisibilityKind(int i) {
        super(i);
    }
}
