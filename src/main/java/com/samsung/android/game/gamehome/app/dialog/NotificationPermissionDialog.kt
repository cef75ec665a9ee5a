package com.samsung.android.game.gamehome.app.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.activity.result.contract.ActivityResultContracts
import checks.Checks
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import app.consent.FragmentComponentImpl
import app.consent2.DialogShowListener
import dialogsupport.NotificationPermissionEntryPoint
import dialogsupport.NotificationPermissionState
import app.analytics.events.GH8MainEvents
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import gz.n
import gz.w_2
import helpers.AppHelper
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import app.logging.Forest
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import navigation.BookmarkNavigation
import providers.LazyViewModelProvider

class NotificationPermissionDialog : Hilt_NotificationPermissionDialog(), GeneratedComponentManager<Any> {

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
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        Checks.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        inject()
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            // These lateinit fields are filled only here. Reading them before inject runs throws.
            val appComponent = (generatedComponent() as NotificationPermissionEntryPoint as FragmentComponentImpl).appComponent
            bigData = appComponent.bigDataProvider.get() as BigDataLogger
            gmpConsentsUseCase = appComponent.gmpConsentsUseCaseProvider.get() as UpdateGmpConsentsUseCase
            applicationScope = appComponent.applicationScopeProvider.get() as w_2
        }
    }

    val viewModel = LazyViewModelProvider(NotificationPermissionState::class) { requireArguments() }

    lateinit var bigData: BigDataLogger

    lateinit var gmpConsentsUseCase: UpdateGmpConsentsUseCase

    lateinit var applicationScope: w_2

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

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

    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            initContextWrapper()
            contextWrapper
        }
    }

    /**
     * Registration runs during field initialization, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        isGranted ->
        if (!isGranted) {
            close(false)
            return@registerForActivityResult
        }
        bigData.logEventWithoutDetail(GH8MainEvents.notiPermissionPopupAgree)
        close(true)
    }

    private fun close(agree: Boolean){
        if (agree) {
            // Consents are updated only when the user agreed.
            applicationScope.n {
                gmpConsentsUseCase()
            }
        }
        // If navigating back does not succeed, the host activity is finished instead.
        if (!BookmarkNavigation.find(this).navigateBack()) {
            activity?.finish()
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An existing grant closes with agreement right away. Execution then falls through to the
        // default dialog at the end.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            close(true)
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            || !(viewModel.value as NotificationPermissionState).requestPermission) {
            // Back and outside taps cannot dismiss the dialog; only its buttons close it.
            setCancelable(false)

            val cancel = DialogInterface.OnClickListener { _, _ ->
                close(false)
            }

            val dialog = AlertDialog.Builder(requireContext())
                .setView(R.layout.notifications_push_permission_dialog)
                .setPositiveButton(R.string.notifications_push_permission_dialog_settings, ButtonClickListener(2))
                .setNegativeButton(R.string.button_cancel, cancel)
                .create()
            dialog.setOnShowListener(
                DialogShowListener(
                    dialog,
                    this,
                    1
                )
            )
            return dialog
        } else if (!permissionRationaleShown) {
            permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
            permissionRationaleShown = true
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Step result 6 is sent on every destroy, whatever the outcome.
        AppHelper.sendStepResult(this, 6)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so a grant made while the dialog was in the background logs
        // agreement and closes it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Forest.debug("permission is granted")
            bigData.logEventWithoutDetail(GH8MainEvents.notiPermissionPopupAgree)
            close(true)
        }
    }

    override fun onStart() {
        super.onStart()
        val dlg = dialog ?: return
        // The custom AlertDialog keeps its default window. Only the default dialog gets a
        // transparent, undimmed window.
        if (dlg is AlertDialog) {
            return
        }

        dlg.window?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val layoutParams = dialogWindow.attributes.apply {
                dimAmount = 0f
            }
            // The attributes are reassigned so the window applies the zero dim amount.
            dialogWindow.attributes = layoutParams
        }
    }

    companion object {
        var permissionRationaleShown: Boolean = false
    }
}
