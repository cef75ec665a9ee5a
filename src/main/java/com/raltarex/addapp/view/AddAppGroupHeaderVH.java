/*
 * View holder for a group header row that shows a text label. expand and collapse are empty, so
 * toggling a group changes nothing in the header itself.
 */
package com.raltarex.addapp.view;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.GroupViewHolder;
import com.samsung.android.game.gamehome.R;

public class AddAppGroupHeaderVH extends GroupViewHolder {

    private TextView textView;

    public AddAppGroupHeaderVH(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.dex_add_app_item_header_text);
    }

    @Override
    protected void expand() {

    }

    @Override
    protected void collapse() {

    }

    public void setModel(String text) {
        textView.setText(text);
    }
}
