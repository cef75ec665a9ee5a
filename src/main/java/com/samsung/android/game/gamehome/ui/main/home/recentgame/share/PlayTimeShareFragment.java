/*
 * Shows a full-screen dialog with a play-time summary card for one game package, captures that
 * card as a cached image, and lets the user share the image or save it to pictures.
 * showPlayTimeShareFragment adds an instance from newInstance, which puts the package name in the
 * arguments, and onCreate reads it back. onCreateView sets up the dialog window, inflates the
 * layout and wires the portrait and landscape menus. onActivityCreated then starts the view model,
 * whose SUCCESS result fills the card through setData. setData posts the capture that sets
 * mCachedImageFile, the file the share and save actions pass on, so that field stays null until
 * the posted capture runs.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentUtil;
import com.samsung.android.game.gamehome.util.FormatUtil;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.PermissionUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;

import java.io.File;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class PlayTimeShareFragment extends DialogFragment {

    /**
     * Argument key under which newInstance stores the package name and onCreate reads it back.
     */
    private static final String PACKAGE_NAME = "package_name";

    /**
     * Request code passed with the storage permission request in requestPermissionPopup.
     */
    private static final int STORAGE_REQUEST_CODE = 1001;

    /**
     * Initial capacity of the arguments Bundle, which holds a single entry.
     */
    private static final int BUNDLE_FOR_PACKAGE_NAME = 1;

    /**
     * Tag used when the fragment is added in showPlayTimeShareFragment.
     */
    public static final String PLAYTIME_SHARE_TAG = "playtime_share_tag";

    private String mPackageName;
    private String mGameName;
    private PlayTimeShareViewModel mShareViewModel;
    private View mShareContainer;
    private ImageView mGameIcon;
    private TextView mGameTitle;
    private TextView mTotalPlayTimeData;
    private TextView mInstalledDateData;
    private TextView mTodayPlayTimeData;
    private TextView mAvgGalaxyGamerData;
    private ImageView mTopRankBgImageLeft;
    private ImageView mTopRankBgImageRight;

    private View mTopBackgroundView;

    private View mMainView;

    private ActionMenuView mPortraitMenuView;
    private Toolbar mLandScapeToolbar;

    private AppCompatActivity mActivity;
    /**
     * Snapshot of the filled card, written by the capture posted in setData and handed to the
     * share and save helpers.
     */
    private File mCachedImageFile;

    private AlertDialog mStoragePermissionDialog = null;
    /**
     * Stays 0 until setData runs, so events logged before then carry "-" as their Top value.
     */
    private int mTopPercentage;

    public static PlayTimeShareFragment newInstance(String packageName) {
        final PlayTimeShareFragment fragment = new PlayTimeShareFragment();
        Bundle bundle = new Bundle(BUNDLE_FOR_PACKAGE_NAME);
        bundle.putString(PACKAGE_NAME, packageName);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null activity is ignored. commitAllowingStateLoss lets the add go through even after the
     * activity has saved its state, at the cost of the transaction being lost if that state is
     * restored.
     */
    public static void showPlayTimeShareFragment(FragmentActivity activity, String pkgName) {
        if (activity == null) {
            return;
        }

        final FragmentManager fManager = activity.getSupportFragmentManager();
        final PlayTimeShareFragment fragment = PlayTimeShareFragment.newInstance(pkgName);
        fManager.beginTransaction().add(fragment, PLAYTIME_SHARE_TAG).commitAllowingStateLoss();
    }

    /**
     * setStyle has to run here, before the dialog is created, for the no-title style and the
     * Home_Share theme to apply. Without arguments mPackageName stays null and is passed on as
     * null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPackageName = getArguments().getString(PACKAGE_NAME);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE , R.style.Home_Share);
    }

    /**
     * mActivity is set first because initDialog and initLayout both use it. initLayout must run
     * before initEditAppBar, which looks up its views inside mMainView.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (AppCompatActivity) getActivity();
        initDialog();
        initLayout(inflater, container);
        initEditAppBar();
        return mMainView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_playtime, menu);
    }

    /**
     * Uses the same handler as the two app bars and falls back to super for ids it does not
     * handle.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return selectEditMenuItem(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Both app bars get the same menu. The portrait ActionMenuView is inflated through the
     * activity's menu inflater and the landscape Toolbar through inflateMenu. The landscape
     * listener reports every click as handled. Which bar is visible is decided once, here, from
     * the current orientation.
     */
    private void initEditAppBar() {
        mPortraitMenuView = mMainView.findViewById(R.id.edit_appbar_portrait);
        mActivity.getMenuInflater().inflate(R.menu.menu_share_playtime, mPortraitMenuView.getMenu());
        mPortraitMenuView.setOnMenuItemClickListener(this::selectEditMenuItem);

        mLandScapeToolbar = mMainView.findViewById(R.id.edit_appbar_landscape);
        mLandScapeToolbar.setOnMenuItemClickListener(item -> {
            selectEditMenuItem(item);
            return true;
        });
        mLandScapeToolbar.inflateMenu(R.menu.menu_share_playtime);
        updateEditMenuVisibility();
    }

    /**
     * Share passes the cached image and package name to ShareHelper and logs the event. Save runs
     * only when permission is already granted, because of short-circuit evaluation. Only a
     * successful save shows a toast, logs and closes the dialog. If permission is missing, a
     * prompt appears and the dialog stays open. Both branches return true, so the item counts as
     * handled even when the save does not happen.
     */
    private boolean selectEditMenuItem(MenuItem item) {
        if (mActivity == null) {
            return false;
        }

        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_share:
                ShareHelper.shareImageFile(mActivity, mCachedImageFile, mPackageName);
                sendFBEvent(LogData.Preview.Share);
                return true;
            case R.id.action_save:
                if (requestPermissionPopup() && ShareHelper.saveImageToPictures(mActivity, mCachedImageFile)) {
                    ToastUtil.showToast(mActivity, R.string.main_recent_playtime_share_images_saved);
                    sendFBEvent(LogData.Preview.Save);
                    dismissAllowingStateLoss();
                }
                return true;
            default:
                return false;
        }
    }

    private void updateEditMenuVisibility() {
        if (mActivity == null) {
            return;
        }
        boolean isLandscapeMode = ViewUtil.isLandscapeMode(mActivity);
        if (mPortraitMenuView != null) {
            mPortraitMenuView.setVisibility(isLandscapeMode ? View.GONE : View.VISIBLE);
        }

        if (mLandScapeToolbar != null) {
            mLandScapeToolbar.setVisibility(isLandscapeMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stretches the dialog window to fill the screen in both directions on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if ((dialog != null) && (dialog.getWindow() != null)) {
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Closes the permission dialog along with the view. Clearing the field makes
     * showStoragePermissionDialog build a new one next time.
     */
    @Override
    public void onDestroyView() {
        if (mStoragePermissionDialog != null && mStoragePermissionDialog.isShowing()) {
            mStoragePermissionDialog.dismiss();
        }
        mStoragePermissionDialog = null;
        super.onDestroyView();
    }

    /**
     * mActivity was set in onCreateView, which runs before this callback. In multi-window mode the
     * dialog closes right away and no data is requested.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity != null && mActivity.isInMultiWindowMode()) {
            GLog.i("close fragment, multi window mode");
            dismissAllowingStateLoss();
            return;
        }
        initShareViewModel();
    }

    /**
     * The view model is scoped to this fragment. A null resource is ignored, SUCCESS fills the
     * card, ERROR closes the dialog and any other status does nothing. The observer must be
     * registered before sendEvent, since registering it is what creates the task that sendEvent
     * forwards to.
     */
    private void initShareViewModel() {
        GLog.d("initShareViewModel");

        mShareViewModel = new ViewModelProvider(this).get(PlayTimeShareViewModel.class);
        mShareViewModel.observeShareContentItemTask(mActivity, this, contentItemResource -> {
            if (contentItemResource == null) {
                return;
            }
            switch (contentItemResource.getStatus()) {
                case SUCCESS:
                    setData(contentItemResource.getData());
                    break;
                case ERROR:
                    dismissAllowingStateLoss();
                    break;
                default:
                    break;
            }
        });

        mShareViewModel.sendEvent(mPackageName);
    }

    /**
     * A null item leaves the card unchanged. mTopPercentage is assigned before any sendFBEvent
     * call in this method, so every event logged here carries the current rank. Only 10, 20 and 30
     * count as top ranks. Those show a gold, silver or bronze medal and log BadgeShown. Any other
     * value hides the medal and both side images and uses the item's own top background instead.
     */
    private void setData(ShareContentItem shareContentItem) {
        if(shareContentItem == null) {
            return;
        }
        mGameIcon.setImageDrawable(shareContentItem.getAppIconDrawableWithMask());
        setGameName(shareContentItem.getGameName());
        mGameTitle.setText(getGameName());
        String installedDate = FormatUtil.getDateFormatString(shareContentItem.getInstalledDate());
        mInstalledDateData.setText(installedDate);
        setHoursAndMinutes(shareContentItem.getTotalPlayTime(), mTotalPlayTimeData);
        String todayPlaytime = FormatUtil.getTimeText(shareContentItem.getDailyPlayTimeToday());
        mTodayPlayTimeData.setText(todayPlaytime);
        String avgPlaytime = FormatUtil.getTimeText(shareContentItem.getAverageGalaxyGamerDailyPlayTime());
        mAvgGalaxyGamerData.setText(avgPlaytime);

        ImageView mTopRankMedalImage = mMainView.findViewById(R.id.top_rank_medal);
        mTopPercentage = shareContentItem.getTopPercentage();
        if (!isTopRank(mTopPercentage)) {
            mTopRankMedalImage.setVisibility(View.GONE);
            mTopRankBgImageLeft.setVisibility(View.GONE);
            mTopRankBgImageRight.setVisibility(View.GONE);
            mTopBackgroundView.setBackground(shareContentItem.getTopBackgroundDrawable());
        } else {
            switch (mTopPercentage) {
                case 10:
                    mTopRankMedalImage.setImageResource(R.drawable.gamelauncher_img_gold_toprank);
                    sendFBEvent(LogData.Preview.BadgeShown);
                    break;
                case 20:
                    mTopRankMedalImage.setImageResource(R.drawable.gamelauncher_img_silver_toprank);
                    sendFBEvent(LogData.Preview.BadgeShown);
                    break;
                case 30:
                    mTopRankMedalImage.setImageResource(R.drawable.gamelauncher_img_bronze_toprank);
                    sendFBEvent(LogData.Preview.BadgeShown);
                    break;
            }
        }

        sendFBEvent(LogData.Preview.PageOpen);

        // The capture is queued on the view's UI thread queue, so it runs after the values set
        // above. Afterwards the captured image replaces the live card on screen, which means the
        // user sees the same image that is shared or saved.
        mShareContainer.post(() -> {
            if (mActivity == null) {
                return;
            }
            mCachedImageFile = ShareHelper.saveImageToCache(mActivity, shareContentItem.getGameName(), mShareContainer);
            View savedImageView = mMainView.findViewById(R.id.saved_image);
            // createFromPath gives null when the file cannot be decoded. The null is logged and
            // still set as the background.
            Drawable cachedImageDrawable = Drawable.createFromPath(mCachedImageFile.getPath());
            if (cachedImageDrawable == null) {
                GLog.e("cachedImageDrawable was null !!");
            }
            savedImageView.setBackground(cachedImageDrawable);

            savedImageView.setVisibility(View.VISIBLE);
            mShareContainer.setVisibility(View.GONE);
        });
    }

    /**
     * Without a dialog there is nothing to set up, so the fragment closes. The key listener
     * returns true for every key, so the dialog consumes all key events and only Back closes it.
     * The window gets a transparent background, top gravity and a dim amount taken from a fraction
     * resource.
     */
    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            dismissAllowingStateLoss();
            return;
        }

        dialog.setOnKeyListener((dialog1, keyCode, aEvent) ->{
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss();
            }
            return true;
        });

        Window window = dialog.getWindow();
        if (window == null) return;

        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
        window.setDimAmount(ResourceUtil.getFraction(mActivity, R.fraction.main_home_share_dialog_background_dim));
        setDimmingToActivityForeground(window);
    }

    /**
     * Draws a color from resources over the whole decor view as its foreground.
     */
    private void setDimmingToActivityForeground(@NonNull Window window) {
        final int playTimeShareDialogDim = ResourceUtil.getColor(mActivity, R.color.basic_daynight_foreground_color);
        window.getDecorView().setForeground(new ColorDrawable(playTimeShareDialogDim));
    }

    /**
     * Touch handling works in two layers. An ACTION_UP on the root layout closes the dialog. The
     * card's listener consumes every touch, so touches on the card never reach the root and do not
     * close it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initLayout(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mMainView = inflater.inflate(R.layout.view_share_play_time, container);
        if (mActivity == null) {
            dismissAllowingStateLoss();
            return;
        }

        View rootContainerLayout = mMainView.findViewById(R.id.root_layout);
        rootContainerLayout.setOnTouchListener((view, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                dismissAllowingStateLoss();
            }
            return true;
        });
        View cardView = mMainView.findViewById(R.id.card_view_share);
        cardView.setOnTouchListener((view, motionEvent) -> true);

        mTopRankBgImageLeft = mMainView.findViewById(R.id.bg_top_rank_left);
        mTopRankBgImageRight = mMainView.findViewById(R.id.bg_top_rank_right);
        mTopBackgroundView = mMainView.findViewById(R.id.top_background_view);
        mShareContainer = mMainView.findViewById(R.id.share_container);
        mGameIcon = mMainView.findViewById(R.id.game_icon);
        mGameTitle = mMainView.findViewById(R.id.game_title);
        mTotalPlayTimeData = mMainView.findViewById(R.id.total_play_time_data);
        mInstalledDateData = mMainView.findViewById(R.id.installed_date_data);
        mTodayPlayTimeData = mMainView.findViewById(R.id.today_play_time_data);
        mAvgGalaxyGamerData = mMainView.findViewById(R.id.avg_galaxy_gamer_data);
    }

    /**
     * Returns true only when write permission is already granted. Otherwise it either issues the
     * system permission request or shows the app's own popup, depending on shouldShowRational, and
     * returns false so the caller skips the save. The user then has to tap Save again once
     * permission is granted.
     */
    private boolean requestPermissionPopup() {
        if (mActivity == null) {
            return false;
        }
        if (PermissionUtil.hasPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return true;
        }
        if (PermissionUtil.shouldShowRational(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionUtil.requestPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", STORAGE_REQUEST_CODE);
        } else {
            showStoragePermissionDialog();
        }
        return false;
    }

    /**
     * The popup is built on first use and reused after that. It is never shown twice at once, and
     * without a context nothing is built or shown.
     */
    private void showStoragePermissionDialog() {
        if (mStoragePermissionDialog == null) {
            if (getContext() == null) {
                return;
            }
            mStoragePermissionDialog = LegalStuffContentUtil.createStoragePermissionPopup(getContext(), R.string.main_recent_playtime_share_save);
        }
        if (!mStoragePermissionDialog.isShowing()) {
            mStoragePermissionDialog.show();
        }
    }

    /**
     * Turns a null name into an empty string before it reaches the title view.
     */
    private String getGameName() {
        return mGameName == null ? "" : mGameName;
    }


    private void setGameName(String gameName) {
        this.mGameName = gameName;
    }


    /**
     * Every event carries the package name and a Top value mapped from mTopPercentage: for example
     * 20 gives "20%" and 0 gives "-".
     */
    private void sendFBEvent(LogData.Event event) {
        BigData.with(event)
                .putPackageName(mPackageName)
                .put("Top", getPercentageString(mTopPercentage))
                .logEvent();
    }

    // Shows the formatted play time with the hour and minute numbers enlarged.
    private void setHoursAndMinutes(long milliseconds, TextView textView) {
        // For 5,430,000 ms this gives 5430 s, then hours 1 with 1830 s left, then minutes 30.
        int seconds = (int) (milliseconds / 1000L);

        int hours = 0;
        if (seconds >= 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }

        int minutes = seconds >= 60 ? seconds / 60 : 0;

        String origStr = FormatUtil.getTimeHoursAndDateString(getContext(), milliseconds);
        SpannableString spannableStr = new SpannableString(origStr);
        // The two numbers are formatted with the default locale, which must match the digits
        // FormatUtil writes for the spans to find them.
        String hourStr = String.format(Locale.getDefault(), "%d", hours);
        String minStr = String.format(Locale.getDefault(), "%d", minutes);
        int hour_start = origStr.indexOf(hourStr);
        int hour_end = hour_start + hourStr.length();
        // The minute search starts after the hour digits, so with hours 1 and minutes 30 the "30"
        // is found after the "1" rather than before it.
        int min_start = origStr.indexOf(minStr, hour_end);
        int min_end = min_start + minStr.length();
        // A number not found in the string gives -1, so setSpan throws. The exception is logged
        // and the text is still shown, keeping any span that was already set.
        try {
            spannableStr.setSpan(new RelativeSizeSpan(2.0f), hour_start, hour_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new RelativeSizeSpan(2.0f), min_start, min_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            GLog.e("origStr : " + origStr + ", hourStr : " + hourStr + ", minStr : " + minStr + ", hS : " + hour_start + ", hE : " + hour_end + ", mS : " + min_start + ", mE : " + min_end);
        }
        textView.setText(spannableStr);
    }

    /**
     * Maps the three top ranks 10, 20 and 30 to labels. Every other value becomes "-".
     */
    private String getPercentageString(int topPercentage) {
        switch (topPercentage) {
            case 10:
                return "10%";
            case 20:
                return "20%";
            case 30:
                return "30%";
            default:
                return "-";
        }
    }

    /**
     * Checks the argument, which shadows the field of the same name. The three accepted values
     * match those in getPercentageString.
     */
    private boolean isTopRank(int mTopPercentage) {
        return (mTopPercentage == 10) || (mTopPercentage == 20) || (mTopPercentage == 30);
    }

}
