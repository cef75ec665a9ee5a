/*
 * Checks how BookmarkActivity handles a share in two steps. First, shareAndFollow resolves the
 * share only against this app's filters, runs BookmarkActivity with it, and takes the intent that
 * activity starts. Then it runs a second BookmarkActivity from that intent and returns the nav
 * host's current page. The three tests send text, a picture in EXTRA_STREAM, and a picture only in
 * ClipData.
 */
package com.samsung.android.game.gamehome.app.bookmark

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragmentArgs
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * BookmarkActivity as a share target (the manifest's ACTION_SEND filter): a shared picture opens
 * the add-image screen with it, shared text opens the add-web screen with it as the address, each
 * through the bookmark graph's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    /** Resolves [share] as the system does, runs it, then follows the deep link the activity sends. */
    private fun shareAndFollow(share: Intent): Fragment {
        // setPackage keeps other apps' share targets out of the match; the !! fails the test when
        // no filter here accepts the share's type.
        val target = app.packageManager.resolveActivity(share.setPackage(app.packageName), 0)!!.activityInfo
        assertEquals(BookmarkActivity::class.java.name, target.name)
        // This first activity is run only for the intent it starts; its own screen is never read.
        Robolectric.buildActivity(BookmarkActivity::class.java, share.setClassName(app, target.name)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The test relies on the first run having started exactly this intent.
        val deepLink = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java, deepLink).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if anything other than a NavHostFragment fills this container.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        // After the deep link, the primary navigation fragment is the graph's current page.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun sharedTextBecomesTheWebAddress() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://games.example/guide")
        // The cast fails if shared text opens any page other than the add-web screen.
        val fragment = shareAndFollow(share) as BookmarkAddWebFragment

        assertEquals("https://games.example/guide", fragment.binding.inputFieldAddress.text.toString())
    }

    @Test
    fun sharedPictureOpensTheImageScreen() {
        val picture = Uri.parse("content://media/external/images/media/7")
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture)
        val fragment = shareAndFollow(share)

        assertTrue(fragment is BookmarkAddImageFragment)
        // The argument is read back through the generated args class, just as the fragment
        // receives it.
        assertEquals(picture, BookmarkAddImageFragmentArgs.fromBundle(fragment.requireArguments()).imageUri)
    }

    @Test
    fun pictureSharedOnlyAsClipDataOpensTheImageScreen() {
        val picture = Uri.parse("content://media/external/images/media/8")
        val share = Intent(Intent.ACTION_SEND).setType("image/png")
        // No EXTRA_STREAM is set, so the picture reaches the activity only through the clip's Uri.
        share.clipData = ClipData.newRawUri(null, picture)
        val fragment = shareAndFollow(share)

        assertTrue(fragment is BookmarkAddImageFragment)
        assertEquals(picture, BookmarkAddImageFragmentArgs.fromBundle(fragment.requireArguments()).imageUri)
    }
}
