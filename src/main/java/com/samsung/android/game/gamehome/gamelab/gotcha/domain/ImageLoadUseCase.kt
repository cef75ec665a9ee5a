package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil

/**
 * Keeps the edited image as the player's picture: the edited bitmap or, when there is none, the
 * uri's image loaded at the picture's size, saved as the ladder edit screen saves it
 * (GotchaLadderEditSaveTask). It answers once the picture is saved; without an image nothing is
 * saved and it never answers.
 */
class ImageLoadUseCase(request: ImageLoadRequest) : UseCase<Unit, ImageLoadUseCase.ImageLoadRequest>(request) {

    fun load(): LiveData<Unit> = asLiveData()

    override fun doTask(eventValue: ImageLoadRequest): LiveData<Unit> {
        onIoThread {
            val bitmap = eventValue.bitmap ?: eventValue.uri?.let {
                LabFileUtil.loadBitmap(eventValue.context, it, eventValue.maxSize.x, eventValue.maxSize.y, true)
            }
            if (bitmap != null) {
                onUiThread { save(eventValue, bitmap) }
            }
        }
        return liveData
    }

    private fun save(request: ImageLoadRequest, bitmap: Bitmap) {
        val saved = GotchaLadderEditSaveTask(
            GotchaLadderEditSaveTask.RequestData(request.context, bitmap, request.requestCode, request.maxSize)
        ).asLiveData()
        saved.observeForever(object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                saved.removeObserver(this)
                liveData.value = Unit
            }
        })
    }

    data class ImageLoadRequest(
        val context: Context,
        val bitmap: Bitmap?,
        val uri: Uri?,
        val requestCode: Int,
        val maxSize: Point,
        val game: GAME
    )
}
