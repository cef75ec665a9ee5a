/*
 * Finishes setting up a bottom-sheet dialog the moment it is shown, for either the
 * preference-center fragment (kind 0) or the ActionLogEvents fragment (any other kind). Both paths
 * store the dialog and its design_bottom_sheet view and behavior on the fragment, make the dialog
 * non-cancelable and prepare its window. They then tint the navigation bar from the
 * preference-center data and attach a BackKeyListener and a SheetStateCallback. The
 * BackKeyListener receives this object and reads holder back from it, so holder's type must match
 * kind.
 */
package app.consent2;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.samsung.android.mas.R;

import helpers.UiHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    /**
     * The fragment whose dialog is configured. onShow casts it to PreferenceCenterFragment when
     * kind is 0 and to ActionLogEvents otherwise, so a mismatched pair throws ClassCastException.
     */
    public final BottomSheetDialogFragment holder;

    public BottomSheetShowListener(BottomSheetDialogFragment holder, int kind) {
        this.kind = kind;

        this.holder = holder;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                PreferenceCenterFragment fragment = (PreferenceCenterFragment) holder;
                // The dialog is stored on the fragment inside the setupDialog call, so the lines
                // below can read fragment.bottomSheetDialog. The cast requires the shown dialog to
                // be a BottomSheetDialog.
                fragment.setupDialog(fragment.bottomSheetDialog = (BottomSheetDialog) dialogInterface);
                fragment.bottomSheet = fragment.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                fragment.bottomSheetBehavior = BottomSheetBehavior.from(fragment.bottomSheet);
                // A non-cancelable dialog is not cancelled by back or by outside touches, so the
                // back key closes it only through BackKeyListener's dismiss.
                fragment.bottomSheetDialog.setCancelable(false);
                UiHelper.setupWindow(fragment.getActivity(), fragment.bottomSheetDialog.getWindow());
                try {
                    // The navigation-bar tint is skipped when theme settings or banner properties
                    // are missing. Otherwise the color is looked up under PcBackgroundColor in
                    // preferenceCenterData, with themeSettings.value as the flag.
                    if (fragment.themeSettings != null && fragment.bannerUiProperties != null) {
                        UiHelper uiHelper = fragment.uiHelper;
                        String otFlag = (String) fragment.themeSettings.value;
                        JSONObject j = fragment.preferenceCenterData;
                        // getClass() only forces a NullPointerException when uiHelper is null;
                        // getColor itself is called statically.
                        uiHelper.getClass();
                        String color = UiHelper.getColor(j, otFlag, "PcBackgroundColor");
                        UiHelper.setNavigationBarColor(color, fragment.bottomSheetDialog, fragment.bannerUiProperties);
                    }
                } catch (JSONException e) {
                    // A JSON failure only loses the tint. It is logged, and the key listener and
                    // sheet callback are still installed.
                    OTLogger.f("OneTrust", "error while setting Nav bar color settings, " + e.toString());
                }
                // Index 0 selects BackKeyListener's preference-center branch.
                fragment.bottomSheetDialog.setOnKeyListener(new BackKeyListener(this, 0));
                SheetStateCallback callback = new SheetStateCallback(0);
                fragment.bottomSheetBehavior.e(callback);
                break;
            default:
                ActionLogEvents fragment1 = (ActionLogEvents) holder;
                fragment1.setupDialog(fragment1.bottomSheetDialog = (BottomSheetDialog) dialogInterface);
                fragment1.bottomSheet = fragment1.bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                fragment1.bottomSheetBehavior = BottomSheetBehavior.from(fragment1.bottomSheet);
                fragment1.bottomSheetDialog.setCancelable(false);
                UiHelper.setupWindow(fragment1.getActivity(), fragment1.bottomSheetDialog.getWindow());

                try {
                    if (fragment1.themeSettings != null && fragment1.bannerUiProperties != null) {
                        UiHelper uiHelper = fragment1.uiHelper;
                        // This branch passes themeSettings.abandoned, not value, as the flag for
                        // the color lookup.
                        String otFlag = (String) fragment1.themeSettings.abandoned;
                        JSONObject j = fragment1.preferenceCenterData;
                        uiHelper.getClass();
                        String color = UiHelper.getColor(j, otFlag, "PcBackgroundColor");
                        UiHelper.setNavigationBarColor(color, fragment1.bottomSheetDialog, fragment1.bannerUiProperties);
                    }
                } catch (JSONException e) {
                    OTLogger.f("OneTrust", "error while setting Nav bar color settings, " + e.toString());
                }
                // Any non-zero index selects BackKeyListener's ActionLogEvents branch.
                fragment1.bottomSheetDialog.setOnKeyListener(new BackKeyListener(this, 1));
                SheetStateCallback callback1 = new SheetStateCallback(1);
                // Replaces every registered callback with this one
                BottomSheetBehavior behavior = fragment1.bottomSheetBehavior;
                Log.w("BottomSheetBehavior",
                        "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
                // Clearing this list also drops callbacks the library registered itself, which is
                // the effect the warning above describes.
                ArrayList callbacks = behavior.callbacks;
                callbacks.clear();
                callbacks.add(callback1);
                break;
        }
    }
}
