/*
 * Custom resizable view that exposes its seek bar, a pointer label with its container, and a
 * header title through SimpleSeekBarContract getters. ButterKnife looks up the child views once
 * inflation finishes, so each getter returns null until onFinishInflate has run.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.cabinet.view.ResizableView;

public class SimpleSeekBarView extends ResizableView implements SimpleSeekBarContract {
    @BindView(R.id.simple_seek_bar_pointer_value)
    TextView descriptionPointer;

    @BindView(R.id.simple_seek_bar_pointer_container)
    View descriptionPointerContainer;

    @BindView(R.id.simple_seek_bar)
    SeekBar seekBar;

    @BindView(R.id.dex_performance_game_param_header_title)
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
        // Binding must follow super.onFinishInflate so the children from the layout already exist;
        // this call fills the four @BindView fields.
        ButterKnife.bind(this);
    }
}
