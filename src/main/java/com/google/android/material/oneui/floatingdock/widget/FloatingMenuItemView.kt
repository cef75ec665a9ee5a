/*
 * Gives the floating menu item view a ripple background at construction, using the _dark ripple
 * drawable whenever a_2.b(context) returns false and the other ripple otherwise.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.util.a_2
import androidx.appcompat.widget.n

import com.google.android.material.R

class FloatingMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : n(context, attrs) {

    init {
        // The drawable is picked once, from the context passed to the constructor.
        setBackground(
            context.getDrawable(
                if (a_2.b(context))
                    R.drawable.sesl_floating_pane_menu_item_background_ripple
                else
                    R.drawable.sesl_floating_pane_menu_item_background_ripple_dark
            )
        )
    }
}
