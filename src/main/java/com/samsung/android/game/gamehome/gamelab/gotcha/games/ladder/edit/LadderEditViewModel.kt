/*
 * Wraps GotchaLoadImageTask so that an image URI is loaded as observable LiveData, and keeps a
 * bitmap field in the ViewModel.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.edit

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLoadImageTask

class LadderEditViewModel(application: Application) : AndroidViewModel(application) {
    var bitmap: Bitmap? = null

    /**
     * Each call creates a new task request from the application context, the uri and the given
     * width and height.
     */
    internal fun loadImage(uri: Uri, width: Int, height: Int): LiveData<Bitmap?> {
        return GotchaLoadImageTask(
            GotchaLoadImageTask.Request(
                getApplication<Application>(),
                uri,
                width,
                height
            )
        ).asLiveData()
    }
}
