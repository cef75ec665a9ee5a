/*
 * Exposes one shared DescriptorFlag, built by passing 23 to AppUtils.
 */
package app.descriptor;

import app.common2.AppUtils;

public final class DescriptorFlag extends AppUtils {

    public static final DescriptorFlag INSTANCE = new DescriptorFlag(23);

    public DescriptorFlag(int i) {
        super(i);
    }
}
