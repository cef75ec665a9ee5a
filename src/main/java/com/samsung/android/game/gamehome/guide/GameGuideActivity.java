package com.samsung.android.game.gamehome.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;

/**
 * A guide: the picture of the guide type that the intent names (EXTRA_GUIDE_TYPE) and an OK button
 * that closes it. A subclass gives the picture of each type, and may put in its own layout from
 * setContentView, where it sets up the views itself.
 */
public class GameGuideActivity extends GameHomeBaseActivity {
    public static final String EXTRA_GUIDE_TYPE = "guide_type";

    private ImageView guideImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_guide);
        if (guideImageView == null) {
            setupViews(true);
        }
    }

    /** The guide type from the intent; "" when it names none. */
    public String getGuideType() {
        String guideType = getIntent().getStringExtra(EXTRA_GUIDE_TYPE);
        return guideType == null ? "" : guideType;
    }

    /** The picture of the guide type; 0 when there is none. */
    public int getGuideDrawable() {
        return 0;
    }

    /**
     * Shows the picture and makes OK close the guide. With fillWidth the picture takes the screen's
     * width (phones); otherwise it is fitted inside the space the layout gives it.
     */
    protected void setupViews(boolean fillWidth) {
        guideImageView = findViewById(R.id.guide_image);
        guideImageView.setScaleType(fillWidth ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        int drawable = getGuideDrawable();
        if (drawable != 0) {
            guideImageView.setImageResource(drawable);
        }
        findViewById(R.id.guide_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
