/*
 * Binds one library game to its item layout and wires its taps to the shared click handler. Each
 * bind sets the title, which is also the accessibility description. It then picks an icon source,
 * shows or hides the store badge and pin, and syncs the selection checkbox with the handler's
 * selection state. A long press starts a drag only while selection mode is off, passing this
 * holder to the handler's onStartDrag.
 */
package com.samsung.android.game.gamehome.app.mygames.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.samsung.android.game.gamehome.R
import app.ui2.ViewEffectUtils.setGrayscale
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.HomeMyGamesLibraryItemViewBinding
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

/**
 * The layout is inflated once per holder and reused across recycled items, so every visual
 * property set in bind must be set on both branches to clear the previous item's state.
 */
class MyGameViewHolder(
    parent: ViewGroup,
    private val actions: MyGamesViewBinder.ItemClickHandler
) : BindingViewHolder<HomeMyGamesLibraryItemViewBinding>(
    inflateBinding(parent)
) {

    companion object {
        /**
         * Passing false leaves attachment to RecyclerView, which adds item views itself; attaching
         * here would make it throw when it adds the view.
         */
        fun inflateBinding(parent: ViewGroup): HomeMyGamesLibraryItemViewBinding {
            return HomeMyGamesLibraryItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
    }

    override fun bind(item: Any?) {
        // Unchecked cast: a null item or one of another type throws instead of binding.
        bind(item as HomeMyGameInfo)
    }

    fun bind(item: HomeMyGameInfo) {
        with(binding.root) {

            setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it reflects any
                // reordering since the bind.
                actions.onItemClick(item, it, absoluteAdapterPosition)
            }

            setOnLongClickListener {
                // The selection value must be exactly false, so a null value also blocks the drag;
                // returning false leaves the long press unconsumed.
                if (actions.selectionState.value == false) {
                    actions.onStartDrag(this@MyGameViewHolder)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }

        with(binding.title) {
            text = item.title
        }

        with(binding.root) {
            contentDescription = item.title
        }

        binding.image.apply {
            clipToOutline = true
            // Grayscale is cleared first because a recycled view may still carry a suspended
            // item's gray filter.
            setGrayscale(binding.image, false)
            // Instant-play items load their icon from a URL without any install check, so they are
            // never grayed.
            if (item.isInstantPlay) {
                AppIconLoader.loadUrl(binding.image, item.iconUrl)
            } else {
                // Only installed packages get a real icon; an installed but suspended game keeps
                // its icon and is turned gray.
                if (PackageUtils.isPackageInstalled(context, item.packageName)) {

                    AppIconLoader.loadAppIconSized(
                        this,
                        item.packageName,
                        0,
                        R.drawable.game_icon_placeholder_error,
                        R.drawable.game_icon_placeholder_fallback
                    )
                    setGrayscale(binding.image, item.isSuspended)
                } else {
                    // A game no longer installed shows a fixed deleted-game icon in place of its
                    // app icon.
                    setImageResource(R.drawable.deleted_game_icon)
                }
            }
        }

        with(binding.typeBadge) {
            // The badge is hidden explicitly in the else branch so a recycled view does not keep
            // the previous item's badge.
            if (item.isGalaxyStoreApp) {
                setImageResource(R.drawable.galaxyapps_download_bk)
                isVisible = true
            } else {
                isVisible = false
            }
        }

        binding.pin.isVisible = item.isPinned

        updateSelection(item)
    }

    private fun updateSelection(item: HomeMyGameInfo) {
        binding.libraryCheckBox.apply {
            // The checkbox shows only when the selection value is exactly true, so null hides it;
            // the checked state is set either way.
            isVisible = actions.selectionState.value == true
            isChecked = item.selected
        }
    }
}
