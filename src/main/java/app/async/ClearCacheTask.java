/*
 * Background task that drops the JSON cached on the shared VideoBindingController, so the next
 * non-zero-mode SendReportTask comparison has no stored payload.
 */
package app.async;

import binding.VideoBindingController;

public final class ClearCacheTask extends BaseAsyncTask {
    public ClearCacheTask(VideoBindingController videoBindingController) {
        super(videoBindingController);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        this.cacheState.cachedJson = null;
        return null;
    }
}
