/*
 * Handles key presses on the two bottom-sheet dialogs that BottomSheetShowListener sets up. On
 * release of the back key it dismisses the sheet's fragment and then refreshes that fragment's
 * list. kind 0 serves the preference-center sheet; any other kind serves the ActionLogEvents
 * sheet.
 */
package app.consent2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ui.preferencecenter.GroupsAdapter;
import ui.preferencecenter.IabVendorAdapter;

import filter.FilterTask;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final DialogInterface.OnShowListener listener;

    public BackKeyListener(DialogInterface.OnShowListener listener, int kind) {
        this.kind = kind;

        this.listener = listener;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            default:
                // Key code 4 is the value of KeyEvent.KEYCODE_BACK. Only ACTION_UP counts, so one
                // press acts once rather than on both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == 4) {
                    ActionLogEvents fragment = (ActionLogEvents) ((BottomSheetShowListener) listener).holder;
                    fragment.dismiss();
                    IabVendorAdapter adapter = fragment.vendorAdapter;
                    // An active search survives the dismissal because filterQuery is re-run; with
                    // no search, the list is reset to the iab vendor type and redrawn.
                    if (adapter.isFiltered) {
                        new FilterTask(adapter, 3).filter(adapter.filterQuery);
                    } else {
                        adapter.vendorHelper.setVendorType("iab");
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returns false, so the event is not consumed. The dialog is not cancelable, so
                // only the explicit dismiss above closes it.
                return false;

            case 0:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == 4) {
                    PreferenceCenterFragment fragment = (PreferenceCenterFragment) ((BottomSheetShowListener) listener).holder;
                    fragment.dismiss();
                    GroupsAdapter groupsAdapter = fragment.groupsAdapter;
                    if (groupsAdapter != null) {
                        groupsAdapter.onUiEvent(4);
                    }
                }
                return false;
        }
    }
}
