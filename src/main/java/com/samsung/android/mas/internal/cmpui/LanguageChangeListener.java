/*
 * Callback a host activity implements to receive a new language string.
 */
package com.samsung.android.mas.internal.cmpui;

public interface LanguageChangeListener {
    void onLanguageChanged(String lang);
}
