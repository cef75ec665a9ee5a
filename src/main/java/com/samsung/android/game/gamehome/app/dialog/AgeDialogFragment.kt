package com.samsung.android.game.gamehome.app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import checks.Checks
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import app.consent.FragmentComponentImpl
import app.dialog.age.AgeDialogClickListener
import dialogsupport.AgeDialogEntryPoint
import app.dialog.age.AgeDialogFragmentArgs
import app.util8.Utils
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import providers.LazyViewModelProvider

/**
 * Builds the age warning dialog and injects its logger by hand through the fragment's generated
 * component.
 */
class AgeDialogFragment : Hilt_AgeDialogFragment(), GeneratedComponentManager<Any> {

    val viewModel = LazyViewModelProvider(AgeDialogFragmentArgs::class) { requireArguments() }

    lateinit var logger: MainLogger

    /**
     * Context handed out by [getContext].
     */
    private var contextWrapper: ContextWrapper? = null

    /**
     * Whether [getContext] still returns the wrapper once the base context is gone.
     */
    private var contextInjected = false

    /**
     * Lazily created component manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Whether the fields have already been injected.
     */
    private var injected: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject() // Programmatic injection
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Rejects a second attach to a different activity. On the first attach the wrapper is
        // still null, so the check passes.
        Checks.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject() // Programmatic injection
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Captured once, together with the wrapper, and never updated afterwards.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // Both onAttach overloads call this, so the flag is set first to keep the logger
            // lookup to one pass per instance.
            injected = true
            logger = (generatedComponent() as AgeDialogEntryPoint as FragmentComponentImpl)
                .appComponent.loggerProvider.get() as MainLogger
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // and the inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Null only when the base context is gone and it was not kept when the wrapper was made.
        // Otherwise the wrapper is returned, created on demand.
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            initContextWrapper()
            contextWrapper
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
        Utils.provideFragmentViewModel(this, super.getDefaultViewModelProviderFactory())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val age = 18
        // The age, 18, is formatted into the message string.
        val message = getString(R.string.home_play_game_age_older_alert, age)
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setNeutralButton(R.string.button_cancel, AgeDialogClickListener(this, 0))
            .setPositiveButton(R.string.button_play, AgeDialogClickListener(this, 1)).create()
    }
}
