/*
 * Shows a dialog where the owner enters a pet name and passes it to an AskNameDialogListener.
 * onCreate fills the field with any earlier text, focuses it, asks for the soft keyboard and
 * registers the dialog as its own TextWatcher, so each edit reaches typed(). Pressing OK dismisses
 * the dialog before calling onNameEntered with the final text. The root layout's width is then
 * sized from the usable screen size and a resource fraction.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil

/**
 * Pet name dialog
 *
 * @property context The context
 * @property typedName The name typed by the owner
 * @property onNameListener The call back for name
 * @constructor Creates the Dialog which asks for the pet name
 */
class AskNameDialog(
    context: Context,
    private val typedName: String?,
    private val onNameListener: AskNameDialogListener
) : Dialog(context), TextWatcher {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ask_name)

        val nameEditText: EditText = findViewById(R.id.name_edit)
        // A null typedName leaves the field empty, and BufferType.EDITABLE keeps the restored text
        // editable.
        typedName?.let { nameEditText.setText(typedName, TextView.BufferType.EDITABLE) }
        nameEditText.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        nameEditText.addTextChangedListener(this)

        val okButton = findViewById<View>(R.id.ok_button)
        okButton.setOnClickListener {
            dismiss()
            onNameListener.onNameEntered(nameEditText.text.toString())
        }

        applyWidth()
    }

    /**
     * Apply width for the dialog
     */
    private fun applyWidth() {
        val usableScreenSize: Point = WindowUtil.getAppUsableScreenSize(context)
        // In landscape the y component is taken as the base width instead of x. For example, a
        // 2000x1000 landscape area with a 0.8 fraction gives 1000 * 0.8 = 800 pixels.
        val usableWidth: Float = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            usableScreenSize.y.toFloat()
        } else {
            usableScreenSize.x.toFloat()
        }

        val widthPercent = ResourceUtil.getFraction(context, R.fraction.dialog_container_width_percent)
        val root = findViewById<ConstraintLayout>(R.id.ask_name_root)
        val params = root.layoutParams

        params.width = (usableWidth * widthPercent).toInt()
    }

    /**
     * Reports the whole current text after every edit, not just the changed range.
     */
    override fun afterTextChanged(s: Editable) {
        onNameListener.typed(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
