/*
 * Handles clicks for many screens through one View.OnClickListener that switches on `buttonFlag`.
 * Each branch casts `owner`, `holder` and `data` to its own types and calls into the matching
 * adapter, logger or view model. The branches cover several groups of work: dev-settings dialogs,
 * curation card taps forwarded for tracking, For You and My Games item clicks that navigate and
 * log, preference-center switches that edit consent JSON, and screenshot viewing. No state is kept
 * between clicks. A wrong combination of flag and objects ends in a ClassCastException at the
 * first cast.
 */
package com.samsung.android.mas.internal.ui

import actions.LaunchResultCallback
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import sg.AppUtils
import com.samsung.android.game.gamehome.databinding.SquareCurationCardBinding
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardLandscape3ItemViewBinding
import com.samsung.android.game.gamehome.databinding.PortraitCurationCardBinding
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardItemViewBinding
import com.samsung.android.game.gamehome.databinding.MyGamesCardPortraitItemViewBinding
import com.samsung.android.game.gamehome.databinding.MyGamesCardLandscapeItemBinding
import callbacks.DefaultLaunchCallback
import collectionutils.ListUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailScreenShotListActivity
import com.samsung.android.game.gamehome.app.main.MainContentsNavigator
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import com.samsung.android.mas.databinding.MockSettingsBinding
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot
import app.detail2.YouTubeViewHolder
import app.analytics.events.GH8MainEvents
import app.analytics.events.LibraryEvents
import foryou.Game as GameItem
import app.foryou.ForYouCardAdapter
import app.gamelist.GameDisplayItem
import app.main.gamelist.GameGroupAdapter
import app.main.gamelist.GameItemDelegate
import app.main.gamelist.GameListItemDelegate
import gametypes.CurationGameInfo
import gametypes.CurationInstantGameInfo
import gametypes.MyGameInfo
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import logutil.LogUtils
import ui.mygames.GameCompactItem
import ui.mygames.GameListItem
import app.mygames.MyGamesItemInfo
import app.util5.AppHelper
import org.json.JSONException
import org.json.JSONObject
import app.playlog.PlayLogBinder
import app.model.playlog.HomeMyGameInfo
import ui.preferencecenter.GroupItem
import preferencecenter.PcDetailsAdapter
import preferencecenter.PcPurposeAdapter
import preferencecenter.PurposeViewHolder
import purposes.PurposeItem
import textutil.StringExtensions

/**
 * The three untyped slots mean different things for each flag. Any flag outside 0..10 falls to the
 * GameCompactItem branch.
 */
