package com.samsung.android.game.gamehome.app.profile

import app.analytics.events.GH8ProfileEvents
import android.content.Intent
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachLordeBexType
import app.flow.ProfileToEachLordeBexAction
import logging.Logger
import app.consent3.NavigationHelper

/**
 * User interaction actions for [GamerProfileFragment].
 */
class GamerProfileActions {
    /**
     * Set by the fragment. While it is null, every action returns without doing anything.
     */
    var fragment: GamerProfileFragment? = null

    fun openEditProfile() {
        val fragment = fragment ?: return
        val bigData = fragment.bigData
        bigData.newEventBuilder(GH8ProfileEvents.editProfileClicked).log()
        val intent = Intent(fragment.context, EditProfileActivity::class.java)
        // Launched through the fragment's launcher, so the edit result is delivered back to the
        // fragment.
        fragment.editProfileResult.launch(intent)
    }

    fun changePeriodType(periodType: PeriodType) {
        val fragment = fragment ?: return
        fragment.changePeriodType(periodType)
    }

    fun onEachLordeBexSelected(eachPlayLogType: EachLordeBexType) {
        val fragment = fragment ?: return

        when (eachPlayLogType) {
            EachLordeBexType.PLAYED_THE_MOST -> {
                fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.longestPlayedGameClicked)
            }

            EachLordeBexType.OPENED_MOST_OFTEN -> {
                fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.mostPlayedGameClicked)
            }

            else -> {
                // Any other type, including ones added later, is logged as the longest-session
                // event.
                fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.longestSessionGameClicked)
            }
        }

        // Navigation happens for every type, after its event is logged.
        NavigationHelper.navigate(fragment, ProfileToEachLordeBexAction(eachPlayLogType))
    }

    fun requestSignIn() {
        val fragment = this.fragment ?: return

        // A null context gives no intent, so nothing is launched.
        val intent = fragment.context?.let {
            if (!SamsungAccountUtil.isSamsungAccountRegistered(it)) {
                Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP").apply {
                    putExtra("client_id", "YOUR_CLIENT_ID")
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            } else {
                // Calling this while signed in only logs an error and launches nothing.
                Logger.error("Do not call this when signed in")
                null
            }
        }

        intent?.let {
            fragment.samsungAccountSignInResult.launch(it)
        }
    }
}
