/*
 * Draws one personal-message page. It uses a notification layout when the message value is a
 * NotiItem and the normal layout otherwise, then sets up the badge, the row click and the close
 * button. The appear, click and remove behaviour is chosen by the runtime type of the message
 * value, built by PersonalMessageHelper as a Context-taking action, and run with the view holder's
 * context. The removeItemAction and scrollToGalaxyGamerAction callbacks come from whoever owns
 * this binder; the card binder forwards its own properties here.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard
import com.samsung.android.game.gamehome.model.TargetedPromotion
import com.samsung.android.game.gamehome.ui.detail.model.GameInfoPromotion
import com.samsung.android.game.gamehome.ui.detail.model.PersonalMessage
import com.samsung.android.game.gamehome.ui.detail.utility.PersonalMessageHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import evvevex.lib.recyclerview.MultiItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PersonalMessageViewBinder : MultiItemViewBinder<PersonalMessage>() {

    /**
     * Called after any type-specific remove action, so the owner can drop the message from its
     * list.
     */
    var removeItemAction: ((PersonalMessage) -> Unit)? = null

    /**
     * Only DynamicCard clicks receive this callback.
     */
    var scrollToGalaxyGamerAction: ((Int) -> Unit)? = null

    override fun getViewType(data: PersonalMessage, index: Int): Int {
        // This is the same NotiItem test that bind uses, so the layout chosen here always matches
        // the fields bound later.
        return if (data.value is NotiItem) VIEW_TYPE_NOTIFICATION else VIEW_TYPE_NORMAL
    }

    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_NOTIFICATION ->
                R.layout.view_detail_personal_message_notification
            // Unknown view types fall back to the normal layout too.
            VIEW_TYPE_NORMAL ->
                R.layout.view_detail_personal_message_normal
            else ->
                R.layout.view_detail_personal_message_normal
        }
    }

    override fun bind(viewHolder: ViewHolder, data: PersonalMessage) {
        if (data.value is NotiItem) {
            bindNotification(viewHolder, data)
        } else {
            bindNormal(viewHolder, data)
        }

        // The action is resolved when the click happens, not when the row is bound, so callbacks
        // set after binding are still used. Types with no action make the click do nothing.
        viewHolder.root.setOnClickListener { getOnClickAction(it, data)?.invoke(viewHolder.context) }

        viewHolder.get<View>(R.id.badge).also {
            it.visibility = if (PersonalMessageHelper.needToShowBadge(data)) View.VISIBLE else View.GONE
        }

        viewHolder.get<ImageView>(R.id.close_button).also {
            it.contentDescription = it.context.getString(R.string.button_close)
            it.setOnClickListener {
                // The helper's type-specific cleanup runs first, then the owner's removal. For
                // DynamicCard and unknown types, only removeItemAction runs.
                getOnRemoveAction(data)?.invoke(it.context)
                removeItemAction?.invoke(data)
            }
            ViewUtil.applyMaterialTouchTargetSpecs(it)
        }
    }

    private fun bindNormal(viewHolder: ViewHolder, message: PersonalMessage) {
        viewHolder.get<ImageView>(R.id.icon).also {
            it.setImageResource(PersonalMessageHelper.getIconResourceId(message))
        }

        viewHolder.get<TextView>(R.id.text).also {
            it.text = PersonalMessageHelper.getText(message)
        }
    }

    /**
     * Fills the same icon and text as the normal layout, plus a title and a time that is formatted
     * with the view holder's context.
     */
    private fun bindNotification(viewHolder: ViewHolder, message: PersonalMessage) {
        viewHolder.get<ImageView>(R.id.icon).also {
            it.setImageResource(PersonalMessageHelper.getIconResourceId(message))
        }

        viewHolder.get<TextView>(R.id.text).also {
            it.text = PersonalMessageHelper.getText(message)
        }

        viewHolder.get<TextView>(R.id.title).also {
            it.text = PersonalMessageHelper.getTitle(message)
        }

        viewHolder.get<TextView>(R.id.time).also {
            it.text = PersonalMessageHelper.getTime(viewHolder.context, message)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: PersonalMessage) {
        super.onViewAppeared(viewHolder, data)
        // Types with no appear action, such as DynamicCard, are ignored here.
        getOnAppearAction(data)?.invoke(viewHolder.context)
    }

    /**
     * Only TargetedPromotion, GameInfoPromotion and NotiItem values have an appear action;
     * DynamicCard and all other types get null.
     */
    private fun getOnAppearAction(personalMessage: PersonalMessage): ((Context) -> Unit)? {
        val packageName = personalMessage.packageName
        return when (val value = personalMessage.value) {
            is TargetedPromotion -> PersonalMessageHelper.targetedPromotionAppearAction(value)
            is GameInfoPromotion -> PersonalMessageHelper.promotionAppearAction(packageName, value)
            is NotiItem -> PersonalMessageHelper.notificationAppearAction(value)
            else -> null
        }
    }

    /**
     * Of the four handled types, only DynamicCard's action also receives the clicked view and the
     * scroll callback. Any other value type returns null.
     */
    internal fun getOnClickAction(anchorView: View, personalMessage: PersonalMessage): ((Context) -> Unit)? {
        val packageName = personalMessage.packageName
        return when (val value = personalMessage.value) {
            is TargetedPromotion -> PersonalMessageHelper.targetedPromotionClickAction(value)
            is GameInfoPromotion -> PersonalMessageHelper.promotionClickAction(packageName, value)
            is NotiItem -> PersonalMessageHelper.notificationClickAction(value)
            is DynamicCard -> PersonalMessageHelper.dynamicCardClickAction(anchorView, value, scrollToGalaxyGamerAction)
            else -> null
        }
    }

    /**
     * DynamicCard and unknown types return null, so closing them only calls removeItemAction.
     */
    internal fun getOnRemoveAction(personalMessage: PersonalMessage): ((Context) -> Unit)? {
        val packageName = personalMessage.packageName
        return when (val value = personalMessage.value) {
            is TargetedPromotion -> PersonalMessageHelper.targetedPromotionRemoveAction(value)
            is GameInfoPromotion -> PersonalMessageHelper.promotionRemoveAction(packageName, value)
            is NotiItem -> PersonalMessageHelper.notificationRemoveAction(value)
            else -> null
        }
    }

    companion object {
        /**
         * These are internal view-type keys that only getViewType and getLayoutResId use.
         */
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_NOTIFICATION = 1
    }
}
