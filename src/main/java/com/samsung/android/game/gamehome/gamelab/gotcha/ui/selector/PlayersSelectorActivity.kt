/*
 * Runs the screen where the user picks players from a list, with a search field, a row of avatars
 * for the players already chosen and a menu entry for importing. PlayersSelectorViewModel owns the
 * player data: taps, swipe actions and search queries all go to it, and observePlayers pushes each
 * new list back into both adapters and switches which containers are visible. The init calls in
 * onCreate must run before observePlayers, because its callback uses the adapters and searchView
 * they assign. Leaving the screen is refused while the view model reports that too few players are
 * chosen.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.FriendItem
import com.samsung.android.game.gamehome.gamelab.gotcha.data.FriendProfile
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.AvatarImageHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GotchaItemDecoration
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.imprt.GotchaImportActivity
import com.samsung.android.game.gamehome.gamelab.utility.LabUtility

import evvevex.lib.recyclerview.g
import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.k
import evvevex.lib.recyclerview.s

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayersSelectorActivity : GotchaSelectorActivity() {
    private lateinit var playerRecycler: RecyclerView
    /**
     * Assigned in initPlayerList; row positions from taps and swipe actions are resolved to
     * FriendItem through it.
     */
    private var playerAdapter: i? = null
    private var searchView: SearchView? = null
    /**
     * Fed only the selected subset of each player list emitted by the view model.
     */
    private var selectedAdapter: i? = null
    /**
     * Kept apart from playerAdapter so search queries can reach the list adapter's own filter.
     */
    private var playerListAdapter: PlayerListAdapter? = null

    private val viewModelLazy: PlayersSelectorViewModel by viewModel()

    /**
     * Order matters: observePlayers comes last so its first emission finds both adapters and the
     * search view set, instead of silently skipping them through the null checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_players_selector_layout)
        setupToolbar(R.id.selector_toolbar)
        initPlayerList()
        initTopAvatarList()
        initSearchView()
        observePlayers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gotcha_friends_selector_menu, menu)
        return true
    }

    /**
     * The import entry uses a custom action view, so the click listener goes on the TextView
     * inside it; the `!!` throws if the menu item has no action view.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val importItem = menu.findItem(R.id.importid)
        val importView = importItem.actionView!!.findViewById<TextView>(R.id.tv_import)
        importView.setOnClickListener { openGotchaImport() }
        return true
    }

    /**
     * The same query filters the list adapter and the view model's player list.
     */
    override fun onSearchQueryChanged(query: String) {
        playerListAdapter?.filter(query)
        getViewModel().filterPlayers(query)
    }

    /**
     * Instead of closing, a toast about the minimum player count is shown whenever canFinish
     * returns false.
     */
    override fun onBackPressed() {
        if (getViewModel().canFinish()) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, R.string.is_not_minimum_players, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens PlayerDialog with no profile for the add-friend button, unlike showPlayerDialog, which
     * passes an existing profile for editing.
     */
    private fun showSearchDialog() {
        searchView?.clearFocus()
        PlayerDialog().show(supportFragmentManager, PlayerDialog::class.java.simpleName)
    }

    /**
     * Removal goes through the view model; the visible lists change only when observePlayers
     * receives the next emission.
     */
    private fun removeSelectedPlayer(position: Int) {
        val adapter = playerAdapter ?: return
        val item = adapter.r(position) as FriendItem
        getViewModel().removePlayer(item.profile)
    }

    private fun showPlayerMenu(position: Int) {
        val adapter = playerAdapter ?: return
        val item = adapter.r(position) as FriendItem
        showPlayerDialog(item.profile)
    }

    private fun getViewModel(): PlayersSelectorViewModel = viewModelLazy

    /**
     * Each emission replaces the full list and the selected subset, then picks one of three
     * layouts. Example: no players and an empty query hides the search field and selected row and
     * shows the no-players holder; no players with query "ab" keeps the search field visible
     * alongside the holder; any players hides the holder. If searchView is still null, the
     * adapters are updated but visibility is left unchanged.
     */
    private fun observePlayers() {
        getViewModel().observePlayers(this) { players ->
            playerAdapter?.l(players)
            val selected = players.filter { it.isSelected }
            selectedAdapter?.l(selected)

            val selectedContainer = findViewById<View>(R.id.selector_selected_container)
            val absenceHolder = findViewById<View>(R.id.gotcha_no_players_holder)
            val localSearchView = searchView ?: return@observePlayers
            when {
                players.isEmpty() && localSearchView.query.isEmpty() -> {
                    LabUtility.hide(selectedContainer)
                    LabUtility.hide(localSearchView)
                    LabUtility.show(absenceHolder)
                }

                players.isEmpty() && localSearchView.query.isNotEmpty() -> {
                    LabUtility.show(selectedContainer)
                    LabUtility.show(localSearchView)
                    LabUtility.show(absenceHolder)
                }

                else -> {
                    LabUtility.show(selectedContainer)
                    LabUtility.show(localSearchView)
                    LabUtility.hide(absenceHolder)
                }
            }
        }
    }

    private fun initSearchView() {
        val view = findViewById<SearchView>(R.id.selector_search_view)
        setupSearchView(view)
        searchView = view
    }

    /**
     * Tapping an avatar in the top row calls selectPlayer with false, so it deselects that player;
     * the select button confirms the current choice.
     */
    private fun initTopAvatarList() {
        val selectButton = findViewById<View>(R.id.selector_select_button)
        selectButton.setOnClickListener {
            getViewModel().confirmSelection()
        }

        val recycler = findViewById<RecyclerView>(R.id.selector_top_avatar_recycler)
        val adapter = TopAvatarAdapter(this, ItemListener { getViewModel().selectPlayer(it, false) })
        selectedAdapter = k(recycler)
            .k(adapter)
            .r(false)
            .n()
    }

    private fun initPlayerList() {
        val addFriendsButton = findViewById<View>(R.id.add_friend_button)
        addFriendsButton.setOnClickListener {
            showSearchDialog()
        }

        val listAdapter = PlayerListAdapter(this, PlayerListAdapter.SelectionListener { position, isSelect ->
            selectPlayer(position, isSelect)
        })
        playerListAdapter = listAdapter

        val recycler = findViewById<RecyclerView>(R.id.player_selector_recycler)
        playerRecycler = recycler
        playerAdapter = k(recycler)
            .k(listAdapter)
            .j(GotchaItemDecoration<FriendItem>(this))
            .n()
        // Swipe on a player row reveals the edit and delete actions
        ItemTouchHelper(PlayerActionsProvider(recycler))
            .attachToRecyclerView(playerRecycler)
    }

    /**
     * Returns false in every path. The toast appears only when the view model's selectPlayer
     * returns false, and an unresolved position returns before the view model is called.
     */
    private fun selectPlayer(position: Int, isSelect: Boolean): Boolean {
        val item = playerAdapter?.r(position) as FriendItem? ?: return false
        val isSelected = getViewModel().selectPlayer(item, isSelect)
        if (!isSelected) {
            Toast.makeText(this, R.string.more_than_maximum_players, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    private fun showPlayerDialog(profile: FriendProfile) {
        val playerDialog = PlayerDialog.newInstance(profile)
        playerDialog.show(supportFragmentManager, PlayerDialog::class.java.simpleName)
    }

    private fun openGotchaImport() {
        val intent = Intent(this, GotchaImportActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds the swipe actions for one row, edit first and delete second; each callback holds the
     * position it was built for.
     */
    private inner class PlayerActionsProvider(recycler: RecyclerView) : ActionMenuController(recycler) {
        override fun buildActions(position: Int): List<ActionItem> {
            return listOf(
                ActionItem(
                    this@PlayersSelectorActivity,
                    getString(R.string.edit),
                    EditCallback(this@PlayersSelectorActivity, position)
                ),
                ActionItem(
                    this@PlayersSelectorActivity,
                    getString(R.string.gotcha_delete),
                    DeleteCallback(this@PlayersSelectorActivity, position)
                )
            )
        }

        /**
         * Routes to showPlayerMenu, which opens PlayerDialog with that row's profile.
         */
        private inner class EditCallback(private val activity: PlayersSelectorActivity, private val position: Int) : ActionCallback {
            override fun onAction() {
                activity.showPlayerMenu(position)
            }
        }

        /**
         * Routes to removeSelectedPlayer, which resolves the position and asks the view model to
         * remove that profile.
         */
        private inner class DeleteCallback(private val activity: PlayersSelectorActivity, private val position: Int) : ActionCallback {
            override fun onAction() {
                activity.removeSelectedPlayer(position)
            }
        }
    }

    /**
     * Declared as a fun interface so initTopAvatarList can pass a lambda for it.
     */
    private fun interface ItemListener {
        fun onItemClick(item: FriendItem)
    }

    /**
     * The avatar radius is half the background size dimension. For example, a 48px background
     * gives a 24px radius passed to loadAvatar.
     */
    private class TopAvatarAdapter(context: Context, private val listener: ItemListener) : g<FriendItem>(R.layout.gotcha_player_selector_top_avatar_list_item) {
        private val avatarRadius = context.resources.getDimension(R.dimen.gotcha_selector_top_avatar_list_background_size) / 2
        private val avatarPadding = context.resources.getDimensionPixelSize(R.dimen.gotcha_selector_player_list_avatar_padding)

        /**
         * Padding is set in both branches, so a bind never keeps padding left from an earlier bind
         * of the same view; bindId then ties the image view to the profile id.
         */
        override fun f(holder: s, data: FriendItem) {
            val imageView = holder[R.id.selector_top_avatar_image] as ImageView
            imageView.setOnClickListener {
                listener.onItemClick(data)
            }

            if (AvatarImageHelper.hasAvatar(data.profile.id)) {
                AvatarImageHelper.setPadding(imageView, avatarPadding)
            } else {
                AvatarImageHelper.setPadding(imageView, 0)
            }

            AvatarImageHelper.loadAvatar(imageView, data.profile.avatarUrl, avatarRadius)
            AvatarImageHelper.bindId(imageView, data.profile.id)
        }
    }
}
