package app.flow.switching

import android.provider.Settings
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import settings.dashboard.DashboardNotificationConditionData
import settings.dashboard.DashboardScheduleData
import settings.dashboard.InlineCueState

/**
 * Collector behind the mapped setting flows of [GameLauncherSettingRepositoryImpl].
 * Each received value is turned into a typed value and emitted to [upstream].
 *
 * [caseId] selects the mapping logic:
 * - 0: dashboard notification condition data parsed from JSON, null if parsing fails
 * - 1: dashboard notification schedule data parsed from JSON, null if parsing fails
 * - 2: whether the game marketing agreement has been accepted
 * - 3: whether game mute is on
 * - 4: strategy app list parsed from JSON, empty if nothing was parsed
 * - 5: tutorial inline cue guide data parsed from JSON, a default instance if nothing was parsed
 * - 6: whether game icons are hidden
 * - otherwise: whether high contrast text is enabled
 */
class SettingsFlowTransform(
    private val upstream: FlowCollector<Any?>,
    private val repository: GameLauncherSettingRepositoryImpl,
    private val caseId: Int,
) : FlowCollector<Any?> {

    /**
     * For cases 2, 3, 6 and the default, the received value only triggers a fresh read from
     * preferences or system settings and is otherwise ignored.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // A value that is not a String throws here instead of emitting.
                val json = value as String
                // Malformed JSON emits null instead of failing the flow.
                val parsed = runCatching {
                    repository.gson
                        .fromJson(json, DashboardNotificationConditionData::class.java) as DashboardNotificationConditionData?
                }.getOrNull()
                upstream.emit(parsed)
            }
            1 -> {
                val json = value as String
                val parsed = runCatching {
                    repository.gson.fromJson(json, DashboardScheduleData::class.java) as DashboardScheduleData?
                }.getOrNull()
                upstream.emit(parsed)
            }
            2 -> {
                // The agreement is stored as the time it was accepted; a positive time means agreed
                val state = Settings.Secure.getLong(
                    repository.secureSource.context.contentResolver,
                    "key_game_marketting_agreed_time",
                    0L,
                ) > 0L
                upstream.emit(state)
            }
            3 -> {
                val toggled = repository.secureSource.getBoolean("pref_setting_game_mute_on", false)
                upstream.emit(toggled)
            }
            4 -> {
                val json = value as String
                // Unlike cases 0 and 1, a parse failure here is not caught and reaches the
                // collector. The class token carries no element type, so the elements are not
                // checked to be strings.
                val list = repository.gson.fromJson(json, ArrayList<String>().javaClass) as List<*>?
                upstream.emit(list ?: emptyList<Any?>())
            }
            5 -> {
                val json = value as String
                // A parse failure is not caught here either; only a null result falls back to a
                // default instance.
                val cueData = repository.gson.fromJson(json, InlineCueState::class.java) as InlineCueState?
                upstream.emit(cueData ?: InlineCueState())
            }
            6 -> {
                // Only the exact value 1 counts as hidden; a missing setting defaults to 0, which
                // is false.
                val hidden = Settings.Secure.getInt(
                    repository.secureSource.context.contentResolver,
                    "game_home_hidden_games",
                    0,
                ) == 1
                upstream.emit(hidden)
            }
            else -> {
                val enabled = Settings.Secure.getInt(
                    repository.context.contentResolver,
                    "high_text_contrast_enabled",
                    0,
                ) == 1
                upstream.emit(enabled)
            }
        }
    }
}
