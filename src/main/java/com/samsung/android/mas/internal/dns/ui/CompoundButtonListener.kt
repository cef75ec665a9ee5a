/*
 * Handles checked-state changes of compound buttons for several screens, with the type given at
 * construction deciding how target is cast and what changes. Each branch acts on state owned by
 * the target: a list selection, vendor consent and its adapter, a consent flag, a chip's handlers,
 * or a password field's masking. Nothing is kept between calls, and any type outside 0 to 5 takes
 * the password-dialog branch.
 */
package com.samsung.android.mas.internal.dns.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import bookmark.BookmarkItem
import checkable.CheckedListenerRelay
import com.google.android.gms.ads.internal.util.i0_2
import com.google.android.material.chip.Chip
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewHolder
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModel
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment
import consentoption.ConsentOptionFragment
import app.settings.about.TestModePasswordDialogFragment
import app.consent2.VendorListFragment

// Shared checked-change listener; the type selects which screen handles the change.
class CompoundButtonListener(val target: Any, val type: Int) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> { DnsSettingActivity.onSwitchCheckedChanged((target as DnsSettingActivity), button, isChecked) }
            1 -> {
                val vh = (target as BookmarkListViewHolder)
                val itemCallback = vh.itemCallback
                // Example: with position -1 the unchecked branch skips the item write but still
                // calls refreshSelection.
                val position = vh.absoluteAdapterPosition
                val bookmarkList: BookmarkListFragment = itemCallback.fragment
                if (isChecked) {
                    bookmarkList.getViewModel().selectItem(position)
                } else {
                    val viewModel: BookmarkListViewModel = bookmarkList.getViewModel()
                    val list = viewModel.items.value as List<*>?
                    if (list != null && position >= 0 && position < list.size) {
                        (list[position] as BookmarkItem).setSelected(false)
                    }
                    viewModel.refreshSelection()
                }
            }
            2 -> {
                val cdkf: VendorListFragment = (target as VendorListFragment)
                // The first call only sets the flag and skips the update. Example: the first
                // change with isChecked true does nothing to the vendors, while the second updates
                // every vendor's local consent and reloads the adapter.
                if (cdkf.saveStateToPreferenceCount) {
                    cdkf.mOTSDK.updateAllVendorsConsentLocal(isChecked)
                    val vendors = cdkf.mOTSDK.getVendorArray()
                    cdkf.vendorArray = vendors
                    val adapter = cdkf.mVendorListAdapter
                    adapter.vendors = vendors
                    adapter.notifyDataSetChanged()
                }
                cdkf.saveStateToPreferenceCount = true
            }
            3 -> {
                val optionFragment: ConsentOptionFragment = (target as ConsentOptionFragment)
                // Only the flag changes here; the log call just reports its new value.
                optionFragment.allConsentEnabled = isChecked
                OTLogger.e(
                    3,
                    "OneTrust",
                    "onCreateViewsetOnCheckedChangeListener " + optionFragment.allConsentEnabled
                )
            }
            4 -> {
                val vh = (target as NewLegalWelcomeFragment)
                vh.getViewModel().consentEnabled = isChecked
                val container: View = vh.appHiddenOptionContainer
                // The enabled state is applied on the container's next message-queue turn, not
                // during this callback.
                container.post(Runnable {
                    container.isEnabled = isChecked
                })
            }
            5 -> {
                val chip: Chip = (target as Chip)
                // When j is set, its owner is cast and isChecked picks which of two calls decides
                // whether e runs; afterwards i, if set, gets the same event.
                val internalListener = chip.j
                if (internalListener != null) {
                    val ctr: i0_2 = ((internalListener as CheckedListenerRelay).owner as i0_2)
                    if (if (isChecked) ctr.b(chip) else ctr.g(chip, ctr.c)) {
                        ctr.e()
                    }
                }
                chip.i?.onCheckedChanged(button, isChecked)
            }
            else -> {
                val ttpdf: TestModePasswordDialogFragment = (target as TestModePasswordDialogFragment)
                // Checked removes masking so the password shows as plain text, and unchecked puts
                // masking back.
                val method: PasswordTransformationMethod? = if (isChecked) null else PasswordTransformationMethod()
                ttpdf.binding.passwordField.setTransformationMethod(method)
                val editText: EditText = ttpdf.binding.passwordField
                // Example: an 8-character password gets its cursor placed at 8, the end of the
                // text.
                editText.setSelection(editText.length())
            }
        }
    }
}
