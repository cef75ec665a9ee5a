/*
 * Runs one settings action against a SettingsPrefFragment when invoked as a function, with the
 * action chosen by the id fixed at construction. Three ids hand back an object taken from the
 * fragment; the others act through side effects and return Unit.
 */
package app.setting.listener

import android.content.ActivityNotFoundException
import android.content.Intent
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment
import app.logging.Forest
import app.game.GameInfo

class SettingsPrefAction(
    private val fragment: SettingsPrefFragment,
    private val actionId: Int
) : () -> Any? {

    companion object {
        const val OPEN_VALUE = 0
        const val PARENT_FRAGMENT = 1
        const val ACTIVITY = 2
        const val VIEW_MODEL_UI_STATE = 3
        const val RESET_DEFAULT = 4
    }

    override fun invoke(): Any? {
        when (actionId) {
            OPEN_VALUE -> {
                // A null context, as on a detached fragment, skips everything; a missing
                // account-settings activity is only logged.
                fragment.context?.apply {
                    try {
                        startActivity(Intent("com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"))
                    } catch (e: ActivityNotFoundException) {
                        Forest.error("Not Found SamsungAccount Activity : ${e.message}")
                    }
                }
            }

            // Throws when the fragment has no parent fragment.
            PARENT_FRAGMENT -> return fragment.parentFragment!!
            ACTIVITY -> return fragment.activity
            VIEW_MODEL_UI_STATE -> return fragment.viewModel.uiState
            // Moves the about preference, if any, to order 0 before starting the GameInfo intent.
            RESET_DEFAULT -> {
                fragment.aboutPreference?.order = 0
                fragment.startActivity(GameInfo.createIntent())
            }

            else -> {
                // Any other id launches sign-in through the fragment's result launcher, but only
                // if no account is registered.
                fragment.context?.let { context ->
                    if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                        val intent = Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP").apply {
                            putExtra("client_id", "YOUR_CLIENT_ID")
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        fragment.samsungAccountSignInResultLauncher.launch(intent)
                    } else {
                        Forest.error("Do not call this when signed in")
                    }
                }
            }
        }
        // Side-effect branches reach here, so they return Unit rather than null.
        return Unit
    }

}
