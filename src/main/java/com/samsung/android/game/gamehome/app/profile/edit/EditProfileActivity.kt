/*
 * Edits the user's profile name and image. EditProfileViewModel holds the selected image, the
 * name, the loading flag and the server error text as observed LiveData, and the activity writes
 * to it from preset taps, the delete button and the name field. Each change of the selection or
 * the name runs updateSaveMenuState, which drives both the save item and the back-press guard from
 * canSave. Saving goes through validateAndSave: a local blank-name check, then updateProfile in
 * lifecycleScope, ending in RESULT_OK and finish or in an error on the name field or a retry
 * dialog. setExpandedAnimated swaps the top-five grid and the name field for the full preset grid,
 * and viewModel.initialized records which of the two is shown.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.events.GH8EditProfileEvents
import app.bookmark2.LengthLimitTextWatcher
import app.profile.avatar.CursorToEndOnFocusListener
import com.samsung.android.game.gamehome.app.profile.edit.model.EditProfileSelectedImageInfo
import com.samsung.android.game.gamehome.databinding.EditProfileFragmentBinding
import com.samsung.android.game.gamehome.util.LottieAnimationHelper.loadImageUrl
import com.samsung.android.game.gamehome.utility.WindowUtils
import app.util8.ClickThrottle
import bookmark.FunctionCallbackAdapter
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.ProfileDuplicatedException
import com.samsung.android.game.gamehome.utility.resource.ProfileException
import com.samsung.android.game.gamehome.utility.resource.ProfileInappropriateException
import com.samsung.android.game.gamehome.utility.extension.isFinishingOrDestroyed
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch
import profile.ProfileItemDecoration

@AndroidEntryPoint
class EditProfileActivity : EditProfileHiltActivity() {

    val viewModel : EditProfileViewModel by viewModels()
    /**
     * Assigned first thing in onCreate; every method that reads it must run after that.
     */
    lateinit var binding: EditProfileFragmentBinding

    /**
     * Used here only for the click, page-open and input analytics events.
     */
    @Inject
    lateinit var bigData: BigData

    /**
     * Null until the app bar menu is inflated in onCreate; the safe call in updateSaveMenuState
     * makes earlier calls skip it.
     */
    private var saveMenuItem: MenuItem? = null
    /**
     * When isThrottled reports true, a non-profile failure ends without showing a dialog.
     */
    private val dismissHelper = ClickThrottle()

    /** What a preset cell reports: a picked image, or the tap on the "more" cell of the top list. */
    interface PresetActions {
        fun onPresetSelected(selectedImageInfo: EditProfileSelectedImageInfo)
        fun onPresetExpand()
    }

    /**
     * One lazy instance serves both adapters, so both grids feed the same view model and analytics
     * calls.
     */
    private val holder by lazy {
        object : PresetActions {
            override fun onPresetSelected(selectedImageInfo: EditProfileSelectedImageInfo) {
                bigData.logEventWithoutDetail(GH8EditProfileEvents.profileOptionClicked)
                // Only the view model is updated here; the preview and the save state change
                // through the selectedImage observer.
                viewModel.selectProfileImage(selectedImageInfo)
            }

            override fun onPresetExpand() {
                bigData.logEventWithoutDetail(GH8EditProfileEvents.moreClicked)
                // Expanding hides the keyboard and shows the full grid.
                setExpandedAnimated(true)
            }
        }
    }

    /**
     * Created disabled. It is switched on only while canSave is true, so with nothing to save the
     * back press closes the screen the normal way.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The back press never closes the screen by itself: discard finishes, save validates
            // and saves, cancel leaves editing open.
            EditProfileDialogs.showSaveConfirmation(this@EditProfileActivity, { finish() }, { validateAndSave() }, {}, {})
        }
    }

    /**
     * Both adapters share the holder; the top-five grid gets true and the full grid gets false.
     */
    private val top5Adapter by lazy { EditProfileAdapter(holder, true) }
    private val presetAdapter by lazy { EditProfileAdapter(holder, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileFragmentBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window?.apply {
            WindowUtils.applyWindowStyle(this)
        }

        // Children are clipped to each container's outline, so content follows its background
        // shape.
        binding.editProfileScrollView.setClipToOutline(true)
        binding.topContainer.setClipToOutline(true)
        binding.profileImageContainer.setClipToOutline(true)

        val context = binding.root.context
        val expandedPresetWidth = context.resources.getDimensionPixelSize(R.dimen.edit_profile_expanded_preset_container_width)
        val layoutParams = binding.expandedPresetContainer.layoutParams as ConstraintLayout.LayoutParams

        // A positive dimension gives the container a fixed pixel width. Otherwise large screens
        // get a percentage width from a fraction resource. Any other screen keeps the layout's own
        // width and gets no container background.
        if (expandedPresetWidth > 0) {
            layoutParams.width = expandedPresetWidth
            binding.expandedPresetContainer.setLayoutParams(layoutParams)
            binding.expandedPresetContainer.setBackgroundResource(R.drawable.shape_edit_profile_expand_container_background)
        } else if (PresetLayoutCalculator.isLargeScreen(context)) {
            // The set is cloned from the current layout, so applying it changes only the percent
            // width of the preset container.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.topContainer)

            val outValue = TypedValue()
            context.resources.getValue(R.fraction.edit_profile_preset_container_width_percent, outValue, true)
            val percentFloat = outValue.float

            constraintSet.constrainPercentWidth(R.id.expanded_preset_container, percentFloat)
            constraintSet.applyTo(binding.topContainer)
            binding.expandedPresetContainer.setBackgroundResource(R.drawable.shape_edit_profile_expand_container_background)
        }

        binding.editProfileAppbar.apply {
            menuInflater.inflate(R.menu.menu_edit_profile, menu)
            setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
            // Kept so updateSaveMenuState can toggle it; the next call gives it its first state
            // from canSave.
            saveMenuItem = menu.findItem(R.id.action_save)
        }
        updateSaveMenuState()

        binding.editProfileFloatingBottomContainer.apply {
            setNestedScrollView(binding.editProfileScrollView)
            val scrollEffectAppBarLayout = listOf(binding.editProfileAppbar)
            // The app bar is the only view given the scroll effect of the nested scroll view.
            addScrollEffectViews(scrollEffectAppBarLayout)
        }

        binding.textInputLayout.setErrorTextColor(ColorStateList.valueOf(getColor(R.color.colorAccent)))
        binding.textInputEditText.setOnClickListener { bigData.logEventWithoutDetail(GH8EditProfileEvents.nicknameInputClicked) }
        // The watcher's text callback goes to onNameChanged, which writes the name into the view
        // model and refreshes the save state.
        binding.textInputEditText.addTextChangedListener(LengthLimitTextWatcher(binding.textInputLayout, { scrollToTextInput() }, binding.textInputEditText, { text -> onNameChanged(text as String?) }, 1))
        binding.textInputEditText.onFocusChangeListener = CursorToEndOnFocusListener()

        binding.top5Recyclerview.apply {
            // The top grid is capped at five columns: a column count of 7 gives 5 columns, a count
            // of 4 gives 4.
            layoutManager = GridLayoutManager(context, min(PresetLayoutCalculator.getColumnCount(context), 5))
            adapter = top5Adapter
            addItemDecoration(ProfileItemDecoration(context))
        }

        binding.expandRecyclerview.apply {
            layoutManager = GridLayoutManager(context, PresetLayoutCalculator.getColumnCount(context))
            adapter = presetAdapter
            addItemDecoration(ProfileItemDecoration(context))
        }

        binding.expandPresetCloseButton.setOnClickListener {
            setExpandedAnimated(false)
            bigData.logEventWithoutDetail(GH8EditProfileEvents.closeClicked)
        }
        // Resets the selection to no image (-1); the clicked view plays no part.
        binding.deleteButton.setOnClickListener { viewModel.selectProfileImage(EditProfileSelectedImageInfo(-1, null, false)) }

        // The preview and the save state follow every change of the selection, whether it comes
        // from a preset or from the delete button.
        viewModel.selectedImage.observe(this, FunctionCallbackAdapter(11) { showSelectedImage(it as EditProfileSelectedImageInfo?) })
        // Observing starts the load; the view model applies what arrives, and the loaded name fills the field.
        viewModel.profileImageInfo.observe(this, FunctionCallbackAdapter(11) { binding.textInputEditText.setText(viewModel.profileName.value) })
        // Both lists are read back from the LiveData rather than from the callback argument.
        viewModel.displayedImages.observe(this, FunctionCallbackAdapter(11) { top5Adapter.submitList(viewModel.displayedImages.value) })
        viewModel.allProfileImages.observe(this, FunctionCallbackAdapter(11) { presetAdapter.submitList(viewModel.allProfileImages.value) })
        // The progress overlay shows only for true; false or null hides it.
        viewModel.loading.observe(this, FunctionCallbackAdapter(11) { binding.progress.root.isVisible = it == true })
        // Every change of this text goes to the name field, including the null set after a
        // successful save.
        viewModel.selectedImageName.observe(this, FunctionCallbackAdapter(11) { setErrorUsingServerResult(it as String?) })

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Registered with this activity as lifecycle owner, then given the same enabled state that
        // updateSaveMenuState set during menu setup.
        backPressedCallback.isEnabled = viewModel.canSave()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first opening.
        bigData.logEventWithoutDetail(GH8EditProfileEvents.pageOpen)
    }

    /**
     * Final, non-animated state. Expanded shows only the full grid and hides the top grid and the
     * name field, collapsed is the reverse. The state is stored in viewModel.initialized, which
     * validateAndSave and setErrorUsingServerResult read to decide whether to collapse.
     */
    fun setContentState(isExpandState: Boolean) {
        binding.expandedPresetContainer.visibility = if (isExpandState) View.VISIBLE else View.GONE
        binding.top5Recyclerview.visibility = if (isExpandState) View.GONE else View.VISIBLE
        binding.textInputContainer.visibility = if (isExpandState) View.GONE else View.VISIBLE
        viewModel.initialized = isExpandState
    }

    fun setExpandedAnimated(isExpandState: Boolean) {
        if (isExpandState) {
            val focusedView = currentFocus
            // The keyboard is hidden only when expanding and a view holds focus, using that view's
            // window token.
            if (focusedView != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }

        val topListView = binding.top5Recyclerview
        val expandedContainerView = binding.expandedPresetContainer
        val textLayout = binding.textInputLayout

        // Runs after the second fade in the chain, so visibility switches only once both grids
        // have animated.
        val rawCallback = { setContentState(isExpandState) }

        if (isExpandState) {
            // Expanding: the top grid fades out, then the full grid fades in and the state is
            // applied, while the name field fades out at the same time with no callback.
            FadeAnimator.animateAlpha(fadeIn = false, view = topListView, onEnd = { FadeAnimator.animateAlpha(true, expandedContainerView, rawCallback) })
            FadeAnimator.animateAlpha(fadeIn = false, view = textLayout, onEnd = null)
        } else {
            // Collapsing mirrors this, and the name field fades back in at once while the grids
            // fade one after the other.
            FadeAnimator.animateAlpha(fadeIn = false, view = expandedContainerView, onEnd = { FadeAnimator.animateAlpha(true, topListView, rawCallback) })
            FadeAnimator.animateAlpha(fadeIn = true, view = textLayout, onEnd = null)
        }
    }

    fun validateAndSave() {
        // Trimming makes a whitespace-only name count as empty.
        val enteredName = viewModel.profileName.value.toString().trim()

        if (enteredName.isEmpty()) {
            val errorString = getString(R.string.edit_profile_error_string_enter_your_name)
            binding.textInputLayout.apply {
                setErrorEnabled(true)
                error = errorString
            }
            // Posted to the scroll view's queue, so the scroll runs after the error text is set
            // rather than in the same pass.
            binding.editProfileScrollView.post { scrollToTextInput() }
            // When the full grid is open, it is closed so the name field and its error become
            // visible and focused.
            if (viewModel.initialized) {
                setExpandedAnimated(false)
                binding.textInputEditText.requestFocus()
            }
        } else {
            lifecycleScope.launch {
                try {
                    val currentSelectedImage = viewModel.selectedImage.value
                    val currentProfileName = viewModel.profileName.value

                    // With no selected image or a null name nothing is sent, and the code below
                    // still clears the error, sets RESULT_OK and finishes.
                    if (currentSelectedImage != null && currentProfileName != null)
                        // The index goes to the view model as text, so the default image -1 is
                        // sent as "-1".
                        viewModel.updateProfile(currentSelectedImage.imageIndex.toString(), currentProfileName)
                } catch (error: Throwable) {
                    // Profile errors become text on the name field; any other error leads to a
                    // dialog.
                    when (error) {
                        is ProfileException -> {
                            // A ProfileException of any other kind maps to an empty string.
                            val errorText = when(error){
                                is ProfileDuplicatedException -> applicationContext.getString(R.string.edit_profile_error_duplicate)
                                is ProfileInappropriateException -> applicationContext.getString(R.string.edit_profile_error_inappropriate)
                                else -> ""
                            }
                            // Setting the LiveData triggers its observer, which calls
                            // setErrorUsingServerResult.
                            viewModel.selectedImageName.value = errorText
                        }
                        else -> {
                            if (dismissHelper.isThrottled()) {
                                return@launch
                            }
                            // The dialog is built only while the activity is alive; otherwise the
                            // error is dropped.
                            if (!this@EditProfileActivity.isFinishingOrDestroyed()) {
                                val messageResId = if (error is NetworkNoConnectivityException) {
                                    R.string.network_error
                                } else {
                                    R.string.something_went_wrong_try_again_later
                                }

                                // Retry calls validateAndSave again, which checks the name once
                                // more before saving.
                                AlertDialog.Builder(this@EditProfileActivity)
                                    .setTitle(R.string.no_network_connection)
                                    .setMessage(messageResId)
                                    .setNegativeButton(
                                        R.string.later,
                                        { dialog, _ -> dialog.dismiss() }
                                    )
                                    .setPositiveButton(
                                        R.string.retry,
                                        { _, _ -> validateAndSave() }
                                    )
                                    .create()
                                    .show()
                            }
                        }
                    }
                    // Every failure path returns here, so the success steps below run only when
                    // updateProfile finished without throwing.
                    return@launch
                }

                // Clearing the error also runs its observer once before the screen finishes.
                viewModel.selectedImageName.value = null
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_save -> {
            bigData.logEventWithoutDetail(GH8EditProfileEvents.saveClicked)
            validateAndSave()
            true
        }
        R.id.action_cancel -> {
            bigData.logEventWithoutDetail(GH8EditProfileEvents.cancelClicked)
            // Cancel finishes right away, without the confirmation that the back press shows while
            // saving is enabled.
            finish()
            true
        }
        else -> false
    }

    private fun onNameChanged(text: String?) {
        viewModel.profileName.value = text
        updateSaveMenuState()
    }

    /** The name field sits at the bottom of the scroll view. */
    private fun scrollToTextInput() {
        binding.editProfileScrollView.fullScroll(View.FOCUS_DOWN)
    }

    /** -1 (or no selection) is the default image, which the delete button selects. */
    private fun showSelectedImage(image: EditProfileSelectedImageInfo?) {
        // Both null and index -1 mean the default image, so only one of the two containers is
        // visible.
        val isDefault = image == null || image.imageIndex == -1
        binding.profileImageContainerDefault.isVisible = isDefault
        binding.profileImageContainerUserSelected.isVisible = !isDefault
        updateSaveMenuState()
        val url = image?.imageUrl
        // A non-default image without a URL keeps the user-selected container visible but loads
        // nothing into it.
        if (isDefault || url == null) return
        binding.profileImageUserSelected.loadImageUrl(url, image.isLottieType)
        // The description is set only when the catalog returns one; otherwise the previous
        // description stays.
        ProfileImageCatalog.getContentDescription(this, image.imageIndex, url)?.let {
            binding.profileImageUserSelected.contentDescription = it
        }
    }

    /** A name the server rejected is shown on the name field, which is brought into view. */
    fun setErrorUsingServerResult(errorString: String?) {
        // A null message is only logged. The scroll and the collapse below still run.
        TextInputHelper.showServerError(binding.textInputLayout, errorString)
        // As in validateAndSave, the scroll is posted and an open full grid is closed so the error
        // can be seen.
        binding.editProfileScrollView.post { scrollToTextInput() }
        if (viewModel.initialized) {
            setExpandedAnimated(false)
            binding.textInputEditText.requestFocus()
        }
    }

    /**
     * The save item and the back guard share one switch, so the back press asks for confirmation
     * only when there is something to save.
     */
    fun updateSaveMenuState() {
        val canSave = viewModel.canSave()
        saveMenuItem?.isEnabled = canSave
        backPressedCallback.isEnabled = canSave
    }
}
