/*
 * Base activity for the Discord screens. It gives subclasses repositories resolved from Koin, plus
 * helpers that style the system bars, hide the decor view's rounded corners and set how the window
 * lays out around insets and display cutouts.
 */
package com.samsung.android.game.gamehome.discord.ui;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.game.gamehome.discord.data.AuthRepository;
import com.samsung.android.game.gamehome.discord.data.DiscordRepository;
import com.samsung.android.game.gamehome.discord.ViewUtil;
import com.samsung.android.game.gamehome.utility.PlatformUtil;
import com.samsung.android.game.gamehome.utility.WindowUtil;
import com.samsung.android.game.gamehome.utility.WindowUtils;

import org.koin.java.KoinJavaComponent;

public class BaseDiscordActivity extends AppCompatActivity {
    /**
     * Resolved from Koin once, when the activity object is created, unlike getDiscordRepository,
     * which looks its instance up on every call.
     */
    protected final DiscordRepository authRepository = KoinJavaComponent.get(DiscordRepository.class);
    /** The coroutine layer's view of the same link state. */
    protected AuthRepository getDiscordRepository() {
        return KoinJavaComponent.get(AuthRepository.class);
    }

    /** System bar icons follow the night mode: dark on a light theme, light on a dark one. */
    protected void setDarkThemeState() {
        WindowUtils.applySystemBarStyle(getWindow());
    }

    protected void hideRoundedCorners() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        ViewUtil.hideRoundedCorner(decorView);
    }

    protected void initSystemUiVisibility() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        ViewUtil.hideRoundedCorner(decorView);

        // ORs into the current flags so visibility flags already set stay in place; LAYOUT_STABLE
        // keeps the content layout from shifting when system bars show or hide.
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);

        if (PlatformUtil.overPie()) {
            // NEVER keeps the window out of the cutout area.
            int cutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            WindowUtil.setWindowDisplayCutoutMode(window, cutoutMode);
        }
    }
}
