/*
 * Starts the real main activity under Robolectric and reaches MainContentsFragment's list of
 * cards, with the account flags, the network and the bound services set up first so that the start
 * can reach the main contents. It then waits for the fragment's view, hands the list one multi-ad
 * card and lays the list out so that position 0 has a view holder. The holder's binding must show
 * only the default image and hide the three ad containers. findContents searches nested child
 * fragment managers because the contents fragment sits somewhere below the nav host, not in it
 * directly.
 */
package com.samsung.android.game.gamehome.app.main.ad

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainActivity
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import com.samsung.android.game.gamehome.databinding.MainContentsMultiAdCardBinding
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ViewBinderAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's list, as MainContentsFragment builds it, takes a multi-ad card: its binder is
 * registered, and a card whose ad has not loaded shows only its default image.
 */
@RunWith(RobolectricTestRunner::class)
class MultiAdCardViewBinderTest {

    @Test
    fun mainListBindsAMultiAdCard() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // An offline child account that finished OOBE goes straight to the main screen.
        runBlocking {
            app.accountSetting.setChildrenUser(true)
            app.settingsRepository.setAccountUserRegistered(true)
        }
        // With no default network and a null active network, the shadowed ConnectivityManager
        // reports the device as offline.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        // bindService for these actions returns false, as for a service that is not installed.
        shadowOf(app).declareActionUnbindable("com.samsung.android.game.gos.IGosService")
        shadowOf(app).declareActionUnbindable("com.dorlerio.gameservice.IGameService")
        // AppCompat's static list may still hold an earlier test's activities, never destroyed: the night mode
        // that the start applies would recreate them, and their receivers were another test's; forget them.
        androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        // setup() drives the activity through create, start, postCreate and resume and makes it
        // visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        var contents: MainContentsFragment? = null
        // The contents fragment appears only after navigation work posted to the main looper. The
        // loop idles, searches again and sleeps 50 ms each round, for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (contents?.view == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            contents = findContents(host)
            Thread.sleep(50)
        }
        // If the wait times out, the failure message lists the nav host's child fragments.
        assertNotNull(host.childFragmentManager.fragments.toString(), contents)
        val list = contents!!.requireView().findViewById<RecyclerView>(R.id.contents_list)

        (list.adapter as ViewBinderAdapter).submitList(listOf(MultiAdCard("slot", MutableStateFlow(null), false, 0, "", "", "")))
        // Idling delivers the submitted list. Measuring and laying out at 1080 x 2000 then makes
        // the list create the holder for position 0, which findViewHolderForAdapterPosition needs.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        // The holder's stateHolder is the card's generated view binding.
        val binding = (list.findViewHolderForAdapterPosition(0) as BindableViewHolder).stateHolder as MainContentsMultiAdCardBinding
        assertEquals(View.VISIBLE, binding.defaultImage.visibility)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(binding.videoSlim, binding.bannerSlim, binding.admobAdPlaceHolder).map { it.visibility })
    }

    /**
     * Searches depth first. It returns the fragment itself if it is the contents fragment,
     * otherwise the first match among its children, or null when none matches.
     */
    private fun findContents(fragment: Fragment): MainContentsFragment? =
        fragment as? MainContentsFragment
            ?: fragment.childFragmentManager.fragments.firstNotNullOfOrNull(::findContents)
}
