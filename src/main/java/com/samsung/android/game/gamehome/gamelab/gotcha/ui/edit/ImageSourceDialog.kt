package com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.gamelab.R

/**
 * Asks for what goes on the picture: the text typed (written over the picture), or an image that
 * the keyboard inserts into the field (a sticker or GIF), which becomes the picture. The host
 * activity is the listener.
 */
class ImageSourceDialog : DialogFragment() {

    interface ImageSourceListener {
        fun onImageSelected(uri: Uri)
        fun onTextChanged(text: String)
    }

    private val listener: ImageSourceListener?
        get() = activity as? ImageSourceListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(requireContext()).apply {
            setHint(R.string.ladder_input_text)
            isSingleLine = false
        }
        ViewCompat.setOnReceiveContentListener(editText, arrayOf("image/*")) { _, payload ->
            val split = payload.partition { it.uri != null }
            val images = split.first
            if (images != null) {
                val clip = images.clip
                if (clip.itemCount > 0) {
                    listener?.onImageSelected(clip.getItemAt(clip.itemCount - 1).uri)
                    dismiss()
                }
            }
            split.second
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ladder_input_text)
            .setView(editText)
            .setPositiveButton(R.string.add) { _, _ -> listener?.onTextChanged(editText.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
