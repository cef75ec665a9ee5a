/*
 * Renders one intro page, choosing its title and animated drawable from the position stored in its
 * arguments: 0, 1 or 2. Any other value throws. The drawable starts in onResume, loops by
 * restarting itself through an end callback while the page is resumed, and stops in onStop. Its
 * reference is dropped in onDestroyView. Instances come from newInstance, which the pager adapter
 * calls per page.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.intro

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.samsung.android.game.gamehome.gamelab.R

class GotchaIntroItemFragment : Fragment() {

    /**
     * Stays null without arguments, which makes both position switches in onViewCreated throw.
     */
    private var position: Int? = null
    private var animation: Animatable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so a bundle without a position
            // shows page 0.
            position = it.getInt(ARG_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.gotcha_intro_item_fragment_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Valid positions are exactly 0 to 2, the NUM_GAMES pages the adapter creates.
        view.findViewById<TextView>(R.id.gotcha_intro_title).let { titleView ->
            when (position) {
                0 -> {
                    resources.getString(R.string.game_chooser)
                }
                1 -> {
                    resources.getString(R.string.game_group)
                }
                2 -> {
                    resources.getString(R.string.game_ladder)
                }
                else -> {
                    throw RuntimeException("Unexpected index for game intro title")
                }
            }.let {
                titleView.text = it
            }
        }

        when (position) {
            0 -> R.drawable.gotcha_intro_chooser
            1 -> R.drawable.gotcha_intro_group
            2 -> R.drawable.gotcha_intro_ladder
            else -> throw RuntimeException("Unexpected index for game intro animation")
        }.let { drawableId ->
            view.findViewById<ImageView>(R.id.gotcha_intro_animation).also { imageView ->
                AnimatedVectorDrawableCompat.create(requireContext(), drawableId)?.let { anim ->
                    imageView.setImageDrawable(anim)

                    val handler = Handler(Looper.getMainLooper())
                    // Restart the animation on the main thread when it ends while the page is
                    // resumed, so it loops; onResume starts it again after a pause or stop.
                    anim.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable) {
                            // Posting defers the restart until after the end callback has
                            // returned.
                            handler.post {
                                if (isResumed) anim.start()
                            }
                        }
                    })

                    // Kept so onResume and onStop can start and stop the same drawable the image
                    // shows.
                    animation = anim
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The adapter resumes only the current page, so only the visible page animates; swiping
        // back resumes and restarts it.
        animation?.start()
    }

    override fun onStop() {
        animation?.stop()
        // Stopped before super, while the fragment still counts as started.
        super.onStop()
    }

    override fun onDestroyView() {
        // The drawable belongs to the destroyed view; the next onViewCreated creates and stores a
        // new one.
        animation = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_POSITION = "position"

        /**
         * Keeping the position in arguments lets it survive the fragment being recreated from
         * saved state.
         */
        @JvmStatic
        fun newInstance(position: Int) =
            GotchaIntroItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
    }
}
