package com.samsung.android.game.gamehome.dex.perforamnce.resolution;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DexResolutionView extends LinearLayout {
    @BindView
    TextView headerTittle;
    @BindView
    Switch switchView;

    public DexResolutionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextView getHeaderTittle() {
        return this.headerTittle;
    }

    public Switch getSwitchView() {
        return this.switchView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
