package com.samsung.android.game.gamehome.app.notice

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.ComponentContext
import component.GeneratedComponentManager
import app.analytics.events.AnnouncementEvents
import holder.InjectionHolder
import app.init.ActivityInjector
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import app.bigdata.logger.ReportLogger
import dagger.hilt.android.internal.managers.ActivityComponentManager
import ui.ComponentHolder
import viewmodel.ViewModelFactories

class NoticeActivity : BaseNoticeActivity(), GeneratedComponentManager {
    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The window is set up again on every configuration change, before the framework handles
        // it.
        window?.let { ComponentHolder.setupWindow(it) }
        window?.let { ComponentHolder.updateWindow(it) }
        super.onConfigurationChanged(newConfig)
    }

    lateinit var eventLogger: ReportLogger
    val viewModel: NoticeViewModel by viewModels()
    var injected: Boolean = false
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built instance.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    var injectionHolder: InjectionHolder? = null


    init {
        // Injection starts once a context exists, before onCreate runs.
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
        ViewModelFactories.provideActivityViewModel(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject() calls super.onCreate itself, so it must run first and onCreate must not call
        // super again.
        inject(savedInstanceState)

        window?.let { ComponentHolder.setupWindow(it) }
        window?.let { ComponentHolder.updateWindow(it) }

        setContent {
            ShowNoticePage(this@NoticeActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delegate so the holder keeps no creation extras after destruction.
        injectionHolder?.delegate = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the page counts as another open.
        eventLogger.bigData.run {
            logEventWithoutDetail(AnnouncementEvents.pageOpen)
        }
    }

    val componentLock = Any()

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ActivityComponentManager {
        return componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also {
                this.componentManager = it
            }
        }
    }

    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager) injectionHolder =
            getComponentManager().getInjectionHolder().also {
                if (it.isConsentMissing()) it.delegate = defaultViewModelCreationExtras
            }
    }

}
