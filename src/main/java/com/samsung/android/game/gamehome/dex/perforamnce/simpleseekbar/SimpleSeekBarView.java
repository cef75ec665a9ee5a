package com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.cabinet.view.ResizableView;

/**
 * Exposes the seek bar, title and pointer views through SimpleSeekBarContract. Each getter returns
 * null until onFinishInflate has bound the fields.
 */
public class SimpleSeekBarView extends ResizableView implements SimpleSeekBarContract {
    @BindView
    TextView descriptionPointer;

    @BindView
    View descriptionPointerContainer;

    @BindView
    SeekBar seekBar;

    @BindView
    TextView title;

    public SimpleSeekBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public TextView getDescriptionPointer() {
        return descriptionPointer;
    }

    @Override
    public View getDescriptionPointerContainer() {
        return descriptionPointerContainer;
    }

    @Override
    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public TextView getTitle() {
        return title;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until inflation is finished, because the child views do not exist
        // before then.
        ButterKnife.bind(this);
    }
}
