/*
 * Watches installs and uninstalls for as long as a lifecycle is alive. On ON_CREATE it registers
 * itself, not exported, for the package actions that have a callback; on ON_DESTROY it
 * unregisters. Each broadcast's package name is taken from the intent data and passed to the
 * matching callback.
 */
package com.samsung.android.game.gamehome.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlin.jvm.functions.Function1 as OneArgCallback
import app.logging.Forest

class PackageIntentReceiver(
    private val context: Context?,
    lifecycleOwner: LifecycleOwner?,
    private val onPackageAdded: OneArgCallback<String, Unit>?,
    private val onPackageRemoved: OneArgCallback<String, Unit>?
) : BroadcastReceiver(), LifecycleObserver {

    /**
     * With every argument null, no lifecycle is observed, nothing is registered and no callback
     * can fire.
     */
    constructor() : this(
        null, null, null , null
    )

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Forest.debug("ON_CREATE")
        context?.let {
            val intentFilter = IntentFilter().apply {
                onPackageAdded?.let { addAction(Intent.ACTION_PACKAGE_ADDED) }
                onPackageRemoved?.let { addAction(Intent.ACTION_PACKAGE_REMOVED) }
                // Package broadcasts carry a package: data URI; without this scheme the filter
                // would match none of them.
                addDataScheme("package")
            }
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Forest.debug("ON_DESTROY")
        context?.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (intent == null || action == null) {
            Forest.error("action is null")
            return
        }
        Forest.info("action : $action")
        when {
            action == Intent.ACTION_PACKAGE_REMOVED -> {
                // Removals that are part of an update are skipped, so the callback sees only real
                // uninstalls.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    Forest.info("this action is not handled : $action")
                    return
                }
                // For data "package:com.example.app" the scheme-specific part is
                // "com.example.app".
                val packageName = intent.data?.schemeSpecificPart
                if (packageName.isNullOrEmpty()) {
                    Forest.error("there is no package name")
                    return
                }
                onPackageRemoved?.invoke(packageName)
            }

            action == Intent.ACTION_PACKAGE_ADDED -> {
                // EXTRA_REPLACING is not checked here, so reinstalling an existing package also
                // reaches onPackageAdded.
                val packageName = intent.data?.schemeSpecificPart
                if (!packageName.isNullOrEmpty()) {
                    onPackageAdded?.invoke(packageName)
                } else {
                    Forest.error("there is no package name")
                }
            }
        }
    }

}
