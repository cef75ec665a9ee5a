/*
 * Item decoration that draws a red glow behind the icon of one chosen grid item. setItem turns the
 * item's current icon drawable into a blurred alpha outline bitmap and records the icon size.
 * onDraw runs before the children are drawn and paints that bitmap over the icon area, widened on
 * each side by the margin. reset drops the item and recycles the bitmap, while isItem and hasItem
 * let callers check which item is chosen.
 */
package com.samsung.android.game.gamehome.dex.launcher.view.decoration;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.dex.launcher.view.GridItemView;
import com.samsung.android.game.gamehome.dex.utils.DrawableUtils;

public class NonDragItemDecoration extends RecyclerView.ItemDecoration {

    private GridItemView item;
    private Paint highlightPaint;
    private Paint shadowPaint;
    private Rect bounds;
    private Point size;
    private Point offset;
    private int margin;
    @Nullable
    private Bitmap shadowBitmap;

    public NonDragItemDecoration() {
        this.initShadowPaint();
        this.initHighlightPaint();
        this.bounds = new Rect();
        this.size = new Point();
        this.offset = new Point();
        this.setMargin(5);
    }

    private void initHighlightPaint() {
        this.highlightPaint = new Paint();
        // The lighting filter multiplies each channel by this colour and then adds it, which
        // leaves red at full and green and blue at zero, so the outline is drawn in red.
        this.highlightPaint.setColorFilter(new LightingColorFilter(0xFFFF0000, 0xFFFF0000));
    }

    private void initShadowPaint() {
        this.shadowPaint = new Paint();
        // The outer blur keeps only the 12-pixel halo outside the icon's shape, and extractAlpha
        // uses it to build the outline bitmap.
        this.shadowPaint.setMaskFilter(new BlurMaskFilter(12.0F, BlurMaskFilter.Blur.OUTER));
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setFilterBitmap(true);
        this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void reset() {
        this.item = null;
        // Recycling frees the bitmap's pixels and is skipped if they are already freed; the field
        // is cleared either way so that onDraw stops drawing.
        if ((this.shadowBitmap != null) && !this.shadowBitmap.isRecycled()) {
            this.shadowBitmap.recycle();
        }
        this.shadowBitmap = null;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (this.item != null && this.shadowBitmap != null) {
            // The item's position plus the image view's position inside it gives the icon's
            // position in the parent. For example, item left 100, image left 10, width 48 and
            // margin 5 give bounds from left 105 to right 163.
            int left = this.item.getLeft() + this.item.getImageView().getLeft();
            int top = this.item.getTop() + this.item.getImageView().getTop();
            this.bounds.set(
                    left - this.margin,
                    top - this.margin,
                    left + this.size.x + this.margin,
                    top + this.size.y + this.margin);
            c.drawBitmap(this.shadowBitmap, null, this.bounds, this.highlightPaint);
        }

    }

    public void setItem(GridItemView item) {
        this.item = item;
        ImageView imageView = this.item.getImageView();
        Drawable drawable = imageView.getDrawable();
        // With no drawable the item is still stored with no bitmap, so onDraw draws nothing;
        // size and offset keep their previous values.
        if (drawable != null) {
            this.shadowBitmap = DrawableUtils.toBitmap(drawable).extractAlpha(
                    this.shadowPaint,
                    null);
        } else {
            this.shadowBitmap = null;
            return;
        }

        // The size is read from the image view's last layout, so an item that has not yet been
        // laid out yields 0 by 0.
        this.size.set(imageView.getWidth(), imageView.getHeight());
        this.offset.set(
                (this.item.getWidth() - this.size.x) / 2,
                (this.item.getHeight() - this.size.y) / 2);
    }

    public boolean isItem(GridItemView item) {
        return this.item == item;
    }

    public boolean hasItem() {
        return this.item != null;
    }
}
