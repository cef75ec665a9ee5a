/*
 * Links a DexVideoRecordedPopup to its menu layout. The constructor looks up the container, list
 * and both arrow views in the inflated root and stores them in the popup's fields. unbind clears
 * those fields and the target.
 */
package com.samsung.android.game.gamehome.dex.mygame.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexVideoRecordedPopup_ViewBinding implements Unbinder {
    private DexVideoRecordedPopup target;

    public DexVideoRecordedPopup_ViewBinding(DexVideoRecordedPopup dexVideoRecordedPopup, View view) {
        this.target = dexVideoRecordedPopup;
        // A missing id or a view of another type makes the lookup throw, naming the field in the
        // message.
        dexVideoRecordedPopup.popupMenuContainer = Utils.findRequiredViewAsType(view, R.id.rvPopupMenuContainer, "field 'popupMenuContainer'", FrameLayout.class);
        dexVideoRecordedPopup.popupMenu = Utils.findRequiredViewAsType(view, R.id.rvPopupMenu, "field 'popupMenu'", RecyclerView.class);
        dexVideoRecordedPopup.arrowUp = Utils.findRequiredViewAsType(view, R.id.ivPopupArrowUp, "field 'arrowUp'", ImageView.class);
        dexVideoRecordedPopup.arrowDown = Utils.findRequiredViewAsType(view, R.id.ivPopupArrowDown, "field 'arrowDown'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DexVideoRecordedPopup dexVideoRecordedPopup = this.target;
        if (dexVideoRecordedPopup != null) {
            // Target is cleared before the fields so that any later unbind falls through to the
            // exception.
            this.target = null;
            dexVideoRecordedPopup.popupMenuContainer = null;
            dexVideoRecordedPopup.popupMenu = null;
            dexVideoRecordedPopup.arrowUp = null;
            dexVideoRecordedPopup.arrowDown = null;
            return;
        }
        // A second unbind reaches here because target was set to null on the first call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
