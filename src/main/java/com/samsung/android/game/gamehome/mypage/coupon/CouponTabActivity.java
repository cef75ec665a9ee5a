/*
 * Shows the user's coupons in two swipeable tabs, available and expired, once a signed-in account
 * id is known. onCreate builds the toolbar, the tab strip and the pager. If there is a network and
 * a user id, it fetches both lists at once; otherwise onResume and onActivityResult retry the
 * fetch later. The two requests answer through separate CouponCallback objects. Results reach the
 * screen through updateCouponList and updateFragments, which push the activity's two lists into
 * whatever coupon fragments the fragment manager holds. The flags accountIdAvailable and
 * dataRequested carry the state between these lifecycle callbacks.
 */
package com.samsung.android.game.gamehome.mypage.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;


import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.ui.tab.CommonSubtab;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.gamehome.utility.NetworkUtil;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;


public class CouponTabActivity extends BaseActivity {

    /**
     * Both type values stay 0 here; each one is handed to its fragment as the "content" argument
     * and as its mState.
     */
    public int expiredType = 0;
    /**
     * initTabLayout gives these same list objects to the two fragments; updateFragments later
     * passes the fields again, so a fragment sees whichever list the field holds at that time.
     */
    public ArrayList availableCoupons = new ArrayList();
    public ArrayList expiredCoupons = new ArrayList();
    public final Fragment[] tabFragments =
            new Fragment[2];
    public CommonSubtab commonSubtab;
    public FragmentManager fragmentManager;
    public com.google.android.material.tabs.TabLayout tabLayout;
    public ViewPager viewPager;
    public int availableType = 0;
    public final String[] tabTitles =
            new String[2];
    public Context appContext;
    /**
     * Set true when a fetch is started; onResume clears it when the network is gone, so the next
     * resume with a network fetches again.
     */
    public boolean dataRequested = false;
    public SamsungAccountManager accountManager;
    /**
     * True once a non-empty user id is found or the account result succeeds; onResume also sets it
     * before asking for the token, so that request is made only once while the id is missing.
     */
    public boolean accountIdAvailable;
    public GLServerAPI serverApi;

    /**
     * The indexes 0 and 1 tell the two callbacks apart; requestData pairs the first with the
     * available-coupon request and the second with the expired one.
     */
    public final CouponCallback availableCallback =
            new CouponCallback(this,0);
    public final CouponCallback expiredCallback =
            new CouponCallback(this,1);

    /**
     * Starts both coupon requests back to back without waiting for either; callers set
     * dataRequested first so that onResume does not start a second pair.
     */
    public final void requestData(){
        LogUtil.d("GLE-requestData-1");
        LogUtil.d("requestData");
        serverApi = GLServerAPI.getInstance();
        serverApi.getMyCoupon(true, availableCallback);
        serverApi.getMyCoupon(false, expiredCallback);
    }

    /**
     * Static entry point for the results: the list update is wrapped in a CouponListUpdateTask and
     * handed to HandlerUtil.post instead of being run in place.
     */
    public static void updateCouponList(CouponTabActivity couponTabActivity, boolean z, ArrayList arrayList) {
        LogUtil.d("GLE-updateCouponList-1");
        HandlerUtil.post(
                new CouponListUpdateTask(couponTabActivity, z, arrayList, 2));
    }

