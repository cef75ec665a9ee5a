package com.samsung.android.game.gamehome.app.oobe.gamesetting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.flow.switching.SettingsRepositoryOps
import dagger.hilt.android.flags.FragmentGetContextFix
import com.samsung.android.game.gamehome.databinding.ShowGameAppSettingBinding
import app.ui.click.ShowGameAppSettingEntryPoint
import app.util4.AppHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import checks.Preconditions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.usecase.user.UserSettingsTask
import compat.DialogBuilder
import component.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import app.consent.FragmentComponentImpl
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

/**
 * Dialog offering to hide the app. Its dependencies are set by hand on first attach, from the
 * component built in generatedComponent().
 */
class ShowGameAppSettingDialogFragment :
    Hilt_ShowGameAppSettingDialogFragment(),
    GeneratedComponentManager<Any> {
    lateinit var applicationScope: CoroutineScope
    lateinit var settingRepository: SettingsRepositoryOps
    lateinit var updateUserSettingsTask: UserSettingsTask
    private var fragmentContextWrapper: ContextWrapper? = null
    private var disableGetContextFix = false
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val fragmentContext = fragmentContextWrapper
        // A second attach must come from the same activity the existing wrapper holds, because the
        // wrapper is built once and never replaced.
        Preconditions.checkState(
            fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
                " retained."
        )
        initContextWrapper()
        injectFragment()
    }

    private fun initContextWrapper() {
        // Built only once, so later calls keep the first context.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectFragment() {
        // Both onAttach overloads call this, so the flag keeps the fields from being assigned
        // twice.
        if (!injected) {
            injected = true
            val appEntryPoint = (generatedComponent() as ShowGameAppSettingEntryPoint) as FragmentComponentImpl
            applicationScope = appEntryPoint.application.soundReceiverProvider.get()
            settingRepository = appEntryPoint.application.appDomainRepositoryProvider.get()
            updateUserSettingsTask = appEntryPoint.application.createUserUseCase()
        }
    }

    override fun getContext(): Context? {
        // While detached this returns null, unless the base context was direct-boot aware. In that
        // case the old wrapper is still returned.
        return if (super.getContext() == null && !disableGetContextFix) {
            null
        } else {
            initContextWrapper()
            fragmentContextWrapper
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val binding = ShowGameAppSettingBinding.inflate(activity.layoutInflater, null, false)
        // Tapping anywhere on the row flips the checkbox, not just the box itself.
        binding.apphiddenOptionContainer.setOnClickListener {
            binding.apphiddenCheckbox.toggle()
        }
        return DialogBuilder(activity)
            .setView(binding.rootView)
            .setPositiveButton(R.string.ok, SettingConfirmListener(binding, this))
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // During a configuration change the dialog is rebuilt, so the step result is reported only
        // on a final dismissal.
        if (requireActivity().isChangingConfigurations) {
            return
        }
        AppHelper.sendStepResult(this, 8)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone makes inflated views receive the wrapper context instead of the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.2f)
    }

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Volatile lets the unlocked first check see a manager written under the lock.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()
}
