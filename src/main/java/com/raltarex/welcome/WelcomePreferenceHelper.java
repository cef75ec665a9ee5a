/*
 * Keeps one flag in a private shared preferences file: isGuideShowed reads false until guideShowed
 * has stored true, and nothing here sets it back.
 */
package com.raltarex.welcome;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePreferenceHelper {

    private static final String WELCOME_PREFERENCE = "WELCOME_PREFERENCE";
    private static final String KEY_GUIDE_SHOWED = "GUIDE_SHOWED";

    private SharedPreferences preferences;

    public WelcomePreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(WELCOME_PREFERENCE, Context.MODE_PRIVATE);
    }

    public void guideShowed() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_GUIDE_SHOWED, true);
        // apply saves in the background; a read right after already sees true.
        editor.apply();
    }

    public boolean isGuideShowed() {
        return preferences.getBoolean(KEY_GUIDE_SHOWED, false);
    }
}
