package com.samsung.android.game.gamehome.app.profile.edit

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.d_2
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.k_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.events.GH8EditProfileEvents
import app.bookmark2.LengthLimitTextWatcher
import app.consent.OneTrustDataAdapter
import app.profile.avatar.CursorToEndOnFocusListener
import app.profile.avatar.DeferredActionInvoker
import app.profile.avatar.DeferredProfileAction
import app.profile.avatar.EditProfileAdapter
import app.profile.avatar.EditProfileCallback
import app.profile.avatar.ExpandedPresetLayoutListener
import app.profile.avatar.FadeAnimator
import app.profile.avatar.ImageSelectionListener
import app.profile.avatar.ProfileActivityAction
import app.profile.avatar.ProfileEditClickListener
import app.support.BackPressedCallback
import app.support.CallbackDispatcher
import app.support.DialogClickListener
import com.samsung.android.game.gamehome.databinding.EditProfileFragmentBinding
import app.ui2.ComponentHolder
import app.util2.JsonParser
import app.util6.ScrollUtils
import app.util8.ClickThrottle
import bookmark.FunctionCallbackAdapter
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.ProfileDuplicatedException
import com.samsung.android.game.gamehome.utility.resource.ProfileException
import com.samsung.android.game.gamehome.utility.resource.ProfileInappropriateException
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import common.GameInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch
import profile.ProfileItemDecoration

@AndroidEntryPoint
class EditProfileActivity : EditProfileHiltActivity() {

    val viewModel : EditProfileViewModel by viewModels()
    lateinit var binding: EditProfileFragmentBinding

    @Inject
    lateinit var bigData: BigDataLogger

    private var saveMenuItem: MenuItem? = null
    private val dismissHelper = ClickThrottle()

    private val holder by lazy(ProfileActivityAction(this, 0))

    /**
     * Starts disabled. onCreate enables it from canSave(), and updateSaveMenuState keeps it in
     * step with the save menu item.
     */
    private val backPressedCallback = BackPressedCallback(5, this, false)

