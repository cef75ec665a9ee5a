/*
 * Bundles many unrelated zero-argument producers behind one function object: invoke switches on
 * type and casts factory to the class that case expects. Some cases return a value, such as a
 * flow, a binding, a database helper or a view model factory. Others perform a side effect such as
 * navigation and return Unit. The pairing of factory and type is fixed at construction, so a
 * mismatch only shows up as a ClassCastException when invoke runs. Each call runs its case again,
 * and nothing is cached here.
 */
package app.notification.list

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import app.ui.binding.BaseEventsBinding
import app.ui.binding.CouponsBinding
import game.card.StellaPlayOnCardState
import com.google.android.gms.internal.measurement.l2_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailViewModel
import com.samsung.android.game.gamehome.app.instantdetail.UiStateFlatMapLatest
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment
import com.samsung.android.game.gamehome.app.main.stella.StellaPlayOnFeatureDelegate
import com.samsung.android.game.gamehome.app.notification.NotificationSettingsViewModel
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefFragment
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragment
import com.samsung.android.game.gamehome.app.ranking.RankingListActions
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase_Impl
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment
import com.samsung.android.game.gamehome.receiver.NotificationListener
import com.samsung.android.game.gamehome.secret.api.StellaAccountMonitor
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.stella.sdk.StellaEventLogger
import dao.UsageEventDao_Impl
import app.player2.InstantDetailUiState
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.consent3.NavigationHelper
import app.promotions.ui.PromotionsBaseFragment
import app.promotions.ui.RemoveExpiredDialogFragment
import stella.client.ServerLogger
import viewmodel.AssistedViewModelFactory
import java.io.File

/**
 * factory is typed Any because its real class depends on type. Any type outside 0 to 20, negatives
 * included, falls to the else branch and must carry a UsageEventDatabase_Impl.
 */
class DeferredFactory(
    private val factory: Any,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> (factory as NotificationSettingsViewModel).manageTypeFlow
            1 -> {
                // parentFragment is null when there is no parent, and the !! then throws
                // NullPointerException.
                val activity = (factory as GamerProfileSettingsPrefFragment).parentFragment
                activity!!
            }
            2 -> {
                NavigationHelper.navigate(
                    factory as NewLegalWelcomeFragment,
                    l7.a_2(R.id.action_new_legal_to_old_welcome),
                )
                Unit
            }
            3 -> {
                l2.g_2.l(factory as s0.a_2)
                Unit
            }
            4 -> {
                val db = factory as t8.d_2
                val name = db.b
                val helper: SQLiteOpenHelper
                // Places the database in the no-backup directory when requested
                if (name != null && db.d) {
                    // For example, a name such as events.db with the flag set becomes an absolute
                    // path inside noBackupFilesDir. Otherwise db.b is passed as is, even when it
                    // is null.
                    val noBackupFilesDir = db.a.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    helper = androidx.sqlite.db.framework.a_2(db.a, file.absolutePath, l9.i(10), db.c, db.e)
                } else {
                    helper = androidx.sqlite.db.framework.a_2(db.a, db.b, l9.i(10), db.c, db.e)
                }
                // Write-ahead logging is set from db.g after the helper is built, in both
                // branches.
                helper.setWriteAheadLoggingEnabled(db.g)
                helper
            }
            5 -> RankingListActions(factory as GalaxyRankingListFragment)
            // Both binding cases inflate with no parent and without attaching, so attaching the
            // view is left to the caller.
            6 -> CouponsBinding.inflate((factory as CouponsFragment).layoutInflater, null, false)
            // requireParentFragment throws IllegalStateException when there is no parent, where
            // case 1 fails through !! instead.
            7 -> (factory as RemoveExpiredDialogFragment).requireParentFragment()
            8 -> BaseEventsBinding.inflate((factory as PromotionsBaseFragment).layoutInflater, null, false)
            9 -> {
                val context: Context = factory as NotificationListener
                val mainLooper = context.mainLooper
                // The handler is bound to the listener's main looper, so work posted to it runs on
                // the main thread.
                val handler = Handler(mainLooper)
                l2_2(context, handler, 3)
            }
            10 -> {
                val descriptor = factory as tz.h_2
                vz.m0_2.d(descriptor, descriptor.k)
            }
            11 -> {
                val delegate = factory as StellaPlayOnFeatureDelegate
                StellaPlayOnCardState(jz.u_2(delegate.primaryState), jz.u_2(delegate.secondaryState))
            }
            12 -> {
                val serializer = factory as vz.l0_2
                // Builds a descriptor named kotlin.Unit with an empty parameter array and passes
                // serializer along.
                cg.a_2.e("kotlin.Unit", tz.k_2.e, arrayOf<tz.f_2>(), tz.g_2(serializer, 3))
            }
            13 -> StellaAccountMonitor((factory as StellaApi).context)
            // Returns a Boolean read at call time, so each invoke reflects the current connection.
            14 -> (factory as StellaAccountMonitor).client.isConnected()
            15 -> {
                val logger = factory as ServerLogger
                val applicationContext = logger.context.applicationContext
                // getInstance receives the application context rather than the logger's own
                // context.
                StellaEventLogger.getInstance(applicationContext)
            }
            16 -> {
                val fragment = factory as InstantDetailFragment
                val viewModelFactory = fragment.viewModelFactory
                val id = fragment.args.id
                // Cases 16 and 20 differ only in the source fragment and in the second argument, 1
                // here and 2 there.
                AssistedViewModelFactory(id, 1, viewModelFactory)
            }
            17 -> {
                val viewModel = factory as InstantDetailViewModel
                viewModel.idFlow
                    .transformLatest(UiStateFlatMapLatest(viewModel, null))
                    .stateIn(y4.n0_2.h(viewModel), jz.a0_2.a(2), InstantDetailUiState())
            }
            // Only sets n to null and returns Unit.
            18 -> {
                (factory as androidx.lifecycle.a_2).n = null
                Unit
            }
            19 -> y4.n0_2.g(factory as y4.z0_2)
            20 -> {
                val fragment = factory as BraveFenFragment
                val viewModelFactory = fragment.viewModelFactory
                val id = fragment.args.id
                AssistedViewModelFactory(id, 2, viewModelFactory)
            }
            else -> UsageEventDao_Impl(factory as UsageEventDatabase_Impl)
        }
    }
}
