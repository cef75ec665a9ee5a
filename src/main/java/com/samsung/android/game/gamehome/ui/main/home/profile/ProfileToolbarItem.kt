/*
 * Holds profile toolbar state as LiveData fields that callers fill, and derives display decisions
 * from their current values. The kind of profile error comes from the exception type stored in
 * userProfileError. The dot badge and the egg help popup come from combining summaryData,
 * hatcheryData and acceleratorData. Every query reads each field's value at call time, and most
 * treat missing data as false.
 */
package com.samsung.android.game.gamehome.ui.main.home.profile

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.util.ProfileImageUtil
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.HatcheryDataHelper
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException

class ProfileToolbarItem {
    val userProfileError = MutableLiveData<Exception>()
    val signedInProgress = MutableLiveData<Boolean>()
    val hatcheryData = MutableLiveData<HatcheryData>()
    val acceleratorData = MutableLiveData<AcceleratorData>()
    val userProfile = MutableLiveData<UserProfile>()
    val summaryData = MutableLiveData<GamificationSummary>()

    fun isChildrenAccount(): Boolean {
        return userProfileError.value is AccountInvalidUserAgeException
    }

    fun isSignOut(): Boolean {
        return userProfileError.value is AccountSignOutStatusException
    }

    /**
     * Any stored error that is neither sign-out nor invalid age counts here, including
     * NetworkNoConnectivityException.
     */
    fun isNoGuidCase(): Boolean {
        return isProfileError() && !isSignOut() && !isChildrenAccount()
    }

    fun isNoNetworkError(): Boolean {
        return userProfileError.value is NetworkNoConnectivityException
    }

    private fun isProfileError(): Boolean {
        return userProfileError.value != null
    }

    fun setHatcheryData(data: HatcheryData?) {
        hatcheryData.value = data
    }

    /**
     * A profile image index of -1 marks the default image. A missing profile or image gives
     * false.
     */
    fun isDefaultProfileImage(): Boolean {
        return userProfile.value?.profileImage == DEFAULT_IMAGE_CASE
    }

    fun getUserNickName(): String? {
        return userProfile.value?.nickName
    }

    fun getUserProfileImageResource(): Int? {
        // Null when there is no profile, no image index, or no map entry for that index.
        return userProfile.value?.profileImage?.let { ProfileImageUtil.getImageResIdMap()[it]?.imageRes }
    }

    /**
     * The badge shows while the tutorial is unfinished, when a mission is completed, when an egg
     * is hatching and the accelerator is fully charged, or when hatching has succeeded.
     */
    fun needToShowDotBadge(): Boolean {
        val hasEggs = HatcheryDataHelper.hasHatchingEggs(hatcheryData.value)
        val hasCompletedMission = hasCompletedMission()

        val isFinished = hatcheryData.value?.isSuccess() ?: false
        val supplyFinish = acceleratorData.value?.isFullyCharged() ?: false
        // A null summary makes isTutorialFinished false, so the badge shows before any summary
        // arrives.
        return !isTutorialFinished() || hasCompletedMission || (hasEggs && supplyFinish) || isFinished
    }

    /**
     * Branch order matters: the tutorial check comes first, so a missing summary always gives
     * SIGN_IN_NEED_TUTORIAL before the egg checks run.
     */
    fun getEggHelpPopupType(): ProfileHelpPopupType? {
        return when {
            !isTutorialFinished() -> ProfileHelpPopupType.SIGN_IN_NEED_TUTORIAL
            // The mission prompt needs no egg hatching and none ready. With an egg ready, the next
            // branch asks to hatch it instead.
            !HatcheryDataHelper.hasHatchingEggs(hatcheryData.value) && !hasReadyEggsToHatch() && hasReadyMission() -> {
                ProfileHelpPopupType.SIGN_IN_NEED_TO_COMPLETE_MISSION
            }
            !HatcheryDataHelper.hasHatchingEggs(hatcheryData.value) && hasReadyEggsToHatch() -> {
                ProfileHelpPopupType.SIGN_IN_NEED_TO_HATCH_AN_EGG
            }
            else -> null
        }
    }

    fun isHatchingFinished(): Boolean {
        return hatcheryData.value?.isSuccess() ?: false
    }

    private fun isTutorialFinished(): Boolean {
        return summaryData.value?.tutorialFinished ?: false
    }

    private fun hasReadyEggsToHatch(): Boolean {
        return summaryData.value?.eggReadyCount != 0
    }

    private fun hasCompletedMission(): Boolean {
        return summaryData.value?.hasCompletedMission() ?: false
    }

    private fun hasReadyMission(): Boolean {
        return summaryData.value?.hasReadyMission() ?: false
    }

    companion object {
        const val DEFAULT_IMAGE_CASE = -1
    }
}
