package com.samsung.android.mas.internal.cmpui;

import androidx.fragment.app.FragmentActivity;

/**
 * One Runnable serves several deferred actions. Kind fixes the types target and payload must have:
 * 0 is activity and ActionCallbacks, 1 is JsonCallback and JsonObject, 2 is JsonCallback and Exception,
 * any other is String and JsonCallback.
 */
public final class CmpDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CmpDispatchRunnable(final int id, final Object obj, final Object payload) {
        this.kind = id;
        this.target = obj;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 is the single main-looper retry queued by CmpPopupUi when the activity
                // was not yet resumed.
                CmpPopupUi.runShowPopup((FragmentActivity) target, (ActionCallbacks) payload);
                break;
            case 1:
                JsonFetcher.notifySuccess((JsonFetcher.JsonCallback) target, (com.google.gson.JsonObject) payload);
                break;
            case 2:
                JsonFetcher.notifyError((JsonFetcher.JsonCallback) target, (Exception) payload);
                break;
            default:
                JsonFetcher.fetchBlocking((String) target, (JsonFetcher.JsonCallback) payload);
                break;
        }
    }
}
