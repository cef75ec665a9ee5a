/*
 * Starts activities without letting a missing handler crash the caller: the intent is first
 * checked with SettingsIntents.canResolve, and both an unresolvable intent and a caught
 * ActivityNotFoundException end in false, with an optional app-not-available toast.
 */
package com.samsung.android.game.gamehome.gmp.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.gmp.StringResources
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.SettingsIntents
import com.samsung.android.game.gamehome.utility.ToastHelper

/**
 * 安全启动 Intent 的工具类
 */
object IntentLauncher {
    
    /**
     * 安全启动Intent，先检查是否可以解析该Intent
     * @param intent 要启动的Intent
     * @param showToast 未找到应用时是否显示Toast，默认true
     * @return 是否成功启动
     */
    fun Context.startIntentSafely(intent: Intent, showToast: Boolean = true): Boolean {
        // The resolve check and the catch block give the same result: false, plus the toast when
        // showToast is true, so callers only need the Boolean.
        return if (SettingsIntents.canResolve(this, intent)) {
            try {
                startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                AppLogger2.exception(e)
                if (showToast) {
                    ToastHelper.showToast(this, StringResources.app_not_available)
                }
                false
            }
        } else {
            // 找不到应用
            if (showToast) {
                ToastHelper.showToast(this, StringResources.app_not_available)
            }
            AppLogger2.warn("can't start $intent")
            false
        }
    }

    /** The same, for callers that hand in the context. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent, showToast: Boolean): Boolean =
        context.startIntentSafely(intent, showToast)
}
