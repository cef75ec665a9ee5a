/*
 * Runs work off the main thread for subclasses sharing one VideoBindingController, then passes the
 * String result to deliverResult, which clears the listener's extra and calls runNext when a
 * listener is set.
 */
package app.async;

import android.os.AsyncTask;

import app.core.Wrapper;

import binding.VideoBindingController;

public abstract class BaseAsyncTask extends AsyncTask {
    public final VideoBindingController cacheState;
    public Wrapper listener;

    public BaseAsyncTask(VideoBindingController videoBindingController) {
        this.cacheState = videoBindingController;
    }

    public void deliverResult(String str) {
        Wrapper wrapper = this.listener;
        if (wrapper != null) {
            wrapper.extra = null;
            wrapper.runNext();
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object obj) {
        // The cast requires every subclass's doInBackground to return a String or null.
        deliverResult((String) obj);
    }
}
