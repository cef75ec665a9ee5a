package com.samsung.android.game.gamehome.util

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Resource
import com.samsung.android.game.gamehome.utility.image.ImageLoader

/**
 * Helper utility for managing Lottie animations in resource views.
 *
 * This object provides utilities for:
 * - Creating Lottie animation failure handlers
 * - Loading animations from URLs
 * - Starting animation playback
 * - Falling back to plain image loading for non-Lottie resources
 *
 * Lottie is a vector graphics library that enables animations from After Effects.
 */
object LottieAnimationHelper {

    /**
     * Lazily created failure listener that logs animation loading errors.
     *
     * Exposed via [getFailureListener] to capture and log any exceptions
     * during animation loading.
     */
    private val failureListener: Lazy<LottieListener<Throwable>> = lazy {
        // Registering this listener replaces the view's own failure handling, so load errors are
        // only logged.
        LottieListener<Throwable> { exception ->
            AppLogger2.error("GL.LOTTIE ERROR $exception")
        }
    }

    /**
     * Get the failure listener for Lottie animations.
     *
     * Returns the listener that logs Lottie loading errors. This should be registered
     * with LottieAnimationView instances to capture animation loading failures.
     *
     * @return The LottieListener that logs Lottie errors
     */
    fun getFailureListener(): LottieListener<Throwable> {
        // Created on first use. The same instance is returned on every call.
        return failureListener.value
    }

    /** Returns the URL of the given resource. */
    fun getResourceUrl(resource: Resource): String {
        return resource.url
    }

    /** Whether the given resource is a Lottie animation. */
    fun isLottieResource(resource: Resource): Boolean {
        // Exact, case-sensitive match. Any other type is loaded as a static image.
        return resource.type == "LOTTIE_ANIMATED"
    }

    /**
     * Load a Lottie animation from a URL and optionally start it.
     *
     * @param animationView The LottieAnimationView to animate
     * @param url The URL of the Lottie animation
     * @param shouldLoop If true, the animation is started after it is set
     */
    fun playLottieFromUrl(animationView: LottieAnimationView, url: String?, shouldLoop: Boolean) {
        // The listener is set before the URL so that failures from this load reach it.
        animationView.setFailureListener(getFailureListener())
        animationView.setAnimationFromUrl(url)
        // The animation source is set either way. shouldLoop only controls the call below.
        if (shouldLoop) {
            animationView.playAnimation()
        }
    }

    /** Loads the given resource into this view, as an animation or as a plain image. */
    fun LottieAnimationView.loadResource(resource: Resource, autoPlay: Boolean = true) {
        loadImageUrl(getResourceUrl(resource), isLottieResource(resource), autoPlay)
    }

    /** Loads [imageUrl] as a Lottie animation when [isLottie] is set, otherwise as a plain image. */
    fun LottieAnimationView.loadImageUrl(imageUrl: String, isLottie: Boolean, autoPlay: Boolean = true) {
        // Returning here stops the plain image loader from also writing into this view.
        if (isLottie) {
            playLottieFromUrl(this, imageUrl, autoPlay)
            return
        }
        ImageLoader.loadImageFromUrl(this, imageUrl)
    }
}
