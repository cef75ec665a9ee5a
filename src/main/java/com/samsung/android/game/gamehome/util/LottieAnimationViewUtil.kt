/*
 * Binds a gamification Resource to a LottieAnimationView. Resources whose type is exactly
 * "LOTTIE_ANIMATED" load as animations from their URL, with one shared listener that logs
 * failures. Every other type loads as a plain image through ImageLoader.
 */
package com.samsung.android.game.gamehome.util

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.utility.image.ImageLoader

object LottieAnimationViewUtil {
    /**
     * Created once and shared by every view, so Lottie load failures are logged instead of
     * reaching Lottie's default failure handling.
     */
    val allCatchFailureListener: LottieListener<Throwable> by lazy {
        LottieListener { error ->
            AppLogger.error("GL.LOTTIE ERROR ${error}")
        }
    }

    fun getResourceUrl(resource: Resource) = resource.url

    /**
     * The comparison is exact and case-sensitive, so any other spelling falls through to the image
     * path.
     */
    fun isLottieResource(resource: Resource) = resource.type == "LOTTIE_ANIMATED"

    fun loadAnimationFromUrl(view: LottieAnimationView, url: String, play: Boolean) {
        // The listener is set before the load starts, so failures from this load reach it.
        view.setFailureListener(allCatchFailureListener)
        view.setAnimationFromUrl(url)
        if (play) view.playAnimation()
    }

    fun LottieAnimationView.bindResource(resource: Resource, play: Boolean = true) {
        bindResourceUrl(
            getResourceUrl(resource),
            isLottieResource(resource),
            play
        )
    }

    fun LottieAnimationView.bindResourceUrl(
        imageUrl: String,
        isLottie: Boolean,
        play: Boolean = true,
    ) {
        if (isLottie) {
            loadAnimationFromUrl(this, imageUrl, play)
        } else {
            ImageLoader.loadImageFromUrl(this, imageUrl)
        }
    }
}
