/*
 * A CheckedTextView that switches its text appearance to the RobotoMedium style when checked and
 * to RobotoRegular when unchecked, after the base class records the state.
 */
package com.samsung.android.game.gamehome.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckedTextView

import com.samsung.android.game.gamehome.R

class SemiBoldCheckedTextView(context: Context, attrs: AttributeSet) : CheckedTextView(context, attrs) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        this.setTextAppearance(if (checked) R.style.RobotoMedium else R.style.RobotoRegular)
    }
}
