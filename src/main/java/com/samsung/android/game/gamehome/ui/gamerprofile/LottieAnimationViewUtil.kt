/*
 * Shows a gamification Resource in a LottieAnimationView. The Resource overload takes the URL and
 * type and passes them to the String overload, which either loads a Lottie animation or hands the
 * URL to ImageLoader.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.utility.image.ImageLoader

object LottieAnimationViewUtil {
    fun loadImage(view: LottieAnimationView, resource: Resource, needAnimation : Boolean = true) {
        loadImage(view, getImageUrl(resource), isLottieImageType(resource), needAnimation)
    }

    /**
     * needAnimation only matters on the Lottie path; a non-Lottie URL goes to ImageLoader and the
     * flag is ignored.
     */
    fun loadImage(view: LottieAnimationView, imageUrl: String, isLottieImageType: Boolean, needAnimation : Boolean = true) {
        if (isLottieImageType) {
            loadAndPlayLottieAnimation(view, imageUrl, needAnimation)
        } else {
            ImageLoader.loadImageFromUrl(view, imageUrl)
        }
    }

    private fun loadAndPlayLottieAnimation(
        animView: LottieAnimationView,
        imageUrl: String,
        needAnimation : Boolean
    ) {
        animView.setAnimationFromUrl(imageUrl)
        if (needAnimation) {
            animView.playAnimation()
        }
    }

    private fun isLottieImageType(resource: Resource): Boolean {
        // This is an exact, case-sensitive match, so a type such as "lottie_animated" is loaded as
        // a static image.
        return resource.type == "LOTTIE_ANIMATED"
    }

    private fun getImageUrl(resource: Resource): String = resource.url
}
