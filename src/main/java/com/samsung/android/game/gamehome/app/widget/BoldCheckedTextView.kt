/*
 * A CheckedTextView whose typeface switches to bold when checked and back to normal when
 * unchecked, rebuilt from the current typeface on each change.
 */
package com.samsung.android.game.gamehome.app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.CheckedTextView

class BoldCheckedTextView(context: Context, attrs: AttributeSet) : CheckedTextView(context, attrs) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        this.typeface = Typeface.create(
            this.typeface, if (checked) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
    }
}
