/*
 * A preference category drawn with the empty category layout, with its row background taken from
 * the theme's roundedCornerColor. Each of the four constructors matches a PreferenceCategory
 * constructor and sets the same layout, so rows built from XML or from code look the same. The
 * color is looked up again on every bind rather than stored in a field.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.samsung.android.game.gamehome.R

class EmptyPreferenceCategory: PreferenceCategory {

    constructor(context: Context) : super(context) {
        layoutResource = R.layout.settings_empty_category_preference
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutResource = R.layout.settings_empty_category_preference
    }

    constructor(
        context: Context, attributeSet: AttributeSet?, defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        layoutResource = R.layout.settings_empty_category_preference
    }

    constructor(
        context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, styleRes: Int
    ) : super(context, attributeSet, defStyleAttr, styleRes) {
        layoutResource = R.layout.settings_empty_category_preference
    }

    /**
     * The background is set on every bind, even to 0 (transparent) when roundedCornerColor is not
     * a resource reference, so whatever background the row view had is always replaced.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val v: View = holder.itemView
        TypedValue().also { typedValue ->
            context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            val value =
                if (typedValue.resourceId > 0)
                    context.resources.getColor(typedValue.resourceId, null)
                else
                    0
            v.setBackgroundColor(value)
        }
    }
}
