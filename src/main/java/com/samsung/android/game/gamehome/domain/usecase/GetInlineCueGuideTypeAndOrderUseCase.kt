/*
 * Decides, each time the version code of the named package changes, whether to show an inline cue
 * guide, and emits the saved settings entity when it should or null when it should not. The flow
 * loads settings into the shared guideData field, resets them when the guide type changes,
 * resolves the next order, saves type and order, then filters. The public helpers read guideData,
 * so they only work after the flow has assigned it.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.entity.SettingsEntity
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.LauncherUtils
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.extension.observeVersionCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetInlineCueGuideTypeAndOrderUseCase (
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val systemServiceProvider: SystemServiceProvider,
    private val packageManager: PackageManager,
) {
    private companion object {
        const val GUIDE_TYPE_INLINE_CUE = 1
        const val GUIDE_TYPE_ICON_THEME = 2
        const val GUIDE_TYPE_NONE = 3

        const val GUIDE_ORDER_INLINE_CUE = 2
        const val GUIDE_ORDER_GOTO_STORE = 3
    }

    /**
     * Set only inside invoke's flow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guideData: SettingsEntity

    fun canPinShortcut(): Boolean {
        return LauncherUtils.isDexModeSupported(context)
                && if (DeviceUtils.isLegacyDevice()) {
            true
        } else {
            systemServiceProvider.getShortcutManager()?.isRequestPinShortcutSupported ?: false
        }
    }

    /**
     * Walks orders from startOrder up to but not including 3. Start 1 with the guide enabled: 1 is
     * skipped, 2 matches, and 2 is returned after marking the guide shown. Start 3 or higher: the
     * loop never runs and 3 is returned.
     */
    fun resolveGuideType(startOrder: Int): Int {
        for (nextOrder in startOrder until GUIDE_ORDER_GOTO_STORE) {
            if (nextOrder == GUIDE_ORDER_INLINE_CUE && isGuideEnabled()) {
                guideData.markShown()
                return nextOrder
            }
        }
        return GUIDE_ORDER_GOTO_STORE
    }

    /**
     * The 30-day check runs first, so a version that fails it gives NONE before the 5-day check is
     * tried.
     */
    fun calculateGuideType(versionCode: Long): Int {
        return when {
            TimeUtils.isWithinDays(versionCode, 30).not() -> GUIDE_TYPE_NONE
            TimeUtils.isWithinDays(versionCode, 5).not() -> GUIDE_TYPE_ICON_THEME
            else -> GUIDE_TYPE_INLINE_CUE
        }
    }

    operator fun invoke(): Flow<SettingsEntity?> {
        return packageManager.observeVersionCode(
            "com.samsung.android.game.gamehome",
        )
            .distinctUntilChanged()
            .onEach { versionCode ->
                if (versionCode == 0L) {
                    // The catch below turns this into a single null emission, after which the flow
                    // completes.
                    throw Exception()
                }
            }
            .map { versionCode ->
                calculateGuideType(versionCode)
            }
            .onEach {
                guideData = settingRepository.getSettings()
            }
            .onEach { guideType ->
                if (guideType != guideData.guideType) {
                    // The reset happens before the stored order is read below, so the order is
                    // resolved from the reset state.
                    guideData.reset()
                }
            }
            .map { guideType ->
                val order = guideData.order
                // This can call markShown on guideData, and that change is persisted by
                // saveGuideSettings below.
                val resolvedOrder = resolveGuideType(order)

                AppLogger.debug("$guideType data $guideData guideType $resolvedOrder")

                saveGuideSettings(
                    guideType = guideType,
                    order = resolvedOrder,
                )

                // The entity is emitted only when the type is INLINE_CUE, the resolved order
                // is 2, and the guide is enabled.
                when {
                    guideType != GUIDE_TYPE_INLINE_CUE -> false
                    resolvedOrder == GUIDE_ORDER_INLINE_CUE -> {
                        if (guideData.isEnabled) {
                            true
                        } else
                            false
                    }
                    else -> false
                }
            }
            .map { showGuide ->
                if (showGuide) guideData else null
            }
            .catch { emit(null) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Both a pin-capable launcher and the stored enabled flag are required.
     */
    fun isGuideEnabled(): Boolean {
        return canPinShortcut() && guideData.isEnabled
    }

    suspend fun saveGuideSettings(
        guideType: Int,
        order: Int,
    ) {
        guideData.guideType = guideType
        guideData.order = order
        // The whole entity is saved, so any earlier reset or markShown change is stored along with
        // type and order.
        settingRepository.saveSettings(guideData)
    }
}
