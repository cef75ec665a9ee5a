/*
 * Copies the pixels under a view from its window into a bitmap with PixelCopy, saves them as a
 * JPEG in the app cache, and passes a FileProvider content Uri for that file to the caller.
 * takeScreenShot sizes the bitmap and source rectangle from the view and starts a dedicated
 * HandlerThread, and the listener runs on that thread. On success the listener writes the file,
 * builds the Uri through getImageUriInInternalStorage and then quits the thread's looper. Every
 * capture writes to the same cache path, and the callback runs on the background thread, not the
 * main thread.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageCaptureUtil {
    private const val AUTHORITY = "com.samsung.android.game.gamehome.fileprovider"
    private const val IMAGE_DIR = "images"
    private const val IMAGE_FILE = "image.jpg"
    private const val IMAGE_QUALITY = 60

    fun takeScreenShot(window: Window, view: View, callback: (Uri) -> Unit) {
        // The bitmap takes the view's current size; a view that has not been laid out has width or
        // height 0, and createBitmap throws for that.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // PixelCopy.request(Window, ...) takes the rectangle in window coordinates; e.g. a 200x100
        // view at (40, 300) gives Rect(40, 300, 240, 400).
        val rect = Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )

        val listener = object : PixelCopy.OnPixelCopyFinishedListener {
            override fun onPixelCopyFinished(copyResult: Int) {
                if (copyResult == PixelCopy.SUCCESS) {
                    val context = view.context
                    try {
                        val imagePath = File(context.cacheDir, IMAGE_DIR)
                        imagePath.mkdirs()
                        val img = imagePath.toString() + "/" + IMAGE_FILE
                        val out = FileOutputStream(img)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, out)
                        out.close()
                        // The callback runs only when the copy succeeded and the save threw no
                        // IOException; any other result gives no callback.
                        callback(getImageUriInInternalStorage(context))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Runs whatever the outcome; myLooper() here is the HandlerThread's looper, so
                // this ends the thread started below.
                Looper.myLooper()?.quitSafely()
            }
        }
        val handlerThread = HandlerThread("PixelCopyHandlerThread")
        handlerThread.start()
        PixelCopy.request(window, rect, bitmap, listener, Handler(handlerThread.looper))
    }

    /**
     * This must resolve to the same cacheDir/images/image.jpg that the listener writes. The
     * authority must match a FileProvider declared for this package.
     */
    private fun getImageUriInInternalStorage(context: Context): Uri {
        val internalImagePath = File(context.cacheDir, IMAGE_DIR)
        return FileProvider.getUriForFile(context, AUTHORITY, File(internalImagePath, IMAGE_FILE))
    }
}
