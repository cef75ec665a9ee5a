/*
 * Builds a detail screen about personalized ads. onCreateView inflates the binding, installs its
 * collapsing toolbar as the activity's action bar with an up arrow, and fills two text blocks. The
 * top block joins four string resources, with a tablet or phone variant for the second. The bottom
 * block holds a link whose click navigates to the terms screen with the ad privacy notice URL. The
 * up arrow reaches onOptionsItemSelected, and predictive back is enabled once the view exists.
 */
package com.samsung.android.game.gamehome.app.welcome

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.popup.applyHorizontalMargin
import com.samsung.android.game.gamehome.databinding.WelcomeTermsAdBinding
import androidx.appcompat.app.AppCompatActivity
import app.consent3.NavigationHelper
import app.ui2.FragmentUtils.finishActivityIfNeeded
import app.ui2.FragmentUtils.getFragmentColor
import com.samsung.android.game.gamehome.app.welcome.TermsLinkHelper.setClickableLinkText
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.app_domain.utility.AdManager
import com.samsung.android.game.gamehome.R

class WelcomeAdDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WelcomeTermsAdBinding

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the up arrow enabled in onCreateView is consumed here; every other item falls
        // through to the superclass.
        if (id == android.R.id.home) {
            finishActivityIfNeeded()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WelcomeTermsAdBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.let {
            val title = context?.getString(R.string.welcome_ad_terms_detail_title)
            binding.collapsingToolbar.title = title
            binding.collapsingAppBar.title = title
            it.setSupportActionBar(binding.collapsingToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The safe call skips tinting when the toolbar has no navigation icon.
            binding.collapsingToolbar.navigationIcon?.setTint(
                getFragmentColor(R.color.basic_token_sys_on_surface_container_highest)
            )
            setHasOptionsMenu(true)
            // Passing false makes the screen start with the app bar collapsed.
            binding.appBar.setExpanded(false)
        }

        binding.personalAdDetail.rootCopy.visibility = View.VISIBLE
        context?.let {
            val techDescription =
                if (it.packageManager?.hasSystemFeature("com.samsung.feature.device_category_tablet") == true) {
                    R.string.welcome_ad_terms_detail_description_2_tablet
                } else {
                    R.string.welcome_ad_terms_detail_description_2_phone
                }
            val description1 = it.getString(R.string.welcome_ad_terms_detail_description_1)
            val description2 = it.getString(techDescription)
            val description3 = it.getString(R.string.welcome_ad_terms_detail_description_3)
            val description4 = it.getString(R.string.welcome_ad_terms_detail_description_4)
            val lineSeparator = System.getProperty("line.separator")
            // With "\n" as separator this yields "d1 d2\n\nd3 d4\n": a blank line between the two
            // paragraphs and a trailing line break.
            val description =
                "$description1 $description2$lineSeparator$lineSeparator$description3 $description4$lineSeparator"
            binding.personalAdDetail.adDescriptionTop.text = description
        }
        context?.let {
            // The two format arguments wrap the linked phrase in bold anchor tags whose href is
            // the marker that setClickableLinkText reacts to.
            val description = it.getString(R.string.welcome_ad_terms_detail_description_5, "<b><a href='AD_PN_DETAILS'>", "</a></b>")
            // The marker opens the ad service's privacy notice on the terms page.
            binding.personalAdDetail.adDescriptionBottom.setClickableLinkText(description) {
                NavigationHelper.navigate(
                    this,
                    WelcomeAdDetailsDirections.actionWelcomeAdDetailsToTerms(
                        TermsType.PersonalizedAdPnDetails,
                        AdManager.getPrivacyNoticeUrl()
                    )
                )
            }
        }
        binding.adDetailContainer.applyHorizontalMargin(true)
        return binding.root
    }
}
