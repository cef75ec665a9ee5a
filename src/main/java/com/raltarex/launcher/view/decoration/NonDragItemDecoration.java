/*
 * Draws a red, slightly enlarged outline behind one highlighted grid item. applyHighlight stores
 * the item and builds a blurred silhouette from its icon's alpha. onDraw paints that silhouette
 * around the icon's current position, and removeHighlight clears the item and recycles the bitmap.
 * The two query methods report whether a highlight is active and on which view.
 */
package com.raltarex.launcher.view.decoration;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.launcher.view.GridItemView;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class NonDragItemDecoration extends RecyclerView.ItemDecoration {

    private Rect drawRect;
    private Paint silhouettePaint;

    private Bitmap silhouette;
    private Point size;
    private Point offset;

    /**
     * Non-null exactly while a highlight is shown; onDraw checks only this field, so silhouette
     * must be set whenever it is.
     */
    private GridItemView itemHighlight;
    private static final int DEFAULT_SCALE = 5;
    /**
     * Pixels added on each side of the drawn rect.
     */
    private int scale;

    private Paint drawPaint;

    public NonDragItemDecoration() {
        initSilhouettePaint();
        initDrawPaint();
        drawRect = new Rect();
        size = new Point();
        offset = new Point();
        setScale(DEFAULT_SCALE);
    }

    public void setScale(int newScale) {
        this.scale = newScale;
    }

    private void initDrawPaint() {
        drawPaint = new Paint();
        // With red as both multiplier and addend, the red channel saturates while green and blue
        // become zero, so every drawn pixel turns pure red and keeps its alpha.
        drawPaint.setColorFilter(new LightingColorFilter(Color.RED, Color.RED));
    }

    public void applyHighlight(GridItemView viewHolder) {
        this.itemHighlight = viewHolder;
        ImageView imageView = viewHolder.getImageView();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Bitmap originalBitmap = CommonUiUtil.drawableToBitmap(drawable);
            silhouette = originalBitmap.extractAlpha(silhouettePaint, null);
        } else {
            // Without a drawable, the stub silhouette is outlined, as in DragItemDecoration.
            silhouette = BitmapFactory.decodeResource(imageView.getResources(), R.drawable.dex_launcher_silhouette_stub);
        }
        size.set(imageView.getWidth(), imageView.getHeight());
        offset.set((viewHolder.getWidth() - size.x) / 2, (viewHolder.getHeight() - size.y) / 2);
    }

    private void initSilhouettePaint() {
        silhouettePaint = new Paint();
        silhouettePaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.OUTER));
        silhouettePaint.setAntiAlias(true);
        silhouettePaint.setFilterBitmap(true);
        silhouettePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void removeHighlight() {
        this.itemHighlight = null;
        if (silhouette != null && !silhouette.isRecycled())
            silhouette.recycle();
        silhouette = null;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (itemHighlight == null)
            return;
        // Adds the icon's position inside the item to the item's position in the list, which
        // places the rect on the icon itself.
        int left = itemHighlight.getLeft() + itemHighlight.getImageView().getLeft();
        int top = itemHighlight.getTop() + itemHighlight.getImageView().getTop();
        // Grows the icon box by scale on every side; with the default 5 and an 80x80 icon at (100,
        // 200), the rect runs from (95, 195) to (185, 285).
        drawRect.set(left - scale, top - scale, left + size.x + scale, top + size.y + scale);
        canvas.drawBitmap(silhouette, null, drawRect, drawPaint);
    }

    public boolean isApplyHighlight() {
        return itemHighlight != null;
    }

    public boolean isApplyHighlightTo(GridItemView viewHolder) {
        // Reference comparison, so it is true only for the same view object, and also true for
        // null when nothing is highlighted.
        return itemHighlight == viewHolder;
    }

}