    /**
     * Walks the fragments the manager currently holds rather than the tabFragments array, skipping
     * null entries and fragments of other types; the flag is passed unchanged to both showCoupons
     * calls.
     */
    public final void updateFragments(boolean isHuyaDrawerItemShown) {
        LogUtil.d("GLE-updateFragment-1-isLoading=" + isHuyaDrawerItemShown);
        List<Fragment> fragments = this.fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && (fragment instanceof CouponAvailableFragment)) {
                CouponAvailableFragment fragmentAvailable = (CouponAvailableFragment) fragment;
                fragmentAvailable.showCoupons(availableCoupons, isHuyaDrawerItemShown);
            } else if (fragment != null && (fragment instanceof CouponExpiredFragment)) {
                CouponExpiredFragment fragmentExpired = (CouponExpiredFragment) fragment;
                fragmentExpired.showCoupons(expiredCoupons, isHuyaDrawerItemShown);
            }
        }
    }

    @Override
    public final void onActivityResult(int i4, int i7, Intent intent) {
        super.onActivityResult(i4, i7, intent);
        BindStatusLogger.log("onActivityResult requestCode = ", i4);
        // Only request code 4002 is handled. A missing result Intent, or any result other than
        // RESULT_OK, closes the screen instead of fetching; success fetches at once.
        if (i4 == 4002){
            if (intent != null){
                if (i7 == RESULT_OK){
                    accountIdAvailable = true;
                    dataRequested = true;
                    requestData();
                } else {
                    LogUtil.e("samsung_getid_fail" + intent);
                    accountIdAvailable = false;
                    finish();
                }
            } else {
                LogUtil.e("samsung_getid_fail,data is null");
                accountIdAvailable = false;
                finish();
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Logged only here; the toolbar item in onOptionsItemSelected calls super.onBackPressed
        // directly and so does not send this event.
        BigData.sendFBLog(FirebaseKey.MyCoupon.BackButton);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LogUtil.d("GLE-onCreate-1");
        super.onCreate(bundle);

        ActivityHelper.setContentLayout(this, R.layout.activity_gift_tab);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_GB_BUTTON_MY_COUPONS_42_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        appContext = getApplicationContext();
        accountManager = SamsungAccountManager.getInstance(appContext);
        // An empty user id for the current login id counts as no account; this result decides
        // between fetching now and making the account request in onResume.
        accountIdAvailable = !accountManager.getUserId(accountManager.getLoginId()).isEmpty();
        // The views and fragments must exist before any fetch, because results are shown through
        // the fragments set up here.
        initViews();
        // Example: with an id but no network, nothing is fetched and dataRequested stays false, so
        // a later onResume with a network starts the fetch.
        if (NetworkUtil.INSTANCE.isNetworkAvailable(this) && accountIdAvailable) {
            LogUtil.d("GLE-onCreate-2");
            dataRequested = true;
            requestData();
        } else if (!accountIdAvailable) {
            LogUtil.d("GLE-onCreate-3");
            // The themed context is created but not used further.
            new ContextThemeWrapper(this, R.style.Main_DeviceDefault);
        }
    }

    @Override
    public final void onDestroy() {
        LogUtil.d("GLE-onDestroy-1");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other item id goes to the default handling; the one id checked here behaves as back.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        super.onBackPressed();
        return Boolean.TRUE;
    }

    @Override
    public final void onPause() {
        LogUtil.d("GLE-onPause-1");
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i4, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i4, strArr, iArr);
        if (i4 == 4003){
            PreferenceUtil.putBoolean(getApplicationContext(), "key_account_permission_first_time", false);
            // 0 is PackageManager.PERMISSION_GRANTED; the first-time preference is cleared
            // whatever the outcome, but only a granted first result marks the id as available.
            if (iArr.length > 0 && iArr[0] == 0) {
                accountIdAvailable = true;
            }
        }
    }

    @Override
    public final void onResume() {
        LogUtil.d("GLE-onResume-1");
        super.onResume();
        // Three exclusive cases, checked in order. With no id, the account manager is asked for
        // the token and id. With an id but no fetch yet, the coupons are fetched when online. With
        // a fetch already started but no network, the flag is reset and the fragments are
        // refreshed with false.
        if (!accountIdAvailable){
            LogUtil.d("GLE-onResume-2");
            accountIdAvailable = true;
            accountManager.requestAccessTokenAndUserId(this, null);
        } else if (!dataRequested && NetworkUtil.INSTANCE.isNetworkAvailable(this)){
            LogUtil.d("GLE-onResume-3");
            dataRequested = true;
            requestData();
        } else if (dataRequested && !NetworkUtil.INSTANCE.isNetworkAvailable(this)){
            LogUtil.d("GLE-onResume-4");
            dataRequested = false;
            updateFragments(dataRequested);
        }
    }

    /**
     * Order matters: initTabLayout reads commonSubtab, tabLayout, viewPager and fragmentManager,
     * which are set just above it.
     */
    private void initViews() {
        LogUtil.d("GLE-initViews-1");
        this.commonSubtab = (CommonSubtab) findViewById(R.id.common_subtab);
        this.tabLayout = this.commonSubtab.getTabLayout(false);
        this.viewPager = (ViewPager) findViewById(R.id.my_gift_tab_viewpager);
        this.fragmentManager = getSupportFragmentManager();

        initTabLayout();
    }

    private void initTabLayout() {
        LogUtil.d("GLE-initTabLayout-1");

        this.tabTitles[0] = getString(R.string.DREAM_GB_TAB_AVAILABLE_CHN);
        this.tabTitles[1] = getString(R.string.DREAM_GB_TAB_EXPIRED_CHN);

        // Tab 0 lists the available coupons, tab 1 the expired ones.
        Bundle availableArgs = new Bundle();
        availableArgs.putInt("content", this.availableType);
        CouponAvailableFragment availableFragment = new CouponAvailableFragment();
        availableFragment.coupons = this.availableCoupons;
        availableFragment.mState = this.availableType;
        availableFragment.setArguments(availableArgs);
        this.tabFragments[0] = availableFragment;

        Bundle expiredArgs = new Bundle();
        expiredArgs.putInt("content", this.expiredType);
        CouponExpiredFragment expiredFragment = new CouponExpiredFragment();
        expiredFragment.coupons = this.expiredCoupons;
        expiredFragment.mState = this.expiredType;
        expiredFragment.setArguments(expiredArgs);
        this.tabFragments[1] = expiredFragment;

        // The adapter is built for exactly two pages, matching the two slots of tabFragments and
        // tabTitles.
        CouponPagerAdapter adapter = new CouponPagerAdapter(this, this.fragmentManager, 2);
        this.commonSubtab.tabInit(this.tabTitles, 0, new CouponTabSelectListener(this));
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            // Keeps the tab indicator in step when the user swipes between pages; tab taps go the
            // other way, through CouponTabSelectListener.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setCurrentItem(0);
        }
        // Selected and unselected tabs get the same text color, so the selection is not shown by
        // text color.
        tabLayout.setTabTextColors(getColor(R.color.basic_text), getColor(R.color.basic_text));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
