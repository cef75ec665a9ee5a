package com.samsung.android.game.gamehome.app.signin

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.f_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.events.SignInEvents
import app.support.BackPressedCallback
import callbacks.EventHandler
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtils
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import app.ui.binding2.SignInAccountFragmentBinding
import app.consent.FragmentComponentImpl
import dispatch.DispatchFunction
import app.events.EventForwarder
import app.util5.AppHelper
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import kotlinx.coroutines.launch
import app.consent3.NavigationHelper
import settings.SamsungAccountSettingProvider
import signinaccount.SignInAccountComponent
import signinaccount.SignInAccountViewModel
import viewmodels.ViewModelFactories

class SignInAccountFragment : SignInAccountHiltFragment() , GeneratedComponentManager<Any?> {

    private var componentManager: ContextWrapper ? = null
    private var disableGetContextFix = false
    @Volatile private var generatedComponent: FragmentComponentManager? = null

    private lateinit var binding: SignInAccountFragmentBinding
    private val componentManagerLock = Any()
    private var injected = false
    private val viewModel: SignInAccountViewModel by activityViewModels()

    /**
     * Result launchers must be registered before the fragment is created, so this happens at
     * construction.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), f_2(this, 24))

    private lateinit var saSettingProvider: SamsungAccountSettingProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one, so this check fails in that case.
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager!!) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        injectFragment()
    }

    fun initComponentManager() {
        // Only the first call creates the wrapper and reads the fix flag. Later calls keep both
        // values.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Both onAttach overloads can run on one attach. The flag makes field injection happen only
     * once.
     */
    fun injectFragment() {
        if (!injected) {
            injected = true
            val entryPoint = generatedComponent() as SignInAccountComponent
            saSettingProvider = (entryPoint as FragmentComponentImpl).singletonComponent.saSettingProviderProvider.get() as SamsungAccountSettingProvider
        }
    }

    /**
     * Returns the Hilt wrapper rather than the raw context. While detached, this is null unless
     * the getContext fix is disabled, in which case the wrapper is rebuilt and returned.
     */
    override fun getContext(): Context ? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactories.provideFragmentViewModel(this, super.getDefaultViewModelProviderFactory())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup ?, savedInstanceState: Bundle ?): View {
        binding = SignInAccountFragmentBinding.inflateInto(inflater, container, false)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // not added twice on recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Record when the Samsung account sign-out check last ran
        lifecycleScope.launch {
            (saSettingProvider as SamsungAccountSettingProviderImpl).dataStore.putLong("pref_key_checking_sa_out_timestamp", System.currentTimeMillis())
        }

        val signInButton = binding.signInButton
        c_2.K(signInButton, DispatchFunction(7, this, signInButton))
        // Gives accessibility services the button label and the button text, joined by a comma.
        var acccessText = signInButton.getContext().getString(R.string.button_sign_in) + ", " + signInButton.getContext().getString(R.string.button_text)
        signInButton.setContentDescription(acccessText)
        return binding.root
    }

    private val backPressedCallback = BackPressedCallback(this, 8)

    /**
     * Views inflated here receive the Hilt context wrapper instead of the plain one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle ?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onResume() {
        super.onResume()
        val context = getContext()
        if (context != null && getActivity() != null) {
            viewModel.logEvent(SignInEvents.PAGE_OPEN)
        }
        // An already registered account means this screen is not needed, so it navigates on to
        // icon info.
        if (context != null && SamsungAccountUtils.isSamsungAccountRegistered(context)) {
            NavigationHelper.navigateToIconInfo(this, AppHelper.createIconInfo())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle ?) {
        super.onViewCreated(view, savedInstanceState)
        this.seslSetPredictiveBackEnabled(true)
        viewModel.signInEvent.observe(viewLifecycleOwner, EventForwarder(EventHandler(this, 1)))
    }

    /**
     * Double-checked locking on the volatile field builds the component at most once, even when
     * several threads ask for it at the same time.
     */
    override fun generatedComponent(): Any? {
        if (generatedComponent == null) {
            synchronized(componentManagerLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponent!!.generatedComponent()
    }
}
