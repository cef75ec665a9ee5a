/*
 * Asks the user whether to enable game home and reports the choice to the caller through the
 * activity result. onCreate shows the device wallpaper behind the layout and sets RESULT_CANCELED
 * as the default result. It then reads the "package1" and "package2" extras. When both are
 * non-empty, it shows them in a toast and passes both to HGHPackageManager.initAndGetGameList;
 * otherwise it shows "No Packages". onResume wires the two buttons. Enable stores true with
 * setGameHomeEnableSync and returns RESULT_OK. The other button stores false and returns
 * RESULT_CANCELED.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;

import java.util.ArrayList;
import java.util.List;

public class GameHomeEnableActivity extends GameHomeBaseActivity {
    private TextView mEnableButton;
    private TextView mNotEnableButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.e("GameHomeEnableActivity onCreate");

        setContentView(R.layout.activity_game_home_enable);

        ImageView backGround = (ImageView) findViewById(R.id.background_image);
        backGround.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // When the wallpaper drawable is null, the image view keeps the background set by the
        // layout.
        if (WallpaperManager.getInstance(this) != null) {
            Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
            if (wallpaperDrawable != null) {
                backGround.setBackground(wallpaperDrawable);
            }
        }
        mEnableButton = (TextView) findViewById(R.id.gamehome_enable);
        mNotEnableButton = (TextView) findViewById(R.id.gamehome_not_enable);

        // Set up front so that any exit other than the Enable button, such as Back, reports
        // canceled to the caller.
        setResult(RESULT_CANCELED);

        String package1 = getIntent().getStringExtra("package1");
        String package2 = getIntent().getStringExtra("package2");

        // Both extras must be present and non-empty. If either is missing, neither package is
        // passed on.
        if(package1 != null && !package1.isEmpty() && package2 != null && !package2.isEmpty()) {
            Toast.makeText(getApplicationContext(), package1 + "/" + package2, Toast.LENGTH_SHORT).show();

            List<String> pkgList = new ArrayList<>();
            pkgList.add(package1);
            pkgList.add(package2);

            HGHPackageManager.initAndGetGameList(getApplicationContext(), pkgList);
        } else {
            Toast.makeText(getApplicationContext(), "No Packages", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are reassigned on each resume, and each new one replaces the previous one.
        mEnableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingData.setGameHomeEnableSync(getApplicationContext(), true);
                setResult(RESULT_OK);
                finish();
            }
        });
        mNotEnableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingData.setGameHomeEnableSync(getApplicationContext(), false);
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
