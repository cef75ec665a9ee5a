/*
 * Holds observable profile card state and derives display answers from it. Each getter reads the
 * current LiveData value, so it reflects whatever was last set and falls back to false or null
 * while data is missing. needToShowDotBadge combines mission, hatchery and accelerator data to
 * decide whether a badge is shown.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.HatcheryDataHelper
import com.samsung.android.game.gamehome.util.ProfileImageUtil

class ProfileCardItem {
    companion object {
        /**
         * A profile image index equal to -1 marks the default image.
         */
        const val DEFAULT_IMAGE_CASE = -1
    }

    val networkError = MutableLiveData<Boolean>()
    val samsungAccountSigned = MutableLiveData<Boolean>()
    val signedInProgress = MutableLiveData<Boolean>()
    val hatcheryData = MutableLiveData<HatcheryData>()
    val acceleratorData = MutableLiveData<AcceleratorData>()
    val userProfile = MutableLiveData<UserProfile>()
    val summaryData = MutableLiveData<GamificationSummary>()

    fun setHatcheryData(data: HatcheryData?) {
        hatcheryData.value = data
    }

    fun isTutorialFinished() = summaryData.value?.tutorialFinished ?: false

    /**
     * This is true while no summary exists, so eggs count as ready until a summary reports a count
     * of 0.
     */
    fun hasReadyEggsToHatch() = (summaryData.value == null ||
            summaryData.value?.eggReadyCount != 0)

    fun hasCompletedMission() = summaryData.value?.hasCompletedMission() ?: false
    fun isDefaultProfileImage() =
        userProfile.value?.profileImage == DEFAULT_IMAGE_CASE

    fun getUserNickName() = userProfile.value?.nickName
    /**
     * Looks up the image index in ProfileImageUtil's map. An index absent from the map gives null,
     * the same as a missing profile.
     */
    fun getUserProfileImageResource() = userProfile.value?.profileImage?.let { ProfileImageUtil.getImageResIdMap()[it]?.imageRes }
    fun getHatchingEggProgressPercent() = HatcheryDataHelper.getHatchingProgressRatioFloat(hatcheryData.value)

    fun needToShowDotBadge(): Boolean {
        val hasHatchingEggs = HatcheryDataHelper.hasHatchingEggs(hatcheryData.value)
        val hasCompletedMission = hasCompletedMission()
        val isAbleToHatchEgg = hatcheryData.value?.isSuccess() ?: false
        val isChargingCompleted = acceleratorData.value?.isFullyCharged() ?: false
        // A completed mission shows the badge first. Otherwise, hatching eggs together with a full
        // charge show it, and if neither holds, the hatchery success flag decides.
        return when {
            hasCompletedMission -> true
            hasHatchingEggs && isChargingCompleted -> true
            else -> isAbleToHatchEgg
        }
    }
}
