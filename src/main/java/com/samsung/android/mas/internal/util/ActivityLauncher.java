package com.samsung.android.mas.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Wrapper for launching activity using implicit intent
 */
public class ActivityLauncher {
    private final Context context;

    /**
     * Constructor
     *
     * @param context context used for launching activity
     */
    public ActivityLauncher(Context context) {
        this.context = context;
    }

    /**
     * Open given webUrl with an ACTION_VIEW intent
     *
     * @param webUrl to launch
     */
    public void openUrl(String webUrl) {
        // The string is parsed without any validation, so Android picks the receiving app from
        // whatever scheme the URL carries.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }
}
