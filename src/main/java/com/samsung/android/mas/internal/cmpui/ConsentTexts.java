/*
 * Static helpers that build a new ConsentUiModel on every call and return the text of its banner
 * or preference-center section.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ConsentTexts {

    @NonNull
    public static String getPrimaryText(@NonNull Context context) {
        return new ConsentUiModel(context).bannerTexts.getText();
    }

    @NonNull
    public static String getSecondaryText(@NonNull Context context) {
        return new ConsentUiModel(context).pcTexts.getText();
    }
}
