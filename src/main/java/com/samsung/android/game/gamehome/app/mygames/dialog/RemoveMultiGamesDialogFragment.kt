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
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import app.mygames.dialog.DialogCancelIgnoreListener
import app.mygames.dialog.RemoveMultiGamesDialogFragmentArgs
import dialogsupport.RemoveMultiGamesDialogInjector
import dialogsupport.RemoveMultiGamesDialogStoreProvider
import dagger.hilt.internal.GeneratedComponentManager
import usagedata.UsageDataClickListener
import viewmodel.ViewModelDelegate
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Confirmation dialog for removing several packages. Its arguments come from a lazy provider and
 * its view model from a delegate.
 */
class RemoveMultiGamesDialogFragment : BaseRemoveMultiGamesDialogFragment(), GeneratedComponentManager<Any?>
{
            
      var contextWrapper: ContextWrapper? = null
      var hasParentContext = false
         
      @Volatile
      var componentManager: FragmentComponentManager? = null
      val componentManagerLock = Any()
      var injected = false
         
      /**
       * Arguments are resolved on the first getValue call, which happens only when the dialog is
       * built.
       */
      val argsDelegate = LazyViewModelProvider(RemoveMultiGamesDialogFragmentArgs::class,
            RemoveMultiGamesDialogStoreProvider(this, 3))
            
      val viewModelDelegate = ViewModelDelegate(MyGamesViewModel::class,
            RemoveMultiGamesDialogStoreProvider(this, 0),
            RemoveMultiGamesDialogStoreProvider(this, 2),
            RemoveMultiGamesDialogStoreProvider(this, 1))
            
      override fun onAttach(context: Context) {
            super.onAttach(context)
            initContextWrapper()
            // Both onAttach overloads can run for one attach, and the flag keeps injection to a
            // single run.
            if (!injected) {
               injected = true
               val removeMultiGamesDialogInjector = generatedComponent() as RemoveMultiGamesDialogInjector
            }
      }
            
      override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            // This passes when there is no wrapper yet, or when the wrapper maps back to the same
            // activity. A different activity fails the check.
            val error = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper as Context) === activity
            AppHelper.checkState(
                error,
               "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
            initContextWrapper()
            if (!injected) {
               injected = true
               val removeMultiGamesDialogInjector = generatedComponent() as RemoveMultiGamesDialogInjector
            }
      }
            
      fun initContextWrapper() {
            // The wrapper and hasParentContext are captured once and then reused.
            if (contextWrapper == null) {
               contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
               hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
            }
      }
            
      override fun getContext(): Context? {
            // Returns null only when detached and no parent context was kept.
            if (super.getContext() == null && !hasParentContext) {
               return null
            }
            initContextWrapper()
            return contextWrapper
      }
            
      override val defaultViewModelProviderFactory: ViewModelFactory
            get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
            
      override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The whole list is handed to the positive-button listener.
            val packageNameList = (argsDelegate.getValue() as RemoveMultiGamesDialogFragmentArgs).packageNameList
            
            val dialog: AlertDialog = AlertDialog.Builder(requireContext())
               .setTitle(R.string.library_remove_from_game_launcher_title)
               .setMessage(R.string.library_remove_from_game_launcher_description_over_qos)
               .setOnCancelListener(DialogCancelIgnoreListener())
               .setNegativeButton(R.string.library_sort_confirm_cancel, ButtonClickListener(2))
               .setPositiveButton(R.string.library_sort_confirm_remove,
                     UsageDataClickListener(this, packageNameList, 2))
               .create()
            
            // AlertDialog creates its buttons only when shown, and getButton returns null before
            // that. So show() must come before the recolouring.
            dialog.show()
            val alertDialogContext: Context = dialog.getContext()
            // Recolouring is skipped if the dialog did not end up showing.
            if (dialog.isShowing) {
               // getColor returns a resolved color value, not a resource id.
               val colorResId = alertDialogContext.getColor(R.color.basic_dialog_delete_button_text_color)
               dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorResId)
            }
            return dialog
      }
            
      override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
            val parentInflater = super.onGetLayoutInflater(savedInstanceState)
            // Views inflated by this fragment get the wrapped context through the cloned inflater.
            return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this))
      }
            
      override fun generatedComponent(): Any? {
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