class ClickHandler(val owner: Any?, val holder: Any?, val data: Any?, val buttonFlag: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (buttonFlag) {
            // Flags 0 and 1 hand the owning page, the binding or input field, the dialog and the
            // clicked view to DevSettingsPage helpers.
            0 -> {
                val self = owner as DevSettingsPage
                val adapter = holder as MockSettingsBinding
                val dialog = data as AlertDialog
                DevSettingsPage.saveMockSettings(self, adapter, dialog, view)
            }
            1 -> {
                val self = owner as DevSettingsPage
                val adapter = holder as EditText
                val dialog = data as AlertDialog
                DevSettingsPage.checkPassword(self, adapter, dialog, view)
            }
            // Flags 2 to 4 differ only in owner and binding types. Each forwards the item, the
            // owner's position and rcuId, and the thumbnail container to trackGameClick.
            2 -> {
                val self = owner as GameGroupAdapter
                val adapter = holder as GameDisplayItem
                val dialog = data as MainContentsCurationCardLandscape3ItemViewBinding
                val tracker = self.actions
                val position = self.position
                val deliveryType = self.rcuId
                val label = dialog.thumbnailContainer
                tracker.trackGameClick(adapter, position, deliveryType, label)
            }
            3 -> {
                val self = owner as GameItemDelegate
                val adapter = holder as GameDisplayItem
                val dialog = data as PortraitCurationCardBinding
                val tracker = self.actions
                val position = self.position
                val deliveryType = self.rcuId
                val label = dialog.thumbnailContainer
                tracker.trackGameClick(adapter, position, deliveryType, label)
            }
            4 -> {
                val self = owner as GameListItemDelegate
                val adapter = holder as GameDisplayItem
                val dialog = data as SquareCurationCardBinding
                val tracker = self.actions
                val position = self.position
                val deliveryType = self.rcuId
                val label = dialog.thumbnailContainer
                tracker.trackGameClick(adapter, position, deliveryType, label)
            }
            5 -> {
                val self = owner as ForYouCardAdapter
                val adapter = holder as GameItem
                val dialog = data as MainContentsForYouCardItemViewBinding
                val callback = self.actions
                val position = self.position
                val deliveryType = self.rcuId
                val view = dialog.gameContainer
                val target = callback.target
                val gameInfo = adapter.gameInfo
                (target.navigator as MainContentsNavigator).onGameClick(gameInfo, adapter.utmInfo, deliveryType, view)
                val mainLogger = target.mainLogger as MainLogger
                val packageName = MainLogger.getPackageName(gameInfo)
                // MyGameInfo is labelled "MyGame" and either curation type is labelled "Curation".
                // Any other type throws after navigation has already run, so that click is not
                // logged.
                val type = when (gameInfo) {
                    is MyGameInfo -> "MyGame"
                    is CurationGameInfo, is CurationInstantGameInfo -> "Curation"
                    else -> throw NoWhenBranchMatchedException()
                }
                val gameType = mainLogger.getGameType(gameInfo, packageName)
                val event = mainLogger.bigData.createEvent(GH8MainEvents.FOR_YOU_CARD_CLICK)
                event.put(type, "Type")
                event.put(gameType, "GameType")
                // The event gets the item's own position, while the card logger below gets the
                // owning card's position.
                event.put(adapter.position, "Position")
                event.put(packageName, "PackageName")
                event.send()
                (target.cardLogger as UrecaLogger2).logForYouCardClick(position, adapter)
            }
            6 -> {
                val self = owner as PlayLogBinder
                val adapter = holder as HomeMyGameInfo
                val dialog = data as Bindable
                val recorder = self.logger
                // data must also be a BindableViewHolder, not only a Bindable, or this cast throws.
                val position = (dialog as BindableViewHolder).dataPosition
                // The RUN_IN_LIBRARY event is sent before the launch check, so it is recorded even
                // when the launch is skipped.
                val event = recorder.bigData.createEvent(LibraryEvents.RUN_IN_LIBRARY)
                event.put(position, "Location")
                event.put(adapter.gameInfo.gameType, "GameType")
                event.send()
                val home = self.owner
                val recyclerView = home.d as RecyclerView
                // No launch is started while the list's layout is suppressed.
                if (!recyclerView.isLayoutSuppressed) {
                    (home.c as MyGamesViewModel).launchInstantGame(
                        AppHelper.findNavController(recyclerView),
                        AppUtils.toDisplayModel(adapter),
                        LaunchResultCallback(5, adapter, home),
                        DefaultLaunchCallback(6)
                    )
                }
            }
            7 -> {
                val self = owner as PcDetailsAdapter
                val adapter = holder as GroupItem
                val dialog = data as JSONObject
                try {
                    val switchButton = adapter.toggle
                    // Moves the switch drawables straight to their end state before the checked
                    // value is read and passed on.
                    switchButton.jumpDrawablesToCurrentState()
                    val name = dialog.getString("Parent")
                    val state = adapter.toggle.isChecked
                    self.updateParentStatus(name, state, true)
                } catch (e: Exception) {
                    // Any failure, including a missing "Parent" key, is logged and swallowed; the
                    // switch keeps its new visual state.
                    LogUtils.logFailure(e, StringBuilder("Error while updating parent status "), "OTPCDetailsAdapter")
                }
            }
            // Writes the switch state into the purpose's JSON entry, then restyles the switch.
            8 -> {
                val adapter = owner as PcPurposeAdapter
                val holder = holder as PurposeItem
                val dialog = data as PurposeViewHolder
                val logger = adapter.purposeData
                val purposeId = holder.id
                val view = dialog.consentSwitch
                val selected = view.isChecked
                try {
                    val has = (logger.f as JSONObject).has(purposeId)
                    val node = (logger.f as JSONObject).optJSONObject(purposeId)
                    // Only purposes already present in the JSON are updated. Checked writes
                    // "ACTIVE" and unchecked writes "OPT_OUT".
                    if (has) {
                        if (selected) {
                            node.put("userConsentStatus", "ACTIVE")
                        } else {
                            node.put("userConsentStatus", "OPT_OUT")
                        }
                    }
                    // Logs the entry whether or not it was changed.
                    OTLogger.e(
                        3,
                        "OTUCPurposesDataUtils",
                        "Updated purpose object : " + (logger.f as JSONObject).optJSONObject(purposeId)
                    )
                } catch (exception: JSONException) {
                    LogUtils.logJsonFailure(
                        exception,
                        StringBuilder("Error in updating consent for purposes :"),
                        "OTUCPurposesDataUtils"
                    )
                }
                // Unchecked switches go through disableSwitch. Checked ones get a light grey track
                // and a primary-colour thumb.
                if (!view.isChecked) {
                    adapter.disableSwitch(view)
                } else {
                    val state = view.trackDrawable
                    val ctx = adapter.context
                    state.setColorFilter(ctx.getColor(R.color.light_greyOT), PorterDuff.Mode.SRC_IN)
                    view.thumbDrawable.setColorFilter(ctx.getColor(R.color.colorPrimaryOT), PorterDuff.Mode.SRC_IN)
                }
            }
            9 -> {
                val self = owner as YouTubeViewHolder
                val adapter = holder as Ref.IntRef
                val index = data as VideoAndScreenShot
                val view = self.detailActions
                // The IntRef's value is logged as the clicked photo's index, together with the
                // detail args' id and title.
                val client = adapter.element
                val actions = view.fragment
                actions.detailLogger.logPhotoClick(client, actions.args.id, actions.args.title.toString())
                val dialog = index.imageUrl
                val tracker = index.imageUrlList
                val screenShot = view.fragment
                val intent = Intent(screenShot.context, DetailScreenShotListActivity::class.java)
                val list: ArrayList<String>?
                if (tracker != null) {
                    list = ArrayList()
                    ListUtils.copyInto(tracker, list)
                } else {
                    list = null
                }
                intent.putStringArrayListExtra("ImageUrlList", list)
                // The clicked URL travels separately so the screenshot activity receives both the
                // full list and the tapped image.
                intent.putExtra("ClickedImageUrl", dialog)
                screenShot.startActivity(intent)
            }
            // Flags 10 and the default branch mirror each other for the landscape and portrait
            // bindings.
            10 -> {
                val self = owner as GameListItem
                val adapter = holder as MyGamesCardLandscapeItemBinding
                val dialog = data as MyGamesItemInfo
                val callback = self.actions
                val view = adapter.container
                val item = self.section
                val tracker = self.position
                val deliveryType = self.rcuId
                val label = self.algoId
                val title = self.loopback
                val category = self.utmInfo
                val entry = dialog.itemId
                // The utmInfo string and the item's itemId go through replaceToken with the "%CID"
                // token before being passed on as the section argument.
                val section = StringExtensions.replaceToken(category, "%CID", entry)
                callback.onGameItemClicked(view, dialog, item, tracker, deliveryType, label, title, section, self.slotId, self.pcAlgoId)
            }
            else -> {
                val adapter = (owner as GameCompactItem)
                val holder = holder as MyGamesCardPortraitItemViewBinding
                val dialog = data as MyGamesItemInfo
                val callback = adapter.actions
                val view = holder.container
                val item = adapter.section
                val tracker = adapter.position
                val deliveryType = adapter.rcuId
                val label = adapter.algoId
                val title = adapter.loopback
                val category = adapter.utmInfo
                val entry = dialog.itemId
                val section = StringExtensions.replaceToken(category, "%CID", entry)
                callback.onGameItemClicked(view, dialog, item, tracker, deliveryType, label, title, section, adapter.slotId, adapter.pcAlgoId)
            }
        }
    }
}
