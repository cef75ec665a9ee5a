package app.consent2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Registered on the bottom sheets of the preference center, the vendor list and the purpose
 * filter when they show. Every override is empty, so sheet changes trigger nothing.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final int kind;

    public SheetStateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) { }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) { }

    private void onExpandedTap(View tappedView) { }
    private void onCollapsedTap(View tappedView) { }
    private void onItemSelected(View anchor, int position) { }
    private void onItemDeselected(View anchor, int position) { }
}
