package com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.ImageDecodeUseCase
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.RecentFilesSource
import com.samsung.android.game.gamehome.log.logger.GLog
import java.io.File

/**
 * The picture editor's state, kept across recreation: the game, the edited bitmap, the animated
 * drawable shown, the camera's output uri, and the picked image's uri while it is unedited (a
 * stroke makes the edited bitmap the one to save).
 */
class GotchaEditViewModel(application: Application) : AndroidViewModel(application) {

    var currentGame: GAME = GAME.LADDER
        private set
    var currentBitmap: Bitmap? = null
        private set
    var currentAnimatedDrawable: AnimatedImageDrawable? = null
        private set
    var animationInfo: Size? = null
        private set
    var cameraOutputUri: Uri? = null
        private set

    /** The picked image while it is unedited; saving then keeps the image itself. */
    var selectedImageUri: Uri? = null
        private set

    /** The picture to keep when the edit has neither a picked image nor a still bitmap. */
    var defaultImageUri: Uri? = null
        private set

    fun setGame(game: GAME) {
        currentGame = game
    }

    fun resetEditState() {
        selectedImageUri = null
    }

    fun updateEditedBitmap(bitmap: Bitmap?) {
        currentBitmap = bitmap
    }

    fun setCameraOutputUri(uri: Uri?) {
        cameraOutputUri = uri
    }

    fun setAnimatedDrawable(drawable: AnimatedImageDrawable?) {
        currentAnimatedDrawable = drawable
    }

    fun setAnimationInfo(info: Size?) {
        animationInfo = info
    }

    /** Loads the image for the edit area; once loaded it is the picked, unedited image. */
    fun loadImageResult(uri: Uri, width: Int, height: Int): LiveData<ImageDecodeUseCase.ImageLoadResult> {
        currentAnimatedDrawable = null
        return ImageDecodeUseCase(ImageDecodeUseCase.ImageDecodeRequest(getApplication(), uri, width, height))
            .asLiveData().map { result ->
                selectedImageUri = uri
                defaultImageUri = uri
                result
            }
    }

    /** Keeps the image among the recent edits (a file already there is only marked newest). */
    fun addRecentImage(uri: Uri) {
        val context = getApplication<Application>()
        Thread {
            try {
                val folder = File(RecentFilesSource.getRecentFolder(context)).apply { mkdirs() }
                val name = uri.lastPathSegment?.substringAfterLast('/') ?: "recent_${System.currentTimeMillis()}"
                val target = File(folder, name)
                if (uri.scheme == "file" && File(uri.path ?: "").canonicalPath == target.canonicalPath) {
                    target.setLastModified(System.currentTimeMillis())
                } else {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        target.outputStream().use { input.copyTo(it) }
                    }
                }
            } catch (e: Exception) {
                GLog.e("recent image not kept: ${e.message}")
            }
        }.start()
    }
}
