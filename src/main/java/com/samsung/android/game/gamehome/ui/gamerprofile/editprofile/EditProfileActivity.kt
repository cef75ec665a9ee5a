/*
 * Runs the screen for editing a gamer profile's nickname and preset profile image, backed by an
 * EditProfileViewModel that holds the selected image index, the expanded-grid flag and the
 * discard-dialog flag. onCreate finds the views, sets up one of two menu hosts, the nickname field
 * and two image grids, then registers observers. Nickname edits and image picks go to the view
 * model, and each result re-enables or disables the save item through canSaveProfile. Saving calls
 * updateUserInfo and finishes with RESULT_OK on success or shows the error. The save item's
 * enabled state also decides whether back asks for confirmation.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import evvevex.lib.recyclerview.RecyclerViewBuilder

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileDialogs as DialogHelper
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.ui.gamerprofile.editprofile.InputEditTextHelper.setErrorTextColor
import com.samsung.android.game.gamehome.util.ProfileImageUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.Throttle
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.ProfileErrorType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin and read through the viewModel getter, so the view model is
     * created on first access rather than at construction.
     */
    private val viewModelLazy = viewModel<EditProfileViewModel>()
    private val analyticsLazy = inject<BigDataLogger>()

    /**
     * Only showErrorDialog consults this, so failed saves that arrive too soon after one another
     * open a single dialog.
     */
    private val clickThrottle = Throttle()

    private lateinit var scrollView: NestedScrollView
    private lateinit var topContainer: View
    private lateinit var deleteButton: ImageView

    private lateinit var profileContainerDefault: View
    private lateinit var profileContainerUserSelected: View
    private lateinit var profileImageUserSelected: LottieAnimationView

    private lateinit var textInputContainer: View
    private lateinit var textInputLayout: TextInputLayout
    private lateinit var textInputEditText: TextInputEditText

    private lateinit var expandPresetContainer: View
    private lateinit var expandCloseButton: View

    private lateinit var top5RecyclerView: RecyclerView
    private lateinit var expandedRecyclerView: RecyclerView

    private var currentPage = 0

    // Menu
    private var portraitMenuView: ActionMenuView? = null
    private var landscapeToolbar: Toolbar? = null
    /**
     * The save item of whichever menu host setupToolbar chose; it stays null until then, and
     * setSaveEnabled and isSaveEnabled both tolerate that.
     */
    private var saveMenuItem: MenuItem? = null

    // Adapter
    private var top5Adapter: evvevex.lib.recyclerview.ViewAdapter? = null
    private var expandedAdapter: evvevex.lib.recyclerview.ViewAdapter? = null

    /**
     * findViews must run first because later steps read its lateinit fields. setupToolbar runs
     * before bindViewModel so that saveMenuItem exists when observers call setSaveEnabled;
     * otherwise that call would change nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gamer_profile_edit_profile)

        findViews()
        setupToolbar()
        setupTextInput()
        setupRecyclerViews()
        bindViewModel()

        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        BigDataLogger.setCurrentScreen(this, LogData.EditProfile)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items from this menu reach the same onMenuItemSelected handler as the in-layout menus,
        // via onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Falls back to super whenever the handler returns false, which includes action_save after
        // save() has been started.
        return onMenuItemSelected(item) || super.onOptionsItemSelected(item)
    }

    private fun onPageReset() {
        currentPage = 0
    }

    private fun onPageChanged(page: Int) {
        // Scrolls only on an actual change: with currentPage 0, page 1 scrolls, and a second call
        // with page 1 does not.
        if (currentPage != page) {
            scrollToTextInput()
        }
        currentPage = page
    }

    override fun onBackPressed() {
        // An enabled save item means canSaveProfile reported changes, so leaving asks for
        // confirmation instead of discarding silently.
        if (isSaveEnabled()) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun isSaveEnabled(): Boolean {
        // Returns false before any menu is set up, so back then closes the screen directly.
        return saveMenuItem?.isEnabled ?: false
    }

    private fun isLandscapeMenu(): Boolean {
        // Read from a boolean resource, so resource qualifiers can give different values in
        // different configurations; it picks which of the two menu hosts is used.
        return ResourceUtil.getBoolean(this, R.bool.edit_profile_menu_landscape_enabled)
    }

    private fun findViews() {
        // clipToOutline makes these containers clip their children to their outline shapes.
        scrollView = findViewById<NestedScrollView>(R.id.scroll_view).apply {
            clipToOutline = true
        }

        topContainer = findViewById<View>(R.id.top_container).apply { clipToOutline = true }

        deleteButton = findViewById<ImageView>(R.id.delete_button).also {
            ViewUtils.setTooltip(it, R.string.edit_profile_remove_profile_picture)
        }

        findViewById<View>(R.id.profile_image_container).apply {
            clipToOutline = true
        }

        profileContainerDefault = findViewById(R.id.profile_image_container_default)

        profileContainerUserSelected = findViewById(R.id.profile_image_container_user_selected)

        profileImageUserSelected = findViewById(R.id.profile_image_user_selected)

        portraitMenuView = findViewById(R.id.edit_appbar_portrait)
        landscapeToolbar = findViewById(R.id.edit_appbar_landscape)

        textInputContainer = findViewById(R.id.text_input_container)

        textInputLayout = findViewById(R.id.text_input_layout)
        textInputEditText = findViewById(R.id.text_input_edit_text)

        top5RecyclerView = findViewById(R.id.top5_recyclerview)
        expandedRecyclerView = findViewById(R.id.expand_recyclerview)

        expandPresetContainer = findViewById(R.id.expanded_preset_container)

        expandCloseButton = findViewById<View>(R.id.expand_preset_close_button).also {
            ViewUtils.setTooltip(it, R.string.button_close)
        }
    }

    private fun setupToolbar() {
        // Only the chosen host is inflated, gets the listener and supplies saveMenuItem. The other
        // one is hidden by updateToolbarVisibility, and ?. skips a host that is absent from the
        // current layout.
        if (isLandscapeMenu()) {
            landscapeToolbar?.apply {
                setOnMenuItemClickListener(::onMenuItemSelected)
                inflateMenu(R.menu.menu_edit_profile)
                saveMenuItem = findSaveItem(menu)
            }
        } else {
            portraitMenuView?.apply {
                menuInflater.inflate(R.menu.menu_edit_profile, menu)
                setOnMenuItemClickListener(::onMenuItemSelected)
                saveMenuItem = findSaveItem(menu)
            }
        }
        updateToolbarVisibility()
    }

    private fun updateToolbarVisibility() {
        val isLandscape = isLandscapeMenu()
        portraitMenuView?.isVisible = !isLandscape
        landscapeToolbar?.isVisible = isLandscape
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Cancel closes the screen without setting a result and consumes the click. Save starts
        // the request and then reports the click as not handled.
        return when (item.itemId) {
            R.id.action_cancel -> {
                finish()
                true
            }
            R.id.action_save -> {
                save()
                false
            }
            else -> false
        }
    }

    private fun findSaveItem(menu: Menu): MenuItem {
        // The save item starts disabled and becomes enabled only when a nickname edit or image
        // pick makes canSaveProfile true.
        return menu.findItem(R.id.action_save).apply { this.isEnabled = false }
    }

    private fun setupTextInput() {
        textInputLayout.setErrorTextColor(getColor(R.color.colorAccent))
        // The first callback receives each edit of the nickname and pushes it into the view model
        // before re-evaluating save. The second callback is handed to the helper so it can bring
        // the field back into view.
        InputEditTextHelper.setTextChangeListener(
            textInputEditText,
            textInputLayout,
            { editable ->
                viewModel.updateCurrentUserProfile(nickName = editable)
                setSaveEnabled(viewModel.canSaveProfile())
            },
            {
                scrollToTextInput()
            }
        )
    }

    private fun scrollToTextInput() {
        // Posting defers the work until after the pending layout, so fullScroll measures the final
        // content. The scroll goes to the bottom, and focus moves to the nickname field unless it
        // already has it.
        scrollView.post {
            scrollView.fullScroll(View.FOCUS_DOWN)
            if (!textInputEditText.isFocused) {
                textInputEditText.requestFocus()
            }
        }
    }

    private fun setupRecyclerViews() {
        // The compact grid's span count comes from Top5ProfileImageData.LAST_INDEX. The expanded
        // grid's count comes from EditProfileHelper and depends on this context.
        val topSpanCount = Top5ProfileImageData.LAST_INDEX
        val expandedSpanCount = EditProfileHelper.getExpandRecyclerViewSpanCount(this)

        top5Adapter = RecyclerViewBuilder(top5RecyclerView)
            .addViewBinder(Top5ItemViewBinder().apply {
                // onExpand opens the full grid. Picks from either grid go to setImageIndex, and
                // the new index comes back through observeImageIndexChanged to onPresetChanged.
                onExpand = {
                    setPresetExpanded(true)
                }

                onSelectIndex = { preset ->
                    viewModel.setImageIndex(preset)
                }
            })
            .addItemDecoration(Top5ItemDecoration(this))
            .setVerticalGridLayout(topSpanCount, false)
            .build()

        expandedAdapter = RecyclerViewBuilder(expandedRecyclerView)
            .addViewBinder(ExpandedProfileViewBinder().apply {
                onSelectIndex = { preset ->
                    viewModel.setImageIndex(preset)
                }
            })
            .addItemDecoration(ExpandedGridItemDecoration(this))
            .setVerticalGridLayout(expandedSpanCount, false)
            .build()
    }

    private fun bindViewModel() {
        // The profile's observer is registered before the others.
        viewModelLazy.value.let {
            observeTextInput(it, this)
            observePreset(it, this)
            observeTop5(it, this)
            observeExpanded(it, this)
        }
    }

    private fun observeTextInput(viewModel: EditProfileViewModel, owner: EditProfileActivity) {
        // A loaded nickname fills the text field. A load failure is routed to showNetworkError
        // instead.
        viewModel.observeUserInfo(owner, Observer { text ->
            textInputEditText.setText(text)
        }, Observer { exception ->
            showNetworkError(exception)
        })
    }

    private fun observePreset(viewModel: EditProfileViewModel, owner: EditProfileActivity) {
        viewModel.observeImageIndexChanged(owner, Observer(::onPresetChanged))
    }

    private fun observeTop5(viewModel: EditProfileViewModel, owner: EditProfileActivity) {
        viewModel.observeTop5List(owner, Observer(::onTop5Changed))
    }

    private fun observeExpanded(viewModel: EditProfileViewModel, owner: EditProfileActivity) {
        viewModel.observerFullList(owner, Observer(::onExpandedChanged))
    }

    /**
     * The expanded flag and the discard-dialog flag live in the view model, so a recreated
     * activity re-applies the grid state and reopens the exit dialog if it was showing.
     */
    private fun onExpandedChanged(list: List<ExpandedProfileImageData>) {
        updateExpandedList(list)
        updatePresetVisibility(viewModel.expanded)

        if (viewModel.discardPopupIsShowing) showExitDialog()
    }

    private fun onPresetChanged(id: Int) {
        // An id of -1 means the default image. The delete button selects exactly this.
        val isDefault = id == EditProfileViewModel.DEFAULT_IMAGE_INDEX

        // The default container is shown only for the default index, and the user-selected
        // container is shown for any other index.
        setProfileImageVisible(isDefault)
        setSaveEnabled(viewModel.canSaveProfile())
        if (!isDefault) loadProfileImage(id)
    }

    private fun onTop5Changed(list: List<Top5ProfileImageData>) {
        updateTop5List(list)
        updatePresetVisibility(viewModel.expanded)
    }

    private fun updateExpandedList(items: List<ExpandedProfileImageData>) {
        expandedAdapter?.setDataList(items)
    }

    private fun updateTop5List(items: List<Top5ProfileImageData>) {
        top5Adapter?.setDataList(items)
    }

    private fun loadProfileImage(position: Int) {
        // An index without a preset image loads nothing and keeps the previous contentDescription.
        val view = profileImageUserSelected
        // The map is keyed by image index; each entry supplies the drawable and the string
        // resource used for contentDescription.
        ProfileImageUtil.getImageResIdMap()[position]?.let {
            view.setImageResource(it.imageRes)
            view.contentDescription = view.context.getString(it.contentDescription)
        }
    }

    private fun showNetworkError(exception: Throwable?) {
        // Hiding both menu hosts and the top container leaves only the error item, so nothing can
        // be saved from this state.
        portraitMenuView?.isGone = true
        landscapeToolbar?.isGone = true

        topContainer.isGone = true
        (findViewById<View>(R.id.network_error_item)).isVisible = true
        findViewById<TextView>(R.id.empty_item_text)
            .setText(
                if (exception is NetworkNoConnectivityException) {
                    R.string.network_error
                } else {
                    R.string.something_went_wrong_try_again_later
                }
            )
    }

    private fun save() {
        // The observer receives the save outcome, and RESULT_OK lets the caller tell a successful
        // save from a cancel.
        viewModel.updateUserInfo(Observer { resource ->
            if (resource.isSuccess()) {
                setResult(RESULT_OK)
                finish()
            } else {
                val exception = resource.error

                // Profile errors are shown inline on the nickname field and scroll back to it. Any
                // other exception opens a dialog, and an error that is no exception shows nothing.
                if (exception is ProfileErrorType) {
                    InputEditTextHelper.setErrorUsingServerResult(textInputLayout, exception) { scrollToTextInput() }
                } else (exception as? Throwable)?.let(::showErrorDialog)
            }
        })
    }

    private fun setupClickListeners() {
        // Applies ViewUtils.applyButtonShape to both the close button and the delete button.
        setOf(expandCloseButton, deleteButton).forEach { it.let(ViewUtils::applyButtonShape) }

        expandCloseButton.setOnClickListener { setPresetExpanded(false) }
        // Selecting DEFAULT_IMAGE_INDEX makes onPresetChanged show the default image and re-check
        // whether save is allowed.
        deleteButton.setOnClickListener { viewModel.setImageIndex(EditProfileViewModel.DEFAULT_IMAGE_INDEX) }
    }

    private fun setPresetExpanded(expanded: Boolean) {
        // The keyboard is hidden only when the grid opens. The visibility swap and the
        // viewModel.expanded update happen in the callback handed to the animation helper.
        if (expanded) ViewUtils.hideKeyboard(this)
        EditProfileAnimationHelper.triggerAnimation(
            expanded,
            top5RecyclerView,
            expandPresetContainer,
            textInputContainer,
            { updatePresetVisibility(expanded) }
        )
    }

    private fun setProfileImageVisible(isVisible: Boolean) {
        profileContainerDefault.isVisible = isVisible
        profileContainerUserSelected.isVisible = !isVisible
    }

    private fun updatePresetVisibility(expanded: Boolean) {
        expandPresetContainer.isVisible = expanded
        top5RecyclerView.isGone = expanded
        textInputContainer.isGone = expanded

        // Storing the flag lets onTop5Changed and onExpandedChanged re-apply the same layout
        // whenever their lists are delivered again.
        viewModel.expanded = expanded
    }

    private fun setSaveEnabled(isEnabled: Boolean) {
        // Does nothing while saveMenuItem is still null.
        saveMenuItem?.let {
            it.isEnabled = isEnabled
        }
    }

    private fun showExitDialog() {
        // Discard finishes without a result, and save runs save(). The last two callbacks clear
        // and set discardPopupIsShowing, which onExpandedChanged reads to reopen this dialog.
        DialogHelper.showSaveConfirmation(
            this,
            { finish() },
            { save() },
            { viewModel.discardPopupIsShowing = false },
            { viewModel.discardPopupIsShowing = true }
        )
    }

    private fun showErrorDialog(exception: Throwable) {
        // Failures that Throttle reports as too soon are dropped. Otherwise the dialog's retry
        // action runs save() again.
        if (clickThrottle.isTooSoon()) return

        DialogHelper.showLoadError(this, exception) { save() }
    }

    /**
     * Each read goes through the Koin lazy, so the first read creates the view model and later
     * reads return that same instance.
     */
    private val viewModel: EditProfileViewModel
        get() = viewModelLazy.value

    private fun getAnalytics(): BigDataLogger {
        return analyticsLazy.value
    }
}
