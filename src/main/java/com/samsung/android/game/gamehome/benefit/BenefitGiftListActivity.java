/*
 * Shows the gifts offered for one game, with a header that opens, downloads or tracks the download
 * of that game. The game comes either from a serialized RecommendGift extra, which is bound at
 * once through bindAppInfo, or, for a launch with from_deeplink, from a server lookup by
 * gift_package. bindAppInfo requests the gift list, fills the header, wires the click listeners
 * and records the account login state. onResume then re-checks login and the user id, moves
 * loginState between 0, 1 and -1, fetches the gifts again when login status has changed, and
 * finishes any pending gift receive. Going back returns selectedGifts to the caller.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.DownloadListener;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.Gift;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.game.gamehome.main.BenefitFragment;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;

import com.samsung.android.game.gamehome.base.BaseActivity;


import com.samsung.android.game.gamehome.downloadable.DownloadGuard;


import com.samsung.android.game.common.gos.BindStatusLogger;


public class BenefitGiftListActivity extends BaseActivity {
    /**
     * loginState value when no id request is in flight; onCreate resets to it, and onResume resets
     * to it once an id is known or the user is signed out.
     */
    public static final int DEFAULT_STATE = 0;
    // loginState value while the user id request is pending
    private static final int REQUEST_LOGIN = 1;
    public BenefitGiftListActivity activity;
    public Context appContext;
    public RecyclerView recyclerView;
    public AppIconRequest appIconRequest;
    public ImageView gameIcon;
    public TextView gameTitle;
    public LinearLayout relatedGameContainer;
    public Button downloadButton;
    public ProgressBar downloadProgress;
    public TextView downloadPercent;
    public GLServerAPI serverApi;
    public RecommendGift recommendGift;
    public String userId;
    public SamsungAccountManager loginHelper;
    /**
     * Raw list whose entries onResume casts to Gift when it reads the one at selectedGiftIndex.
     */
    public ArrayList gifts = new ArrayList<>();
    public boolean initialized = false;
    public boolean loggedIn = false;
    /**
     * Holds 0 (DEFAULT_STATE), 1 (REQUEST_LOGIN) or -1 after a failed id fetch in
     * onActivityResult; -1 makes onResume skip its whole login block until a login status change
     * resets it.
     */
    public int loginState = DEFAULT_STATE;
    /**
     * 1 for a deeplink launch or an INTENT_BENEFIT_PACKAGE_INFO extra, 2 when only
     * INTENT_BENEFIT_NEW_PACKAGE_INFO was given; bindAppInfo logs it.
     */
    public int giftSource;
    public int selectedGiftIndex = -1;
    public boolean appInstalled = false;
    /**
     * When set, the next onResume clears it and asks the server for the gift at selectedGiftIndex,
     * but only if the user is logged in and appInstalled is true.
     */
    public boolean pendingGiftReceive = false;
    public boolean isCurrentPackage = false;
    /**
     * Cleared on each bindAppInfo and handed back to the caller on back press under
     * GIFT_SEARCH_RETURN_DATA.
     */
    public final HashMap selectedGifts = new HashMap<>();
    public boolean fromDeeplink = false;
    public String giftPackage = null;
    /**
     * Registered with DownloadInstallService on every onResume that has a game bound.
     */
    public final DownloadListener installListener = new DownloadListener(this, 5);
    /**
     * Passed to each server request made in this activity: the package lookup, the gift list and
     * the gift receive.
     */
    public final GiftCallback giftCallback = new GiftCallback(this);

    /**
     * With true, reads the stored access token and asks for the user id with it; with false, sets
     * userId to an empty string, so the isEmpty checks that follow in this class are made on a
     * value this method set.
     */
    public final void checkUserId(boolean loginSateForUI) {
        if (loginSateForUI) {
            String accessToken = SamsungAccountManager.getInstance(this.appContext).getAccessToken();
            this.userId = SamsungAccountManager.getInstance(this.appContext).getUserId(accessToken);
        } else {
            this.userId = "";
        }
        // Logs only whether the id is empty, never the id itself.
        LogUtil.d("checkUserId log status " + loginSateForUI + ", id is " + this.userId.isEmpty());
    }

    /**
     * Needs recommendGift to be non-null and the header views to have been looked up in onCreate.
     * It starts the gift list request first, then fills the header, and ends by taking the login
     * state that onResume later compares against.
     */
    public final void bindAppInfo() {
        BindStatusLogger.appendAndLog(new StringBuilder("package Name is ").append(this.recommendGift.getApp_pkg()).append(" Board ID "), giftSource);
        this.serverApi.getGiftByGame(this.recommendGift.getApp_pkg(), this.giftCallback);
        ActivityHelper.setToolbarTitle(this, this.recommendGift.getApp_name());
        this.gameTitle.setText(this.recommendGift.getApp_name());

        ImageLoader.loadForCN(this.gameIcon, this.recommendGift.getApp_icon(), 15);
        this.relatedGameContainer.setOnClickListener(new RelatedGameClickListener(this));

        // Cached here and read by onResume to decide whether a pending gift can be received.
        this.appInstalled = PackageUtil.isAppInstalled(this.appContext, this.recommendGift.getApp_pkg());
        this.downloadButton.setOnClickListener(new DownloadClickListener(this));
        this.downloadProgress.setOnClickListener(new ActionClickListener(1, this));

        // Zero counts give the plain open or download look; if a download is already running they
        // show the waiting text at 0 progress.
        updateDownloadButton(this.recommendGift.getApp_pkg(), 0L, 0L);

        // The only place loginHelper is set; onResume returns early while recommendGift is null,
        // which keeps it from using loginHelper before this runs.
        this.loginHelper = SamsungAccountManager.getInstance(getApplicationContext());
        this.appIconRequest = new AppIconRequest(this.recommendGift.getApp_icon());
        // Orientation 1 is vertical, not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // Baseline for onResume, which fetches the gift list again when the live status differs
        // from it.
        this.loggedIn = this.loginHelper.isSamsungAccountLogin(getApplicationContext());
        checkUserId(this.loggedIn);

        this.selectedGifts.clear();
    }

    /**
     * Picks one of three looks: open when the package is installed, download when it is not being
     * downloaded or DownloadGuard disallows it, and otherwise the progress view. Example: read 512
     * of 2048 gives 512*100/2048 = 25, shown as "25%"; read equal to total shows the install text,
     * and read 0 shows the waiting text.
     */
    public final void updateDownloadButton(String pkgName, long read, long total) {
        if (PackageUtil.isAppInstalled(this.appContext, pkgName)) {
            if (findViewById(R.id.game_download_view) != null) {
                findViewById(R.id.game_download_view).setVisibility(View.GONE);
            }
            this.downloadButton.setVisibility(View.VISIBLE);
            this.downloadButton.setBackgroundResource(R.drawable.open);
        } else if (!DownloadGuard.isAllowed() || !DownloadInstallService.isDownloading(pkgName)) {
            if (findViewById(R.id.game_download_view) != null) {
                findViewById(R.id.game_download_view).setVisibility(View.GONE);
            }
            this.downloadButton.setVisibility(View.VISIBLE);
            this.downloadButton.setBackgroundResource(R.drawable.download);
        } else if (findViewById(R.id.game_download_view) != null) {
            this.downloadButton.setVisibility(View.GONE);
            findViewById(R.id.game_download_view).setVisibility(View.VISIBLE);
            int progress = 0;
            // Guards against dividing by zero; the product read*100 is taken in long before the
            // cast.
            if (total > 0 && read > 0) {
                progress = (int) ((read * 100) / total);
            }
            String percentText = "";
            if (read <= 0) {
                percentText = this.appContext.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
            } else {
                if (read == total) {
                    percentText = this.appContext.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                } else {
                    percentText = progress + "%";
                }
            }
            this.downloadProgress.setProgress(progress);
            this.downloadPercent.setText(percentText);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindStatusLogger.logValue("onActivityResult requestCode = ", requestCode);
        // After a successful sign-in the id is read again, and login is
        // requested only if it is still empty.
        if (requestCode == 4001) {
            if (resultCode == RESULT_OK) {
                checkUserId(true);
                if (this.userId.isEmpty()) {
                    // Setting REQUEST_LOGIN stops onResume, which requests only from state 0, from
                    // sending a second login request while this one is pending.
                    this.loginState = REQUEST_LOGIN;
                    LogUtil.d("requestAccessTokenAndUserId 3");
                    this.loginHelper.requestToLoginSA(this);
                }
            } else {
                LogUtil.e("samsung_login_fail");
            }
        } else if (requestCode == 4002) {
            // For request 4002, a successful result stores the token from the extras and returns;
            // a failure or missing data sets loginState to -1, so onResume stops asking again.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (resultCode == RESULT_OK) {
                    this.loginHelper.storeAccessToken(bundle);
                    return;
                }
                LogUtil.e("samsung_getid_fail" + data);
                this.loginState = -1;
            } else {
                LogUtil.e("samsung_getid_fail,data is null");
                this.loginState = -1;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive selectedGifts with code 1003.
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("GIFT_SEARCH_RETURN_DATA", this.selectedGifts);
        setResult(1003, intent.putExtras(bundle));
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setContentLayout(this, R.layout.activity_benefit_list);
        Toolbar toolbar = ActivityHelper.createToolbar(this, "");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.activity = this;
        this.appContext = getApplicationContext();
        // Every view must be looked up before bindAppInfo runs below, since it writes to these
        // fields.
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        this.relatedGameContainer = (LinearLayout) findViewById(R.id.related_game_container);
        this.gameTitle = (TextView) findViewById(R.id.game_title);
        this.gameIcon = (ImageView) findViewById(R.id.game_icon);
        this.downloadButton = (Button) findViewById(R.id.downloadBtn);
        this.downloadProgress = (ProgressBar) findViewById(R.id.game_download_progress_btn);
        this.downloadPercent = (TextView) findViewById(R.id.game_download_percent);

        final Intent intent = getIntent();

        this.fromDeeplink = intent.getBooleanExtra("from_deeplink", false);

        this.serverApi = GLServerAPI.getInstance();
        // A deeplink leaves recommendGift null, so onResume does nothing until the package lookup
        // answers; without gift_package the activity finishes and returns before the init flags
        // are set.
        if (this.fromDeeplink) {
            this.giftSource = 1;
            this.recommendGift = null;
            this.giftPackage = intent.getStringExtra("gift_package");
            if (this.giftPackage == null) {
                LogUtil.e("package name is null");
                finish();
                return;
            }
            this.serverApi.getBenefitGamePkgInfo(this.giftPackage, this.giftCallback);
        } else {
            // The first extra wins with source 1; the second is tried only when it is absent. If
            // neither is present nothing is bound and giftSource stays 2.
            this.recommendGift = (RecommendGift) intent.getSerializableExtra("INTENT_BENEFIT_PACKAGE_INFO");
            this.giftSource = 1;
            if (this.recommendGift == null) {
                this.recommendGift = (RecommendGift) intent.getSerializableExtra("INTENT_BENEFIT_NEW_PACKAGE_INFO");
                this.giftSource = 2;
            }
            if (this.recommendGift != null) {
                bindAppInfo();
            }
        }
        this.initialized = true;
        this.loginState = DEFAULT_STATE;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // No game bound yet (deeplink still loading, or no extra) means no listener, login or
        // download work.
        if (this.recommendGift == null) return;

        DownloadInstallService.setListener(this.installListener);

        // Compares against the static BenefitFragment.selectedPackage.
        this.isCurrentPackage = this.recommendGift.getApp_pkg().equals(BenefitFragment.selectedPackage);

        boolean logStatus = this.loginHelper.isSamsungAccountLogin(getApplicationContext());
        checkUserId(logStatus);

        // Example: signed in but no id and state 0 sets state 1, requests login and returns; a
        // later resume with the id still empty and state 1 returns without another request. Once
        // the id is known or the user is signed out, the state goes back to 0.
        if (this.loginState != -1) {
            if (logStatus && this.userId.isEmpty()) {
                if (this.loginState == 0) {
                    this.loginState = REQUEST_LOGIN;
                    LogUtil.d("requestAccessTokenAndUserId 1");
                    this.loginHelper.requestToLoginSA(this);
                    return;
                }
                return;
            }
            this.loginState = DEFAULT_STATE;
        }
        if (logStatus != this.loggedIn) {
            LogUtil.d("log in status changed and need update list, log statu is " + logStatus);
            this.loggedIn = logStatus;
            this.loginState = DEFAULT_STATE;
            this.serverApi.getGiftByGame(this.recommendGift.getApp_pkg(), this.giftCallback);
        }
        // Skips the refresh while a download is running, because zero counts would replace the
        // progress shown with the waiting text.
        if (!DownloadGuard.isAllowed() || !DownloadInstallService.isDownloading(this.recommendGift.getApp_pkg())) {
            updateDownloadButton(this.recommendGift.getApp_pkg(), 0L, 0L);
        }
        if (this.pendingGiftReceive) {
            this.pendingGiftReceive = false;
            if (this.loggedIn && this.appInstalled) {
                LogUtil.d("install ok, to get gift");
                // Receives the gift the user had picked, using the index stored with the pending
                // flag.
                String giftId = ((Gift) this.gifts.get(this.selectedGiftIndex)).getGift_id();
                this.serverApi.receiveGift(this.giftCallback, giftId);
            }
        }
    }
}
