/*
 * getPrefixCharForSpan always returns null, so callers must handle null.
 */
package com.samsung.android.game.libsdl;

public class SdlTextUtils {

    public static char[] getPrefixCharForSpan() {
        return null;
    }
}
