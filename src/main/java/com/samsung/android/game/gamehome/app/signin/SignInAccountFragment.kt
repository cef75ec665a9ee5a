/*
 * Shows an account sign-in page whose button opens the account sign-in popup when no account is
 * registered yet. Each time the page resumes it navigates on to the start screen once an account
 * is found. Back presses are handled in this fragment: they either finish the activity or open the
 * leaving sign-in flow, and a later event from that flow opens the confirmation dialog.
 * settingProvider must be assigned before onCreateView runs.
 */
package com.samsung.android.game.gamehome.app.signin

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.analytics.events.SignInEvents
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import app.ui.binding2.SignInAccountFragmentBinding
import app.events.EventForwarder
import kotlinx.coroutines.launch
import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

/**
 * Samsung account sign-in page. SignInAccountHiltFragment wraps the context and injects
 * settingProvider on attach.
 */
class SignInAccountFragment : SignInAccountHiltFragment() {

    private lateinit var binding: SignInAccountFragmentBinding
    /**
     * Scoped to the activity, so this fragment gets the same instance as the dialogs it navigates
     * to and can observe signInEvent that they post.
     */
    internal val viewModel: SignInAccountViewModel by activityViewModels()

    /**
     * Result launchers must be registered before the fragment is created, so this happens at
     * construction. A completed sign-in is logged; onResume then finds the account and moves on.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.logEvent(SignInEvents.signInDone)
        }
    }

    /**
     * Read in onCreateView and cast to SamsungAccountSettingProviderImpl, so it must be set by
     * then and must be that implementation.
     */
    lateinit var settingProvider: SamsungAccountSettingProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup ?, savedInstanceState: Bundle ?): View {
        // Passes false so the fragment manager, not the inflater, adds the root to container.
        binding = SignInAccountFragmentBinding.inflateInto(inflater, container, false)

        // Bound to the view lifecycle, so the callback is removed with each destroyed view and is
        // not stacked when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Record when the Samsung account sign-out check last ran
        lifecycleScope.launch {
            (settingProvider as SamsungAccountSettingProviderImpl).dataStore.putLong("pref_key_checking_sa_out_timestamp", System.currentTimeMillis())
        }

        val signInButton = binding.signInButton
        signInButton.setOnSingleClickListener {
            viewModel.logEvent(SignInEvents.signInClicked)
            // With an account already present the click only warns; onResume does the navigation
            // in that case.
            if (SamsungAccountUtil.isSamsungAccountRegistered(signInButton.context)) {
                AppLogger2.warn("Do not call this when signed in")
            } else {
                signInLauncher.launch(SamsungAccountIntents.createSignInPopupIntent())
            }
        }
        // Screen readers announce both strings joined by ", " instead of the button's visible
        // text.
        signInButton.setContentDescription(signInButton.getContext().getString(R.string.button_sign_in) + ", " + signInButton.getContext().getString(R.string.button_text))
        return binding.root
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only state 0 closes the activity outright; any other value routes through the
            // leaving sign-in screen.
            if ((viewModel.settingRepository as GameLauncherSettingRepositoryImpl).getAccountState() == 0) {
                activity?.finish()
            } else {
                NavigationHelper.navigate(this@SignInAccountFragment, SignInFragmentDirections.actionSignInToLeavingSignIn())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val context = getContext()
        // Logged on every resume, including the return from the sign-in popup, and only while the
        // fragment is attached to an activity.
        if (context != null && getActivity() != null) {
            viewModel.logEvent(SignInEvents.pageOpen)
        }
        // This check handles both an account added through the popup and one that was already
        // present when the page opened.
        if (context != null && SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            NavigationHelper.navigateToIconInfo(this, SignInFragmentDirections.actionSignInToStartFragment())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle ?) {
        super.onViewCreated(view, savedInstanceState)
        this.seslSetPredictiveBackEnabled(true)
        // The leaving sign-in dialog posts when the user leaves: the confirmation comes next.
        viewModel.signInEvent.observe(viewLifecycleOwner, EventForwarder {
            NavigationHelper.navigate(this, SignInFragmentDirections.actionSignInToLeavingConfirmDialog())
        })
    }
}
