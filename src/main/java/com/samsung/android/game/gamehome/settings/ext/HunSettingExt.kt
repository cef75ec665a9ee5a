/*
 * Decides whether the default head-up-message condition holds by combining two stored preferences
 * with two system settings.
 */
package com.samsung.android.game.gamehome.settings.ext

import android.provider.Settings
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import logging.LogUtil

/**
 * True only with no first launch time stored while the ad-information and marketing-receive
 * consents are given and the server supports head-up messages.
 */
suspend fun SettingsRepositoryOps.checkNeverRunUserHunDefaultConditionEnabled(): Boolean {
    // The cast throws ClassCastException for any other SettingsRepositoryOps implementation.
    val repository = this as GameLauncherSettingRepositoryImpl
    // True when the stored first launch time is still the default 0, meaning no launch time has
    // been recorded.
    val notFirstLaunch =
        repository.preferenceSource.getLong(0L, "pref_setting_first_launch_time").first() == 0L
    // A missing system setting yields -1, so only an explicit 1 counts as consent; the marketing
    // receive flag below follows the same rule.
    val consentOfAdInformation = Settings.System.getInt(
        repository.context.contentResolver, "marketing_info_agree", -1
    ) == 1
    val consentOfMarketingReceiveInformation = Settings.System.getInt(
        repository.context.contentResolver, "sa_marketing_receive_agree", -1
    ) == 1
    val supportedHunMessage =
        repository.preferenceSource.getBoolean("pref_key_hun_message_supported", false).first()
    // All four values are logged on one line before they are combined, in the order they are
    // computed.
    LogUtil.info(
        "$notFirstLaunch $consentOfAdInformation $consentOfMarketingReceiveInformation $supportedHunMessage "
    )

    return notFirstLaunch && consentOfAdInformation && consentOfMarketingReceiveInformation && supportedHunMessage
}
