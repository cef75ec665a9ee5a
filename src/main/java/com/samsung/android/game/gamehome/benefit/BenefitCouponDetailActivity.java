/*
 * Shows the details of a single coupon and reports back to the screen that opened it. The coupon
 * arrives in one of two ways: it is read from the launching intent and bound at once, or, for a
 * deep link, only its id is passed and it is requested from the server through couponInfoCallback
 * while a progress bar is shown. bindCouponDetail fills the views, decides from the level,
 * device-model and quantity limits how the tip text and claim button look, and asks the server for
 * the coupon's limits. showMyCouponLimits then lists the related games with installed ones first.
 * Leaving through back or the toolbar home button returns the coupon position, count left and
 * success flag; onResume closes the page if the account login state changed while it was hidden.
 */
package com.samsung.android.game.gamehome.benefit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.DownloadListenerHandler;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.CouponRelatedGame;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.MyCouponLimit;

import uihelper.ActivityHelper;


import java.util.ArrayList;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;

import com.samsung.android.game.gamehome.base.BaseActivity;



public class BenefitCouponDetailActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; onCreate and checkSamsungLogin reassign it, and
     * onActivityResult uses it to request and store the access token.
     */
    public static SamsungAccountManager samsungAccountHelper;
    public final DownloadListenerHandler installCallback = new DownloadListenerHandler(this, 3);
    /**
     * One callback object receives the answers to every server request made here: the coupon
     * limits, the member level info and the single-coupon info.
     */
    public final CouponInfoCallback couponInfoCallback = new CouponInfoCallback(this);
    public final IntentFilter packageFilter = PackageIntentReceiver.createIntentFilter();
    /**
     * Registered with packageFilter on the application context in onCreate and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(7, this);
    public TextView titleView;
    public TextView expireDateView;
    public TextView remainCountView;
    public TextView claimedTipView;
    public TextView amountView;
    public TextView minimumConsumptionView;
    public TextView descTitleView;
    public TextView descContentView;
    public Button claimButton;
    public Context appContext;
    public RecyclerView relatedGameList;
    public LinearLayout relatedGameContainer;
    public RelativeLayout couponDetailContainer;
    public ProgressBar progressBar;
    public GLServerAPI serverApi;
    public CouponAvailable coupon;
    public String couponSource;
    public final ArrayList couponList = new ArrayList<>();
    /**
     * Index of this coupon in the caller's list, or -1 when it is unknown, as on the deep link
     * path; it is sent back only when tryingToGetCoupon is true.
     */
    public int couponPos = -1;

    public boolean tryingToGetCoupon = false;
    /**
     * A value of -1 means the level is unknown, and the level check in bindCouponDetail then lets
     * the coupon pass.
     */
    public int currentLevel = -1;
    /**
     * Sent back to the caller as COUPON_LEFT_FROM_SERVER; it starts at -1.
     */
    public int couponsLeft = -1;
    /**
     * Used as a 0/1 flag and sent back as COUPON_GET_SUCC_FROM_DETAIL.
     */
    public int couponGetSuccess = 0;

    public String vipLevelName;
    public boolean modelAllowed;
    public boolean vipLevelAllowed;

    /**
     * The login state recorded at creation; onResume compares the current state against it to
     * detect a change.
     */
    public boolean loggedIn = false;
    public ArrayList<MyCouponLimit> myCouponLimitList = new ArrayList<>();
    public BenefitCouponRelatedGamesAdapter relatedGameAdapter;

    /**
     * Passed to setResult on both exit paths; it starts at 1002 and becomes 1001 only in the
     * already-received branch of bindCouponDetail.
     */
    public int resultCode = 1002;

    public boolean fromDeeplink = false;
    public String couponId = null;
    public String userId;

    /**
     * Static and takes the activity explicitly. An empty list hides the related-games container,
     * and a null list leaves the views untouched.
     */
    public static void showMyCouponLimits(BenefitCouponDetailActivity activity) {
        if (activity.myCouponLimitList == null) {
            return;
        }

        BindStatusLogger.appendAndLog(new StringBuilder("GLE-mMyCouponLimitList="), activity.myCouponLimitList.size());

        if (activity.myCouponLimitList.size() == 0) {
            activity.relatedGameContainer.setVisibility(View.GONE);
        } else {
            // Clears the list's current child views before the adapter is set again.
            activity.relatedGameList.removeAllViews();

            // Only the first limit entry is read; any others in the list are ignored.
            if (activity.myCouponLimitList.get(0) != null &&
                    activity.myCouponLimitList.get(0).getApp_limit_list() != null) {
                ArrayList<CouponRelatedGame> games =
                        activity.sortGamesByInstalled(activity.myCouponLimitList.get(0).getApp_limit_list());
                if (activity.relatedGameAdapter == null) {
                    activity.relatedGameAdapter = new BenefitCouponRelatedGamesAdapter(games);
                } else {
                    activity.relatedGameAdapter.setGames(games);
                }
            }

            activity.relatedGameList.setAdapter(activity.relatedGameAdapter);

            activity.relatedGameList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged in means the user id is fetched using the current access token; logged out sets it to
     * an empty string, which onActivityResult treats as "id still missing".
     */
    public final void updateUserId(boolean isLogin) {
        if (isLogin) {
            userId = SamsungAccountManager.getInstance(appContext).getUserId(SamsungAccountManager.getInstance(appContext).getAccessToken());
        } else {
            userId = "";
        }
        // Only whether the id is empty is logged, not the id itself.
        LogUtil.d("GLE-checkUserId log status " + isLogin + ", id is " + userId.isEmpty());

    }

    /**
     * Every call disables the button and gives it the disabled style, whatever the label; the
     * caller only chooses the text.
     */
    public final void setClaimButtonState(String text) {
        claimButton.setText(text);
        claimButton.setTextColor(getColor(R.color.coupon_detail_claim_button_text));
        claimButton.setEnabled(false);
        claimButton.setBackgroundResource(R.drawable.shape_download_button_chn_disable);
        if (text.length() > 8) {
            // Widen the button for labels longer than 8 characters.
            ViewGroup.LayoutParams params = claimButton.getLayoutParams();
            // Converts 280 dp to pixels and rounds to the nearest value, e.g. density 3.0 gives
            // 280 * 3.0 + 0.5 = 840.5, cast to 840 px.
            params.width = (int) (280 * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
            claimButton.setLayoutParams(params);
        }
    }

    /**
     * Claimed count is total minus remaining, with an empty field counting as 0; e.g. total "100"
     * and remaining "30" give "已领70/100份". The total is shown as the raw string, and a non-numeric
     * quantity makes parseInt throw NumberFormatException.
     */
    public final void updateRemainCount() {
        String info = "已领" + (
                (TextUtils.isEmpty(coupon.getTotal_quantity()) ?
                        0 : Integer.parseInt(coupon.getTotal_quantity()))
                        - (TextUtils.isEmpty(coupon.getRemaining_quantity()) ?
                        0 : Integer.parseInt(coupon.getRemaining_quantity()))) +
                "/" + coupon.getTotal_quantity() + "份";
        BindStatusLogger.log("GLE-remainCount = ", info);
        remainCountView.setText(info);
    }

    public final void checkSamsungLogin() {
        // Refreshes the shared static helper before reading the login state into loggedIn.
        samsungAccountHelper = SamsungAccountManager.getInstance(appContext);

        loggedIn = SamsungAccountManager.getInstance(appContext).isSamsungAccountLogin(appContext);
        BindStatusLogger.appendAndLog(new StringBuilder("GLE-isSALoggedInForCoupon-3="), loggedIn);
    }

    /**
     * Requires coupon to be non-null and the views from onCreate to be bound. It sets the text
     * fields, computes modelAllowed and vipLevelAllowed, styles the tip and button, builds the
     * related-games adapter and then requests the coupon limits from the server.
     */
    public final void bindCouponDetail() {
        titleView.setText(coupon.getTitle());

        // With no description the description views keep whatever visibility the layout gives
        // them.
        if (!TextUtil.isEmpty(coupon.getDescription())) {
            descTitleView.setVisibility(View.VISIBLE);

            descContentView.setVisibility(View.VISIBLE);
            descContentView.setText(coupon.getDescription());
        }
        expireDateView.setText(coupon.getSubtitle());

        updateRemainCount();

        // set coupon discount info
        if (!TextUtil.isEmpty(coupon.getAmount()) && !TextUtil.isEmpty(coupon.getMinimum_consumption())) {
            // Both values must be present, or neither view is updated.
            String amount = coupon.getAmount();
            String minimum = coupon.getMinimum_consumption();

            // Only values containing a dot after the first character are trimmed, e.g. "5.50"
            // becomes "5.5" and "10.00" becomes "10." and then "10"; "100" stays as it is.
            if (amount.indexOf(".") > 0) {
                amount = amount.replaceAll("0+?$", ""); // remove trailing zeros
                amount = amount.replaceAll("[.]$", ""); // remove a dangling decimal point
            }

            if (minimum.indexOf(".") > 0) {
                minimum = minimum.replaceAll("0+?$", ""); // remove trailing zeros
                minimum = minimum.replaceAll("[.]$", ""); // remove a dangling decimal point

            }

            amountView.setText(amount);
            minimumConsumptionView.setText("满" + minimum + "可用");
        }

        // check if the device model is allowed to claim this coupon
        modelAllowed = false;
        // No limits object, or an empty model list, means any device may claim the coupon.
        if (coupon.getLimits() != null) {
            LogUtil.d("GLE-checkModelLimit-Detail=" + coupon.getTitle() + "-->"
                    + coupon.getLimits().getModel_collect_limits());
            if (TextUtil.isEmpty(coupon.getLimits().getModel_collect_limits())) {
                modelAllowed = true;
            } else {
                // Each comma-separated entry must equal Build.MODEL exactly; entries are not
                // trimmed, so one with a space after the comma never matches.
                String[] models = coupon.getLimits().getModel_collect_limits().split(",");
                if (models != null) {
                    for (String model : models) {
                        if (Build.MODEL.equals(model)) {
                            modelAllowed = true;
                            break;
                        }
                    }
                }
            }
        } else {
            modelAllowed = true;
        }

        // check if vip level allowed or not
        vipLevelAllowed = true;
        if (coupon.getLimits() != null) {
            int mCurLevelValueForClaim = coupon.getLimits().getVip_level_limit_value();
            vipLevelName = coupon.getLimits().getVip_level_limit_name();
            BindStatusLogger.appendAndLog(new StringBuilder("GLE-getVip_level_limit_value = ").append(mCurLevelValueForClaim)
                    .append(" == getVip_level_limit_name =").append(vipLevelName)
                    .append("== mCurLevelValue = "), currentLevel);
            // The check fails only for a known level below the required one, e.g. currentLevel 2
            // with a required value of 3; with currentLevel -1 it always passes.
            if (currentLevel < mCurLevelValueForClaim && currentLevel != -1) {
                vipLevelAllowed = false;
            }
        }

        // update the button and claimedTipView status.
        // 1. display not eligible if vip level is not allowed
        // 2. display model mismatch if the device model is not allowed
        // 3. display not available if coupon is all claimed
        // 4. display already claimed if user already got this coupon.
        if (!vipLevelAllowed) {
            // Only the first failing condition is shown, so a coupon failing both the level and
            // the model check shows only the level tip.
            claimedTipView.setVisibility(View.VISIBLE);
            claimedTipView.setText(vipLevelName+"级以上");
            claimedTipView.setTextColor(Color.parseColor("#EF5E16"));
            setClaimButtonState("领取");
        } else if (!modelAllowed) {
            claimedTipView.setVisibility(View.VISIBLE);
            claimedTipView.setText("机型不符");
            claimedTipView.setTextColor(Color.parseColor("#EF5E16"));
            setClaimButtonState("领取");
        } else if (coupon.getRemaining_quantity() != null && "0".equals(coupon.getRemaining_quantity())) {
            claimedTipView.setVisibility(View.GONE);
            setClaimButtonState("已领完");
        } else {
            claimedTipView.setVisibility(View.GONE);
            // A coupon opened from the "my page" source is treated as already received even if
            // isReceived is false.
            if (coupon.isReceived() || "INTENT_AVAILABLE_COUPON_INFO_SOURCE_MYPAGE".equals(couponSource)) {
                setClaimButtonState("已领取");
                tryingToGetCoupon = true;
                resultCode = 1001;
                couponGetSuccess = 1;
                updateRemainCount();
                // Stores a flag value of 1 under this key in preferences.
                PreferenceUtil.putLong(
                        getApplicationContext(),
                        "COUPON_CLAIM_OK_DO_SERVER_UPDATE", 1L);
            }
        }

        // The listener is attached in every branch, including those where setClaimButtonState
        // disabled the button.
        claimButton.setOnClickListener(new ClaimClickListener(this));

        checkSamsungLogin();

        // The adapter is only built here; it is attached to the list in showMyCouponLimits.
        if (coupon.getLimits() != null && coupon.getLimits().getApp_limit_list() != null) {
            relatedGameAdapter = new BenefitCouponRelatedGamesAdapter(
                    sortGamesByInstalled(coupon.getLimits().getApp_limit_list()));
        }
        relatedGameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        SamsungAccountManager.getInstance(getApplicationContext()).isSamsungAccountLogin(getApplicationContext());
        // Relies on loggedIn having just been refreshed by checkSamsungLogin, so these two calls
        // must stay in this order.
        updateUserId(loggedIn);

        // request the coupon limits from the server
        serverApi.getCouponLimit(coupon.getCoupon_template_id(), couponInfoCallback);

        // These resets also overwrite the couponGetSuccess and tryingToGetCoupon values set in the
        // already-received branch, so after this method only resultCode keeps that branch's value.
        couponGetSuccess = 0;
        tryingToGetCoupon = false;
    }

    /**
     * True hides the detail and related-games containers behind the progress bar; false reverses
     * it.
     */
    public final void showLoading(boolean isLoading) {
        if (isLoading) {
            couponDetailContainer.setVisibility(View.GONE);
            relatedGameContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            couponDetailContainer.setVisibility(View.VISIBLE);
            relatedGameContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the games into installed and not installed while keeping their relative order, e.g.
     * [A, B, C] with only C installed becomes [C, A, B]. A null or empty input returns null rather
     * than an empty list.
     */
    public final ArrayList<CouponRelatedGame> sortGamesByInstalled(ArrayList<CouponRelatedGame> relatedGames) {
        ArrayList<CouponRelatedGame> sortedRelatedGames = new ArrayList<>();
        ArrayList<CouponRelatedGame> installedGames = new ArrayList<>();
        ArrayList<CouponRelatedGame> notInstalledGames = new ArrayList<>();

        if (relatedGames == null || relatedGames.size() <= 0) {
            return null;
        }

        // Works on a copy, so the caller's list is never reordered.
        sortedRelatedGames.addAll(relatedGames);

        for (CouponRelatedGame game : sortedRelatedGames) {
            if (PackageUtil.isAppInstalled(appContext, game.getApp_package_name())) {
                installedGames.add(game);
            } else {
                notInstalledGames.add(game);
            }
        }
        sortedRelatedGames.clear();

        sortedRelatedGames.addAll(installedGames);
        sortedRelatedGames.addAll(notInstalledGames);

        return sortedRelatedGames;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindStatusLogger.log("GLE-onActivityResult requestCode = ", requestCode);

        switch (requestCode) {
            case 4001: // Samsung account login
                if (resultCode == Activity.RESULT_OK) {
                    updateUserId(true);
                    // A successful login with no user id yet starts a token and id request, whose
                    // answer comes back under request code 4002.
                    if (userId.isEmpty()) {
                        LogUtil.d("GLE-requestAccessTokenAndUserId 3");
                        samsungAccountHelper.requestAccessTokenAndUserId(this, null);
                    }
                } else {
                    LogUtil.e("samsung_login_fail");
                }

                break;
            case 4002: // Samsung account user id request
                if (data != null) {
                    Bundle bundle = data.getExtras();

                    if (resultCode == Activity.RESULT_OK) {
                        // The returned extras are handed over for storing only on RESULT_OK; other
                        // outcomes are just logged.
                        samsungAccountHelper.storeAccessToken(bundle);
                    } else {
                        LogUtil.e("samsung_getid_fail" + data);
                    }
                } else {
                    LogUtil.e("samsung_getid_fail,data is null");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        LogUtil.d("GLE-onBackPressed");
        Intent returnData = new Intent();
        Bundle bundle = new Bundle();

        // The position is sent only after a claim attempt; otherwise -1 tells the caller there is
        // nothing to update.
        if (tryingToGetCoupon) {
            bundle.putInt("TRYING_TO_GET_COUPON_POS", couponPos);
        } else {
            bundle.putInt("TRYING_TO_GET_COUPON_POS", -1);
        }

        bundle.putInt("COUPON_LEFT_FROM_SERVER", couponsLeft);
        bundle.putInt("COUPON_GET_SUCC_FROM_DETAIL", couponGetSuccess);

        returnData.putExtras(bundle);
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(resultCode, returnData);

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.benefit_coupon_detail_page);
        Toolbar toolbar = ActivityHelper.createToolbar(this,
                getString(R.string.DREAM_GB_BUTTON_GAME_COUPONS_28_CHN));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        appContext = getApplicationContext();
        relatedGameList = (RecyclerView) findViewById(R.id.recycler_view_related_game);
        relatedGameContainer = (LinearLayout) findViewById(R.id.ll_related_game_container);
        LinearLayout relatedGameContainerLayout
                = (LinearLayout) findViewById(R.id.related_game_container);
        titleView = (TextView) findViewById(R.id.tv_coupon_detail_title);
        expireDateView = (TextView) findViewById(R.id.tv_coupon_detail_expire_date);
        remainCountView = (TextView) findViewById(R.id.tv_coupon_detail_remain_count);
        claimedTipView = (TextView) findViewById(R.id.tv_coupon_calimed_tip);
        claimButton = (Button) findViewById(R.id.btn_coupon_detail_claim);
        amountView = (TextView) findViewById(R.id.tv_coupon_detail_amount);
        minimumConsumptionView = (TextView) findViewById(R.id.tv_coupon_detail_minimum_consumption);

        descTitleView = (TextView) findViewById(R.id.tv_coupon_detail_desc_title);
        descContentView = (TextView) findViewById(R.id.tv_coupon_detail_desc_content);

        couponDetailContainer = (RelativeLayout) findViewById(R.id.ll_coupon_detail_container);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);


        Intent gotIntent = getIntent();

        // Selects between the deep-link path, which fetches the coupon, and the path that reads it
        // from the intent.
        fromDeeplink = gotIntent.getBooleanExtra("from_deeplink", false);

        serverApi = GLServerAPI.getInstance();

        samsungAccountHelper = SamsungAccountManager.getInstance(getApplicationContext());

        loggedIn = SamsungAccountManager.getInstance(appContext).isSamsungAccountLogin(appContext);

        if (fromDeeplink) {
            // if fromDeeplink == true, there is no coupon data from intent, have to go server to
            // get the current coupon info.

            showLoading(true);

            couponId = gotIntent.getStringExtra("coupon_id");

            // A missing or empty id closes the page straight away; showLoading(true) has already
            // run.
            if (couponId == null || couponId.isEmpty()) {
                LogUtil.e("coupon_id is null");
                finish();
            } else {
                // Clears the values the intent path would otherwise set, so the deep-link path
                // starts with no coupon, no position and an unknown level.
                coupon = null;
                couponSource = "INTENT_AVAILABLE_COUPON_INFO_SOURCE_BENEFITPAGE";
                couponPos = -1;
                currentLevel = -1;

                // if login, get the couponInfo with couponInfoCallback
                if (loggedIn) {
                    // A logged-in user gets the member level info requested first, and a
                    // logged-out user gets the single coupon requested directly; both answers go
                    // to couponInfoCallback.
                    serverApi.getMemberLevelInfo(couponInfoCallback);
                } else {
                    serverApi.getOneCouponInfo(couponId, couponInfoCallback);
                }
            }
        } else {
            showLoading(false);
            coupon = (CouponAvailable) gotIntent.getSerializableExtra(
                    "INTENT_AVAILABLE_COUPON_INFO");

            // couponSource marks where the current coupon came from.
            couponSource =
                    gotIntent.getStringExtra("INTENT_AVAILABLE_COUPON_INFO_SOURCE");

            // couponPos is the coupon index in coupon list.
            couponPos = gotIntent.getIntExtra("TRYING_TO_GET_COUPON_POS", -1);
            currentLevel = gotIntent.getIntExtra("COUPON_CURRENT_LEVEL", -1);

            // A missing coupon extra leaves every view as the layout defines it, and nothing is
            // requested from the server.
            if (coupon != null) {
                // if not fromDeeplink, coupon data is ready from intent. no need to access
                // server at this moment. call bindCouponDetail to bind coupon data.
                bindCouponDetail();
            }
        }

        // Listen for package changes.
        appContext.getApplicationContext().registerReceiver(packageReceiver, packageFilter, null, null,
                Context.RECEIVER_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (packageReceiver != null) {
            // Unregisters from the same application context used for registration in onCreate.
            appContext.getApplicationContext().unregisterReceiver(packageReceiver);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                LogUtil.d("GLE-mBack");

                Intent returnData = new Intent();
                Bundle bundle = new Bundle();

                // Builds the same result as onBackPressed, but closes the page with finish instead
                // of the default back handling.
                if (tryingToGetCoupon) {
                    bundle.putInt("TRYING_TO_GET_COUPON_POS", couponPos);
                } else {
                    bundle.putInt("TRYING_TO_GET_COUPON_POS", -1);
                }

                bundle.putInt("COUPON_LEFT_FROM_SERVER", couponsLeft);
                bundle.putInt("COUPON_GET_SUCC_FROM_DETAIL", couponGetSuccess);

                returnData.putExtras(bundle);
                setResult(resultCode, returnData);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d("GLE-onResume");

        // While a deep-link coupon is still loading there is nothing to check, so the download
        // listener and the login comparison are skipped.
        if (coupon == null) {
            return;
        }

        // Registers this page's download listener each time it comes to the foreground.
        DownloadInstallService.setListener(installCallback);

        boolean isLogin = SamsungAccountManager.getInstance(appContext).isSamsungAccountLogin(appContext);
        updateUserId(isLogin);

        BindStatusLogger.appendAndLog(new StringBuilder("GLE-CUR_isLogin=").append(isLogin)
                .append("--> OLD_isSALoggedInForCoupon = "), loggedIn);

        // Any change in login state since creation closes the page without setting a new result.
        if (isLogin != loggedIn) {
            // close the page when the login state changed
            LogUtil.d("GLE-getCouponFromServer = " + coupon.getCoupon_template_id());
            finish();
        }

    }

}