    /**
     * Both adapters report selections to the same lazily created holder. Only the flag passed in
     * differs between them.
     */
    private val top5Adapter = EditProfileAdapter(holder as ImageSelectionListener, true)
    private val presetAdapter = EditProfileAdapter(holder as ImageSelectionListener, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileFragmentBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window?.apply {
            ComponentHolder.applyWindowStyle(this)
        }

        // Clip children to each view's outline so content does not draw past the container shapes.
        binding.editProfileScrollView.setClipToOutline(true)
        binding.topContainer.setClipToOutline(true)
        binding.profileImageContainer.setClipToOutline(true)

        val context = binding.root.context
        val expandedPresetWidth = context.resources.getDimensionPixelSize(R.dimen.edit_profile_expanded_preset_container_width)
        val layoutParams = binding.expandedPresetContainer.layoutParams as ConstraintLayout.LayoutParams

        // A positive dimension fixes the preset container width. Without one, wide screens get a
        // percentage width from the fraction resource. Otherwise the layout's own width is kept.
        if (expandedPresetWidth > 0) {
            layoutParams.width = expandedPresetWidth
            binding.expandedPresetContainer.setLayoutParams(layoutParams)
            binding.expandedPresetContainer.setBackgroundResource(R.drawable.shape_edit_profile_expand_container_background)
        } else if (JsonParser.isWideScreen(context)) {
            val constraintSet = ConstraintSet()
            // Cloning the current constraints means applyTo changes only the preset container's
            // width and leaves the rest of the layout as inflated.
            constraintSet.clone(binding.topContainer)

            val outValue = TypedValue()
            context.resources.getValue(R.fraction.edit_profile_preset_container_width_percent, outValue, true)
            val percentFloat = outValue.float

            constraintSet.i(R.id.expanded_preset_container).d.d0 = percentFloat
            constraintSet.applyTo(binding.topContainer)
            binding.expandedPresetContainer.setBackgroundResource(R.drawable.shape_edit_profile_expand_container_background)
        }

        binding.expandedPresetContainer.addOnLayoutChangeListener(k_2(this, 2))
        binding.expandedPresetContainer.viewTreeObserver.addOnGlobalLayoutListener(ExpandedPresetLayoutListener(binding))

        binding.editProfileAppbar.apply {
            e()
            setOnMenuItemClickListener(OneTrustDataAdapter(this@EditProfileActivity))
            saveMenuItem = menu.findItem(R.id.action_save)
        }
        // Must run after saveMenuItem is looked up, or the menu item would not get its initial
        // enabled state.
        updateSaveMenuState()

        binding.editProfileFloatingBottomContainer.apply {
            setNestedScrollView(binding.editProfileScrollView)
            val scrollEffectAppBarLayout = listOf(binding.editProfileAppbar)
            addScrollEffectViews(scrollEffectAppBarLayout)
        }

        binding.textInputLayout.setErrorTextColor(ColorStateList.valueOf(getColor(R.color.colorAccent)))
        binding.textInputEditText.setOnClickListener(ProfileEditClickListener(this, 2))
        binding.textInputEditText.addTextChangedListener(LengthLimitTextWatcher(binding.textInputLayout, EditProfileCallback(this, 2), binding.textInputEditText, EditProfileCallback(this, 1), 1))
        binding.textInputEditText.onFocusChangeListener = CursorToEndOnFocusListener()

        binding.top5Recyclerview.apply {
            // Capped at 5 columns. For example, a column count of 7 still gives 5 here, while the
            // expanded list below uses all 7.
            layoutManager = GridLayoutManager(context, min(JsonParser.columnCount(context), 5))
            adapter = top5Adapter
            addItemDecoration(ProfileItemDecoration(context))
        }

        binding.expandRecyclerview.apply {
            layoutManager = GridLayoutManager(context, JsonParser.columnCount(context))
            adapter = presetAdapter
            addItemDecoration(ProfileItemDecoration(context))
        }

        ScrollUtils.setupScrollEffect(binding.expandPresetCloseButton)
        ScrollUtils.setupScrollEffect(binding.deleteButton)
        binding.expandPresetCloseButton.setOnClickListener(ProfileEditClickListener(this, 0))
        binding.deleteButton.setOnClickListener(ProfileEditClickListener(this, 1))

        viewModel.selectedImage.observe(this, FunctionCallbackAdapter(11, EditProfileCallback(this, 6)))
        viewModel.profileImageInfo.observe(this, FunctionCallbackAdapter(11, EditProfileCallback(this, 3)))
        viewModel.displayedImages.observe(this, FunctionCallbackAdapter(11, EditProfileCallback(this, 4)))
        viewModel.loading.observe(this, FunctionCallbackAdapter(11, EditProfileCallback(this, 5)))
        viewModel.highTextContrast.observe(this, FunctionCallbackAdapter(11, EditProfileCallback(this, 0)))
        viewModel.selectedImageName.observe(this, FunctionCallbackAdapter(11, EditProfileCallback(this, 7)))

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Back handling is intercepted only while there is something to save.
        backPressedCallback.setEnabled(viewModel.canSave())
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another page open.
        bigData.logEventWithoutDetail(GH8EditProfileEvents.pageOpen)
    }

    /**
     * Expanded shows only the preset container and hides the top list and name input.
     * viewModel.initialized tracks this, and validateAndSave reads it to collapse before focusing
     * the name field.
     */
    fun setContentState(isExpandState: Boolean) {
        binding.expandedPresetContainer.visibility = if (isExpandState) View.VISIBLE else View.GONE
        binding.top5Recyclerview.visibility = if (isExpandState) View.GONE else View.VISIBLE
        binding.textInputContainer.visibility = if (isExpandState) View.GONE else View.VISIBLE
        viewModel.initialized = isExpandState
    }

