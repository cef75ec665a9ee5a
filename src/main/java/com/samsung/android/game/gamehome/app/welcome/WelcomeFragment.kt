/*
 * Builds the welcome consent screen: agreement rows, each a container plus a checkbox, an "agree
 * to all" master checkbox, detail links and a continue button. All view wiring runs in a coroutine
 * started from onCreateView, which takes the initial states, the country code and stepIndex from
 * WelcomeViewModel. Row visibility, set by the country check and by stepIndex, decides which
 * checkboxes updateMasterCheckbox combines and which ones setAllAgreements writes. Detail links go
 * through showTermsDetail to navigation destinations. When the view model's consent result comes
 * back true, the screen moves on to the permission deep link.
 */
package com.samsung.android.game.gamehome.app.welcome

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import com.samsung.android.mas.ads.MobileAdService
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.WelcomeFragmentBinding
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections
import app.consent3.NavigationHelper
import app.welcome.ActionWelcomeToTerms
import com.samsung.android.game.gamehome.app.welcome.TermsLinkHelper.setClickableLinkText
import com.samsung.android.game.gamehome.app.welcome.WelcomeTextFormatter.buildDetailLink
import com.samsung.android.game.gamehome.app.welcome.WelcomeUtil.setContentDescriptionWithDetail

@AndroidEntryPoint
class WelcomeFragment : WelcomeFragmentBase() {
    /**
     * Assigned first in onCreateView. The four fields below are assigned only inside the coroutine
     * launched there, so reading them before it reaches those lines throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WelcomeFragmentBinding
    lateinit var marketingAgreeContainer: ConstraintLayout
    lateinit var marketingAgreeCheckbox: CheckBox
    lateinit var apphiddenContainer: ConstraintLayout
    lateinit var apphiddenCheckbox: CheckBox
    internal val viewModel: WelcomeViewModel by viewModels()

    /**
     * Shows and initializes the Korean marketing privacy-policy agreement option
     * when the country code resolves to Korea.
     */
    private suspend fun initMarketingPpKrContainer() {
        val countryCode = viewModel.getCountryCode()
        // An unmapped or unknown code falls back to USA, so the Korean marketing row stays hidden
        // unless the code maps exactly to Korea.
        val country = CountryCodeUtil.Country.map[countryCode] ?: CountryCodeUtil.Country.USA
        if (country == CountryCodeUtil.Country.Korea) {
            binding.optionMarketingPpAgreeContainerKr.apply {
                visibility = View.VISIBLE
                // A row tap flips the checkbox programmatically, then mirrors the new value onto
                // the row's selected flag.
                setOnClickListener {
                    binding.marketingPpAgreeCheckboxKr.isChecked = binding.marketingPpAgreeCheckboxKr.isChecked.not()
                    postChecked(this, binding.marketingPpAgreeCheckboxKr.isChecked)
                }
                postChecked(this, viewModel.marketingAgreed)
            }
            binding.marketingPpAgreeCheckboxKr.apply {
                // The checkbox itself takes no focus; toggling is left to the row's click
                // listener.
                isFocusable = false
                isChecked = viewModel.marketingAgreed
                setOnCheckedChangeListener { view, _ ->
                    if (view.isPressed) {
                        updateMasterCheckbox()
                    }
                }
            }
        }
    }

    internal fun isPersonalAdVisible(): Boolean {
        // INVISIBLE still counts as visible; only GONE takes the row out of the all-agree logic.
        return binding.optionPersonalAdContainer.visibility != View.GONE
    }

    internal fun isPersonalAdKrVisible(): Boolean {
        return binding.optionPersonalAdContainerKr.visibility != View.GONE
    }

    private fun showTermsDetail(type: TermsType) {
        // Any exception thrown while navigating is caught and dropped, which leaves the user on
        // this screen.
        runCatching {
            // runCatching is inline, so this return leaves showTermsDetail entirely; a fragment
            // with no context does nothing.
            val context = context ?: return
            if (type == TermsType.PersonalizedAd) {
                NavigationHelper.navigate(
                    this,
                    ActionOnlyNavDirections(R.id.action_welcome_to_ad_details)
                )
                return
            } else if (type == TermsType.MarketingAgreeDetail) {
                NavigationHelper.navigate(
                    this,
                    ActionOnlyNavDirections(R.id.action_welcome_to_marketing_agree_details)
                )
                return
            }
            // Korean PA / TP terms open their MAS detail links
            val link = when (type.ordinal) {
                4 -> MobileAdService.getKrPaDetailsLink(context)
                5 -> MobileAdService.getKrTpDetailsLink(context)
                else -> null
            }

            val termsInfoJson = ActionWelcomeToTerms(type, link)
            NavigationHelper.navigate(this, termsInfoJson)
        }
    }

