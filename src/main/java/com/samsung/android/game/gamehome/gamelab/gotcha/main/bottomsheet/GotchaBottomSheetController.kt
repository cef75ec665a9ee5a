/*
 * Wraps a GotchaBottomSheetBehavior attached to a view in the given activity and forwards its
 * state changes and slide offsets into LiveData for observers. It also drives a dimming overlay:
 * it sets the overlay's visibility from the sheet's state and its alpha from the slide offset. The
 * controller registers itself as a lifecycle observer of the activity and sets the dim again on
 * resume. On destroy it unregisters and drops the owner. Both views must already be in the
 * activity's layout when the controller is built.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.log.logger.GLog

class GotchaBottomSheetController(
    private val activity: AppCompatActivity
) : DefaultLifecycleObserver {

    companion object {
        const val COLLAPSED_SLIDE_OFFSET = 0f
        const val EXPANDED_SLIDE_OFFSET = 1f
        private const val DIM_BG_VALUE = 0.75f
    }

    private var lifeCycleOwner: LifecycleOwner? = activity
    /**
     * Assigning the platform-typed findViewById result to a non-null View makes construction throw
     * if the id is not in the layout.
     */
    private val dimBackground: View = activity.findViewById(R.id.dim_bg_for_bottom_sheet)
    private val bottomSheetView: View = activity.findViewById(R.id.selector_bottom_sheet)
    private val bottomSheetNewState = MutableLiveData<Int>()
    private val bottomSheetSlideOffset = MutableLiveData<Float>()
    /**
     * Must stay above the init block, because property initializers and init run in declaration
     * order and initBottomSheetCallback uses this behavior.
     */
    private val bottomSheetBehavior: GotchaBottomSheetBehavior<View> = GotchaBottomSheetBehavior.from(bottomSheetView)

    private var isLibraryMultiSelectModeOn = false

    var onArrowUpClicked: (() -> Unit)? = null

    init {
        initBottomSheetCallback()
        addLifeCycleObserver()
    }

    fun getState() = bottomSheetBehavior.getState()
    fun isExpanded() = bottomSheetBehavior.isExpanded
    fun getBottomSheetNewStateLiveData(): LiveData<Int> = bottomSheetNewState
    fun getBottomSheetSlideOffsetLiveData(): LiveData<Float> = bottomSheetSlideOffset

    private fun addLifeCycleObserver() {
        lifeCycleOwner?.lifecycle?.addObserver(this)
    }

    private fun removeLifeCycleObserver() {
        lifeCycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // The sheet can change state while the activity is paused, so overlay visibility is set
        // again from the current state.
        if (isExpanded()) {
            enableDimBackground()
        } else {
            disableDimBackground()
        }
    }


    private fun initBottomSheetCallback() {
        bottomSheetBehavior.setBottomSheetCallback(object : GotchaBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                GLog.i("BottomSheetBehavior : STATE - $newState")
                // Uses setValue, so the callback has to come on the main thread; observers receive
                // the raw state number.
                bottomSheetNewState.value = newState

                // 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden
                when (newState) {
                    4 -> {
                        disableDimBackground()
                    }
                    3 -> {
                        enableDimBackground()
                    }
                    // Dragging and settling also show the overlay, so it is visible while the
                    // sheet moves and its alpha can follow onSlide; states not listed leave
                    // visibility as it is.
                    1 -> {
                        enableDimBackground()
                    }
                    2 -> {
                        enableDimBackground()
                    }
                    5 -> {
                        disableDimBackground()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheetSlideOffset.value = slideOffset
                setDimBackgroundAlpha(slideOffset)
            }
        })
    }

    fun setDimBackgroundAlpha(slideOffset: Float) {
        // Alpha is scaled to at most DIM_BG_VALUE: an offset of 0.5 gives 0.375, a full 1 gives
        // 0.75, and zero or negative offsets give 0.
        dimBackground.alpha = if (slideOffset > 0) slideOffset * DIM_BG_VALUE else 0f
    }

    fun collapse() {
        // While isLibraryMultiSelectModeOn is true, collapse does nothing at all, including
        // resetting the dim.
        if (isLibraryMultiSelectModeOn) return

        bottomSheetBehavior.collapse()
        disableDimBackground()

        // Alpha is zeroed as well as hiding the view, so the overlay does not reappear at its old
        // opacity when it is next made visible.
        setDimBackgroundAlpha(0f)
    }

    fun enableDimBackground() {
        dimBackground.visibility = View.VISIBLE
    }

    fun disableDimBackground() {
        dimBackground.visibility = View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeLifeCycleObserver()
        // With the owner nulled, later add or remove calls pass through the safe calls as no-ops.
        lifeCycleOwner = null
    }
}
