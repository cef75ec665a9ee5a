/*
 * Recomputes whether the bookmark can be saved whenever the image Uri or the name changes. Each
 * case pairs the changed value with the other's current one and writes the result to the
 * MediatorLiveData.
 */
package app.bookmark2

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel

class SaveBookmarkLambda(private val viewModel: BookmarkAddImageViewModel, private val callback: MediatorLiveData<Boolean>, private val type: Int) : Function1<Any?, Any?> {
    public override fun invoke(param: Any?) {
        when (this.type) {
            0 -> {
                param as Uri
                val nameLiveData = viewModel.nameLiveData
                // A name not yet set counts as empty, just as a missing image counts as Uri.EMPTY
                // below.
                val bookmarkName = nameLiveData.value ?: ""
                val isValidInput = viewModel.isValidInput(param, bookmarkName)
                callback.value = isValidInput
            }

            else -> {
                param as String
                val imageUriLiveData = viewModel.imageUriLiveData
                val bookmarkPath = imageUriLiveData.value ?: Uri.EMPTY
                val isValidInputParams = viewModel.isValidInput(bookmarkPath, param)
                callback.value = isValidInputParams
            }
        }
    }
}
