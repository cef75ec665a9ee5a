/*
 * A single shared instance swaps a container's contents for a white outline of one of its icons.
 * show records and hides every child, draws the icon into a bitmap, turns its blurred outer edge
 * into an alpha mask, and adds that image at index 0 over the icon's spot. hide removes the image
 * and restores each child. The container and the image view are held through weak references. Only
 * one container is tracked at a time, so showing on a new one first hides the old one if it still
 * exists.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.android.game.animation.navigation.utils.Utils;
import com.samsung.android.game.common.utility.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SilhouetteFilter {

    /**
     * Holds each hidden child's visibility and alpha from before show, so hide can put them back.
     */
    private Map<View, Pair<Integer, Float>> mVisibilityState = new HashMap<>();
    private WeakReference<ViewGroup> container;
    private WeakReference<ImageView> shapeViewWeak;
    private boolean isShowed;


    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        static SilhouetteFilter instance = new SilhouetteFilter();
    }

    /**
     * Reuses the silhouette view while it is still reachable and builds a new one once it has been
     * collected.
     */
    private ImageView getSilhouetteView(Context context) {
        if (shapeViewWeak == null) {
            return initShapeView(context);
        }
        ImageView silhouetteView = shapeViewWeak.get();
        return silhouetteView == null ? initShapeView(context) : silhouetteView;
    }

    public static SilhouetteFilter getInstance() {
        return SilhouetteFilter.Holder.instance;
    }

    /**
     * The icon must be a laid-out descendant of parent with a nonzero size, since its width and
     * height size the bitmap.
     */
    public void show(@NonNull ViewGroup parent, int iconId) {
        // A previous container that still exists gets its children restored; one that has been
        // collected is simply replaced.
        if (this.container != null) {
            LogUtil.w("show: you must hide before showing");
            ViewGroup container = this.container.get();
            if (container != null) {
                hide();
            }
        }

        this.container = new WeakReference<>(parent);
        ImageView silhouetteView = getSilhouetteView(parent.getContext());
        View icon = parent.findViewById(iconId);

        Rect rParent = new Rect();
        parent.getGlobalVisibleRect(rParent);

        Rect rIcon = new Rect();
        icon.getGlobalVisibleRect(rIcon);

        silhouetteView.setLayoutParams(new ViewGroup.LayoutParams(icon.getWidth(), icon.getHeight()));
        int direction = Utils.isRtl(parent.getContext()) ? -1 : 1;
        // The offset is the icon's distance from the parent's top-left on screen; for an icon 40
        // px from the left, translationX becomes 40, or -40 in right-to-left layouts.
        silhouetteView.setTranslationX((rIcon.left - rParent.left) * direction);
        silhouetteView.setTranslationY(rIcon.top - rParent.top);

        // Tints the alpha-only bitmap so the outline draws white.
        silhouetteView.setColorFilter(Color.WHITE);
        silhouetteView.setImageBitmap(createDragOutline(icon));

        // Children are hidden before the silhouette is added, so the silhouette is not recorded or
        // hidden itself.
        hideAllChildView(parent);
        parent.addView(silhouetteView, 0);
        isShowed = true;
    }

    private void hideAllChildView(ViewGroup viewGroup) {
        mVisibilityState.clear();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            mVisibilityState.put(child, new Pair<>(child.getVisibility(), child.getAlpha()));
            child.setVisibility(View.INVISIBLE);
            child.setAlpha(0);
        }
    }

    /**
     * Only children recorded by hideAllChildView are restored; views added since then are left
     * untouched.
     */
    private void restoreAllChildView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            Pair<Integer, Float> entry = mVisibilityState.get(child);
            if (entry != null) {
                child.setVisibility(entry.first);
                child.setAlpha(entry.second);
            }
        }
        mVisibilityState.clear();
    }

    private ImageView initShapeView(Context context) {
        ImageView putOnTheHomeShape = new ImageView(context);
        shapeViewWeak = new WeakReference<>(putOnTheHomeShape);
        return putOnTheHomeShape;
    }

    private Bitmap createDragOutline(View v) {
        final Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        drawDragView(v, canvas);
        return createIconOutLine(b);
    }

    private Bitmap createIconOutLine(Bitmap src) {
        Paint p = new Paint();
        // An OUTER blur of radius 3 keeps only the glow outside the icon's edge, and extractAlpha
        // turns that into an alpha-only bitmap.
        p.setMaskFilter(new BlurMaskFilter(3F, BlurMaskFilter.Blur.OUTER));
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        return src.extractAlpha(p, null);
    }

    private void drawDragView(View v, Canvas destCanvas) {
        final Rect clipRect = new Rect();
        v.getDrawingRect(clipRect);

        // save and restore keep the translation and clip from leaking out of this draw.
        destCanvas.save();

        destCanvas.translate(-v.getScrollX() / 2, -v.getScrollY() / 2);
        destCanvas.clipRect(clipRect);
        v.draw(destCanvas);
        destCanvas.restore();
    }

    public void hide() {
        // The showed flag is cleared even when nothing is showing, and container is set to null at
        // the end so the next show does not warn.
        isShowed = false;
        if (container == null) return;

        ViewGroup layout = container.get();
        ImageView imageView = shapeViewWeak.get();

        if (layout != null) {
            if (imageView != null) {
                layout.removeView(imageView);
            }
            if (!mVisibilityState.isEmpty()) {
                restoreAllChildView(layout);
            }
        }

        container = null;
    }


    public boolean isShowed() {
        return isShowed;
    }
}
