/*
 * A linear layout for the resolution setting that exposes its header title and switch once
 * ButterKnife has bound them in onFinishInflate; both getters return null before that.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.resolution;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DexResolutionView extends LinearLayout {
    @BindView(R.id.dex_performance_game_param_header_title)
    TextView headerTittle;
    @BindView(R.id.dex_game_performance_resolution_switch)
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
        // Both child ids must be present in the inflated layout, or binding throws.
        ButterKnife.bind(this);
    }
}
