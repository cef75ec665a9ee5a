/*
 * Shows cached images and pre-downloads others, with its own MemoryCache and a DiskCache shared on
 * disk. download only fills the disk cache, off the calling thread. showImage never fetches: it
 * shows a memory hit, or else a blurred, width-scaled decode of the disk file, and otherwise does
 * nothing. download therefore has to finish before showImage can show anything.
 */
package com.samsung.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.sdk.notice.imaging.BitmapHelper;
import com.samsung.utils.Logger;

import java.io.InputStream;

/**
 * 展示、下载和缓存图片
 */
public class ImageDisplayer {

  private static final String TAG = "b";

  private MemoryCache memoryCache;

  private DiskCache diskCache;

  private ImageFetcher fetcher;
  
  private static ImageDisplayer instance;

  public static  synchronized ImageDisplayer getInstance() {
	  if(null == instance){
		  instance = new ImageDisplayer();
	  }
    return instance;
  }

  /**
   * Only drops the reference. The next getInstance call builds fresh caches and a new thread pool.
   */
  public static void releaseInstance(){
	 instance = null; 
  }
  
  private ImageDisplayer() {
    memoryCache = new MemoryCache();
    diskCache = new DiskCache(memoryCache);
    fetcher = new ImageFetcher();
  }

  /**
   * 显示图片
   * 
   * @param imageView
   *          显示载体
   * @param url
   *          请求的url
   * @param width
   *          显示的宽度，单位像素
   * 
   */
  public void showImage(ImageView imageView, String url, int width) {
    if (TextUtils.isEmpty(url)) {
      Logger.info(TAG, "显示图片时出错，url = null");
      return;
    }
    if (null == imageView) {
      Logger.info(TAG, "显示图片时出错，imageView = null");
      return;
    }

    Logger.info(TAG, "开始展示图片,width = " + width);
    // 设置显示图片的宽度
    imageView.setLayoutParams(new LinearLayout.LayoutParams(width, -2));
    // 展示
    Bitmap bitmap;
    if (memoryCache.get(url) != null) {
      bitmap = memoryCache.get(url);
    } else if (!TextUtils.isEmpty(diskCache.getCachePath(url))) {
      // The blurred result (radius 6) is not put into the memory cache. Each call re-decodes the
      // file, and a memory hit from elsewhere is shown unblurred.
      Bitmap orgb = BitmapHelper.blur(BitmapHelper.decodeScaled(diskCache.getCachePath(url), width), 6);
      if(orgb == null){
        return;
      }
      bitmap = orgb;
    } else {
      return;
    }
    
    imageView.setImageBitmap(bitmap);
  }

  /**
   * 下载图片
   */
  public void download(final String url) {
    if (TextUtils.isEmpty(url)) {
      Logger.info(TAG, "下载图片出错，url = null");
      return;
    }
    Logger.info(TAG, "开始下载图片");
    if (memoryCache.get(url) != null) {
      Logger.info(TAG, "内存中已存在要下载的图片");
      return;
    }
    if (!TextUtils.isEmpty(diskCache.getCachePath(url))) {
      Logger.info(TAG, "本地缓存中已存在要下载的图片");
      return;
    }
    // The callbacks run on an ImageFetcher worker thread, not the UI thread.
    fetcher.fetch(url, new ImageLoader2.LoadCallback() {
      @Override
      public void onSuccess(InputStream is) {
        // 这里只存本地文件
        diskCache.saveStream(url, is);
        Logger.debug(TAG, "-- NetWorkSuccess--");
      }

      @Override
      public void onFailure() {
        Logger.info(TAG, "图片下载失败，url = "+url);
      }
    });
  }
  
  public void clearCache(){
    if(diskCache!=null) {
      diskCache.clearCache();
    }
  }

  /**
   * 判断图片是否已存在
   */
  public boolean isCached(String url) {
    if (TextUtils.isEmpty(url)) {
      Logger.info(TAG, "判断是否存在图片时出错，url = null");
      return false;
    }
    if (memoryCache.get(url) != null) {
      return true;
    } else if (!TextUtils.isEmpty(diskCache.getCachePath(url))) {
      return true;
    } else {
      return false;
    }
  }

}
