package com.samsung.android.game.gamehome.app.mygames.addapps.setting

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import base.ComponentContext
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import com.samsung.android.game.gamehome.databinding.LibrarySettingActivityBinding
import dagger.hilt.internal.GeneratedComponentManager
import app.analytics.DelegatingHandler
import app.init.ActivityInjector
import navigation.NavigationUtil
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import windowutil.ComponentHolder

/**
 * Activity that builds its component manager on first use and routes onCreate through inject.
 */
class LibrarySettingActivity : BaseLibrarySettingActivity(), GeneratedComponentManager<Any?>
{
   
      var viewModelHolder: DelegatingHandler? = null

      @Volatile
      @JvmField
      var componentManager: ActivityComponentManager? = null
      val componentManagerLock = Any()
      var injected = false

      init {
            addOnContextAvailableListener(
               ActivityInjector(this, 5)
            )
      }
		
      override fun onConfigurationChanged(newConfig: Configuration) {
            // The window is refreshed before the base class applies the new configuration.
            window?.let { ComponentHolder.updateWindow(it) }
            super.onConfigurationChanged(newConfig)
      }

      override val defaultViewModelProviderFactory: ViewModelFactory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

      override fun onCreate(bundle: Bundle?) {
            // The base onCreate happens inside inject, so this call must precede setContentView.
            inject(bundle)
            setContentView(LibrarySettingActivityBinding.inflate(layoutInflater, null, false).rootLayout)
            NavigationUtil.enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
            window?.let { ComponentHolder.updateWindow(it) }
      }

      override fun onDestroy() {
            super.onDestroy()
            // Null if the application is not a GeneratedComponentManager, which makes this a
            // no-op.
            viewModelHolder?.let {
               it.delegate = null
            }
      }

      /**
       * The volatile field plus a recheck inside the lock ensure exactly one manager is created,
       * even under concurrent first calls.
       */
      fun getComponentManager(): ActivityComponentManager {
            if (componentManager == null) {
               synchronized(componentManagerLock) {
                  if (componentManager == null) {
                        componentManager = ActivityComponentManager(this)
                  }
               }
            }
            return componentManager!!
      }

      fun inject(bundle: Bundle?) {
            super.onCreate(bundle)
            val activity: Activity = this
            if (activity.getApplication() is GeneratedComponentManager<*>) {
               viewModelHolder = getComponentManager().getViewModelHolder()
               // Creation extras are assigned only when isConsentMissing is true; otherwise the
               // delegate is left untouched.
               if (viewModelHolder!!.isConsentMissing()) {
                     viewModelHolder!!.delegate = defaultViewModelCreationExtras
               }
            }
      }

      override fun generatedComponent(): Any? {
            return getComponentManager().generatedComponent()
      }
}
