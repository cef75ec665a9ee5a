package com.samsung.android.game.gamehome.app.event

import android.content.res.Configuration
import android.os.Bundle
import base.ComponentContext
import com.samsung.android.game.gamehome.R
import dagger.hilt.internal.GeneratedComponentManager
import com.samsung.android.game.gamehome.databinding.EventActivityBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import helpers.AppHelper
import app.init.ActivityInjector
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.analytics.DelegatingHandler
import ui.EdgeToEdgeHelper

class EventActivity : Hilt_EventActivity(), GeneratedComponentManager<Any> {

    var navigationHelper: DelegatingHandler? = null

    init {
        // Registered in init so the injector runs when the context becomes available during
        // super.onCreate, before the layout is set.
        addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        // Edge-to-edge is reapplied before the superclass handles the new configuration.
        this.window?.let { EdgeToEdgeHelper.applyEdgeToEdge(it) }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject calls super.onCreate itself, so the component handler is set up before the
        // content view.
        inject(savedInstanceState)
        setContentView(EventActivityBinding.inflate(layoutInflater, null, false).root)
        AppHelper.enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        this.window?.let { EdgeToEdgeHelper.applyEdgeToEdge(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the delegate so the handler no longer holds the creation extras after destroy.
        navigationHelper?.delegate = null
    }

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    // Lock used to guard the managed component
    private val componentLock = Any()

    var injected = false

    val generatedComponentManager: ActivityComponentManager
        get() {
            if (componentManager == null) {
                synchronized(componentLock) {
                    if (componentManager == null) {
                        componentManager = ActivityComponentManager(this)
                    }
                }
            }
            return componentManager!!
        }

    private fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A handler is created only when the application provides a generated component.
        if (application is GeneratedComponentManager<*>) {
            val componentManager = generatedComponentManager
                .createDelegatingHandler()
            this.navigationHelper = componentManager
            // Returns early when consent is present, leaving the delegate unset.
            if (!componentManager.isConsentMissing()) return
            componentManager.delegate = defaultViewModelCreationExtras
        }
    }

    override fun generatedComponent(): Any {
        return generatedComponentManager.generatedComponent()
    }
}
