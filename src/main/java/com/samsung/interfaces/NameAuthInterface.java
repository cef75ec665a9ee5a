package com.samsung.interfaces;

import android.app.Activity;

import com.samsung.interfaces.callback.INameAuthCallback;

/** The real-name authentication handler: guides the user through it, as its guide data says. */
public interface NameAuthInterface {

    void startNameAuth(Activity activity, String json, int authNeeds, INameAuthCallback callback);
}
