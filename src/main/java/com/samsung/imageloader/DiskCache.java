/*
 * Stores images as files under a fixed directory on external storage, one file per URL, named by
 * CacheKeyEncoder. Reads are done as decoded bitmaps through loadBitmap, which also fills the
 * shared MemoryCache, or as a bare file path through getCachePath. Writes are done as a bitmap or
 * as a raw network stream.
 */
package com.samsung.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.samsung.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {

  private static final String TAG = "c";

  private MemoryCache memoryCache;

  private String cacheDir;

  public DiskCache(MemoryCache memoryCacheImp) {
    this.memoryCache = memoryCacheImp;
    // The same directory is used by every instance, so ImageDisplayer and ImageLoader2 share one
    // file cache.
    cacheDir = Environment.getExternalStorageDirectory() + "/.demosdk/" + "demosdk_icon";
  }

  /**
   * 该方法只用来加载图片的本机路径，没有取内存
   */
  public Bitmap loadBitmap(String url) {
    Bitmap bitmap = null;
    try {
      // The encoded URL is used as the file name, so the same URL always maps to the same file.
      String encodeUrl = CacheKeyEncoder.encode(url);
      File file = new File(cacheDir, encodeUrl);
      if (file.exists()) {
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // If decoding fails, bitmap is null and LruCache.put throws; the empty catch then makes
        // the method return null.
        memoryCache.put(url, bitmap);
      }
    } catch (Exception e) {
    }
    return bitmap;
  }
  
  public void clearCache(){
		if (TextUtils.isEmpty(cacheDir)) {
			return;
		}
		try {
			File path = new File(cacheDir);
			if (!path.exists()) {
				return;
			}
      // Only direct children are deleted. If the path is not a directory, listFiles returns null
      // and the resulting exception is logged.
      File[] files = path.listFiles();
      for(File f : files) {
        f.delete();
      }
		} catch (Exception e) {
			Logger.info(TAG, "删除缓存图片出错，" + e.getMessage());
		}
  }

  public void saveBitmap(String url, Bitmap bitmap) {
    OutputStream output = null;
    try {
      String encodeUrl = CacheKeyEncoder.encode(url);
      File file = new File(cacheDir, encodeUrl);
      // This local shadows the field; it is the parent directory of the target file.
      File cacheDir = file.getParentFile();
      if (!cacheDir.exists()) cacheDir.mkdirs();
      output = new FileOutputStream(file);
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (null != output) output.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public void saveStream(String url, InputStream is) {
	  if(is == null) {
		  return;
	  }
    OutputStream output = null;
    File file = null;
    try {
      File cacheDir = new File(this.cacheDir);
      if (!cacheDir.exists()) cacheDir.mkdirs();
      // The stream is written to a temporary file first and renamed only after the copy loop ends.
      // A broken download therefore never appears under the URL's name.
      file = File.createTempFile("img", null, cacheDir);
      output = new FileOutputStream(file);
      byte[] buffer = new byte[2048];
      int len = 0;
      while ((len = is.read(buffer)) != -1) {
        output.write(buffer, 0, len);
      }
      // 写完后按编码后的文件名存到缓存目录
      file.renameTo(new File(this.cacheDir, CacheKeyEncoder.encode(url)));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        // The caller's stream is closed here as well.
        if (null != is) is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (null != output) output.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // After a successful rename the temporary file no longer exists, so this removes only
      // leftovers from a failed write or rename.
      if (null != file && file.exists()) file.delete();
    }
  }

  public String getCachePath(String url) {
    String path = "";
    try {
      String encodeUrl = CacheKeyEncoder.encode(url);
      File file = new File(cacheDir, encodeUrl);
      // A missing file gives "", which callers treat as a cache miss.
      if (file.exists()) path = file.getAbsolutePath();
    } catch (Exception e) {
    	Logger.info(TAG, "获取图片路径时异常："+e.getMessage());
    }
    return path;
  }
}
