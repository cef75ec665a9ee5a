/*
 * Launches the screenshot pager with three image URLs and the one that was tapped, then checks
 * that the pager holds one page per URL and opens at the tapped URL's index.
 */
package com.samsung.android.game.gamehome.app.detail

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screenshot pager a tapped screenshot on the detail screen opens (DetailActions.openScreenshots). */
@RunWith(RobolectricTestRunner::class)
class DetailScreenShotListActivityTest {

    @Test
    fun opensAtTheTappedScreenshot() {
        // The tapped URL is the second of the three, so the pager is expected to open at index 1.
        val urls = arrayListOf("https://a/1.png", "https://a/2.png", "https://a/3.png")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailScreenShotListActivity::class.java)
            .putStringArrayListExtra("ImageUrlList", urls)
            .putExtra("ClickedImageUrl", "https://a/2.png")
        val activity = Robolectric.buildActivity(DetailScreenShotListActivity::class.java, intent).setup().get()
        // Idling the main looper lets work posted during setup run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
    }
}
