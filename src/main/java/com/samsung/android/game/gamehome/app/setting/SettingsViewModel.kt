/*
 * Builds the settings-screen state from a settings repository, the account service and preferences
 * reached through the repository's preference source. Child status combines the login-state flow,
 * mapped through AdManager.isChildUser, with the children-user flow. visibleState shows the hybrid
 * setting to non-child users, or to child users once the hybrid check has passed. That check runs
 * in a coroutine launched during construction and stores its outcome in hybridSettingChecked, a
 * plain field read at each isChild emission. The update card is a stored flag, reset to true
 * whenever the server version differs from the last checked one and cleared by
 * setShouldShowUpdateTip.
 */
package com.samsung.android.game.gamehome.app.setting

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.app_domain.usecase.SetGlobalMarketingAgreeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetTurkeyMarketingAgreeUseCase
import com.samsung.android.game.gamehome.app_domain.utility.AdManager
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.common.getLauncherActivities
import app.common.hasIp20Shell
import app.flow.switching.SettingsRepositoryOps
import app.util8.TestUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

class SettingsViewModel(
    application: Application,
    private val settingRepository: SettingsRepositoryOps,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val galaxyStoreMarketingUseCase: SetTurkeyMarketingAgreeUseCase,
    secondMarketingUseCase: SetGlobalMarketingAgreeUseCase,
    private val prepareSignInDataUseCase : GetSamsungAccountSignInDataUsecase,
) : AndroidViewModel(application) {

    /**
     * Reaches preferences through the concrete GameLauncherSettingRepositoryImpl type; every
     * preference read and write below goes through this getter.
     */
    private val preferenceSource get() = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource

    /**
     * Starts false and is set only by the coroutine launched in the second init block, so until
     * that finishes visibleState yields false for child users.
     */
    var hybridSettingChecked = false

    init {
        settingRepository.isGameMarketingAgreed()
    }

    private val birthdayFlow = samsungAccountSettingProvider.observeLoginState()
        .map { birthDay ->
            return@map AdManager.isChildUser(birthDay)
        }

    /**
     * combine emits once both flows have emitted, then again on each later emission; a user counts
     * as a child if either source says so.
     */
    val isChild = combine(
        birthdayFlow,
        samsungAccountSettingProvider.childrenUserFlow()
    ) { childByBirthday, childrenUser ->
        return@combine childByBirthday || childrenUser
    }

    /**
     * Example: a non-child always yields true, while a child yields true only if
     * hybridSettingChecked already holds true when isChild emits.
     */
    val visibleState = isChild.map { child ->
        !child || hybridSettingChecked
    }

    companion object {
        suspend fun computeHybridSettingVisible(viewModel: SettingsViewModel): Boolean {
            // Only a stored true returns early; a stored false leads to a fresh package scan on
            // every call.
            if (viewModel.preferenceSource.getBoolean("pref_key_show_hybrid_setting", false).first()) {
                return true
            }

            // Hybrid setting needs a launcher app with an IP20 shell and Android 14 (API 34) or above.
            val packageManager = viewModel.getApplication<Application>().packageManager
            val launcherAppList = packageManager.getLauncherActivities(PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA)
            // any stops at the first launcher package with an IP20 shell and skips entries whose
            // package name is null; the SDK check is applied only after the scan.
            val result = launcherAppList.any { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                packageName != null && packageManager.hasIp20Shell(packageName)
            } && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            // Cache the result so later checks return early.
            viewModel.preferenceSource.putBoolean("pref_key_show_hybrid_setting", result)
            return result
        }
    }

    suspend fun isAvailableShowingUpdateCard(): Boolean {
        val gameLauncherVersion = preferenceSource
            .getInt(0, "gamelauncher_version_IN_server").first().toString()
        val checkedVersion = preferenceSource
            .getString("checked_update_version", "default").first()

        // Example: a server version of 512 against a stored "default" differs, so the flag is
        // reset to true and "512" is recorded; later calls with 512 return whatever flag
        // setShouldShowUpdateTip left.
        if (!checkedVersion.equals(gameLauncherVersion, ignoreCase = true)) {
            preferenceSource.putBoolean("available_displaying_update_card", true)
            preferenceSource.putString("checked_update_version", gameLauncherVersion)
        }
        return preferenceSource.getBoolean("available_displaying_update_card", true).first()
    }

    suspend fun shouldShowUpdateTip(): Boolean {
        // A set test flag forces the tip regardless of update availability or the stored card
        // flag.
        if (TestUtils.getTestFlag(getApplication(), R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE)) {
            return true
        }

        return if (!settingRepository.canGameLauncherUpdate()) {
            false
        } else {
            isAvailableShowingUpdateCard()
        }
    }

    init {
        // Runs after the property initializers above it, since init blocks and initializers
        // execute in declaration order.
        viewModelScope.launch {
            hybridSettingChecked = computeHybridSettingVisible(this@SettingsViewModel)
        }
    }

    /**
     * Whether game icons are hidden from the home screen (the stored secure setting), read on each
     * collection.
     */
    val gameIconHiddenFlow = flow { emit(settingRepository.isGameHomeHidden()) }

    /**
     * The data-processing (marketing) choice as stored.
     */
    fun dataProcessingChecked(): Boolean = settingRepository.isGameMarketingAgreed()

    /**
     * Stores the data-processing choice and schedules its sync with the server.
     */
    fun setDataProcessingChecked(context: Context, checked: Boolean) {
        viewModelScope.launch { galaxyStoreMarketingUseCase(checked) }
    }

    /**
     * Records that the update tip was closed, so it stays hidden until a newer server version.
     */
    fun setShouldShowUpdateTip() {
        viewModelScope.launch { preferenceSource.putBoolean("available_displaying_update_card", false) }
    }

    /**
     * Attempts to prepare sign-in data by invoking [PrepareSamsungAccountSignInDataUseCase].
     */
    suspend fun signIn() = runCatching {
        // runCatching turns any Throwable from the use case into a failed Result instead of
        // throwing to the caller.
        prepareSignInDataUseCase.invoke()
    }
}
