/*
 * Binds the gamer profile row: its click handler, title, optional description, badge, and a
 * profile image driven by the item's imageResIndex LiveData. The two image views are kept in
 * fields so the observer, which runs later, can switch between the default animation and the
 * chosen image. Each bind first detaches the observer left by the previous bind, so this binder
 * keeps at most one observer registered at a time.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.drawer.DrawerGamerProfileMenu
import com.samsung.android.game.gamehome.util.ProfileImageUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DrawerGamerProfileMenuViewBinder(val lifecycleOwner: LifecycleOwner) : ItemViewBinder<DrawerGamerProfileMenu>(R.layout.view_drawer_gamer_profile_menu) {

    /**
     * Overwritten on every bind; the observer reads these when a value arrives, so it always
     * updates the views from the latest bind.
     */
    private var defaultImageView : LottieAnimationView? = null
    private var selectedImageView : ImageView? = null

    /**
     * Remembered so that the next bind can remove its observer from the LiveData it was attached
     * to.
     */
    private var observedImageResIndex : LiveData<Int>? = null
    private var imageResIndexObserver : Observer<Int>? = null

    override fun bind(viewHolder: ViewHolder, data: DrawerGamerProfileMenu) {
        viewHolder.root.setOnClickListener { data.onClick?.invoke() }

        viewHolder.get<LottieAnimationView>(R.id.profile_image_default).apply {
            clipToOutline = true
            defaultImageView = this
        }

        viewHolder.get<ImageView>(R.id.profile_image_user_selected).apply {
            clipToOutline = true
            selectedImageView = this
        }

        viewHolder.get<TextView>(R.id.drawer_menu_title).apply {
            text = data.title
        }
        // The description view may be missing from the layout; null or empty text hides it instead
        // of showing a blank line.
        viewHolder.get<TextView?>(R.id.drawer_menu_description)?.apply {
            if(data.description.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = data.description
            }
        }

        viewHolder.get<TextView>(R.id.drawer_menu_badge)?.apply {
            visibility = if (data.needToShowBadge) View.VISIBLE else View.GONE
            contentDescription = context.getString(R.string.drawer_new_badge_description)
        }

        // The observer is tied to lifecycleOwner. An index of -1 shows the default animation, and
        // any other index is looked up in ProfileImageUtil.getImageResIdMap().
        imageResIndexObserver?.let { observedImageResIndex?.removeObserver(it) }
        observedImageResIndex = data.imageResIndex
        imageResIndexObserver = Observer<Int> { index ->
            if (index == -1) {
                // If -1, initial image
                defaultImageView?.visibility = View.VISIBLE
                selectedImageView?.visibility = View.GONE
            } else {
                defaultImageView?.visibility = View.GONE
                selectedImageView?.run {
                    visibility = View.VISIBLE
                    // An index with no entry in the map still shows the selected image view, but
                    // its current image and description stay unchanged.
                    val imageInfo = ProfileImageUtil.getImageResIdMap()[index]
                    imageInfo?.let {
                        setImageResource(it.imageRes)
                        contentDescription = context.getString(it.contentDescription)
                    }
                }
            }
        }.also { data.imageResIndex.observe(lifecycleOwner, it) }
    }
}
