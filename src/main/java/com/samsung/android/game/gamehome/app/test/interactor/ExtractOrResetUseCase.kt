/*
 * Wraps one of two data operations and runs it on the IO dispatcher. The constructor that is used
 * fixes switchGroup, and invoke branches on that value.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import android.app.Application
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import provider.SamsungAccountSettingProvider
import app.flow.switching.SettingsRepositoryOps

/**
 * Runs either the game APK extraction (switchGroup 0) or the account data reset (switchGroup 1).
 */
internal class ExtractOrResetUseCase {
    /**
     * Set only by the constructors, to 0 or 1. invoke treats every value other than 0 as the reset
     * branch.
     */
    val switchGroup: Int
    /**
     * Typed as Any so one field can hold either constructor's first argument.
     */
    val dependency: Any
    val repository: Any

    // switchGroup = 1
    constructor(
        settingProvider: SamsungAccountSettingProvider,
        gameLauncherSettingRepository: SettingsRepositoryOps,
    ) {
        this.switchGroup = 1
        this.dependency = settingProvider
        this.repository = gameLauncherSettingRepository
    }

    // switchGroup = 0
    constructor(
        context: Application,
        gameItemRepository: GameItemRepositoryImpl,
    ) {
        this.switchGroup = 0
        this.dependency = context
        this.repository = gameItemRepository
    }

    /**
     * The extraction branch returns its block's result, while the reset branch always returns
     * Unit.
     */
    suspend operator fun invoke(): Any = when (switchGroup) {
        0 -> withContext(Dispatchers.IO) {
            extractGameApkBlock()
        }

        else -> {
            withContext(Dispatchers.IO) {
                resetAccountDataBlock()
            }
            // Discards whatever the reset block produced, so callers get Unit.
            Unit
        }
    }
}
