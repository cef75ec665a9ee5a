package com.samsung.android.game.gamehome.app.profile.edit

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.EditProfileImageItemBinding
import com.solvalor.sa.service.RequestService
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File

/**
 * The edit-profile screen built through the graph (its injected BigData, the Hilt view model):
 * saving starts disabled, and a typed nickname enables the save item and the back prompt; the
 * images to choose from come from the app's server (its stand-in, stubs/server), and the chosen
 * image and nickname saved there are the profile that the server then gives.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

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

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun typedNicknameEnablesSave() {
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertNotNull(activity.bigData)

        val save = activity.binding.editProfileAppbar.menu.findItem(R.id.action_save)
        assertFalse(save.isEnabled)

        activity.binding.textInputEditText.setText("Player")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Player", activity.viewModel.profileName.value)
        assertTrue(save.isEnabled)
        assertTrue(activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    @Test
    fun chosenImageAndNicknameAreSavedAsTheProfile() {
        // A signed-in account, its account app's service bound as the start binds it.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(AccountManager.get(app)).addAccount(Account("player@example.com", "com.sybebex.app.signin"))
        val bind = Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
            .setClassName("com.sybebex.app.signin", RequestService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, bind.component, Robolectric.buildService(RequestService::class.java).create().get().onBind(bind)
        )
        // An earlier test's app may have bound from its threads before this binding was set (no component): drop what it posted.
        for (attempt in 1..10) if (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isSuccess) break
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val presets = activity.binding.top5Recyclerview
        idleUntil { presets.childCount == 5 && activity.viewModel.profileName.value != null }
        assertEquals("Player One", activity.binding.textInputEditText.text.toString())

        // The second image and a new nickname, saved through the save menu item.
        EditProfileImageItemBinding.bind(presets.getChildAt(1)).profileImage.performClick()
        activity.binding.textInputEditText.setText("Ace")
        activity.binding.editProfileAppbar.menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val profile = runBlocking { activity.viewModel.profileUseCase.fetchUserProfile(true) }
        assertEquals(listOf("Ace", 2), listOf(profile.nickName, profile.profileImage.getUserId()))
    }
}
