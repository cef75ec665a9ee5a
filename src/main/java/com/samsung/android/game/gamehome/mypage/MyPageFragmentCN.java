/*
 * Drives the personal page: onCreateView binds views, builds a grid of member-right entries and
 * wires the menu items to one shared ItemClickListener, which logs an analytics event and opens
 * the matching screen, asking for account sign-in first where needed. Member data is requested on
 * a background thread through MemberDataHelper, which calls back onGetMemberLevelInfo (redrawn on
 * the UI thread) and onGetMemberRightLink (stored in a synchronized map that goToMemberRightPage
 * reads). onResume refreshes user id, member data, badges and account state only while the page is
 * not hidden, and onActivityResult reacts to three account request codes. Terms dialogs gate the
 * coin and accelerator screens until the user agrees.
 */
package com.samsung.android.game.gamehome.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import acceleratorsettings.TosType;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey.Main;
import com.samsung.android.game.common.bigdata.FirebaseKey.MyPage;
import com.samsung.android.game.common.bigdata.FirebaseKey.MyVideosRecorded;
import com.samsung.android.game.common.bigdata.FirebaseKey.Settings;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.MuseUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.StatusBarUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.settings.GameAcceleratorActivity;
import com.samsung.android.game.gamehome.account.SamsungAccountManagerWrapper;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.benefit.BenefitGiftPackageListActivity;
import com.samsung.android.game.gamehome.event.badge.BadgeController;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.glserver.MemberLevelInfo;
import com.samsung.android.game.gamehome.glserver.MemberRightLink;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.guide.TNCGuideDetailActivity;
import com.samsung.android.game.gamehome.mypage.coupon.CouponTabActivity;
import com.samsung.android.game.gamehome.mypage.games.GamesPlayedActivityCN;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.mypage.gift.GiftTabActivity;
import com.samsung.android.game.gamehome.mypage.member.MemberConstants;
import com.samsung.android.game.gamehome.mypage.member.MemberDataHelper;
import com.samsung.android.game.gamehome.mypage.member.MemberLevelObservable;
import com.samsung.android.game.gamehome.mypage.member.MemberRightAdapter;
import com.samsung.android.game.gamehome.mypage.member.MemberRightInfo;
import com.samsung.android.game.gamehome.mypage.member.MemberRightPopupHelper;
import com.samsung.android.game.gamehome.mypage.push.PushActivity;
import com.samsung.android.game.gamehome.notification.NotificationActivity;
import com.samsung.android.game.gamehome.rewards.MyRewardsActivity;
import com.samsung.android.game.gamehome.setting.SeslSettingsActivity;
import com.samsung.android.game.gamehome.ui.BackgroundSelectorRelativeLayout;
import com.samsung.android.game.gamehome.ui.DropdownLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the MemberDataListener: onCreateView registers this instance with MemberDataHelper, so
 * both member callbacks arrive here.
 */
public class MyPageFragmentCN extends GameLauncherBaseFragment implements MemberDataHelper.MemberDataListener {
    private static final String TAG = "MyPageFragmentCN";
    /**
     * Index into the MemberConstants badge and card-name arrays; set from the server level in
     * updateMemberLayoutUI, raised to 0 when negative, and cycled by the level-text tap that is
     * wired only for the "dev" server type.
     */
    private int mMemberLevel = 0;

    /**
     * Holds the application context taken in onAttach, so intents started through
     * mContext.startActivity must carry FLAG_ACTIVITY_NEW_TASK, as the helper methods below do.
     */
    protected Context mContext;
    /**
     * Themed context created in onCreateView; the terms dialog builder and its font-scale cap use
     * it, so showTNCDialog only works after the view exists.
     */
    private Context mContextThemeWrapper;
    private ItemClickListener itemClickListener;
    private Activity mActivity;
    private TextView mUserName;
    private SamsungAccountManagerWrapper mSamsungAccountManagerWrapper;
    private MemberLevelObservable mMemberLevelObservable;
    /**
     * Overwritten by every getInstance call; nothing else in this class assigns or reads it.
     */
    private static MyPageFragmentCN myPageFragmentCN;
    private View mFragView;
    private LinearLayout loginLinearLayout;

    private TextView mNoticesBadgeView;
    private TextView mSettingsBadgeView;
    private TextView mGiftBadgeView;
    private ImageView mGiftView;

    /**
     * ButterKnife fills this and the other annotated fields in ButterKnife.bind during
     * onCreateView, which is why they are package-visible and not private.
     */
    @BindView(R.id.member_card_layout)
    BackgroundSelectorRelativeLayout mMemberCardLayout;

    @BindView(R.id.member_content_layout)
    BackgroundSelectorRelativeLayout mMemberContentLayout;

