/*
 * Loads images for ImageViews, looking in memory, then on disk, then on the network, and delivers
 * results through ImageFetcher.DisplayCallback. It owns its own MemoryCache but shares the on-disk
 * directory with ImageDisplayer.
 */
package com.samsung.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.samsung.utils.Logger;

import java.io.InputStream;

public class ImageLoader2 {

  private static final String TAG = "a";

  private MemoryCache memoryCache;

  private DiskCache diskCache;

  private ImageFetcher fetcher;

  private static ImageLoader2 instance;

  public static synchronized ImageLoader2 getInstance() {
    if (null == instance)
      instance = new ImageLoader2();
    return instance;
  }

  public static void releaseInstance() {
    instance = null;
  }

  private ImageLoader2() {
    memoryCache = new MemoryCache();
    diskCache = new DiskCache(memoryCache);
    fetcher = new ImageFetcher();
  }

  /**
   * On cache hits the callback runs synchronously on the caller's thread. On a network load it
   * runs on a fetcher thread.
   */
  public void display(final ImageView view, final String url, final ImageFetcher.DisplayCallback callback) {
    Bitmap bitmap = memoryCache.get(url);
    if (null != bitmap) {
      callback.onBitmapReady(bitmap, view, url);
      return;
    }
    // loadBitmap also stores the decoded bitmap in memoryCache, so the next call hits memory.
    Bitmap db = diskCache.loadBitmap(url);
    if (null != db) {
      callback.onBitmapReady(db, view, url);
      return;
    }
    fetcher.fetch(url, new LoadCallback() {
      @Override
      public void onSuccess(InputStream is) {
        Bitmap b = BitmapFactory.decodeStream(is);
        // The callback gets the bitmap even when decoding failed and it is null. Only non-null
        // bitmaps are cached.
        callback.onBitmapReady(b, view, url);
        if (null != b) {
          memoryCache.put(url, b);
          diskCache.saveBitmap(url, b);
        }
        Logger.debug(TAG, "--icon NetWorkSuccess--");
      }

      @Override
      public void onFailure() {
        Logger.debug(TAG, "--icon NetWorkFail--");
        callback.onLoadError(view, url, new ImageFetcher.NullCallback() {
        });
      }
    });
  }

  /**
   * Always fetches from the network and never reads or writes either cache.
   */
  public void displayNoCache(final ImageView view, final String url, final ImageFetcher.DisplayCallback callback) {
    fetcher.fetch(url, new LoadCallback() {
      @Override
      public void onSuccess(InputStream is) {
        Bitmap b = BitmapFactory.decodeStream(is);
        callback.onBitmapReady(b, view, url);
        Logger.debug(TAG, "--icon NetWorkSuccess--");
      }

      @Override
      public void onFailure() {
        Logger.debug(TAG, "--icon NetWorkFail--");
        callback.onLoadError(view, url, new ImageFetcher.NullCallback() {
        });
      }
    });
  }

  public interface LoadCallback {

    void onSuccess(InputStream is);

    void onFailure();
  }
}
