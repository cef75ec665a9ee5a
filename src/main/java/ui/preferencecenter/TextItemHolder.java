/*
 * Wraps a text row view. The constructor only stores the view, so nameView stays null until the
 * binding code assigns it.
 */
package ui.preferencecenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView nameView;

    public TextItemHolder(View view) {
        super(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
