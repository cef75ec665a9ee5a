package com.samsung.android.game.gamehome.app.bravefen

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import bigdataevent.InstantPlaysEvents
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import app.detail.DetailActivityArgs
import app.bravefen.adapter.InstantGameInfo
import app.gametype.LaunchInstantGameModel
import logging.AppLogger
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil

/**
 * Handles taps on list items. It either launches the game or opens its store link or detail page,
 * then reports the tap to the big-data logger and, when enabled, to the Ureca logger.
 */
class BraveFenClickHandler(val fragment: BraveFenFragment) {
    fun handleItemClick(info: InstantGameInfo) {
        // A detached fragment returns before any launch or logging, so no click events are sent
        // for it.
        if (fragment.context == null) return
        val gameType = info.gameType
        if (gameType == GameType.STORE_GAME) {
            val rootLayout = fragment.binding.rootLayout ?: return
            val context = rootLayout.context ?: return

            if (AppInfoUtil.isPackageInstalled(context, info.packageName)) {
                val viewModel = fragment.viewModel
                viewModel.launchGame(info.packageName)
            } else {
                val f = fragment
                val link = info.link
                // A blank link only logs an error and skips the app-open log. The click events
                // further down are still sent.
                if (link.isBlank()) {
                    AppLogger.error("link is empty")
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    FragmentUtils.startActivitySafely(f, intent)
                    f.mainLogger.logAppOpen(info.packageName, f.navArgs.rcuId)
                }
            }
        } else {
            val viewModel = fragment.viewModel
            // Navigation goes through the parent fragment's controller, so this fragment must sit
            // inside a parent fragment; requireParentFragment throws otherwise.
            val navController = fragment.requireParentFragment().findNavController()
            val launchGameModel = LaunchInstantGameModel(
                pkgName = info.packageName,
                itemId = info.itemId,
                title = info.title,
                orientation = info.orientation,
                iconUrl = info.iconUrl,
                link = info.link,
                company = info.company,
                utmInfo = info.utmInfo,
                gameType = info.gameType,
                restrictedAge = info.restrictedAge,
                proxyHost = ""
            )
            val callback = BraveFenIp2Callback(info, fragment)
            // IP2 handling is handed to the callback. The trailing completion lambda is a no-op.
            viewModel.launchInstantGame(launchGameModel, navController, callback) {}
        }

        val eventLogger = fragment.instantPlaysLogger
        val rcuId = info.rcuId
        val platformName = gameType.value
        // Positions are reported one-based: adapter position 0 is logged as 1.
        val position = info.position + 1
        // IP2 items report their package name; every other type reports the item id in the same
        // field.
        val packageName = if (gameType == GameType.IP2) info.packageName else info.itemId
        val clickEvent = eventLogger.bigData.createEvent(InstantPlaysEvents.ITEM_CLICK)
        clickEvent.put(rcuId, "Rcu")
        clickEvent.put(platformName, "GameType")
        clickEvent.put(position, "Position")
        clickEvent.put(packageName, "PackageName")
        clickEvent.send()

        val urecaLogger = fragment.urecaLogger
        // Every "%CID" in the UTM string becomes the item id, e.g. "cid=%CID" with item id "42"
        // gives "cid=42".
        val updatedCid = info.utmInfo.replace("%CID", info.itemId)

        // Only store games add eventType. It re-checks installation through the logger's context
        // at send time, so it is not tied to the branch taken above.
        if (gameType == GameType.STORE_GAME) {
            if (urecaLogger.isEnabled) {
                val testInfo = urecaLogger.testSettings.testInfo
                urecaLogger.sender.sendEvent(
                    "timestamp" to urecaLogger.timestamp(),
                    "channel" to "launcher_instant_detail",
                    "ctrType" to "click",
                    "eventType" to if (AppInfoUtil.isPackageInstalled(urecaLogger.context, info.packageName)) "native_play" else "native_install",
                    "itemId" to info.itemId,
                    "itemType" to UrecaLogger2.getItemType(gameType),
                    "position" to "0",
                    "displayPosition" to "0",
                    "displayType" to info.displayType.typeString,
                    "displaySubPosition" to (info.position + 1).toString(),
                    "rcuId" to info.rcuId,
                    "algoId" to info.algoId,
                    "utmInfo" to updatedCid,
                    "loopBack" to info.loopBack,
                    "testId" to testInfo.testId,
                    "segmentId" to testInfo.segmentId,
                    "slotId" to info.slotId,
                    "pcAlgoId" to info.pcAlgoId
                )
            }
        } else {
            if (urecaLogger.isEnabled) {
                val testInfo = urecaLogger.testSettings.testInfo
                urecaLogger.sender.sendEvent(
                    "timestamp" to urecaLogger.timestamp(),
                    "channel" to "launcher_instant_detail",
                    "ctrType" to "click",
                    "itemId" to info.itemId,
                    "itemType" to UrecaLogger2.getItemType(gameType),
                    "position" to "0",
                    "displayPosition" to "0",
                    "displayType" to info.displayType.typeString,
                    "displaySubPosition" to (info.position + 1).toString(),
                    "rcuId" to info.rcuId,
                    "algoId" to info.algoId,
                    "utmInfo" to updatedCid,
                    "loopBack" to info.loopBack,
                    "testId" to testInfo.testId,
                    "segmentId" to testInfo.segmentId,
                    "slotId" to info.slotId,
                    "pcAlgoId" to info.pcAlgoId
                )
            }
        }
    }

    fun navigateToDetail(info: InstantGameInfo) {
        val id = info.itemId
        val link = info.link
        val utmInfo = info.utmInfo
        val gameType = info.gameType
        // Types other than IP2, STORE_GAME and INSTANT navigate nowhere, but the detail-click
        // event below is still sent.
        when (gameType) {
            GameType.IP2 -> {
                val navArgs = DetailActivityArgs(
                    gameType = com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType.IP2,
                    gamePkg = info.packageName,
                    id = info.itemId,
                    uri = "",
                    sapps_referrer = ""
                )
                fragment.findNavController().navigate(R.id.DetailActivity, navArgs.toBundle(), null)
            }
            GameType.STORE_GAME -> {
                // The referrer is built only when both parts are non-blank, e.g. "a?x=1" and
                // "utm=b" give "a?x=1&utm=b"; otherwise it is empty.
                val sApps = if (link.isBlank() || utmInfo.isBlank()) "" else "$link&$utmInfo"
                val navArgs = DetailActivityArgs(
                    gameType = com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType.NATIVE,
                    gamePkg = info.packageName,
                    id = info.itemId,
                    uri = "",
                    sapps_referrer = sApps
                )
                fragment.findNavController().navigate(R.id.DetailActivity, navArgs.toBundle(), null)
            }
            GameType.INSTANT -> {
                // The instant detail screen receives only the item id, under the key "id".
                val bundle = bundleOf("id" to id)
                fragment.findNavController().navigate(R.id.InstantDetailActivity, bundle, null)
            }
            else -> {}
        }

        val eventLogger = fragment.instantPlaysLogger
        val rcuId = info.rcuId
        val platformName = gameType.value
        val position = info.position + 1
        val packageName = if (gameType == GameType.IP2) info.packageName else id
        val detailEvent = eventLogger.bigData.createEvent(InstantPlaysEvents.DETAIL_CLICK)
        detailEvent.put(rcuId, "Rcu")
        detailEvent.put(platformName, "GameType")
        detailEvent.put(position, "Position")
        detailEvent.put(packageName, "PackageName")
        detailEvent.send()
    }
}
