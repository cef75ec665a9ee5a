/*
 * Handles clicks on the profile tutorial card's two buttons, choosing behavior from the kind code
 * given at construction. Kind 0 logs a cancel event and posts the CANCELED tutorial state. Any
 * other kind logs a set event and opens the system usage-access settings screen through the
 * fragment's result launcher.
 */
package app.profile.holder

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.analytics.events.GH8ProfileEvents
import logging.LogUtil
import com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel

class GamerProfileClickAction(private val holder: GamerProfileViewHolder, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // If the holder's actions have no fragment, or that fragment has no activity, the
                // click does nothing.
                holder.profileActions.fragment?.let {
                    it.bigData.logEventWithoutDetail(GH8ProfileEvents.dataAccessCancel)
                    it.viewModel.tutorialState.post(GamerProfileViewModel.TutorialType.CANCELED)
                }
            }
            else -> {
                holder.profileActions.fragment?.let { profileFragment ->
                    profileFragment.activity?.let { activity ->
                        profileFragment.bigData.logEventWithoutDetail(GH8ProfileEvents.dataAccessSet)
                        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        // The launcher is used only when some activity can handle the usage-access
                        // settings action. Otherwise an error is logged and no screen opens.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            profileFragment.globalSettingAccessPermissionResult.launch(intent)
                        } else {
                            LogUtil.error("fail to resolve activity")
                        }
                    }
                }
            }
        }
    }
}
