/*
 * Lets the user pick game players from a searchable list and shows the picked ones as a strip of
 * avatars above it. Data comes from GotchaSelectorViewModel through observeData. Each emission
 * refills the main list adapter and fills the avatar strip with only the selected entries.
 * Checking a row, tapping an avatar, swiping a row, the unselect button and search text all go
 * back to the view model, which then emits again. onCreate must call initData last, because its
 * observer reads both adapters and the search view that the earlier init calls create.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.imprt.GotchaImportActivity

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayersSelectorActivity : GotchaBaseActivity() {
    private val viewModel: GotchaSelectorViewModel by viewModel()
    private lateinit var adapter: RecyclerViewAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Set in initUi; the search listener updates its highlight through a safe call, so query
     * changes before initUi runs would simply be dropped.
     */
    private var viewBinder: PlayerListViewBinder? = null
    private lateinit var searchView: SearchView
    private lateinit var topAvatarAdapter: RecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_players_selector_layout)
        initToolbar(R.id.selector_toolbar)
        initUi()
        initTopAvatarLayout()
        initSearchView()
        initData()
    }

    private fun initSearchView() {
        searchView = findViewById(R.id.selector_search_view)
        // Shows the search field expanded from the start and keeps it expanded, then clears focus
        // so the field does not start out focused.
        searchView.setIconified(false)
        searchView.setIconifiedByDefault(false)
        searchView.queryHint = getString(R.string.search)
        searchView.clearFocus()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            private val MAX_QUERY_LENGTH = 50

            override fun onQueryTextChange(newText: String): Boolean {
                var query = newText
                // Only the copy passed on is cut; the text shown in the field stays as typed. For
                // example, pasting 60 characters shows the toast and sends the first 50 on.
                if (newText.length > MAX_QUERY_LENGTH) {
                    val resources = searchView.getResources()
                    val maxQueryInfo = resources.getQuantityString(R.plurals.common_cant_enter_more_than_pd_characters, MAX_QUERY_LENGTH, MAX_QUERY_LENGTH)
                    Toast.makeText(this@PlayersSelectorActivity, maxQueryInfo, Toast.LENGTH_SHORT).show()
                    query = newText.take(MAX_QUERY_LENGTH)
                }
                // The binder highlight and the view model query get the same text, so rows bound
                // from the filtered result mark the text that filtered them.
                viewBinder?.highlight = query
                viewModel.setQuery(query)
                return true
            }

            // Applies the same 50-character cut as typing but shows no toast, then drops focus
            // from the field.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewBinder?.highlight = query.take(MAX_QUERY_LENGTH)
                viewModel.setQuery(query.take(MAX_QUERY_LENGTH))
                searchView.clearFocus()
                return true
            }
        })
    }

    private fun initData() {
        // The observer is bound to this activity's lifecycle, and every emission redraws both
        // lists and the empty state.
        viewModel.observeData(this, Observer { data: List<GotchaPlayerExt>? ->
            adapter.setDataList(data)
            // A null list yields null here, which is passed straight to the avatar adapter.
            val selectedData = data?.filter { gotchaPlayerExt: GotchaPlayerExt -> gotchaPlayerExt.selected }?.toList()
            topAvatarAdapter.setDataList(selectedData)
            val recycler_container: ViewGroup = findViewById(R.id.selector_selected_container)
            val no_players_image: ImageView = findViewById(R.id.gotcha_no_players_image)
            val no_player_title: TextView = findViewById(R.id.gotcha_no_players_title)
            // The empty-state image and title appear only when there are no players and no query.
            // An empty search result keeps the list and search field visible, so the user can
            // still clear the query.
            if (data.isNullOrEmpty() && searchView.getQuery().isEmpty()) {
                recycler_container.visibility = View.GONE
                searchView.visibility = View.GONE
                no_players_image.visibility = View.VISIBLE
                no_player_title.visibility = View.VISIBLE
            } else {
                recycler_container.visibility = View.VISIBLE
                searchView.visibility = View.VISIBLE
                no_players_image.visibility = View.GONE
                no_player_title.visibility = View.GONE
            }
        })
    }

    /**
     * Callback for taps on an avatar in the selected-players strip.
     */
    private interface TopAvatarListener {
        fun onClick(item: GotchaPlayerExt)
    }

    private class TopAvatarBinder constructor(
        context: Context,
        private val listener: TopAvatarListener
    ) : ItemViewBinder<GotchaPlayerExt>(R.layout.gotcha_player_selector_top_avatar_list_item) {
        /**
         * Corner radius is half of the configured avatar background size.
         */
        val radius = context.resources.getDimension(R.dimen.gotcha_selector_top_avatar_list_background_size) / 2F
        val defaultAvatarPadding = context.resources.getDimensionPixelSize(R.dimen.gotcha_selector_player_list_avatar_padding)

        override fun bind(viewHolder: ViewHolder, data: GotchaPlayerExt) {
            val avatar = viewHolder.get<ImageView>(R.id.selector_top_avatar_image)
            avatar.setOnClickListener { listener.onClick(data) }

            // Both branches set the padding because the views are recycled, and padding left from
            // an earlier item would otherwise remain. Default avatars get inner padding; custom
            // images get none.
            if (GotchaHelper.isDefaultAvatarPath(data.gotchaPlayer.uriAvatarStr)) {
                GotchaHelper.setAllPadding(avatar, defaultAvatarPadding)
            } else {
                GotchaHelper.setAllPadding(avatar, 0)
            }

            GotchaHelper.setAvatarBackground(avatar, data.gotchaPlayer.backgroundColor, radius)
            GotchaHelper.loadAvatarImage(avatar, data.gotchaPlayer.uriAvatarStr)
        }
    }

    private fun initTopAvatarLayout() {
        // Clears every selection at once; the strip and the checkboxes update from the next
        // emission.
        findViewById<View>(R.id.selector_select_button).setOnClickListener {
            viewModel.unselectAll()
        }
        val recyclerView: RecyclerView = findViewById(R.id.selector_top_avatar_recycler)
        val builder = RecyclerViewBuilder(recyclerView)
        builder.addViewBinder(TopAvatarBinder(this, object : TopAvatarListener {
            override fun onClick(item: GotchaPlayerExt) {
                // The strip holds only selected players, so tapping an avatar deselects it and
                // removes it from the strip.
                viewModel.select(item, false)
            }
        }
        ))
        builder.setHorizontalLinearLayout(false)
        topAvatarAdapter = builder.build()
    }

    private fun initUi() {
        val closeButton = findViewById<View>(R.id.add_friend_button)
        closeButton.setOnClickListener { addFriends() }
        val context: Context = this
        // Checkbox changes in a row are passed to onSelected with that row's adapter position.
        viewBinder = PlayerListViewBinder(context, object : PlayerListViewBinder.PlayerListListener {
            override fun onSelectedChange(position: Int, isChecked: Boolean): Boolean {
                return onSelected(position, isChecked)
            }
        })
        // Also stores the list in the recyclerView field, which the swipe helper below needs.
        val builder = RecyclerViewBuilder(findViewById<RecyclerView>(R.id.player_selector_recycler).also { recyclerView = it })
        builder.addViewBinder(viewBinder!!)
        builder.addItemDecoration(PlayerListItemDecoration(context))
        adapter = builder.build()
        val playerSelectorSwipeHelper = object : PlayerSelectorSwipeHelper(recyclerView) {
            // Builds the Edit and Delete buttons for the swiped row. Each click uses the position
            // captured when the buttons were created.
            override fun createButton(position: Int): List<ButtonData> {
                val ctx: Context = this@PlayersSelectorActivity
                return listOf(
                    ButtonData(ctx, getString(R.string.edit),
                        object : IClickListener {
                            override fun onClick() {
                                editPlayer(position)
                            }
                        }),
                    ButtonData(ctx, getString(R.string.delete),
                        object : IClickListener {
                            override fun onClick() {
                                deletePlayer(position)
                            }
                        }),
                )
            }
        }
        // Attaching the helper enables swiping on the player list.
        val mItemTouchHelper = ItemTouchHelper(playerSelectorSwipeHelper)
        mItemTouchHelper.attachToRecyclerView(recyclerView)
    }

    internal fun deletePlayer(position: Int) {
        // Looks up the row's item in the adapter and deletes its player through the view model;
        // the list then refreshes from the observer.
        val data = adapter.getData<GotchaPlayerExt>(position)
        viewModel.deletePlayer(data.gotchaPlayer)
    }

    internal fun editPlayer(position: Int) {
        startEditPlayer(adapter.getData<GotchaPlayerExt>(position)?.gotchaPlayer)
    }

    /**
     * select returns false when the selection cannot be made, and a toast about the maximum player
     * count is shown. The method returns false to the binder in both cases.
     */
    private fun onSelected(position: Int, isChecked: Boolean): Boolean {
        val data = adapter.getData<GotchaPlayerExt>(position)
        if (!viewModel.select(data, isChecked)) {
            Toast.makeText(this, R.string.more_than_maximum_players, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    /**
     * Opens the friend dialog in edit mode for this player, tagged with the dialog class's simple
     * name.
     */
    private fun startEditPlayer(data: GotchaPlayer?) {
        val fragment = FriendDialogFragment.getEditDialog(data!!)
        fragment.show(supportFragmentManager, FriendDialogFragment::class.java.getSimpleName())
    }

    /**
     * Clears the search focus first, then opens the friend dialog with no player so a new one can
     * be added.
     */
    private fun addFriends() {
        searchView.clearFocus()
        val addFriendsFragment = FriendDialogFragment()
        addFriendsFragment.show(supportFragmentManager, FriendDialogFragment::class.java.getSimpleName())
    }

    /**
     * Back closes the screen only when the view model allows it; otherwise a toast about the
     * minimum player count is shown and the screen stays open.
     */
    override fun onBackPressed() {
        if (viewModel.canClose()) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, R.string.is_not_minimum_players, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Requires that onCreateOptionsMenu has inflated the menu containing the import item and
        // its action view; the listener on its text view is set again each time the menu is
        // prepared.
        val item = menu.findItem(R.id.importid)!!
        val imp_button = item.actionView!!.findViewById<TextView>(R.id.tv_import)
        imp_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startImport()
            }
        })
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gotcha_friends_selector_menu, menu)
        return true
    }

    /**
     * Opens the import screen as a separate activity.
     */
    private fun startImport() {
        startActivity(Intent(this, GotchaImportActivity::class.java))
    }
}