    private LinearLayout mGameAccelView;
    private LinearLayout mHelpView;
    private LinearLayout mGamesPlayedView;
    private LinearLayout mSettingsView;
    private RelativeLayout mRewardsItemView;
    private LinearLayout mNoticesView;
    private LinearLayout mContactUsView;
    private TextView mUserAccount;
    private LinearLayout mMyScoinView;
    private Button mLogInButton;
    private ImageView mScoinView;
    private TextView mMemberLevelTV;
    private ImageView mCouponView;
    private ImageView mRewardsView;
    private ImageView mLoginAccountLogo;
    private DropdownLayout mMemberBenifitLayout;
    private TextView mMemberRightButton;

    @BindView(R.id.member_card_name_tv)
    TextView memberCardNameTV;

    @BindView(R.id.member_card_expire_tv)
    TextView memberExpireTV;

    @BindView(R.id.member_left_vlaue_tv)
    TextView memberLeftValueTV;

    @BindView(R.id.member_total_vlaue_tv)
    TextView memberTotalValueTV;

    @BindView(R.id.member_cur_vlaue_ProBar)
    ProgressBar memberCurValuePB;

    @BindView(R.id.member_level_rule_tv)
    TextView memberLevelRuleTV;

    @BindView(R.id.member_ringht_recycler_view)
    RecyclerView mMemberRinghtRecyclerview;

    @BindView(R.id.member_benifit_arrow)
    ImageView memberBenifitArrow;

    @BindView(R.id.coupon_wrapper)
    RelativeLayout couponWrapper;

    @BindView(R.id.gift_wrapper)
    RelativeLayout giftWrapper;

    @BindView(R.id.member_level_icon_img)
    ImageView memberBadageView;

    private MemberRightAdapter memberRightAdapter;
    /**
     * Maps a right name from the server to its URL; filled on the callback thread and read on the
     * UI thread, so both sides lock on the map itself.
     */
    private HashMap<String, String> mMemberRightLinkMap = new HashMap<>();

    /**
     * Last level info delivered by the server; stays null until the first callback, and the dev
     * level tap does nothing while it is null.
     */
    private MemberLevelInfo mMemberLevelInfo = null;

