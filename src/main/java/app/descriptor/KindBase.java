/*
 * Abstract AppUtils subclass that only forwards its int to the parent constructor.
 */
package app.descriptor;

import app.common2.AppUtils;

public abstract class KindBase extends AppUtils {

    public KindBase(int i) {
        super(i);
    }
}
