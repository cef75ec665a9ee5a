/*
 * Feeds promotion rows into a RecyclerView. Each item's type ordinal is its view type,
 * onCreateViewHolder maps it to a holder with the matching listener, and onBindViewHolder
 * dispatches by data and holder class. The adapter is also the image loader handed to every
 * holder: it records each URI's drawable size and reuses it as a fixed size on later loads. The
 * RecyclerView held between onAttachedToRecyclerView and onDetachedFromRecyclerView supplies the
 * height for first loads of views that are already measured.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.android.game.gamehome.log.logger.AppLogger2

/**
 * Event, notification, dynamic card and SMP notification rows each get their own listener, chosen
 * by view type in onCreateViewHolder.
 */
class PromotionsListAdapter(
    private val onEventActions: PromotionItemListener,
    private val onNotificationActions: PromotionItemListener,
    private val onDynamicCardActions: PromotionItemListener,
    private val onSmpNotificationActions: PromotionItemListener,
) : ListAdapter<PromotionListData, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<PromotionListData>() {
    /**
     * Identity and content checks are delegated to the items, so ListAdapter's diff follows each
     * subclass's own rules.
     */
    override fun areItemsTheSame(oldItem: PromotionListData, newItem: PromotionListData): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: PromotionListData, newItem: PromotionListData): Boolean {
        return oldItem.isSameContent(newItem)
    }
}), PromotionImageLoader {
    // Sizes recorded per URI on the first successful load; entries are only ever added here, never
    // removed.
    private val imageSizes = mutableMapOf<Uri, Size>()
    // Non-null only while attached; loadImage skips its first-load size override when this is
    // null.
    private var recyclerView: RecyclerView? = null

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun loadImage(imageView: ImageView, uri: Uri) {
        // Reuse the size recorded on an earlier load; otherwise record it once the image is ready
        val stored = imageSizes[uri]
        AppLogger2.debug("stored = $stored, uri = $uri")

        // DATA keeps the fetched source data in Glide's disk cache.
        var builder = Glide.with(imageView).load(uri).diskCacheStrategy(DiskCacheStrategy.DATA)
        if (stored != null) {
            // For a known URI the load uses the recorded size, and no size listener is added.
            builder = builder.override(stored.width, stored.height)
        } else {
            builder = builder.addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling; no
                    // size is recorded.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Later loads of this URI use the drawable's minimum width and height as their
                    // override.
                    imageSizes[uri] = Size(resource.minimumWidth, resource.minimumHeight)
                    AppLogger2.debug("put to store = ${imageSizes[uri]}, uri = $uri")
                    // Returning false lets Glide still put the image into the view.
                    return false
                }
            })

            val rc = recyclerView
            // Applies only when the view is already measured and the adapter is attached;
            // otherwise Glide sizes the load itself. The width comes from the image view and the
            // height from the RecyclerView.
            if (imageView.measuredHeight > 0 && imageView.measuredWidth > 0 && rc != null) {
                AppLogger2.info("" + imageView.measuredHeight + uri)
                builder = builder.override(imageView.measuredWidth, rc.measuredHeight)
            }
        }

        builder.into(imageView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Data and holder classes must match; a pair not listed here leaves the holder unbound
        // without error.
        when (data) {
            is EventListData -> {
                when (holder) {
                    is GmpEventItemHolder -> holder.bind(data)
                    is EventViewHolder -> holder.bind(data)
                }
            }

            is GmpNotificationData -> {
                when (holder){
                    is GmpNotificationItemHolder -> holder.bind(data)
                    is GmpNotificationTextItemHolder -> holder.bind(data)
                }

            }

            is DynamicCardListData -> when (holder) {
                is DynamicCardTextViewHolder -> holder.bindDynamicCardText(data)
                is DynamicCardViewHolder -> holder.bindDynamicCard(data)
            }


            is SmpNotificationListData -> when (holder) {
                is PromotionCardViewHolder -> holder.bind(data)
                is PromotionBannerViewHolder -> holder.bind(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Event, notification and SMP types each map to an image holder or a text holder,
            // DynamicCard maps to the text holder, and any other view type falls to
            // DynamicCardViewHolder.
            Type.GmpEvent.ordinal -> GmpEventItemHolder(parent, onEventActions, this)

            Type.GmpEventText.ordinal -> EventViewHolder(parent, onEventActions, this)

            Type.GmpNotification.ordinal -> GmpNotificationItemHolder(parent, onNotificationActions, this)

            Type.GmpNotificationText.ordinal -> GmpNotificationTextItemHolder(parent, onNotificationActions, this)

            Type.DynamicCard.ordinal -> DynamicCardTextViewHolder(parent, onDynamicCardActions, this)

            Type.SmpNotification.ordinal -> PromotionCardViewHolder(parent, onSmpNotificationActions, this)

            Type.SmpNotificationText.ordinal -> PromotionBannerViewHolder(parent, onSmpNotificationActions, this)

            else -> DynamicCardViewHolder(parent, onDynamicCardActions, this)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the reference stops loadImage from reading a detached RecyclerView's height.
        this.recyclerView = null
    }
}
