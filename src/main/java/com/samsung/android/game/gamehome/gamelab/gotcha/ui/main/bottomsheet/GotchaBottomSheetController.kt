/*
 * Drives a selector bottom sheet and the dim view behind it, and republishes the sheet's state and
 * slide offset as LiveData for observers. The behavior callback is the main path: each slide
 * updates the dim alpha, and each state change shows or hides the dim. At construction the
 * controller registers itself on the activity lifecycle. It re-syncs the dim on resume from
 * whether the sheet is expanded, and it unregisters on destroy.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.bottomsheet

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.gamelab.GamelabIdRes
import com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet.GotchaBottomSheetBehavior
import com.samsung.android.game.gamehome.log.logger.Logger

class GotchaBottomSheetController(private val activity: AppCompatActivity) : DefaultLifecycleObserver {
  private val dimBackground: View = activity.findViewById(GamelabIdRes.dim_bg_for_bottom_sheet)
  private val bottomSheet: View = activity.findViewById(GamelabIdRes.selector_bottom_sheet)
  private val stateLiveData = MutableLiveData<Int>()
  private val slideOffsetLiveData = MutableLiveData<Float>()
  private val behavior = GotchaBottomSheetBehavior.from(bottomSheet)
  private var lifecycleOwner: LifecycleOwner? = activity

  /**
   * Property initializers above this block run first, so the views and the behavior already exist
   * when the callback is attached.
   */
  init {
    setupBehaviorCallback()
    addLifecycleObserver()
  }

  private fun removeLifecycleObserver() {
    lifecycleOwner?.lifecycle?.removeObserver(this)
  }

  private fun addLifecycleObserver() {
    lifecycleOwner?.lifecycle?.addObserver(this)
  }

  private fun setupBehaviorCallback() {
    behavior.setBottomSheetCallback(object : GotchaBottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // postValue delivers later on the main thread, so observers may see only the latest of
        // several rapid offsets.
        slideOffsetLiveData.postValue(slideOffset)
        updateDimAlpha(slideOffset)
      }

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        Logger.log("BottomSheetBehavior : STATE - $newState")
        stateLiveData.postValue(newState)
        // States 1 to 3 show the dim and states 4 and 5 hide it; any other value leaves the dim
        // unchanged.
        when (newState) {
          1, 2 -> {
            showDim()
          }
          3 -> {
            showDim()
          }
          4, 5 -> {
            hideDim()
          }
        }
      }
    })
  }

  fun isSheetExpanded(): Boolean {
    return behavior.isExpanded
  }

  val state: LiveData<Int>
    get() = stateLiveData

  val slideOffset: LiveData<Float>
    get() = slideOffsetLiveData

  fun updateDimAlpha(alpha: Float) {
    // Caps the dim at 75% opacity: an offset of 1 gives 0.75, 0.5 gives 0.375, and zero or
    // negative offsets give 0.
    dimBackground.alpha = if (alpha > 0.0f) (alpha * 0.75f) else 0.0f
  }

  override fun onResume(owner: LifecycleOwner) {
    if (isSheetExpanded()) {
      showDim()
    } else {
      hideDim()
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Clearing the owner after unregistering turns any later add or remove call into a no-op.
    removeLifecycleObserver()
    this.lifecycleOwner = null
  }

  /**
   * Does nothing while disabled. Otherwise it collapses the sheet, hides the dim, and resets its
   * alpha to 0.
   */
  fun reset() {
    if (disabled) return
    behavior.collapse()
    hideDim()
    updateDimAlpha(0f)
  }

  fun hideDim() {
    dimBackground.visibility = View.GONE
  }

  fun showDim() {
    dimBackground.visibility = View.VISIBLE
  }

  private var disabled = false

  companion object {
  }
}
