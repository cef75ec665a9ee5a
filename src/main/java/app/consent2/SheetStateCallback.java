package app.consent2;

import android.view.View;

import sheet.SheetCallbackBase;

/**
 * Registered on the bottom sheets by BottomSheetShowListener. Every override is empty, so sheet
 * changes trigger nothing.
 */
public final class SheetStateCallback extends SheetCallbackBase {

    public final int kind;

    public SheetStateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSheetStateChanged(View bottomSheet, int newState) { }

    @Override
    public final void onSheetShown(View bottomSheet) { }

    private void onExpandedTap(View tappedView) { }
    private void onCollapsedTap(View tappedView) { }
    private void onItemSelected(View anchor, int position) { }
    private void onItemDeselected(View anchor, int position) { }
}
