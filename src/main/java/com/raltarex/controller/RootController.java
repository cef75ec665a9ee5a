/*
 * Runs a two-pane screen: a launcher panel on the left, a discovery or cabinet panel on the right,
 * and a draggable splitter between them, plus a settings toolbar whose menu swaps fragments into a
 * settings container. The layout follows a small state machine (currentState) and a split ratio,
 * both saved to private shared preferences and restored in bindView. Each transition either sets
 * LinearLayout weights directly or runs animators, and sets BUSY while an animation runs so that
 * splitter clicks, cabinet switches and size changes are ignored and back presses are swallowed.
 * The application context must be set before bindView; destroy releases the panel controllers, the
 * popup and the back-stack listener.
 */
package com.raltarex.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ActionMenuView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.raltarex.IEventListener;
import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.raltarex.addapp.DexAddAppFragment;
import com.raltarex.announcements.AnnouncementsFragment;
import com.raltarex.announcements.AnnouncementsList;
import com.raltarex.cabinet.controller.CabinetController;
import com.raltarex.discovery.controller.RightPaneLController;
import com.raltarex.discovery.view.RightRootView;
import com.raltarex.launcher.controller.LeftPanelController;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.raltarex.launcher.view.LeftRootView;
import com.raltarex.settings.DexSettingsFragment;
import com.raltarex.utils.DexLauncherUtils;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.dex.view.ResizableLinearLayout;
import com.raltarex.view.ResizeControl;
import com.raltarex.view.RootView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.application.GameHomeApplication;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.DexDiscoveryResult;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.samsung.android.game.gamehome.utility.Utils;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.common.utility.MuseUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Listens to three sources: size changes of the resizable layout, events from the panel
 * controllers, and back-stack changes of the current activity's fragment manager, which
 * setActivity registers again for each new activity.
 */
public class RootController implements ISizeChangeListener, IEventListener, FragmentManager.OnBackStackChangedListener {

    private static final String TAG = RootController.class.getSimpleName();

    /**
     * ButterKnife fills these view fields in bindView; they are null before then.
     */
    @BindView(R.id.left_view) LeftRootView viewLeft;
    @BindView(R.id.splitter) ResizeControl splitter;

    @BindView(R.id.right_view) RightRootView viewRight;
    @BindView(R.id.right_view_bg) View viewRightBg;

    /**
     * Minimum panel width in pixels, read from a dimension resource; both panels can be shown side
     * by side only when the layout is at least twice this wide.
     */
    @BindDimen(R.dimen.dex_grid_min_width) float MINIMAL_PANEL_WIDTH;
    /**
     * End padding added to the left panel while the splitter is drawn as a back button, so the
     * button does not cover the panel's content.
     */
    @BindDimen(R.dimen.dex_resize_control_width) int backButtonWidth;

    /**
     * Duration in milliseconds of the splitter, panel and cabinet animations.
     */
    public static final int TRANSFORM_DURATION = 200;
    public static final int TOOLBAR_MENU_DURATION = 150;

    /**
     * The preferences file holds the state as an enum ordinal and the split ratio measured from
     * the physical left edge, so it reads the same in both layout directions.
     */
    private static final String STATE_PREFS = "panels_state";
    private static final String KEY_STATE = "state";
    private static final String KEY_SPLIT_RATIO = "split";

    private static final int DEFAULT_THRESHOLD = 1;
    /**
     * Tolerance used in checkBoundaryConditions, so a right panel that is exactly its minimum
     * width, give or take float rounding, is not treated as too narrow.
     */
    private static final float eps = 0.0001f;

    /**
     * Raw-pixel zone at each end of the drag range; while dragging, a splitter inside this zone
     * snaps to that end.
     */
    private float moveTrashhold = 32;
    /**
     * downX is the raw X at ACTION_DOWN; dx is the finger's offset from the splitter's left edge,
     * so the splitter keeps that offset instead of jumping under the finger.
     */
    private float downX;
    private float dx = 0;

    private boolean isRtlUse = false;

    /**
     * Fraction of the resizable layout's width given to viewLeft; it is also used directly as
     * viewLeft's layout weight.
     */
    private float splitterRatio;
    private RootView rootView;

    /**
     * Work posted on ACTION_UP; it is kept so that a later release removes a still-pending earlier
     * one before posting its own.
     */
    private Runnable resizePanelAction;

    private Context applicationContext;
    private Activity activity;

    private RightPaneLController rightPaneLController = new RightPaneLController();
    private LeftPanelController leftPanelController = new LeftPanelController();
    private CabinetController mCabinetController = new CabinetController();

    /**
     * Reloaded in the constructor and on reloadAnnouncements; the listener set in
     * initLauncherToolbar updates the menu badges when notices arrive.
     */
    private final AnnouncementsList announcements = new AnnouncementsList();

    /**
     * Snapshot of the locale and font scale, compared in isNeedInvalidateView to decide whether
     * the root view must be rebuilt.
     */
    private Locale currentLocale;
    private float currentFontScale;

    /**
     * BUSY marks a running transition. LAUNCH_PANEL shows only the left panel, DISCOVERY_PANEL and
     * CABINET_PANEL_LAUNCHER fill the window with the right panel, and CABINET_PANEL shows the
     * cabinet in the right panel. Ordinals are persisted, so reordering or inserting constants
     * changes what saved values mean.
     */
    private enum STATE {
        BUSY,
        BOTH_PANEL,
        LAUNCH_PANEL,
        DISCOVERY_PANEL,
        CABINET_PANEL,
        CABINET_PANEL_LAUNCHER
    }

    private STATE currentState;

    /**
     * Computed once; when true the splitter is hidden, the right-panel controllers are never bound
     * and discovery is never requested.
     */
    private final boolean isChina;

    /**
     * The popup delegate is created here, before any view exists, because initLauncherToolbar,
     * setActivity and destroy all use it.
     */
    public RootController(@NonNull Context context) {
        announcements.reload();
        currentLocale = Locale.getDefault();
        currentFontScale = context.getResources().getConfiguration().fontScale;
        isChina = DeviceUtil.isChinaCountryIso();

        settingPopupHelper = new SettingPopupDelegate();
    }

