/*
 * Handles both buttons of the nickname reset dialog, chosen by the construction-time kind: kind 0
 * logs the not-now event and dismisses, any other kind logs the set event and starts nickname
 * editing through the fragment's profile actions.
 */
package app.flow

import android.content.DialogInterface
import app.analytics.events.GH8ProfileEvents
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment

/**
 * Buttons of the nickname reset dialog: [kind] 0 is "not now", any other kind is "set".
 */
class NicknameResetClickListener(
    private val fragment: GamerProfileFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            NEG_NOT_NOW -> {
                fragment.bigData.logEvent(GH8ProfileEvents.nicknameResetNotNow)
                dialog!!.dismiss()
            }
            else -> {
                // This branch makes no explicit dismiss call; only the not-now branch does.
                fragment.bigData.logEvent(GH8ProfileEvents.nicknameResetSet)
                fragment.profileActions.editNickname()
            }
        }
    }

    private companion object {
        const val NEG_NOT_NOW: Int = 0
    }
}
