/*
 * Builds a consent screen with three option checkboxes and an agree-to-all checkbox, each mirrored
 * into a field of an activity-scoped WelcomeViewModel. Each option's listener writes its field and
 * then recomputes the all checkbox, whose change listener stores the result in loggingSent.
 * Clicking the all checkbox pushes its state to every option. The agree button calls
 * viewModel.agree(), and any consentResult emission observed in onViewCreated finishes the host
 * activity.
 */
package com.samsung.android.game.gamehome.app.welcome.turkiye

import com.samsung.android.game.gamehome.app.extension.getStringOf
import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import com.samsung.android.game.gamehome.databinding.WelcomeTurkiyeFragmentBinding
import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.app.welcome.TermsLinkHelper.setClickableLinkText

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel

@AndroidEntryPoint
class TurkiyeWelcomeFragment : TurkiyeWelcomeFragmentBase() {
  lateinit var binding: WelcomeTurkiyeFragmentBinding

  /**
   * Scoped to the activity, so its values outlive this fragment's view and are shared with other
   * users of activityViewModels in the same activity.
   */
  val viewModel: WelcomeViewModel by activityViewModels()

  /**
   * Assigned from the binding during onCreateView; the container click lambdas read these later,
   * after assignment has happened.
   */
  lateinit var appHiddenCheckbox: CheckBox
  lateinit var appHiddenOptionContainer: ConstraintLayout
  lateinit var marketingAgreeCheckbox: CheckBox
  lateinit var marketingOptionContainer: ConstraintLayout

  // The "all" checkbox is checked only while every single option is checked.
  fun updateAllAgreeCheckbox() {
    // For example, data sharing and marketing checked but app-hidden unchecked gives false; this
    // assignment also fires the all checkbox's change listener, which copies the result into
    // viewModel.loggingSent.
    binding.allAgreeCheckbox.isChecked = binding.optionDataSharingAgreeCheckbox.isChecked &&
            binding.marketingAgreeCheckbox.isChecked &&
            binding.apphiddenCheckbox.isChecked
  }

