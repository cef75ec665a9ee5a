/*
 * Adds a fixed gap after every RecyclerView item except the last, so screenshots are spaced apart
 * with no trailing space after the final one. The gap is worked out once, in the constructor, from
 * the screen density.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScreenshotItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;

    public ScreenshotItemDecoration(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts 2 dp to whole pixels by truncation. For example, density 3.0 gives 6 px and
        // density 1.5 gives 3 px.
        horizontalSpace = (int) (displayMetrics.density * 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // The last adapter position keeps a zero offset. With 4 items, positions 0 to 2 get the
        // gap and position 3 does not.
        if (position == (parent.getAdapter().getItemCount() - 1)) {
            return;
        } else {
            outRect.right = horizontalSpace;
        }
    }
}
