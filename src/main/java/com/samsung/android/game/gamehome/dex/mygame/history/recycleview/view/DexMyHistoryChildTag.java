/*
 * List item holder that binds a flexbox container from its item view and sets it to wrap its
 * children onto new lines and center each line; callers get the container through the getter to
 * fill it.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view;

import com.samsung.android.game.gamehome.R;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.SimpleViewHolder;

public class DexMyHistoryChildTag extends SimpleViewHolder {
    @BindView(R.id.flexbox_mygames_tagitem)
    FlexboxLayout flexboxLayout;

    public DexMyHistoryChildTag(View itemView) {
        super(itemView);
        // Binding must come first, because initFlexboxLayout reads the bound field.
        ButterKnife.bind(this, itemView);

        initFlexboxLayout();
    }

    private void initFlexboxLayout() {
        if (flexboxLayout != null) {
            // WRAP moves items that overflow a row onto the next line instead of squeezing them;
            // CENTER centers each line's items along the row.
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            flexboxLayout.setJustifyContent(JustifyContent.CENTER);
        }
    }

    public FlexboxLayout getFlexboxLayout() {
        return flexboxLayout;
    }
}
