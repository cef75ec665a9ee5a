/*
 * Downloads URLs on a fixed pool of five threads. Each FetchTask issues a GET and hands the
 * response stream to a LoadCallback. It also declares the callback types used by ImageLoader2 to
 * deliver bitmaps.
 */
package com.samsung.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageFetcher {

  private ExecutorService executor;

  public ImageFetcher() {
    // At most five downloads run at once; further tasks wait in the pool's queue.
    executor = Executors.newFixedThreadPool(5);
  }

  public void fetch(String url, ImageLoader2.LoadCallback callback) {
    FetchTask task = new FetchTask(url, callback);
    executor.execute(task);
  }

  class FetchTask implements Runnable {

    private String url;

    private ImageLoader2.LoadCallback callback;

    public FetchTask(String u, ImageLoader2.LoadCallback c) {
      url = u;
      callback = c;
    }

    @Override
    public void run() {
      HttpURLConnection conn = null;
      try {
        URL u = new URL(url);
        conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        
        // Only status 200 counts as success; redirects and other codes go to onFailure.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
          InputStream is = conn.getInputStream();
          // onSuccess must read the stream before returning, because finally disconnects. An
          // exception thrown by onSuccess lands in the catch below, so onFailure can follow
          // onSuccess.
          callback.onSuccess(is);
        } else {
          callback.onFailure();
        }
      } catch (Exception e) {
        callback.onFailure();
      } finally {
        if (null != conn) conn.disconnect();
      }
    }
  }

  public interface DisplayCallback {

    void onBitmapReady(Bitmap b, ImageView i, String url);

    void onLoadError(ImageView i, String url, NullCallback nullCallback);
  }

  /**
   * Has no methods; ImageLoader2 passes an empty instance to onLoadError.
   */
  public interface NullCallback {
  }

}
