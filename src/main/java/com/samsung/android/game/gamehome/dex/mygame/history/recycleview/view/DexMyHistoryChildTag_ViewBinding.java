/*
 * Fills the tag holder's single flexbox field from its view in the constructor and nulls it in
 * unbind, which throws if called a second time.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

public class DexMyHistoryChildTag_ViewBinding implements Unbinder {
    private DexMyHistoryChildTag target;

    public DexMyHistoryChildTag_ViewBinding(DexMyHistoryChildTag target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks this id or the view is not a FlexboxLayout, so
        // binding fails before the holder's flexbox setup can run.
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_mygames_tagitem, "field 'flexboxLayout'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        DexMyHistoryChildTag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flexboxLayout = null;
    }
}
