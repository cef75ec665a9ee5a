/*
 * Sets up subclasses' connections as GET requests via openConnection2, writing no body.
 */
package com.samsung.android.mas.network;

import android.content.Context;

public abstract class GetRequestTask<T> extends HttpRequestTask<T> {

    @Override
    protected boolean setupConnection(Context context) {
        return openConnection2(context, "GET");
    }
}
