/*
 * Handles values from several flows through one FlowCollector, picking the handler from a kind
 * code fixed at construction. Kind 0 gets a Pair of Stella availability and login state, and
 * updates a MainContentsFragment. Kind 1 gets MainEvent values and turns them into navigation, ad
 * consent, dialogs, activities or snackbars on a MainFragment. Any other kind gets a Boolean and
 * uses the owner as a MainViewModel. The owner and the value are cast without checks, so a wrong
 * pairing throws ClassCastException inside emit.
 */
package com.samsung.android.game.gamehome.app.main

import ads.AdConsentListener
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.support.AbortingCollector
import app.support.BackKeyListener
import app.support.DialogClickListener
import app.support.SwitchRunnable
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.checkOwnership
import com.samsung.android.mas.ads.MobileAdService
import com.samsung.android.mas.ads.UserAge
import common.navigateSafely
import kotlinx.coroutines.flow.FlowCollector
import app.analytics.events.GH8MainEvents
import mainevent.MainEvent
import ui.action.Navigate
import mainevent.ShowAdConsent
import mainevent.ShowDialog
import mainevent.ShowSnackbar
import mainevent.StartActivity
import app.prirafen.SyncParam
import textutil.applyLinkText
import util.hasPackageFeature
import util.shouldSkipAdConsent

class MainEventCollector(
    private val owner: Any,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // first is Stella availability and second is login state.
                val main = value as Pair<Boolean, Boolean>
                val isStellaAvailable = main.first
                val isLoggedIn = main.second
                (owner as MainContentsFragment).run {
                    stellaMainLogDelegate.apply {
                        // Logging is allowed only when Stella is available and the user is logged
                        // in. For example, (true, false) turns it off.
                        isAllowed = isStellaAvailable && isLoggedIn
                        updateState()
                    }

                    contentsViewModel.run {
                        this.isStellaLoggedIn = isLoggedIn
                        // The play-on feature runs only when both flags are true and is stopped
                        // otherwise. The error type is cleared in both cases.
                        if(isStellaAvailable && isLoggedIn) {
                            this.stellaErrorType = null
                            this.stellaPlayOnFeatureDelegate.start(
                                viewModelScope,
                                SwitchRunnable(this, 0)
                            )
                        } else {
                            this.stellaErrorType = null
                            this.stellaPlayOnFeatureDelegate.stop()
                        }
                        // These refreshes run on every emission, whichever branch was taken.
                        loadStellaEntryBanner()
                        updateMain()
                    }
                }
            }

            1 -> {
                (owner as MainFragment).run {
                    when (val event = value as MainEvent) {
                        is Navigate -> {
                           navigateSafely(event.directions)
                        }
                        is ShowAdConsent -> {
                            activity?.let { activity ->
                                val age = event.birthDate
                                val onConsentResultCallback =
                                    startPopupManager::onAdConsentResult
                                // When consent is skipped, the popup manager is told straight away
                                // with (false, false) and the ad service is never asked.
                                if (shouldSkipAdConsent() || hasPackageFeature(activity)) {
                                    onConsentResultCallback(false, false)
                                } else {
                                    if (age == null) {
                                        // With no birth date, the age is set to Int.MAX_VALUE
                                        // instead of a real birthdate.
                                        UserAge.setUserAge(Int.MAX_VALUE)
                                    } else {
                                        UserAge.setUserBirthdate(
                                            age.year,
                                            age.month,
                                            age.day
                                        )
                                    }
                                    MobileAdService.requestConsentStatus(
                                        activity,
                                        AdConsentListener(activity, onConsentResultCallback)
                                    )
                                }
                            }
                        }
                        is ShowDialog -> {
                            activity?.let { activity ->
                                AlertDialog.Builder(activity).apply {
                                    // A close button is added only when the event asks for one.
                                    // The dialog cannot be cancelled, and back presses go to
                                    // BackKeyListener.
                                    if (event.showCloseButton) {
                                        setNegativeButton(
                                            R.string.button_close_apps,
                                            DialogClickListener(activity, 0)
                                        )
                                    }
                                }
                                    .setTitle(event.title)
                                    .setMessage(event.message)
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        event.positiveButtonText,
                                        DialogClickListener(this, 1)
                                    )
                                    .setOnKeyListener(
                                        BackKeyListener(activity, 0)
                                    )
                                    .create()
                                    .apply {
                                        // Dismissing the old dialog before replacing the reference
                                        // keeps at most one of these dialogs tracked and shown.
                                        dialog?.dismiss()
                                        dialog = this
                                        show()
                                        mainLogger.bigData.logEvent(
                                            GH8MainEvents.popupShown,
                                            "PN",
                                            false
                                        )
                                        // The message view is looked up on the shown dialog. If it
                                        // is missing, links and styling are skipped without error.
                                        findViewById<TextView>(android.R.id.message)?.let {
                                            activity.applyLinkText(it, event.message)
                                            it.setTextAppearance(R.style.Welcome_Tos_LinkText)
                                        }
                                    }
                            }
                        }
                        is StartActivity -> startActivity(event.intent)
                        is ShowSnackbar -> {
                            // The snackbar is anchored to the window's root view, so it does not
                            // depend on any particular fragment layout. It does nothing if there
                            // is no activity or window.
                            activity?.let { activity ->
                                activity.window?.decorView?.rootView?.let { view ->
                                    Snackbar.make(
                                        view,
                                        event.message,
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        this.view.findViewById<TextView>(R.id.snackbar_text).apply {
                                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                                            gravity = Gravity.CENTER
                                        }
                                        this.show()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> initGameItems(value as Boolean)
        }
    }

    /**
     * Does nothing when checkHomeDb is false. Otherwise it collects the init flow until the
     * AbortingCollector stops it, then writes false to the HOMEITEM_DB_INITIALIZED preference.
     */
    suspend fun initGameItems(checkHomeDb: Boolean) {
        val viewModel = owner as MainViewModel
        if (!checkHomeDb) {
            return
        }
        val initFlow = viewModel.getInitGameItemsUseCase(
            SyncParam(true, true, emptyList())
        )
        val collector = AbortingCollector(1)
        // The collector ends the collection early by throwing its own AbortFlowException.
        try {
            initFlow.collect(collector)
        } catch (e: AbortFlowException) {
            // Only an abort owned by this collector should end here. Any other exception from the
            // flow skips the preference write below.
            e.checkOwnership(collector)
        }
        // This write happens both when the flow finishes normally and when it is aborted.
        viewModel.settingRepository.preferenceSource.putBoolean(
            "PREF_KEY_HOMEITEM_DB_INITIALIZED",
            false
        )
    }
}
