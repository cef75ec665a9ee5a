/*
 * Turns HatcheryData into values for the hatchery UI: a progress type, a progress percent clamped
 * for display, a 0–1 ratio, remaining-time text, a description string resource and the egg's
 * Lottie image. Every method accepts null data and falls back to NO_EGGS, zero progress, empty
 * text, null or no action. The image step index string decides both the progress type and the
 * description.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.util.FormatUtil

object HatcheryDataHelper {

    /**
     * True for both EGG_HATCHING and NONE; only null data counts as having no eggs.
     */
    fun hasHatchingEggs(hatcheryData: HatcheryData?) = getHatchingProgressType(hatcheryData) !=
        HatchingProgressType.NO_EGGS

    fun getHatchingProgressType(hatcheryData: HatcheryData?): HatchingProgressType {
        return when {
            hatcheryData == null -> HatchingProgressType.NO_EGGS
            // Any step index other than "none", including "done", counts as hatching.
            hatcheryData.getImageStepIndex() != "none" -> HatchingProgressType.EGG_HATCHING
            else -> HatchingProgressType.NONE
        }
    }

    /**
     * Clamps the raw percentage for display. Values below 2 become 2, and null data also gives 2.
     * Values strictly between 93 and 100 become 93, while 100 or more passes through. For example,
     * 1.5 → 2, 97 → 93 and 100 → 100.
     */
    fun getHatchingProgressPercent(hatcheryData: HatcheryData?): Float {
        val hatchingProgressRatio = hatcheryData?.getProgressPercentage()?.toFloat() ?: 0f
        return when {
            hatchingProgressRatio < 2.0f -> 2.0f
            hatchingProgressRatio > 93.0f && hatchingProgressRatio < 100.0f -> 93.0f
            else -> hatchingProgressRatio
        }
    }

    fun getHatchingProgressRatioFloat(hatcheryData: HatcheryData?): Float {
        // Not clamped: 97 gives 0.97 and null data gives 0.
        return (hatcheryData?.getProgressPercentage()?.toFloat() ?: 0f) / 100f
    }

    private fun getEggImageResource(hatcheryData: HatcheryData?): Resource? {
        return hatcheryData?.getEggImageResource()
    }

    fun setEggImage(
        lottieAnimationView: LottieAnimationView,
        hatcheryData: HatcheryData?,
        onHatchingFinished: (() -> Unit)? = null
    ) {
        // With no resource nothing loads, and onHatchingFinished is not called even if hatching
        // succeeded.
        val resource = getEggImageResource(hatcheryData)
        resource?.let {
            val isHatchingFinished = hatcheryData?.isSuccess() ?: false
            // Passes true while hatching is unfinished and false once isSuccess is true.
            LottieAnimationViewUtil.loadImage(lottieAnimationView, it, isHatchingFinished.not())
            if (isHatchingFinished) {
                onHatchingFinished?.invoke()
            }
        }
    }

    fun getEggRemainTimeText(hatcheryData: HatcheryData?): String {
        if (hatcheryData == null) {
            return ""
        }
        return FormatUtil.getTimeText(hatcheryData.getRemainTime())
    }

    /**
     * Maps the step index to a description string resource; "none", unknown strings and null data
     * give null.
     */
    fun getHatchingDescription(hatcheryData: HatcheryData?): Int? {
        return when (hatcheryData?.getImageStepIndex()) {
            "0to10" -> R.string.creature_collection_hatching_description_step_1
            "10to35" -> R.string.creature_collection_hatching_description_step_2
            "35to70" -> R.string.creature_collection_hatching_description_step_3
            "70to99" -> R.string.creature_collection_hatching_description_step_4
            "done" -> R.string.creature_collection_hatching_description_done
            else -> null
        }
    }
}
