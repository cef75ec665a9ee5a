/*
 * Applies values from three kinds of flow to MainContentsFragment, one collector per kind. A
 * Boolean may send a page-open analytics event with game counts, a list of items goes to the
 * contents adapter, and a MainContentsState switches the contents list and the network error
 * container. Each emit casts the value to the type its kind expects, so a value of another type
 * fails with a cast exception.
 */
package app.support

import app.analytics.events.GH8MainEvents
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.model.MainContentsState
import evvevex.lib.recyclerview.ViewBinderAdapter
import kotlinx.coroutines.flow.FlowCollector
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.NoConnectivityException

class ContentsFlowCollector(
    @JvmField val fragment: MainContentsFragment,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * kind fixes the value type: 0 takes a Boolean, 1 takes the item list, and any other value
     * takes a MainContentsState.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A false value does nothing, and a null value fails the cast.
                if (value as Boolean == true) {
                    val contentsFragment = fragment
                    var gp = 0; var gs = 0; var ip = 0; var cloud = 0
                    // The counts come from the games flow value at the moment true arrives; later
                    // updates to that flow send nothing.
                    for (info in contentsFragment.contentsViewModel.myGamesFeatureDelegate.gamesFlow.value) {
                        val type = info.gameType
                        val isGalaxy = info.isGalaxyStoreGame
                        val groupType = if (type == GameType.IP1 || type == GameType.IP2) "IP"
                                        else if (isGalaxy) "GS" else "GP"
                        // The first matching branch wins, so each game counts at most once. A
                        // Galaxy Store game of type IP1 counts in GsGameNum, not IpGameNum, and an
                        // IP-typed game that is neither a Galaxy Store game nor isIpGame counts
                        // nowhere.
                        when {
                            groupType == "GP" -> gp++
                            isGalaxy -> gs++
                            info.isIpGame -> ip++
                            info.gameType == GameType.SHELL_APK -> cloud++
                        }
                    }
                    // Each true value sends one pageOpen event with all four counts, zeros
                    // included.
                    val gh8 = contentsFragment.mainLogger.bigData.newEventBuilder(GH8MainEvents.pageOpen)
                    gh8.putParam(gp, "GpGameNum")
                    gh8.putParam(gs, "GsGameNum")
                    gh8.putParam(ip, "IpGameNum")
                    gh8.putParam(cloud, "CloudGameNum")
                    gh8.send()
                }
            }
            1 -> {
                val list = value as List<Any?>
                // Without a presenter the list is dropped, not kept for later. Otherwise the view
                // cache size is set to the list size, so a 12-item list keeps up to 12 off-screen
                // views before the adapter gets the list.
                val presenter = fragment.presenter ?: return
                (presenter.binding as MainContentsFragmentBinding).contentsList.setItemViewCacheSize(list.size)
                // A missing adapter throws the same exception an unset lateinit property would.
                val adapter = presenter.adapter as ViewBinderAdapter?
                    ?: throw UninitializedPropertyAccessException("lateinit property adapter has not been initialized")
                adapter.submitList(list)
            }
            else -> {
                // A null state matches no branch and reaches the else throw.
                val state = value as MainContentsState?
                when (state) {
                    MainContentsState.Loading -> {
                        val binding = fragment.binding
                        // 0 is View.VISIBLE and 8 is View.GONE. Loading shows the list and hides the
                        // error container.
                        binding.contentsList.setVisibility(0)
                        // Every Loading state returns the list to its first item.
                        binding.contentsList.scrollToPosition(0)
                        binding.networkErrorContainer.root.setVisibility(8)
                    }
                    // Idle hides both views, leaving the contents area empty.
                    MainContentsState.Idle -> {
                        val binding = fragment.binding
                        binding.contentsList.setVisibility(8)
                        binding.networkErrorContainer.root.setVisibility(8)
                    }
                    is MainContentsState.Failure -> {
                        val binding = fragment.binding
                        binding.contentsList.setVisibility(8)
                        binding.networkErrorContainer.root.setVisibility(0)
                        // Only NoConnectivityException gets the network message; every other
                        // exception shows the generic try-again text.
                        val res = if (state.exception is NoConnectivityException) R.string.network_error
                                  else R.string.something_went_wrong_try_again_later
                        binding.networkErrorContainer.errorTitle.setText(res)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
