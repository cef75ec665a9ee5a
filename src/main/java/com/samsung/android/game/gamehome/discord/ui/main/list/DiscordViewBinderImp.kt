/*
 * Binds the Discord main list: each DiscordListModel row is given a layout by its type code and
 * filled through DiscordBindHelper, then DiscordBindUtils sets its expansion, background and
 * divider. Channel and game rows name an arrow view that toggles expansion. When a row appears, an
 * analytics event chosen by its view type is logged. When a child row drawn as the bottom of a
 * group disappears while its parent is collapsed, the parent's background status is changed to
 * close the group and the parent's visible view is redrawn. One LaunchGameTask is made at
 * construction and shared by game and user rows.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list

import android.annotation.SuppressLint
import android.view.View

import androidx.annotation.LayoutRes

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData.DiscordMain
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.CategoryModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.ChannelModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_CATEGORY
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_CHANNEL
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_EMPTY
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_GAME
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_LOADING
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_SERVER
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_UNLINKED
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_USER
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DISCORD_LIST_MODEL_USER_NESTED
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.DiscordListModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.EmptyListModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.GameModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.GuildModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UnlinkedModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UserModel
import com.samsung.android.game.gamehome.discord.ui.main.list.entity.UserModelNested
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.GLog

import evvevex.lib.recyclerview.ExpandableItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.ViewHolder

/**
 * mainListener is passed only to unlinked rows, in bind.
 */
