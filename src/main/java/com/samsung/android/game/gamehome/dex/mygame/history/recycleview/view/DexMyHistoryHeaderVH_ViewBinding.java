/*
 * Binds the header view holder's textView to the dex_my_history_header_title view found under the
 * source, throwing if that view is missing; unbind clears the field again.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexMyHistoryHeaderVH_ViewBinding implements Unbinder {
    private DexMyHistoryHeaderVH target;

    public DexMyHistoryHeaderVH_ViewBinding(DexMyHistoryHeaderVH target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.dex_my_history_header_title, "field 'textView'", TextView.class);
    }

    /**
     * Works only once: target is nulled before the field is cleared, so a second call reaches the
     * null check and throws.
     */
    @Override()
    public void unbind() {
        DexMyHistoryHeaderVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textView = null;
    }
}
