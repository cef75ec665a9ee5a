/*
 * Builds the content of one benefit tab: an event banner, gift lists and a coupon list, either for
 * the recommend tab or for one game package. The event, gift, board and coupon lists are static
 * and are replaced by newInstance, so every instance reads whatever the last newInstance call
 * stored. onCreateView fills each section from those lists and sends server requests whose answers
 * arrive through the shared callback. onResume rechecks login, reloads coupons or gifts when the
 * login state has changed, and restarts banner auto-scroll. Claiming a gift or coupon first passes
 * login, token and install checks, which use dialogs and activity results.
 */
package com.samsung.android.game.gamehome.benefit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.downloadable.DownloadGuard;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.CouponAvailableLimits;
import com.samsung.android.game.gamehome.glserver.CouponRelatedGame;
import com.samsung.android.game.gamehome.glserver.Event;
import com.samsung.android.game.gamehome.glserver.EventGame;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.Gift;
import com.samsung.android.game.gamehome.glserver.NewBoardGift;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.main.BenefitFragment;
import com.samsung.android.game.gamehome.ui.LoopingViewPager.LoopViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * 单个游戏Tab的内容
 */

public class BenefitTabContentFragment extends Fragment {

    private LinearLayout eventContent;
    private LinearLayout giftContent;
    private LinearLayout newBoardGiftContent;
    private RecyclerView newBoardRecyclerView;
    private LinearLayout newBoardMoreView;
    private TextView categoryTitle;
    LinearLayout couponContent;
    private LinearLayout noContentHint;

    RecyclerView giftRecyclerView;
    private LinearLayout giftMoreView;
    RecyclerView couponRecyclerView;
    private LinearLayout couponMoreView;
    private LinearLayout adArea;
    LoopViewPager adViewPager;

    Context context;

    /**
     * Set in onCreateView from the tab title. When true, all events and gifts are shown; when
     * false, content is filtered by tabPackage.
     */
    boolean isRecommendTab;

    private BenefitAdPagerAdapter adAdapter;
    private BenefitBannerScroller adScroller;

    /**
     * Non-null only while auto-scroll is scheduled. cancelAutoScroll nulls it, so startAutoScroll
     * never leaves two timers running.
     */
    private Timer autoScrollTimer;

    /**
     * startAutoScroll schedules only when this is true. The initEvents call in the first
     * onCreateView therefore schedules nothing, and onResume starts the timer instead.
     */
    boolean resumed = false;

    String tabTitle;
    String tabPackage;
    String gameIconUrl;

    /**
     * Static and shared by every instance. newInstance overwrites it, and any tab that rebuilds
     * its view afterwards reads the new list.
     */
    private static ArrayList<Event> events = new ArrayList<>();
    static ArrayList<RecommendGift> recommendGifts = new ArrayList<>();
    static ArrayList<NewBoardGift> newBoardGifts = new ArrayList<>();
    /**
     * Selects which of the new-board lists is used. It is only set in onCreateView when at least
     * two boards exist.
     */
    int boardIndex = 0;
    /**
     * Indexed by the position passed to getGift and by giftPosition when a gift is claimed.
     */
    ArrayList<Gift> gifts = new ArrayList<>();
    private static ArrayList<CouponAvailable> coupons = new ArrayList<>();

    BenefitGiftListAdapter giftAdapter;
    BenefitCouponListAdapter couponAdapter;

    private ArrayList<Event> filteredEvents;

    /**
     * Value -1 marks a logged-out user. setCouponList compares coupon level limits against it.
     */
    static int userLevel = -1;
    static boolean firstGameTabListUpdate = false;

    /**
     * couponList is what the coupon adapter shows. After setCouponList runs, availableCoupons
     * refers to the same list object.
     */
    ArrayList<CouponAvailable> couponList = new ArrayList<>();
    ArrayList<CouponAvailable> availableCoupons = new ArrayList<>();

    //当前样三星账号登陆状态
    private boolean isSALoggedIn = false;

    private String userId;

    /**
     * While the state is -1, onResume skips its whole token-request block.
     */
    private int loginRequestState = 0;//登录请求状态: 0=无, 1=已发起请求, -1=获取用户id失败

    /**
     * Both stay -1 until a claim is attempted. giftPosition is reused by onResume to claim the
     * same gift after an install.
     */
    int giftPosition = -1;
    int couponPosition = -1;

    /**
     * Copied from the coupon activity result and reset to 0 in onCreateView. onResume reloads
     * coupons after a login change only while it is 0.
     */
    private int couponGetSuccFromMore = 0;
    /**
     * Cleared at the start of each onResume and set there when a login appears. At the end of
     * onResume it triggers a token request or a member-level fetch, and onActivityResult checks it
     * after storing a token.
     */
    private boolean pendingMemberLevel = false;
    boolean pendingCouponLoad = false;

