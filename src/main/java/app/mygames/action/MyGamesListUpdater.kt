/*
 * Applies data to the games screen in one of three ways chosen by type, always returning Done.
 * Type 0 uninstalls the adapter entry at a given index. Type 1 fills the top card with installed
 * games, and any other type fills it with instant-play history. Both fill branches pass the list
 * to topAreaViewAdapter and set the header text and its accessibility description from the same
 * string. They also toggle the list and the empty text so that exactly one of the two is visible.
 */
package app.mygames.action

import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import app.flow.ViewClickListener
import app.model.playlog.HomeMyGameInfo
import app.util8.NetworkHelper
import sg.AppUtils
import results.Done

class MyGamesListUpdater(val fragment: MyGamesViewBinder, val type: Int) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        return when (type) {
            0 -> {
                // param is an index into the adapter's current items; an index outside the list
                // throws before uninstallGame is reached.
                val item = param as Int
                val items = fragment.libraryAdapter.items as ArrayList<*>
                fragment.uninstallGame(items[item] as HomeMyGameInfo)
                Done
            }

            1 -> {
                val myGames = param as List<HomeMyGameInfo>
                with(fragment) {
                    topAreaViewAdapter.e(myGames)
                    val title = rootBinding.root.context.getString(R.string.main_home_my_games_card_header)
                    myGamesLayout.let {
                        it.topAreaText.text = title
                        // The arrow is hidden for installed games; only the history branch shows
                        // it and sets a click listener.
                        it.topAreaArrow.visibility = View.GONE
                        // Empty list example: an empty list hides topExpandList and shows
                        // topNoItemText, and a list of three entries does the reverse.
                        it.topExpandList.visibility = if (myGames.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        it.topNoItemText.visibility = if (myGames.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        it.topTouchArea.contentDescription = title
                    }
                }
                Done
            }

            else -> {
                val instantGames = param as List<RecentModel>
                with(fragment) {
                    topAreaViewAdapter.e(instantGames)
                    val title = rootBinding.root.context.getString(R.string.main_home_my_games_card_instant_plays_history)
                    myGamesLayout.let {
                        it.topAreaText.text = title
                        it.topAreaArrow.visibility = View.VISIBLE
                        it.topExpandList.visibility = if (instantGames.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        it.topNoItemText.let { noitem ->
                            if (instantGames.isEmpty()) {
                                // Text choice: without a network the no-network text wins. With a
                                // network, a true account check gives the continuous-play text,
                                // and a false one gives the recent-plays empty text.
                                val isSamsungAccount =
                                    SamsungAccountUtil.isSamsungAccountRegistered(rootBinding.root.context)
                                val context = noitem.context
                                val noItemDescription = if (NetworkHelper.isNetworkConnected(context)) {
                                    if (isSamsungAccount) {
                                        R.string.continuous_instant_plays_no_item_description
                                    } else {
                                        R.string.main_contents_recent_instant_plays_empty_view_text
                                    }
                                } else {
                                    R.string.main_contents_no_network_description
                                }
                                // The chosen resource is resolved through the root binding and
                                // then made visible, so the text is set before the view appears.
                                noitem.text = AppUtils.getBindingString(rootBinding, noItemDescription)
                                noitem.visibility = View.VISIBLE
                            } else {
                                noitem.visibility = View.GONE
                            }
                        }

                        // When the screen is not restricted, the touch area gets a type 5 click
                        // listener. When isRestricted is true, any listener already set there is
                        // left in place.
                        if (!isRestricted) {
                            it.topTouchArea.setOnClickListener(
                                ViewClickListener(
                                    fragment,
                                    5
                                )
                            )
                        }
                        it.topTouchArea.contentDescription = title
                    }
                }
                Done
            }
        }
    }
}
