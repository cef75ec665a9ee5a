/*
 * Routes getPrefixCharForSpan to SeTextUtils with all three arguments when
 * PlatformUtils.isSemDevice() is true; otherwise it calls SdlTextUtils' no-argument version, so
 * the paint, text and braille array are ignored.
 */
package com.samsung.android.game.libwrapper;

import android.text.TextPaint;

import com.samsung.android.game.libsdl.SdlTextUtils;
import com.samsung.android.game.libse.SeTextUtils;

public class TextUtilsWrapper {
    public static char[] getPrefixCharForSpan(TextPaint tp, CharSequence s, char[] braille_preFix) {
        if (PlatformUtils.isSemDevice()) {
            return SeTextUtils.getPrefixCharForSpan(tp, s, braille_preFix);
        } else {
            return SdlTextUtils.getPrefixCharForSpan();
        }
    }

}
