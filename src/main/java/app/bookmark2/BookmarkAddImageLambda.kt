/*
 * Dispatches the callbacks of the add-image bookmark screen on a type code fixed at construction.
 * One class serves as the back handler, as the observer of the name, save-enabled and save-result
 * values, and as the permission requester. Each case reads or writes the fragment's ViewModel,
 * binding or navigation controller, and invoke always returns Unit.
 */
package app.bookmark2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import app.events.OneShotValue
import app.gamehome.support.StringUtils
import app.gamehome.support.TextUtils2
import logging.AppLogger
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment
import androidx.navigation.fragment.NavHostFragment

class BookmarkAddImageLambda(private val fragment: BookmarkAddImageFragment, private val type: Int) : Function1<Any?, Any?> {
    public override fun invoke(param: Any?): Any? {
        when (this.type) {
            0 -> {
                // Back with unsaved edits opens SaveDialogFragment in the child fragment manager.
                // That makes this fragment the dialog's parent, so the dialog shares the same
                // ViewModel. Without edits the screen is left at once.
                if (fragment.getViewModel().hasChanges()) {
                    SaveDialogFragment().show(fragment.childFragmentManager, SaveDialogFragment::class.simpleName)
                } else {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }

            1 -> fragment.getViewModel().nameLiveData.value = param as String
            2 -> {
                param as String
                // Only a non-blank value that differs from the field's non-null current text is
                // applied. The field then selects all, and the keyboard is requested 300 ms later,
                // after focus has been taken.
                if (!TextUtils2.isBlank(param) && fragment.binding.inputField.text?.let { !StringUtils.contentEquals(it, param) } == true) {
                    fragment.binding.inputField.let {
                        it.setText(param)
                        it.requestFocus()
                        it.setSelectAllOnFocus(true)
                        it.setSelection(0, it.text?.length ?: 0)
                        it.postDelayed({
                            val inputMethodManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.showSoftInput(it, 0)
                        }, 300L)
                    }
                }
            }

            3 -> fragment.binding.bottomBar.saveButton.isEnabled = param as Boolean
            4 -> {
                (param as OneShotValue<Boolean>).take()?.run {
                    when (this) {
                        true -> {
                            fragment.activity?.let {
                                val currentFocus = it.currentFocus
                                if (currentFocus != null) {
                                    val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                                }
                            } ?: AppLogger.error("activity is null")
                            val bundle = bundleOf("Updated" to true)
                            fragment.parentFragmentManager.setFragmentResult("1075", bundle)
                            NavHostFragment.findNavController(fragment).also {
                                // The first call pops down to the list screen and keeps it. Only
                                // when that popped something is the list screen itself popped as
                                // well.
                                if (it.popBackStack(R.id.BookmarkListFragment, false, false)) {
                                    it.popBackStack()
                                }
                            }
                        }

                        false -> fragment.showFailToast()
                    }
                }
            }

            else -> {
                param as Boolean
                fragment.requestPermissions(arrayOf("android.permission.READ_MEDIA_IMAGES"), 1864)
            }
        }
        return Unit
    }
}
