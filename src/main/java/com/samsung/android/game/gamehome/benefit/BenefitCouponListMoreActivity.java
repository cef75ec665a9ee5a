/*
 * Shows the full coupon list for one tab, filtered by the user's member level, and reports claims
 * made here back to the screen that opened it. onCreate either takes a cached list from
 * BenefitCouponDataHolder or, for a deeplink, starts a server request through couponCallback.
 * buildCouponList then copies the cached coupons that pass the level filter into couponList.
 * Results of request 1000 write claim outcomes into couponList and the claim counters, which
 * onBackPressed or the toolbar home button return together with resultCode. onResume compares the
 * Samsung account login state with the one last seen, then refetches, requests a token or
 * refreshes the list.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.CouponAvailableLimits;
import com.samsung.android.game.gamehome.glserver.CouponRelatedGame;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;

import uihelper.ActivityHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;


import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;

import com.samsung.android.game.gamehome.base.BaseActivity;


import com.samsung.android.game.common.gos.BindStatusLogger;



public class BenefitCouponListMoreActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances; onCreate and refreshLoginState both reassign it
     * from SamsungAccountManager.getInstance.
     */
    public static SamsungAccountManager loginHelper;
    public GLServerAPI serverApi;
    public String userId;
    public boolean doServerUpdate;
    public BenefitCouponGroupListAdapter couponAdapter;
    /**
     * Level-filtered copies built by buildCouponList; positions reported by request 1000 index
     * into this list.
     */
    public ArrayList couponList = new ArrayList();
    /**
     * Source list read from the cache in onCreate; buildCouponList sorts it in place before
     * filtering.
     */
    public ArrayList availableCoupons;
    public RecyclerView couponRecyclerView;
    public ProgressBar progressBar;
    /**
     * Every server request in this class is given this callback, so all fetch results come back
     * through it.
     */
    public final CouponCallback couponCallback = new CouponCallback(this);
    /**
     * True only on the deeplink path; while it is set, buildCouponList does nothing and onResume
     * returns at once.
     */
    public boolean needsServerFetch = false;
    /**
     * Login state from the last check; onResume compares the current state against it to detect a
     * login or logout made elsewhere.
     */
    public boolean wasSaLoggedIn = false;
    public String tabPackage;
    public int tryingCouponPos = -1;
    /**
     * Holds every in-range position reported by request 1000, whether the claim succeeded or
     * failed; it is returned to the caller as a Serializable extra.
     */
    public ArrayList couponGetSuccPositions;
    /**
     * Sent back as the activity result code; it starts at 1002 and becomes 1001 after the first
     * successful claim, then stays there even if later claims fail.
     */
    public int resultCode = 1002;
    public int couponLeftFromServer = -1;
    public int couponGetSuccFromDetail = 0;
    /**
     * Copied from the detail value only on a successful claim; while it is nonzero, onResume skips
     * the refetch that a login change would trigger.
     */
    public int couponGetSuccFromMore = 0;
    /**
     * Filter threshold for VIP limits; at -1 every coupon whose limit is -1 or higher passes.
     */
    public int curLevelValue = -1;
    public boolean otherTabLoginPending = false;
    /**
     * Set by any in-range request-1000 result; it makes onResume notify the adapter instead of
     * posting MainThreadTask.
     */
    public boolean couponChanged = false;
    /**
     * Cleared and possibly set on each resume; checked when request 4002 returns to decide whether
     * to fetch member level info.
     */
    public boolean awaitingLoginResult = false;
    public boolean paused = false;
    public Context context;
    public BenefitCouponListMoreActivity activity;
    public boolean fromDeeplink;
    public final ArrayList pendingCouponList = new ArrayList();

    /**
     * With a login, the id is read through the current access token; without one, userId is set to
     * the empty string so callers can test isEmpty(). The log records only whether the id is
     * empty, never the id itself.
     */
    public final void checkUserId(boolean bool) {
        if(bool){
            String accessToken = SamsungAccountManager.getInstance(context).getAccessToken();
            userId = SamsungAccountManager.getInstance(context).getUserId(accessToken);
        }
        else {
            userId = "";
        }

        LogUtil.d("GLE-checkUserId log status " + bool + ", id is " + userId.isEmpty());
    }

    /**
     * Keeps a coupon when it has no limits, its VIP limit is -1, or its limit is at least
     * curLevelValue. For example, with curLevelValue 3, limits of 5 and -1 pass and a limit of 2
     * is dropped. Each kept coupon becomes a new object with copied fields, a new limits object
     * and a rebuilt app list, so a later setReceived on a couponList entry leaves the cached
     * objects untouched. During a server fetch, or when the cache is null or empty, couponList
     * keeps its previous contents.
     */
    public final void buildCouponList() {
        if (!needsServerFetch && availableCoupons != null && availableCoupons.size() >= 1) {
            couponList = new ArrayList();
            BindStatusLogger.appendAndLog(new StringBuilder("GLE-3:"), availableCoupons.size());
            // Sorting before the filter loop makes couponList keep the comparator's order.
            Collections.sort(availableCoupons, new CouponLevelComparator());
            for (CouponAvailable couponAvailable : (ArrayList<CouponAvailable>) availableCoupons) {
                if (couponAvailable.getLimits() == null || couponAvailable.getLimits().getVip_level_limit_value() == -1 || couponAvailable.getLimits().getVip_level_limit_value() >= curLevelValue) {
                    CouponAvailableLimits couponAvailableLimits = null;
                    CouponAvailable couponAvailable2 = new CouponAvailable();
                    couponAvailable2.setCoupon_template_id(couponAvailable.getCoupon_template_id());
                    couponAvailable2.setTitle(couponAvailable.getTitle());
                    couponAvailable2.setSubtitle(couponAvailable.getSubtitle());
                    couponAvailable2.setDescription(couponAvailable.getDescription());
                    couponAvailable2.setBegin_time(couponAvailable.getBegin_time());
                    couponAvailable2.setEnd_time(couponAvailable.getEnd_time());
                    couponAvailable2.setTotal_quantity(couponAvailable.getTotal_quantity());
                    couponAvailable2.setRemaining_quantity(couponAvailable.getRemaining_quantity());
                    couponAvailable2.setAmount(couponAvailable.getAmount());
                    couponAvailable2.setMinimum_consumption(couponAvailable.getMinimum_consumption());
                    couponAvailable2.setConsume_times(couponAvailable.getConsume_times());
                    couponAvailable2.setReceived(couponAvailable.isReceived());
                    if (couponAvailable.getLimits() != null) {
                        couponAvailableLimits = new CouponAvailableLimits();
                        couponAvailableLimits.setVip_level_limit_value(couponAvailable.getLimits().getVip_level_limit_value());
                        couponAvailableLimits.setModel_collect_limits(couponAvailable.getLimits().getModel_collect_limits());
                        couponAvailableLimits.setVip_level_limit_name(couponAvailable.getLimits().getVip_level_limit_name());
                        if (couponAvailable.getLimits().getApp_limit_list() != null) {
                            ArrayList<CouponRelatedGame> arrayList = new ArrayList<>();
                            // Each related game is rebuilt from its package name, show name and
                            // icon URL, so the copy owns its own app list.
                            for (CouponRelatedGame couponRelatedGame : couponAvailable.getLimits().getApp_limit_list()) {
                                CouponRelatedGame couponRelatedGame2 = new CouponRelatedGame();
                                couponRelatedGame2.setApp_package_name(couponRelatedGame.getApp_package_name());
                                couponRelatedGame2.setApp_show_name(couponRelatedGame.getApp_show_name());
                                couponRelatedGame2.setApp_icon_url(couponRelatedGame.getApp_icon_url());
                                arrayList.add(couponRelatedGame2);
                            }
                            couponAvailableLimits.setApp_limit_list(arrayList);
                        }
                    }
                    // Every copy gets a limits object, empty when the source had none, so
                    // getLimits() on a couponList entry never returns null.
                    if (couponAvailableLimits == null) {
                        couponAvailableLimits = new CouponAvailableLimits();
                    }
                    couponAvailable2.setLimits(couponAvailableLimits);
                    couponAvailable2.setCoupon_template_id(couponAvailable.getCoupon_template_id());
                    couponList.add(couponAvailable2);
                }
            }
            BindStatusLogger.appendAndLog(new StringBuilder("GLE-4:"), couponList.size());
        }
    }

    /**
     * Reads context, so it must run after onCreate has set it; the stored state becomes the
     * baseline that onResume compares against.
     */
    public final void refreshLoginState() {
        loginHelper = SamsungAccountManager.getInstance(context);
        wasSaLoggedIn = loginHelper.isSamsungAccountLogin(context);
        BindStatusLogger.appendAndLog(new StringBuilder("GLE-isSALoggedInForCoupon-3="), wasSaLoggedIn);
    }

    /**
     * Handles activity results for:
     *  - 1000: the coupon detail page returns the claim outcome and the remaining quantity
     *  - 4001: login finished; the user id is refreshed and requested again if still empty
     *  - 4002: the returned account data is handed to the login helper
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2,  intent);
        BindStatusLogger.log("onActivityResult requestCode = ", i);
        if (i == 1000) {
            // A missing position defaults to -1, which fails the range check below and only logs.
            int intExtra = intent.getIntExtra("TRYING_TO_GET_COUPON_POS", -1);
            int intExtra2 = intent.getIntExtra("COUPON_LEFT_FROM_SERVER", -1);
            couponGetSuccFromDetail = intent.getIntExtra("COUPON_GET_SUCC_FROM_DETAIL", -1);
            tryingCouponPos = intExtra;
            // Only a position inside couponList is accepted; it is added to couponGetSuccPositions
            // before the outcome is checked, so failed attempts are listed too.
            if (couponList != null && intExtra >= 0 && intExtra < couponList.size()) {
                couponGetSuccPositions.add(intExtra);
                LogUtil.d("GLE--couponGetSuccPosList=" + couponGetSuccPositions);
                // Result 1001 marks a success. The entry is marked received and, when the page
                // sent a remaining count above -1, that count is stored as a string and kept for
                // the caller.
                if (i2 == 1001) {
                    LogUtil.d("GLE-resultCode == COUPON_RESULT_CODE_SUCC");
                    ((CouponAvailable) couponList.get(intExtra)).setReceived(true);
                    if (intExtra2 > -1) {
                        ((CouponAvailable) couponList.get(intExtra)).setRemaining_quantity(String.valueOf(intExtra2));
                        couponLeftFromServer = intExtra2;
                    }
                    resultCode = 1001;
                    couponGetSuccFromMore = couponGetSuccFromDetail;
                } else {
                    LogUtil.d("GLE-resultCode == COUPON_RESULT_CODE_FAILED");
                }
                couponChanged = true;
            } else {
                LogUtil.d("GLE-resultCode == ERROR=" + couponList + "--" + intExtra);
            }
        } else if (i == 4001) {
            // -1 is Activity.RESULT_OK. When the login succeeded but no user id can be read yet,
            // the helper is asked again for the token and id.
            if (i2 == -1) {
                checkUserId(true);
                if (userId.isEmpty()) {
                    LogUtil.d("GLE-requestAccessTokenAndUserId 3");
                    loginHelper.requestAccessTokenAndUserId(this, null);
                }
            } else {
                LogUtil.e("samsung_login_fail");
            }
        } else if (i == 4002) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // On success the returned account data is stored. If onResume was waiting on a
                // login, member level info is then requested through couponCallback.
                if (i2 == -1) {
                    loginHelper.storeAccessToken(extras);
                    if (awaitingLoginResult) {
                        LogUtil.d("GLE-onActivityResult--1:getMemberLevelInfo");
                        serverApi.getMemberLevelInfo(couponCallback);
                    }
                } else {
                    LogUtil.e("samsung_getid_fail" + intent);
                }
            } else {
                LogUtil.e("samsung_getid_fail,data is null");
            }
        }
    }

    /**
     * Handles the system back button press.
     * Passes back the coupon claim state (tried position, claimed positions,
     * remaining quantity) as the activity result.
     */
    @Override
    public final void onBackPressed() {
        LogUtil.d("GLE-onBackPressed");
        Intent intent = new Intent();
        // Builds the same extras and result code as the toolbar home path, so the caller reads one
        // format whichever way the user leaves.
        Bundle bundle = new Bundle();
        bundle.putInt("TRYING_TO_GET_COUPON_POS", tryingCouponPos);
        bundle.putSerializable("TRYING_TO_GET_COUPON_POS_LIST", couponGetSuccPositions);
        bundle.putInt("COUPON_LEFT_FROM_SERVER", couponLeftFromServer);
        bundle.putInt("COUPON_GET_SUCC_FROM_MORE", couponGetSuccFromMore);
        // The result is set before super.onBackPressed so that it is attached before the activity
        // finishes.
        setResult(resultCode, intent.putExtras(bundle));
        super.onBackPressed();
    }

    /**
     * Initializes the more coupon list activity:
     *  - Sets up toolbar and back navigation
     *  - From a deeplink, marks the list for a server fetch; otherwise reads the tab,
     *    level and update flag from the intent and takes the cached coupon list
     *  - Initializes login state, the adapter and the RecyclerView layout manager
     */
    @Override
    public final void onCreate(Bundle bundle) {
        LogUtil.d("GLE--onCreate");
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.benefit_coupon_more_list_page);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_GB_BUTTON_GAME_COUPONS_28_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        BenefitCouponListMoreActivity context2 = this;
        activity = this;
        // context holds the application context; checkUserId and refreshLoginState read it, so it
        // is set before either can run.
        context = context2.getApplicationContext();
        couponGetSuccFromDetail = 0;
        couponGetSuccFromMore = 0;
        couponChanged = false;
        paused = false;
        couponRecyclerView = findViewById(R.id.coupon_more_recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        Intent intent = activity.getIntent();
        fromDeeplink = intent.getBooleanExtra("from_deeplink", false);
        this.serverApi = GLServerAPI.getInstance();
        // The deeplink path has no cached list. It treats the page as the recommend tab, resets
        // the level filter, hides the list behind the progress bar and depends on the server
        // request below.
        if (fromDeeplink) {
            tabPackage = "recommend_tab";
            doServerUpdate = true;
            curLevelValue = -1;
            needsServerFetch = true;
            couponRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            couponRecyclerView.setVisibility(View.VISIBLE);
            String str = (String) intent.getSerializableExtra("INTENT_COUPON_PACKAGE_INFO");
            tabPackage = intent.getStringExtra("COUPON_CURRENT_TAB_PACKAGE");
            doServerUpdate = intent.getBooleanExtra("COUPON_GET_LATEST_FROM_SERVER", false);
            curLevelValue = intent.getIntExtra("COUPON_CURRENT_LEVEL", -1);
            // The cache key is this prefix followed by the package info extra; availableCoupons is
            // null when nothing was cached under that key.
            String cacheKey = "coupon_available_list_by_level" + str;
            availableCoupons = (ArrayList) BenefitCouponDataHolder.getInstance().getData(cacheKey);
            if (availableCoupons != null) {
                BindStatusLogger.appendAndLog(new StringBuilder("GLE-mCouponAvailable=").append(availableCoupons.size()).append(",curLevelValue = ").append(curLevelValue).append(",tabPackage=").append(tabPackage).append(", doServerUpdate="), doServerUpdate);
            }
            needsServerFetch = false;
        }
        loginHelper = SamsungAccountManager.getInstance(activity.getApplicationContext());
        refreshLoginState();
        // Only the deeplink path fetches here. A logged-in user gets member level info first; a
        // logged-out user gets coupons directly, with no package filter.
        if (needsServerFetch) {
            if (wasSaLoggedIn) {
                serverApi.getMemberLevelInfo(couponCallback);
            } else {
                serverApi.getAvailableCouponNoAppLimit(couponCallback, null, doServerUpdate);
            }
        }

        BenefitCouponGroupListAdapter adapter = new BenefitCouponGroupListAdapter();
        couponAdapter = adapter;
        LogUtil.d("GLE-new couponsAdapter" + couponAdapter);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // On the deeplink path this returns without work, because needsServerFetch is set.
        buildCouponList();
        // Request-1000 results add positions to this list once onCreate has finished.
        couponGetSuccPositions = new ArrayList();
    }

    /**
     * Handles the back/up navigation toolbar button.
     * Passes back the coupon claim state as the activity result, then finishes this activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        LogUtil.d("GLE-couponMoreBackView");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("TRYING_TO_GET_COUPON_POS", tryingCouponPos);
        bundle.putSerializable("TRYING_TO_GET_COUPON_POS_LIST", couponGetSuccPositions);
        bundle.putInt("COUPON_LEFT_FROM_SERVER", couponLeftFromServer);
        bundle.putInt("COUPON_GET_SUCC_FROM_MORE", couponGetSuccFromMore);
        setResult(resultCode, intent.putExtras(bundle));
        finish();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // paused is set false only in onCreate, so after the first pause every later onResume
        // notifies the adapter instead of posting MainThreadTask.
        paused = true;
    }

    /**
     * Syncs login state and data when the user returns to this activity:
     *  - If the login state is unchanged, the coupon list is shown or refreshed
     *  - If it changed and no coupon was claimed here:
     *      Not logged in: reset curLevelValue and fetch coupons without app limit
     *          (for the current tab unless it is the recommend tab)
     *      Logged in: set awaitingLoginResult (and otherTabLoginPending for other tabs)
     *          and request the access token and user id
     */
    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d("GLE-onResume");
        // While a server fetch is pending, login checks and list refreshes are skipped, and
        // wasSaLoggedIn is not updated.
        if (needsServerFetch) {
            return;
        }
        // Cleared on each resume, so a token request is made only when this pass detects a new
        // login.
        awaitingLoginResult = false;
        boolean isLogin = loginHelper.isSamsungAccountLogin(getApplicationContext());
        checkUserId(isLogin);
        BindStatusLogger.appendAndLog(new StringBuilder("GLE-MORE-CUR_isLogin=").append(isLogin).append("--> OLD_isSALoggedInForCoupon = "), wasSaLoggedIn);
        // The recommend tab and the other tabs differ only in the package passed to the fetch
        // (null versus tabPackage) and in setting otherTabLoginPending.
        if ("recommend_tab".equals(tabPackage)) {
            if (isLogin != wasSaLoggedIn) {
                // A login change causes a refetch only when no coupon was claimed from this
                // screen; otherwise the list is left unchanged.
                if (couponGetSuccFromMore == 0) {
                    doServerUpdate = true;
                    if (!isLogin) {
                        LogUtil.d("GLE-MORE-Coupon_RecommendTab->Not_Login");
                        curLevelValue = -1;
                        serverApi.getAvailableCouponNoAppLimit(couponCallback, null, doServerUpdate);
                    } else {
                        LogUtil.d("GLE-MORE-Coupon_RecommendTab->Login");
                        awaitingLoginResult = true;
                    }
                }
            } else {
                BindStatusLogger.appendAndLog(new StringBuilder("GLE-setCouponList--1:mCouponAvailableList= ").append(availableCoupons != null ? availableCoupons.size() : 0).append(" == mCouponList="), couponList.size());
                // The first resume after onCreate posts MainThreadTask 9; resumes after a claim or
                // after any pause just call notifyDataSetChanged.
                if (!couponChanged && !paused) {
                    activity.runOnUiThread(new MainThreadTask(9, activity));
                } else {
                    couponAdapter.notifyDataSetChanged();
                }
                LogUtil.d("GLE-MORE-Coupon_RecommendTab->Normal");
            }
        } else if (isLogin != wasSaLoggedIn) {
            if (couponGetSuccFromMore == 0) {
                doServerUpdate = true;
                if (!isLogin) {
                    LogUtil.d("GLE-MORE-Coupon_OtherTab->Not_Login");
                    curLevelValue = -1;
                    serverApi.getAvailableCouponNoAppLimit(couponCallback, tabPackage, doServerUpdate);
                } else {
                    LogUtil.d("GLE-MORE-Coupon_OtherTab->Login");
                    otherTabLoginPending = true;
                    awaitingLoginResult = true;
                }
            }
        } else {
            LogUtil.d("GLE-MORE-Coupon_OtherTab->Normal");
            LogUtil.d("GLE-MORE-tabPackage-1= " + tabPackage);
            BindStatusLogger.appendAndLog(new StringBuilder("GLE-MORE-setCouponList--1:mCouponAvailableList= ").append(availableCoupons != null ? availableCoupons.size() : 0).append(" == mCouponList="), couponList.size());
            if (!couponChanged && !paused) {
                activity.runOnUiThread(new MainThreadTask(9, activity));
            } else {
                couponAdapter.notifyDataSetChanged();
            }
        }
        // Updated after the comparison, so the next resume compares against this pass's state.
        wasSaLoggedIn = isLogin;
        // Example: the list was built while logged out, the user logs in elsewhere and comes back.
        // isLogin differs from wasSaLoggedIn, so awaitingLoginResult is set and the request below
        // is made. When request 4002 later returns OK while the flag is still set,
        // getMemberLevelInfo runs.
        if (awaitingLoginResult) {
            LogUtil.i("GLE---onResume--1");
            loginHelper.requestAccessTokenAndUserId(this, null);
        }
    }
}
