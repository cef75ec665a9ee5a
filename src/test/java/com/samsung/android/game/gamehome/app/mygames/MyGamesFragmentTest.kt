package com.samsung.android.game.gamehome.app.mygames

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.main.MainFragmentDirections
import com.samsung.android.game.gamehome.app.mygames.dialog.GameSoundDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My Games: MyGamesActivity hosts MyGamesFragment, whose binder shows the stored library (empty on
 * a new install; the device's games once the main screen has launched) and whose sound button,
 * while game sound is on, asks through the game sound dialog before muting.
 */
@RunWith(RobolectricTestRunner::class)
class MyGamesFragmentTest {

    @Test
    fun emptyLibraryShowsNoItemViewAndSoundButtonOpensTheSoundDialog() {
        val controller = Robolectric.buildActivity(MyGamesActivity::class.java)
        val shown = mutableListOf<Fragment>()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    shown += f
                }
            },
            true
        )
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = shown.filterIsInstance<MyGamesFragment>().single()
        val view = fragment.requireView()
        // The library list comes from the database through the view model; with no game stored the
        // no-item view replaces the grid.
        assertTrue(awaitOnMainLooper { view.findViewById<View>(R.id.no_item_scroll_view).isVisible })

        val volume = view.findViewById<View>(R.id.library_title_volume)
        assertTrue(awaitOnMainLooper { volume.hasOnClickListeners() })
        volume.performClick()

        // The dialog draws no view of its own (onCreateDialog), so it is looked for among the
        // nav host's fragments.
        assertTrue(awaitOnMainLooper { fragment.parentFragmentManager.fragments.any { it is GameSoundDialogFragment } })
    }

    /**
     * The main screen's launch fills the library with the device's games (the game optimizer's
     * "game" category); My Games, opened from there, lists them and not the device's other app, and
     * a tap on one starts that game's launcher activity.
     */
    @Test
    fun libraryListsTheDeviceGamesAndATapStartsOne() {
        AppStart.Screen.installPackages(MainScreens.app, "com.example.racer:Racer:game,com.example.puzzle:Puzzle Quest:game,com.example.notes:Notes")
        val main = MainScreens.launchHome(gos = true)
        main.navController.navigate(MainFragmentDirections.actionMainToMyGamesActivity())
        val opened = shadowOf(main.requireActivity()).nextStartedActivity
        val myGames = Robolectric.buildActivity(MyGamesActivity::class.java, opened).setup().get()
        val list = myGames.findViewById<RecyclerView>(R.id.library_expand_list)
        val shown = { (0 until list.childCount).map { list.getChildAt(it).contentDescription.toString() } }
        assertTrue(awaitOnMainLooper { shown().sorted() == listOf("Puzzle Quest", "Racer") })

        list.getChildAt(shown().indexOf("Racer")).performClick()
        assertTrue(awaitOnMainLooper {
            shadowOf(MainScreens.app).nextStartedActivity?.component == ComponentName("com.example.racer", "com.example.racer.MainActivity")
        })
    }

    private fun awaitOnMainLooper(condition: () -> Boolean): Boolean {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
