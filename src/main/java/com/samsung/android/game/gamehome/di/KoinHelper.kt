/*
 * Sets up a Koin container the first time this object is used. On the first init call that finds
 * no Context in that container, it registers the application context, loads AppModule.list,
 * prepares TestUtil, plants a logging tree and installs a global RxJava error handler. The Context
 * lookup is the guard: once the context is registered, later init calls do nothing. initLog
 * resolves its dependencies from the container, so it must run after the modules are loaded. The
 * module function adds more modules to the same container at any time.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application
import android.content.Context
import com.samsung.android.game.gamehome.log.StackTraceReleaseTree
import com.samsung.android.game.gamehome.log.db.StackTraceDebugTreeDb
import com.samsung.android.game.gamehome.log.db.dao.LogItemDao
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.TestUtil
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.ext.getFullName
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.Executors

object KoinHelper : KoinComponent {
    /**
     * startKoin runs once, when the object is first accessed, with an empty declaration. Until
     * init or module is called, no definitions exist.
     */
    private val koinApplication: KoinApplication = startKoin {}

    @OptIn(KoinInternalApi::class)
    fun init(context: Context) {
        val applicationContext: Context? = try {
            // The lookup throws while no Context definition exists. The catch logs that and yields
            // null, which means setup has not happened yet.
            koinApplication.koin.get<Context>(Context::class, null, null)
        } catch (e: Exception) {
            koinApplication.koin.logger.error("Can't get instance for ${Context::class.getFullName()}")
            null
        }

        // Only set up once, while no Context has been registered yet
        if (applicationContext == null) {
            // Koin holds the application context rather than the caller's context. initLog later
            // resolves Application from the container.
            context.applicationContext.let {
                koinApplication.androidContext(it)
                koinApplication.modules(AppModule.list)
            }

            // Modules and TestUtil must be set up before initLog. It reads TestUtil.isTestDirReady()
            // and resolves the settings provider, LogItemDao and Application from the root scope.
            TestUtil.initContextProvider(context)
            initLog()

            initRxJavaErrorHandling()
        }
    }

    private fun initLog() {
        // Because of the short-circuit, the settings provider is only resolved when the test
        // directory is ready.
        val isLogFiler = TestUtil.isTestDirReady() && getKoin().get<GameLauncherSettingProvider>(GameLauncherSettingProvider::class, null, null)
                .isLogFilerEnabled()
        val tree = if (isLogFiler) {
                // The database-backed tree gets LogItemDao from the container and its own
                // single-thread executor.
                StackTraceDebugTreeDb(getKoin().get<LogItemDao>(LogItemDao::class, null, null), Executors.newSingleThreadExecutor())
            } else {
                StackTraceReleaseTree()
            }
        GLog.plant(tree)

        // isTestDirReady is checked again here. With a test directory, the Application is wrapped
        // in CrashReportHandler; otherwise the Application itself is the handler.
        getKoin().get<Application>(Application::class, null, null).apply {
            if (TestUtil.isTestDirReady()) {
                GLog.setGlobalExceptionCatchHandler(TestUtil.CrashReportHandler(this))
            } else {
                GLog.setGlobalExceptionCatchHandler(this)
            }
        }
    }

    private fun initRxJavaErrorHandling() {
        // This replaces RxJava's global handler for errors that could not be delivered to a
        // subscriber.
        RxJavaPlugins.setErrorHandler { e: Throwable? ->
            var throwable = e
            // For example, an UndeliverableException wrapping an IOException is unwrapped and then
            // dropped by the next check. If the wrapper has no cause, throwable becomes null and
            // reaches the final log call.
            if (throwable is UndeliverableException) {
                // Unwrap to the original cause
                throwable = throwable.cause
            }

            if ((throwable is IOException) || (throwable is SocketException)) {
                // ignored
                return@setErrorHandler
            }

            if (throwable is InterruptedException) {
                // ignored
                return@setErrorHandler
            }

            // Null-pointer, illegal-argument and illegal-state errors are escalated like uncaught
            // errors instead of being swallowed.
            if ((throwable is NullPointerException) || (throwable is IllegalArgumentException)) {
                // forwarded to the thread's uncaught exception handler
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), throwable)
                return@setErrorHandler
            }

            if (throwable is IllegalStateException) {
                // forwarded to the thread's uncaught exception handler
                Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), throwable)
                return@setErrorHandler
            }

            // Every other type, including a null cause, is only logged.
            GLog.e("Undeliverable exception received, not sure what to do", throwable)
        }
    }

    /**
     * This adds to the same container, whether or not init has already run.
     */
    fun module(module: Module) {
        koinApplication.modules(module)
    }
}
