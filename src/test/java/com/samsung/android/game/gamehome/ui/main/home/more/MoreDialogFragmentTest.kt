package com.samsung.android.game.gamehome.ui.main.home.more

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The more menu's grid, as the dialog builds it over the host's menu list: a row that now shows
 * another menu keeps no badge of the menu it showed before.
 */
@RunWith(RobolectricTestRunner::class)
class MoreDialogFragmentTest {

    @Test
    fun reusedRowShowsOnlyItsOwnMenusBadge() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MoreDialogViewModel::class.java]
        viewModel.initialize(activity)
        val dialog = MoreDialogFragment()
        dialog.show(activity.supportFragmentManager, "more")
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.recycler_view)
        val layOut = {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
        }
        layOut()
        val first = viewModel.menuList.first()
        first.badgeText.value = null

        // The list is shown again without its first menu, so every row shows another menu.
        (list.adapter as ViewAdapter).setDataList(viewModel.menuList.drop(1))
        layOut()
        first.badgeText.value = "9"
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.badge) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertEquals(emptyList<String>(), shown.filter { it == "9" })
    }
}
