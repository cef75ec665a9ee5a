package com.samsung.android.game.gamehome.app.oobe.error

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account-state dialogs the home page opens from the OOBE status (MainFragment's actions): a user whose
 * data is being deleted or who is too young can't go on (OK closes the app's screen); a user whose data was
 * deleted is sent to the account app's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserStateDialogsTest {

    @Test
    fun deletingUserCantGoOn() {
        val host = MainScreens.launchHome()
        val dialog = MainScreens.navigate(host, R.id.action_main_to_deleting_user_dialog) as DeletingUserDialogFragment
        assertEquals(app.getString(R.string.samsung_account_delete_data_processing), MainScreens.message(dialog))
        MainScreens.press(dialog, android.R.id.button1)
        assertTrue(host.requireActivity().isFinishing)
    }

    @Test
    fun tooYoungUserCantGoOn() {
        val host = MainScreens.launchHome()
        val dialog = MainScreens.navigate(host, R.id.action_main_to_invalid_user_age_dialog) as InvalidUserAgeDialogFragment
        MainScreens.press(dialog, android.R.id.button1)
        assertTrue(host.requireActivity().isFinishing)
    }

    @Test
    fun deletedUserIsAskedToSignInAgain() {
        val host = MainScreens.launchHome()
        val dialog = MainScreens.navigate(host, R.id.action_main_to_delete_completed_user_dialog) as DeleteCompletedUserDialogFragment
        MainScreens.press(dialog, android.R.id.button1)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.toString(), SamsungAccountIntents.createSignInPopupIntent().action in started)
        assertTrue(!host.requireActivity().isFinishing)
    }
}
