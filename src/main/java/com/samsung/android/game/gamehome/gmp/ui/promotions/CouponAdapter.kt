/*
 * Shows coupon rows in a RecyclerView list and reports each row's click and each time a bound row
 * is attached to a window. DiffUtil treats rows with the same id as the same row and rebinds them
 * when the items are no longer equal. Binding sets the row's badge text, dims used or expired
 * coupons, loads the image and formats the expiry date. Each holder keeps at most one pending
 * attach listener, so a recycled row reports only its current item.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gmp.LayoutRes
import com.samsung.android.game.gamehome.gmp.StringRes
import com.samsung.android.game.gamehome.gmp.StringResources
import com.samsung.android.game.gamehome.gmp.databinding.CouponItemBinding
import com.samsung.android.game.gamehome.gmp.domain.model.GmpCouponItem
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CouponAdapter(
    private val onClick: (GmpCouponItem) -> Unit,
    private val onAttach: (GmpCouponItem) -> Unit,
) : ListAdapter<GmpCouponItem, CouponAdapter.CouponViewHolder>(object : DiffUtil.ItemCallback<GmpCouponItem>() {
    override fun areContentsTheSame(oldItem: GmpCouponItem, newItem: GmpCouponItem): Boolean = oldItem == newItem
    override fun areItemsTheSame(oldItem: GmpCouponItem, newItem: GmpCouponItem): Boolean = oldItem.id == newItem.id
}) {

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The one-shot listener left by the last bind; it is removed at the start of every bind,
         * so a stale item is never reported.
         */
        var attachListener: View.OnAttachStateChangeListener? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.coupon_item, parent, false))
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) = CouponItemBinding.bind(holder.itemView).run {
        val item = getItem(position)
        holder.itemView.run {
            holder.attachListener?.let { removeOnAttachStateChangeListener(it) }
            holder.attachListener = null
            // An attached view will get no new attach event, so onAttach is called at once;
            // otherwise it waits for the next attach.
            if (isAttachedToWindow) {
                onAttach(item)
            } else {
                holder.attachListener = CouponAttachListener(this, onAttach, item).also { addOnAttachStateChangeListener(it) }
            }
        }
        imageBadgeView.run {
            // A recycled row may have had its badge set to GONE by an earlier item, so it is made
            // visible again first.
            visibility = View.VISIBLE
            when {
                // Expired is checked before used, so a coupon that is both shows the expired text;
                // with neither, a null daysUntilExpiry hides the badge, and otherwise days is both
                // the plural count and the format argument.
                item.isExpired -> text = root.resources.getString(StringResources.promotions_expired)
                item.isUsed -> text = root.resources.getString(StringResources.promotions_used)
                else -> (item.daysUntilExpiry)?.also { days ->
                    text = root.resources.getQuantityString(StringRes.promotions_coupon_valid_days, days, days)
                } ?: run { visibility = View.GONE }
            }
        }
        // Dimming follows the same expired-or-used test that picks the badge text.
        applyAlpha(this, item.isExpired || item.isUsed)
        content.setOnClickListener { onClick(item) }
        // A null or blank URL skips image loading and clears the image.
        if (!item.imageUrl.isNullOrBlank()) {
            AppIconLoader.loadUri(couponsListItemImage, Uri.parse(item.imageUrl))
            couponsListItemImage.clipToOutline = true
        } else {
            couponsListItemImage.setImageDrawable(null)
        }
        titleView.run { text = item.name }
        // expiredDate is passed to Date as epoch milliseconds and formatted as year.month.day,
        // 24-hour hour:minute.
        dateView.run { text = root.context.getString(StringResources.benefit_expiration_data, dateFormat.format(item.expiredDate.run { Date(this) })) }
    }

    private val dateFormatPattern = "yyyy.MM.dd, HH:mm"
    // The locale is fixed when the adapter is created; a later change of the default locale does
    // not affect it.
    private val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
    // Opacity for the date, title and image of used or expired coupons; active rows use 1.
    private val disabledAlpha = 0.4f

    private fun applyAlpha(binding: CouponItemBinding, isDisabled: Boolean) = binding.run {
        val alpha = if (isDisabled) disabledAlpha else 1f
        dateView.setAlpha(alpha)
        titleContainer.setAlpha(alpha)
        couponsListItemImage.setAlpha(alpha)
    }

    private class CouponAttachListener(
        private val targetView: View,
        private val onAttach: (GmpCouponItem) -> Unit,
        private val item: GmpCouponItem,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Removing itself first means a later detach and re-attach of the same view does not
            // report the item again.
            targetView.removeOnAttachStateChangeListener(this)
            onAttach(item)
        }

        override fun onViewDetachedFromWindow(view: View) {
        }
    }
}
