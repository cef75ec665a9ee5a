/*
 * Blurs a bitmap off the main thread and shows the result in an ImageView that is held only
 * weakly, so the task does not keep a destroyed view alive and simply drops the result.
 */
package com.samsung.android.masm

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Log
import android.widget.ImageView
import java.lang.ref.WeakReference

class BlurBgTask(backgroundView: ImageView, private val radius: Int) :
    AsyncTask<Any, Any, Any>() {
    private val backgroundView: WeakReference<ImageView> = WeakReference<ImageView>(backgroundView)
    override fun doInBackground(vararg params: Any): Any {
        // Callers must pass the Context first and the Bitmap second, because any other types fail
        // the casts.
        val context = params[0] as Context
        val iconBitmap = params[1] as Bitmap
        return BlurUtil.INSTANCE.blur(context, iconBitmap, radius)
    }

    override fun onPostExecute(o: Any?) {
        val blurBitmap = o as Bitmap?
        val backgroundView = backgroundView.get()
        if (backgroundView == null) {
            Log.d("BlurBgTask", "background ImageView is already destroyed")
            return
        }
        backgroundView.setImageBitmap(blurBitmap)
    }

    companion object
}
