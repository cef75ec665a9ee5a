/*
 * Extension helpers for fragments. One finishes the host activity when navigation has no earlier
 * destination. Others read colors and dimensions, expose the view lifecycle's coroutine scope, and
 * start activities. The color, dimension and start helpers go through the fragment's activity or
 * context, so a detached fragment gets 0 or nothing happens.
 */
package app.ui2

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.util8.DeviceUtils2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.view.semSetChooserPopOverPosition

object FragmentUtils {

    fun Fragment.finishActivityIfNeeded() {
        // A null previous entry means this is the only destination on the back stack, so popping
        // would leave nothing.
        if (NavHostFragment.findNavController(this).previousBackStackEntry == null) {
            activity?.finish()
        }
    }

    fun Fragment.getFragmentColor(colorId: Int) = activity?.getColor(colorId) ?: 0

    fun Fragment.getFragmentDimensionPixelSize(dimenId: Int): Int {
        return activity?.resources?.getDimensionPixelSize(dimenId) ?: 0
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view, so use this only between view
     * creation and destruction.
     */
    val Fragment.viewLifecycleScope get() = viewLifecycleOwner.lifecycleScope

    fun Fragment.startActivityAtPopOverPosition(intent: Intent) {
        // A detached fragment starts nothing; below offset 30100 a plain start is used.
        val ctx = context ?: return
        if (DeviceUtils2.getPlatformSdkOffset() >= 30100) {
            val isRTL = ctx.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // RTL gives 16 or 1 = 17, LTR gives 32 or 1 = 33.
            val position = (if (isRTL) 16 else 32) or 1
            val options = ActivityOptions.makeBasic()
                .semSetChooserPopOverPosition(position)
            ctx.startActivity(intent, options.toBundle())
        } else {
            ctx.startActivity(intent)
        }
    }

    fun Fragment.startActivitySafely(intent: Intent) {
        context?.let {
            // A null result means no installed activity handles the intent, so a toast is shown
            // instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            } else {
                ToastUtils.showToast(it, R.string.app_not_available)
            }
        }
    }
}