    // 记录当前的账号登录状态，在切换账号的时候有用
    boolean isSALoggedInForCoupon = false;

    /**
     * Refreshed on every resume of a game tab, so returning from an install is detected.
     */
    private boolean gameInstalled = false;
    //安装游戏后再领礼包的标记
    boolean pendingGiftAfterInstall = false;
    /**
     * Together with pendingGiftAfterInstall, makes onResume claim the gift at giftPosition once
     * the user is logged in and the game is installed.
     */
    boolean waitingForInstall = false;

    SamsungAccountManager accountHelper;
    GLServerAPI glServerApi;

    /**
     * 领取礼包(1)或优惠券(2)前提示登录
     */
    private void showLoginDialog(int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Any flag other than 1 gets the coupon wording.
        String msg = flag == 1 ? "礼包" : "优惠券";
        builder.setMessage("需要登录三星帐户后才能领取" + msg + "，是否登录？");
        // Both listeners receive this fragment, so the button actions can act on its state.
        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new CancelLoginDialogListener(this));
        builder.setPositiveButton(R.string.IDS_PB_BUTTON_LOGIN, new LoginDialogListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * Shown by getGift when the user is logged in but the game is missing. The positive button
     * goes to InstallDialogListener.
     */
    private void showInstallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("需要安装游戏后才能领取礼包，是否安装？");
        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new CancelInstallDialogListener(this));
        builder.setPositiveButton(R.string.MIDS_GH_TBOPT_INSTALL, new InstallDialogListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    private void receiveGift(String giftId) {
        // The answer comes back through the shared callback, not as a return value.
        glServerApi.receiveGift(callback, giftId);
    }

    private void requestCoupon(String couponTemplateId) {
        // The argument order here is id then callback, the reverse of receiveGift.
        glServerApi.getCoupon(couponTemplateId, callback);
    }

    /**
     * A single ResponseCallback bound to this fragment. It is passed to every server request the
     * fragment makes, so all answers come back through it.
     */
    public GLServerAPICallback callback = new ResponseCallback(this);

    /**
     * Writes the static level, which affects every instance's coupon filtering.
     */
    private static void setUserLevel(int level) {
        BenefitTabContentFragment.userLevel = level;
    }

    /**
     * Package-visible entry point to the private setter.
     */
    static void applyUserLevel(int level) {
        setUserLevel(level);
    }

    private static void setFirstGameTabListUpdate(boolean flag){
        firstGameTabListUpdate = flag;
    }

    /**
     * 尝试领取这个游戏的礼包，但是领取之前先检查是否登录、是否安装游戏
     */
    void getGift(int position) {
        LogUtil.e("getGift");
        // Returns without recording the position while benefitGiftLoading is true; initGiftList
        // sets that flag before it requests the gift list.
        if (benefitGiftLoading) return;
        // Recorded before the checks so the install path in onResume can claim the same row later.
        this.giftPosition = position;
        //是否三星账号已经登录
        if (isSALoggedIn) {
            LogUtil.d(" getAccountName " + accountHelper.getAccountName(context));
            //是否游戏已安装
            if (gameInstalled) {
                //是否获取过token
                refreshLoginStatus(true);
                // refreshLoginStatus(true) reloads userId from the stored account. An empty id
                // means no token yet, so a token and id are requested and the state is set to 1
                // instead of claiming.
                if (userId.isEmpty()) {
                    loginRequestState = 1;
                    LogUtil.d("requestAccessTokenAndUserId 4");
                    accountHelper.requestAccessTokenAndUserId(BenefitTabContentFragment.this, null);
                } else {
                    //领礼包
                    loginRequestState = 0;
                    LogUtil.d("alreay installed, to get gift");
                    // The gift id is taken from gifts at the tapped row.
                    receiveGift(gifts.get(position).getGift_id());
                }
            } else {
                //游戏未安装，先提示安装
                LogUtil.d("game is not installed, need to install");
                showInstallDialog();
            }
        } else {
            LogUtil.d("account is not log in, need to log in");
            showLoginDialog(1);
        }
    }

    /**
     * 尝试领取优惠券，领取之前先检查是否登录
     */
    void getCoupon(int position) {
        LogUtil.e("GLE-getCoupon");
        this.couponPosition = position;
        LogUtil.d("GLE-couponPositionTryingToGet=" + position + "-- isSALoggedInForCoupon =" + isSALoggedInForCoupon);
        //是否三星账号已经登录
        if (isSALoggedInForCoupon) {
            LogUtil.d("GLE-getAccountName " + accountHelper.getAccountName(context));
            //检查当前三星账号登录，是否获取过token
            refreshLoginStatus(true);
            if (userId.isEmpty()) {
                loginRequestState = 1;
                LogUtil.d("GLE-requestAccessTokenAndUserId 4");
                accountHelper.requestAccessTokenAndUserId(BenefitTabContentFragment.this, null);
            } else {
                //领优惠券
                loginRequestState = 0;
                LogUtil.d("GLE-Get coupon from Server");
                // Indexes availableCoupons. setCouponList makes it the same list object as
                // couponList, so positions match the shown rows.
                requestCoupon(availableCoupons.get(position).getCoupon_template_id());
            }
        } else {
            LogUtil.d("GLE-account is not log in, need to log in");
            showLoginDialog(2);
        }
    }

    /**
     * Looks for this tab's package in the recommend gifts and in the selected board. If found, it
     * prepares the gift list and requests events and this game's gifts. If not, it hides the gift
     * sections and shows the hint only when there are no events either.
     */
    private void initGiftList() {
        boolean giftExist = false;
        String icon = "";
        for (RecommendGift gift : recommendGifts) {
            if (tabPackage.equals(gift.getApp_pkg())) {
                giftExist = true;
                icon = gift.getApp_icon();
                break;
            }
        }
        // Board gifts are searched only when at least two boards exist, the same condition
        // onCreateView uses to pick boardIndex.
        if (newBoardGifts != null && newBoardGifts.size() > 1) {
            for (RecommendGift gift : newBoardGifts.get(boardIndex).getBoard_gifts()) {
                if (tabPackage.equals(gift.getApp_pkg())) {
                    giftExist = true;
                    icon = gift.getApp_icon();
                    break;
                }
            }
        }
        if (!giftExist) {
            giftContent.setVisibility(View.GONE);
            newBoardGiftContent.setVisibility(View.GONE);
            // Relies on initEvents having already set filteredEvents; onCreateView calls it first.
            if (filteredEvents == null || filteredEvents.isEmpty()) {
                LogUtil.d("package " + tabPackage + " title s" + tabTitle + ", show no content hint");
                noContentHint.setVisibility(View.VISIBLE);
            } else {
                noContentHint.setVisibility(View.GONE);
            }
            return;
        }
        noContentHint.setVisibility(View.GONE);
        newBoardGiftContent.setVisibility(View.GONE);
        giftContent.setVisibility(View.VISIBLE);
        giftMoreView.setVisibility(View.GONE);
        // The icon is taken from the last match. If the package appears in both lists, the board
        // gift's icon wins.
        giftAdapter = new BenefitGiftListAdapter(icon);
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        glServerApi.getEvent(callback);
        LogUtil.d("getBenefitGiftList");
        // Set before the request so getGift ignores taps while the list loads.
        benefitGiftLoading = true;
        glServerApi.getGiftByGame(tabPackage, callback);
    }


    boolean benefitGiftLoading = false;


    /**
     * Chooses the events for this tab and shows them in the looping banner. It starts auto-scroll
     * when there is more than one event.
     */
    private void initEvents() {
        if (events == null || events.size() < 1) {
            eventContent.setVisibility(View.GONE);
            return;
        }

        // The recommend tab shows every event. A game tab keeps an event when any of its games has
        // this package; the break stops one event from being added twice.
        if (isRecommendTab) {
            filteredEvents = events;
        } else {
            filteredEvents = new ArrayList<>();
            for (Event event : events) {
                List<EventGame> games = event.getGame_app_volist();
                for (EventGame game : games) {
                    if (tabPackage.equals(game.getApp_package())) {
                        filteredEvents.add(event);
                        break;
                    }
                }
            }
        }

        if (filteredEvents.isEmpty()) {
            eventContent.setVisibility(View.GONE);
            return;
        }

        eventContent.setVisibility(View.VISIBLE);
        adArea.setVisibility(View.VISIBLE);
        adAdapter = new BenefitAdPagerAdapter(context);
        // Old pages are removed before the new adapter is attached.
        adViewPager.removeAllViews();
        adAdapter.setEvents(filteredEvents);
        adViewPager.setAdapter(adAdapter);

        // Replaces ViewPager's private mScroller through reflection so page changes use
        // BenefitBannerScroller. The 1000 ms duration below applies to that scroller.
        try {
            //通过class来得到mScroller字段
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            //获得ViewPager中的mScroller对象
            adScroller = new BenefitBannerScroller(adViewPager.getContext(), new AccelerateInterpolator());
            //调用set方法mScroller对象需要ViewPager和mScroller
            mField.set(adViewPager, adScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adScroller.setFixedDuration(1000);
        // With one event, paging is off and nothing scrolls. With three events, paging is on and
        // the 4-second timer is scheduled.
        if (filteredEvents.size() <= 1) {
            adViewPager.setPagingEnabled(false);
        } else {
            adViewPager.setPagingEnabled(true);
            startAutoScroll();
        }

    }

    /**
     * Fills the recommend tab's gift grid from the shared recommend list.
     */
    private void initRecommendGifts() {
        if (recommendGifts == null || recommendGifts.size() < 1) {
            giftContent.setVisibility(View.GONE);
            return;
        }

        giftContent.setVisibility(View.VISIBLE);
        // The more link appears only above 30 gifts; with 31 gifts it is shown.
        if (recommendGifts.size() <= 30) {
            giftMoreView.setVisibility(View.GONE);
        } else {
            giftMoreView.setVisibility(View.VISIBLE);
        }
        // The grid uses three columns on the fold main screen and two everywhere else.
        if (DeviceUtil.isFoldMainScreen(context)) {
            giftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        } else {
            giftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        }
        BenefitGiftPackageAdapter giftPackageAdapter = new BenefitGiftPackageAdapter(recommendGifts,false);
        giftRecyclerView.setNestedScrollingEnabled(false);
        giftRecyclerView.setAdapter(giftPackageAdapter);

        giftMoreView.setOnClickListener(new GiftMoreClickListener(this));

        giftPackageAdapter.setListener(new GiftPackageItemListener(this));
    }

    /**
     * Requires at least two boards, since boardIndex is chosen only then, and a non-empty selected
     * board.
     */
    private void initNewBoardGifts() {
        if (newBoardGifts == null || newBoardGifts.size() < 2) {
            newBoardGiftContent.setVisibility(View.GONE);
            return;
        }
        if (newBoardGifts.get(boardIndex).getBoard_gifts().size() < 1) {
            newBoardGiftContent.setVisibility(View.GONE);
            return;
        }

        newBoardGiftContent.setVisibility(View.VISIBLE);
        // The more link appears only above 10 gifts in the selected board.
        if (newBoardGifts.get(boardIndex).getBoard_gifts().size() <= 10) {
            newBoardMoreView.setVisibility(View.GONE);
        } else {
            newBoardMoreView.setVisibility(View.VISIBLE);
        }
        newBoardRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // The adapter receives the whole board list, not only the selected board.
        BenefitNewBoardGiftPackageAdapter giftPackageAdapter = new BenefitNewBoardGiftPackageAdapter(newBoardGifts,false);
        newBoardRecyclerView.setNestedScrollingEnabled(false);
        newBoardRecyclerView.setAdapter(giftPackageAdapter);
        newBoardMoreView.setOnClickListener(new NewBoardMoreClickListener(this));
        giftPackageAdapter.setClickListener(new NewBoardGiftItemListener(this));
    }

    /**
     * Points availableCoupons at the shared static coupon list and hides the coupon section when
     * it is empty.
     */
    private void initCoupons() {
        // This log prints the size of the previous list, before it is replaced.
        LogUtil.d("GLE-setCouponList--mCouponAvailableList="+availableCoupons.size());
        this.availableCoupons = coupons;

        if (availableCoupons != null) {
            for (CouponAvailable couponAvailable : availableCoupons) {
                if (couponAvailable.getLimits() != null) {
                    int vipLevelLimitValue = couponAvailable.getLimits().getVip_level_limit_value();
                    String vipLevelLimitName = couponAvailable.getLimits().getVip_level_limit_name();
                }
            }
        }

        if (availableCoupons == null || availableCoupons.size() < 1) {
            couponContent.setVisibility(View.GONE);
            return;
        }
        // Only the layout manager is set here; updateCouponList attaches the adapter.
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        LogUtil.d("GLE-setCouponList--2:mCouponAvailableList="+availableCoupons.size());
    }

    /**
     * Records the login state as the baseline that onResume compares against to detect a login
     * change.
     */
    private void initAccount() {
        this.glServerApi = GLServerAPI.getInstance();
        isSALoggedInForCoupon = accountHelper.isSamsungAccountLogin(context);
        LogUtil.d("GLE-isSALoggedInForCoupon-3=" + isSALoggedInForCoupon);
    }

    //返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GLE-onActivityResult requestCode = " + requestCode);

        switch (requestCode) {
            case 4001:
                // After a successful login, load the user id, and
                // request the token and id if none is stored yet.
                if (resultCode == Activity.RESULT_OK) {
                    refreshLoginStatus(true);
                    if (userId.isEmpty()) {
                        loginRequestState = 1;
                        LogUtil.d("GLE-requestAccessTokenAndUserId 3");
                        accountHelper.requestAccessTokenAndUserId(BenefitTabContentFragment.this, null);
                    }
                } else {
                    LogUtil.e("GLE-samsung_login_fail");
                }
                break;
            case 1000://优惠券返回
                if (data != null) {
                    int curPos = data.getIntExtra("TRYING_TO_GET_COUPON_POS", -1);
                    int curLeft = data.getIntExtra("COUPON_LEFT_FROM_SERVER", -1);
                    couponGetSuccFromMore = data.getIntExtra("COUPON_GET_SUCC_FROM_MORE", -1);
                    // Results from the more screen carry a list of positions. Each one is marked
                    // received, but only when the list is non-empty and no longer than couponList.
                    // For example, positions [0, 2] against 5 coupons mark rows 0 and 2.
                    if (couponGetSuccFromMore == 1) {
                        // 在更多界面优惠券领取更新特殊处理
                        ArrayList<Integer> position_list = (ArrayList<Integer>) data.getSerializableExtra("TRYING_TO_GET_COUPON_POS_LIST");
                        if (position_list != null) {
                            LogUtil.d("GLE--curGetSuccFromMore == 1 ->" + couponList.size() + "===" + position_list.size());
                            if (position_list.size() > 0 && couponList.size() >= position_list.size()) {
                                for (int i : position_list) {
                                    couponList.get(i).setReceived(true);
                                }
                            }
                        }
                    } else {
                        // A single position must lie inside couponList; otherwise the method
                        // returns without refreshing.
                        if (couponList != null && curPos >= 0 && curPos < couponList.size()) {
                            LogUtil.d("GLE-curPos = " + curPos + " - curLeft = " + curLeft);
                            // The log names 1001 as the success code. curLeft keeps its default of
                            // -1 when the extra is missing, so the remaining count is overwritten
                            // only when the server sent one; for example, 0 is stored as "0".
                            if (resultCode == 1001) {
                                LogUtil.d("GLE-resultCode == COUPON_RESULT_CODE_SUCC");
                                couponList.get(curPos).setReceived(true);
                                if (curLeft > -1) {
                                    couponList.get(curPos).setRemaining_quantity(String.valueOf(curLeft));
                                }
                            } else {
                                LogUtil.d("GLE-resultCode = COUPON_RESULT_CODE_FAILED");
                            }
                        } else {
                            LogUtil.d("GLE-resultCode == ERROR=" + curPos + "- curLeft =" + curLeft);
                            return;
                        }
                    }
                    // Refreshes the visible list with fromServer false.
                    notifyCouponChanged(false);
                }
                break;
            case 4002:
                //获取用户id
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (resultCode == Activity.RESULT_OK) {
                        // The token comes from the result extras. The member level is fetched only
                        // when onResume asked for it.
                        accountHelper.storeAccessToken(extras);
                        if (pendingMemberLevel) {
                            LogUtil.d("GLE-onActivityResult--1:getMemberLevelInfo");
                            glServerApi.getMemberLevelInfo(callback);
                        }
                    } else {
                        LogUtil.e("GLE-samsung_getid_fail" + data);
                        // Stops onResume from requesting the token again automatically.
                        loginRequestState = -1;
                    }
                } else {
                    LogUtil.e("GLE-samsung_getid_fail,data is null");
                    loginRequestState = -1;
                }
                break;
        }

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept for the account, package and layout calls made later.
        context = activity;
    }

    /**
     * Stores the content lists, user level and first-update flag in static fields. Only title,
     * package and icon URL travel in the fragment arguments.
     */
    public static BenefitTabContentFragment newInstance(String packageName,
                                                        String title,
                                                        String iconUrl,
                                                        ArrayList<Event> eventList,
                                                        ArrayList<RecommendGift> giftList,
                                                        ArrayList<NewBoardGift> newBoardGiftList,

                                                        ArrayList<CouponAvailable> couponList,
                                                        int vipLevel,
                                                        boolean firstFgList) {
        events = eventList;
        recommendGifts = giftList;
        newBoardGifts = newBoardGiftList;
        coupons = couponList;
        setUserLevel(vipLevel);
        setFirstGameTabListUpdate(firstFgList);
        BenefitTabContentFragment fragment = new BenefitTabContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAB_TITLE", title);
        bundle.putString("TAB_PACKAGE", packageName);
        bundle.putString("GAME_ICON_URL", iconUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("onCreateView");
        // Inflated without a parent, so the layout's root parameters are not applied against a
        // container.
        View view = inflater.inflate(R.layout.benefit_tab_content, null);
        Bundle b = getArguments();
        tabTitle = b.getString("TAB_TITLE");
        tabPackage = b.getString("TAB_PACKAGE");
        // The tab is the recommend tab only when its title equals the fixed recommend title. The
        // icon URL is read only for game tabs.
        isRecommendTab = "推荐".equals(tabTitle);
        if (!isRecommendTab) {
            gameIconUrl = b.getString("GAME_ICON_URL");
        }
        LogUtil.d("title is " + tabTitle);
        LogUtil.d("tabPackage is " + tabPackage);
        categoryTitle = view.findViewById(R.id.category_title4);
        if (newBoardGifts.size() > 1) {
            // Board ids [2, 3] give index 0, and ids [5, 2] give index 1.
            boardIndex = newBoardGifts.get(0).getGift_board_id() == 2 ? 0 : 1;
            categoryTitle.setText(newBoardGifts.get(boardIndex).getGift_board_name());
        }
        couponGetSuccFromMore = 0;

        // Must be set before initGiftList, initAccount and onResume use it.
        accountHelper = SamsungAccountManager.getInstance(context);
        eventContent = view.findViewById(R.id.event_content);
        giftContent = view.findViewById(R.id.gift_content);
        newBoardGiftContent = view.findViewById(R.id.new_board_gift_content);
        giftRecyclerView = view.findViewById(R.id.gift_recycler_view3);
        newBoardRecyclerView = view.findViewById(R.id.gift_recycler_view4);

        giftMoreView = view.findViewById(R.id.gift_more_view3);
        newBoardMoreView = view.findViewById(R.id.gift_more_view4);
        couponContent = view.findViewById(R.id.coupon_content);
        couponRecyclerView = view.findViewById(R.id.coupon_recycleview);
        couponRecyclerView.setNestedScrollingEnabled(false);
        couponMoreView = view.findViewById(R.id.coupon_title_more_view);
        noContentHint = view.findViewById(R.id.no_content_hint);
        adArea = view.findViewById(R.id.ad_area);
        adViewPager = view.findViewById(R.id.main_ad_area_viewpager);
        adViewPager.setBoundaryCaching(true);
        adViewPager.setOnTouchListener(new AdTouchListener(this));
        adViewPager.addOnPageChangeListener(new AdPageChangeListener(this));
        //Event业务逻辑
        initEvents();

        //礼包业务逻辑
        if (isRecommendTab) {
            LogUtil.d("GLE-Recommend Tab");
            initRecommendGifts();
            initNewBoardGifts();
            // The recommend tab never shows the no-content hint.
            noContentHint.setVisibility(View.GONE);

        } else {
            LogUtil.d("GLE-Other Tab");
            // Login baseline for the gift list; onResume reloads gifts when the current state
            // differs.
            isSALoggedIn = accountHelper.isSamsungAccountLogin(context);
            LogUtil.d("GLE-isSALoggedIn-1=" + isSALoggedIn);
            // Set here because initGiftList needs it before initAccount runs.
            glServerApi = GLServerAPI.getInstance();
            initGiftList();
        }


        //优惠券业务逻辑
        initAccount();
        // Runs after initAccount; the coupon adapter itself is attached later.
        initCoupons();

        couponMoreView.setOnClickListener(new CouponMoreClickListener(this));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer so pages do not change while the fragment is paused.
        cancelAutoScroll();
    }

    @Override
    public void onResume() {
        LogUtil.i("GLE---onResume");
        super.onResume();
        resumed = true;
        // Cleared so only a login change detected in this resume requests the member level.
        pendingMemberLevel = false;

        // The banner timer restarts only when the event section is visible and has more than one
        // event.
        if (eventContent.getVisibility() == View.VISIBLE && filteredEvents != null && filteredEvents.size() > 1) {
            startAutoScroll();
        }

        boolean isLogin = accountHelper.isSamsungAccountLogin(context);
        LogUtil.d("GLE-CUR_isLogin=" + isLogin + "--> OLD_isSALoggedInForCoupon = " + isSALoggedInForCoupon);
        refreshLoginStatus(isLogin);
        //Coupon缓存数据获取
        if (isRecommendTab) {
            // When login is unchanged, the recommend tab reuses its cached coupons. When it
            // changed and the change did not come from the more screen, the coupons are reloaded.
            if (isLogin == isSALoggedInForCoupon) {
                setCouponList(availableCoupons, false);
                LogUtil.d("GLE-setCouponList--1:mCouponAvailableList="+availableCoupons.size() +" == mCouponList="+couponList.size());
                notifyCouponChanged(false);
                LogUtil.d("GLE-Coupon_RecommendTab->Normal");

            } else if (couponGetSuccFromMore == 0) {
                setFirstGameTabListUpdate(true);
                if (!isLogin) {
                    LogUtil.d("GLE-Coupon_RecommendTab->Not_Login");
                    // 重置用户等级 -1 : 未登录
                    setUserLevel(-1);
                    // When logged out, the level is reset and coupons are requested with no
                    // package filter.
                    this.glServerApi.getAvailableCouponNoAppLimit(callback,null,firstGameTabListUpdate);
                } else {
                    LogUtil.d("GLE-Coupon_RecommendTab->Login");
                    // When logged in, coupons wait for the member level, which is requested at the
                    // end of this method.
                    pendingMemberLevel = true;
                }
            }
        } else if (isLogin == isSALoggedInForCoupon) {
            LogUtil.d("GLE-Coupon_OtherTab->Normal");
            //调用服务器接口
            this.couponList = new ArrayList<>();
            LogUtil.d("GLE-tabPackage-1= "+tabPackage);
            this.glServerApi.getAvailableCouponNoAppLimit(callback,tabPackage,true);
        } else if (couponGetSuccFromMore == 0) {
            setFirstGameTabListUpdate(true);
            if (!isLogin) {
                LogUtil.d("GLE-Coupon_OtherTab->Not_Login");
                // 重置用户等级 -1 : 未登录
                setUserLevel(-1);
                this.glServerApi.getAvailableCouponNoAppLimit(callback,tabPackage,firstGameTabListUpdate);
            } else {
                LogUtil.d("GLE-Coupon_OtherTab->Login");
                pendingCouponLoad = true;
                pendingMemberLevel = true;
            }
        }
        //更新登录状态
        isSALoggedInForCoupon = isLogin;

        if (pendingMemberLevel) {
            LogUtil.i("GLE---onResume--1");
            loginRequestState = 1;
            // When DownloadGuard.isAllowed() returns false, a token is requested; otherwise the
            // member level is fetched directly.
            boolean isExist = !DownloadGuard.isAllowed();
            if (isExist) {
                accountHelper.requestAccessTokenAndUserId(BenefitTabContentFragment.this, null);
            } else {
                LogUtil.d("GLE-getMemberLevelInfo");
                glServerApi.getMemberLevelInfo(callback);
            }
        }

        // Everything below concerns gift claiming on game tabs.
        if (isRecommendTab) {
            return;
        }

        //判断游戏是否已安装
        gameInstalled = PackageUtil.isAppInstalled(context, tabPackage);

        // Logged in with an empty id and state 0: a token request is sent, the state becomes 1,
        // and the method returns. State 1: it returns without a new request. State -1 skips the
        // block. Any other case resets the state to 0.
        if (loginRequestState != -1) {
            if (isLogin && userId.isEmpty()) {
                if (loginRequestState == 0) {
                    loginRequestState = 1;
                    LogUtil.d("GLE-requestAccessTokenAndUserId 1");
                    accountHelper.requestAccessTokenAndUserId(BenefitTabContentFragment.this, null);
                }
                return;
            }
            loginRequestState = 0;
        }


        // Reload gifts when the login changed since the last gift load, or when this tab's package
        // is the selected one during the first list update.
        if (isLogin != isSALoggedIn || (firstGameTabListUpdate && tabPackage.equals(BenefitFragment.selectedPackage))) {
            LogUtil.d("GLE-onResume log in status is " + isLogin);
            LogUtil.d("GLE-isFirstGameTabListUpdate: " + firstGameTabListUpdate);
            LogUtil.d("GLE-isSALoggedIn-2=" + isSALoggedIn);
            isSALoggedIn = isLogin;
            loginRequestState = 0;
            BenefitFragment.setRefreshTabs(false);
            LogUtil.d("GLE-tabPackage-2=" + tabPackage);
            glServerApi.getGiftByGame(tabPackage, callback);
        }

        // Finishes a claim that waited for an install, using the position recorded by getGift.
        if (pendingGiftAfterInstall && waitingForInstall) {
            pendingGiftAfterInstall = false;
            if (isSALoggedIn && gameInstalled) {
                LogUtil.d("GLE-install ok, to get gift");
                receiveGift(gifts.get(giftPosition).getGift_id());
                waitingForInstall = false;
            }
        }

    }

    /**
     * Safe to call when no timer exists. Nulling the field lets startAutoScroll tell whether one
     * is running.
     */
    final void cancelAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    final void startAutoScroll() {
        // Cancelling first ensures that at most one timer drives the banner.
        cancelAutoScroll();
        if (resumed) {
            // A daemon timer whose first run comes after 4000 ms and which then repeats every 4000
            // ms. The task runs on the timer's thread.
            autoScrollTimer = new Timer(true);
            autoScrollTimer.scheduleAtFixedRate(new AutoScrollTask(this), 4 * 1000, 4 * 1000);
        }
    }

    //刷新礼包列表
    final void refreshGiftList() {
        // Does nothing until initGiftList has created the adapter, which happens only when this
        // package has gifts.
        if (giftAdapter == null) {
            return;
        }
        giftRecyclerView.removeAllViews();
        // Rebinds the adapter with the current gifts and a new listener for this fragment.
        giftAdapter.setGifts(gifts);
        giftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setListener(new GiftAdapterListener(this));
        giftRecyclerView.setVisibility(View.VISIBLE);
    }

    void updateCouponList(boolean needRefresh) {
        // Does nothing until couponAdapter exists. The list, the refresh flag and the current
        // static userLevel are passed together.
        if (couponAdapter == null) {
            LogUtil.d("GLE-updateCouponList-null");
            return;
        }
        if (couponList != null) {
            LogUtil.d("GLE-updateCouponList:" + couponList.size());
        }
        couponRecyclerView.setVisibility(View.VISIBLE);
        couponRecyclerView.removeAllViews();
        couponAdapter.setData(couponList, needRefresh, userLevel);
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setListener(new CouponAdapterListener(this));
    }

    //根据登录状态刷新userId
    private void refreshLoginStatus(boolean login) {
        // Logged out gives an empty id, which is what callers test with isEmpty.
        if (login) {
            userId = accountHelper.getUserId(accountHelper.getAccountName(context));
        } else {
            userId = "";
        }
        LogUtil.d("checkUserId log status " + login + ", id is " + userId.isEmpty());
    }

    /**
     * 刷新优惠券列表
     */
    void notifyCouponChanged(boolean fromServer) {
        // Returns when detached. Otherwise one runnable is queued on the UI thread and another is
        // posted to the coupon list view.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new NotifyUiRunnable(this));
        couponRecyclerView.post(new CouponViewRefreshRunnable(this, fromServer));
    }

    /**
     * 设置优惠券列表
     *
     * @param allUserCouponResult 原始优惠券列表
     * @param needRefresh         false:直接使用现有列表, true:排序并按用户等级重新筛选
     */
    final void setCouponList(ArrayList<CouponAvailable> allUserCouponResult, boolean needRefresh) {
        // Without a refresh, couponList becomes the same object as availableCoupons and is handed
        // to BenefitCouponDataHolder under a key built from the tab title.
        if (!needRefresh) {
            //全部显示
            couponList = availableCoupons;
            LogUtil.d("GLE-1:" + couponList.size());
            BenefitCouponDataHolder.getInstance().setData("coupon_available_list_by_level" + tabTitle, couponList);
        } else {
            couponList = new ArrayList<>();
            // Sorts the caller's list in place before filtering.
            Collections.sort(allUserCouponResult, new CouponLevelComparator(this));

            for (CouponAvailable couponAvailable : allUserCouponResult) {
                // Coupons with a limit other than -1 below the user level are dropped. With
                // userLevel 3, a limit of 2 is dropped, while limits of 3 and -1 are kept.
                if (couponAvailable.getLimits() != null && couponAvailable.getLimits().getVip_level_limit_value() != -1
                        && couponAvailable.getLimits().getVip_level_limit_value() < userLevel) {
                    //券等级比当前用户等级低，不展示
                    LogUtil.d("GLE-Name="+couponAvailable.getTitle() + "== 用户等级="+userLevel+"=> 券等级=" + couponAvailable.getLimits().getVip_level_limit_value() + "，券等级比当前用户低，不显示");
                    continue;
                }
                //优惠券信息
                CouponAvailable couponItem = new CouponAvailable();
                //优惠券id
                couponItem.setCoupon_template_id(couponAvailable.getCoupon_template_id());
                couponItem.setTitle(couponAvailable.getTitle());
                couponItem.setSubtitle(couponAvailable.getSubtitle());
                couponItem.setDescription(couponAvailable.getDescription());
                couponItem.setBegin_time(couponAvailable.getBegin_time());
                couponItem.setEnd_time(couponAvailable.getEnd_time());
                couponItem.setTotal_quantity(couponAvailable.getTotal_quantity());
                couponItem.setRemaining_quantity(couponAvailable.getRemaining_quantity());
                couponItem.setAmount(couponAvailable.getAmount());
                couponItem.setMinimum_consumption(couponAvailable.getMinimum_consumption());
                couponItem.setConsume_times(couponAvailable.getConsume_times());
                couponItem.setReceived(couponAvailable.isReceived());
                //Limits
                CouponAvailableLimits limitInfo;
                if (couponAvailable.getLimits() != null) {
                    limitInfo = new CouponAvailableLimits();
                    limitInfo.setVip_level_limit_value(couponAvailable.getLimits().getVip_level_limit_value());
                    limitInfo.setModel_collect_limits(couponAvailable.getLimits().getModel_collect_limits());
                    limitInfo.setVip_level_limit_name(couponAvailable.getLimits().getVip_level_limit_name());

                    if (couponAvailable.getLimits().getApp_limit_list() != null) {
                        ArrayList<CouponRelatedGame> limitApps = new ArrayList<>();
                        for (CouponRelatedGame token : couponAvailable.getLimits().getApp_limit_list()) {
                            CouponRelatedGame game = new CouponRelatedGame();
                            game.setApp_package_name(token.getApp_package_name());
                            game.setApp_show_name(token.getApp_show_name());
                            game.setApp_icon_url(token.getApp_icon_url());
                            limitApps.add(game);
                        }
                        limitInfo.setApp_limit_list(limitApps);
                    }
                } else {
                    // A coupon without limits gets an empty limits object, so the adapter always
                    // receives a limits value.
                    limitInfo = new CouponAvailableLimits();
                }
                couponItem.setLimits(limitInfo);
                couponItem.setCoupon_template_id(couponAvailable.getCoupon_template_id());
                couponList.add(couponItem);
            }
            LogUtil.d("GLE-2:" + couponList.size());
            // Makes getCoupon index the same filtered rows the adapter shows.
            availableCoupons = couponList;
            BenefitCouponDataHolder.getInstance().setData("coupon_available_list_by_level" + tabTitle, couponList);
        }
    }


}
