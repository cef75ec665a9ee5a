/*
 * Abstract AppUtils base for KindGroup; its constructor only forwards the int.
 */
package app.descriptor;

import app.common2.AppUtils;

public abstract class KindGroupBase extends AppUtils {

    public KindGroupBase(int i) {
        super(i);
    }
}
