/*
 * Serializes a JSON payload in the background and hands the resulting string to each registered ad
 * session whose id is in the task's key set, then notifies the listener through the base class.
 * Mode 0 always sends the payload and records it with record. Any other mode first compares the
 * payload against the JSON cached on the shared VideoBindingController, skips unchanged payloads,
 * and records non-empty results with recordAt. The cache is read and written in doInBackground,
 * while session recording runs in onPostExecute.
 */
package app.async;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import session.AdSessionImpl;

import binding.VideoBindingController;

import registry.AdSessionRegistry;

import app.sessionmap.OmUtils;

public final class SendReportTask extends BaseAsyncTask {
    public final int mode;
    public final HashSet keys;
    public final JSONObject payload;
    public final long timestamp;

    public SendReportTask(VideoBindingController videoBindingController, HashSet set, JSONObject payload, long timestamp, int mode) {
        super(videoBindingController);
        this.mode = mode;
        // Copies the caller's set so later changes to it do not alter which sessions receive this
        // report.
        this.keys = new HashSet(set);
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override // app.async.BaseAsyncTask
    public final void deliverResult(String str) {
        switch(this.mode) {
            case 0:
                AdSessionRegistry adSessionRegistry = AdSessionRegistry.instance;
                if (adSessionRegistry != null) {
                    // Walks the registry's sessions through an unmodifiable view; a null registry
                    // instance means no session is recorded, but the listener is still notified.
                    Iterator it = Collections.unmodifiableCollection(adSessionRegistry.sessions).iterator();
                    while (it.hasNext()) {
                        AdSessionImpl adSessionImpl = (AdSessionImpl) it.next();
                        if (this.keys.contains(adSessionImpl.sessionId)) {
                            adSessionImpl.tracker.record(str, this.timestamp);
                        }
                    }
                }
                super.deliverResult(str);
                return;
            default:
                // Null comes back when the payload matched the cache, so this check skips
                // unchanged payloads as well as empty strings.
                if (!TextUtils.isEmpty(str)) {
                    AdSessionRegistry adSessionRegistry2 = AdSessionRegistry.instance;
                    if (adSessionRegistry2 != null) {
                        Iterator it2 = Collections.unmodifiableCollection(adSessionRegistry2.sessions).iterator();
                        while (it2.hasNext()) {
                            AdSessionImpl adSessionImpl2 = (AdSessionImpl) it2.next();
                            if (this.keys.contains(adSessionImpl2.sessionId)) {
                                adSessionImpl2.tracker.recordAt(this.timestamp, str);
                            }
                        }
                    }
                }
                super.deliverResult(str);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch(this.mode) {
            case 0:
                return this.payload.toString();
            default:
                VideoBindingController videoBindingController = this.cacheState;
                JSONObject cachedJson = (JSONObject) videoBindingController.cachedJson;
                JSONObject current = this.payload;
                String str = null;
                // Only hands on the payload when it differs from the cached one.
                if (!OmUtils.isSameJson(current, cachedJson)) {
                    // Stores the new payload before returning, so an identical payload in the next
                    // task is compared as unchanged and yields null.
                    videoBindingController.cachedJson = current;
                    str = current.toString();
                }
                return str;
        }
    }

    @Override // app.async.BaseAsyncTask android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch(this.mode) {
            case 0:
                deliverResult((String) obj);
                return;
            default:
                deliverResult((String) obj);
                return;
        }
    }
}
