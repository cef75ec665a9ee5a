/*
 * Toolbar widget that inflates the dex_toolbar layout into itself, binds its title, divider and
 * back button, then applies optional XML attributes for the title, divider and back-button
 * visibility and back-button tint. After construction, callers change the title, divider and back
 * action through the public setters.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.Styleables;

public class DexToolbarView extends FrameLayout {

    @BindView(R.id.dex_toolbar_title)
    TextView mTitle;

    @BindView(R.id.dex_toolbar_divider)
    View mDivider;

    @BindView(R.id.dex_toolbar_back)
    ImageView mBackButton;

    public DexToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void setBackButtonVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when it
        // is hidden.
        mBackButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this FrameLayout, which
        // ButterKnife.bind then searches.
        LayoutInflater.from(context).inflate(R.layout.dex_toolbar, this);
        ButterKnife.bind(this);

        // Without attributes (for example, when created in code), the layout's own defaults stay
        // in effect.
        if (attrs == null) {
            return;
        }

        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleables.DexToolbarView, 0, 0);

        // Attribute indices: 3 title, 2 divider, 1 back button, 0 back button color
        setTitle(array.getText(3));
        // The divider and back button are shown unless the XML sets them to false.
        setDividerVisibility(array.getBoolean(2, true));
        setBackButtonVisibility(array.getBoolean(1, true));
        final int defaultColor = getResources().getColor(R.color.dex_settings_back_button);
        // The color attribute falls back to the dex_settings_back_button resource color when
        // absent.
        final int backButtonColor = array.getColor(0, defaultColor);
        // The color filter tints the back icon with the chosen color.
        mBackButton.setColorFilter(backButtonColor);

        array.recycle();
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setTitle(CharSequence titleText) {
        mTitle.setText(titleText);
    }

    public void setDividerVisibility(boolean visible) {
        mDivider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnBackClickListener(OnClickListener onBackListener) {
        mBackButton.setOnClickListener(onBackListener);
    }
}