  /**
   * Each assignment fires that option's change listener, which updates the view model and calls
   * updateAllAgreeCheckbox again.
   */
  fun setAllChecked(checked: Boolean) {
    binding.optionDataSharingAgreeCheckbox.isChecked = checked
    binding.marketingAgreeCheckbox.isChecked = checked
    binding.apphiddenCheckbox.isChecked = checked
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = WelcomeTurkiyeFragmentBinding.inflate(inflater, container, false)
    binding.optionDataSharingAgreeContainer.setOnClickListener { binding.optionDataSharingAgreeCheckbox.toggle() }
    val optionDataSharingAgreeCheckbox = binding.optionDataSharingAgreeCheckbox
    // Seeded before the listener is attached, so applying the stored value does not write back to
    // the view model.
    optionDataSharingAgreeCheckbox.isChecked = viewModel.tncAgreed
    optionDataSharingAgreeCheckbox.setOnCheckedChangeListener { _, isChecked ->
      viewModel.tncAgreed = isChecked
      updateAllAgreeCheckbox()
    }
    val optionMarketingAgreeContainer = binding.optionMarketingAgreeContainer
    optionMarketingAgreeContainer.setOnClickListener { marketingAgreeCheckbox.toggle() }
    marketingOptionContainer = optionMarketingAgreeContainer
    val marketingAgreeCheckbox = binding.marketingAgreeCheckbox
    marketingAgreeCheckbox.isFocusable = false
    marketingAgreeCheckbox.isChecked = viewModel.ppAgreed
    marketingAgreeCheckbox.setOnCheckedChangeListener { _, isChecked ->
      viewModel.ppAgreed = isChecked
      val optionContainer = marketingOptionContainer
      // Posted to the view's message queue, so the selected highlight is applied after the current
      // work instead of inline.
      optionContainer.post { optionContainer.isSelected = isChecked }
      updateAllAgreeCheckbox()
    }
    // The checkbox is not focusable, so its container carries the checked state.
    marketingOptionContainer.let { optionContainer ->
      val checked = marketingAgreeCheckbox.isChecked
      optionContainer.post { optionContainer.isSelected = checked }
    }
    this.marketingAgreeCheckbox = marketingAgreeCheckbox
    val welcomeOptionApphiddenContainer = binding.optionApphiddenContainer
    welcomeOptionApphiddenContainer.setOnClickListener { appHiddenCheckbox.toggle() }
    appHiddenOptionContainer = welcomeOptionApphiddenContainer
    val apphiddenCheckbox = binding.apphiddenCheckbox
    apphiddenCheckbox.isFocusable = false
    apphiddenCheckbox.isChecked = viewModel.isFirstLaunch
    apphiddenCheckbox.setOnCheckedChangeListener { _, isChecked ->
      viewModel.isFirstLaunch = isChecked
      val optionContainer = appHiddenOptionContainer
      optionContainer.post { optionContainer.isSelected = isChecked }
      updateAllAgreeCheckbox()
    }
    appHiddenOptionContainer.let { optionContainer ->
      val checked = apphiddenCheckbox.isChecked
      optionContainer.post { optionContainer.isSelected = checked }
    }
    appHiddenCheckbox = apphiddenCheckbox
    binding.allAgreeText.text = binding.getStringOf(R.string.welcome_turkey_checkbox_text_agree_to_all) +
            ' ' +
            binding.getStringOf(R.string.welcome_optional)
    // performClick toggles the all checkbox and then runs its click listener, so tapping the row
    // behaves like tapping the box.
    binding.optionAllContainer.setOnClickListener { binding.allAgreeCheckbox.performClick() }
    val allAgreeCheckbox = binding.allAgreeCheckbox
    allAgreeCheckbox.isChecked = viewModel.loggingSent
    // Reads the already-toggled state and applies it to all three options.
    allAgreeCheckbox.setOnClickListener { setAllChecked(binding.allAgreeCheckbox.isChecked) }
    allAgreeCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.loggingSent = isChecked }
    binding.cancelButton.setOnClickListener { activity?.finish() }
    val agreeButton = binding.agreeButton
    agreeButton.setOnClickListener {
      // Disabled before agree() so further taps cannot call it again while the screen is still
      // shown.
      agreeButton.isEnabled = false
      viewModel.agree()
    }
    // Joins two string resources with a comma to form the label read by screen readers.
    agreeButton.contentDescription = agreeButton.context.getString(R.string.welcome_button_agree) + ", " + agreeButton.context.getString(R.string.button_text)
    getContext()?.let { context ->
      val string = context.getString(R.string.welcome_detail)
      val stringBuilder = StringBuilder()
      // The detail text becomes a bold link with href 'PP'; tapping it navigates to the terms
      // screen with the link value as argument.
      stringBuilder.append("<b><a href='PP'>")
      stringBuilder.append(string)
      stringBuilder.append("</a></b>")
      binding.optionDataSharingDetails.setClickableLinkText(stringBuilder.toString()) { link ->
        NavigationHelper.navigate(this, WelcomeNavDirections.ActionTurkiyeWelcomeToTerms(link))
      }
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    seslSetPredictiveBackEnabled(true)
    viewModel.countryCode = viewModel.countryCode
    // A missing argument or a missing arguments bundle yields an empty string.
    val launchFrom = arguments?.getString("launch_from").orEmpty()
    // Only the exact value 'HUN' keeps 'HUN'; for example, an empty launch_from selects 'Icon'.
    viewModel.countryCode = if (launchFrom == "HUN") "HUN" else "Icon"
    // Bound to the view lifecycle so the observer is removed when the view is destroyed.
    // The registration result (set only on success).
    viewModel.consentResult.observe(viewLifecycleOwner) {
      // The emitted value is ignored, so any emission closes the activity.
      activity?.finish()
    }
  }
}
