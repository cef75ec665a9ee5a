/*
 * A Runnable that loads the check-box string from the view's resources and installs a new delegate
 * carrying that text and the stored checked state.
 */
package app.welcome

import android.view.View
import androidx.core.view.ViewCompat
import com.samsung.android.game.gamehome.R

class CheckBoxAnnouncer(private val view: View, private val index: Int, private val checked: Boolean) : Runnable {
    override fun run() {
        val announce = view.context.getString(R.string.check_box)
        ViewCompat.setAccessibilityDelegate(view, CheckBoxAccessibilityDelegate(checked, index, announce))
    }
}
