/*
 * Shows the device's contacts as a selectable list that can be filtered by a search query, and
 * imports the selected ones. onCreate builds the toolbar, the list adapter and the search field.
 * It loads data right away only when needRequestContactPermission() returns false; otherwise
 * onContactPermission either loads it or closes the screen. Data comes from GotchaImportViewModel
 * through an observer that replaces the adapter's list. Search text is capped at 50 characters and
 * sent both to the view model as a query and to the row binder as the highlight text.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector.imprt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.Contact
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.PlayerListItemDecoration
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class GotchaImportActivity : GotchaBaseActivity() {

    /**
     * Supplied by Koin's viewModel() delegate.
     */
    private val viewModel: GotchaImportViewModel by viewModel()

    /**
     * Assigned in initUi, which onCreate calls before initData, so the data observer never reaches
     * an unset adapter.
     */
    private lateinit var adapter: RecyclerViewAdapter
    /**
     * Kept as a field so the search callbacks can change the highlight text used by later row
     * binds.
     */
    private var viewBinder: ViewBinder? = null

    private var addContactsButton: Button? = null
    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_import_activity_layout)
        initToolbar(R.id.selector_import_toolbar)
        initUi()
        initSearchView()
        // When permission still has to be requested, loading waits for onContactPermission.
        if (!needRequestContactPermission()) {
            initData()
        }
    }

    private fun initData() {
        // Each emission replaces the whole list. An empty list hides the search field and import
        // button and shows the placeholder image and title instead.
        viewModel.observeData(this, Observer { data ->
            adapter.setDataList(data)
            val imageAbsence = findViewById<ImageView>(R.id.gotcha_no_contacts_image)
            val titleAbsence =  findViewById<TextView>(R.id.gotcha_no_contacts_title)
            if (data.isEmpty()) {
                searchView?.visibility = View.GONE
                addContactsButton?.visibility = View.GONE
                imageAbsence.visibility = View.VISIBLE
                titleAbsence.visibility = View.VISIBLE
            } else {
                searchView?.visibility = View.VISIBLE
                addContactsButton?.visibility = View.VISIBLE
                imageAbsence.visibility = View.GONE
                titleAbsence.visibility = View.GONE
            }
        })
    }

    private fun initUi() {
        findViewById<Button>(R.id.selector_import_button).also {
            addContactsButton = it
            // Importing also closes the screen.
            it.setOnClickListener {
                applyImport()
            }
        }

        viewBinder = ViewBinder(this, object : ContactListListener {
            override fun onItemClick(clickedPosition: Int, data: Contact) {
                // Toggles the contact by asking the view model to set the opposite of its current
                // selected flag.
                viewModel.select(data, !data.selected)
            }
        })

        adapter = RecyclerViewBuilder(findViewById(R.id.player_import_selector_recycler))
            .addViewBinder(viewBinder!!)
            .addItemDecoration(
                PlayerListItemDecoration(this, ColorDrawable(Color.TRANSPARENT)))
            .build()
    }

    private fun applyImport() {
        // Starts the import and finishes at once, without waiting for any result.
        viewModel.import()
        finish()
    }

    private fun initSearchView() {
        searchView = findViewById<SearchView>(R.id.selector_import_search_view).also {
            // With both iconified flags false the field stays expanded, and clearFocus leaves it
            // unfocused when the screen opens.
            it.isIconified = false
            it.setIconifiedByDefault(false)
            it.queryHint = getString(R.string.search)
            it.clearFocus()
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submitted text is cut to 50 characters without a toast, then focus is
                    // dropped.
                    viewBinder?.highlight = query.take(MAX_QUERY_LENGTH)
                    viewModel.setQuery(query.take(MAX_QUERY_LENGTH))
                    it.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    var query = newText
                    // For example, pasting 60 characters shows the toast, and the first 50 are
                    // used for the query and the highlight. The text in the field itself stays at
                    // 60, so each further edit shows the toast again.
                    if (query.count() > MAX_QUERY_LENGTH) {
                        val quantityFormat = it.resources.getQuantityString(
                            R.plurals.common_cant_enter_more_than_pd_characters,
                            MAX_QUERY_LENGTH, MAX_QUERY_LENGTH)
                        Toast.makeText(this@GotchaImportActivity, quantityFormat,
                            Toast.LENGTH_SHORT).show()
                        query = query.take(MAX_QUERY_LENGTH)
                    }
                    viewBinder?.highlight = query
                    viewModel.setQuery(query)
                    return true
                }

                // Declared inside the listener object, which both callbacks read.
                val MAX_QUERY_LENGTH = 50
            })
        }
    }

    /**
     * A granted permission starts the data observer; a refusal closes the activity.
     */
    override fun onContactPermission(granted: Boolean) {
        if (granted) {
            initData()
        }
        else {
            finish()
        }
    }

    /**
     * Binds one contact row: avatar, checkbox and name with the search text highlighted.
     */
    private class ViewBinder(
        context: Context,
        private val listener: ContactListListener,
    ) : ItemViewBinder<Contact>(R.layout.gotcha_player_selector_import_list_item) {

        /**
         * Half the avatar background size gives a circular background; for example, a size of 48
         * gives a radius of 24.
         */
        private val radius = context.resources.getDimension(R.dimen.gotcha_selector_player_list_avatar_background_size) / 2
        var highlight: String = ""

        private val highlightColor = context.getColor(R.color.gotcha_selected)
        private val paddingDefault = context.resources.getDimensionPixelSize(R.dimen.gotcha_selector_player_list_avatar_padding)

        override fun bind(viewHolder: ViewHolder, data: Contact) {

            val image: ImageView = viewHolder.get(R.id.selector_import_list_avatar_image) as ImageView
            // Only the default avatar gets the padding; any other image fills the view with zero
            // padding.
            if (GotchaHelper.isDefaultAvatarPath(data.iconUri)) {
                GotchaHelper.setAllPadding(image, paddingDefault)
            } else {
                GotchaHelper.setAllPadding(image, 0)
            }
            GotchaHelper.loadAvatarImage(image, data.iconUri)
            GotchaHelper.setAvatarBackground(image, data.backgroundColor, radius)

            val checkbox: CheckBox = viewHolder.get(R.id.selector_import_checkbox) as CheckBox
            // The checkbox only shows data.selected; taps are handled by the row's click listener.
            checkbox.isClickable = false
            checkbox.isChecked = data.selected

            val text: TextView = viewHolder.get(R.id.selector_import_username) as TextView
            val name = data.name
            // A blank highlight, empty or only whitespace, shows the plain name.
            if (highlight.isNotBlank()) {
                text.text = GotchaHelper.highlightedSpannableText(name, highlight, highlightColor)
            } else {
                text.text = name
            }
            // The listener is set again on each bind, so a recycled row reports the contact it
            // currently shows.
            viewHolder.root.setOnClickListener {
                listener.onItemClick(viewHolder.dataIndex, data)
            }
        }
    }

    /**
     * Receives row clicks with the adapter index and the contact.
     */
    private interface ContactListListener {
        fun onItemClick(clickedPosition: Int, data: Contact)
    }

}
