/*
 * Reacts to two Stella card interactions on the main contents screen: adding a game and the result
 * of the play-on card. Both methods read shared screen state from the ContentsState passed to the
 * constructor. Adding a game logs the click, then runs StellaAddGameAction in a coroutine. A
 * play-on result checks the network first, then opens the Stella launcher or the profile viewer.
 */
package com.samsung.android.game.gamehome.app.main

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import game.card.StellaPlayOnCardItem as PlayOnCardItem
import app.support.ContentsState
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.ProfileViewerActivity
import com.samsung.android.game.gamehome.secret.api.StellaSdkHelper.PlayOnEntryPoint
import com.samsung.android.game.gamehome.secret.api.StellaServerLogger.Click
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import kotlinx.coroutines.launch
import logging.AppLog
import app.analytics.events.StellaMainEvents
import stella.client.StellaLauncher
import app.util8.Utils
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.ToastUtil

class MainContentsCardActions(
    val viewModels: ContentsState
) {
    /**
     * Both loggers record the click before any coroutine starts, so it is logged even if the add
     * screen never opens. requireContext throws if the fragment is detached.
     */
    fun onAddGameClicked() {
        val loggerHolder = viewModels.loggerHolder
        loggerHolder.bigData.logEventWithoutDetail(StellaMainEvents.addGameClicked)
        loggerHolder.serverLogger.logClick(Click.AddGame)
        viewModels.run {
            val context = fragment.requireContext()
            // The coroutine is tied to the fragment's view lifecycle, so it is cancelled when the
            // view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                StellaAddGameAction(context, viewModels).invoke()
            }
        }
    }

    /**
     * If the fragment has no context, the method quietly does nothing. A null item opens the
     * general Stella launcher with Utils' receivedLink. A non-null item opens
     * ProfileViewerActivity for that game, company and character. Both paths show a network error
     * toast instead when there is no network.
     */
    fun onStellaPlayOnResult(item: PlayOnCardItem?) {
        val navigator = viewModels.navigator
        val context = navigator.fragment.context ?: return
        if (item == null) {
            if(!NetworkUtil.isNetworkAvailable(context)) {
                AppLog.d("Stella onError, showErrorToast")
                ToastUtil.show(context, R.string.network_error)
            } else {
                StellaLauncher.launchStella(
                    context,
                    Utils.instance?.receivedLink,
                    PlayOnEntryPoint.GAMING_HOME_SLOT
                )
            }
        } else {
            val appId = item.gameId
            val companyId = item.companyId
            val charactorKey = item.characterKey
            if(!NetworkUtil.isNetworkAvailable(context)) {
                AppLog.d("Stella onError, showErrorToast")
                ToastUtil.show(context, R.string.network_error)
            } else {
                val intent = Intent(context, ProfileViewerActivity::class.java
                ).apply {
                    // NEW_TASK lets the activity start from a non-activity context. CLEAR_TOP
                    // reuses an existing profile viewer in the task rather than stacking another
                    // one.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The receiving activity reads its arguments from the single "navArgs" extra.
                    // The calling package is a fixed string, not read from the context.
                    putExtras(bundleOf("navArgs" to ProfileViewerNavArgs(
                        appId = appId,
                        companyId = companyId,
                        characterId = charactorKey,
                        callingPackage = "com.samsung.android.game.gamehome")
                    ))
                }
                context.startActivity(intent)
            }
        }
    }
}
