/*
 * A global-layout listener whose kind picks one of two actions. Kind 0 unregisters itself on its
 * first callback and then refreshes the erase button of an ErasePersonalDataFragment. Any other
 * kind keeps checking on each layout pass until the video view is visible. It then logs a
 * game-type event with the instant link and removes itself from the video view's root observer.
 */
package ui.setting

import android.view.View
import android.view.ViewTreeObserver
import app.bigdata.logger.GameDetailsLogger
import com.samsung.android.game.gamehome.app.instantdetail.model.InstantDetailInfo
import app.ui.binding2.InstantDetailFragmentBinding
import app.ui.button.ButtonProperties
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment

internal class LayoutCallback(private val kind: Int, private val holder: Any, private val owner: Any) : ViewTreeObserver.OnGlobalLayoutListener {

   override fun onGlobalLayout() {
      when (kind) {
         0 -> {
            (holder as View).viewTreeObserver.removeOnGlobalLayoutListener(this)
            owner as ErasePersonalDataFragment
            ErasePersonalDataFragment.updateEraseButton(owner, owner.binding.eraseButton)
         }

         else -> {
            owner as InstantDetailInfo
            holder as ButtonProperties
            val binding = holder.binding as InstantDetailFragmentBinding
            if (binding.video.root.visibility == View.VISIBLE) {
               val logger = holder.logger as GameDetailsLogger
               logger.logGameTypeEvent("", owner.link.toString())
               binding.video.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
         }
      }
   }

}
