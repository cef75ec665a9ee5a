/*
 * Exposes one shared OriginKind, built by passing 23 to AppUtils.
 */
package app.descriptor;

import app.common2.AppUtils;

public final class OriginKind extends AppUtils {

    public final static OriginKind INSTANCE = new OriginKind(23);

    public OriginKind(int i) {
        super(i);
    }
}
