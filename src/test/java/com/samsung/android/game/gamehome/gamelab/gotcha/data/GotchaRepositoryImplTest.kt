package com.samsung.android.game.gamehome.gamelab.gotcha.data

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.Contacts
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.GotchaLadderGameModel
import com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.LadderViewGroup
import com.samsung.android.game.gamehome.gamelab.gotcha.main.Contact
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.FriendsToolbarLayout
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorController
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorEventListener
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The gotcha store as GameLabModule binds it: a player with the next id is appended and moves the
 * next id on, a player with a known id is replaced in place, and saved history is appended to.
 * Also the device data that gotcha reads beside it, the address book's contacts, and the
 * toolbar that shows the stored players, the shake sensors that the main screen starts, and the
 * ladder board that a restored game fills again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GotchaRepositoryImplTest {

    @Test
    fun savesPlayersAndAppendsHistory() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository: GotchaRepository = GotchaRepositoryImpl(context)

        val id = repository.nextPlayerId
        repository.savePlayer(GotchaPlayer(id, "Ann", "", 0, -1L))
        assertEquals(id + 1, repository.nextPlayerId)
        repository.savePlayer(GotchaPlayer(id, "Anna", "", 0, -1L))
        val stored = (repository as GotchaRepositoryImpl).preferenceStore.getString("gamelab.gotcha.all.players")
        val players = GotchaPlayer.convertFromJson(stored)
        assertEquals(listOf("Anna"), players.map { it.name })

        repository.saveHistory(listOf(GotchaHistoryData(id, 1L, GAME.CHOOSER, 1, 2)))
        repository.saveHistory(listOf(GotchaHistoryData(id, 2L, GAME.GROUP, 2, 2)))
        assertEquals(listOf(GAME.CHOOSER, GAME.GROUP), repository.history.map { it.game })
    }

    @Test
    fun loadsContactWithoutName() {
        Robolectric.setupContentProvider(NamelessContacts::class.java, Contacts.CONTENT_URI.authority)

        val contacts = Contact.getContacts(ApplicationProvider.getApplicationContext())

        assertEquals(listOf(7L to ""), contacts.map { it.contactId to it.name })
    }

    @Test
    fun placesSingleFriendInToolbar() {
        val toolbar = FriendsToolbarLayout(ApplicationProvider.getApplicationContext())

        toolbar.setFriends(listOf(GotchaPlayerExt(GotchaPlayer(1, "Ann", "", 0, -1L), false)))

        assertFalse(toolbar.findViewById<View>(R.id.friend1).translationX.isNaN())
    }

    @Test
    fun startsSensorsOnDeviceWithoutThem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // Robolectric's device has no sensors, so every lookup by type finds none.
        LabSensorController(activity).setSensorListener(object : LabSensorEventListener {
            override fun onSensorDetected(sensorType: LabSensorType) {}
        })
    }

    @Test
    fun replacesLadderViewsForOtherOptionCount() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val ladder = LadderViewGroup(context)
        val colors = GotchaHelper.getColors(context)

        ladder.setData(LadderViewGroup.LadderViewGroupData(GotchaLadderGameModel(3), colors, null))
        ladder.setData(LadderViewGroup.LadderViewGroupData(GotchaLadderGameModel(2), colors, null))

        assertEquals(4, ladder.childCount)
    }

    /** An address book holding one contact that has no display name. */
    class NamelessContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.PHOTO_URI))
                .apply { addRow(arrayOf<Any?>("7", null, null)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
