/*
 * Implements one zero-argument function object that, on each call, casts the stored target to the
 * type its id expects and returns a single value from it. Branches are independent: some only read
 * a property or build a factory, adapter or wrapper, and others act for their side effects and
 * return Unit, null or true. The casts are checked only at invoke time, so a mismatched target and
 * id throws ClassCastException then, not at construction. Any id not listed, including negative
 * ones, reaches the final branch and must carry a CategoryFragment.
 */
package app.init

import android.app.Application
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.room.d0_2
import androidx.room.y_2
import app.analytics.DelegatingHandler
import app.category.list.CategoryFragmentArgs
import app.category.list.CategoryViewModelFactory
import app.child.detail.DetailChildFragment
import app.child.edit.EditChildFragment
import app.child.grid.GridChildFragment
import app.child.list.ListChildFragment
import app.consent3.NavigationHelper
import app.library.addapps.SearchQueryState
import app.logging.LogTag
import app.logging.LoggerHolder
import app.mygames.dialog.RemoveMultiGamesDialogFragmentArgs
import app.player.YoutubeListFragmentArgs
import app.player.YoutubeViewModelFactory
import bookmark3.SelectAppAdapter
import com.samsung.android.game.gamehome.account.manager.IsaServiceManager
import com.samsung.android.game.gamehome.app.applink.AppLinkWebActivity
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment
import com.samsung.android.game.gamehome.app.category.CategoryFragment
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveMultiGamesDialogFragment
import com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository
import com.samsung.android.game.gamehome.secret.usecase.GameCharacterInfoUseCase
import cz.l_2
import app.data.query.n0_2
import app.data.query.w0_2
import gz.w_2
import iy.m_2
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream
import jz.u_2
import l2.g_2
import s1.d_2
import w0.x1_2

/**
 * Shared zero-argument callback; [id] selects what is done with [target].
 */
class ActionDispatcher(
    val target: Any,
    val id: Int,
) : () -> Any? {

    /**
     * The result is null for id 2, and for id 9 when no usable position is stored. Side-effect
     * branches such as 3, 11, 20 and 28 yield Unit, and id 19 yields true.
     */
    override fun invoke(): Any? {
        return when (id) {
            2 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }

            3 -> (target as Runnable).run()
            // Exceptions thrown by call() propagate to the caller unchanged, because this branch
            // has no try.
            4 -> (target as Callable<*>).call()
            5 -> (target as y_2).b()
            6 -> (target as GamerProfileViewModel).profileState
            7 -> (target as x1_2).value
            8 -> androidx.compose.animation.core.e_2.g((target as w_2).R())

            9 -> {
                val owner = target as c3.b_2
                val position = owner.c
                // 9205357640488583168L packs two NaN floats, i.e. no position
                if ((position.value as d_2).a != 9205357640488583168L && !d_2.c((position.value as d_2).a)) {
                    owner.a.B((position.value as d_2).a)
                } else {
                    null
                }
            }

            // Throws NullPointerException when the fragment is not nested inside a parent
            // fragment; ids 16, 21 and 23 follow the same rule.
            10 -> (target as ListChildFragment).parentFragment!!

            11 -> {
                val service = target as IsaServiceManager
                LoggerHolder.info("ISAService disconnected, clearing service reference")

                // Both references are cleared together, so later code finds neither a stale
                // service nor a stale binder.
                service.service = null
                service.serviceBinder = null
                Unit
            }

            0 -> {
                val stringExtra = (target as AppLinkWebActivity).intent.getStringExtra("site")
                // A missing "site" extra yields an empty string, so callers never receive null
                // here.
                stringExtra ?: ""
            }

            12 -> {
                val zip = target as ZipInputStream
                // Each invoke advances the stream by one entry and returns null once the entries
                // are exhausted.
                zip.nextEntry
            }

            1 -> (target as MainContentsFragment).resumedAtMillis
            20 -> {
                val node = target as w0_2
                val colors = g_2.h(
                    node,
                    n0_2.a
                ) as e0.c_2?
                node.z = colors
                // node.A is derived from the colors just stored in node.z and becomes null
                // whenever they are null, so the two fields stay in step.
                node.A = colors?.let {
                    androidx.compose.foundation.c_2(
                        it.a,
                        it.b,
                        it.c,
                    )
                }
                Unit
            }

            13 -> {
                val items = m_2.s0(
                    l_2.J0(l_2.G0(target as LogTag, d0_2(24)))
                )
                m_2.F0(items, "-", "[", "]", d0_2(25), 24)
            }

            14 -> cx.b_2(target as cx.c_2, 0)
            // Returns the target itself, with no cast or copy.
            15 -> target
            16 -> (target as GridChildFragment).parentFragment!!
            17 -> (target as Application).contentResolver
            18 -> {
                val naviHelper = target as NavigationHelper
                // The cast to Uri throws if the resolver returns any other type.
                naviHelper.getUriResolver().resolve.invoke(naviHelper.getUriInput()) as Uri
            }
            21 -> {
                val parent = (target as EditChildFragment).parentFragment!!
                parent
            }
            22 -> {
                val availabilityFlow = (target as StellaGameProfileAddAvailabilityRepository).availabilityFlow
                u_2(availabilityFlow)
            }
            23 -> {
                val parent = (target as DetailChildFragment).parentFragment!!
                parent
            }
            19 -> {
                val clickNode = target as androidx.compose.foundation.d_2
                val onClick = clickNode.g0
                // With no handler set nothing runs, but the branch still reports true.
                onClick?.invoke()
                true
            }
            24 -> {
                val addAppFragment = target as LibraryAddAppFragment
                // Each invoke creates a new SearchQueryState bound to the fragment.
                val savedSearchQueryStates = SearchQueryState(addAppFragment)
                savedSearchQueryStates
            }
            25 -> {
                val bookmarkSelectAppFragment = target as BookmarkSelectAppFragment

                val host = bookmarkSelectAppFragment.adapterHost()
                SelectAppAdapter(host, DelegatingHandler(bookmarkSelectAppFragment))
            }
            26 -> {
                val useCase = target as GameCharacterInfoUseCase
                val service = useCase.service
                StellaApi(service)
            }
            27 -> {
                val youtubeListFragment = target as YoutubeListFragment
                val factory = youtubeListFragment.viewModelFactory
                // The list id comes from the fragment's navigation arguments and is passed with a
                // fixed 0 ahead of the injected factory.
                YoutubeViewModelFactory(
                    (youtubeListFragment.navArgs.value as YoutubeListFragmentArgs).listId,
                    0,
                    factory,
                )
            }
            28 -> {
                val removeMultiGamesDialogFragment = target as RemoveMultiGamesDialogFragment
                val msg = (removeMultiGamesDialogFragment.navArgs.value as RemoveMultiGamesDialogFragmentArgs).message
                Toast.makeText(
                    removeMultiGamesDialogFragment.context,
                    msg,
                    Toast.LENGTH_LONG,
                ).show()
            }
            else -> {
                // Fallback for every unmatched id: builds the factory from the fragment's injected
                // factory plus the category id and name read from its navigation arguments.
                val categoryFragment = target as CategoryFragment
                val factory = categoryFragment.viewModelFactory
                CategoryViewModelFactory(
                    factory,
                    (categoryFragment.navArgs.value as CategoryFragmentArgs).categoryId,
                    (categoryFragment.navArgs.value as CategoryFragmentArgs).categoryName,
                )
            }
        }
    }

}
