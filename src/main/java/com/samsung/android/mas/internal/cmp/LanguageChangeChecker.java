/*
 * Base for language checks: subclasses decide shouldUpdate and may use isLanguageChanged, which
 * compares the stored config language with the configured default.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public abstract class LanguageChangeChecker {
    protected Context context;
    protected CmpConfig config;

    public LanguageChangeChecker(Context context, CmpConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract boolean shouldUpdate();

    public String getConfigLanguage() {
        return CmpConfigPreferences.getConfigLanguage(context);
    }

    public boolean isLanguageChanged() {
        // The stored language must be non-null, since equals is called on it.
        return !getConfigLanguage().equals(config.defaultLanguage);
    }
}
