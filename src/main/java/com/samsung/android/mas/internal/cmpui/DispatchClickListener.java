/*
 * Routes a view click to one of four static handlers chosen by an integer selector, casting the
 * stored target and payload to the types that handler expects. Selector 0 goes to the consent item
 * holder, 1 to the footer holder, and 2 to the setting item holder; any other value goes to the
 * single-item action holder.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;
import com.samsung.android.mas.internal.cmpui.model.OptionItem;

public final class DispatchClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // The selector must match the target and payload types given at construction, or the cast
        // throws ClassCastException when the view is clicked.
        switch (selector) {
            case 0:
                ConsentItemAdapter.ConsentItemViewHolder.openLink((ConsentItemAdapter.ConsentItemViewHolder) this.target, (String) this.payload, view);
                return;
            case 1:
                ConsentFooterAdapter.FooterViewHolder.handleLink((ConsentFooterAdapter.FooterActionListener) this.target, (OptionItem) this.payload, view);
                return;
            case 2:
                SettingItemAdapter.SettingItemViewHolder.onGroupClick((SettingItemAdapter.LinkListener) this.target, (ConsentGroup) this.payload, view);
                return;
            default:
                SingleItemAdapter.ActionViewHolder.onGroupAction((SingleItemAdapter.ActionListener) this.target, (ConsentGroup) this.payload, view);
                return;
        }
    }
}