    // 전체 체크박스 상태 표시: 보이는 모든 동의 항목이 체크된 경우에만 체크
    private fun updateMasterCheckbox() {
        // Each later visible row can only keep true or turn it false. Example: marketing and
        // apphidden are checked, the Korean marketing row is visible but unchecked, and both ad
        // rows are GONE; the value goes true, true, false, so the master box is cleared.
        var isChecked = binding.marketingAgreeCheckbox.isChecked
        if (isChecked) {
            isChecked = binding.apphiddenCheckbox.isChecked
        }

        if (binding.optionMarketingPpAgreeContainerKr.visibility == View.VISIBLE) {
            isChecked = if (isChecked) binding.marketingPpAgreeCheckboxKr.isChecked else false
        }
        if (isPersonalAdVisible()) {
            isChecked = if (isChecked) {
                binding.personalAdCheckbox.isChecked
            } else {
                false
            }
        }
        if (isPersonalAdKrVisible()) {
            isChecked = if (isChecked) {
                binding.personalAdCheckboxKr.isChecked
            } else {
                false
            }
        }
        binding.allAgreeCheckbox.isChecked = isChecked
    }

    private fun setAllAgreements(checked: Boolean) {
        // Only visible optional rows are written; hidden ones keep their earlier state, the same
        // rows that updateMasterCheckbox skips.
        binding.marketingAgreeCheckbox.isChecked = checked
        binding.apphiddenCheckbox.isChecked = checked

        if (binding.optionMarketingPpAgreeContainerKr.visibility == View.VISIBLE) {
            binding.marketingPpAgreeCheckboxKr.isChecked = checked
        }
        if (isPersonalAdVisible()) {
            binding.personalAdCheckbox.isChecked = checked
        }
        if (isPersonalAdKrVisible()) {
            binding.personalAdCheckboxKr.isChecked = checked
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is returned right away. Listeners and initial states are applied later in the
        // coroutine, which may suspend in initMarketingPpKrContainer before any of them is set.
        binding = WelcomeFragmentBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            initMarketingPpKrContainer()

            // The listener reads marketingAgreeCheckbox only when tapped, which is after the field
            // is assigned just below.
            marketingAgreeContainer = binding.optionMarketingAgreeContainer.also {
                postChecked(it, viewModel.ppAgreed)
                it.setOnClickListener {
                    marketingAgreeCheckbox.isChecked = marketingAgreeCheckbox.isChecked.not()
                }
            }
            marketingAgreeCheckbox = binding.marketingAgreeCheckbox.apply {
                isFocusable = false
                isChecked = viewModel.ppAgreed
                setOnCheckedChangeListener { view, _ ->
                    if (view.isPressed) {
                        updateMasterCheckbox()
                    }
                }
            }
            apphiddenContainer = binding.optionApphiddenContainer.also {
                // The app-hidden option starts checked on first launch.
                postChecked(it, viewModel.isFirstLaunch)
                it.setOnClickListener {
                    apphiddenCheckbox.isChecked = apphiddenCheckbox.isChecked.not()
                }
            }
            apphiddenCheckbox = binding.apphiddenCheckbox.apply {
                isFocusable = false
                isChecked = viewModel.isFirstLaunch
                setOnCheckedChangeListener { view, _ ->
                    if (view.isPressed) {
                        updateMasterCheckbox()
                    }
                }
            }

            binding.optionPersonalAdContainer.let {
                postChecked(it, viewModel.personalAdAgreed)
                it.setOnClickListener {
                    binding.personalAdCheckbox.isChecked = binding.personalAdCheckbox.isChecked.not()
                }
            }
            binding.personalAdCheckbox.apply {
                isChecked = viewModel.personalAdAgreed
                setOnCheckedChangeListener { _, _ ->
                    if (isPressed) {
                        updateMasterCheckbox()
                    }
                }
            }

            val allContainer = binding.optionAllContainer
            val allCheckBox = binding.allAgreeCheckbox
            allContainer.setOnClickListener {
                allCheckBox.isChecked = allCheckBox.isChecked.not()
            }
            allCheckBox.isChecked = viewModel.loggingSent
            // This click listener only syncs the row's selected flag; spreading the value to the
            // other boxes happens in the checked-change listener, and only for direct presses.
            allCheckBox.setOnClickListener {
                postChecked(allContainer, allCheckBox.isChecked)
            }
            allCheckBox.setOnCheckedChangeListener { view, isChecked ->
                if (view.isPressed) {
                    setAllAgreements(isChecked)
                }
            }
            // Syncs the row's selected flag with the initial master value taken from loggingSent.
            postChecked(allContainer, allCheckBox.isChecked)

            binding.continueButton.apply {
                setOnClickListener {
                    // Disabled before handing off, so repeated taps cannot start a second
                    // submission; nothing here enables it again.
                    isEnabled = false
                    AgreeButtonClickListener(this@WelcomeFragment, this).onClick(it)
                }

                contentDescription =
                    "${context.getString(R.string.button_continue)}, ${context.getString(R.string.button_text)}"
            }
            context?.let {
                // The href token goes to setClickableLinkText, whose callback passes a TermsType
                // to showTermsDetail.
                val text = "<b><a href='MAR_AGR_DETAILS'>${it.getString(R.string.welcome_detail)}</a></b>"
                binding.marketingAgreeDetails.setClickableLinkText(text) { type ->
                    showTermsDetail(type)
                }
                binding.marketingAgreeDetails.setContentDescriptionWithDetail(R.string.welcome_marketing_agree_text)
            }

            // stepIndex: 1 = global ad consent, 2 = Korean ad consent
            val stepIndex = viewModel.stepIndex
            // Only step 2 wires the Korean ad row. For other steps that row is hidden below and
            // its checkbox keeps whatever state it had.
            if (stepIndex == 2) {
                binding.optionPersonalAdContainerKr.let {
                    postChecked(it, viewModel.gcfConsentAgreed)
                    it.setOnClickListener {
                        binding.personalAdCheckboxKr.isChecked =
                            binding.personalAdCheckboxKr.isChecked.not()
                    }
                }

                binding.personalAdCheckboxKr.apply {
                    isChecked = viewModel.gcfConsentAgreed
                    setOnCheckedChangeListener { _, _ ->
                        if (isPressed) {
                            updateMasterCheckbox()
                        }
                    }
                }
            }
            // Any other step value leaves personalAdText with its layout text.
            when (stepIndex) {
                2 -> R.string.welcome_ad_kor_description
                1 -> R.string.welcome_ad_description
                else -> null
            }?.let {
                binding.personalAdText.setText(it)
            }

            // Step 1 shows only the general ad row, step 2 shows both, and any other value hides
            // both, which also removes them from the master-checkbox logic.
            val optionPersonalAdContainerVisibility = when (stepIndex) {
                1 -> View.VISIBLE
                2 -> View.VISIBLE
                else -> View.GONE
            }
            val optionPersonalAdContainerKrVisibility = when (stepIndex) {
                2 -> View.VISIBLE
                else -> View.GONE
            }
            binding.optionPersonalAdContainer.visibility = optionPersonalAdContainerVisibility
            binding.optionPersonalAdContainerKr.visibility = optionPersonalAdContainerKrVisibility

            context?.let { context ->
                val region = if (stepIndex == 2) "AD_KOR_PA" else "AD"
                binding.adDetails.setClickableLinkText(
                    buildDetailLink(
                        context,
                        region
                    )
                ) { type -> showTermsDetail(type) }
                binding.adDetails.setContentDescriptionWithDetail(R.string.welcome_ad_description)
                // The Korean TA link is built for every step, but it can only be seen when the
                // Korean ad row is visible.
                buildDetailLink(
                    context,
                    "AD_KOR_TA"
                ).let {
                    binding.adDetailsKr.setClickableLinkText(it) { type -> showTermsDetail(type) }
                    binding.adDetailsKr.setContentDescriptionWithDetail(R.string.welcome_ad_kor_description_pp)
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        with(viewModel) {
            // re-applies the current value through the property setter
            countryCode = countryCode
            // A missing argument becomes an empty string, so any value other than exactly HUN sets
            // Icon.
            val launchFrom = arguments?.getString("launch_from") ?: ""
            countryCode = if (launchFrom == "HUN") {
                "HUN"
            } else {
                "Icon"
            }

            consentResult.observe(viewLifecycleOwner) {
                // Only a true result moves on to the permission screen. False keeps the user here.
                // The result is one-shot: a value already taken (after a view re-creation) is ignored.
                if (it.take() == true) {
                    // Navigates by a deep-link URI taken from a string resource, not by a
                    // destination id.
                    findNavController().navigate(
                        resources.getString(R.string.deeplink_legacy_permission_screen)
                            .toUri()
                    )
                }
            }
        }
    }

    companion object {
        fun postChecked(view: View, checked: Boolean) {
            // View.post runs the update later on the UI thread and holds it until the view is
            // attached. isSelected therefore changes after isChecked, and the call is safe while
            // views are still being wired.
            view.post {
                view.isSelected = checked
            }
        }
    }
}
