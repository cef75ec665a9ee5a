/*
 * Stand-in for the pay SDK's request queue holder (com.fentenix.service.network.QueueManager); not in
 * the tree and not served. One Volley queue for the process, on the application context.
 */
package com.fentenix.service.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class QueueManager {
    private static QueueManager manager;

    private final RequestQueue queue;

    private QueueManager(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized QueueManager getManager(Context context) {
        if (manager == null) {
            manager = new QueueManager(context);
        }
        return manager;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        queue.add(request);
    }
}