    /**
     * Order matters: ButterKnife.bind must run first so the fields exist, isRtlUse must be set
     * before loadState because loadState mirrors the ratio by it, and toolbarBadge must be bound
     * before initLauncherToolbar passes it to the popup delegate.
     */
    public void bindView(RootView view) {
        ButterKnife.bind(this, view);

        splitter.setClickable(false);
        final Context context = getApplicationContext();
        isRtlUse = isRtlOn(context);
        loadState(context);
        rootView = view;
        initLauncherToolbar(rootView);
        initSettingsToolbar(rootView);
        leftPanelController.bindView(viewLeft, this, context);

        // In this branch the right panel is hidden with an animation and the app store shortcut is
        // shown in its place.
        if (isChina) {
            splitter.setVisibility(View.GONE);
            rootView.getSamsungGalaxyAppsView().setVisibility(View.VISIBLE);
            hideRight(true);
        } else {
            // Registering as size listener makes every later resize go through onSizeChanged and
            // processSizeChange.
            final ResizableLinearLayout resizableLayout = rootView.getResizableLinearLayout();
            resizableLayout.setSizeChangeListener(this);
            rightPaneLController.bindView(viewRight, this, context);
            mCabinetController.bindView(viewRight.getCabinetLayout(), this, context);

            // A saved LAUNCH_PANEL state collapses the right panel at once, without animation, so
            // the screen opens as it was left.
            if (currentState == STATE.LAUNCH_PANEL) {
                hideRight(false);
            }
            updateResizeControlPosition();
            requestDexDiscovery();
        }
    }

