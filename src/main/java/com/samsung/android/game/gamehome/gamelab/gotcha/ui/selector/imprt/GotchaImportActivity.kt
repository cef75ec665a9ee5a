/*
 * Shows a searchable list of GotchaPlayer rows with check boxes, backed by GotchaImportViewModel,
 * and asks the view model to import the checked players when the select button is pressed, then
 * closes. Loading starts in onCreate unless isLaunching is set; otherwise it waits for
 * onPermissionResult. Every list the view model emits goes through onPlayersLoaded, which passes
 * it to the recycler and switches between the list and the empty-state views. A row tap changes
 * selection only in the view model, and the adapter redraws each check box from the player's
 * isSelected. Search text goes to the adapter for highlighting and to the view model.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.imprt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GotchaItemDecoration
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.AvatarImageHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.GotchaSelectorActivity
import com.samsung.android.game.gamehome.gamelab.utility.LabUtility

import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.k
import evvevex.lib.recyclerview.s
import evvevex.lib.recyclerview.g

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GotchaImportActivity : GotchaSelectorActivity() {

    private val viewModel: GotchaImportViewModel by viewModel()

    private var importAdapter: PlayerImportAdapter? = null
    /**
     * Stays null until initViews runs, and onPlayersLoaded skips the list update while it is null.
     */
    private var recyclerController: i? = null
    private var searchView: SearchView? = null
    private var selectButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.gotcha_import_activity_layout)

        setToolbar(R.id.selector_import_toolbar)

        initViews()
        initSearchView()

        // When isLaunching is set, observing is left to onPermissionResult instead.
        if (!isLaunching) {
            observePlayers()
        }
    }

    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            observePlayers()
        } else {
            // A denied result closes the screen rather than showing a list that never loads.
            finish()
        }
    }

    override fun onSearchQueryChanged(query: String) {
        // The adapter gets the query first, so rows bound from the next list the view model
        // delivers highlight the new text.
        importAdapter?.setQuery(query)
        viewModel.setSearchQuery(query)
    }

    private fun initViews() {
        selectButton = findViewById<Button>(R.id.selector_import_button).apply {
            setOnClickListener { confirmSelection() }
        }

        importAdapter = PlayerImportAdapter(this, object : OnPlayerSelectedListener {
            override fun onPlayerChecked(position: Int, data: GotchaPlayer) {
                // This toggles the player's current state, so a second tap clears a selection. The
                // check box changes only when a list comes back with the updated isSelected.
                viewModel.setPlayerSelected(data, !data.isSelected)
            }
        })

        val recycler: RecyclerView = findViewById<RecyclerView>(R.id.player_import_selector_recycler)

        val itemDecoration: GotchaItemDecoration =
            GotchaItemDecoration(this, ColorDrawable(Color.TRANSPARENT))

        // importAdapter was assigned just above, so the !! cannot throw here.
        recyclerController = k(recycler).k(importAdapter!!)
            .j(itemDecoration)
            .n()
    }

    private fun initSearchView() {
        searchView = findViewById<SearchView>(R.id.selector_import_search_view).apply {
            setupSearchView(this)
        }
    }

    private fun observePlayers() {
        viewModel.observePlayers(this, this::onPlayersLoaded)
    }

    private fun confirmSelection() {
        // The import is requested before finish, so the selection is handed over even though the
        // screen closes immediately.
        viewModel.importSelectedPlayers()
        finish()
    }

    private fun onPlayersLoaded(players: List<GotchaPlayer>) {
        recyclerController?.l(players)

        val playerIcon: ImageView = findViewById<ImageView>(R.id.gotcha_no_contacts_image)
        val playerText: TextView = findViewById<TextView>(R.id.gotcha_no_contacts_title)
        // If there is no search view, the query counts as empty, which leads to the no-players
        // layout below.
        val queryEmpty: Boolean = searchView?.getQuery()?.isEmpty() ?: (true)

        // With no players and no query there is nothing to search or select, so only the empty
        // icon and title stay visible.
        if (players.isEmpty() && queryEmpty) {
            searchView?.let(LabUtility::hide)
            selectButton?.let(LabUtility::hide)
            LabUtility.show(playerIcon)
            LabUtility.show(playerText)
        } else if (players.isEmpty() && !queryEmpty) {
            searchView?.let(LabUtility::show)
            selectButton?.let(LabUtility::show)
            LabUtility.show(playerIcon)
            LabUtility.show(playerText)
        } else {
            searchView?.let(LabUtility::show)
            selectButton?.let(LabUtility::show)
            LabUtility.hide(playerIcon)
            LabUtility.hide(playerText)
        }
    }

    /**
     * Adapter class for recycler view of player import items.
     */
    private class PlayerImportAdapter(context: Context, listener: OnPlayerSelectedListener) :
        g<GotchaPlayer>(R.layout.gotcha_player_selector_import_list_item) {

        private val listener: OnPlayerSelectedListener
        private val avatarRadius: Float
        private val avatarPadding: Int
        private val highlightColor: Int
        /**
         * Starts as "" and changes only through setQuery. It decides whether bound names get
         * highlighted.
         */
        private var query: String

        init {
            this.listener = listener

            this.query = ""

            // The avatar background is a circle, so the radius is half the size dimension. For
            // example, a 48dp size gives a 24dp radius, in pixels.
            this.avatarRadius = context.getResources().getDimension(R.dimen.gotcha_selector_player_list_avatar_background_size) / 2
            this.highlightColor = context.getColor(R.color.gotcha_selected)
            this.avatarPadding = context.getResources().getDimensionPixelSize(R.dimen.gotcha_selector_player_list_avatar_padding)
        }

        fun setQuery(query: String) {
            this.query = query
        }

        override fun f(viewHolder: s, player: GotchaPlayer) {
            val icon: ImageView = viewHolder.get(R.id.selector_import_list_avatar_image) as ImageView

            val avatarUrl: String = player.avatar
            // Padding is set on both branches because row views are reused. A row that showed a
            // padded default avatar would otherwise keep that padding for a custom avatar.
            if (AvatarImageHelper.isDefaultAvatar(avatarUrl)) {
                AvatarImageHelper.setAvatarPadding(icon, this.avatarPadding)
            } else {
                AvatarImageHelper.setAvatarPadding(icon, 0)
            }

            AvatarImageHelper.loadAvatar(icon, player.avatar)
            AvatarImageHelper.setAvatarBackground(icon, player.backgroundColor,
                this.avatarRadius)

            val checkBox: CheckBox = viewHolder.get(R.id.selector_import_checkbox) as CheckBox
            // The box only shows state; taps are handled by the row's click listener below, which
            // keeps one path for selection changes.
            checkBox.setClickable(false)
            checkBox.setChecked(player.isSelected)

            val username: TextView = viewHolder.get(R.id.selector_import_username) as TextView
            val playerName: String = player.name
            // A blank query such as "  " shows the plain name, since highlighting whitespace would
            // mark nothing useful.
            if (!this.query.isBlank()) {
                username.setText(AvatarImageHelper.highlightQuery(playerName, this.query,
                    this.highlightColor))
            } else {
                username.setText(playerName)
            }

            // The listener is replaced on every bind, so it always reports the player bound to
            // this row at that moment.
            viewHolder.j().setOnClickListener {
                listener.onPlayerChecked(viewHolder.k(), player)
            }
        }
    }

    private interface OnPlayerSelectedListener {
        fun onPlayerChecked(position: Int, data: GotchaPlayer)
    }
}
