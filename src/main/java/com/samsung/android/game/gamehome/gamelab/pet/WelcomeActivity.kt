/*
 * Plays a Lottie welcome animation, lets the user skip it, replay it or start, and then opens
 * PetCabinetActivity. The animator listeners are added in onStart, and onStop cancels the
 * animation and removes all animator listeners. The current frame is tracked in isWelcomeProgress
 * and saved in the instance state, so a recreated activity resumes playback from that frame.
 * Leaving sends UpdatePetWelcomeEnabledTask with false, launches the cabinet with the "showInfo"
 * extra and finishes.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.domain.UpdatePetWelcomeEnabledTask
import com.samsung.android.game.gamehome.gamelab.pet.cabinet.PetCabinetActivity
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils
import com.samsung.android.game.gamehome.gamelab.utility.findView
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.extension.observeOnce

class WelcomeActivity : AppCompatActivity() {
    private val mAnimationView: LottieAnimationView by findView(R.id.welcome_animation)

    private val mSkip: View by findView(R.id.skip)

    private val mStart: View by findView(R.id.start)

    private val mRestart: View by findView(R.id.replay)
    /**
     * Last frame reported by the update listener, and the minimum frame used when playback
     * restarts after recreation.
     */
    private var isWelcomeProgress: Int = 0

    private val ID_WELCOME_ANIMATION_PROGRESS = "is_welcome_progress"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_welcome)

        mSkip.setOnClickListener { startPetActivity() }
        mStart.setOnClickListener { startPetActivity() }
        // Resets the minimum frame to 0 so a replay starts from the beginning rather than from a
        // restored frame.
        mRestart.setOnClickListener {
            mAnimationView.setMinFrame(0)
            mAnimationView.playAnimation()
        }
        ViewUtils.hideRoundedCorners(window)

        val petWelcomeLayout = findViewById<View>(R.id.pet_welcome_root_layout)
        updateStatusBarMargin(petWelcomeLayout)
        if (savedInstanceState != null) {
            isWelcomeProgress = savedInstanceState.getInt(ID_WELCOME_ANIMATION_PROGRESS, 0)
        }
        // With a saved progress of 120, the minimum frame becomes 120, so playback continues from
        // there; on a fresh start it stays 0.
        mAnimationView.playAnimation()
        mAnimationView.setMinFrame(isWelcomeProgress)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ID_WELCOME_ANIMATION_PROGRESS, isWelcomeProgress)
    }

    private fun updateStatusBarMargin(v: View) {
        var statusBarHeight: Int = ResourceUtil.getStatusBarHeight(v)
        (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = --statusBarHeight
    }

    /**
     * True while the animation plays shows only Skip; false after it ends shows Start and Replay
     * instead.
     */
    private fun showControls(showSkip: Boolean) {
        if (showSkip) {
            mSkip.visibility = View.VISIBLE
            mStart.visibility = View.GONE
            mRestart.visibility = View.GONE
        } else {
            mSkip.visibility = View.GONE
            mStart.visibility = View.VISIBLE
            mRestart.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every onStart; the start/end listener is removed again in onStop through
     * removeAllAnimatorListeners.
     */
    private fun setupAnimation() {
        mAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                showControls(true)
            }

            override fun onAnimationEnd(animator: Animator) {
                showControls(false)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        mAnimationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                // Stores the current frame so onSaveInstanceState can persist it.
                isWelcomeProgress = mAnimationView.frame
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Cancels the animation first, then removes the listeners.
        mAnimationView.cancelAnimation()
        mAnimationView.removeAllAnimatorListeners()
    }

    override fun onStart() {
        super.onStart()
        setupAnimation()
    }

    /**
     * Shared by the Skip and Start buttons.
     */
    private fun startPetActivity() {
        UpdatePetWelcomeEnabledTask(false)
            .apply {
                sendEvent(Unit)
                // Empty observer; the update's result is not used.
                this.asLiveData().observeOnce { }
            }
        val intent = Intent(this@WelcomeActivity, PetCabinetActivity::class.java)
        intent.putExtra("showInfo", true)
        startActivity(intent)
        // Finishing the activity means Back from the cabinet does not return to the welcome
        // screen.
        finish()
    }
}
