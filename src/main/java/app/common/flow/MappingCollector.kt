/*
 * Converts each untyped value arriving from a flow according to an integer mode that is fixed at
 * construction, then emits the result to the wrapped collector. The mappings are: recent game
 * lists into My Games items with rewritten UTM data, theme enums to ints and theme names back to
 * enums, day-window checks, count and boolean tests, notice scanning, profile extraction and
 * cancel-event wrapping. Each value is cast to the type its mode expects, so a mismatched value
 * makes emit throw. Mode 11 is the only one that can emit nothing.
 */
package app.common.flow

import app.event.CancelEvent
import app.gametype.RecentModelMappers
import app.mygames.MyGamesItemInfo
import app.profile.ProfileViewerContentState
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import game.flow.GameItemFlowUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted value according to [mode] and forwards the result to [downstream].
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    // The use case is not kept; this form always maps recent games (mode 0).
    @Suppress("UNUSED_PARAMETER")
    constructor(downstream: FlowCollector<Any?>, useCase: GameItemFlowUseCase) : this(downstream, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Positions are one-based, so the first recent item gets position 1. Play time is
                // converted from milliseconds to whole seconds and truncated, so 90500 ms becomes
                // 90.
                downstream.emit((value as List<RecentModel>).mapIndexed { index, item ->
                    MyGamesItemInfo(
                        imgUrl = item.iconUrl,
                        packageName = item.packageName,
                        gameName = item.title,
                        lastLaunchTimeMills = item.lastPlayTime,
                        totalPlayTime = TimeUnit.MILLISECONDS.toSeconds(item.totalPlayTime).toInt(),
                        isIpDashboardGame = item.gameType == GameType.INSTALLED || item.gameType == GameType.SHELL_APK,
                        isGalaxyStorePackage = item.isGalaxyStoreApp,
                        launchInstantGameModel = RecentModelMappers.toLaunchInstantGameModel(item).apply {
                            val defaultMedium = "utm_medium=internal_recent"
                            // Rebuilds the ampersand-separated string in its original order.
                            // Entries without '=' or with a blank key are dropped, and keys and
                            // values are trimmed. For example, "utm_source=a&utm_medium=x&junk"
                            // becomes "utm_source=a&utm_medium=internal_recent". An empty string
                            // splits to one empty entry, which is dropped, leaving only
                            // "utm_medium=internal_recent".
                            utmInfo = utmInfo.split("&")
                                .mapNotNull { pair ->
                                    val idx = pair.indexOf('=')
                                    if (idx < 0) return@mapNotNull null
                                    val key = pair.take(idx).trim()
                                    // Only the first '=' splits the entry, so "k=a=b" keeps "a=b"
                                    // as its value.
                                    val value = pair.substring(idx + 1).trim()
                                    if (key.isNotBlank()) key to value else null
                                }
                                .map { (key, value) ->
                                    if (key == "utm_medium") "$key=internal_recent" to true else "$key=$value" to false
                                }
                                .let {
                                    // The second element of each pair flags a rewritten utm_medium
                                    // entry. Every duplicate utm_medium entry is rewritten, and
                                    // the default is appended only when no entry is flagged.
                                    val args = it.map { pair -> pair.first }.toMutableList()
                                    // The medium is always reported as internal_recent, appended when missing
                                    if (it.none { pair -> pair.second }) args.add(defaultMedium)
                                    args.joinToString(separator = "&")
                                }
                        },
                        itemId = item.itemId,
                        recentModelGameType = item.gameType,
                        position = index + 1
                    )
                })
            }
            1 -> {
                // Ordinals 1 and 2 map to themselves, any other theme to -1
                val themeInt = when ((value as ThemeType).ordinal) {
                    1 -> 1
                    2 -> 2
                    else -> -1
                }
                downstream.emit(themeInt)
            }
            2 -> {
                // valueOf needs the exact constant name; any other string throws
                // IllegalArgumentException. Mode 3 behaves the same way.
                val valueType = ThemeType.valueOf(value as String)
                downstream.emit(valueType)
            }
            3 -> {
                val valueType = ThemeType.valueOf(value as String)
                downstream.emit(valueType)
            }
            4 -> {
                // Emits the negation of TimeUtil.isWithinDays for a one-day window. Mode 7
                // computes the same result in two steps.
                downstream.emit(!TimeUtil.isWithinDays((value as Number).toLong(), 1))
            }
            5 -> {
                // Both null and false emit true; only true emits false.
                downstream.emit((value as Boolean?) != true)
            }
            6 -> {
                downstream.emit(CancelEvent(value))
            }
            7 -> {
                val result = TimeUtil.isWithinDays((value as Number).toLong(), 1)
                downstream.emit(!result)
            }
            8 -> {
                // Emits null when characterInfo is null or carries no profile.
                val profile: StellaGameProfileBasic? = (value as ProfileViewerContentState).characterInfo?.stellaGameProfile
                downstream.emit(profile)
            }
            9 -> {
                // toInt truncates, so 0.9 emits false, and zero or negative values also emit
                // false.
                downstream.emit((value as Number).toInt() > 0)
            }
            10 -> {
                // An empty list emits false.
                downstream.emit((value as List<Notice>).any { it.isNewState })
            }
            11 -> {
                // Acts as a filter: true is forwarded, false is dropped without emitting, and a
                // null value fails the cast.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            else -> {
                // Ordinals 1 and 2 map to themselves, any other theme to -1
                val themeInt = when ((value as ThemeType).ordinal) {
                    1 -> 1
                    2 -> 2
                    else -> -1
                }
                // Any mode outside 0 to 11 ends up here and emits the same theme int as mode 1.
                downstream.emit(themeInt)
            }
        }
    }

}
