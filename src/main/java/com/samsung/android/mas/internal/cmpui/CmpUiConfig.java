/*
 * Builds on LanguageChangeChecker with the same context and CmpConfig, and reports that the
 * consent UI needs an update exactly when isLanguageChanged is true.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.LanguageChangeChecker;

public class CmpUiConfig extends LanguageChangeChecker {

    public CmpUiConfig(Context context, CmpConfig conf) {
        super(context, conf);
    }

    /**
     * Only the language change decides here.
     */
    @Override
    public boolean needsUpdate() {
        return isLanguageChanged();
    }
}
