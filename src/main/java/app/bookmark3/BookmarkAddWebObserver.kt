/*
 * Reacts to view model updates for the add-web-bookmark screen. Mode 0 and mode 2 post a new
 * address or title into the view model's LiveData. Modes 4 and 5 copy those values into the input
 * fields, and mode 5 also ends the title loading that the focus listener starts. Mode 1 handles
 * the one-time save result, mode 3 handles leaving the screen, and any other mode enables or
 * disables the save button. Every mode returns Unit.
 */
package app.bookmark3

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import app.events.OneShotValue
import app.logging.Forest
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment
import navhost.BookmarkNavigation
import androidx.navigation.fragment.NavHostFragment
import snackbar.AppSnackbar
import views.ViewUtils

internal class BookmarkAddWebObserver(
    private val fragment: BookmarkAddWebFragment,
    private val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val url = p1 as String
                fragment.viewModel.urlLiveData.postValue(url)
            }
            1 -> {
                // take() gives the value only once, so a repeated delivery finds null and does
                // nothing, and the result is not handled twice.
                val elem = (p1 as OneShotValue<Boolean>).take()
                if (elem != null) {
                    if (elem) {
                        val activity = fragment.activity
                        if (activity == null) {
                            Forest.error("activity is null")
                        } else {
                            // Hides the keyboard before leaving, but only when some view has
                            // focus.
                            activity.currentFocus?.let { currentFocus ->
                                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                            }
                        }
                        // Passes a bundle holding Updated = true and the key "1075" to d0 before
                        // the screen is popped.
                        fragment.parentFragmentManager.d0(
                            bundleOf("Updated" to true), "1075"
                        )
                        val navController = BookmarkNavigation.findNavController(fragment).controller
                        // Pops back to the bookmark list; the destination-changed dispatch runs
                        // only when the pop succeeded.
                        if (navController.popBackStack(R.id.BookmarkListFragment, false, false)) {
                            navController.dispatchOnDestinationChanged()
                        }
                    } else {
                        val binding = fragment.binding
                        val bottomLayout = binding.bottomBar.root
                        val tsnackbar = AppSnackbar.make(
                            bottomLayout,
                            bottomLayout.context.getString(R.string.bookmark_web_page_add_toast_fail),
                            -1
                        )
                        // The snackbar's text view is looked up by id so its message can be
                        // centred.
                        val snackbarView = tsnackbar.view.findViewById<TextView>(
                            com.samsung.android.mas.R.id.snackbar_text
                        )
                        snackbarView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        snackbarView.gravity = Gravity.CENTER
                        tsnackbar.show()
                    }
                }
            }
            2 -> {
                val titleString = p1 as String
                fragment.viewModel.titleLiveData.postValue(titleString)
            }
            3 -> {
                // The address and title are compared with the last saved values; only when both
                // match is the screen left without a question.
                if (fragment.viewModel.let { vm ->
                        vm.url == vm.lastUrl && vm.title == vm.lastTitle
                    }) {
                    // Nothing was changed, so leave without asking.
                    if (fragment.args.isInAppDeeplink) {
                        fragment.activity?.finish()
                    } else {
                        NavHostFragment.findNavController(fragment).navigateUp()
                    }
                } else {
                    // Any change opens the save-or-discard dialog instead of leaving the screen.
                    fragment.showExitConfirmDialog()
                }
            }
            4 -> {
                val webUrl = p1 as String
                // A blank address never replaces what is already in the field.
                if (!webUrl.isBlank()) {
                    fragment.binding.inputFieldAddress.text?.let { editable ->
                        if (!editable.contentEquals(webUrl)) {
                            fragment.binding.inputFieldAddress.setText(webUrl)
                            fragment.focusAddressField()
                        }
                    }
                }
            }
            5 -> {
                val titleStr = p1 as String
                if (!titleStr.isBlank()) {
                    fragment.binding.inputFieldName.text?.let { editable ->
                        if (!editable.contentEquals(titleStr)) {
                            fragment.binding.inputFieldName.setText(titleStr)
                            fragment.focusNameField()
                        }
                    }
                }
                // A blank title still moves focus to the name field, so the user can type a name.
                if (titleStr.isBlank()) {
                    fragment.focusNameField()
                }
                // Hides the progress bar and restores the hint that the focus listener changes
                // before loading a title.
                ViewUtils.hideView(fragment.binding.progressBarName.root)
                fragment.binding.inputFieldName.setHint(R.string.bookmark_common_name_text_field_hint)
            }
            else -> {
                // The value must be a Boolean; it sets the save button's enabled state directly.
                val enable = p1 as Boolean
                fragment.binding.bottomBar.saveButton.setEnabled(enable)
            }
        }
        return Unit
    }
}
