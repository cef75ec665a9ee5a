/*
 * Wraps an inflated recent_game view tree, looking up its five child views once at construction
 * and exposing them as read-only properties, with inflate as the only way to create one.
 */
package com.samsung.android.game.gamehome.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.samsung.android.game.gamehome.R
import recentlist.RecentGamesActions

/**
 * Binding of res/layout/recent_game.xml (app/recent/RecentGameViewHolder): the game's image, its
 * type mark, name, text and detail button. The layout binds no expression, so the actions are only
 * held.
 */
class RecentGameBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    val image: ImageView = root.findViewById(R.id.image)
    val icon: ImageView = root.findViewById(R.id.icon)
    val title: TextView = root.findViewById(R.id.title)
    val subtitle: TextView = root.findViewById(R.id.subtitle)
    val detailButton: TextView = root.findViewById(R.id.detail_button)
    var actions: RecentGamesActions? = null

    /**
     * These overrides do nothing: there are no observed fields or variables, so setVariable
     * reports every variable as unhandled by returning false.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecentGameBinding {
            val root = inflater.inflate(R.layout.recent_game, parent, false)
            if (attachToParent) {
                // The root is inflated unattached so parent only supplies layout params; the !!
                // throws if attachToParent is true and parent is null.
                parent!!.addView(root)
            }
            return RecentGameBinding(root)
        }
    }
}
