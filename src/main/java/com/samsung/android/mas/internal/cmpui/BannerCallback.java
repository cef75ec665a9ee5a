/*
 * Callback contract a host activity implements to receive a banner's result strings, its close,
 * and its size and state changes.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.annotation.NonNull;

public interface BannerCallback {
    void onResult(@NonNull String tcString, @NonNull String purposeRootHash);
    void onClose();
    void onSizeChanged(int widthPx, int heightPx);
    void onStateChanged(int state);
}
