package com.samsung.android.game.gamehome.app.oobe.marketingagree

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.analytics.events.MainEvents
import dagger.hilt.android.flags.FragmentGetContextFix
import app.util4.AppHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.viewmodel.HomeViewModel
import app.viewmodel.MarketingAgreementEntryPoint
import checks.Preconditions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import component.GeneratedComponentManager
import app.consent.FragmentComponentImpl
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper

/**
 * Marketing consent popup. It logs when it is shown and which answer was given, and reports step
 * result 4 once it has been dismissed and destroyed.
 */
class MarketingAgreementFragment :
    Hilt_MarketingAgreementFragment(),
    GeneratedComponentManager<Any> {
    private val viewModel: HomeViewModel by viewModels()

    private var fragmentContextWrapper: ContextWrapper? = null
    private var disableGetContextFix = false
    /**
     * Read in onDismiss to choose the logged event. If it is still false, the dismissal is logged
     * as cancel.
     */
    var agreeChecked = false

    private lateinit var mainLogger: MainLogger

    /**
     * Set only in onDismiss, so a fragment destroyed before any dismissal reports no step result.
     */
    private var popupDismissed = false

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wrapper first, then injection, because injection resolves the component from this
        // fragment.
        initContextWrapper()
        injectFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val fragmentContext = fragmentContextWrapper
        // A repeat attach must come from the activity the existing wrapper already holds.
        Preconditions.checkState(
            fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
                " retained."
        )
        initContextWrapper()
        injectFragment()
    }

    private fun initContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectFragment() {
        // Both onAttach overloads call this, so the logger is fetched only once.
        if (!injected) {
            injected = true
            val appEntryPoint = (generatedComponent() as MarketingAgreementEntryPoint) as FragmentComponentImpl
            val settingsRepository = appEntryPoint.application.appDomainRepositoryProvider.get()
            mainLogger = appEntryPoint.application.mainLoggerProvider.get()
        }
    }

    override fun getContext(): Context? {
        // While detached this returns null, unless the base context was direct-boot aware.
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
        // This runs on every dialog creation, so a recreated dialog logs the shown event again.
        // The logger is already set because injection happens in onAttach.
        mainLogger.bigData.logEventWithoutDetail(MainEvents.marketingPopupShown)
        // Passing context gives the builder the wrapper returned by the getContext override.
        return AlertDialog.Builder(context)
            .setTitle(R.string.main_marketing_popup_header)
            .setMessage(R.string.main_marketing_popup_description)
            .setNegativeButton(R.string.button_no, ButtonClickListener(2))
            .setPositiveButton(R.string.button_yes, MarketingAgreeClickListener(this))
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (popupDismissed) {
            // The step result is sent here rather than in onDismiss, so it follows the final
            // teardown.
            AppHelper.sendStepResult(this, 4)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val eventName =
            if (agreeChecked) MainEvents.marketingPopupOK else MainEvents.marketingPopupCancel
        mainLogger.bigData.logEventWithoutDetail(eventName)

        popupDismissed = true
        // Recorded on every dismissal, whichever button closed the popup.
        viewModel.setMarketingAgreePopupConditionShown()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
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

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()
}
