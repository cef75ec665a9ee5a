/*
 * Reacts to values pushed from the add-app screen, with type picking one of six behaviors:
 * handling back with a discard check, copying a string into the view model's packageInput, loading
 * an icon, filling and selecting the name field, enabling the bottom bar, and finishing after a
 * save result. Each call works on the given fragment's view model and binding and returns Unit.
 * Its shape, (Any?) -> Any, lets FunctionCallbackAdapter wrap it as an Observer. The argument must
 * have the type its branch casts to, or the cast throws.
 */
package bookmark

import android.content.Context
import android.text.Editable
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFragment
import app.events.OneShotValue
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import app.logging.Forest
import androidx.navigation.fragment.findNavController

// type selects which of the fragment's callbacks this instance serves
class BookmarkAddAppCallback(
    private val fragment: BookmarkAddAppFragment,
    private val type: Int
) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        when (type) {
            // Unsaved changes open the confirm dialog instead of leaving, with the dialog's class
            // simple name as its tag; with no changes the screen goes straight up.
            0 -> {
                fragment.run {
                    if (viewModel.hasChanges()) {
                        com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragment().show(
                            childFragmentManager,
                            com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppConfirmDialogFragment::class.simpleName
                        )
                    } else {
                        findNavController().navigateUp()
                    }
                }
                return Unit
            }
            1 -> {
                fragment.run {
                    fragment.viewModel.packageInput.value = obj as String
                }
                return Unit
            }
            2 -> {
                fragment.run {
                    // The string is passed to AppIconLoader together with binding.image, the view
                    // that receives the icon.
                    AppIconLoader.loadAppIcon(fragment.binding.image, obj as String)
                }
                return Unit
            }
            3 -> {
                val str = obj as String
                // Blank strings, such as only spaces, leave the field untouched.
                if (!str.isBlank()) {
                    fragment.run {
                        val text: Editable? = binding.inputField.text
                        // The field is replaced only when its text does not already contain str.
                        // For example, a field reading "Chess Club" that receives "Chess" keeps
                        // its text, selection and keyboard state. A null text also skips the
                        // update.
                        if (text != null && !text.contains(str)) {
                            binding.inputField.setText(str)
                            binding.inputField.run {
                                requestFocus()
                                setSelectAllOnFocus(true)
                                // Selecting from 0 to the new length highlights the whole name, so
                                // typing replaces it; the keyboard is then requested for this
                                // field.
                                setSelection(0, this.text?.length ?: 0)
                                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                    this, 1
                                )
                            }
                            return Unit
                        }
                        return Unit
                    }
                }
                return Unit
            }
            4 -> {
                // True enables the bottom bar and false disables it.
                val isEnable = obj as Boolean
                fragment.run {
                    binding.bottomBar.root.isEnabled = isEnable
                }
                return Unit
            }
            else -> {
                (obj as OneShotValue<Boolean>).take()?.let { bool ->
                    fragment.run {
                        // True hides the keyboard, posts the result and goes back. False keeps the
                        // user on this screen and shows the add-fail message. A null from take()
                        // skips both.
                        if (bool) {
                            // A null activity only skips hiding the keyboard; the result and the
                            // navigation below still run.
                            activity.let { activity ->
                                if (activity == null) {
                                    Forest.error("activity is null")
                                } else {
                                    activity.currentFocus?.let { view ->
                                        val inputMethodManager =
                                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                        inputMethodManager.hideSoftInputFromWindow(
                                            view.windowToken,
                                            0
                                        )
                                    }
                                }
                            }
                            // The result is posted on the parent fragment manager under key
                            // "1075", so a listener registered there for that key receives Updated
                            // = true.
                            parentFragmentManager.setFragmentResult(
                                "1075",
                                bundleOf(
                                    "Updated" to true
                                )
                            )
                            // navigateUp runs only when popping to BookmarkListFragment failed.
                            // If the list is not on the back stack, the screen is left upward.
                            findNavController().run {
                                // Inclusive false keeps BookmarkListFragment as the new top
                                // destination, and saveState false drops the state of the entries
                                // popped above it.
                                if (!popBackStack(
                                        R.id.BookmarkListFragment,
                                        false,
                                        false
                                    )
                                ) {
                                    navigateUp()
                                }

                            }
                        } else {
                            // The Snackbar is anchored to the bottom bar, and its text view is
                            // re-aligned before it is shown.
                            val root = binding.bottomBar.root
                            Snackbar.make(root, root.context.getString(R.string.bookmark_app_add_toast_fail), -1).let { snackBar ->
                                snackBar.view.findViewById<TextView>(com.samsung.android.mas.R.id.snackbar_text)!!.run {
                                    textAlignment = 4
                                    gravity = 17
                                }
                                snackBar.show()
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }


}
