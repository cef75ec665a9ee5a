/*
 * Default methods that store and load a value in BackUpPreferences, and compare it with the
 * defaultLanguage of a freshly created CMP config.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.CmpConfigFactory;

public interface ConsentStringStore {
    default void saveConsentString(Context context) {
        String consentString = CmpConfigFactory.create(context).defaultLanguage;
        BackUpPreferences.saveBackUpLang(context, consentString);
    }

    default boolean hasConsentChanged(Context context) {
        String storedString = loadConsentString(context);
        String currentString = CmpConfigFactory.create(context).defaultLanguage;
        // The stored value is the receiver of equals, so it must be non-null for this comparison
        // to return a result.
        return !storedString.equals(currentString);
    }

    default String loadConsentString(Context context) {
        return BackUpPreferences.getBackUpLang(context);
    }
}
