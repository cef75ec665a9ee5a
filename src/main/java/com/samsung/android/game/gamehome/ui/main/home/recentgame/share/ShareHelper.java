/*
 * Captures a view as a JPEG in the app cache, offers that file to the system share chooser, and
 * can copy it into the public Pictures folder. saveImageToCache produces the File that the other
 * two methods take. Both of those return early on a null file: sharing does nothing and saving
 * returns false. The chooser carries an IntentSender that targets SharedTargetAppReceiver with the
 * game's package name, so the receiver gets a broadcast once the user picks a target.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.receiver.SharedTargetAppReceiver;
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil;
import com.samsung.android.game.gamehome.utility.FileUtil;
import com.samsung.android.game.gamehome.utility.MediaScanManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class ShareHelper {

  /**
   * Subfolder under Pictures where saved images go.
   */
  private static final String APP_NAME_FOR_SAVE = "GameLauncher";

  static File saveImageToCache(Activity activity, String appName, View view) {
    // Enables the drawing cache, then destroys it, so the getDrawingCache call below rebuilds it
    // from the view's current content instead of returning a stale capture.
    view.setDrawingCacheEnabled(true);
    view.destroyDrawingCache();
    // The Bitmap is taken before the cache is disabled and destroyed below.
    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    // Slashes in the app name become underscores so the name cannot add path segments, e.g. "A/B"
    // gives "A_B_<timestamp>.jpg".
    String fileName = appName.replaceAll("[/]", "_") + "_" + timeStamp + ".jpg";
    view.setDrawingCacheEnabled(false);
    view.destroyDrawingCache();
    // Writes into the cache directory and returns whatever bitmapToFile returns.
    return LabFileUtil.INSTANCE.bitmapToFile(bitmap, activity.getCacheDir().getPath() + "/" + fileName);
  }

  static void shareImageFile(@NonNull Activity activity, File file, String appDetailApkPackageName) {
    if (file == null) {
      return;
    }
    Uri fileStreamUri = FileUtil.getFileUri(activity, file);
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_STREAM, fileStreamUri);
    shareIntent.setType("image/jpeg");
    Intent receiverIntent = new Intent(activity, SharedTargetAppReceiver.class);
    receiverIntent.putExtra("PACKAGE_NAME", appDetailApkPackageName);
    // Request code 0 with FLAG_UPDATE_CURRENT means an existing PendingIntent for this receiver
    // has its extras replaced by the latest package name.
    PendingIntent pendingIntent =
            PendingIntent.getBroadcast(activity, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    activity.startActivity(
            Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.detail_share_via),
                    pendingIntent.getIntentSender()
            )
    );
  }

  /**
   * Copies the cached image under the same file name and media-scans the copy so gallery apps can
   * list it. Returns false when the public directory is unavailable, the source is null, or the
   * copy throws IOException.
   */
  static boolean saveImageToPictures(Context context, File sourceImageFile) {
    File destDirectory = FileUtil.getPublicStorageDir(Environment.DIRECTORY_PICTURES + "/" + APP_NAME_FOR_SAVE);
    if (destDirectory == null || sourceImageFile == null) {
      return false;
    }
    try {
      File destImageFile = new File(destDirectory, sourceImageFile.getName());
      FileUtil.copyFile(sourceImageFile, destImageFile);
      // The single path is wrapped in a mutable list for startScan.
      new MediaScanManager(context).startScan(new ArrayList<>(Collections.singletonList(destImageFile.getAbsolutePath())));
      return true;
    } catch (IOException e) {
      GLog.e(e);
      return false;
    }
  }
}
