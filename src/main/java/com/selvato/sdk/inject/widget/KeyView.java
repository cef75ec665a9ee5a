package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.config.InjectConfig;
import com.selvato.sdk.inject.bean.KeyData;

/**
 * A key on the mapping layout that can be dragged with one finger and resized by pinching. Raw
 * screen coordinates are used, so moving the view does not shift the reference point between
 * events.
 */
public class KeyView extends FrameLayout {

    public boolean dragEnabled;
    public int downX;
    public int downY;
    public boolean hasMoved;
    public ImageView iconView;
    public boolean isDragging;
    public KeyData keyData;
    public TextView keyIndexView;
    public int lastX;
    public int lastY;
    public Runnable longPressRunnable;
    public int minSize;
    public int pointerCount;
    public OnViewStatusChangeListener statusChangeListener;
    public int touchSlop;
    public float lastSpacing;
    public int limitMode;
    public boolean zoomEnabled;
    public long downTime;
    public int selectedIndex;
    private final Runnable hideKeyIndexRunnable = () -> KeyView.this.hideKeyIndex();

    public KeyView(Context context) {
        this(context, null);
        this.touchSlop = getResources().getDimensionPixelSize(R.dimen.px20);
    }

    public KeyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public KeyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.pointerCount = 0;
        this.limitMode = 1;
        // Posted on ACTION_DOWN and removed once the touch counts as moved, so a long click fires
        // only after the finger is held still for 800 ms.
        this.longPressRunnable = () -> KeyView.this.onLongPress();
        initViews();
        initSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        try {
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            // Masking with 255 drops the pointer index bits, so ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP match whichever finger they concern.
            int eventAction = motionEvent.getAction()&255;
            if(eventAction == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
                this.downX = x;
                this.lastX = x;
                this.downY = y;
                this.lastY = y;
                this.hasMoved = false;
                // Per-gesture state starts here; ACTION_UP and ACTION_CANCEL set pointerCount back to 0.
                this.pointerCount = 1;
                postDelayed(this.longPressRunnable, 800);
            } else if(eventAction == MotionEvent.ACTION_POINTER_DOWN) {
                if (!this.hasMoved) {
                    removeCallbacks(this.longPressRunnable);
                    this.hasMoved = true;
                }
                // isDragging stays true until ACTION_UP or ACTION_CANCEL. Once a second finger lands, one-finger
                // moves are ignored for the rest of the gesture.
                this.isDragging = true;
                this.pointerCount++;
                // Baseline for the zoom ratio. getFingerSpacing reads pointers 0 and 1, which
                // exist once a second finger is down.
                this.lastSpacing = getFingerSpacing(motionEvent);
            }else if(eventAction == MotionEvent.ACTION_POINTER_UP) {
                if (!this.hasMoved) {
                    removeCallbacks(this.longPressRunnable);
                    this.hasMoved = true;
                }
                this.pointerCount--;
            }  else if(eventAction == MotionEvent.ACTION_MOVE) {
                int rx;
                int ry;
                int left;
                int rt;
                int rr;
                int rb;
                ViewGroup.MarginLayoutParams layoutParams;
                // Until the finger travels more than touchSlop, moves neither drag nor cancel the
                // long press. With a slop of 20 px, a drift of (12, 16) is exactly 20 and still
                // counts as not moved.
                if (!this.hasMoved) {
                    int downX = this.downX - x;
                    int downY = this.downY - y;
                    if (Math.sqrt((double) (downX * downX + downY * downY)) > ((double) this.touchSlop)) {
                        removeCallbacks(this.longPressRunnable);
                        this.hasMoved = true;
                    }
                } else if (this.dragEnabled) {
                    if (this.pointerCount == 1 && !this.isDragging) {
                        rx = x - this.lastX;
                        ry = y - this.lastY;
                        left = getLeft() + rx;
                        rt = getTop() + ry;
                        rr = getRight() + rx;
                        rb = getBottom() + ry;
                        // Mode 1 keeps the whole key inside the parent. Mode 2 lets it stick out
                        // by up to half its width on each axis. Any other mode does no clamping.
                        if (this.limitMode == 1) {
                            if (left < 0) {
                                left = 0;
                            } else if (rr > ((View) getParent()).getWidth()) {
                                left = ((View) getParent()).getWidth() - getWidth();
                            }
                            if (rt < 0) {
                                rt = 0;
                            } else if (rb > ((View) getParent()).getHeight()) {
                                rt = ((View) getParent()).getHeight() - getHeight();
                            }
                        } else if (this.limitMode == 2) {
                            if (left < (-getWidth()) / 2) {
                                left = (-getWidth()) / 2;
                            } else if (rr > (((View) getParent()).getWidth()) + (getWidth() / 2)) {
                                left = (((View) getParent()).getWidth() + (getWidth() / 2)) - getWidth();
                            }
                            if (rt < (-getWidth()) / 2) {
                                rt = (-getWidth()) / 2;
                            } else if (rb > (((View) getParent()).getHeight()) + (getWidth() / 2)) {
                                rt = (((View) getParent()).getHeight() + (getWidth() / 2)) - getHeight();
                            }
                        }
                        // Position is held in margins, so the parent must supply
                        // MarginLayoutParams. Otherwise the cast throws and the catch below drops
                        // the move.
                        layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = rt;
                        setLayoutParams(layoutParams);
                        // Show the delete area and mark it selected while the key overlaps it
                        KeyMappingView keyMappingView = (KeyMappingView) this.statusChangeListener;
                        // The listener must be a KeyMappingView; any other type makes this cast
                        // throw.
                        keyMappingView.keyMoved = true;
                        boolean overDeleteView = keyMappingView.isOverlapping(this, keyMappingView.deleteView, -keyMappingView.deleteViewOffset);
                        keyMappingView.deleteView.setVisibility(View.VISIBLE);
                        keyMappingView.deleteView.setSelected(overDeleteView);
                        if (keyMappingView.hintView.getVisibility() == View.VISIBLE) {
                            keyMappingView.hintView.setVisibility(View.INVISIBLE);
                        }
                    } else if (this.pointerCount >= 2 && this.zoomEnabled) {
                        float fingerSpacing = getFingerSpacing(motionEvent);
                        // Both sides scale by the ratio of new to previous spacing. Spacing going
                        // from 100 to 120 px turns a 150 px side into 180 px.
                        float f = fingerSpacing / this.lastSpacing;
                        layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        // Changes of 1 px or less are ignored and lastSpacing is kept, so a slow
                        // pinch builds up until it passes the threshold.
                        if (fingerSpacing > this.lastSpacing + 1.0f || fingerSpacing < this.lastSpacing - 1.0f) {
                            int w = layoutParams.width;
                            int h = layoutParams.height;
                            int newWidth = (int)(w * f);
                            int newHeight = (int)(h * f);
                            // Neither side shrinks below twice minSize.
                            int minSide = minSize * 2;
                            if(newWidth < minSide) {
                                newWidth = minSide;
                            }
                            if(newHeight < minSide) {
                                newHeight = minSide;
                            }
                            // Margins move by half the growth so the key grows around its centre.
                            // A width going from 150 to 180 moves the left edge 15 px left.
                            int offsetX = (newWidth - w) / 2;
                            int offsetY = (newHeight - h) / 2;
                            w = newWidth;
                            h = newHeight;
                            // If either side passes 2000, both are set to 2000, and the margins
                            // are left unchanged at that size.
                            if (w > 2000 || h > 2000) {
                                w = 2000;
                                h = 2000;
                            }
                            layoutParams.width = w;
                            layoutParams.height = h;
                            if (w != 2000) {
                                layoutParams.leftMargin = getLeft() - offsetX;
                                layoutParams.topMargin = getTop() - offsetY;
                            }
                            setLayoutParams(layoutParams);
                            this.lastSpacing = fingerSpacing;
                        }
                    }
                    // These update only after the touch has moved with dragging enabled, so the
                    // first drag step is measured from the down point.
                    this.lastX = x;
                    this.lastY = y;
                }
            } else if(eventAction == MotionEvent.ACTION_UP) {

                if (!this.hasMoved) {
                    removeCallbacks(this.longPressRunnable);
                }
                ((KeyMappingView) this.statusChangeListener).deleteKeyIfInBin(this);
                this.isDragging = false;
                this.pointerCount = 0;
            } else if(eventAction == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(this.longPressRunnable);
                this.isDragging = false;
                this.pointerCount = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returns true even after an exception, so this view keeps getting the rest of the
        // gesture.
        return true;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        // Cancels a pending long press and index hide and drops the references. After detaching,
        // setKeyIndexVisible and getKeyIndexStr throw because keyIndexView is null.
        removeCallbacks(this.longPressRunnable);
        removeCallbacks(this.hideKeyIndexRunnable);
        this.statusChangeListener = null;
        this.keyIndexView = null;
        this.iconView = null;
        super.onDetachedFromWindow();
    }

    /**
     * Fades the index label in or out over 500 ms. A call that asks for the current state does
     * nothing.
     */
    public void setKeyIndexVisible(boolean z) {
        if (z) {
            if (this.keyIndexView.getVisibility() != View.VISIBLE || this.keyIndexView.getAlpha() < 1.0f) {
                removeCallbacks(this.hideKeyIndexRunnable);
                this.keyIndexView.clearAnimation();
                this.keyIndexView.setVisibility(View.VISIBLE);
                ViewCompat.animate(this.keyIndexView).alpha(1.0f).withLayer().setListener(null).setDuration((long) 500).start();
            }
        } else if (this.keyIndexView.getVisibility() != View.INVISIBLE) {
            this.keyIndexView.clearAnimation();
            // The fade alone leaves the label VISIBLE; this delayed call sets INVISIBLE once the
            // fade has ended.
            postDelayed(this.hideKeyIndexRunnable, 500);
            ViewCompat.animate(this.keyIndexView).alpha(0.0f).withLayer().setListener(null).setDuration((long) 500).start();
        }
    }

    public void setZoomEnable(boolean z) {
        this.zoomEnabled = z;
    }

    public void setOnViewStatusChangeListener(OnViewStatusChangeListener onViewStatusChangeListener) {
        this.statusChangeListener = onViewStatusChangeListener;
    }

    public void setLimitMode(int i) {
        this.limitMode = i;
    }

    public void setIcon(@DrawableRes int i, int width, int height) {
        ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.iconView.setLayoutParams(layoutParams);
        this.iconView.setImageResource(i);
    }

    public KeyData getKeyData() {
        return this.keyData;
    }

    public static boolean setDragEnabled(KeyView view, boolean dragEnabled) {
        view.dragEnabled = dragEnabled;
        return dragEnabled;
    }

    private void onLongPress() {
        performLongClick();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.mapping_key_view, this);
        this.keyIndexView = (TextView) ViewUtils.findView(this, R.id.tv_keyIndex);
        this.iconView = (ImageView) ViewUtils.findView(this, R.id.iv_keyIcon);
    }

    private void hideKeyIndex() {
        this.keyIndexView.setVisibility(View.INVISIBLE);
    }

    public final float getFingerSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(1) - motionEvent.getX(0);
        float y = motionEvent.getY(1) - motionEvent.getY(0);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    public final void initSize() {
        this.minSize = InjectConfig.rockerMinValueWithWmSize;
        // Dragging turns on only at the first pre-draw, after layout, so positions and parent size
        // are known before any move. Returning false skips that one frame.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public boolean onPreDraw() {
                KeyView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                KeyView.setDragEnabled(KeyView.this, true);
                return false;
            }
        });
    }

    public String getKeyIndexStr() {
        // Returns null when the label is hidden. During its 500 ms fade-out the label is still
        // VISIBLE, so the text is returned.
        return this.keyIndexView.getVisibility() == View.VISIBLE ? this.keyIndexView.getText().toString() : null;
    }

    public String getKeyName() {
        // selectedIndex must be a valid index into multiNames, and keyData must be set first.
        return keyData.multiNames[selectedIndex];
    }

    public int getKeycode() {
        return keyData.multiCodes[selectedIndex];
    }

    public interface OnViewStatusChangeListener {

    }
}
