/*
 * Calls TextUtils' semGetPrefixCharForSpan by name through SemMembers.call with the paint, text
 * and braille array, and casts the result to char[].
 */
package com.samsung.android.game.libse;

import android.text.TextPaint;
import android.text.TextUtils;

public class SeTextUtils {
    public SeTextUtils() {

    }

    public static char[] getPrefixCharForSpan(TextPaint paint, CharSequence text, char[] brailleArray){
        return (char[]) SemMembers.call(RuntimeException.class, TextUtils.class, "semGetPrefixCharForSpan", paint, text, brailleArray);
    }
}
