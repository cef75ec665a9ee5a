/*
 * A full-screen, non-cancelable guide shown over the library in a transparent, dimmed dialog
 * window with a description and an OK button. In portrait, the description is sized and placed
 * from the icon area, action bar and status bar heights. In landscape, the root is padded away
 * from the navigation bar, and a display listener reapplies that padding on every display change.
 * The listener is registered in onCreateView and removed in onDestroyView.
 */
package com.samsung.android.game.gamehome.ui.oobe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.PlatformUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;
import com.samsung.android.game.gamehome.utility.WindowUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

public class OverlayHelpFragment extends DialogFragment {

    /**
     * Dim amount for the content behind the window, on a scale from 0 (no dimming) to 1 (fully
     * dark).
     */
    static final float DEFAULT_DIM_AMOUNT = 0.65f;

    /**
     * Cached in onCreateView and used later by the display listener, layout setup and
     * onDestroyView.
     */
    private Activity mActivity;
    private View mMainView;

    private DisplayManager.DisplayListener mDisplayListener = new DisplayManager.DisplayListener() {

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Every display change, such as a rotation, reads the rotation again and re-pads the
            // root layout.
            initForLandscapeMode();
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }
    };

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();

        if (mActivity != null) {
            // In multi-window mode the guide is dismissed at once, and no view is returned and no
            // listener is registered.
            if (mActivity.isInMultiWindowMode()) {
                GLog.i("close fragment, multi window mode");
                dismissAllowingStateLoss();
                return null;
            }
            DisplayManager displayManager = (DisplayManager) mActivity.getSystemService(Context.DISPLAY_SERVICE);
            // A Handler made here uses the current thread's looper, so display callbacks arrive on
            // the thread that ran onCreateView.
            displayManager.registerDisplayListener(mDisplayListener, new Handler());
        }

        // Runs before inflation, because Window.requestFeature must be called before the window's
        // content is set.
        initDialog();
        mMainView = inflater.inflate(R.layout.view_welcome_library_guide, container);
        initLayout();

        return mMainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (dialog != null) {
            // Done in onStart, once the dialog window exists, so the overlay fills the whole
            // screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DisplayManager displayManager = (DisplayManager) mActivity.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.unregisterDisplayListener(mDisplayListener);
    }

    private void initDialog() {
        Dialog dialog = getDialog();
        // The listener returns true for every key, so all keys are consumed. Only back acts: it
        // flags the guide to show again and dismisses.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                KoinJavaComponent.<GameLauncherSettingProvider>get(GameLauncherSettingProvider.class).setOverlayHelpGuideMustShow(true);
                dismissAllowingStateLoss();
            }
            return true;
        });

        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setDimAmount(DEFAULT_DIM_AMOUNT);
        window.setGravity(Gravity.TOP);

        // Cutout mode is set only when PlatformUtil.overPie() holds. Landscape keeps content out
        // of the cutout; portrait lets it extend into the short edges.
        if (PlatformUtil.overPie() && mActivity != null) {
            WindowUtil.setWindowDisplayCutoutMode(window, ViewUtil.isLandscapeMode(mActivity) ?
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER :
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        // With cancel disabled, only the back-key handler and the OK button close the guide.
        setCancelable(false);
    }

    private void initLayout() {
        mMainView.findViewById(R.id.button_ok).setOnClickListener(v -> {
            WelcomeLogger.logOverlayLibrary();
            dismissAllowingStateLoss();
        });

        TextView descriptionView = mMainView.findViewById(R.id.top_description);
        ConstraintLayout.LayoutParams descriptionParams = (ConstraintLayout.LayoutParams) descriptionView.getLayoutParams();

        // In landscape, the description is constrained to sit above the OK button instead of
        // getting a fixed height.
        if (mActivity != null && ViewUtil.isLandscapeMode(mActivity)) {
            descriptionParams.bottomToTop = R.id.button_ok;
            initForLandscapeMode();
        } else {
            Context context = getContext();
            if (context != null) {
                // For example, with a 56 px action bar and a 24 px status bar, the top margin is
                // 80 px; the height matches the recent-games icon area.
                int appIconAreaHeight = getAppIconAreaHeight();
                int actionBarHeight = ResourceUtil.getAttrDimension(context, R.attr.actionBarSize);

                descriptionView.setHeight(appIconAreaHeight);
                descriptionParams.topMargin = actionBarHeight + ResourceUtil.getStatusBarHeight(context);
                descriptionView.setLayoutParams(descriptionParams);

                ConstraintLayout.LayoutParams circleParams = (ConstraintLayout.LayoutParams) mMainView.findViewById(R.id.bottom_circle).getLayoutParams();
                // Raises the bottom circle by the navigation bar height so it stays above that
                // bar.
                circleParams.bottomMargin += ResourceUtil.getNavigationBarHeight(context);
            }
        }
    }

    private void initForLandscapeMode() {
        if (mActivity == null) {
            return;
        }

        int navigationBarHeight = ResourceUtil.getNavigationBarHeight(mActivity);
        int padding = ResourceUtil.getDimension(mMainView, R.dimen.welcome_library_guide_horizontal_padding);

        ConstraintLayout rootLayout = mMainView.findViewById(R.id.root_layout);
        // With a padding of 16 px and a 48 px navigation bar, ROTATION_90 gives a right padding of
        // 64 px and ROTATION_270 a left padding of 64 px; other rotations leave the padding
        // unchanged.
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();

        // Keep the content clear of the navigation bar on whichever side it sits
        if (rotation == Surface.ROTATION_90) {
            rootLayout.setPadding(padding, 0, navigationBarHeight + padding, 0);
        } else if (rotation == Surface.ROTATION_270) {
            rootLayout.setPadding(navigationBarHeight + padding, 0, padding, 0);
        }
    }

    private int getAppIconAreaHeight() {
        Resources resources = getResources();

        // The two pixel dimensions are added as floats and then truncated, so 60.5 + 12.75 = 73.25
        // gives 73.
        return (int) (resources.getDimension(R.dimen.main_home_recent_app_icon_size)
                + resources.getDimension(R.dimen.main_home_recent_view_pager_margin_top));
    }
}
