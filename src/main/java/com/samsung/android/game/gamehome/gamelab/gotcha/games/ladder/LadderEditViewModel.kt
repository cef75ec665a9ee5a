/*
 * Keeps a bitmap for the ladder edit screen in an AndroidViewModel and starts image loads.
 * loadImage builds a GotchaLoadImageTask request from the application context, the uri and the
 * target size, and returns the task's LiveData for the caller to observe.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLoadImageTask

class LadderEditViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Loaded bitmap for editing.
     */
    var bitmap: Bitmap? = null

    /**
     * Load the image with given arguments.
     * @return [LiveData] - it never returns null.
     */
    internal fun loadImage(
        uri: Uri,
        width: Int,
        height: Int,
    ): LiveData<Bitmap?> {
        val context = getApplication<Application>()
        val request = GotchaLoadImageTask.Request(context, uri, width, height)
        // A new task and LiveData are made per call, and nothing here caches the result or stores
        // it in bitmap.
        return GotchaLoadImageTask(request).asLiveData()
    }
}