    /**
     * The activity is captured when the request starts and is used only for the error toast. The
     * application context must already be set, because the network call uses it.
     */
    private void requestDexDiscovery() {
        final Context context = this.getActivity();

        NetworkManager.requestDexDiscovery(applicationContext, new Callback<DexDiscoveryResult>() {
            @Override
            public void success(DexDiscoveryResult dexDiscoveryResult, Response response) {
                // A successful response with no body only shows a toast and leaves both panels as
                // they were; a transport failure instead tells both controllers there is no
                // connection, and onRetryClick can start a new request.
                if (dexDiscoveryResult == null) {
                    Log.e(TAG, "Invalid discovery result detected");
                    Toast.makeText(new ContextThemeWrapper(context, R.style.DexPopup), com.sec.game.gamecast.common.R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT).show();
                } else {
                    leftPanelController.infoRecieved(dexDiscoveryResult.featured);
                    rightPaneLController.infoRecieved(dexDiscoveryResult);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Discovery result request failed: " + JsonUtil.toJson(error));
                leftPanelController.noConnection();
                rightPaneLController.noConnection();
            }
        });
    }

    /**
     * Returns null after detaching the old view when the locale or font scale has changed;
     * otherwise it returns the current view, which is null before the first bind. The check runs
     * first and records the new values even when there is no view, so a change is reported only
     * once.
     */
    public RootView initIfNeed(Activity activity) {
        if (isNeedInvalidateView(activity) && rootView != null) {
            ResizableLinearLayout resizableLinearLayout = rootView.getResizableLinearLayout();
            resizableLinearLayout.setSizeChangeListener(null);
            final ViewParent parent = rootView.getParent();
            if (parent instanceof  ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            rootView = null;
        }
        return rootView;
    }

    public RootView getRootView() {
        return rootView;
    }

    /**
     * The Locale is compared with != on references and the font scale exactly; the stored values
     * are overwritten on every call.
     */
    private boolean isNeedInvalidateView(Activity targetActivity) {
        Locale locale = Locale.getDefault();
        float fontScale = targetActivity.getResources().getConfiguration().fontScale;
        Log.d(TAG, "isNeedInvalidateView: previous locale = " + currentLocale + ", new = " + locale);
        Log.d(TAG, "isNeedInvalidateView: previous font = " + currentFontScale + ", new = " + fontScale);
        boolean result = locale != currentLocale || fontScale != currentFontScale;
        currentLocale = locale;
        currentFontScale = fontScale;
        return result;
    }

    /**
     * Acts only in launcher-only mode while the splitter shows its back panel. Example with
     * MINIMAL_PANEL_WIDTH 300: a 500 px layout is under 600, so discovery fills the window; a 1000
     * px layout opens the right panel at ratio 1 - 300/1000 = 0.7.
     */
    @OnClick(2131624383)
    void onSplitClickListener(View v) {
        Log.d(TAG, "onSplitClickListener: state " + currentState);
        if (currentState != STATE.BUSY) {
            if (currentState == STATE.LAUNCH_PANEL) {
                if (splitter.isBackPanelShowing()) {
                    final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
                    final float availableWidth = resizableLinearLayout.getWidth();
                    if (availableWidth < MINIMAL_PANEL_WIDTH * 2) {
                        //open discovery to full window
                        Log.d(TAG, "onSplitClickListener: expand discovery panel, show discovery");
                        openDiscoveryToFullWindow();
                    } else {
                        openRightPanelToMinimal(availableWidth);
                    }

                    SAUtilDeX.sendSALog("402", "4007");
                }
            }
        }
    }

    /**
     * Launches the app for the package named in the call through its launch intent; a missing
     * intent shows a toast, and a launch failure is only logged.
     */
    @OnClick(R.id.settings_gallery_apps_container)
    void onSamsungGallaxyAppsClick(View v){
        Log.d(TAG, "onSamsungGallaxyAppsClick: ");

        final PackageManager packageManager = getActivity().getPackageManager();
        final Intent launchIntent = packageManager.getLaunchIntentForPackage("com.sec.android.app.samsungapps");
        if(launchIntent != null) {
            try {
                getActivity().startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "onSamsungGallaxyAppsClick: ActivityNotFoundException", e);
            }
        } else {
            Toast.makeText(getActivity(), "Intent not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning false while the back panel is showing leaves the touch unconsumed so the click
     * handler can run; every other event is consumed.
     */
    @OnTouch(2131624395)
    boolean onSplitTouchListener(View view, MotionEvent event) {
        if (splitter.isBackPanelShowing()) {
            return false;
        }

        //move panel with splitter//
        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        final int rootViewWidth = resizableLinearLayout.getWidth();
        final int splitterWidth = splitter.getWidth();
        // Furthest left X the splitter may take, keeping half of it on screen. Example: layout
        // 1000, splitter 40 gives 1000 - 20 = 980.
        final int splitterMaxPosition = rootViewWidth - (int) (splitterWidth * 0.5f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                dx = downX - splitter.getX();
                splitter.setAlphaToResizeControl(1f);
                break;
            // No break here, so a release also falls through to the cancel case and restores the
            // splitter's resting alpha.
            case MotionEvent.ACTION_UP:
                //recalculate layout for minimal width left view
                resizableLinearLayout.removeCallbacks(resizePanelAction);
                resizePanelAction = new Runnable() {
                    @Override
                    public void run() {
                        // The views may have been unbound by the time the posted work runs.
                        if (viewLeft == null || viewRight == null || resizableLinearLayout == null){
                            return;
                        }
                        // The ratio is saved only here; during moves it is kept in memory without
                        // writing preferences.
                        setSplitterRatio(splitterRatio, true);
                        Log.d(TAG, "MotionEvent.ACTION_UP: " + splitterRatio);
                        // When the ratio is out of bounds, checkBoundaryConditions has already
                        // started animating to the minimum left width or hiding the right panel,
                        // so the weights are applied only when it returns true.
                        if ( checkBoundaryConditions(splitterRatio)) {
                            recalculateLayoutParams(splitterRatio);
                        }
                        updateResizeControlPosition();
                        viewRightBg.setTranslationX(0);
                    }
                };
                resizableLinearLayout.postDelayed(resizePanelAction, 1);
            case MotionEvent.ACTION_CANCEL:
                splitter.setAlphaToResizeControl(0.9f);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Example: dx 10 and rawX 500 give v1 = 490, which lies inside 0..980 and stays as
                // it is.
                float v1 = event.getRawX() - dx;

                Log.d(TAG, "onSplitTouchListener: v1 = " + v1 + " dx = " + dx);

                float clampedX = Math.min(Math.max(0, v1), splitterMaxPosition);
                float dxFinger = event.getRawX() - downX;

                // Snap: with a threshold of 32, an X of 20 becomes 0 and the background moves back
                // by the full downX; an X above 948 becomes 980 and the background moves by the
                // right panel's full width.
                if (clampedX < moveTrashhold) {
                    clampedX = 0;
                    dxFinger = -downX;
                } else if (clampedX > (splitterMaxPosition - moveTrashhold)) {
                    clampedX = splitterMaxPosition;
                    dxFinger = viewRight.getWidth();
                }

                // The ratio is measured at the splitter's centre: (490 + 20) / 1000 = 0.51. In RTL
                // viewLeft sits on the right, so its share is 1 - 0.51 = 0.49.
                float splitRatio = (clampedX + splitterWidth * 0.5f) / rootViewWidth;
                if (isRtlUse) {
                    splitRatio = 1.f - splitRatio;
                }
                // Keeps the left panel at least the minimum width: with width 1000 and minimum
                // 300, a ratio of 0.1 becomes 0.3. Only the ratio changes; clampedX stays as
                // computed.
                if (rootViewWidth * splitRatio < MINIMAL_PANEL_WIDTH) {
                    Log.d(TAG, "onSplitTouchListener correct split ratio: ");
                    splitRatio = MINIMAL_PANEL_WIDTH / rootViewWidth;
                }
                setSplitterRatio(splitRatio, false);
                Log.d(TAG, "onSplitTouchListener: splitterRatio = " + splitterRatio + " rootViewWidth = " + rootViewWidth + " splitterMaxPosition = " + splitterMaxPosition);
                // In RTL, translation is measured from the right edge: 1000 - 490 - 40 = 470,
                // which setPositionToSplitter then negates.
                if (isRtlUse) {
                    //reverse value for rtl layout
                    clampedX = rootViewWidth - clampedX - splitterWidth;
                }
                setPositionToSplitter(clampedX);
                viewRightBg.setTranslationX(dxFinger);
                break;
            }
        }

        return true;
    }

    /**
     * A weight of zero or less also makes that panel INVISIBLE. Layout is not requested here, so
     * callers must call requestLayout themselves.
     */
    private void setWeightToPanels(float first, float second) {
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLeft.getLayoutParams();
        params.weight = first;
        viewLeft.setVisibility(first > 0 ? View.VISIBLE : View.INVISIBLE);

        final LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewRight.getLayoutParams();
        params2.weight = second;
        viewRight.setVisibility(second > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The right panel gets whatever is left of the layout's weight sum; with a sum of 1 and a left
     * weight of 0.4, the right weight is 0.6.
     */
    private void recalculateLayoutParams(float splitterKoef) {
        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        setWeightToPanels(splitterKoef, resizableLinearLayout.getWeightSum() - splitterKoef);
        resizableLinearLayout.requestLayout();
    }

    /**
     * Returns true only when both panels fit. Example with width 1000 and minimums of 300: a ratio
     * of 0.2 gives 200 ≤ 300, so the left panel is animated to its minimum; a ratio of 0.8 leaves
     * the right panel 200, and 300 - 200 > eps hides it. Either case returns false.
     */
    private boolean checkBoundaryConditions(float splitterKoef) {
        boolean result = false;
        Log.d(TAG, "checkBoundaryConditions: " + splitterKoef + ", state = " + currentState);
        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        int rootWidth = resizableLinearLayout.getWidth();
        float leftViewWidth = rootWidth * splitterKoef;
        if (leftViewWidth <= viewLeft.getMinimumWidth()) {
            animateToMinimumLeft();
        } else if (viewRight.getMinimumWidth() - rootWidth * (1 - splitterKoef) > eps) {
            hideRight(true);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The back-button padding is never applied in China mode, where the splitter is hidden.
     */
    private void updateResizeControlState(boolean isBackButton) {
        Log.d(TAG, "updateResizeControlState: " + isBackButton);
        final int toEnd = isBackButton && !isChina ? backButtonWidth : 0;
        viewLeft.setPaddingRelative(viewLeft.getPaddingStart(), viewLeft.getPaddingTop(), toEnd, viewLeft.getPaddingBottom());
        splitter.changeState(isBackButton);
    }

    /**
     * startState is captured first because setState(BUSY) overwrites currentState; the end handler
     * uses it to return to CABINET_PANEL when the animation started in either cabinet state, and
     * to BOTH_PANEL otherwise.
     */
    private void animateToMinimumLeft() {
        Log.d(TAG, "animateToMinimumLeft: state " + currentState);
        final STATE startState = currentState;
        setState(STATE.BUSY);
        updateResizeControlState(false);
        final float value;
        if (isRtlUse) {
            // Target X puts the splitter's centre on the left panel's minimum edge: minimum 300
            // and splitter 40 give 280 in LTR, or rootWidth - 320 in RTL. The halving is integer
            // division.
            value = rootView.getWidth() - viewLeft.getMinimumWidth() - splitter.getWidth() / 2;
        } else {
            value = viewLeft.getMinimumWidth() - splitter.getWidth() / 2;
        }
        Log.d(TAG, "animateToMinimumLeft: value = " + value + ", current x = " + splitter.getX() + ", transX = " + splitter.getTranslationX());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(splitter, View.X, value);
        objectAnimator.setDuration(TRANSFORM_DURATION);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "animateToMinimumLeft onAnimationEnd: ");
                // The ratio becomes minimum width over root width, e.g. 300 / 1000 = 0.3.
                recalculateLayoutParams((float) viewLeft.getMinimumWidth() / rootView.getWidth());
                if (startState == STATE.CABINET_PANEL_LAUNCHER || startState == STATE.CABINET_PANEL) {
                    setState(STATE.CABINET_PANEL);
                } else {
                    setState(STATE.BOTH_PANEL);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "animateToMinimumLeft onAnimationCancel: ");
                setPositionToSplitter(value);
                recalculateLayoutParams((float) viewLeft.getMinimumWidth() / rootView.getWidth());
            }
        });
        objectAnimator.start();
    }

    /**
     * Moves the splitter to the far edge and gives the left panel weight 1. The right panel's
     * inner layouts are made INVISIBLE, and the state becomes LAUNCH_PANEL once the move ends.
     */
    private void hideRight(boolean anim) {
        Log.d(TAG, "hideRight: anim = " + anim + ", state = " + currentState);

        setState(STATE.BUSY);
        updateResizeControlState(true);
        if (anim) {
            final float value;
            if (isRtlUse) {
                value = 0;
            } else {
                // Right edge minus the splitter width, e.g. 1000 - 40 = 960; in RTL the far edge
                // is X 0.
                value = rootView.getWidth() - splitter.getWidth();
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(splitter, View.X, value);
            objectAnimator.setDuration(TRANSFORM_DURATION);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.d(TAG, "hideRight onAnimationEnd: ");
                    recalculateLayoutParams(1);
                    setState(STATE.LAUNCH_PANEL);
                    viewRight.getRootLayout().setVisibility(View.INVISIBLE);
                    viewRight.getCabinetLayout().setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    Log.d(TAG, "hideRight onAnimationCancel: ");
                    setPositionToSplitter(rootView.getWidth() - splitter.getWidth());
                    recalculateLayoutParams(1);
                }
            });
            objectAnimator.start();
        } else {
            recalculateLayoutParams(1);
            setState(STATE.LAUNCH_PANEL);
            viewRight.getRootLayout().setVisibility(View.INVISIBLE);
            viewRight.getCabinetLayout().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Waits for the next pre-draw, when the new child sizes are known, and removes the listener
     * first so it runs only once per size change; a call with unchanged dimensions does nothing.
     */
    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        Log.d(TAG, "onSizeChanged: w = " + w + " oldw = " + oldw);
        viewLeft.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewLeft.getViewTreeObserver().removeOnPreDrawListener(this);

                if (w != oldw || h != oldh) {
                    // all rootView sizes is ready at this moment
                    processSizeChange(w, h, oldw, oldh);
                }
                return true;
            }
        });
    }

    /**
     * Folds the panels when the layout gets too narrow, and otherwise clamps the ratio so each
     * panel keeps the minimum width. LAUNCH_PANEL and BUSY are left untouched on a widening.
     */
    private void processSizeChange(int w, int h, int oldw, int oldh) {
        Log.d(TAG, "processSizeChange: w = " + w + " oldw = " + oldw + ", state = " + currentState);
        if (w < MINIMAL_PANEL_WIDTH * 2) {
            // Example with minimum 300: at width 500 the ratio becomes 1.0, which leaves the right
            // panel 0 px, so checkBoundaryConditions hides it.
            if (currentState == STATE.BOTH_PANEL || (currentState == STATE.CABINET_PANEL && oldw > MINIMAL_PANEL_WIDTH * 2)) { //fold left/right layout
                setSplitterRatio(1.0f);
                if (checkBoundaryConditions(splitterRatio)) {
                    recalculateLayoutParams(splitterRatio);
                }
            }
        } else if (currentState != STATE.LAUNCH_PANEL && currentState != STATE.BUSY) {
            // Widening out of a single-panel state starts the launcher at its minimum width: at
            // 1200 the ratio is 300 / 1200 = 0.25.
            if (currentState != STATE.BOTH_PANEL && oldw < MINIMAL_PANEL_WIDTH * 2) {
                setSplitterRatio(MINIMAL_PANEL_WIDTH / w);
                Log.d(TAG, "processSizeChange: SHOW launcher in minimal size");
            } else {
                // At width 1200 and ratio 0.9 the right panel would be 120, so the ratio becomes 1
                // - 300/1200 = 0.75; at ratio 0.1 the left panel would be 120, so the ratio
                // becomes 0.25.
                final float willRightWidth = (1.0f - splitterRatio) * w;
                final float willLeftWidth = splitterRatio * w;
                if (willRightWidth < MINIMAL_PANEL_WIDTH) {
                    setSplitterRatio( 1.f - MINIMAL_PANEL_WIDTH/w);
                } else if (willLeftWidth < MINIMAL_PANEL_WIDTH) {
                    setSplitterRatio( MINIMAL_PANEL_WIDTH/w);
                }
            }
            if (checkBoundaryConditions(splitterRatio)) {
                // A full-window discovery becomes BOTH_PANEL and a full-window cabinet becomes
                // CABINET_PANEL once both panels fit again.
                if (currentState != STATE.BOTH_PANEL && currentState != STATE.CABINET_PANEL) {
                    setState(currentState == STATE.CABINET_PANEL_LAUNCHER ? STATE.CABINET_PANEL : STATE.BOTH_PANEL);
                }
                if (splitter.isBackPanelShowing()) {
                    updateResizeControlState(false);
                }
                recalculateLayoutParams(splitterRatio);
            }
        }

        updateResizeControlPosition();
    }

    /**
     * Runs after the next layout so viewLeft's width is current. Example with left 600 and
     * splitter 40: as a back button the splitter sits inside the panel at 560; otherwise it is
     * centred on the boundary at 580.
     */
    private void updateResizeControlPosition() {
        viewLeft.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewLeft.getViewTreeObserver().removeOnPreDrawListener(this);

                final float x;
                if (splitter.isBackPanelShowing()) {
                    x = viewLeft.getWidth() - splitter.getWidth();
                } else {
                    x = viewLeft.getWidth() - splitter.getWidth()/2;
                }
                setPositionToSplitter(x);
                return true;
            }
        });
    }

    /**
     * Positions by translation rather than X, negated in RTL, where viewLeft's edge is measured
     * from the right.
     */
    private void setPositionToSplitter(float x) {
        if (isRtlUse) {
            x = -1.f * x;
        }
        Log.d(TAG, "setPositionToSplitter: " + x + ", getX = " + splitter.getX() + ", transX = " + splitter.getTranslationX());
        splitter.setTranslationX(x);
        Log.d(TAG, "setPositionToSplitter: after getX = " + splitter.getX() + ", transX = " + splitter.getTranslationX());
    }

    /**
     * Item type 3 opens the add-app fragment instead of launching an application.
     */
    @Override
    public void onItemClick(@NonNull DexGameItemWrapper gameItemWrapper) {
        final GameItem gameItem = gameItemWrapper.getGameItem();
        Log.d(TAG, "onItemClick: " + gameItem.getPackageName());
        if (gameItem.getItemType() == 3) {
            Log.d(TAG, "onClick: Add App");
            goToAddAppView();
        } else {
            DexLauncherUtils.startApplication(getApplicationContext(), gameItemWrapper);
        }
    }

    /**
     * Also unregisters from the current activity's fragment manager so it no longer receives
     * back-stack callbacks.
     */
    public void destroy() {
        leftPanelController.destroy();
        rightPaneLController.destroy();
        mCabinetController.destroy();
        settingPopupHelper.dismiss();

        if (activity != null) {
            activity.getFragmentManager().removeOnBackStackChangedListener(this);
        }
    }

    /**
     * The cabinet model is filled before any animation starts. From launcher-only mode on a narrow
     * layout the cabinet slides in full-window; on a wide layout the right panel first opens at
     * minimal width, which sets BOTH_PANEL so switchCabinet is not blocked by BUSY.
     */
    @Override
    public void navigateToCabinet(String pkgName) {
        mCabinetController.populateModel(pkgName);
        if (currentState == STATE.LAUNCH_PANEL && !hasSpaceForTwoPanel()) {
            openCabinetFromLauncher();
        } else {
            if (currentState == STATE.LAUNCH_PANEL) {
                splitter.setAlphaToBackLayout(0.0f);
                final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
                openRightPanelToMinimal(resizableLinearLayout.getWidth());
            }
            switchCabinet(true);
        }
    }

    /**
     * Widens the layout to twice the screen and splits it 0.5/0.5 so each panel is screen-wide,
     * then slides both left by a full screen. Example: screen 1000 gives a 2000 px layout and
     * translations from 0 to -1000.
     */
    private void openCabinetFromLauncher() {
        Log.d(TAG, "openCabinetFromLauncher: ");
        setState(STATE.BUSY);

        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        final int screenWidth = resizableLinearLayout.getWidth();
        final ViewGroup.LayoutParams lp = resizableLinearLayout.getLayoutParams();
        final int originalWidth = lp.width;
        lp.width = screenWidth*2;

        setWeightToPanels(0.5f, 0.5f);
        viewRight.getCabinetLayout().setVisibility(View.VISIBLE);
        viewRight.getCabinetLayout().setAlpha(1);
        viewRight.getCabinetLayout().setTranslationX(0);
        viewRight.getRootLayout().setVisibility(View.GONE);
        resizableLinearLayout.requestLayout();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, screenWidth);
        valueAnimator.setDuration(TRANSFORM_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                viewRight.setTranslationX(-value);
                viewLeft.setTranslationX(-value);
                // The back layout fades as the slide progresses: alpha is 1 at 0, 0.5 at -500 and
                // 0 at -1000.
                float alpha = 1.0f - value / screenWidth;
                splitter.setAlphaToBackLayout(alpha);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, "openCabinetFromLauncher onAnimationCancel: ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "openCabinetFromLauncher onAnimationEnd: ");
                // Returns to the real width with the right panel alone and clears the translations
                // before the new layout, so nothing shifts visibly.
                setWeightToPanels(0, 1);
                final ViewGroup.LayoutParams lp = resizableLinearLayout.getLayoutParams();
                lp.width = originalWidth;
                viewRight.setTranslationX(0);
                viewLeft.setTranslationX(0);
                resizableLinearLayout.requestLayout();
                setState(STATE.CABINET_PANEL_LAUNCHER);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, "openCabinetFromLauncher onAnimationStart: ");
            }
        });
        valueAnimator.start();
    }

    /**
     * A cabinet opened full-window from the launcher closes back to the launcher instead of
     * switching to discovery.
     */
    @Override
    public void navigateToDiscovery() {
        Log.d(TAG, "navigateToDiscovery: state = " + currentState);
        if (currentState != STATE.CABINET_PANEL_LAUNCHER) {
            switchCabinet(false);
        } else {
            closeDiscoveryPanel();
        }
    }

    @Override
    public void onRetryClick() {
        requestDexDiscovery();
    }

    /**
     * Cross-slides the two layouts inside the right panel. A second call during the animation is
     * dropped because the state is BUSY.
     */
    private void switchCabinet(final boolean cabinet) {
        if (currentState == STATE.BUSY) {
            Log.e(TAG, "switchCabinet: state BUSY");
            return;
        }
        setState(STATE.BUSY);

        final int cabinetValue = cabinet ? 1 : 0;

        final List<Animator> animators = new ArrayList<>();
        Log.d(TAG, "switchCabinet: to " + cabinetValue + " , cabinet " + cabinet);
        // For the cabinet, cabinetValue is 1: the cabinet fades in and moves to X 0 while
        // discovery fades out and moves to -width. For discovery the cabinet moves to X width and
        // discovery returns to 0.
        ObjectAnimator alphaCabinet = ObjectAnimator.ofFloat(viewRight.getCabinetLayout(), View.ALPHA, cabinetValue);
        ObjectAnimator alphaDiscovery = ObjectAnimator.ofFloat(viewRight.getRootLayout(), View.ALPHA, 1 - cabinetValue);
        ObjectAnimator cabinetAnimator = ObjectAnimator.ofFloat(viewRight.getCabinetLayout(), View.X, viewRight.getWidth() * (1 - cabinetValue));
        ObjectAnimator discoveryAnimator = ObjectAnimator.ofFloat(viewRight.getRootLayout(), View.X, viewRight.getWidth() * -cabinetValue);

        animators.add(alphaCabinet);
        animators.add(alphaDiscovery);
        animators.add(cabinetAnimator);
        animators.add(discoveryAnimator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        final int to = cabinetValue;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "onAnimationStart: to " + to + " , cabinet " + cabinet);
                // Child clipping is turned on only while the layouts slide, and both are made
                // visible so either can be seen mid-animation.
                getRootView().getResizableLinearLayout().setClipChildren(true);

                viewRight.getCabinetLayout().setVisibility(View.VISIBLE);
                viewRight.getRootLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: to " + to + " , cabinet " + cabinet);
                getRootView().getResizableLinearLayout().setClipChildren(false);
                if (cabinet) {
                    viewRight.getRootLayout().setVisibility(View.GONE);
                    setState(STATE.CABINET_PANEL);
                } else {
                    viewRight.getCabinetLayout().setVisibility(View.GONE);
                    // Leaving the cabinet settles on BOTH_PANEL or DISCOVERY_PANEL, depending on
                    // whether two panels fit.
                    setState(hasSpaceForTwoPanel() ? STATE.BOTH_PANEL : STATE.DISCOVERY_PANEL);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "onAnimationCancel: to " + to + " , cabinet " + cabinet);
                getRootView().getResizableLinearLayout().setClipChildren(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.d(TAG, "onAnimationRepeat: to " + to + " , cabinet " + cabinet);
            }
        });
        animatorSet.setDuration(TRANSFORM_DURATION);
        animatorSet.start();
    }

    /**
     * Works like openCabinetFromLauncher, but slides in the discovery layout and hides the
     * cabinet, ending in DISCOVERY_PANEL.
     */
    private void openDiscoveryToFullWindow() {
        Log.d(TAG, "openDiscoveryToFullWindow: state = " + currentState);
        setState(STATE.BUSY);

        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        final int screenWidth = resizableLinearLayout.getWidth();
        final ViewGroup.LayoutParams lp = resizableLinearLayout.getLayoutParams();
        final int originalWidth = lp.width;
        lp.width = screenWidth*2;

        setWeightToPanels(0.5f, 0.5f);
        viewRight.getCabinetLayout().setVisibility(View.GONE);
        viewRight.getRootLayout().setVisibility(View.VISIBLE);
        viewRight.getRootLayout().setAlpha(1);
        viewRight.getRootLayout().setTranslationX(0);
        resizableLinearLayout.requestLayout();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, screenWidth);
        valueAnimator.setDuration(TRANSFORM_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                viewRight.setTranslationX(-value);
                viewLeft.setTranslationX(-value);
                float alpha = 1.0f - value / screenWidth;
                splitter.setAlphaToBackLayout(alpha);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, "openDiscoveryToFullWindow onAnimationCancel: ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "openDiscoveryToFullWindow onAnimationEnd: ");
                setWeightToPanels(0, 1);
                final ViewGroup.LayoutParams lp = resizableLinearLayout.getLayoutParams();
                lp.width = originalWidth;
                viewRight.setTranslationX(0);
                viewLeft.setTranslationX(0);
                resizableLinearLayout.requestLayout();
                setState(STATE.DISCOVERY_PANEL);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, "openDiscoveryToFullWindow onAnimationStart: ");
            }
        });
        valueAnimator.start();
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The listener is removed from the previous activity before being added to the new one, so a
     * repeated call with the same activity does not register twice; the popup is dismissed only
     * when the activity actually changes.
     */
    public void setActivity(Activity activity) {
        if (this.activity != null) {
            this.activity.getFragmentManager().removeOnBackStackChangedListener(this);
        }
        if (this.activity != activity && settingPopupHelper != null) {
            settingPopupHelper.dismiss();
        }
        this.activity = activity;

        leftPanelController.setActivity(activity);

        activity.getFragmentManager().addOnBackStackChangedListener(this);
    }

    /**
     * Returns true when the press was handled here and false to let the activity handle it.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (getActivity().getFragmentManager().getBackStackEntryCount() > 0) {
            // With fragments on the back stack and both panels, or the launcher, on screen, the
            // activity pops the settings fragment itself.
            if (currentState == STATE.BOTH_PANEL || currentState == STATE.LAUNCH_PANEL || (currentState == STATE.CABINET_PANEL && hasSpaceForTwoPanel())) {
                // allow dispatch back
                return result;
            }
        }

        Log.d(TAG, "onBackPressed: " + currentState);
        // The left panel gets the first chance; otherwise a full-window panel closes back toward
        // the launcher, and a press during an animation is swallowed.
        if (leftPanelController.onBackPressed()) {
            result = true;
        } else if (currentState == STATE.DISCOVERY_PANEL) {
            closeDiscoveryPanel();
            result = true;
        } else if (currentState == STATE.CABINET_PANEL || currentState == STATE.CABINET_PANEL_LAUNCHER) {
            navigateToDiscovery();
            result = true;
        } else if (currentState == STATE.BUSY) {
            // busy for handle back pressed
            result = true;
        }
        return result;
    }

    /**
     * The reverse of the full-window slide: both panels start one screen to the left on a
     * double-width layout and slide back to 0, ending in LAUNCH_PANEL with the right panel's
     * contents INVISIBLE.
     */
    private void closeDiscoveryPanel() {
        Log.d(TAG, "closeDiscoveryPanel: ");
        setState(STATE.BUSY);

        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        final int screenWidth = resizableLinearLayout.getWidth();
        final ViewGroup.LayoutParams lp = resizableLinearLayout.getLayoutParams();
        final int originalWidth = lp.width;
        lp.width = screenWidth*2;

        setWeightToPanels(0.5f, 0.5f);
        resizableLinearLayout.requestLayout();

        viewRight.setTranslationX(-screenWidth);
        viewLeft.setTranslationX(-screenWidth);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-screenWidth, 0);
        valueAnimator.setDuration(TRANSFORM_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                viewRight.setTranslationX(value);
                viewLeft.setTranslationX(value);
                // The back layout fades in: alpha is 0 at -screenWidth and 1 at 0.
                float alpha = 1.0f - value / (-screenWidth);
                splitter.setAlphaToBackLayout(alpha);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, "closeDiscoveryPanel onAnimationCancel: ");
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "closeDiscoveryPanel onAnimationEnd: ");
                setWeightToPanels(1, 0);
                final ViewGroup.LayoutParams lp = resizableLinearLayout.getLayoutParams();
                lp.width = originalWidth;
                viewRight.setTranslationX(0);
                viewLeft.setTranslationX(0);
                resizableLinearLayout.requestLayout();
                setState(STATE.LAUNCH_PANEL);
                viewRight.getRootLayout().setVisibility(View.INVISIBLE);
                viewRight.getCabinetLayout().setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, "closeDiscoveryPanel onAnimationStart: ");
            }
        });
        valueAnimator.start();
    }

    private boolean hasSpaceForTwoPanel() {
        final ResizableLinearLayout resizableLinearLayout = getRootView().getResizableLinearLayout();
        return resizableLinearLayout.getWidth() >= MINIMAL_PANEL_WIDTH * 2;
    }

    /**
     * Gives the right panel exactly the minimum width: available 1200 and minimum 300 give a ratio
     * of 0.75. The new ratio is saved.
     */
    private void openRightPanelToMinimal(float availableWidth) {
        setSplitterRatio(1 - MINIMAL_PANEL_WIDTH / availableWidth);
        viewRight.getRootLayout().setVisibility(View.VISIBLE);
        viewRight.getRootLayout().setAlpha(1);
        viewRight.getRootLayout().setTranslationX(0);
        Log.d(TAG, "onSplitClickListener: recalculateLayoutParams, checkBoundaryConditions show two panels");
        recalculateLayoutParams(splitterRatio);
        updateResizeControlState(false);
        updateResizeControlPosition();
        setState(STATE.BOTH_PANEL);
        rightPaneLController.onShowedToMinimal();
    }

    /**
     * Only the ratio is written when save is true; the state key is left alone.
     */
    private void setSplitterRatio(float splitterRatio, boolean save) {
        this.splitterRatio = splitterRatio;
        if (save) {
            saveState(true);
        }
    }

    private void setSplitterRatio(float splitterRatio) {
        setSplitterRatio(splitterRatio, true);
    }

    /**
     * The throwable is passed only so that the log prints the caller's stack; it is never thrown.
     * Of all states, only BOTH_PANEL and LAUNCH_PANEL are saved, so loadState restores a settled
     * layout rather than a transient one.
     */
    private void setState(STATE state) {
        Log.d(TAG, "setState: current = " + currentState + ", new state = " + state, new IllegalAccessError());
        if (state != currentState) {
            currentState = state;
            if (currentState == STATE.BOTH_PANEL || currentState == STATE.LAUNCH_PANEL) {
                saveState(false);
            }
        }
    }

    public void reloadAnnouncements() {
        announcements.reload();
    }

    /**
     * The ratio is flipped in RTL so that it is stored from the physical left edge; for example,
     * 0.7 in memory is saved as 0.3.
     */
    private void saveState(boolean onlySplitRatio) {
        final Context context = getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).edit();
        if (!onlySplitRatio) {
            editor.putInt(KEY_STATE, currentState.ordinal());
            Log.d(TAG, "saveState: state = " + currentState);
        }
        float saveRatio = splitterRatio;
        if (isRtlUse) {
            saveRatio = 1.f - saveRatio;
        }
        editor.putFloat(KEY_SPLIT_RATIO, saveRatio).apply();
        Log.d(TAG, "saveState: state splitRatio = " + saveRatio);
    }

    /**
     * Missing keys give BOTH_PANEL and the default ratio. The stored ordinal must match a current
     * STATE constant, or the array lookup fails.
     */
    private void loadState(@NonNull Context context) {
        SharedPreferences pref = context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE);
        currentState = STATE.values()[pref.getInt(KEY_STATE, STATE.BOTH_PANEL.ordinal())];
        splitterRatio = pref.getFloat(KEY_SPLIT_RATIO, 0.4166f);
        if (isRtlUse) {
            splitterRatio = 1.f - splitterRatio;
        }
        Log.d(TAG, "loadState: state = " + currentState + ", splitRatio = " + splitterRatio);
    }

    // SETTINGS MENU ITEMS

    private SettingPopupDelegate settingPopupHelper;

    /**
     * The popup is dismissed after any item, including ids that match no case.
     */
    @OnClick(R.id.ib_show_menu)
    void onIbShowMenuClick(View v) {
        settingPopupHelper.showPopup(v, new SettingAdapterPopupMenu.IEventListener() {
            @Override
            public void onItemClick(int itemModel) {
                switch (itemModel) {
                    case R.id.item_setting_add_application:
                        goToAddAppView();
                        break;
                    case R.id.item_setting_announcements:
                        goToAnnouncements();
                        break;
                    case R.id.item_setting_contact_us:
                        goToContactUs();
                        break;
                    case R.id.item_setting_open_settings:
                        goToSettings();
                        break;
                    default:
                        // do nothing
                        break;
                }
                settingPopupHelper.dismiss();
            }
        });
    }

    /**
     * In RTL the toolbar's end padding is cleared; otherwise it takes a dimension resource value.
     */
    private void initLauncherToolbar(RootView rootView) {
        final RelativeLayout toolbar = rootView.getToolbar();
        final boolean isRtl = CommonUiUtil.isGameLauncherRTL(getApplicationContext());
        if (isRtl) {
            toolbar.setPaddingRelative(toolbar.getPaddingStart(), toolbar.getPaddingTop(), 0, toolbar.getPaddingBottom());
        } else {
            final int paddingToolbarEnd = (int) getApplicationContext().getResources().getDimension(R.dimen.dex_toolbar_padding_end);
            toolbar.setPaddingRelative(toolbar.getPaddingStart(), toolbar.getPaddingTop(), paddingToolbarEnd, toolbar.getPaddingBottom());
        }

        LinearLayout settingsLl = rootView.getSettingsContainer();
        // Returning true consumes every generic motion event, such as hover or scroll, on the
        // settings container, so none reaches the views beneath it.
        settingsLl.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                return true;
            }
        });

        // Requires toolbarBadge to be bound already, which bindView ensures by calling
        // ButterKnife.bind first.
        settingPopupHelper.init(getApplicationContext(), toolbarBadge);

        announcements.setListener(new AnnouncementsList.IOnNoticeLoaded() {
            @Override
            public void onNoticeLoaded() {

                // Badges are updated only when the device version check matches the given string.
                if(DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
                    // update announcements badge
                    String badgeForAnnouncements = null;
                    // A null badge text is passed when there are no unread notices.
                    if (announcements.getNewUnreadNoticeCount() > 0) {
                        badgeForAnnouncements = "N";
                    }
                    SLog.d("BADGECOUNT: " + badgeForAnnouncements);
                    settingPopupHelper.setBadgeForItem(R.id.item_setting_announcements, badgeForAnnouncements);

                    // Update Dex settings badge
                    String badgeForMySettings = Utils.isupdateRequired(getApplicationContext()) ? "1" : "0";
                    Utils.showAppIconBadge(GameHomeApplication.mContext, Integer.valueOf(badgeForMySettings));
                    settingPopupHelper.setBadgeForItem(R.id.item_setting_open_settings, !badgeForMySettings.equals("0") ? badgeForMySettings : null);
                }
            }
        });
    }

    /**
     * An empty stack shows the main content again and hides the settings container; a stack of one
     * hides the main content behind the settings fragment. Other sizes change nothing.
     */
    @Override
    public void onBackStackChanged() {
        Activity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getFragmentManager();
            Log.d(TAG, "onBackStackChanged: size = " + fm.getBackStackEntryCount());
            int stackSize = fm.getBackStackEntryCount();

            FrameLayout mainContainer = null;
            if (viewLeft != null) {
                mainContainer = viewLeft.getMainContentContainer();
            }
            if (stackSize == 0 && mainContainer != null) {
                mainContainer.setVisibility(View.VISIBLE);

                if (rootView != null) {
                    LinearLayout settingsContainer = rootView.getSettingsContainer();
                    if (settingsContainer != null) {
                        settingsContainer.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (stackSize == 1 && mainContainer != null) {
                mainContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * All callers pass the same tag, so each menu choice replaces whatever settings fragment is
     * showing and adds one back-stack entry. commitAllowingStateLoss lets the commit go ahead even
     * after the activity has saved its state.
     */
    private void replaceSettingsFragmentInLeftView(Fragment fragment, String tag) {
        if (rootView != null) {
            final FragmentManager fragmentManager = activity.getFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            Log.d(tag, "replaceSettingsFragmentInLeftView: fragment " + fragment + ", tag = " + tag + ", stacksize = " + activity.getFragmentManager().getBackStackEntryCount());
            ft.replace(R.id.settings_fragment, fragment, tag);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();

            LinearLayout settingsContainer = rootView.getSettingsContainer();
            if (settingsContainer != null) {
                settingsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records an analytics event after opening the fragment.
     */
    private void goToSettings() {
        replaceSettingsFragmentInLeftView(new DexSettingsFragment(), "FRAGMENT_DEX_SETTINGS");
        SAUtilDeX.sendSALog("402", "4010", 2L);
    }

    /** Went to contact us webpage **/
    private void goToContactUs() {
        // The intent is started only if some activity resolves it; any exception is printed and
        // ignored, and the analytics event is sent either way.
        try {
            Intent contactUsIntent = MuseUtil.getContactUsIntent(GameHomeApplication.mContext);
            if(contactUsIntent.resolveActivity(GameHomeApplication.mContext.getPackageManager()) != null) {
                activity.startActivityForResult(contactUsIntent, 1004);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SAUtilDeX.sendSALog("402", "4010", 3L);
    }

    /** Went to Announcements page **/
    private void goToAnnouncements() {
        // Passes the notices loaded so far as a serializable argument; notices that arrive later
        // are not in this bundle.
        Bundle bundle = new Bundle();
        AnnouncementsFragment announcementsListFragment = new AnnouncementsFragment();
        bundle.putSerializable("announcement_list", announcements.getAnnouncements());
        announcementsListFragment.setArguments(bundle);
        replaceSettingsFragmentInLeftView(announcementsListFragment, "FRAGMENT_DEX_SETTINGS");
        SAUtilDeX.sendSALog("402", "4010", 1L);
    }

    /** Went to Add App View **/
    private void goToAddAppView() {
        DexAddAppFragment dexAddAppFragment = new DexAddAppFragment();
        replaceSettingsFragmentInLeftView(dexAddAppFragment, "FRAGMENT_DEX_SETTINGS");
    }

    /**
     * The drawable is copied and mutated before tinting, so the color filter does not change other
     * users of the shared drawable state. Auto-mirroring flips the arrow in RTL, and tapping it
     * routes through the activity's back handling.
     */
    private void initSettingsToolbar(RootView rootView) {
        Toolbar settingsToolbar = rootView.getSettingsToolbar();
        Drawable d = rootView.getContext().getDrawable(R.drawable.dex_back_button);
        if (d != null) {
            Drawable.ConstantState constantState = d.getConstantState();
            if (constantState != null) {
                Drawable icon = constantState.newDrawable().mutate();
                icon.setAutoMirrored(true);
                icon.setColorFilter(rootView.getContext().getColor(R.color.dex_settings_back_button), PorterDuff.Mode.SRC_IN);
                settingsToolbar.setNavigationIcon(icon);
            }
        }
        settingsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Returns the first ActionMenuView among the toolbar's direct children, or null if there is
     * none.
     */
    private ActionMenuView getToolbarNavigationButton() {
        final RelativeLayout toolbar = getRootView().getToolbar();
        final int size = toolbar.getChildCount();
        for(int i = 0; i < size; ++i )
        {
            View child = toolbar.getChildAt(i);
            if(child instanceof ActionMenuView)
            {
                return (ActionMenuView)child;
            }
        }
        return null;
    }

    /**
     * Read once in bindView; the split ratio and splitter translations are mirrored whenever this
     * is true.
     */
    private boolean isRtlOn(Context context) {
        return (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Bound together with the other view fields; it must exist before initLauncherToolbar hands it
     * to the popup delegate.
     */
    @BindView(R.id.tvToolbarBadge)
    TextView toolbarBadge;
}