    /**
     * Makes a new fragment on each call and keeps it in the static field; earlier instances are
     * not reused.
     */
    public static MyPageFragmentCN getInstance() {
        myPageFragmentCN = new MyPageFragmentCN();
        return myPageFragmentCN;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; a non-Activity host throws ClassCastException
        // here.
        mActivity = (Activity) context;
        mContext = context.getApplicationContext();
        mSamsungAccountManagerWrapper = SamsungAccountManagerWrapper.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Main_DeviceDefault);
        mFragView = inflater.inflate(R.layout.fragment_mypage_cn, null);
        ButterKnife.bind(this, mFragView);
        // Top padding equal to the status bar height keeps the content below the status bar.
        mFragView.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);

        mMemberBenifitLayout = mFragView.findViewById(R.id.member_layout);
        // The content layout's unfolded height is taken from the bottom margin of the benefit
        // dropdown, so the two layouts expand together when toggled.
        mMemberContentLayout.setUnfoldHeight((((ViewGroup.MarginLayoutParams) mMemberBenifitLayout.getLayoutParams()).bottomMargin));

        mMemberRightButton = mFragView.findViewById(R.id.member_benifit_button);

        mMyScoinView = mFragView.findViewById(R.id.item_my_scoin);
        mGameAccelView = mFragView.findViewById(R.id.item_game_accel);
        mGamesPlayedView = mFragView.findViewById(R.id.item_games_played);
        mNoticesView = mFragView.findViewById(R.id.item_notices);
        mSettingsView = mFragView.findViewById(R.id.item_settings);
        mRewardsItemView = mFragView.findViewById(R.id.item_rewards);
        mContactUsView = mFragView.findViewById(R.id.item_contact_us);
        mHelpView = mFragView.findViewById(R.id.item_help);
        mNoticesBadgeView = mFragView.findViewById(R.id.notices_badge);
        mSettingsBadgeView = mFragView.findViewById(R.id.settings_badge);
        mGiftBadgeView = mFragView.findViewById(R.id.gift_badge);
        mUserName = mFragView.findViewById(R.id.login_user_name);
        mUserAccount = mFragView.findViewById(R.id.login_user_account);
        mLogInButton = mFragView.findViewById(R.id.login_button);
        mLoginAccountLogo = mFragView.findViewById(R.id.login_account_logo);
        mGiftView = mFragView.findViewById(R.id.gift_icon);
        mScoinView = mFragView.findViewById(R.id.scoin_icon);
        mMemberLevelTV = mFragView.findViewById(R.id.member_level_tv);
        mCouponView = mFragView.findViewById(R.id.coupon_icon);
        mRewardsView = mFragView.findViewById(R.id.rewards_icon);
        loginLinearLayout = mFragView.findViewById(R.id.login_ll);
        itemClickListener = new ItemClickListener();

        // Static registration: the most recently created view's fragment receives the member
        // callbacks.
        MemberDataHelper.setMemberDataListener(this);
        ArrayList<MemberRightInfo> memberRightInfoList = new ArrayList<>();
        // One entry per title resource, and the grid's span count equals the entry count, so all
        // entries sit in a single row.
        for (int i = 0; i < MemberConstants.memberRightTitleRes.length; i++) {
            MemberRightInfo memberRightInfo = new MemberRightInfo(getString(MemberConstants.memberRightTitleRes[i]));
            memberRightInfoList.add(memberRightInfo);
        }
        mMemberRinghtRecyclerview.setLayoutManager(new GridLayoutManager(mContext, memberRightInfoList.size(), RecyclerView.VERTICAL, false));
        memberRightAdapter = new MemberRightAdapter(memberRightInfoList);
        // Taps do nothing while the benefit dropdown is folded; a disabled entry shows the
        // helper's popup instead. The position-to-action mapping differs by device: without SEM
        // there are four cases, with SEM a rewards entry takes position 2 and the later cases
        // shift by one.
        memberRightAdapter.setOnMemberClickListener((view, position) -> {
            if (!mMemberBenifitLayout.getUnfoldState()) {
                return;
            }
            if (!memberRightInfoList.get(position).getEnable()) {
                MemberRightPopupHelper.getInstance().showMemberRinghtToast(mActivity, true, position);
                return;
            }

            if (!PlatformUtil.isSemDevice(mContext)) {
                switch (position) {
                    case 0:
                        BigData.sendFBLog(MyPage.GameGiftPackages);
                        goToBenefitPage();
                        break;
                    case 1:
                        BigData.sendFBLog(MyPage.GameCoupons);
                        goToBenefitPage();
                        break;
                    case 2:
                        BigData.sendFBLog(MyPage.LotteryPrizes);
                        goToMemberRightPage(position);
                        break;
                    case 3:
                        BigData.sendFBLog(MyPage.DiscountsOnNewProducts);
                        goToMemberRightPage(position);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        BigData.sendFBLog(MyPage.GameGiftPackages);
                        goToBenefitPage();
                        break;
                    case 1:
                        BigData.sendFBLog(MyPage.GameCoupons);
                        goToBenefitPage();
                        break;
                    case 2:
                        BigData.sendFBLog(MyPage.SamsungRewardsRebates);
                        // Rewards need a signed-in account; otherwise a sign-in request is started
                        // from the host activity.
                        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
                            Intent intent = new Intent(mContext, MyRewardsActivity.class);
                            startActivity(intent);
                        } else {
                            mSamsungAccountManagerWrapper.requestToLoginSA(getActivity());
                        }
                        break;
                    case 3:
                        BigData.sendFBLog(MyPage.LotteryPrizes);
                        goToMemberRightPage(position);
                        break;
                    case 4:
                        BigData.sendFBLog(MyPage.DiscountsOnNewProducts);
                        goToMemberRightPage(position);
                        break;
                }
            }
        });

        mMemberRinghtRecyclerview.setAdapter(memberRightAdapter);

        // Shared observable; the card and content layouts are added as observers in
        // initLayoutAndListener and told the level in drawMemberLayoutUI.
        mMemberLevelObservable = MemberLevelObservable.getInstance();

        // initLayoutAndListener must run after itemClickListener, mMemberLevelObservable and the
        // bound views are set above, because it attaches and registers them.
        initGamePlayedDB();
        hideView();
        initLayoutAndListener();

        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // hidden comes from the base fragment. A hidden page neither refreshes nor logs
        // PageOpen.
        if (!hidden) {
            // Runs first so a signed-in account with no stored user id asks for one;
            // updateMemberData skips the request in exactly that case.
            updateUserId();
            BigData.sendFBLog(MyPage.PageOpen);
            updateMemberData();
            updateBadge();
            updateAccountStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.i("onActivityResult requestCode = " + requestCode + " resultCode=" + resultCode);
        Bundle bundle;
        // 4001 refreshes the user id after a successful sign-in, 4002 stores the access token from
        // a successful result's extras, and 4000 on success clears the stored token and redraws
        // the layout and member data. Other codes, such as 1004 from the help screen, fall through
        // with no action.
        switch (requestCode) {
            case 4001:
                if (resultCode == Activity.RESULT_OK) {
                    updateUserId();
                } else {
                    LogUtil.e("samsung_login_fail");
                }
                break;
            case 4002:
                if (intent != null) {
                    bundle = intent.getExtras();
                    if (resultCode == Activity.RESULT_OK) {
                        // The server URLs are only logged; the whole extras bundle is what gets
                        // stored.
                        String apiServerUrl = intent.getStringExtra("api_server_url");
                        String authServerUrl = intent.getStringExtra("auth_server_url");
                        LogUtil.d("apiServerUrl: " + apiServerUrl);
                        LogUtil.d("authServerUrl: " + authServerUrl);
                        mSamsungAccountManagerWrapper.storeAccessToken(bundle);
                    } else {
                        LogUtil.e("samsung_getid_fail" + intent);
                    }
                } else {
                    LogUtil.e("samsung_getid_fail,data is null");
                }
                break;
            case 4000:
                if (resultCode == Activity.RESULT_OK) {
                    // Storing null clears the token, then the layout is rebuilt and member data
                    // requested again for the new account state.
                    mSamsungAccountManagerWrapper.storeAccessToken(null);
                    initLayoutAndListener();
                    updateMemberData();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible logs a page open and rebinds listeners and badges; unlike onResume it
        // does not refresh the user id, account text or member data.
        if (!hidden) {
            BigData.sendFBLog(MyPage.PageOpen);
            initLayoutAndListener();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BigData.sendFBLog(MyPage.BackButton);
    }

    /**
     * One shared instance dispatches by the clicked view's id, so any new menu item needs both a
     * case here and a setOnClickListener call.
     */
    private class ItemClickListener implements View.OnClickListener {
        /**
         * Reused across clicks; the rewards case declares its own local intent that hides this
         * field.
         */
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_notices:
                    BigData.sendFBLog(MyPage.Notifications);
                    intent = new Intent(mContext, NotificationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.item_settings:
                    BigData.sendFBLog(MyPage.Settings);
                    intent = new Intent(mContext, SeslSettingsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.gift_icon:
                    BigData.sendFBLog(MyPage.MyGiftPackages);
                    goToMyGift();
                    break;
                case R.id.login_user_name:
                case R.id.login_ll:
                    // Signed in on a SEM device opens the account settings screen, signed in
                    // elsewhere requests sign-out, and signed out requests sign-in through this
                    // fragment so the result returns to onActivityResult.
                    if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
                        if (PlatformUtil.isSemDevice(mContext)) {
                            goToSamsungAccount();
                        } else {
                            mSamsungAccountManagerWrapper.requestToLogOutSA(MyPageFragmentCN.this);
                        }
                    } else {
                        BigData.sendFBLog(MyPage.SignIn);
                        mSamsungAccountManagerWrapper.requestToLoginSA(MyPageFragmentCN.this);
                    }
                    break;
                case R.id.item_contact_us:
                case R.id.item_help:
                    BigData.sendFBLog(MyPage.ContactUs);
                    goToContactUsOrHelp();
                    break;
                case R.id.rewards_icon:
                    BigData.sendFBLog(MyPage.SamsungRewards);
                    if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
                        Intent intent = new Intent(mContext, MyRewardsActivity.class);
                        startActivity(intent);
                    } else {
                        mSamsungAccountManagerWrapper.requestToLoginSA(getActivity());
                    }
                    break;
                case R.id.item_my_scoin:
                    sendMoreMenuLog("MyScoin");
                    BigData.sendFBLog(MyPage.Scoin);
                    // Until the coin terms are accepted, the dialog in mode 0 appears; its Agree
                    // button records acceptance and opens the same screen.
                    if (!SettingData.isScoinTermsAndConditionAgreed(mContext)) {
                        showTNCDialog(0);
                    } else {
                        intent = new Intent(mContext, MySCoinActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.item_games_played:
                    BigData.sendFBLog(MyVideosRecorded.MyGamesPlayed);
                    intent = new Intent(mContext, GamesPlayedActivityCN.class);
                    startActivity(intent);
                    break;
                case R.id.item_game_accel:
                    BigData.sendFBLog(Settings.GameAccelerator);
                    // Same gate as the coin item, using dialog mode 1 and the accelerator terms
                    // flag.
                    if (!SettingData.isXunyouTermsAndConditionAgreed(mContext)) {
                        showTNCDialog(1);
                    } else {
                        intent = new Intent(mContext, GameAcceleratorActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.coupon_icon:
                    BigData.sendFBLog(MyPage.MyCoupons);
                    goToMyCoupon();
                    break;
                case R.id.member_benifit_button:
                case R.id.member_benifit_arrow:
                    // Both layouts are toggled first, so getUnfoldState reports the new state:
                    // unfolded means the button now offers to close, and the logged value names
                    // that next action.
                    mMemberBenifitLayout.toggle();
                    mMemberContentLayout.toggle();
                    if (mMemberBenifitLayout.getUnfoldState()) {
                        BigData.sendFBLog(MyPage.ViewLevelBenefits, "CloseLevelBenefits");
                        mMemberRightButton.setText(R.string.DREAM_GB_BUTTON_CLOSE_LEVEL_BENEFITS_30_CHN);
                        memberBenifitArrow.setImageResource(R.drawable.member_right_arrow_up);
                    } else {
                        BigData.sendFBLog(MyPage.ViewLevelBenefits, "ViewLevelBenefits");
                        mMemberRightButton.setText(R.string.DREAM_GB_BUTTON_VIEW_LEVEL_BENEFITS_30_CHN);
                        memberBenifitArrow.setImageResource(R.drawable.member_right_arrow_down);
                    }
                    break;
                case R.id.member_level_rule_tv:
                    BigData.sendFBLog(MyPage.LevelInfo);
                    goToMemberRulePage();
                    break;
                case R.id.member_level_tv:
                    if (mMemberLevelInfo == null) {
                        break;
                    }
                    // Wraps after 14, for example 14 becomes 0, and redraws with the stored info,
                    // so only the badge, card name and top-level check change, not the amounts.
                    mMemberLevel++ ;
                    mMemberLevel = mMemberLevel % 15;
                    drawMemberLayoutUI(mMemberLevelInfo);
                    break;

            }
        }

    }

    @Override
    public void onGetMemberLevelInfo(MemberLevelInfo memberLevelInfo) {
        // The callback may arrive off the UI thread, so drawing is posted to it; isAdded drops
        // results that arrive after the fragment has left its activity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                updateMemberLayoutUI(memberLevelInfo);
                // Stored after drawing, so the dev level tap only works once a real result has
                // been shown.
                mMemberLevelInfo = memberLevelInfo;
            }
        });
    }

    @Override
    public void onGetMemberRightLink(ArrayList<MemberRightLink> memberRightLinkList) {
        // A null list is ignored; a repeated right name overwrites the earlier URL, and entries
        // are never removed, so links from earlier responses remain.
        if (memberRightLinkList != null) {
            synchronized (mMemberRightLinkMap) {
                for (MemberRightLink link : memberRightLinkList) {
                    mMemberRightLinkMap.put(link.getRightName(), link.getUrl());
                }
            }
        }
    }

    /**
     * Takes the level from the server before drawing; drawMemberLayoutUI itself reads only the
     * field, which lets the dev tap reuse it.
     */
    void updateMemberLayoutUI(MemberLevelInfo memberLevelInfo) {
        mMemberLevel = memberLevelInfo.getLevel_val();
        drawMemberLayoutUI(memberLevelInfo);
    }

    private void drawMemberLayoutUI(MemberLevelInfo memberLevelInfo) {
        // A negative server level is treated as level 0 for the array lookups.
        if (mMemberLevel < 0) {
            mMemberLevel = 0;
        }
        mMemberLevelObservable.notifyMemberLevelObserver(mMemberLevel);
        memberBadageView.setImageResource(MemberConstants.memberBadgeIcon[mMemberLevel]);
        memberCardNameTV.setText(MemberConstants.memberCardNameRes[mMemberLevel]);
        mMemberLevelTV.setText(memberLevelInfo.getCurrent_level());

        // The expiry line always shows the end of the current month as given by TimeUtil, whatever
        // the server sent.
        memberExpireTV.setText(getString(R.string.DREAM_GB_OPT_EXPIRES_PS_CHN, TimeUtil.getMonthEnd()));

        // The usable amount excludes what expires: total 800 with 200 expiring gives 600. Only
        // those digits get the 2x size span, and because the span is INCLUSIVE_EXCLUSIVE, text
        // appended after them stays normal size.
        int validBalance = memberLevelInfo.getTotal_cost() - memberLevelInfo.getExpiring_cost();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf(validBalance));
        spannableStringBuilder.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(validBalance).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String memberTotalValue;
        // The last card-name index is the top level, which shows the top-level texts and a full
        // bar instead of an amount to the next level.
        if (mMemberLevel == MemberConstants.memberCardNameRes.length - 1) {
            memberTotalValue = getString(R.string.MEMBER_TOP_COST_VALUE);
            memberLeftValueTV.setText(R.string.MEMBER_TOP_LEVEL);
            memberCurValuePB.setProgress(100);

        } else {
            memberTotalValue = getString(R.string.MEMBER_CARD_COST_VALUE, memberLevelInfo.getLevel_ceil());
            // Amount still needed is ceil minus the usable amount: ceil 1000, total 800, expiring
            // 200 gives 1000 - 800 + 200 = 400.
            memberLeftValueTV.setText(getString(R.string.DREAM_GB_BODY_YOULL_LEVEL_UP_THIS_MONTH_IF_YOU_SPEND_PS_CHN, String.valueOf(memberLevelInfo.getLevel_ceil() - memberLevelInfo.getTotal_cost() + memberLevelInfo.getExpiring_cost())));

            //calculate progress bar curerent value
            int proVal;
            // Integer percentage of the ceiling reached, truncated: 600 of 1000 gives 60, and 599
            // gives 59.
            proVal = validBalance * 100 / memberLevelInfo.getLevel_ceil();
            memberCurValuePB.setProgress(proVal);

        }
        spannableStringBuilder.append(memberTotalValue);
        memberTotalValueTV.setText(spannableStringBuilder);
    }

    private void updateMemberData() {
        Log.d(TAG, "updateMemberData");
        // The request is skipped only when signed in but the stored user id is empty; signed-out
        // users still trigger a request, and a new thread starts on every call.
        boolean isUserdIdEmpty = false;
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext.getApplicationContext())) {
            String userid = mSamsungAccountManagerWrapper.getUserId(mSamsungAccountManagerWrapper.getAccountName(mContext.getApplicationContext()));
            if (userid.isEmpty()) {
                isUserdIdEmpty = true;
            }
        }
        if (!isUserdIdEmpty) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    MemberDataHelper.requestMemberData();
                }
            }).start();
        }
    }

    /**
     * One-time migration run on a worker thread: the first time, played-game history is deleted
     * and the done flag is saved, so later calls only read the flag.
     */
    private void initGamePlayedDB() {
        LogUtil.i("initGamePlayedDB");
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyGamesManager myGamesManager = MyGamesManager.getInstance();
                boolean hasInit = myGamesManager.hasInitGamePlayedDB(mContext);
                if (!hasInit) {
                    myGamesManager.delHistoryItemData();
                    myGamesManager.setGamePlayedDBInitState(mContext, true);
                }
            }
        }).start();
    }

    private void updateAccountStatus() {

        // Signed in, updateAccountInfo fills the name and welcome texts; signed out, the same two
        // views show the sign-in prompt and the login button appears.
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
            updateAccountInfo();
            mLogInButton.setVisibility(View.GONE);
            mLoginAccountLogo.setVisibility(View.VISIBLE);
        } else {
            mUserName.setVisibility(View.VISIBLE);
            mUserAccount.setVisibility(View.VISIBLE);
            mUserAccount.setText(R.string.DREAM_SA_TMBODY_SAMSUNG_ACCOUNT_CHN);
            mUserName.setText(R.string.DREAM_SROAMING_PHEADER_SIGN_IN_TO_YOUR_SAMSUNG_ACCOUNT_CHN);
            mLogInButton.setVisibility(View.VISIBLE);
            mLoginAccountLogo.setVisibility(View.GONE);
        }
        // The login row is rewired on each refresh and shares the header handling in
        // ItemClickListener.
        loginLinearLayout.setOnClickListener(itemClickListener);
    }

    private void updateAccountInfo() {
        String displayName;
        // Rechecks sign-in because it also runs in this state's branch only; the welcome line is
        // formatted with the account name.
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
            String account = mSamsungAccountManagerWrapper.getAccountName(mContext);
            displayName = mContext.getString(R.string.MYPAGE_USER_WELCOME_WORD, account);
            mUserName.setText(displayName);
            mUserAccount.setText(R.string.DREAM_GH_HEADER_WELCOME_TO_GAME_LAUNCHER);
            setLinkTouchListenerUsingSpan(mUserAccount);

            mUserName.setVisibility(View.VISIBLE);
            mUserAccount.setVisibility(View.VISIBLE);
        }
    }

    private void initLayoutAndListener() {

        // Only one of contact-us and help is shown and clickable; both lead to
        // goToContactUsOrHelp, which logs according to the same check.
        if (MuseUtil.isMembersInstalled(mContext)) {
            LogUtil.i("Members installed,display contact us");
            mHelpView.setVisibility(View.GONE);
            mContactUsView.setVisibility(View.VISIBLE);
            mContactUsView.setOnClickListener(itemClickListener);
        } else {
            LogUtil.i("Members not installed,display help");
            mContactUsView.setVisibility(View.GONE);
            mHelpView.setVisibility(View.VISIBLE);
            mHelpView.setOnClickListener(itemClickListener);
        }

        // This method runs from onCreateView, onHiddenChanged and the 4000 result, so every step
        // here must be safe to repeat; listeners are simply replaced, and observer registration
        // repeats, leaving duplicate handling to MemberLevelObservable.
        mMyScoinView.setOnClickListener(itemClickListener);
        mGameAccelView.setOnClickListener(itemClickListener);
        mGamesPlayedView.setOnClickListener(itemClickListener);
        mNoticesView.setOnClickListener(itemClickListener);
        mSettingsView.setOnClickListener(itemClickListener);
        mGiftView.setOnClickListener(itemClickListener);
        mScoinView.setOnClickListener(itemClickListener);
        mMemberLevelObservable.addMemberLevelObserver(mMemberCardLayout);
        mMemberLevelObservable.addMemberLevelObserver(mMemberContentLayout);
        mCouponView.setOnClickListener(itemClickListener);
        mRewardsView.setOnClickListener(itemClickListener);
        mUserName.setOnClickListener(itemClickListener);
        mMemberRightButton.setOnClickListener(itemClickListener);
        memberBenifitArrow.setOnClickListener(itemClickListener);

        // The level-text tap that cycles levels is wired only when the server type is "dev".
        if ("dev".equals(GLServer.getInstance().getServerTypeByDir())) {
            mMemberLevelTV.setOnClickListener(itemClickListener);
        }

        memberLevelRuleTV.setOnClickListener(itemClickListener);
        updateBadge();

    }

    private void updateUserId() {
        // Needs both sign-in and a working network; when the stored user id is empty it asks the
        // wrapper for an access token and user id on behalf of this fragment.
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext) && MyGamesUtil.isNetworkNormal(mContext)) {
            String userid = mSamsungAccountManagerWrapper.getUserId(mSamsungAccountManagerWrapper.getAccountName(mContext));
            if (userid.isEmpty()) {
                LogUtil.d("updateUserId >> requestAccessTokenAndUserId");
                mSamsungAccountManagerWrapper.requestAccessTokenAndUserId(this, null);
            }
        }
    }

    /**
     * Mode 0 shows the coin terms as one clickable bold span; any other mode shows the accelerator
     * terms, a separator and the privacy policy as two spans. For example, terms of 10 characters
     * and a policy of 6 give text of 20 characters, terms span 0 to 10 and policy span 14 to 20.
     */
    private void showTNCDialog(final int typeInner) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(mContextThemeWrapper);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.tnc_alert_dialog, null);
        TextView content = layout.findViewById(R.id.content_text);
        ViewUtil.setMaxFontScale(mContextThemeWrapper, content);

        String xunyouTermsAndCondition;
        String privacyPolicy = getString(R.string.DREAM_IDLE_OPT_PRIVACY_POLICY);
        int tncLength;
        int privacyStartIndex = 0;
        int privacyLastIndex = 0;
        if (typeInner == 0) {
            xunyouTermsAndCondition = getString(R.string.DREAM_GB_OPT_S_COINS_TERMS_AND_CONDITIONS_ABB_CHN);
        } else {
            xunyouTermsAndCondition = getString(R.string.DREAM_GHUB_OPT_XUNYOUS_TERMS_AND_CONDITIONS_CHN);
        }

        String text;
        if (typeInner == 0) {
            text = xunyouTermsAndCondition;
            tncLength = text.length();
        } else {
            text = xunyouTermsAndCondition + " ,  " + privacyPolicy;
            tncLength = xunyouTermsAndCondition.length();
            // The policy span starts at the first occurrence of the policy text and runs to the
            // end of the combined string.
            privacyStartIndex = text.indexOf(privacyPolicy);
            privacyLastIndex = text.length();
        }
        SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpanTnc = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (typeInner == 0) {
                    goToTncDetailActivity(TosType.TOS_SCOIN);
                } else {
                    goToTncDetailActivity(TosType.TOS_XUNYOU);
                }

            }
        };

        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The policy span is only attached in the non-zero mode, and this check keeps its
                // click inert otherwise.
                if (typeInner != 0) {
                    goToTncDetailActivity(TosType.PRIVACY_XUNYOU);
                }

            }
        };

        ss.setSpan(clickableSpanTnc, 0, tncLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, tncLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (typeInner != 0) {
            ss.setSpan(clickableSpanPolicy, privacyStartIndex, privacyLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), privacyStartIndex, privacyLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(ss, TextView.BufferType.SPANNABLE);
        // These ClickableSpans react only through the touch listener installed here, since the
        // text view is given no movement method.
        setLinkTouchListenerUsingSpan(content);
        builder.setView(layout);
        if (typeInner == 0) {
            builder.setTitle(R.string.DREAM_GB_OPT_S_COINS_TERMS_AND_CONDITIONS_ABB_CHN);
        } else {
            builder.setTitle(R.string.DREAM_GHUB_OPT_XUNYOUS_TERMS_AND_CONDITIONS_CHN);
        }

        // Agree stores the read flag as 1 for the chosen terms and opens the gated screen;
        // Disagree only closes the dialog, leaving the gate in place for the next tap.
        builder.setPositiveButton(R.string.DREAM_GH_BUTTON_AGREE_9, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intentScoin;
                if (typeInner == 0) {
                    SettingData.setScoinTncReadCondition(mContext, 1);
                    intentScoin = new Intent(mContext, MySCoinActivity.class);
                } else {
                    SettingData.setXunyouTncReadCondition(mContext, 1);
                    intentScoin = new Intent(mContext, GameAcceleratorActivity.class);
                }
                startActivity(intentScoin);
            }
        });
        builder.setNegativeButton(R.string.DREAM_GH_BUTTON_DISAGREE_9, null);
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    private void goToTncDetailActivity(TosType type) {
        Intent intent = new Intent(mContext, TNCGuideDetailActivity.class);
        // SINGLE_TOP reuses a detail screen already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tos_type", type);
        startActivity(intent);
    }

    /**
     * Maps a touch to a character offset: subtract the total left and top padding, add the scroll,
     * find the line for y and the offset for x, then look for ClickableSpans there. A touch at x
     * 50 with 10 padding and no scroll tests x 40. DOWN on a span returns true so the view
     * receives the matching UP, which fires the first span; other actions and touches off a span
     * return false.
     */
    private void setLinkTouchListenerUsingSpan(TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                Spannable buffer = Spannable.Factory.getInstance().newSpannable(
                        text);
                boolean ret = false;

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] link = buffer.getSpans(off, off,
                            ClickableSpan.class);

                    if (link.length != 0) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            ClickableSpan clickableSpan = link[0];
                            clickableSpan.onClick(widget);
                        }
                        ret = true;
                    }
                }
                return ret;
            }
        });
    }

    private void goToContactUsOrHelp() {
        try {
            Intent intent;
            // Failures while building or starting the intent are printed and swallowed, so the tap
            // then does nothing.
            intent = MuseUtil.getContactUsIntent(getContext());
            // check whether it can be resolved
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                if (MuseUtil.isMembersInstalled(mContext)) {
                    sendMoreMenuLog("Contact us");
                } else {
                    sendMoreMenuLog("Help");
                }
                // Result code 1004 has no case in onActivityResult, so the returned result is
                // ignored.
                startActivityForResult(intent, 1004);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////Big Data for More Menu/////////
    private void sendMoreMenuLog(String value) {
        // All items in this menu share one analytics key with the item label as its value.
        BigData.sendFBLog(Main.More, value);
    }

    private void updateBadge() {

        // Each badge is shown only while its count is above zero or its flag is set, and hidden
        // otherwise.
        if (BadgeController.getNewAnnouncementCount(mContext) > 0) {
            mNoticesBadgeView.setVisibility(View.VISIBLE);
        } else {
            mNoticesBadgeView.setVisibility(View.GONE);
        }

        if (BadgeController.getSelfUpdateEnableCondition(mContext)) {
            mSettingsBadgeView.setVisibility(View.VISIBLE);
        } else {
            mSettingsBadgeView.setVisibility(View.GONE);
        }
        if (BadgeController.getUnReadGiftCount(mContext) > 0) {
            mGiftBadgeView.setVisibility(View.VISIBLE);
        } else {
            mGiftBadgeView.setVisibility(View.GONE);
        }
    }

    private void hideView() {
        LogUtil.i("hideView");
        // Without SEM the rewards and games-played items are hidden; the coin item is hidden on
        // every device, so its listener set later cannot fire.
        if (!PlatformUtil.isSemDevice(mContext)) {
            mRewardsItemView.setVisibility(View.GONE);
            mGamesPlayedView.setVisibility(View.GONE);
        }
        mMyScoinView.setVisibility(View.GONE);
    }

    private void goToMyGift() {
        // Gifts need a signed-in account; otherwise a sign-in request starts from the host
        // activity and the gift screen is not opened afterwards.
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
            Intent intentNotices = new Intent(mContext, GiftTabActivity.class);
            intentNotices.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intentNotices);
        } else {
            mSamsungAccountManagerWrapper.requestToLoginSA(getActivity());
        }
    }

    private void goToMyCoupon() {
        // Same sign-in gate as goToMyGift, opening the coupon tabs instead.
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
            Intent intentNotices = new Intent(mContext, CouponTabActivity.class);
            intentNotices.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intentNotices);
        } else {
            mSamsungAccountManagerWrapper.requestToLoginSA(getActivity());
        }
    }

    private void goToSamsungAccount() {
        if (mSamsungAccountManagerWrapper.isSamsungAccountLogin(mContext)) {
            Intent intentSamsung = new Intent("com.samsung.android.mobileservice.action.ACTION_OPEN_SASETTINGS");
            // NEW_TASK with CLEAR_TASK starts the settings screen in a fresh task, clearing any
            // earlier task of that screen.
            intentSamsung.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentSamsung);
        }
    }

    private void goToBenefitPage() {
        // The benefit screen is reached through PushActivity with a deep-link URI; the application
        // context requires the NEW_TASK flag.
        Intent intent = new Intent(mContext, PushActivity.class);
        intent.setData(Uri.parse("gamelauncher://com.samsung.android.game.gamehome/benefit"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        mContext.startActivity(intent);
    }

    private void goToMemberRulePage() {
        // The rules page URL is passed to PushActivity the same way as the deep links.
        Intent intent = new Intent(mContext, PushActivity.class);
        intent.setData(Uri.parse("https://member-rules.example/simple-h5/Service-Introduction.html"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        mContext.startActivity(intent);

    }

    private void goToMemberRightPage(int position) {
        // The lookup key is the localized title at this grid position, so a link is found only
        // when the server's right name equals that string.
        int titleRes = MemberConstants.memberRightTitleRes[position];
        String title = getString(titleRes);
        String memberRightLink;
        synchronized (mMemberRightLinkMap) {
            memberRightLink = mMemberRightLinkMap.get(title);
        }
        LogUtil.d("MemberRight_Discounts on new products " + memberRightLink);

        // A missing or empty link shows the helper's popup with false, the variant distinct from
        // the disabled-entry popup in the grid handler.
        if (memberRightLink != null && !memberRightLink.isEmpty()) {
            Intent intent = new Intent(mContext, PushActivity.class);
            intent.putExtra("from", "member");
            intent.setData(Uri.parse(memberRightLink));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            mContext.startActivity(intent);
        } else {
            MemberRightPopupHelper.getInstance().showMemberRinghtToast(mActivity, false, position);
        }

    }

    @Override
    public void onRecommendGiftReceived(ArrayList<RecommendGift> recommendGiftList) {
        // Passes the received gift list straight to the list screen as an extra; NEW_TASK is
        // needed because it starts from the application context.
        Intent intent = new Intent(mContext, BenefitGiftPackageListActivity.class);
        intent.putExtra("INTENT_BENEFIT_GIFT_PACKAGE", recommendGiftList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
