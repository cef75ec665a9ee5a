/*
 * Wraps a source flow and, on each collect, wraps the downstream collector in a helper chosen by
 * mode, then collects the source through that helper. The payload is cast to the type the chosen
 * mode expects only when collect runs, so a mismatched payload fails at collection time and not at
 * construction. Most modes pass a helper selector number that differs from the mode itself. Modes
 * 14 and 16 create their state inside collect, so each collection starts from fresh state. Every
 * mode from 0 to 24 has a branch, and any other value goes to the else branch.
 */
package app.support

import app.games.list.GameListCollector
import app.games.list.RecentGamesMapper
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.app.main.MainViewModel
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.app.notification.NotificationViewModel
import com.samsung.android.game.gamehome.app.setting.SettingsViewModel
import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import com.samsung.android.game.gamehome.gmp.data.local.SmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import flowops.LambdaCollector
import forward.ForwardingCollector
import gamedata.GameDataMapper
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.common.flow.MappingCollector
import multisdk.MultiSdkCollector
import target.CollectTarget
import transform.ItemTransformer
import viewstate.ViewStateHolder

class MappedFlow(@JvmField val source: Flow<Any?>, @JvmField val payload: Any?, @JvmField val mode: Int) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.mode) {
            8 -> {
                // Modes 8 and 7 share RecentGamesMapper and differ only in its variant, 1 or 0.
                source.collect(RecentGamesMapper(collector, payload as GameHomeUseCases, 1))
                return
            }
            7 -> {
                source.collect(RecentGamesMapper(collector, payload as GameHomeUseCases, 0))
                return
            }
            12 -> {
                // Modes 12 and 11 likewise share GameListCollector with variants 1 and 0.
                source.collect(GameListCollector(collector, payload as GameHomeUseCases, 1))
                return
            }
            18 -> {
                // Modes 17, 18 and 19 use MultiSdkCollector with variants 0, 1 and 2 respectively.
                source.collect(MultiSdkCollector(collector, payload as MultiSdkUseCase, 1))
                return
            }
            11 -> {
                source.collect(GameListCollector(collector, payload as GameHomeUseCases, 0))
                return
            }
            6 -> {
                // Mode 6 uses MappingCollector variant 6, mode 13 uses variant 16 and mode 2 uses
                // variant 3, each with a different payload type.
                source.collect(MappingCollector(collector, payload as com.google.firebase.sessions.c_2, 6))
                return
            }
            23 -> {
                // The MappedCollector selector is not the flow mode (23 becomes 21 here, 22
                // becomes 19), so changing either numbering means keeping this table in step.
                source.collect(MappedCollector(21, collector, payload as String))
                return
            }
            22 -> {
                source.collect(MappedCollector(19, collector, payload as ViewStateHolder))
                return
            }
            19 -> {
                source.collect(MultiSdkCollector(collector, payload as MultiSdkUseCase, 2))
                return
            }
            24 -> {
                source.collect(MappedCollector(22, collector, payload as SamsungAccountSettingProvider))
                return
            }
            15 -> {
                // The payload must be a suspending function of one value; it is handed to
                // LambdaCollector with variant 2.
                source.collect(LambdaCollector(collector, payload as suspend (Any?) -> Any?, 2))
                return
            }
            3 -> {
                source.collect(MappedCollector(6, collector, payload as SmpLocalDataSource))
                return
            }
            16 -> {
                // Emits the initial null accumulator before folding the upstream values.
                val accumulator = ObjectRef<Any?>()
                // The accumulator is created per collect call, so collecting the same MappedFlow
                // twice never shares a folded value.
                accumulator.element = null
                // Because null is emitted before the source is collected, downstream receives null
                // even when the source emits nothing.
                collector.emit(null)
                source.collect(
                    kotlinx.coroutines.flow.g_2(accumulator, payload as suspend (Any?, Any?) -> Any?, collector)
                )
                return
            }
            13 -> {
                source.collect(MappingCollector(collector, payload as GameHomeUseCases, 16))
                return
            }
            20 -> {
                source.collect(MappedCollector(17, collector, payload as NotificationViewModel))
                return
            }
            4 -> {
                source.collect(MappedCollector(7, collector, payload as ItemTransformer))
                return
            }
            21 -> {
                // ForwardingCollector is the only helper here built without a selector number.
                source.collect(ForwardingCollector(collector, payload as CollectTarget))
                return
            }
            5 -> {
                source.collect(MappedCollector(8, collector, payload as StellaSettingsCacheStore))
                return
            }
            9 -> {
                // The cast checks only that the payload is a List; its element types are not
                // checked here.
                source.collect(MappedCollector(10, collector, payload as List<*>))
                return
            }
            10 -> {
                source.collect(MappedCollector(11, collector, payload as AppUseCase))
                return
            }
            2 -> {
                source.collect(MappingCollector(collector, payload as GameDataMapper, 3))
                return
            }
            1 -> {
                source.collect(MappedCollector(5, collector, payload as MyGamesViewModel))
                return
            }
            0 -> {
                source.collect(MappedCollector(0, collector, payload as MainViewModel))
                return
            }
            17 -> {
                source.collect(MultiSdkCollector(collector, payload as MultiSdkUseCase, 0))
                return
            }
            14 -> {
                // The flag starts false and is new for each collection, so state set while
                // collecting one run does not carry over into the next.
                val matched = BooleanRef()
                source.collect(kotlinx.coroutines.flow.g_2(matched, collector, payload as suspend (Any?) -> Boolean))
                return
            }

            else -> {
                // Catches any mode outside 0 to 24, for example 25 or -1, and treats its payload
                // as a SettingsViewModel.
                source.collect(MappedCollector(24, collector, payload as SettingsViewModel))
                return
            }
        }
    }
}
