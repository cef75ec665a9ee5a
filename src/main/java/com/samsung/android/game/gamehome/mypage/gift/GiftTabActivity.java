/*
 * Shows the user's gifts in two swipeable tabs, one for available gifts and one for expired ones,
 * backed by two lists that the activity owns and hands to its fragments. onCreate builds both
 * fragments around those lists and links the pager to the tab bar. It calls requestData when the
 * network is up and an account is signed in; otherwise onResume or the sign-in result triggers the
 * fetch later. requestData sends two server queries whose answers arrive in availableCallback and
 * expiredCallback, and refreshFragments pushes the current lists into whichever fragments are
 * attached. Indexes queued in unreadGiftIndexes are marked read in onPause, and the available list
 * is written to the local cache on pause and destroy.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.common.gos.BindStatusLogger;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.gift.GiftReadStatus;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.MyGift;
import com.samsung.android.game.gamehome.ui.tab.CommonSubtab;

import uihelper.ActivityHelper;

import java.util.ArrayList;

import storage.LocalCache;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.gamehome.utility.NetworkUtil;

public class GiftTabActivity extends BaseActivity {
    /**
     * Read and cleared in onResume: when true and no unread indexes are pending, the pager adapter
     * is told its data changed.
     */
    public boolean needsRefresh;
    public SamsungAccountManager accountManager;
    /**
     * Records whether a fetch was issued while online, so onResume can tell a reconnect (fetch
     * again) from a disconnect (redraw without reload).
     */
    public boolean networkConnected;
    /**
     * Starts as the login state read in onCreate and is then updated by the sign-in result, the
     * permission result and onResume.
     */
    public boolean samsungAccountReady;
    /**
     * Created once in the constructor; onCreate assigns this same list object to the expired
     * fragment.
     */
    public ArrayList expiredGifts;
    public FragmentManager fragmentManager;
    public Context appContext;
    public GLServerAPI serverApi;
    /**
     * Created once in the constructor; onCreate assigns this same list object to the available
     * fragment, and onPause indexes into it.
     */
    public ArrayList availableGifts;
    public ViewPager viewPager;
    /**
     * Slot 0 holds the available tab and slot 1 the expired tab, in the same order as tabTitles.
     */
    public final Fragment[] fragments = new Fragment[2];
    public final String[] tabTitles = new String[2];
    public CommonSubtab subtab;
    public TabLayout tabLayout;
    /**
     * Positions into availableGifts whose gifts are marked read on the next onPause; while it is
     * non-empty, onResume skips the needsRefresh step.
     */
    public final ArrayList unreadGiftIndexes = new ArrayList<>();

    /**
     * Both positions stay 0 here; each is given to its fragment both as the "content" argument and
     * as mState.
     */
    public int availableTabPosition = 0;
    public int expiredTabPosition = 0;
    /**
     * Both queries share the GiftCallback type, and ids 0 and 1 tell the available query apart
     * from the expired one.
     */
    public final GiftCallback availableCallback = new GiftCallback(this, 0);
    public final GiftCallback expiredCallback = new GiftCallback(this, 1);

    public GiftTabActivity() {
        availableGifts = new ArrayList();
        expiredGifts = new ArrayList();
    }

    /**
     * Sends both queries back to back: false is paired with the available callback and true with
     * the expired one.
     */
    public final void requestData() {
        LogUtil.d("requestData");
        serverApi = GLServerAPI.getInstance();
        serverApi.getMyGift(false, availableCallback);
        serverApi.getMyGift(true, expiredCallback);
    }

    /**
     * Walks the fragments currently attached to the manager rather than the fragments array, and
     * gives each type its own list and the needReload flag.
     */
    public final void refreshFragments(boolean needReload) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment instanceof GiftAvailableFragment) {
                ((GiftAvailableFragment) fragment).updateGifts(availableGifts, needReload);
                continue;
            }
            if (fragment != null && fragment instanceof GiftExpiredFragment) {
                ((GiftExpiredFragment) fragment).updateGifts(expiredGifts, needReload);
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindStatusLogger.logWithValue("onActivityResult requestCode = ", requestCode);

        // 4002: result of the account sign-in request
        if (requestCode == 4002) {
            // A missing result Intent is handled as a failed sign-in, and the screen closes.
            if (data == null) {
                LogUtil.e("samsung_getid_fail,data is null");
                samsungAccountReady = false;
                finish();
                return;
            }
            // Success fetches at once; any other result code also closes the screen.
            if (resultCode == RESULT_OK) {
                samsungAccountReady = true;
                requestData();
            } else {
                LogUtil.e("samsung_getid_fail" + data);
                samsungAccountReady = false;
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Logs the back-button analytics event before the normal back handling.
        BigData.sendFBLog(FirebaseKey.MyGift.BackButton);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_gift_tab);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_GB_BUTTON_MY_GIFT_PACKAGES_42_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        appContext = getApplicationContext();
        accountManager = SamsungAccountManager.getInstance(appContext);
        // This initial state decides, at the end of onCreate, whether data can be requested right
        // away.
        samsungAccountReady = accountManager.isSamsungAccountLogin(appContext);

        subtab = findViewById(R.id.common_subtab);
        tabLayout = subtab.getTabLayout(false);
        viewPager = findViewById(R.id.my_gift_tab_viewpager);
        fragmentManager = getSupportFragmentManager();

        tabTitles[0] = getString(R.string.DREAM_GB_TAB_AVAILABLE_CHN);
        tabTitles[1] = getString(R.string.DREAM_GB_TAB_EXPIRED_CHN);

        // Fields set directly on a fragment are lost if the system recreates it, while the
        // arguments Bundle is kept, so the state goes into both.
        Bundle availableArgs = new Bundle();
        availableArgs.putInt("content", availableTabPosition);
        GiftAvailableFragment availableFragment = new GiftAvailableFragment();
        availableFragment.gifts = availableGifts;
        availableFragment.mState = availableTabPosition;
        availableFragment.setArguments(availableArgs);
        fragments[0] = availableFragment;

        Bundle expiredArgs = new Bundle();
        expiredArgs.putInt("content", expiredTabPosition);
        GiftExpiredFragment expiredFragment = new GiftExpiredFragment();
        expiredFragment.gifts = expiredGifts;
        expiredFragment.mState = expiredTabPosition;
        expiredFragment.setArguments(expiredArgs);
        fragments[1] = expiredFragment;

        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter report page visibility through
        // setUserVisibleHint instead of capping the fragment lifecycle.
        GiftPagerAdapter adapter = new GiftPagerAdapter(this, fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        subtab.tabInit(tabTitles, 0, new GiftTabSelectListener(this, adapter));

        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            // TabLayoutOnPageChangeListener keeps the tab indicator in step with page swipes.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setCurrentItem(0);
        }

        // Selected and unselected tabs get the same text color.
        tabLayout.setTabTextColors(getColor(R.color.basic_text), getColor(R.color.basic_text));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Fetches only when the device is both online and signed in. networkConnected becomes true
        // only on this path, so if this fetch is skipped, a later onResume that finds the network
        // up will run it.
        if (NetworkUtil.INSTANCE.isNetworkAvailable(this) && samsungAccountReady) {
            networkConnected = true;
            requestData();
        } else if (!samsungAccountReady) {
            new ContextThemeWrapper(this, R.style.Main_DeviceDefault);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the available list is cached on the way out; the expired list is not saved.
        if (availableGifts != null) {
            LocalCache.saveGifts(appContext, availableGifts);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        Object o;
        // Every other id goes to the superclass. The NavigateUp branch calls the superclass back
        // handling directly, so the BackButton event from onBackPressed is not logged.
        if (id != 16908332) {
            o = super.onOptionsItemSelected(item);
        } else {
            BigData.sendFBLog(FirebaseKey.MyGift.NavigateUp);
            super.onBackPressed();
            o = true;
        }
        return (boolean) o;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // For each queued position, that gift in availableGifts is set to READ and the list is
        // saved. The queue is then cleared so the next pause does not repeat the work; an empty
        // queue saves nothing.
        for (Integer index : (ArrayList<Integer>) unreadGiftIndexes) {
            ((MyGift) availableGifts.get(index)).setReadStatus(GiftReadStatus.READ);
            LocalCache.saveGifts(appContext, availableGifts);
        }
        unreadGiftIndexes.clear();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4003: account permission request
        if (requestCode == 4003) {
            final Context applicationContext = getApplicationContext();
            // The first-time flag is cleared whatever the user chose.
            PreferenceUtil.putBoolean(applicationContext, "key_account_permission_first_time", false);
            // An empty result array leaves the account flag unchanged.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                samsungAccountReady = true;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the first matching branch acts, in this order: a pending sign-in, then a reconnect
        // that fetches, then a disconnect that redraws the fragments from the current lists
        // without reload, then a deferred adapter refresh. The flag is set before the token
        // request, so the next resume does not send the request again.
        if (!samsungAccountReady) {
            samsungAccountReady = true;
            accountManager.requestAccessTokenAndUserId(this, null);
        } else if (!networkConnected && NetworkUtil.INSTANCE.isNetworkAvailable(this)) {
            networkConnected = true;
            requestData();
        } else if (networkConnected && !NetworkUtil.INSTANCE.isNetworkAvailable(this)) {
            networkConnected = false;
            refreshFragments(false);
        } else if (needsRefresh && unreadGiftIndexes.isEmpty()) {
            needsRefresh = false;
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
