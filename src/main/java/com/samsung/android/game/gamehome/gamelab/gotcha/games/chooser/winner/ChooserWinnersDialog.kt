/*
 * Shows a dialog where the user picks the player for one winner slot, either by choosing an
 * existing entry from a list or by typing a new name. `getInstance` stores the slot index in the
 * arguments. `onCreateDialog` reads that index, loads the slot's `WinnerInfo` from the shared view
 * model, and wires up the avatar, the list and the name field, then observes the list data.
 * Picking a list entry clears the typed name, and typing a name clears the list selection and any
 * search query. The positive button then commits one of these two choices to the view model.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaInputEditTextHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.PlayerListItemDecoration
import com.samsung.android.game.gamehome.log.logger.GLog

import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooserWinnersDialog : AppCompatDialogFragment() {
    /**
     * Resolved through Koin's `sharedViewModel`, so this is the activity-scoped instance rather
     * than one private to the dialog.
     */
    private val viewModel: ChooserWinnerViewModel by sharedViewModel()
    
    /**
     * Assigned in `onCreateDialog` only when arguments exist, as are the other lateinit fields.
     * Every handler below reads them, so the dialog has to be built through `getInstance`.
     */
    private lateinit var winner: WinnerInfo
    private lateinit var recycler: RecyclerView
    private lateinit var viewBinder: WinnerItemViewBinder
    private lateinit var recyclerAdapter: RecyclerViewAdapter
    private lateinit var editText: TextInputEditText
    private lateinit var inputLayout: TextInputLayout
    
    /**
     * Passed to the input helper as the name length bounds. `MAX_CHARACTER` also serves as both
     * the plural quantity and the format argument of the too-long message.
     */
    private val MAX_CHARACTER = 40
    private val MIN_CHARACTER = 2
    
    private val inputEditTextHelper = GotchaInputEditTextHelper()
    
    /**
     * Stays -1 until read from the arguments. Every view model call uses it to say which slot is
     * being edited.
     */
    private var requestIndex = -1
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        // Inflated without a parent because the `AlertDialog` supplies the container through
        // `setView`.
        val rootView: View = inflater.inflate(R.layout.gotcha_chooser_winners_dialog_layout, null)

        // Empty lambdas still make the builder create both buttons. The cancel button keeps its
        // default dismiss behaviour.
        val dialog = AlertDialog.Builder(requireContext())
                .setView(rootView)
                .setPositiveButton(R.string.add) { _, _ -> }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()
        
        // Replace the positive button handler so the dialog is not dismissed automatically
        dialog.setOnShowListener {
            // `getButton` can only return the button once the dialog is shown, which is why this
            // runs in the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                onAddClick()
            }
        }

        // Order matters here. `winner` must be set before `initAvatar`, and `initRecycler` must
        // create `recyclerAdapter` before `initData` or the text listener use it.
        val arguments = arguments
        if (arguments != null) {
            requestIndex = arguments.getInt(INDEX_KEY)
            winner = viewModel.getWinnerInfo(requestIndex)
            initAvatar(rootView, winner)
            val recycler: RecyclerView = rootView.findViewById(R.id.gotcha_chooser_winners_dialog_recycler)
            initRecycler(recycler)
            initInput(rootView)
            initData()
        }
        return dialog
    }

    /**
     * With a non-empty valid name, this creates a new player using the slot's avatar and colour
     * and applies it with `true`. With an empty name, it applies the existing selection only if
     * one exists, passing whether that selection is a contact. In every other case the dialog
     * stays open.
     */
    fun onAddClick() {
        val name = editText.text
        if (name != null && name.isNotEmpty()) {
            if (!inputEditTextHelper.isInputError(editText, inputLayout)) {
                val player = GotchaPlayer.createNewPlayer(name.toString(), winner.avatarId.toString(), winner.color)
                viewModel.setSelectedPlayerId(requestIndex, player)
                viewModel.applySelected(true)
                dismiss()
            }
        } else {
            if (viewModel.isPlayerSelected()) {
                viewModel.applySelected(isFromContacts())
                dismiss()
            }
        }
    }
    
    /**
     * Scans every row and returns `true` as soon as a selected row has type `Contact`. It returns
     * `false` when nothing is selected or the list is empty.
     */
    private fun isFromContacts(): Boolean {
        for (i in 0 until recyclerAdapter.dataCount) {
            val model = recyclerAdapter.getData(i) as WinnerListModel
            if (model.selected && model.type == WinnerListModelType.Contact) {
                return true
            }
        }
        return false
    }
    
    private fun initInput(rootView: View) {
        inputLayout = rootView.findViewById(R.id.gotcha_chooser_winners_dialog_text_input)
        // A one-shot listener that removes itself on the first layout and pins the field's height
        // to that first measured size (for example 120 px). Later layouts keep that height.
        inputLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                inputLayout.removeOnLayoutChangeListener(this)
                GLog.d("BABAA height = " + (bottom - top))
                inputLayout.layoutParams.height = (bottom - top)
            }

        })
        
        editText = rootView.findViewById(R.id.gotcha_chooser_winners_dialog_edittext)
        
        inputEditTextHelper
                .setHint(getString(R.string.input_name))
                .setMaxCharacter(MAX_CHARACTER)
                .setMinCharacter(MIN_CHARACTER)
                .setMessageLessSymbols(getString(R.string.enter_less_symbols))
                .setMessageMoreThan(resources.getQuantityString(R.plurals.common_cant_enter_more_than_pd_characters, MAX_CHARACTER, MAX_CHARACTER))
                .setTextChangeListener(editText, inputLayout, {
                    GLog.d("error $it")
                    if (viewModel.isPlayerSelected()) {
                        viewModel.clearSelectedPlayer()
                    }
                    if (viewModel.isQueryNotEmpty() && it.isNotEmpty()) {
                        clearSearch()
                    }
                }, {
                    GLog.e()
                })
    }

    private fun clearSearch() {
        val searchView = findSearchViewOrNull()
        if (searchView is SearchView) {
            // Empties the search query through the view itself rather than only through the view
            // model.
            searchView.setQuery("", true)
            // When the search field has focus, the listener is set before clearFocus so the focus
            // loss it causes moves focus to the name field. It then removes itself.
            if (searchView.hasFocus()) {
                searchView.setOnQueryTextFocusChangeListener { _, _ ->
                    searchView.setOnQueryTextFocusChangeListener(null)
                    editText.requestFocus()
                }
            }
            searchView.clearFocus()
        }
    }

    private fun initData() {
        // Tied to the fragment lifecycle. Each emission replaces the whole adapter list.
        viewModel.observeData(this, Observer<List<WinnerListModel>> {
            recyclerAdapter.setDataList(it)
            if (findSearchViewOrNull() is SearchView) {
                // A search row was found, so the list holds at least that row. A size of 1 means
                // it is the only row, and the recycler is then hidden.
                recycler.visibility = if (it.size > 1) View.VISIBLE else View.GONE

            }
        })
    }

    /**
     * Returns only an attached view. `findViewByPosition` gives `null` for rows that are not laid
     * out, and the row view itself must be a `SearchView`.
     */
    private fun findSearchViewOrNull(): SearchView? {
        
        val recyclerView: RecyclerView = recyclerAdapter.recyclerView
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            for (i in 0 until recyclerAdapter.dataCount) {
                val model = recyclerAdapter.getData(i) as WinnerListModel
                if (model.type == WinnerListModelType.Search) {
                    val holderView = layoutManager.findViewByPosition(i)
                    if (holderView is SearchView) {
                        return holderView
                    }
                }
            }
        }
        return null
    }
    
    private fun initRecycler(recycler: RecyclerView) {
        
        this.recycler = recycler
        
        val context = recycler.context
        
        viewBinder = WinnerItemViewBinder(context, object : WinnerItemViewBinder.WinnerRecyclerListener {
            override fun onItemClick(index: Int, data: WinnerListModel) {
                // Clears the typed name first so a list pick and a new name are never both
                // pending.
                clearNewNameField()

                val item = recyclerAdapter.getData(index) as WinnerListModel
                // Toggles the tapped row by passing the inverse of its current `selected` flag.
                viewModel.select(requestIndex, item.player, !item.selected)
            }

            override fun onSelectedChange(index: Int, isChecked: Boolean): Boolean {
                clearNewNameField()
                val item = recyclerAdapter.getData(index) as WinnerListModel
                // The view model's answer is returned to the binder, which decides whether the
                // checked change stands.
                return viewModel.select(requestIndex, item.player, isChecked)
            }

            override fun onQueryText(query: String) {
                // An empty query leaves the typed name alone. `clearSearch` itself sets an empty
                // query while the user is typing.
                if (query.isNotEmpty()) {
                    clearNewNameField()
                }
                viewModel.setQuery(query)
            }

        })
        
        val decoration = PlayerListItemDecoration(recycler.context, ColorDrawable(Color.TRANSPARENT))
        // Keeps the decoration from adding space above the first item.
        decoration.topOffset = 0
        
        recyclerAdapter = RecyclerViewBuilder(recycler)
                .addViewBinder(viewBinder)
                .addItemDecoration(decoration)
                .build()
        
        // The height only ever grows. For example, layouts of 300 then 200 px keep 300, so the
        // dialog does not shrink as filtering removes rows. `constrainedHeight` is turned off so
        // `ConstraintLayout` does not cap the fixed value.
        recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val recyclerHeight = bottom - top
                
                val params = recycler.layoutParams
                if (recyclerHeight > params.height) {

                    GLog.d("BABAA recycler setH = $recyclerHeight")
                    
                    params.height = recyclerHeight
                    params.width = right - left
                    if (params is ConstraintLayout.LayoutParams) {
                        val cParams: ConstraintLayout.LayoutParams = params
                        cParams.constrainedHeight = false
                    }
                    
                    recycler.requestLayout()
                }
            }
        })
    }

    /**
     * Does nothing when the field is already empty, so list taps do not hide the keyboard
     * needlessly. Every call here uses the default `true`.
     */
    private fun clearNewNameField(hidekeboard: Boolean = true) {
        val textEdit = editText.text
        if (textEdit == null || textEdit.isEmpty()) {
            return
        }
        editText.setText(null)
        editText.clearFocus()
        if (hidekeboard) {
            hideKeyboard(activity)
        }
    }
    
    
    private fun hideKeyboard(activity: Activity?) {
        if (activity == null) {
            GLog.e("activity is null")
            return
        }
        // Prefers the dialog's focused view and falls back to the name field, because only a
        // window token is needed.
        val view = dialog?.currentFocus ?: editText
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun initAvatar(rootView: View, winner: WinnerInfo) {
        val resources: Resources = rootView.resources
        val imageView: ImageView = rootView.findViewById(R.id.gotcha_chooser_winners_dialog_img)
        // The avatar background radius is half the circle-size dimension.
        val radius: Float = resources.getDimension(R.dimen.lab_finger_view_circle_size_def) / 2
        imageView.setImageBitmap(
                BitmapFactory.decodeResource(
                        resources, GotchaHelper.avatarIds[winner.avatarId]
                )
        )
        GotchaHelper.setAvatarBackground(imageView, winner.color, radius)
    }


    
    companion object {

        private const val INDEX_KEY = "req.index.key"

        /**
         * The only place the slot index is written to the arguments, and `onCreateDialog` reads it
         * back under the same key.
         */
        internal fun getInstance(requestIndex: Int) = ChooserWinnersDialog().apply {
            arguments = Bundle().apply {
                putInt(INDEX_KEY, requestIndex)
            }
        }
    }
}
