/*
 * Queue job whose run result is whether the inherited language check reports a change, based on
 * the context and CmpConfig passed to the superclass.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.LanguageAwareJob;

public class GcfConsentController extends LanguageAwareJob {

    public GcfConsentController(Context context, CmpConfig config) {
        super(context, config);
    }

    @Override
    public boolean run() {
        return isLanguageChanged();
    }
}
