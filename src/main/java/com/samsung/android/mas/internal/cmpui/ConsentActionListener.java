/*
 * Callbacks through which consent screens report choices, detail openings and dismissal to the
 * host activity.
 */
package com.samsung.android.mas.internal.cmpui;

public interface ConsentActionListener {
    void onConsentSelected(int value);

    void onConsentRangeSelected(int start, int end);

    void onConsentDetailOpened(String data1, String data2);

    void onConsentDismissed();
}
