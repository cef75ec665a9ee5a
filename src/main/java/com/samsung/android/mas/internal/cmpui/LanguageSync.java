/*
 * Mixin that saves the configured default language to BackUpPrefs and later compares it with the
 * current one.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.CmpConfigFactory;

public interface LanguageSync {
    default public void backUpLanguage(Context context) {
        String originalLang = CmpConfigFactory.create(context).defaultLanguage;
        BackUpPrefs.saveLanguage(context, originalLang);
    }

    default boolean isLanguageChanged(Context context) {
        String prev = savedLanguage(context);
        String currentLanguage = CmpConfigFactory.create(context).defaultLanguage;
        // With nothing saved, prev is the empty string, so any non-empty current language counts
        // as changed; a null current language also counts as changed.
        return !prev.equals(currentLanguage);
    }

    default String savedLanguage(Context context) {
        return BackUpPrefs.getSavedLanguage(context);
    }
}
