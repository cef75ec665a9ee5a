/*
 * When the animation ends, removes the set from host.animators first and only then runs the
 * optional end callback.
 */
package ui.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import kotlin.jvm.functions.Function0 as Supplier2

class AnimatorEndCallback(val host: AnimatorHost, val animatorSet: AnimatorSet, val onEnd: Supplier2<*>?): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        host.animators.remove(animatorSet)
        onEnd?.invoke()
    }
}
