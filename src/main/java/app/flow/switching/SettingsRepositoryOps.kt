package app.flow.switching

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import repository.GameLauncherSettingRepository

/**
 * Timestamp helpers for the settings repository.
 * [GameLauncherSettingRepositoryImpl] is the only implementation.
 */
interface SettingsRepositoryOps : GameLauncherSettingRepository {

    /**
     * Saves the current time in milliseconds as a Long preference under [key].
     */
    suspend fun saveTimestamp(key: String) =
        (this as GameLauncherSettingRepositoryImpl).setLongValue(System.currentTimeMillis(), key)

    /**
     * Reads the first emitted value of the Long preference identified by [key],
     * falling back to 0 when no value has been stored yet.
     */
    suspend fun readFirstValue(key: String) =
        (this as GameLauncherSettingRepositoryImpl).preferenceSource.observeLong(0L, key).first()
}
