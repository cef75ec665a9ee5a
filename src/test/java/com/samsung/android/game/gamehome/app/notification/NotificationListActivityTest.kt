package com.samsung.android.game.gamehome.app.notification

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.samsung.android.game.gamehome.AppStart
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game notification screen as the program joins it: the manifest's Application and its graph
 * inject NotificationListActivity, which hosts NotificationListFragment (nav_graph_notification)
 * over the app database; a stored notification shows under its day.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListActivityTest {

    @Test
    fun showsTheStoredNotificationsUnderTheSortTabs() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // Stored before the screen opens, through the graph's own repository (AppDatabase is one
        // instance per process, so this is the database the screen reads).
        val notifications = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .notiRepositoryProvider.get() as NotiRepository
        runBlocking { notifications.insertNoti(NotiItem("a.game", "Alpha", 1_700_000_000_000L, "a title", "a text")) }

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment.toString(), fragment is NotificationListFragment)

        val view = fragment!!.requireView()
        assertEquals(2, view.findViewById<TabLayout>(R.id.sub_tab)!!.tabCount)
        val list = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun shown() = (list.adapter as NotificationListAdapter).currentList
        val end = System.currentTimeMillis() + 10_000
        while (shown().none { it is NotiItemInfo && it.title == "a title" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The notification row, under its day header.
        val row = shown().indexOfFirst { it is NotiItemInfo && it.title == "a title" }
        assertTrue(shown().toString(), row > 0 && shown().first() is NotiHeaderInfo)
    }

    @Test
    fun withNoStoredNotificationsShowsTheEmptyMessage() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val notifications = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .notiRepositoryProvider.get() as NotiRepository
        runBlocking { notifications.updateAll(notifications.clearAll()) }

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val empty = view.findViewById<View>(R.id.no_item)!!
        val end = System.currentTimeMillis() + 10_000
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.recyclerview)!!.visibility)
    }

    /** The collapsing toolbar's large title starts after the toolbar's back arrow, not over it. */
    @Test
    fun largeTitleStartsAfterTheBackArrow() {
        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val toolbar = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is android.widget.ImageButton }
        val title = view.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
        assertTrue("${title.expandedTitleMarginStart} < ${arrow.right}", title.expandedTitleMarginStart >= arrow.right)
    }

    /** In edit mode the large title (the selected count) lies below the action-mode row, whose select-all box and count text keep their room. */
    @Test
    fun editModeTitleLiesBelowTheSelectAllRow() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val notifications = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .notiRepositoryProvider.get() as NotiRepository
        // Its row alone: rows that earlier tests left in the run's database could push it off the screen.
        runBlocking { notifications.updateAll(notifications.clearAll()); notifications.insertNoti(NotiItem("e.game", "Epsilon", 1_700_000_000_000L, "e title", "e text")) }

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun row() = (list.adapter as NotificationListAdapter).currentList.indexOfFirst { it is NotiItemInfo && it.title == "e title" }
        val end = System.currentTimeMillis() + 10_000
        while ((row() < 0 || list.findViewHolderForAdapterPosition(row()) == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(list.findViewHolderForAdapterPosition(row())!!.itemView.performLongClick())
        shadowOf(Looper.getMainLooper()).idle()

        val bar = view.findViewById<View>(R.id.toolbar_action_mode)!!
        val selectAll = view.findViewById<View>(R.id.select_all)!!
        val count = view.findViewById<android.widget.TextView>(R.id.selected_count)!!
        val title = view.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(count.text, title.title)
        assertTrue("count ${count.width}x${count.height}", count.width > 0 && count.height > 0 && count.right > selectAll.right)
        assertTrue("${title.expandedTitleMarginTop} < ${bar.bottom}", title.expandedTitleMarginTop >= bar.bottom)
    }

    /** A row tapped outside edit mode launches its game (installed, with a launcher activity). */
    @Test
    fun tappedRowLaunchesItsGame() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // As AppStart: the game optimizer's stand-in, which the launch asks for the auto-mute games.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        AppStart.Screen.bindGameOptimizer(app)
        AppStart.Screen.installPackages(app, "b.game:Beta:game")
        val notifications = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .notiRepositoryProvider.get() as NotiRepository
        // Its row alone: rows that earlier tests left in the run's database could push it off the screen.
        runBlocking { notifications.updateAll(notifications.clearAll()); notifications.insertNoti(NotiItem("b.game", "Beta", 1_700_000_000_000L, "b title", "b text")) }

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        fun row() = (list.adapter as NotificationListAdapter).currentList.indexOfFirst { it is NotiItemInfo && it.title == "b title" }
        var end = System.currentTimeMillis() + 10_000
        while ((row() < 0 || list.findViewHolderForAdapterPosition(row()) == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        list.findViewHolderForAdapterPosition(row())!!.itemView.performClick()

        // The launch runs on a worker: the game's launcher activity is started.
        var started: android.content.Intent? = null
        end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            Thread.sleep(10)
        }
        assertNotNull(started)
        assertEquals("b.game", started!!.component?.packageName)
        // The launch goes on to ask the game optimizer and release it: it ends within the test.
        while (shadowOf(app).unboundServiceConnections.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A row long-pressed is selected in edit mode; the bottom bar's delete, confirmed, removes it from the store. */
    @Test
    fun longPressedRowIsDeletedThroughTheBottomBar() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val notifications = (app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
            .notiRepositoryProvider.get() as NotiRepository
        // Its row alone: rows that earlier tests left in the run's database could push it off the screen.
        runBlocking { notifications.updateAll(notifications.clearAll()); notifications.insertNoti(NotiItem("c.game", "Gamma", 1_700_000_000_000L, "c title", "c text")) }

        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun row() = (list.adapter as NotificationListAdapter).currentList.indexOfFirst { it is NotiItemInfo && it.title == "c title" }
        var end = System.currentTimeMillis() + 10_000
        while ((row() < 0 || list.findViewHolderForAdapterPosition(row()) == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(list.findViewHolderForAdapterPosition(row())!!.itemView.performLongClick())
        shadowOf(Looper.getMainLooper()).idle()

        view.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_bar)!!
            .selectedItemId = R.id.menu_delete
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        fun stored() = runBlocking { notifications.observeAll().first() }.map { it.title }
        end = System.currentTimeMillis() + 10_000
        while ("c title" in stored() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(stored().toString(), "c title" !in stored())
    }

    /** The by-game tab and then the by-date tab, chosen within 100 ms: the list takes the by-date order that the tab shows. */
    @Test
    fun secondSortTabChosenAtOnceIsApplied() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TabLayout>(R.id.sub_tab)!!
        Thread.sleep(150)
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(0)!!.select()
        // The sort types are stored on a worker.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(0, runBlocking { app.settingsRepository.notificationPageTabPosition.first() })
    }
}
