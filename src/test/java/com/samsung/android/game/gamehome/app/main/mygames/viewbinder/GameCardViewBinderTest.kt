/*
 * Binds one IP1 game that has no icon URL through each of the two My Games tile binders, then
 * reads the fill colour of the drawable in the tile's icon view. Each binder gets its own
 * RecyclerView and adapter. onCreateViewHolder and onBindViewHolder are called by hand, so no
 * measure or layout pass is needed. Both binders must show the deleted-game icon's solid colour.
 */
package com.samsung.android.game.gamehome.app.main.mygames.viewbinder

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesListener
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.CouponStatus
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import evvevex.lib.recyclerview.RecyclerViewBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The main screen's My Games card lists its games through GameCardViewBinder (landscape) or
 * GameCardPortraitViewBinder (portrait), as MainMyGamesCardViewBinder registers them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameCardViewBinderTest {

    /**
     * Every callback is empty because the test only binds a tile and never taps it.
     */
    private val actions = object : MyGamesListener {
        override fun onGameClick(gameItem: MyGamesItemInfo, dbPosition: Int, indexType: Int, panelId: String, panelName: String, appId: String, gameLink: String, downloadID: String, firstInstallTime: String) {}
        override fun onGameMenuClick(anchor: View, gameInfo: MyGamesItemInfo, position: Int, menuId: Int, panelId: String, panelName: String, appId: String, gameLink: String, downloadID: String, firstInstallTime: String) {}
        override fun onRefresh() {}
        override fun onGameDetails(myGameItem: MyGamesItemInfo) {}
        override fun onGameLongClick(view: View, gameItem: MyGamesItemInfo, position: Int) {}
    }

    @Test
    fun anIpGameWithoutAnIconUrlShowsTheDeletedGameIcon() {
        // This item has the IP1 game type and no icon URL, which is the case under test; its
        // package and name only fill the row.
        val ipGame = MyGamesItemInfo(null, "com.example.cloudgame", "Cloud Game", 0L, 0, null,
            CouponStatus.COUPON_NOT_EXIST, false, false, null, "7", GameType.IP1, 0)
        // The two binders get the same arguments, so any difference in the result comes from the
        // binder class alone.
        val binders = listOf(
            GameCardViewBinder(actions, false, 0, 0, "", "", "", "", "", ""),
            GameCardPortraitViewBinder(actions, false, 0, 0, "", "", "", "", "", "")
        )
        // deleted_game_icon is a solid shape of this colour.
        val colours = binders.map { binder ->
            val list = RecyclerView(RuntimeEnvironment.getApplication())
            val adapter = RecyclerViewBuilder(list).setHorizontalLinear(false)
                .registerViewBinder(binder).buildViewBinderAdapter()
            adapter.submitList(listOf(ipGame))
            // getItemViewType(0) gives the view type that the adapter assigned to the binder that
            // handles this item.
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            (holder.itemView.findViewById<ImageView>(R.id.game_icon).drawable as? GradientDrawable)?.color?.defaultColor
        }
        // A drawable that is not a GradientDrawable, or one with no colour, maps to null and fails
        // this comparison.
        assertEquals(listOf(0xFFCB4D6F.toInt(), 0xFFCB4D6F.toInt()), colours)
    }
}
