/*
 * Grid cell that, after its layout is inflated, looks up its text, image, indicator and stub child
 * views by id and exposes them through getters for other code to fill. The lookups happen in
 * onFinishInflate, so each getter returns null before inflation finishes or when the layout has no
 * view with that id.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

public class GridItemView extends RelativeLayout {
    private static final String TAG = GridItemView.class.getSimpleName();
    private ImageView dexIndicator;
    private ImageView dexNonGameIndicator;
    private ImageView imageView;
    private View stubBottomIndicator;
    private View stubTopIndicator;
    private TextView textView;

    public GridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also makes the cell focusable by touch and by keyboard, and points upward focus navigation
     * at the view with id dex_game_mute_button, so pressing up from a cell moves to that view when
     * it can be found.
     */
    private void initViews() {
        textView = findViewById(R.id.dex_item_text);
        imageView = findViewById(R.id.dex_item_image);
        dexIndicator = findViewById(R.id.dex_indicator);
        dexNonGameIndicator = findViewById(R.id.dex_non_game_indicator);
        stubTopIndicator = findViewById(R.id.stub_top_indicator);
        stubBottomIndicator = findViewById(R.id.stub_bottom_indicator);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setNextFocusUpId(R.id.dex_game_mute_button);
    }

    public ImageView getDexIndicator() {
        return dexIndicator;
    }

    public ImageView getDexNonGameIndicator() {
        return dexNonGameIndicator;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getStubBottomIndicator() {
        return stubBottomIndicator;
    }

    public View getStubTopIndicator() {
        return stubTopIndicator;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
