/*
 * Lists contacts from the view model shared with the activity and lets the user select them, once
 * READ_CONTACTS is granted. On the first resume the permission is requested if missing, and each
 * result passes through handlePermissionResult; a grant loads contacts through the view model.
 * Each emission from observeContacts ends in onContactsLoaded, which picks the denied, empty or
 * list state. The three status views and the list are switched only through the set...Visible
 * methods and submitContacts, and showing one hides the others. The scroll position is saved on
 * pause and applied once after the next list arrives.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.GamelabStrings
import com.samsung.android.game.gamehome.gamelab.gotcha.GotchaUtils
import com.samsung.android.game.gamehome.gamelab.gotcha.navigation.GotchaNavigator
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GotchaSelectorContactsFragment : Fragment(GamelabLayouts.gotcha_selector_contacts_fragment) {



    /**
     * Built in onViewCreated and dropped in onDestroyView, so each use goes through a safe call
     * and does nothing while there is no view.
     */
    private var adapter: evvevex.lib.recyclerview.i? = null



    // Shared with the hosting activity
    private val viewModel: GotchaSelectorViewModel by sharedViewModel()

    private val navigator: GotchaNavigator by inject()



    // Last handled permission state; null until the permission was first handled
    private var permissionRequested: Boolean? = null

    /**
     * Registered as a field initializer so that it exists before the fragment starts; each answer
     * is passed on to handlePermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), ::onPermissionRequestResult
    )









    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is released together with the view; a later onViewCreated builds a new one
        // around the new list.
        adapter = null
    }

    override fun onPause() {
        super.onPause()

        // Runs only while a view exists; the first visible row goes to the view model so it
        // outlives this view for restoreScrollPosition.
        view?.findViewById<RecyclerView>(GamelabIds.contacts_list)?.let { contactsView ->
            viewModel.saveScrollPosition(DimensionHelper.findFirstVisiblePosition(contactsView))
        }
    }

    override fun onResume() {
        super.onResume()

        val granted = hasContactsPermission()

        // A non-null value means the permission was handled before. A grant shows loading again,
        // and a denial shows the denied view.
        if (permissionRequested != null) {
            if (granted) {
                setLoadingStateVisible(true)
            } else {
                setPermissionDeniedVisible(true)
            }
        } else {
            // First resume: a missing permission is requested now, while an existing grant needs
            // nothing here because the hosting activity's onResume already asks for contacts.
            if (granted.not()) {
                checkContactsPermission(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(GamelabIds.next_button)
            .setOnClickListener(::onNextClicked)

        val contactsView = view.findViewById<RecyclerView>(GamelabIds.contacts_list)

        GotchaUtils.setupRecyclerView(contactsView)

        // The GotchaSelectorAdapter callbacks forward check changes and taps to the shared view
        // model, and GotchaItemDecoration is added to the list.
        adapter = evvevex.lib.recyclerview.k(contactsView)
            .k(GotchaSelectorAdapter(requireContext(), object :
                    GotchaSelectorAdapter.Listener {

                override fun onSelectionChanged(
                    selected: Boolean,
                    data: ContactItem
                ) {

                    viewModel.updateSelection(selected, data)
                }

                override fun onItemSelected(data: ContactItem) {
                    Logger.b("select $data")

                    // A tap toggles the item, and a false answer from selectContact shows the
                    // failure notice.
                    val toSelected = data.isSelected().not()
                    val selected = viewModel.selectContact(data, toSelected)
                    if (selected.not()) {
                        GotchaUtils.notifySelectionFailed(requireContext())
                    }
                }
            }))
            .j(
                GotchaItemDecoration(
                    requireContext()
                )
            )
            .n()

        setLoadingStateVisible(true)

        viewModel.observeContacts(viewLifecycleOwner) { contacts ->

            onContactsLoaded(contactsView, contacts)
        }
    }








    /**
     * Checks again before asking, so an existing grant is handled directly without a permission
     * dialog.
     */
    private fun checkContactsPermission(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            handlePermissionResult(true)
        } else {
            permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * False when the fragment has no activity, since the null result of run never equals
     * PERMISSION_GRANTED.
     */
    private fun hasContactsPermission(): Boolean {
        return activity?.run {
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_CONTACTS
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    private fun handlePermissionResult(granted: Boolean) {
        // Once set, later resumes show the loading or denied view instead of asking again.
        permissionRequested = granted

        if (granted) {
            viewModel.loadContacts()
        } else {
            // If the system advises explaining the request, a dialog is shown and its dismissal
            // asks again; otherwise the denied view is shown.
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                showPermissionRationale()
            } else {
                setPermissionDeniedVisible(true)
            }
        }
    }

    /**
     * Any dismissal, by OK or otherwise, launches the request again, so the answer returns through
     * onPermissionRequestResult.
     */
    private fun onRationaleDismissed(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface) {
        permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
    }








    private fun restoreScrollPosition(contactsView: RecyclerView) {
        // Zero means nothing to restore; after restoring, the value is reset to 0 so a later
        // emission does not jump back. Example: a saved 12 scrolls to row 12 and then stores 0.
        if (viewModel.savedScrollPosition() != 0) {
            DimensionHelper.scrollToPosition(contactsView, viewModel.savedScrollPosition())

            viewModel.saveScrollPosition(0)
        }
    }

    private fun showPermissionRationale() {
        AlertDialog.Builder(requireContext())
            .apply {
                setTitle(GamelabStrings.contacts_permission_title)
                setPositiveButton(android.R.string.ok, null)
                setMessage(GamelabStrings.contacts_permission_message)
                setOnDismissListener(::onRationaleDismissed)
                show()
            }
    }

    private fun setViewVisible(@IdRes viewId: Int, visible: Boolean) {
        // The view is looked up on every call, so nothing happens when the fragment has no view or
        // the id is not found.
        if (visible) {
            view?.findViewById<View>(viewId)
                ?.run(DimensionHelper::show)
        } else {
            view?.findViewById<View>(viewId)
                ?.run(DimensionHelper::hide)
        }
    }










    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigator.navigateNext(this)
    }

    private fun onPermissionRequestResult(granted: Boolean) {
        handlePermissionResult(granted)
    }

    private fun onContactsLoaded(contactsView: RecyclerView, contacts: List<ContactItem>) {
        Logger.b("contacts $contacts")

        // Permission is checked first, so the denied view wins even when contacts arrived.
        if (hasContactsPermission().not()) {
            setPermissionDeniedVisible(true)
        } else if (contacts.none(ContactItem::isBonded)) {
            setEmptyStateVisible(true)
        } else {

            // Only bonded contacts are listed, and the empty view shows when none is bonded.
            val bonded = contacts.filter(ContactItem::isBonded)

            submitContacts(bonded)

            restoreScrollPosition(contactsView)
        }
    }

    // The empty, permission-denied and loading states exclude each other and the list
    private fun setEmptyStateVisible(visible: Boolean) {
        setViewVisible(GamelabIds.empty_view, visible)

        // Hiding only changes this view, while showing also hides the list and the other two
        // states; because hiding never calls back, the three setters do not call each other
        // without end.
        if (visible) {
            submitContacts(null)

            setLoadingStateVisible(false)
            setPermissionDeniedVisible(false)
        }
    }

    private fun setPermissionDeniedVisible(visible: Boolean) {
        setViewVisible(GamelabIds.permission_denied_view, visible)

        if (visible) {
            submitContacts(null)

            setEmptyStateVisible(false)
            setLoadingStateVisible(false)
        }
    }

    private fun setLoadingStateVisible(visible: Boolean) {
        setViewVisible(GamelabIds.loading_view, visible)

        if (visible) {
            submitContacts(null)

            setEmptyStateVisible(false)
            setPermissionDeniedVisible(false)
        }
    }

    private fun submitContacts(contacts: List<ContactItem>?) {
        // Null hides the list; a list first hides all three status views, then shows the list view
        // and passes the contacts to the adapter.
        if (contacts == null) {
            adapter?.b()

            setViewVisible(GamelabIds.contacts_list, false)
        } else {
            setEmptyStateVisible(false)
            setPermissionDeniedVisible(false)
            setLoadingStateVisible(false)

            setViewVisible(GamelabIds.contacts_list, true)

            adapter?.m(contacts)
        }
    }













    companion object
}
