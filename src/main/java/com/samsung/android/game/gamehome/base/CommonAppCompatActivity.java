/*
 * Base for AppCompat activities with the same two creation steps: optional grayscale rendering of
 * the whole window and an orientation policy chosen from a resource flag. Both run right after
 * super.onCreate.
 */
package com.samsung.android.game.gamehome.base;

import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;

public class CommonAppCompatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Grayscale rendering
        if (GameLauncherApplication.isGrayscaleEnabled()) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // With saturation set to 0, the color matrix turns every pixel into its gray
            // equivalent.
            cm.setSaturation(0);

            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // The filter only takes effect through the layer paint, so the decor view and all its
            // children are drawn desaturated.
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        // When the flag is false the activity is locked to portrait, and when it is true the
        // system picks the orientation.
        if (getResources().getBoolean(R.bool.is_wide_screen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
