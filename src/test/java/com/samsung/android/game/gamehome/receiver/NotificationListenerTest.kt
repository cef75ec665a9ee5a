package com.samsung.android.game.gamehome.receiver

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game-notification listener as the system runs it: found by its manifest filter, bound and
 * connected, it reads the game list through the app's data provider (and again when the list
 * changes), and a clearable notification of a stored game is recorded in the notification table
 * that the notification list shows. The app's start leaves the listener component disabled until
 * the welcome page has been passed.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun aGameAddedAfterConnectingHasItsNotificationRecordedForTheNotificationList() {
        // Robolectric calls the provider without the caller's AttributionSource; on a device the
        // listener's calls carry this package, which the provider's insert requires.
        app.contentResolver.acquireContentProviderClient(Uri.parse("content://com.samsung.android.game.gamehome.data"))!!
            .use { shadowOf(it.localContentProvider!!).setCallingPackage(app.packageName) }
        val intent = Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.packageName)
        // As declared: the start keeps it disabled until the welcome page is passed (test below).
        val found = app.packageManager.queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS).map { it.serviceInfo }
            .single { it.name == NotificationListener::class.java.name }
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, found.permission)

        val listener = Robolectric.buildService(NotificationListener::class.java, intent).create().bind().get()
        listener.onListenerConnected()
        // The game is stored as AddGameItemTask stores it: saved, then the app list's change told.
        runBlocking { graph.gameItemRepository.saveItems(listOf(GameItem("com.example.game", itemType = 0, orderId = 1))) }
        graph.gameItemRepository.notifyAppListChanged()
        shadowOf(Looper.getMainLooper()).idle()

        val notification = Notification.Builder(app, "game")
            .setContentTitle("Energy full")
            .setContentText("Come back and play")
            .setContentIntent(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
            .build()
        listener.onNotificationPosted(StatusBarNotification("com.example.game", "com.example.game", 1, null,
            10_123, 0, notification, Process.myUserHandle(), null, 1_700_000_000_000L))

        val notifications = graph.notiRepositoryProvider.get() as NotiRepository
        val shown = runBlocking { notifications.observeAll().first() }.filter { it.packageName == "com.example.game" }
        assertEquals(listOf("Energy full" to "Come back and play"), shown.map { it.title to it.text })
    }

    @After
    fun dropTheGame() {
        // The app database is one instance for the whole run; other tests read its game list.
        val notifications = graph.notiRepositoryProvider.get() as NotiRepository
        runBlocking {
            graph.gameItemRepository.findGame("com.example.game")?.let { graph.gameItemRepository.deleteItem(it) }
            // (the shrunk DAO names: updateAll deletes the given rows)
            notifications.updateAll(notifications.getNotiByTarget("com.example.game"))
        }
    }

    @Test
    fun theStartDisablesTheListenerUntilTheWelcomePageIsPassed() {
        // The process start creates the manifest's providers (Robolectric does so on first use);
        // the data provider starts the listener state updater.
        app.contentResolver.acquireContentProviderClient(Uri.parse("content://com.samsung.android.game.gamehome.data"))!!.close()
        val component = ComponentName(app, NotificationListener::class.java)
        val end = System.currentTimeMillis() + 5_000
        while (app.packageManager.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(component))
    }
}