class DiscordViewBinderImp(
        val mainListener: IMainListener
) : ExpandableItemViewBinder<DiscordListModel>() {
    /**
     * Assigned once in init and reused for every game and user row this binder binds.
     */
    private val mLaunchGameTask: LaunchGameTask

    /**
     * Only channel and game rows name an arrow view as their toggle; every other type returns
     * View.NO_ID.
     */
    override fun getToggleTriggerViewResId(viewType: Int): Int {
        return when (viewType) {
            DISCORD_LIST_MODEL_CHANNEL -> {
                R.id.chanel_arrow
            }
            DISCORD_LIST_MODEL_GAME -> {
                R.id.game_arrow
            }
            else -> View.NO_ID
        }
    }

    /**
     * The view type is the model's own type code, so index plays no part and the same model always
     * gets the same layout.
     */
    override fun getViewType(data: DiscordListModel, index: Int): Int = data.type

    @LayoutRes
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            DISCORD_LIST_MODEL_CATEGORY -> R.layout.item_category
            DISCORD_LIST_MODEL_CHANNEL -> R.layout.item_chanel
            DISCORD_LIST_MODEL_EMPTY -> R.layout.item_empty_list
            DISCORD_LIST_MODEL_GAME -> R.layout.item_game
            DISCORD_LIST_MODEL_LOADING -> R.layout.item_loading_data
            DISCORD_LIST_MODEL_SERVER -> R.layout.item_server
            DISCORD_LIST_MODEL_USER -> R.layout.item_user
            DISCORD_LIST_MODEL_UNLINKED -> R.layout.item_unlink
            DISCORD_LIST_MODEL_USER_NESTED -> R.layout.item_chanel_user
            else -> throw IllegalStateException("type $viewType is not registered")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(viewHolder: ViewHolder, data: DiscordListModel) {
        // The base bind runs before the row-specific binding and the background updates below.
        super.bind(viewHolder, data)

        val type = data.type
        GLog.d("height : ${data.level}, data = $data, hasPayload = ${viewHolder.hasPayload()}")
        when (type) {
            // Each cast assumes the model's type getter matches its class; a model reporting
            // another class's code would throw ClassCastException.
            DISCORD_LIST_MODEL_CATEGORY -> DiscordBindHelper.bindCategory(viewHolder, data as CategoryModel)
            DISCORD_LIST_MODEL_CHANNEL -> DiscordBindHelper.bindChannel(viewHolder, data as ChannelModel)
            DISCORD_LIST_MODEL_EMPTY -> DiscordBindHelper.bindEmpty(viewHolder, data as EmptyListModel)
            DISCORD_LIST_MODEL_GAME -> DiscordBindHelper.bindGame(viewHolder, data as GameModel, mLaunchGameTask)
            // Loading rows skip the helper but still go through the expand, background and divider
            // updates below.
            DISCORD_LIST_MODEL_LOADING -> {
                // no more update
            }
            DISCORD_LIST_MODEL_SERVER -> DiscordBindHelper.bindServer(viewHolder, data as GuildModel)
            DISCORD_LIST_MODEL_USER -> DiscordBindHelper.bindUser(viewHolder, data as UserModel, mLaunchGameTask)
            DISCORD_LIST_MODEL_UNLINKED -> DiscordBindHelper.bindUnlink(viewHolder, data as UnlinkedModel, mainListener)
            DISCORD_LIST_MODEL_USER_NESTED -> DiscordBindHelper.bindUserNested(viewHolder, data as UserModelNested)
            else -> throw IllegalStateException("type $type is not registered for $data")
        }
        /**
         * [checkExpandLatestItem()] 의 호출 순서가 [updateBackground()] 보다 앞서야함.
         */
        DiscordBindUtils.checkExpandLatestItem(viewHolder, data)
        DiscordBindUtils.updateBackground(viewHolder.root, data)
        // Dividers are updated last, after the row's background has been set.
        DiscordBindUtils.updateDivider(viewHolder, data)
    }

    /**
     * 보여지는 view 가 어떤 type 이냐에 따라서, big data 로그를 쌓아야함.
     */
    override fun onViewAppeared(viewHolder: ViewHolder, data: DiscordListModel) {
        super.onViewAppeared(viewHolder, data)

        // The holder's viewType comes from getViewType, so it equals data.type for the row being
        // shown.
        val type = viewHolder.viewType
        when (type) {
            DISCORD_LIST_MODEL_CHANNEL -> {
                BigData.logEvent(DiscordMain.NowPlayingVoiceChatShown)
            }
            DISCORD_LIST_MODEL_GAME -> {
                val gameModel = (data as GameModel)
                // Installed state is logged as "Yes" or "No", and a null package name is logged as
                // a fixed placeholder, so every event carries all three fields.
                val isInstalled = if (gameModel.mIsInstalled) "Yes" else "No"
                val packageName = gameModel.mPackageName ?: "game.package.is.null"

                BigData.with(DiscordMain.RecentlyPlayedGameShown)
                    .put("PackageName", packageName)
                    .put("GameInstalled", isInstalled)
                    .put("Platform",gameModel.mActivity.platform)
                    .logEvent()
            }
            DISCORD_LIST_MODEL_USER -> {
                BigData.logEvent(DiscordMain.NowPlayingDmShown)
            }
            DISCORD_LIST_MODEL_USER_NESTED -> {
                val userNested = (data as UserModelNested)
                // A nested user row logs the same event as a top-level user row when now playing,
                // and the recently played event otherwise.
                if (userNested.isNowPlaying) {
                    BigData.logEvent(DiscordMain.NowPlayingDmShown)
                } else {
                    BigData.logEvent(DiscordMain.RecentlyPlayedDmShown)
                }
            }
            else -> {/* nothing to do */
            }
        }
    }

    override fun onViewDisappeared(viewHolder: ViewHolder, data: DiscordListModel) {
        super.onViewDisappeared(viewHolder, data)
        /**
         * Expand Root Case 에 대해 변경된 background status 의 상태에 따른 parent model data - [DiscordListModel] 객체에
         * background status 를 갱신 시키고, external 하게 updatebackground 해야함.
         */
        if (data.backgroundStatus == DiscordListModel.BACKGROUND_STATUS_BOTTOM) {
            val parentModel = data.parentModel
            if (parentModel != null) {
                // A collapsed parent must close the group itself: MID becomes BOTTOM and TOP
                // becomes TOP_BOTTOM; for example a TOP parent whose BOTTOM child scrolls out
                // after collapsing ends as TOP_BOTTOM.
                if (!parentModel.isExpanded) { // collapsed
                    if (parentModel.backgroundStatus == DiscordListModel.BACKGROUND_STATUS_MID) {
                        parentModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_BOTTOM
                    } else if (parentModel.backgroundStatus == DiscordListModel.BACKGROUND_STATUS_TOP) {
                        parentModel.backgroundStatus = DiscordListModel.BACKGROUND_STATUS_TOP_BOTTOM
                    } else {
                        // Any other parent status (UNKNOWN, BOTTOM or TOP_BOTTOM) is logged and
                        // the redraw is skipped.
                        GLog.ee("is missed?")
                        return
                    }
                    val adapter = viewHolder.getAdapter()
                    // The parent's index in the adapter's data is used as its layout position
                    // below.
                    val dataIndex = adapter.getDataIndex(parentModel)
                    when (adapter) {
                        is RecyclerViewAdapter -> {
                            val recyclerView = adapter.recyclerView
                            var parentView: View? = null
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager != null) {
                                // findViewByPosition gives null when the parent is not laid out,
                                // so parentView can be null here as well as when there is no
                                // layout manager.
                                parentView = layoutManager.findViewByPosition(dataIndex)
                            }
                            // The parent's view is redrawn directly, because its own bind is not
                            // re-run by this change.
                            DiscordBindUtils.updateBackground(parentView, parentModel)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    init {
        // Created once with a null argument and used by bindGame and bindUser.
        mLaunchGameTask = LaunchGameTask(null)
    }
}
