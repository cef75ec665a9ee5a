/*
 * Shows the intro overlay: a three-page pager with a row of dot tabs, dismissed by tapping the
 * background or the skip button, which pops this fragment off the back stack. The dot icons start
 * with the first page selected, and a tab listener swaps the icons as pages change. From onResume
 * until onStop it asks GotchaIntroHelper to dim the navigation bar. It reapplies the dim on
 * configuration changes and removes it when stopped.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.intro

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaMainActivity

class GotchaIntroFragment : Fragment() {

    /**
     * Guards skip so only the first tap pops the back stack; popBackStack runs later, so a second
     * tap before it runs would queue another pop that could remove a different entry.
     */
    private var isCanceling = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.gotcha_into_fragment_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.intro_background).apply {
            // Returning true consumes every touch event (down, move, up) so nothing beneath the
            // overlay receives it, and each one calls performClick and so skip; only the first of
            // those reaches popBackStack.
            setOnTouchListener { v, _ ->
                v.performClick()
                true
            }
            setOnClickListener {
                skip()
            }
        }

        view.findViewById<Button>(R.id.gotcha_intro_skip_button).apply {
            setOnClickListener {
                skip()
            }
            // The button keeps the layout's text unless the host is GotchaMainActivity.
            activity?.let {
                if (it is GotchaMainActivity) {
                    setText(R.string.gotcha_skip_intro)
                }
            }
        }

        view.findViewById<ViewPager>(R.id.gotcha_intro_pager).let { pager ->
            pager.adapter = GotchaIntroPagerAdapter(requireContext(), childFragmentManager)

            view.findViewById<TabLayout>(R.id.gotcha_intro_tabs).let { tabs ->
                tabs.setupWithViewPager(pager)

                // setupWithViewPager creates one tab per adapter page, and the pager opens on page
                // 0, so tab 0 gets the selected dot; the listener added below fires only on later
                // changes. A null adapter gives a count of 0 and skips the loop.
                with(pager.adapter) {
                    for (i in 0 until (this?.count ?: 0)) {
                        tabs.getTabAt(i)?.icon = if (i == 0) requireContext().getDrawable(R.drawable.gotcha_intro_dot_selected)
                                                 else requireContext().getDrawable(R.drawable.gotcha_intro_dot_default)
                    }
                }

                tabs.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.icon =
                                requireContext().getDrawable(R.drawable.gotcha_intro_dot_selected)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            tab?.icon =
                                requireContext().getDrawable(R.drawable.gotcha_intro_dot_default)
                        }

                        // The tab stays selected, so its icon is already the selected dot.
                        override fun onTabReselected(tab: TabLayout.Tab?) {
                            //nothing to do
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Dimming is only done while the intro is resumed, and onStop undoes it.
        activity?.let { GotchaIntroHelper.applyNavigationBarDim(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplied because the helper only tints in portrait, so rotating into portrait needs a
        // fresh tint.
        activity?.let { GotchaIntroHelper.applyNavigationBarDim(it) }
        super.onConfigurationChanged(newConfig)
    }

    override fun onStop() {
        super.onStop()
        // Restores the plain navigation bar colour once the intro is no longer visible.
        activity?.let { GotchaIntroHelper.removeNavigationBarDim(it) }
    }

    private fun skip() {
        if (!isCanceling) {
            parentFragmentManager.popBackStack()

            isCanceling = true
        }
    }

    companion object {
        /**
         * Back-stack name used by GotchaIntroHelper.startIntro when adding this fragment.
         */
        const val TAG = "GotchaIntroFragment"
    }
}
