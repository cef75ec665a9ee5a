package com.samsung.android.game.gamehome.app.signin

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.f_2
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.analytics.events.SignInEvents
import app.support.BackPressedCallback
import callbacks.EventHandler
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import app.ui.binding2.SignInAccountFragmentBinding
import dispatch.DispatchFunction
import app.events.EventForwarder
import app.util5.AppHelper
import kotlinx.coroutines.launch
import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

/**
 * Samsung account sign-in page. SignInAccountHiltFragment wraps the context and injects
 * settingProvider on attach.
 */
class SignInAccountFragment : SignInAccountHiltFragment() {

    private lateinit var binding: SignInAccountFragmentBinding
    private val viewModel: SignInAccountViewModel by activityViewModels()

    /**
     * Result launchers must be registered before the fragment is created, so this happens at
     * construction.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), f_2(this, 24))

    lateinit var settingProvider: SamsungAccountSettingProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup ?, savedInstanceState: Bundle ?): View {
        binding = SignInAccountFragmentBinding.inflateInto(inflater, container, false)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // not added twice on recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Record when the Samsung account sign-out check last ran
        lifecycleScope.launch {
            (settingProvider as SamsungAccountSettingProviderImpl).dataStore.putLong("pref_key_checking_sa_out_timestamp", System.currentTimeMillis())
        }

        val signInButton = binding.signInButton
        c_2.K(signInButton, DispatchFunction(7, this, signInButton))
        // Gives accessibility services the button label and the button text, joined by a comma.
        var acccessText = signInButton.getContext().getString(R.string.button_sign_in) + ", " + signInButton.getContext().getString(R.string.button_text)
        signInButton.setContentDescription(acccessText)
        return binding.root
    }

    private val backPressedCallback = BackPressedCallback(this, 8)

    override fun onResume() {
        super.onResume()
        val context = getContext()
        if (context != null && getActivity() != null) {
            viewModel.logEvent(SignInEvents.PAGE_OPEN)
        }
        // An already registered account means this screen is not needed, so it navigates on to
        // icon info.
        if (context != null && SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            NavigationHelper.navigateToIconInfo(this, AppHelper.createIconInfo())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle ?) {
        super.onViewCreated(view, savedInstanceState)
        this.seslSetPredictiveBackEnabled(true)
        viewModel.signInEvent.observe(viewLifecycleOwner, EventForwarder(EventHandler(this, 1)))
    }
}
