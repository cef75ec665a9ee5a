/*
 * Builds the legal welcome page and decides where the user goes after it. onCreateView hooks back
 * to finish the activity and wires the app-hidden box to its container. A view-scoped coroutine
 * then reads the child-user flag and country code to set visibility, the privacy text and the
 * button label. onViewCreated stores the launch source and returns to the start screen once
 * consent arrives. The continue button runs finishNewLegalWelcome, which takes one of three paths:
 * the app-hidden agreement, the Turkish welcome page, or the private-ad check and then the old
 * welcome page.
 */
package com.samsung.android.game.gamehome.app.welcome

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import app.welcome.ActionWelcomeToTerms
import com.samsung.android.game.gamehome.app.welcome.TermsLinkHelper.setClickableLinkText
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.mas.ads.MobileAdService
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.NewLegalWelcomeFragmentBinding
import com.samsung.android.game.gamehome.utility.country.CountryCodeUtil
import app.util8.DeviceUtils2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.welcome.CheckBoxAnnouncer
import logging.Logger
import app.consent3.NavigationHelper

/**
 * Fragment that shows the legal welcome screen, the app-hidden option and the continue button, and
 * decides the next step when the button is tapped. LegalWelcomeFragmentBase wraps its context and
 * injects it on first attach.
 */
class NewLegalWelcomeFragment : LegalWelcomeFragmentBase() {

