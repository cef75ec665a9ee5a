/*
 * Routes one click to an action chosen by actionId, casting target to the type that action
 * expects. If the target's type does not match its actionId, the click throws ClassCastException.
 * Each branch that logs an analytics event does so before acting. Any actionId outside 0 to 7 is
 * handled as a link click on the settings about screen.
 */
package app.ui.click

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.NewUserNetworkErrorFragment
import com.samsung.android.game.gamehome.app.NoNetworkFragment
import com.samsung.android.game.gamehome.app.instantdetail.FullscreenVideoActivity
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.oobe.permission.OverlayPermissionDialogFragment
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.secret.api.StellaSdkHelper.PlayOnEntryPoint
import app.analytics.events.GH8MainEvents
import app.analytics.events.StellaEntryEvents
import app.logging.Forest
import app.main.card.ButtonAdapter
import app.main.card.CardAdapter
import app.main.navigation.ActionNoNetworkFragmentToStartFragment
import app.main.navigation.NoNetworkFragmentArgs
import app.navigation.navigateTo
import app.navigation.popUpToOptions
import app.navigation.safeNavigate
import app.settings.about.AboutToTermsAction
import com.samsung.android.game.gamehome.databinding.MainToolbarLayoutBinding
import com.samsung.android.game.gamehome.databinding.ShowGameAppSettingBinding
import app.util8.AppLinkHolder
import app.util8.isNetworkConnected
import stella.client.StellaLauncher

/**
 * Click handler shared by several screens; [actionId] selects what a click on [target] does.
 */
class ClickActionListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> (target as ShowGameAppSettingBinding).appHiddenCheckbox.toggle()

            1 -> (target as FullscreenVideoActivity).finishWithResult()

            2 -> {
                val adapter = target as CardAdapter
                // The entry event is logged before the launch, so it is recorded even if the
                // launch then throws.
                adapter.host.target.holder.bigData.logEventWithoutDetail(
                    StellaEntryEvents.entryEvent
                )
                val fragment = adapter.host.target.fragment as MainContentsFragment

                val requireContext = fragment.requireContext()
                val appLink = AppLinkHolder.appLink
                // AppLinkHolder.appLink may be null, and then null is passed as the received link.
                StellaLauncher.launchPlayOn(requireContext, appLink?.receivedLink, PlayOnEntryPoint.GAMING_HOME_SLOT)
            }

            3 -> (target as ButtonAdapter).actions.invoke()

            4 -> {
                val fragment = (target as OverlayPermissionDialogFragment)
                fragment.mainLogger.bigData.logEventWithoutDetail(
                    GH8MainEvents.overlayPopupOk
                )

                // Opens the overlay permission settings for this app's own package. If no activity
                // handles the intent, the error is logged and the click ends there. A fragment
                // with no activity starts nothing.
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${fragment.requireContext().packageName}")
                    )
                    fragment.activity?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Forest.error(e)
                }
            }

            // callOnClick runs the toolbar event view's own listener, so this click is handled
            // exactly as a tap on that view.
            5 -> (target as MainToolbarLayoutBinding).toolbarEvent.callOnClick()

            6 ->

                with(target as NewUserNetworkErrorFragment) {
                    // Sends the retry event and then closes the hosting activity.
                    bigData.newEventBuilder(GH8MainEvents.serverErrorRetry).send()
                    activity?.finish()
                }

            7 -> {
                val fragment = (target as NoNetworkFragment)
                val args: NoNetworkFragmentArgs by fragment.viewModelLazy
                fragment.bigData.newEventBuilder(GH8MainEvents.noNetworkRetry).send()
                val requireContext = fragment.requireContext()
                // Without a connection, only the retry event is sent and the screen stays. With
                // one, the saved navigation arguments go to the start screen, and popUpToOptions
                // removes the no-network screen from the back stack.
                if (requireContext.isNetworkConnected()) {
                    val action = ActionNoNetworkFragmentToStartFragment(
                        args.locatePackage,
                        args.uninstallPackage,
                        args.mainContentsArgs
                    )
                    fragment.findNavController().safeNavigate(
                        action,
                        popUpToOptions(4, R.id.NoNetworkFragment)
                    )
                }
            }

            else -> {
                // Any actionId not listed above lands here. The view must be non-null because its
                // id goes to onLinkClicked before the open source licence terms are opened.
                val fragment = (target as SettingsAboutFragment)
                fragment.onLinkClicked(view!!.id)
                fragment.navigateTo(AboutToTermsAction(TermsType.OpenSourceLicense))
            }
        }
    }
}
