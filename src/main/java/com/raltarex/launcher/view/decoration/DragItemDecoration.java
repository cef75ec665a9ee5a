/*
 * Draws a blurred outline under a grid item while it is dragged. onDragStarted stores the item,
 * builds a silhouette bitmap from its icon's alpha and fades the item to half opacity. onDraw
 * paints the silhouette at the item's current position on each frame, and onDragFinish restores
 * opacity and recycles the bitmap. Because these methods share dragItem, silhouette, size and
 * offset, onDraw draws only between a start and a finish.
 */
package com.raltarex.launcher.view.decoration;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.dex.launcher.controller.IDragStateListener;
import com.samsung.android.game.gamehome.dex.launcher.view.LauncherGroupChildVH;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class DragItemDecoration extends RecyclerView.ItemDecoration implements IDragStateListener {

    private static final float DRAG_ALPHA = 0.5f;
    private static final float IDLE_ALPHA = 1.0f;
    private static final String TAG = DragItemDecoration.class.getSimpleName();

    /**
     * Reused each frame so onDraw allocates no Rect.
     */
    private Rect drawRect;
    private Paint silhouettePaint;
    private Bitmap silhouette;
    private Point size;
    private Point offset;

    private LauncherGroupChildVH dragItem;

    public DragItemDecoration() {
        initPaint();
        drawRect = new Rect();
        size = new Point();
        offset = new Point();
    }

    private void addDecoration() {
        dragItem.itemView.setAlpha(DRAG_ALPHA);
    }

    private void removeDecoration() {
        if (dragItem != null)
            dragItem.itemView.setAlpha(IDLE_ALPHA);
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        Log.i(TAG, "onDragStarted: --------------------------------------------- ");

        // Only views with the grid item id are handled; anything else is logged and leaves the
        // previous drag state untouched.
        if (viewHolder.itemView.getId() != R.id.dex_grid_item) {
            Log.e(TAG, "onDragStarted: is not grid item", new IllegalAccessException());
            return;
        }
        dragItem = (LauncherGroupChildVH) viewHolder;
        ImageView imageView = dragItem.getImageView();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Bitmap originalBitmap = CommonUiUtil.drawableToBitmap(drawable);
            // extractAlpha keeps only the icon's alpha channel and applies the outer blur mask
            // from silhouettePaint, giving a glow shape rather than a copy of the icon.
            silhouette = originalBitmap.extractAlpha(silhouettePaint, null);
        } else {
            Log.i(TAG, "onDragStarted: item not have drawable. Load stub...", new IllegalAccessException());
            silhouette = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.dex_launcher_silhouette_stub);
        }
        size.set(imageView.getWidth(), imageView.getHeight());
        // Centers the icon box inside the item view; a 120x140 item with an 80x80 icon gives an
        // offset of (20, 30).
        offset.set((dragItem.itemView.getWidth() - size.x) / 2, (dragItem.itemView.getHeight() - size.y) / 2);
        addDecoration();
    }

    private void initPaint() {
        silhouettePaint = new Paint();
        // Used only for extractAlpha, not for drawing; the outer blur of radius 12 produces the
        // glow around the icon's edge.
        silhouettePaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.OUTER));
        silhouettePaint.setAntiAlias(true);
        silhouettePaint.setFilterBitmap(true);
        silhouettePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void onDragFinish(RecyclerView.ViewHolder viewHolder) {
        removeDecoration();
        dragItem = null;
        // A recycled bitmap cannot be drawn again, so the field is cleared and onDraw skips until
        // the next drag starts.
        if (silhouette != null && !silhouette.isRecycled())
            silhouette.recycle();
        silhouette = null;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (dragItem == null || silhouette == null) {
            Log.e(TAG, "onDraw: dragItem or silhouette is null");
            Log.e(TAG, "onDraw: dragItem -> " + dragItem + ", silhouette -> " + silhouette, new IllegalAccessException());
            return;
        }
        View itemView = dragItem.itemView;
        // Positions come from the item's current left and top, so the silhouette follows the item
        // as it moves; the whole bitmap is scaled into the icon-sized rect.
        int left = itemView.getLeft() + offset.x;
        int top = itemView.getTop() + offset.y;
        drawRect.set(left, top, left + size.x, top + size.y);
        canvas.drawBitmap(silhouette, null, drawRect, null);
    }
}
