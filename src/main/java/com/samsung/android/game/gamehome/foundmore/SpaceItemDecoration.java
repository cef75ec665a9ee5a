/*
 * Adds a top gap above the first adapter item of a RecyclerView, sized by a dimension resource,
 * and leaves every other item without extra spacing.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

  private int mSpace1;
  private Context mContext;

  public SpaceItemDecoration(Context context) {
    mContext = context;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view,
      RecyclerView parent,
      RecyclerView.State state) {
    // The base call zeroes outRect, so items at any position other than 0 get no offset.
    super.getItemOffsets(outRect, view, parent, state);
    // The dimension is reread from resources on every offset pass, not cached at construction.
    mSpace1 = mContext.getResources()
        .getDimensionPixelSize(R.dimen.found_more_category_recyclerview_margin_top1);
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = mSpace1;
    }
  }
}