    fun setExpandedAnimated(isExpandState: Boolean) {
        // The name input is about to be hidden, so the keyboard is dismissed first rather than
        // left open over the presets.
        if (isExpandState) {
            val focusedView = currentFocus
            if (focusedView != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }

        val topListView = binding.top5Recyclerview
        val expandedContainerView = binding.expandedPresetContainer
        val textLayout = binding.textInputLayout

        val rawCallback = DeferredProfileAction(0, this, isExpandState)

        // The currently visible list fades out first, and its end callback is given the other
        // container and the deferred state change. The text field fades in parallel with no
        // callback.
        if (isExpandState) {
            val postExitCallback = DeferredActionInvoker(rawCallback, 0)
            FadeAnimator.animateFade(isFadeIn = false, view = topListView, endCallback = CallbackDispatcher(6, expandedContainerView, postExitCallback))
            FadeAnimator.animateFade(isFadeIn = false, view = textLayout, endCallback = null)
        } else {
            val postExitCallback = DeferredActionInvoker(rawCallback, 1)
            FadeAnimator.animateFade(isFadeIn = false, view = expandedContainerView, endCallback = CallbackDispatcher(6, topListView, postExitCallback))
            FadeAnimator.animateFade(isFadeIn = true, view = textLayout, endCallback = null)
        }
    }

    fun validateAndSave() {
        // Trimmed, so a name of only spaces is treated as empty.
        val enteredName = viewModel.profileName.value.toString().trim()

        if (enteredName.isEmpty()) {
            val errorString = getString(R.string.edit_profile_error_string_enter_your_name)
            binding.textInputLayout.apply {
                setErrorEnabled(true)
                error = errorString
            }
            binding.editProfileScrollView.post(d_2(this, 19))
            // While presets are expanded the name field is hidden, so collapse first and then move
            // focus to it.
            if (viewModel.initialized) {
                setExpandedAnimated(false)
                binding.textInputEditText.requestFocus()
            }
        } else {
            lifecycleScope.launch {
                try {
                    val currentSelectedImage = viewModel.selectedImage.value
                    val currentProfileName = viewModel.profileName.value

                    // The update is skipped when either value is null.
                    if (currentSelectedImage != null && currentProfileName != null)
                        viewModel.profileImageUseCase.updateProfile(currentSelectedImage.id.toString(), currentProfileName)
                } catch (error: Throwable) {
                    when (error) {
                        is ProfileException -> {
                            // Name rejections are shown inline through selectedImageName instead
                            // of in a dialog, and the activity stays open.
                            val errorText = when(error){
                                is ProfileDuplicatedException -> applicationContext.getString(R.string.edit_profile_error_duplicate)
                                is ProfileInappropriateException -> applicationContext.getString(R.string.edit_profile_error_inappropriate)
                                else -> ""
                            }
                            viewModel.selectedImageName.value = errorText
                        }
                        else -> {
                            // No dialog is shown while dismissHelper reports throttled.
                            if (dismissHelper.isThrottled()) {
                                return@launch
                            }
                            val retryAction = ProfileActivityAction(this@EditProfileActivity, 1)
                            // A dialog shown on a finishing activity would outlive its window, so
                            // none is shown then.
                            if (!GameInfo.isActivityFinishing(this@EditProfileActivity)) {
                                // Only a no-connectivity failure gets the network message. Any
                                // other error gets the generic retry message under the same title.
                                val messageResId = if (error is NetworkNoConnectivityException) {
                                    R.string.network_error
                                } else {
                                    R.string.something_went_wrong_try_again_later
                                }

                                AlertDialog.Builder(this@EditProfileActivity)
                                    .setTitle(R.string.no_network_connection)
                                    .setMessage(messageResId)
                                    .setNegativeButton(
                                        R.string.later,
                                        ButtonClickListener(5)
                                    )
                                    .setPositiveButton(
                                        R.string.retry,
                                        DialogClickListener(retryAction, 9)
                                    )
                                    .create()
                                    .show()
                            }
                        }
                    }
                    // Every failure path ends here, so the activity never finishes or reports
                    // RESULT_OK after an exception.
                    return@launch
                }

                // Any earlier inline error is cleared before reporting success and closing.
                viewModel.selectedImageName.value = null
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The save menu item and the back callback are always enabled or disabled together.
     */
    fun updateSaveMenuState() {
        val canSave = viewModel.canSave()
        saveMenuItem?.isEnabled = canSave
        backPressedCallback.setEnabled(canSave)
    }
}
