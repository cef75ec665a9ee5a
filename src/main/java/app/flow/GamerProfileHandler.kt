/*
 * Routes one callback value by the kind fixed at construction. Kind 0 treats the value as a
 * nullable play log list: when offline it sends the fragment to the no-network screen, otherwise
 * it swaps the placeholder for the content list, hands the list to the adapter and may log an
 * analytics event. Any other kind casts the value to a UserProfile and shows the nickname reset
 * dialog, whose buttons and dismissal are handled by separate listeners. No state is kept between
 * calls; the fragment's view model, binding, adapter and context are read fresh each time.
 */
package app.flow

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.h_2
import app.analytics.events.GH8ProfileEvents
import app.consent3.NavigationHelper
import app.dispatch2.RoutedRunnable
import app.model.profile.PlayLogInfo
import app.profile2.UserProfile
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app.profile.UserProfileDismissListener
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType

/**
 * Gamer profile callbacks: [kind] 0 receives the play log list, any other kind
 * shows the nickname reset dialog for the received profile.
 */
class GamerProfileHandler(
    private val fragment: GamerProfileFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Only 0 selects the list path; every other value, including negatives, falls to the
        // dialog path.
        when (kind) {
            PROFILE_LIST -> {
                // A null value is accepted here and skips the adapter update and the logging, but
                // the offline check still runs and can navigate.
                val list = p1 as List<*>?
                if (fragment.viewModel.isNoNetwork) {
                    val detailType = EachPlayLogDetailType.PLAYED_THE_MOST
                    NavigationHelper.navigate(fragment, ProfileToNoNetworkAction(detailType))
                } else {
                    // The binding can be null, for example once the fragment's view is gone; then
                    // the list is dropped, though the event below can still be logged.
                    val binding = fragment.binding
                    if (binding != null && list != null) {
                        binding.placeholderLayout.root.visibility = View.GONE
                        binding.contentList.visibility = View.VISIBLE
                        val adapter = fragment.gamerProfileAdapter
                        val callback = RoutedRunnable(4, fragment, binding)
                        (adapter.j as h_2<Any?>).b(list as List<Any?>, callback)
                    }
                    // Logged once when the list holds at least one item of type 1
                    if (list != null && list.any { (it as PlayLogInfo).type == 1 }) {
                        // This runs whether or not the binding existed, so the event can be logged
                        // even when the list was not shown.
                        fragment.bigData.logEvent(GH8ProfileEvents.playLogShown)
                    }
                }
            }
            else -> {
                // Unchecked cast: a null or non-UserProfile value throws here before any dialog
                // work.
                val profile = p1 as UserProfile
                val context = fragment.context
                // Without an attached context, neither the dialog nor the shown event happens.
                if (context != null) {
                    // Both buttons use NicknameResetClickListener, told apart by kind 0 and 1, and
                    // the dismiss listener receives the profile for any way the dialog closes.
                    AlertDialog.Builder(context).setTitle(R.string.gamer_profile_nickname_reset_dialog_title)
                        .setMessage(R.string.gamer_profile_nickname_reset_dialog_description)
                        .setNegativeButton(R.string.not_now, NicknameResetClickListener(fragment, 0))
                        .setPositiveButton(R.string.set, NicknameResetClickListener(fragment, 1))
                        .setOnDismissListener(UserProfileDismissListener(fragment, profile))
                        .create().show()
                    // Logged right after show(), so it counts dialogs displayed, not button
                    // presses.
                    fragment.bigData.logEvent(GH8ProfileEvents.nicknameResetDialogShown)
                }
            }
        }
    }

    private companion object {
        /**
         * Only this kind is named; any other value selects the dialog path.
         */
        const val PROFILE_LIST: Int = 0
    }
}
