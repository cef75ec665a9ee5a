/*
 * Binds the Discord list's rows: it sets up dividers, dim overlays, a delayed pressed-state
 * ripple, the expand arrow and rounded row backgrounds, and it maps Discord status and platform to
 * resources. Most helpers take a ViewHolder or view plus its DiscordListModel, read flags on the
 * model and change the views to match. checkExpandLatestItem and updateBackground work together:
 * when the last child of an expanded group is bound, the parent row's corner style is changed and
 * its visible view is redrawn. The ripple helper stores its pending work in a view tag, so a later
 * bind without a ripple cancels it by clearing that tag.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.network.model.DiscordActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordStatus
import com.samsung.android.game.gamehome.discord.network.model.DiscordUserStatus
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_UNLINKED
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DiscordListModel
import com.samsung.android.game.gamehome.discord.ViewUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.HandlerUtil
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

object DiscordBindUtils {
    fun updateDivider(viewHolder: ViewHolder, data: DiscordListModel) {
        val divider = viewHolder.root.findViewById<View>(R.id.divider)
        // INVISIBLE rather than GONE keeps the divider's space, so row height stays the same
        // whether or not the divider shows.
        divider?.visibility = if (data.isNeedToShowDivider) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Adds or removes a 40% black overlay with id id_dim over the row. Adding is idempotent, and
     * only FrameLayout and ConstraintLayout receive the overlay. Any other ViewGroup is left
     * undimmed.
     */
    fun applyDim(view: View, add: Boolean) {
        if (view !is ViewGroup) return

        if (add) {
            // An existing overlay means the dim is already applied, so a second bind does not
            // stack another layer.
            if (view.findViewById<View?>(R.id.id_dim) != null) return
            val viewDim = View(view.context)
            viewDim.id = R.id.id_dim
            viewDim.setBackgroundColor(Color.argb(102, 0, 0, 0))
            if (view is FrameLayout) {
                // -1 is MATCH_PARENT in both directions, so the overlay covers the whole row.
                view.addView(viewDim, FrameLayout.LayoutParams(-1, -1))
            } else if (view is ConstraintLayout) {
                view.addView(viewDim, ConstraintLayout.LayoutParams(-1, -1))
            }
        } else {
            val v: View? = view.findViewById(R.id.id_dim)
            if (v != null) {
                view.removeView(v)
            }
        }
    }

    /**
     * Plays a one-off pressed flash on the row. On the next pre-draw it waits 500 ms and presses
     * the view, then releases it 500 ms later, about one second after binding in total. The
     * model's flag is cleared only at release, so a rebind during the first delay re-arms the
     * flash.
     */
    fun applyRippleIfNeed(v: View, group: DiscordListModel) {
        if (group.isNeedToPlayRipple) {
            v.setTag(R.id.id_show_ripple_effect, Runnable {
                // A rebind with isNeedToPlayRipple false clears this tag, so a stale Runnable that
                // is already posted does nothing.
                if (v.getTag(R.id.id_show_ripple_effect) == null) return@Runnable
                v.isPressed = true
                HandlerUtil.postDelayed({ 
                    group.isNeedToPlayRipple = false
                    v.isPressed = false
                    v.setTag(R.id.id_show_ripple_effect, null)
                }, 500)
            })

            v.getViewTreeObserver().addOnPreDrawListener( 
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself so it fires only once per bind, not on every
                        // frame.
                        v.getViewTreeObserver().removeOnPreDrawListener(this)
                        val r = v.getTag(R.id.id_show_ripple_effect)
                        if (r is Runnable) {
                            HandlerUtil.postDelayed(r, 500)
                        }
                        // Returning false cancels this one draw pass. The view draws again on the
                        // next frame.
                        return false
                    }
                }
            )
        } else {
            // Clearing the tag cancels any pending flash left by an earlier bind of this recycled
            // view.
            v.setTag(R.id.id_show_ripple_effect, null)
        }
    }

    /**
     * Starts DetailActivity in the app's own package by explicit component. The package name and
     * icon URL are passed as extras.
     */
    fun openDetailActivity(context: Context, packageName: String, imgUrl: String) {
        val intent = Intent("android.intent.action.MAIN")
        intent.putExtra("packageName", packageName)
        intent.putExtra("iconImageUrl", imgUrl)
        intent.setComponent(
            ComponentName(
                context.packageName,
                context.packageName + ".ui.detail.DetailActivity"
            )
        )
        context.startActivity(intent)
    }

    fun getStatusDrawableResource(userStatus: DiscordUserStatus): Int {
        return when (userStatus) {
            DiscordUserStatus.DND -> R.drawable.bg_status_dnd
            DiscordUserStatus.IDLE -> R.drawable.bg_status_idle
            DiscordUserStatus.ONLINE -> R.drawable.bg_status_online
            else -> R.drawable.bg_status_online
        }
    }

    /**
     * Returns the platform icon type and label string. It returns null when status is null or its
     * status is NONE. The activity's platform overrides the status: a null platform or "desktop"
     * always gives DESKTOP. For example, status MOBILE with platform "Xbox" gives XBOX, and status
     * MOBILE with platform "steam" stays MOBILE.
     */
    fun getClientType(
        status: DiscordStatus?,
        activity: DiscordActivity
    ): Pair<DiscordStatus.Status?, Int>? {
        var type: DiscordStatus.Status? = null
        // If status.status is null and the platform is not recognised, the result is (null, xbox
        // string).
        var res = R.string.discord_activity_platform_xbox
        if (status == null) return null
        if (status.status != null) {
            when (status.status) {
                DiscordStatus.Status.DESKTOP -> {
                    res = R.string.discord_activity_platform_desktop
                    type = DiscordStatus.Status.DESKTOP
                }
                DiscordStatus.Status.MOBILE -> {
                    res = R.string.discord_activity_platform_mobile
                    type = DiscordStatus.Status.MOBILE
                }
                DiscordStatus.Status.XBOX -> {
                    res = R.string.discord_activity_platform_xbox
                    type = DiscordStatus.Status.XBOX
                }
                DiscordStatus.Status.NONE -> return null
                else -> {}
            }
        }
        val platform = activity.platform
        if (platform == null || "desktop" == platform) {
            return Pair(
                DiscordStatus.Status.DESKTOP,
                R.string.discord_activity_platform_desktop
            )
        }
        // The comparison ignores case, so "Samsung" and "SAMSUNG" also map to mobile.
        if (platform.compareTo("samsung", true) == 0) {
            res = R.string.discord_activity_platform_mobile
            type = DiscordStatus.Status.MOBILE
        }
        if (platform.compareTo("xbox", true) == 0) {
            res = R.string.discord_activity_platform_xbox
            type = DiscordStatus.Status.XBOX
        }
        return Pair(type, res)
    }

    fun updateExpandArrow(arrow: CheckBox?, isExpanded: Boolean, isNowPlayingModel: Boolean) {
        if (arrow == null) return
        // The listener is detached first, so setting the bound state does not log an expand event
        // or change the description as if the user had tapped.
        arrow.setOnCheckedChangeListener(null)
        arrow.isChecked = isExpanded

        val context = arrow.context
        val dropdownTitle = context.getString(R.string.discord_content_description_dropdown_list) + ", "
        val open = context.getString(R.string.discord_content_description_open)
        val close = context.getString(R.string.discord_content_description_close)
        // Reads as, for example, "<dropdown list>, <close>" when expanded, which announces the
        // action a tap will perform.
        arrow.setContentDescription(dropdownTitle + if (isExpanded) close else open)

        // Logs Yes or No to the Now Playing or Recently Played event, then updates the spoken
        // action to match the new state.
        arrow.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            val value = if (isChecked) "Yes" else "No"
            if (isNowPlayingModel) {
                BigData.logEvent(LogData.DiscordMain.NowPlayingExpand, value)
            } else {
                BigData.logEvent(LogData.DiscordMain.RecentlyPlayedExpand, value)
            }
            buttonView.contentDescription = dropdownTitle + if (isChecked) close else open
        })

        ViewCompat.setAccessibilityDelegate(arrow, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info != null) {
                    // Removing checkable and the class name keeps accessibility services from
                    // announcing the arrow as a checkbox. The content description carries the
                    // open/close meaning instead.
                    info.isCheckable = false
                }
                if (info != null) {
                    info.className = ""
                }
            }
        })
    }

    /**
     * Runs when a group's last child row (BOTTOM) is bound. If its parent is expanded, the
     * parent's bottom corners are squared so that parent and children read as one card. TOP_BOTTOM
     * becomes TOP, BOTTOM becomes MID, and TOP is left unchanged.
     */
    fun checkExpandLatestItem(holder: ViewHolder, model: DiscordListModel) {
        if (model.backgroundStatus != DiscordListModel.BACKGROUND_STATUS_BOTTOM) return
        val parent: ViewAdapter = holder.adapter
        val parentModel: DiscordListModel? = model.parentModel

        if (parentModel != null && parentModel.isExpanded) {
            val index = parent.getDataIndex(parentModel)
            if (parentModel.backgroundStatus != DiscordListModel.BACKGROUND_STATUS_TOP) {
                if (parentModel.backgroundStatus == DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM) {
                    parentModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP
                } else {
                    parentModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_MID
                }
                if (parent is RecyclerViewAdapter) {
                    val recyclerView: RecyclerView = parent.getRecyclerView()
                    val manager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                    // findViewByPosition returns null for an off-screen parent. updateBackground
                    // then does nothing, and the parent's new status applies when it is next
                    // bound.
                    updateBackground(manager?.findViewByPosition(index), parentModel)
                }
            }
        } else {
            GLog.d(model.toString())
        }
    }

    /**
     * Sets the matching ripple foreground and rounded background drawables for the model's
     * position in its group: top, bottom, both (a lone row) or middle.
     */
    fun updateBackground(viewRoot: View?, model: DiscordListModel) {
        // Unlinked rows keep their own background. An unrecognised status leaves the current
        // drawables in place.
        if (viewRoot == null || model.type == DISCORD_LIST_MODEL_UNLINKED) return

        val backgroundStatus = model.backgroundStatus
        if (backgroundStatus == DiscordListModel.BACKGROUND_STATUS_TOP) {
            viewRoot.foreground = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_ripple_round_top
            )
            viewRoot.background = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_rounded_top
            )
        } else if (backgroundStatus == DiscordListModel.BACKGROUND_STATUS_BOTTOM) {
            viewRoot.foreground = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_ripple_round_bottom
            )
            viewRoot.background = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_rounded_bottom
            )
        } else if (backgroundStatus == DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM) {
            viewRoot.foreground = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_ripple_round
            )
            viewRoot.background = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_rounded
            )
        } else if (backgroundStatus == DiscordListModel.BACKGROUND_STATUS_MID) {
            viewRoot.foreground = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item_ripple
            )
            viewRoot.background = viewRoot.context.getDrawable(
                R.drawable.bg_discord_item
            )
        }

        // The drawable's own fill colour passes through ViewUtil.getBackgroundColor, and the
        // result replaces it. Only GradientDrawable backgrounds are recoloured.
        if (viewRoot.background != null && viewRoot.background is GradientDrawable) {

            val color = (viewRoot.background as GradientDrawable).getColor()
            color?.let {

                (viewRoot.background as GradientDrawable).setColor(
                    ViewUtil.getBackgroundColor(
                        viewRoot.context,
                        color.getDefaultColor()
                    )
                )
            }
        }
    }
}
