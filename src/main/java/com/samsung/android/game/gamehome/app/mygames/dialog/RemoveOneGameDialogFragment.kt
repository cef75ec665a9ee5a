package com.samsung.android.game.gamehome.app.mygames.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import arguments.LazyViewModelProvider
import checks.AppHelper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import app.di.UseCaseComponent
import app.mygames.dialog.RemoveOneGameCancelListener
import app.mygames.dialog.RemoveOneGameClickListener
import dialogsupport.RemoveOneGameDialogFragmentArgs
import dialogsupport.RemoveOneGameDialogInjector
import dialogsupport.RemoveOneGameDialogStoreProvider
import dagger.hilt.internal.GeneratedComponentManager
import viewmodel.ViewModelDelegate
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Confirmation dialog for removing one package. It also pulls a BigDataLogger from the component
 * during attach.
 */
class RemoveOneGameDialogFragment : BaseRemoveOneGameDialogFragment(), GeneratedComponentManager<Any?> {

    var contextWrapper: ContextWrapper? = null
    var hasParentContext = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Null until injectOnce runs on first attach.
     */
    var bigDataLogger: BigDataLogger? = null
    val componentManagerLock = Any()
    var injected = false

    /**
     * Arguments are resolved on the first getValue call, when the dialog is built.
     */
    val argsDelegate = LazyViewModelProvider(RemoveOneGameDialogFragmentArgs::class,
            RemoveOneGameDialogStoreProvider(this, 3))

    val viewModelDelegate = ViewModelDelegate(MyGamesViewModel::class,
            RemoveOneGameDialogStoreProvider(this, 0),
            RemoveOneGameDialogStoreProvider(this, 2),
            RemoveOneGameDialogStoreProvider(this, 1))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectOnce()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This holds if no wrapper exists yet, or if the wrapper resolves to this same activity.
        // Attaching to another activity fails it.
        val error = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper as Context) === activity
        AppHelper.checkState(
            error,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContextWrapper()
        injectOnce()
    }

    fun initContextWrapper() {
        // Set once; later calls keep the first wrapper and hasParentContext result.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Shared by both onAttach overloads. The flag keeps the logger lookup to one run per instance,
     * even when both overloads fire.
     */
    fun injectOnce() {
        if (!injected) {
            injected = true
            // Each cast throws ClassCastException if the component does not implement that type.
            bigDataLogger = ((generatedComponent() as RemoveOneGameDialogInjector) as UseCaseComponent)
                .appComponent.bigDataLoggerProvider.get() as BigDataLogger
        }
    }

    override fun getContext(): Context? {
        // Returns null only while detached with no kept parent context. Otherwise it returns the
        // wrapper, creating it if needed.
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The same package name goes to the cancel listener and both buttons. The two click
        // listeners differ only in their last argument.
        val packageName = (argsDelegate.getValue() as RemoveOneGameDialogFragmentArgs).packageName
        val args = argsDelegate.getValue() as RemoveOneGameDialogFragmentArgs

        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.library_remove_from_game_launcher_title)
            .setMessage(R.string.library_remove_from_game_launcher_description_over_qos)
            .setOnCancelListener(
                RemoveOneGameCancelListener(
                    this,
                    packageName
                )
            )
            .setNegativeButton(
                R.string.library_sort_confirm_cancel,
                RemoveOneGameClickListener(
                    this,
                    packageName,
                    0
                )
            )
            .setPositiveButton(
                R.string.library_sort_confirm_remove,
                RemoveOneGameClickListener(
                    this,
                    packageName,
                    1
                )
            )
            .create()

        // Buttons exist only after show(), so getButton below would be null if this moved after
        // it.
        dialog.show()
        val alertDialogContext: Context = dialog.getContext()
        // If the dialog is not showing, the positive button keeps its default colour.
        if (dialog.isShowing) {
            // getColor yields a resolved color value, despite the variable name.
            val colorResId = alertDialogContext.getColor(R.color.basic_dialog_delete_button_text_color)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorResId)
        }
        return dialog
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val parentInflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone makes inflated views see the wrapped context instead of the raw parent.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this))
    }

    override fun generatedComponent(): Any? {
        // Double-checked lazy creation: a volatile read outside the lock and a recheck inside it.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
