/*
 * Lays out an overlay with plus markers at the inner intersections of a grid that
 * GameTrayGridHelper describes, and optional panels along the grid's left and right edges. Callers
 * set the drawables, sizes and grid helper, then call populate, which rebuilds every child view.
 * The helper must be set before populate. show and hide fade the whole layout's alpha, which
 * starts at zero. Panel visibility can be changed between rebuilds and is carried into them.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.game.animation.navigation.utils.Utils;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayGridHelper;

public class EditGuideLayout extends FrameLayout {

    /**
     * Milliseconds, as passed to the animator's setDuration.
     */
    private static final int ANIMATE_DURATION = 150;

    private View mLeftPanel;
    private View mRightPanel;

    private Drawable mLeftPanelDrawable;
    private Drawable mRightPanelDrawable;

    /**
     * The fade started by the last state change, or null after it is cancelled.
     */
    private Animator mAnimator;

    private GameTrayGridHelper mGridHelper;

    private int mPlusSize;
    private Drawable mPlusIcon;

    private int mPanelWidth;

    public EditGuideLayout(@NonNull Context context) {
        this(context, null);
    }

    public EditGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EditGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Attributes are read by position within R.styleable.EditGuideLayout; a missing one falls
        // back to 0 or null, and a null drawable makes populate skip that part.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EditGuideLayout);

        mPlusSize = arr.getDimensionPixelSize(3, 0);
        mPlusIcon = arr.getDrawable(2);

        mPanelWidth = arr.getDimensionPixelOffset(1, 0);
        mLeftPanelDrawable = arr.getDrawable(0);
        mRightPanelDrawable = arr.getDrawable(4);

        arr.recycle();

        // initially hidden
        setAlpha(0f);
    }

    public void setPlusSize(int size) {
        mPlusSize = size;
    }

    public void setPlusIcon(Drawable icon) {
        mPlusIcon = icon;
    }

    public void setGridHelper(GameTrayGridHelper helper) {
        mGridHelper = helper;
    }

    public void setLeftPanelDrawable(Drawable icon) {
        mLeftPanelDrawable = icon;
    }

    public void setRightPanelDrawable(Drawable icon) {
        mRightPanelDrawable = icon;
    }

    public void setPanelWidth(int width) {
        mPanelWidth = width;
    }

    public void populate() {
        // Clearing first keeps repeated calls from stacking duplicates; the old panel fields stay
        // set so their visibility can be read below.
        removeAllViews();

        // In right-to-left layouts horizontal translations are negated, mirroring markers and the
        // right panel.
        int sign = Utils.isRtl(getContext()) ? -1 : 1;
        Context ctx = getContext();

        // plus icons at the inner grid intersections
        Drawable plusDrawable = mPlusIcon;
        if (plusDrawable != null) {
            int cellWidth = mGridHelper.getItemMarginRight();
            int cellHeight = mGridHelper.getItemMarginBottom();

            int plusOffset = mPlusSize / 2;

            // Starting at 1 and stopping before the count leaves out the outer border: a 4 by 3
            // grid gets 3 by 2 = 6 markers, and a single column or row gets none.
            for (int x = 1; x < mGridHelper.getColumnCount(); x++) {
                for (int y = 1; y < mGridHelper.getRowCount(); y++) {
                    GameTrayGridHelper.Cell position = mGridHelper.getPosition(x, y);

                    View plus = new View(ctx);
                    plus.setBackground(plusDrawable);

                    // Subtracting the item margin steps back into the gap before the cell, and
                    // half the marker size centres it there; cell x 200, margin 20, size 16 gives
                    // 172.
                    plus.setTranslationX((position.getX() - cellWidth - plusOffset) * sign);
                    plus.setTranslationY(position.getY() - cellHeight - plusOffset);

                    addView(plus, new LayoutParams(mPlusSize, mPlusSize));
                }
            }
        }

        int top = mGridHelper.getGridTop();
        int bottom = mGridHelper.getGridBottom();
        int height = bottom - top;

        // visibility of a previously created panel is carried over to the new one
        int panelVisibility = View.VISIBLE;

        // panel along the left edge, spanning the grid height
        Drawable leftPanelDrawable = mLeftPanelDrawable;
        if (leftPanelDrawable != null) {
            if (mLeftPanel != null) {
                panelVisibility = mLeftPanel.getVisibility();
            }
            mLeftPanel = new View(ctx);
            mLeftPanel.setBackground(leftPanelDrawable);

            // Panels are placed by translation, so the left one stays at x 0 and only moves down
            // to the grid top.
            mLeftPanel.setTranslationY(top);

            mLeftPanel.setVisibility(panelVisibility);

            LayoutParams lp = new LayoutParams(mPanelWidth, height);
            addView(mLeftPanel, lp);
        }

        // panel along the right edge, spanning the grid height
        Drawable rightPanelDrawable = mRightPanelDrawable;
        if (rightPanelDrawable != null) {
            if (mRightPanel != null) {
                panelVisibility = mRightPanel.getVisibility();
            }
            mRightPanel = new View(ctx);
            mRightPanel.setBackground(rightPanelDrawable);

            mRightPanel.setTranslationY(top);
            // Uses the current measured width, so this needs the view to have been laid out to
            // reach the far edge.
            mRightPanel.setTranslationX((getWidth() - mPanelWidth) * sign);

            mRightPanel.setVisibility(panelVisibility);

            LayoutParams lp = new LayoutParams(mPanelWidth, height);
            addView(mRightPanel, lp);
        }
    }

    /**
     * Acts only on the panel from the latest populate; before that it does nothing.
     */
    public void setRightPanelVisibility(int visibility) {
        if (mRightPanel != null) {
            mRightPanel.setVisibility(visibility);
        }
    }

    public void setLeftPanelVisibility(int visibility) {
        if (mLeftPanel != null) {
            mLeftPanel.setVisibility(visibility);
        }
    }

    public void show() {
        changeState(1.0f);
    }

    public void hide() {
        changeState(0.0f);
    }

    /**
     * Cancelling a running fade lets a reversal start from the current alpha, so hiding at 0.4
     * fades from 0.4 to 0 over the full 150 ms.
     */
    private void changeState(float toAlpha) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        float from = getAlpha();
        float to = toAlpha;

        // When alpha already equals the target, no animator is created and the field stays null.
        if (from != to) {
            mAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, from, to);
            mAnimator.setDuration(ANIMATE_DURATION).start();
        }
    }
}
