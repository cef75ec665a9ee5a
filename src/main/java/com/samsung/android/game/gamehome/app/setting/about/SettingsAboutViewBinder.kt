/*
 * Inflates one of two layouts for the About screen: a landscape one on wide screens or a portrait
 * one otherwise. Its views are then handed out through getters that pick the matching binding.
 * inflateBinding must run before any getter, since it sets isPortrait and initializes the binding
 * that the getters read, while the other binding stays uninitialized. The getters let the rest of
 * the screen work with either layout without knowing which one was chosen.
 */
package com.samsung.android.game.gamehome.app.setting.about

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.databinding.CommonProgressBarViewBinding
import com.samsung.android.game.gamehome.databinding.SettingsAboutFragmentBinding
import com.samsung.android.game.gamehome.databinding.SettingsAboutFragmentLandscapeBinding
import com.samsung.android.game.gamehome.utility.sesl.MarginHelper

class SettingsAboutViewBinder {

    private lateinit var binding: SettingsAboutFragmentBinding
    private lateinit var bindingLandscape: SettingsAboutFragmentLandscapeBinding
    /**
     * Decides which binding every getter reads. It must match the binding that inflateBinding last
     * set, or a getter touches an uninitialized lateinit and throws.
     */
    private var isPortrait: Boolean = true
    private val minWidthDp = 480

    private fun isWideScreen(fragment: SettingsAboutFragment): Boolean {
        val widthDp = fragment.resources.configuration.screenWidthDp
        val heightDp = fragment.resources.configuration.screenHeightDp
        // Both conditions must hold. 800 by 400 dp passes, 400 by 300 dp fails on the 480 minimum,
        // and 600 by 900 dp fails because the screen is taller than it is wide.
        return widthDp >= minWidthDp && widthDp > heightDp
    }

    fun inflateBinding(
        fragment: SettingsAboutFragment,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        if (isWideScreen(fragment)) {
            // With attachToParent false, the container only supplies layout parameters and the
            // inflated view is returned unattached.
            bindingLandscape = SettingsAboutFragmentLandscapeBinding.inflate(inflater, container, false)
            isPortrait = false
        } else {
            binding = SettingsAboutFragmentBinding.inflate(inflater, container, false)
            isPortrait = true
        }

        // Apply margins to the content layout
        MarginHelper.applyMargins(getContentLayout(), false)
    }

    fun getAppBarLayout(): AppBarLayout = if (isPortrait) binding.appBar else bindingLandscape.appBar
    fun getContentLayout(): ConstraintLayout = if (isPortrait) binding.settingsAboutContent else bindingLandscape.settingsAboutContentContainer
    fun getSpacerTop(): Space = if (isPortrait) binding.spaceTop else bindingLandscape.spaceTop
    fun getSpacerBottom(): Space = if (isPortrait) binding.spaceBottom else bindingLandscape.spaceBottom
    fun getTitleText(): TextView = if (isPortrait) binding.appTitle else bindingLandscape.tvAppTitle
    fun getVersionText(): TextView = if (isPortrait) binding.openSource else bindingLandscape.tvOpensource
    fun getLicenseText(): TextView = if (isPortrait) binding.termsText else bindingLandscape.tvTnc
    fun getLegalText(): TextView = if (isPortrait) binding.versionText else bindingLandscape.tvVersion
    fun getTermsText(): TextView = if (isPortrait) binding.versionInfo else bindingLandscape.tvVersionInfo2
    fun getRootView(): FrameLayout = if (isPortrait) binding.root else bindingLandscape.root
    fun getButtonsLayout(): LinearLayout = if (isPortrait) binding.buttons else bindingLandscape.buttons
    fun getUpdateButton(): Button = if (isPortrait) binding.updateButton else bindingLandscape.updateButton
    fun getProgressBinding(): CommonProgressBarViewBinding = if (isPortrait) binding.progressUpdate else bindingLandscape.progressUpdate
    fun getToolbar(): Toolbar = if (isPortrait) binding.toolbar else bindingLandscape.collapsingToolbar
    fun getCollapsingAppBar(): CollapsingToolbarLayout = if (isPortrait) binding.collapsingAppBar else bindingLandscape.collapsingAppBar
    /**
     * Only the landscape layout has these side containers, so in portrait these getters return
     * null and callers must handle that.
     */
    fun getRightLandscapeLayout(): ConstraintLayout? = if (isPortrait) null else bindingLandscape.rightContainer
    fun getLeftLandscapeLayout(): ConstraintLayout? = if (isPortrait) null else bindingLandscape.leftCenterLayout
}
