package com.samsung.android.game.gamehome.app

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The walk from the start on a phone (360 x 740 dp), by touch: a first-run user (an account that the server doesn't
 * know yet) goes through the welcome pages and their links to the main screen, then into each way in of its toolbar
 * and back. On each screen every control that shows (a clickable view, or a text) has room, lies in the window and not
 * under a bar, and a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneWalkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start(File("stubs/server"), File(System.getProperty("gamehome.target", "target"), "standin"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val app = MainScreens.app

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun frame(view: View): Rect {
        val at = IntArray(2).also(view::getLocationInWindow)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun name(view: View): String =
        (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: (view as? TextView)?.text?.let { "\"$it\"" } ?: view.javaClass.simpleName

    /** The view that takes a touch at ([x], [y]) in the window, as the views hand it on from [view] down to the topmost one. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view is ViewGroup) {
            for (child in (0 until view.childCount).map(view::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).reversed()) {
                if (child.value.visibility == View.VISIBLE && frame(child.value).contains(x, y)) hit(child.value, x, y)?.let { return it }
            }
        }
        return view.takeIf { it.isClickable || it.isLongClickable || it is Toolbar }
    }

    /** A view inside a scrolling list or page whose centre lies outside it: the user scrolls to it. */
    private fun scrolledAway(view: View): Boolean {
        val centre = frame(view).let { intArrayOf(it.centerX(), it.centerY()) }
        var parent = view.parent as? View
        while (parent != null) {
            if ((parent is RecyclerView || parent is ScrollView || parent is NestedScrollView) && !frame(parent).contains(centre[0], centre[1])) return true
            parent = parent.parent as? View
        }
        return false
    }

    private fun scrolls(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it is RecyclerView || it is ScrollView || it is NestedScrollView }

    /** The toolbar's own title, which a collapsing bar with a title draws in its place (the toolbar gives it no room). */
    private fun titleOfCollapsingBar(view: View) =
        view.id == View.NO_ID && view.parent is Toolbar && ((view.parent as View).parent as? CollapsingToolbarLayout)?.isTitleEnabled == true

    /** Checks every control on [screen]'s window ([root]), once the page has settled (its pictures loaded): the faults, by view, in one failure. */
    private fun check(screen: String, root: View) {
        var faults = faults(root)
        repeat(150) { if (faults.isNotEmpty()) { idle(); faults = faults(root) } }
        assertTrue("$screen: ${faults.joinToString("; ")}", faults.isEmpty())
    }

    private fun faults(root: View): List<String> {
        repeat(5) { idle() }
        val window = Rect(0, 0, root.width, root.height)
        val bars = views(root).filter { (it is AppBarLayout || it is Toolbar) && it.isShown && it.width > 0 && it.height > 0 }
        return views(root).filter { it.isShown && it.alpha > 0f && (it.isClickable || (it is TextView && it.text.isNotBlank())) }
            .filter { !scrolledAway(it) && !titleOfCollapsingBar(it) }
            .mapNotNull { view ->
                val at = frame(view)
                val taker = hit(root, at.centerX(), at.centerY())
                val bar = bars.firstOrNull { bar -> bar !== view && !views(bar).contains(view) && frame(bar).contains(at.centerX(), at.centerY()) }
                when {
                    view.width == 0 || view.height == 0 -> "${name(view)} is ${view.width}x${view.height} px"
                    !window.contains(at) && !scrolls(view) -> "${name(view)} at $at lies outside the window $window"
                    bar != null -> "${name(view)} at $at lies under the bar ${name(bar)}"
                    taker != null && !views(view).contains(taker) && (view.isClickable || !views(taker).contains(view)) ->
                        "${name(view)}: a touch at its centre reaches ${name(taker)}"
                    else -> null
                }
            }
    }

    /** Touches [view] at its centre, as a finger does, through its window's decor view, once the page has set it up. */
    private fun touch(view: View) {
        repeat(200) { if (!view.hasOnClickListeners() && view !is CompoundButton && (view as? TextView)?.movementMethod == null) idle() }
        val root = view.rootView
        val at = frame(view)
        val now = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        repeat(5) { idle() }
    }

    /** The launcher's nav host: the start may recreate its activity (to apply the night mode). */
    private lateinit var host: NavHostFragment

    /** Waits for [destination]; gives the window that shows it. */
    private fun page(destination: Int): View {
        host = MainScreens.await(host, destination)
        return host.requireActivity().window.decorView
    }

    private fun back() {
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Touches [view], checks the activity that it starts as [screen], and goes back. */
    private fun visit(screen: String, view: View) {
        while (shadowOf(app).nextStartedActivity != null) Unit
        touch(view)
        val intent = shadowOf(app).nextStartedActivity
        assertTrue("$screen: the touch on ${name(view)} started nothing", intent != null)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<out Activity>
        val opened = Robolectric.buildActivity(type, intent).setup()
        check(screen, opened.get().window.decorView)
        @Suppress("DEPRECATION") opened.get().onBackPressed()
        idle()
        assertTrue("$screen: back did not close it", opened.get().isFinishing)
        opened.pause().stop().destroy()
    }

    @Test
    fun walkFromTheStartThroughTheWelcomeToEachWayInOfTheMainScreen() {
        AppStart.Screen.installPackages(app, "com.standin.blockpuzzle:Block Puzzle:game,com.example.racer:Racer:game")
        MainScreens.signIn("walker@example.com")
        host = MainScreens.launch(online = true, gos = true)

        var root = page(R.id.NewLegalWelcomeFragment)
        check("legal welcome", root)
        touch(root.findViewById(R.id.pn_description))
        check("privacy notice", page(R.id.TermsFragment))
        back()
        root = page(R.id.NewLegalWelcomeFragment)
        touch(root.findViewById(R.id.continue_button))

        root = page(R.id.WelcomeFragment)
        check("welcome", root)
        for (box in views(root).filterIsInstance<CompoundButton>().filter { it.isShown }) {
            val was = box.isChecked
            touch(box)
            assertTrue("welcome: the touch did not turn ${name(box)}", box.isChecked != was)
        }
        touch(root.findViewById(R.id.marketing_agree_details))
        check("marketing details", page(R.id.WelcomeMarketingDetailFragment))
        back()
        root = page(R.id.WelcomeFragment)
        val all = root.findViewById<CompoundButton>(R.id.all_agree_checkbox)
        if (!all.isChecked) touch(all)
        touch(root.findViewById(R.id.continue_button))
        // Once the server has registered the user's agreement, the page stays (its next page is a deep link that the
        // graph doesn't hold), so the user opens the app again.
        val welcome = host.childFragmentManager.primaryNavigationFragment as WelcomeFragment
        repeat(200) { if (welcome.viewModel.consentResult.value == null) idle() }
        MainScreens.started.pause().stop().destroy()
        host = MainScreens.launch(online = true, gos = true)
        root = page(R.id.MainFragment)
        check("main", root)
        visit("events", root.findViewById(R.id.toolbar_event))
        visit("profile", root.findViewById(R.id.toolbar_profile))
        check("main, back", root)
    }
}
