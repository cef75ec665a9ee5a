package com.samsung.android.game.gamehome.app.profile.edit

import android.os.Looper
import com.samsung.android.game.gamehome.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The edit-profile screen built through the graph (its injected BigData, the Hilt view model):
 * saving starts disabled, and a typed nickname enables the save item and the back prompt.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {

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
}
