package com.samsung.android.game.gamehome.app.mygames.addapps

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import base.ComponentContext
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.ui.binding2.LibraryAddActivityBinding
import dagger.hilt.internal.GeneratedComponentManager
import app.analytics.DelegatingHandler
import app.init.ActivityInjector
import navigation.NavigationUtil
import app.library.addapps.WindowGridUtil
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import windowutil.ComponentHolder

/**
 * Activity whose component manager is built once and then shared by inject and generatedComponent.
 */
class LibraryAddActivity : LibraryAddHiltActivity(), GeneratedComponentManager<Any?> {

    var viewModelHolder: DelegatingHandler? = null

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(
            ActivityInjector(this, 4)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The window is updated before the base class handles the new configuration.
        window?.let { ComponentHolder.updateWindow(it) }
        super.onConfigurationChanged(newConfig)
    }

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(bundle: Bundle?) {
        // inject runs the base onCreate, so it has to stay the first call here, ahead of any view
        // setup.
        inject(bundle)
        window?.setSoftInputMode(WindowGridUtil.getTileSpan())
        setContentView(LibraryAddActivityBinding.inflate(layoutInflater, null, false).rootView)
        NavigationUtil.enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        window?.let { ComponentHolder.updateWindow(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null when the application is not a GeneratedComponentManager, and then there is
        // nothing to clear.
        viewModelHolder?.let {
            it.delegate = null
        }
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked read see a finished
     * instance. The second check under the lock stops two threads from each creating one.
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
            // The delegate receives the default creation extras only when isConsentMissing reports
            // true.
            if (viewModelHolder!!.isConsentMissing()) {
                viewModelHolder!!.delegate = defaultViewModelCreationExtras
            }
        }
    }

    override fun generatedComponent(): Any? {
        return getComponentManager().generatedComponent()
    }
}
