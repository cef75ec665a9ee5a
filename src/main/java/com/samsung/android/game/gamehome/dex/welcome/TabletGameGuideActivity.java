/*
 * A guide activity variant that maps the guide type string to a drawable and always inflates its
 * own dex layout. Outside desktop mode it also moves two guidelines by a ratio read from
 * resources.
 */
package com.samsung.android.game.gamehome.dex.welcome;

import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.guide.GameGuideActivity;

public class TabletGameGuideActivity extends GameGuideActivity {

    private Guideline startGuideline;
    private Guideline endGuideline;

    @Override
    public int getGuideDrawable() {
        // Both hide guide types share the first image.
        switch (getGuideType()) {
            case "hide_on_apps_guide":
            case "hide_on_home_and_apps_guide":
                return R.drawable.gamehome_guide_01;
            case "mute_game_guide":
                return R.drawable.gamehome_guide_02;
            case "volume_zero_guide":
                return R.drawable.gamehome_guide_03;
            case "tune_performance_guide":
                return R.drawable.gamehome_guide_04;
            case "tune_save_power_guide":
                return R.drawable.gamehome_guide_05;
            case "game_tools_guide":
                return R.drawable.gamehome_guide_06;
            default:
                // Unrecognized guide types yield 0, which no resource uses as an id.
                return 0;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The passed layoutResID is ignored, so this activity always shows the dex guide layout.
        super.setContentView(R.layout.dex_activity_game_guide);

        setupViews(false);

        startGuideline = findViewById(R.id.startGuideline);
        endGuideline = findViewById(R.id.endGuideline);

        // The guidelines are optional in the layout. They are repositioned only when both exist
        // and the device is not in desktop mode.
        if (startGuideline != null && endGuideline != null && !DeviceUtil.isDesktopMode(this)) {
            float horizontalBiasPercent = DeXUiUtil.getFloatResource(this, R.dimen.dex_guideline_orientation_ratio);
            DeXUiUtil.updateGuidelineParams(startGuideline, endGuideline, horizontalBiasPercent);
        }
    }
}
