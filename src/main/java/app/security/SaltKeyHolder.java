/*
 * Copies the character array from a native helper into a string constant at class load.
 */
package app.security;

import com.samsung.context.sdk.samsunganalytics.NativeHelper;

public abstract class SaltKeyHolder {
    public static final String saltKey = String.copyValueOf(NativeHelper.getSALTKey());
}
