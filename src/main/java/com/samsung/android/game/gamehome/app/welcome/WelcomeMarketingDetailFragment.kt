/*
 * Shows the marketing-consent detail text on a screen with a collapsing toolbar. onCreateView
 * inflates the layout, makes its toolbar the host activity's action bar with an up arrow, and
 * fills in the description. onOptionsItemSelected turns that up arrow into closing the activity,
 * and onViewCreated turns on predictive back.
 */
package com.samsung.android.game.gamehome.app.welcome

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.WelcomeTermsMarketingAgreeFragmentBinding
import app.ui2.FragmentUtils.finishActivityIfNeeded
import app.ui2.FragmentUtils.getFragmentColor
import app.popup.applyHorizontalMargin

class WelcomeMarketingDetailFragment : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: WelcomeTermsMarketingAgreeFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WelcomeTermsMarketingAgreeFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        (activity as? AppCompatActivity)?.apply {
            // The same title goes on both the toolbar and the collapsing app bar, so it reads the
            // same whether the bar is expanded or collapsed.
            val title = context?.getString(R.string.welcome_marketing_agree_text)
            binding.collapsingToolbar.title = title
            binding.collapsingAppBar.title = title

            // This action bar setup runs only when the host is an AppCompatActivity; any other
            // host gets the layout without a working up button.
            setSupportActionBar(binding.collapsingToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            binding.collapsingToolbar.navigationIcon?.setTint(
                getFragmentColor(
                    R.color.basic_token_sys_on_surface_container_highest
                )
            )

            // Without this, the up-arrow press never reaches onOptionsItemSelected.
            setHasOptionsMenu(true)
            // The screen starts with the app bar collapsed.
            binding.appBar.setExpanded(false)
        }

        binding.personalMarketingDetail.layout.visibility = View.VISIBLE
        context?.getString(R.string.welcome_marketing_agree_detail_description_1)?.let {
            // Any format placeholder in the string is filled with the platform line separator,
            // which puts a line break where the placeholder sits.
            binding.personalMarketingDetail.marketingDescriptionTop.text = it.format(
                System.getProperty("line.separator")
            )
        }

        applyHorizontalMargin(binding.marketingAgreeDetailContainer, true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreateView; every other item falls
        // through to the default handling.
        if (item.itemId == android.R.id.home) {
            finishActivityIfNeeded()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }
}
