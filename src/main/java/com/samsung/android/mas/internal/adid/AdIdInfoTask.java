/*
 * Background task that fetches advertising ID info off the main thread and hands the result back
 * to the AdIdManager singleton on the UI thread.
 */
package com.samsung.android.mas.internal.adid;

import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.mas.internal.util.DebugLog;

class AdIdInfoTask extends AsyncTask {

    public AdIdInfo retrieveAdIdInfo(Object... params) {
        DebugLog.debugLog("AdIdInfoRetrieverTask", "Requesting AdIdClientInfo...");
        // The first parameter must be a Context, which is what requestAdIdInfo passes to
        // executeOnExecutor.
        Context context = (Context) params[0];

        return AdIdManager.getInstance().fetchAdIdInfo(context);
    }

    protected void onAdIdInfoReceived(AdIdInfo result) {
        AdIdManager.getInstance().notifyListeners(result);
    }

    @Override
    public Object doInBackground(Object[] params) {
        return retrieveAdIdInfo(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null result from a failed fetch is passed on unchanged.
        onAdIdInfoReceived((AdIdInfo) o);
    }
}
