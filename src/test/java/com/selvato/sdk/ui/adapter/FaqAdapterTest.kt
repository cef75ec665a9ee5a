package com.selvato.sdk.ui.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An FAQ row's title is a TextViewTtf inflated from the row layout; it takes the theme's text view
 * style, as a plain text view does.
 */
@RunWith(RobolectricTestRunner::class)
class FaqAdapterTest {

    @Test
    fun titleTakesTheThemesTextViewStyle() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val holder = FaqAdapter(emptyList()).createViewHolder(FrameLayout(app))
        val plain = TextView(app)

        assertEquals(plain.textSize, holder.titleView.textSize, 0f)
        assertEquals(plain.currentTextColor, holder.titleView.currentTextColor)
    }
}
