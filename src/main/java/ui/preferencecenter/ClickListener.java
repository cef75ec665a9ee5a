/*
 * Routes a view click to one of two actions chosen by the constructor used: opening a vendor
 * detail dialog for a vendor list row, or passing a prebuilt menu item to a toolbar's window
 * callback. Each constructor sets mode, owner and data together, and onClick casts owner and data
 * back according to mode, so the three must stay in step.
 */
package ui.preferencecenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;

import menu.SimpleMenuItem;
import toolbar.ToolbarController;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 selects the vendor-detail path and any other value the toolbar path.
     */
    public final int mode;
    public final Object owner;
    public final Object data;

    /**
     * The menu item is built once here, so it holds the toolbar's context and title as they are at
     * construction time.
     */
    public ClickListener(ToolbarController toolbarController) {
        this.mode = 1;
        this.owner = toolbarController;
        Context context = toolbarController.toolbar.getContext();
        CharSequence charSequence = toolbarController.title;
        SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.tintList = null;
        menuItem.tintMode = null;
        menuItem.hasTint = false;
        menuItem.hasTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = charSequence;
        this.data = menuItem;
    }

    /**
     * str is the vendor's key in the adapter's vendorsJson, not the vendor id; the id is read from
     * that entry on each click.
     */
    public ClickListener(IabVendorAdapter iabVendorAdapter, String str) {
        this.mode = 0;
        this.owner = iabVendorAdapter;
        this.data = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IabVendorAdapter iabVendorAdapter = (IabVendorAdapter) this.owner;
                try {
                    // The dialog opens only when a fragment manager exists and the dialog is not
                    // already added, so a repeated tap cannot show it twice; otherwise the click
                    // does nothing.
                    if (iabVendorAdapter.fragmentManager != null && !iabVendorAdapter.vendorDetailsFragment.isAdded()) {
                        String str = (String) this.data;
                        String string = iabVendorAdapter.vendorsJson.getJSONObject(str).getString("id");
                        // When vendorUtils has no details for this numeric id, the vendor array is
                        // rebuilt before the dialog reads it.
                        if (iabVendorAdapter.vendorUtils.getVendorDetails(Integer.parseInt(string)) == null) {
                            iabVendorAdapter.vendorUtils.reInitVendorArray();
                        }
                        // The dialog gets the same vendorUtils instance and the id as its
                        // "vendorId" argument before it is shown.
                        iabVendorAdapter.vendorDetailsFragment.vendorUtils = iabVendorAdapter.vendorUtils;
                        Bundle bundle = new Bundle();
                        bundle.putString("vendorId", string);
                        iabVendorAdapter.vendorDetailsFragment.setArguments(bundle);
                        iabVendorAdapter.vendorDetailsFragment.show(iabVendorAdapter.fragmentManager, "OT_VENDOR_DETAILS");
                        break;
                    }
                } catch (JSONException e) {
                    OTLogger.e(4, "OneTrust", "error while navigating to vendor detail " + e.getMessage());
                    return;
                }
                break;
            default:
                ToolbarController toolbarController = (ToolbarController) this.owner;
                Window.Callback callback = toolbarController.windowCallback;
                // The item is delivered only when a callback is set and enabled, with 0 as the
                // feature id.
                if (callback != null && toolbarController.callbackEnabled) {
                    callback.onMenuItemSelected(0, (SimpleMenuItem) this.data);
                    return;
                }
                return;
        }
    }
}
