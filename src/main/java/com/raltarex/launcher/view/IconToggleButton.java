/*
 * Toggle built from an icon and a title inflated from a layout, where the view's enabled flag
 * doubles as the on/off state. XML attributes supply the on and off drawables, icon size, title
 * and text colors. A click on the container flips the flag, swaps the icon and reports the new
 * state to the listener.
 */
package com.raltarex.launcher.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.gamehome.R;

//TODO: refactor and make it clear

public class IconToggleButton extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in init from the inflated layout, so they are null before that
     * call.
     */
    @BindView(R.id.dex_toggle_title)
    TextView mTextView;

    @BindView(R.id.dex_toggle_icon)
    ImageView mIconView;

    /**
     * Off and on icons read from the styleable attributes; setEnabled shows one or the other.
     */
    private Drawable mOff;
    private Drawable mOn;
    private OnToggleChangeListener mOnClickListener;

    public IconToggleButton(Context context) {
        super(context);
        init(context, null);
    }

    public IconToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconToggleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public IconToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        // Inflation must come before binding so that the bound ids exist as children.
        inflate(context, R.layout.dex_icon_toggle_button, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.IconToggleButton,
                    0, 0);
            String title = null;
            ColorStateList stateList = null;
            float iconSize = 0;
            // Attributes are read by index into the styleable. An exception keeps the values read
            // so far and the defaults for the rest, and the array is recycled either way.
            try {
                mOn = a.getDrawable(0);
                mOff = a.getDrawable(1);
                iconSize = a.getDimension(2, -1);
                title = a.getString(3);
                stateList = a.getColorStateList(4);
            } catch (Exception ignored) {
            } finally {
                a.recycle();
            }
            if (title != null) {
                mTextView.setText(title);
            }
            if (stateList != null) {
                mTextView.setTextColor(stateList);
            }
            if (mOff != null) {
                mIconView.setImageDrawable(mOff);
            }
            // Applied whenever attributes were given. A missing size attribute gives -1, and a
            // failure before the size is read leaves 0.
            mIconView.getLayoutParams().height = (int) iconSize;
            mIconView.getLayoutParams().width = (int) iconSize;
            mIconView.requestLayout();

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled shows the on icon and disabled the off icon. The title's enabled state follows
        // so its color state list can change with it.
        if (enabled) {
            mIconView.setImageDrawable(mOn);
        } else {
            mIconView.setImageDrawable(mOff);
        }
        mTextView.setEnabled(enabled);
    }

    @OnClick(R.id.dex_toggle_container)
    public void onClick() {
        // The listener receives the state after the flip.
        setEnabled(!isEnabled());
        if (mOnClickListener != null) {
            mOnClickListener.onChange(this, isEnabled());
        }
    }

    public void setOnToggleChangeListener(OnToggleChangeListener listener) {
        mOnClickListener = listener;
    }

    public void setShowTitle(boolean value) {
        if (value) {
            mTextView.setVisibility(View.VISIBLE);
        } else if (!value) {
            mTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the title's text-bounds width, the icon's laid-out width and the title's start padding;
     * with 60, 24 and 8 it returns 92. The icon width is 0 until layout has run.
     */
    public int getLocalWidth() {
        Rect bounds = new Rect();
        Paint textPaint = mTextView.getPaint();
        String title = mTextView.getText().toString();
        textPaint.getTextBounds(title, 0, title.length(), bounds);
        return bounds.width() + mIconView.getWidth() + mTextView.getPaddingStart();
    }

    public interface OnToggleChangeListener {
        void onChange(View view, boolean on);
    }
}
