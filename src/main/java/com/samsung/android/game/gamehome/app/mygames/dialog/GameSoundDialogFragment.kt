package com.samsung.android.game.gamehome.app.mygames.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import checks.AppHelper
import app.support.DialogClickListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dialogsupport.GameSoundDialogInjector
import app.mygames.dialog.GameSoundDialogStoreProvider
import dagger.hilt.internal.GeneratedComponentManager
import viewmodel.ViewModelDelegate
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * DialogFragment that supplies its own context wrapper and component. Both onAttach overloads run
 * the same setup.
 */
class GameSoundDialogFragment : BaseGameSoundDialogFragment(), GeneratedComponentManager<Any?>
{
   
   var contextWrapper: ContextWrapper? = null
   var hasParentContext = false
	
   @Volatile
   var componentManager: FragmentComponentManager? = null
   val componentManagerLock = Any()
   var injected = false
	
   val viewModelDelegate = ViewModelDelegate(MyGamesViewModel::class,
         GameSoundDialogStoreProvider(this, 0),
         GameSoundDialogStoreProvider(this, 2),
         GameSoundDialogStoreProvider(this, 1))

   override fun onAttach(context: Context) {
         super.onAttach(context)
         initContextWrapper()
         // The flag limits injection to one run. For a single attach, the base onAttach(Context)
         // can also dispatch to onAttach(Activity).
         if (!injected) {
            injected = true
            // This cast throws ClassCastException if the component is not a
            // GameSoundDialogInjector.
            val gameSoundDialogInjector = generatedComponent() as GameSoundDialogInjector
         }
   }

   override fun onAttach(activity: Activity) {
         super.onAttach(activity)
         // This holds when no wrapper exists yet, or when the wrapper still resolves to this same
         // activity. Reattaching to a different activity fails the check.
         val error = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper as Context) === activity
         AppHelper.checkState(
             error,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
         initContextWrapper()
         if (!injected) {
            injected = true
            val gameSoundDialogInjector = generatedComponent() as GameSoundDialogInjector
         }
   }

   fun initContextWrapper() {
         // Built once; later calls keep the first wrapper and the first hasParentContext result.
         if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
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
      val dialog: Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.game_sound_turn_off_alert_title)
            .setMessage(R.string.game_sound_turn_off_alert_message)
            .setNeutralButton(R.string.button_cancel, ButtonClickListener(3))
            .setPositiveButton(R.string.game_sound_turn_off_button,
                  DialogClickListener(this, 6))
            .create()

         return dialog
   }

   override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
      val parentInflater = super.onGetLayoutInflater(savedInstanceState)
      // Cloning onto a wrapper gives views inflated by this fragment the wrapped context.
      return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this))
   }

   override fun generatedComponent(): Any? {
         // Double-checked locking: a volatile read outside the lock and a recheck inside it create
         // one manager.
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
