/*
 * Stand-in for the gamepad SDK's game-entry row of its "my games" list, under its shrunk name
 * (app.core.ui.game.list.ItemViewFactory); the SDK's game list is not in the tree, so the row is empty.
 */
package app.core.ui.game.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewFactory {
    public View createView(Context context, ViewGroup parent) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