  private val viewModel: WelcomeViewModel by viewModels()
  // Back closes the app from the legal page.
  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      activity?.finish()
    }
  }
  private lateinit var binding: NewLegalWelcomeFragmentBinding
  private lateinit var appHiddenCheckBox: CheckBox
  private lateinit var appHiddenOptionContainer: ConstraintLayout

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    this.binding = NewLegalWelcomeFragmentBinding.inflate(inflater, container, false)
    val activity = getActivity()
    if (activity != null) {
      val dispatcher = activity.onBackPressedDispatcher
      if (dispatcher != null) {
        val lifecycleOwner = getViewLifecycleOwner()
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        dispatcher.addCallback(lifecycleOwner, onBackPressedCallback)
      }
    }
    val optionContainer = this.binding.optionAppHiddenContainer
    // The listener reads appHiddenCheckBox only when clicked; the lateinit is assigned below,
    // before the view is returned, so it is set by the first click.
    optionContainer.setOnClickListener { appHiddenCheckBox.toggle() }
    this.appHiddenOptionContainer = optionContainer
    val radioButton = binding.appHiddenCheckbox
    // The box itself takes no focus; toggling goes through the container's click listener.
    radioButton.setFocusable(false)
    // The box starts checked only on the first launch.
    radioButton.setChecked(viewModel.isFirstLaunch)
    // The container carries the checked state, as on the other welcome pages.
    radioButton.setOnCheckedChangeListener { _, isChecked ->
      appHiddenOptionContainer.post { appHiddenOptionContainer.isSelected = isChecked }
    }
    val hiddenOptionContainer = this.appHiddenOptionContainer
    // Posted so the announcer runs after the current UI pass, with the box's initial state.
    hiddenOptionContainer.post(CheckBoxAnnouncer(hiddenOptionContainer, 0, radioButton.isChecked))
    this.appHiddenCheckBox = radioButton
    // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed before the
    // repository emits.
    viewLifecycleOwner.lifecycleScope.launch {
      val isChildrenUser = viewModel.samsungAccountSettingProvider.getChildrenUser()
      // Only the first emitted location is used; later changes do not update the page.
      val countryCode = viewModel.locationRepository().first().cc2
      val rootContext = binding.root.context
      // The app-hidden option depends on the platform version and the dbsc package
      val isAppHiddenSupported = DeviceUtils2.getPlatformSdkOffset() >= 60100 &&
        PackageUtils.isPackageInstalled(rootContext, "com.samsung.android.dbsc")
      // For a child user the icon, divider and description are hidden and the option is always
      // shown. Otherwise the divider and option appear only when app hiding is supported.
      binding.welcomeIcon.isVisible = !isChildrenUser
      binding.divider.isVisible = !isChildrenUser && isAppHiddenSupported
      appHiddenOptionContainer.isVisible = isChildrenUser || isAppHiddenSupported
      binding.pnDescription.isVisible = !isChildrenUser
      if (!isChildrenUser) {
        val descriptionContext = context
        if (descriptionContext != null) {
          // Korea gets the Korean text. A code that is not GDPR and not USA gets the Turkish text
          // for Turkiye, otherwise the non-GDPR text; this includes codes missing from countryMap.
          // GDPR countries and USA get the GDPR text.
          val descriptionRes = when {
            CountryCodeUtil.Country.countryMap[countryCode] == CountryCodeUtil.Country.Korea ->
              R.string.welcome_legal_stuff_device_based_pp_kr
            !CountryCodeUtil.isGdprCountry(descriptionContext, countryCode) &&
              CountryCodeUtil.Country.countryMap[countryCode] != CountryCodeUtil.Country.USA ->
              if (CountryCodeUtil.Country.countryMap[countryCode] == CountryCodeUtil.Country.Turkiye) {
                R.string.welcome_legal_stuff_device_based_pp_turkiye_kvkk
              } else {
                R.string.welcome_legal_stuff_device_based_pp_non_gdpr
              }
            else -> R.string.welcome_legal_stuff_device_based_pp_gdpr
          }
          // The two arguments wrap the privacy-policy words in a bold link with href 'PP'. The
          // link helper passes a TermsType to showTermsDetail when it is tapped.
          val description = descriptionContext.getString(descriptionRes, "<b><a href='PP'>", "</a></b>")
          binding.pnDescription.setClickableLinkText(description) { showTermsDetail(it) }
        }
      }
      val continueButton = binding.continueButton
      // A code missing from countryMap counts as USA here, so only Korea gets the agree label.
      val country = CountryCodeUtil.Country.countryMap[countryCode] ?: CountryCodeUtil.Country.USA
      val buttonTextRes = if (country == CountryCodeUtil.Country.Korea) {
        R.string.welcome_button_agree
      } else {
        R.string.button_continue
      }
      continueButton.text = continueButton.context.getString(buttonTextRes)
      continueButton.setOnClickListener {
        // finishNewLegalWelcome suspends, so each tap starts its own coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
          finishNewLegalWelcome(continueButton.context)
        }
      }
      continueButton.contentDescription = continueButton.context.getString(buttonTextRes) + ", " + continueButton.context.getString(R.string.button_text)
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    seslSetPredictiveBackEnabled(true)
    val welcomeViewModel = viewModel
    val countryCode = welcomeViewModel.countryCode
    welcomeViewModel.countryCode = countryCode
    val sb = viewModel
    val launchFrom = arguments?.getString("launch_from") ?: ""
    val viewModel2 = viewModel
    // launch_from is "HUN" → "HUN"; any other value, or no argument, → "Icon".
    sb.countryCode = if (launchFrom != "HUN") "Icon" else "HUN"
    val result = viewModel.consentResult
    // Registration done: back to the start screen, which runs the OOBE check again.
    result.observe(viewLifecycleOwner, Observer {
      NavigationHelper.navigate(this, WelcomeDirections.createActionWelcomeToStartFragment())
    })
  }

  override fun onResume() {
    super.onResume()
    val activity = getActivity()
    if (activity != null) {
      // Page-open logging repeats on every resume, not only the first.
      viewModel.sendLoggingPageOpen(activity)
    }
  }

  private suspend fun finishNewLegalWelcome(context: Context) {
    // This is the same check that shows the app-hidden option, so the box is read only when the
    // user could see it.
    if (DeviceUtils2.getPlatformSdkOffset() >= 60100 && PackageUtils.isPackageInstalled(context, "com.samsung.android.dbsc") ||
      viewModel.samsungAccountSettingProvider.getChildrenUser()
    ) {
      val appHiddenAgreed = appHiddenCheckBox.isChecked()
      viewModel.sendLoggingAfterAgree(appHiddenAgreed)
      // The callback shows a short error toast on the fragment's context.
      viewModel.goToMainActivityAfterFinishingTasks(appHiddenAgreed, callback = {
        Toast.makeText(context, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show()
      })
      return
    }
    val countryCode = viewModel.locationRepository().first().cc2
    val country = CountryCodeUtil.Country.countryMap[countryCode] ?: CountryCodeUtil.Country.USA
    // Turkiye goes to its own welcome page and skips the private-ad check.
    if (country === CountryCodeUtil.Country.Turkiye) {
      val bundle = bundleOf()
      val options = NavigationHelper.createNavOptions(6, R.id.NewLegalWelcomeFragment)
      // findNavController and navigate each throw when no controller or action is found; both
      // errors are logged and dropped, and the method still returns.
      try {
        val nav = findNavController()
        try {
          nav.navigate(R.id.action_welcome_to_turkiye_welcome, bundle, options)
        } catch (th: Throwable) {
          Logger.d(th)
        }
      } catch (th: Throwable) {
        Logger.d(th)
      }
      return
    }
    val fragmentContext = getContext()
    // With no context (fragment detached) nothing happens and the user stays on this page.
    if (fragmentContext != null) {
      viewModel.checkPrivateAd(fragmentContext) {
        NavigationHelper.navigate(this, WelcomeDirections.actionNewLegalToOldWelcome())
      }
    }
  }

  // The personalised-ad page opens in place; other terms open their terms page, the Korean ad
  // terms with the ad service's detail link. Failures (e.g. a detached fragment) are dropped.
  private fun showTermsDetail(termsType: TermsType) {
    runCatching {
      // runCatching is inline, so this return leaves showTermsDetail without navigating.
      val context = context ?: return
      if (termsType == TermsType.PersonalizedAd) {
        NavigationHelper.navigate(this, ActionOnlyNavDirections(R.id.action_welcome_to_ad_details))
      } else {
        // Only the two Korean ad types get a URL; every other type opens its terms page with null.
        val webURL = when (termsType) {
          TermsType.PersonalizedAdOfKrPa -> MobileAdService.getKrPaDetailsLink(context)
          TermsType.PersonalizedAdOfKrTp -> MobileAdService.getKrTpDetailsLink(context)
          else -> null
        }
        NavigationHelper.navigate(this, ActionWelcomeToTerms(termsType, webURL))
      }
    }
  }
}
