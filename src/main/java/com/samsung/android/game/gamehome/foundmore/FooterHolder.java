/*
 * A list's footer row, driven by one state number through setData, which sets the progress view,
 * the text and the row's visibility together. The constructor finds both child views and starts
 * the row in state 0.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

/**
 * The load-more row at the end of a list: 0 shows nothing, 1 loading, 2 no more items, 3 a failed
 * load.
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    private final View progress;
    private final TextView text;

    public FooterHolder(@NonNull View itemView) {
        super(itemView);
        progress = itemView.findViewById(R.id.footer_progress);
        text = itemView.findViewById(R.id.footer_text);
        setData(0);
    }

    public void setData(int state) {
        // Only state 1 shows the spinner; every other value, unknown ones included, hides it.
        progress.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        switch (state) {
            case 1:
                text.setText(R.string.footer_loading);
                break;
            case 2:
                text.setText(R.string.footer_no_more);
                break;
            case 3:
                text.setText(R.string.footer_failed);
                break;
            // Any state other than 1, 2 or 3, such as 0 or 7, clears the text.
            default:
                text.setText("");
                break;
        }
        // INVISIBLE keeps the row's layout space in state 0. An unknown state such as 7 still
        // shows the row, blank.
        itemView.setVisibility(state == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
