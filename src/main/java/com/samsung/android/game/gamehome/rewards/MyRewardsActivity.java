/*
 * Shows the rewards page. onCreate binds the views and click handlers. Each onResume calls
 * loadPage, which clears the load flags, sets a fresh RewardsLogger on the rewards SDK and, when a
 * network is present, asks the SDK for the point balance through pointsListener. The three
 * callbacks are built in the constructor around this activity, and refreshIfReady reveals the
 * content only once signLoaded and downloadLoaded are both true. updateVisibility switches among
 * the page content, the no-network layout and the progress bar, and onDestroy clears the SDK's
 * custom log.
 */
package com.samsung.android.game.gamehome.rewards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.main.FragmentWrapper;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;

import java.util.ArrayList;

import logging.RewardsLogger;

import uihelper.ActivityHelper;

public class MyRewardsActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    public TextView rewardsPoint;

    public Button signButton;
    public TextView signRule;

    public Button downloadGoButton;

    /**
     * These flags decide which sections updateVisibility shows when the page content is visible.
     * loadPage resets hasSignData and hasDownloadData on every load but leaves hasBannerData as it
     * was.
     */
    public boolean hasBannerData;
    public boolean hasSignData;
    public boolean hasDownloadData;
    /**
     * loadPage sets both flags to false at the start of every load. refreshIfReady needs both of
     * them true before it shows the page.
     */
    public boolean signLoaded;
    public boolean downloadLoaded;

    public RelativeLayout noNetworkLayout;
    public Button toUsePoint;
    public LinearLayout rewardsPageContent;
    public LinearLayout rewardsSignContent;
    public LinearLayout rewardsDownloadContent;
    public CardView rewardsBannerContent;
    public ImageView rewardsBannerImage;
    public ProgressBar progressBar;

    public Context context;
    public boolean requesting;

    public int rewardsState;

    public String pendingUrl = null;

    public MyRewardsActivity activity;
    public GLServerAPI glServerApi;

    /**
     * These are built in the constructor rather than in onCreate, so the same final callbacks
     * serve every reload. signListener also supplies the rule text that the sign-rule dialog
     * shows.
     */
    public final RewardsSignCallback signListener;
    public final RewardsDownloadCallback downloadListener;
    public final RewardsPointListener pointsListener;

    public MyRewardsActivity() {
        new ArrayList<>();
        signListener = new RewardsSignCallback(this);
        downloadListener = new RewardsDownloadCallback(this);
        pointsListener = new RewardsPointListener(this);
    }

    // Shows the page content once both the sign and the download data have loaded.
    public static void refreshIfReady(MyRewardsActivity activity) {
        if (activity.signLoaded && activity.downloadLoaded) {
            activity.updateVisibility(true, false, false);
        }
    }

    /**
     * The no-network layout and the progress bar follow their own flags. When showPageContent is
     * false, the whole content container is hidden and the section flags are ignored. For example,
     * loadPage with a network passes (false, false, true), which leaves only the progress bar
     * visible. Without a network it passes (false, true, false), which leaves only the no-network
     * layout.
     */
    public final void updateVisibility(boolean showPageContent, boolean showNoNetwork,
            boolean showProgress) {
        MyRewardsActivity activity = this;
        activity.noNetworkLayout.setVisibility(showNoNetwork
                ? View.VISIBLE
                : View.GONE);
        activity.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        // Inside the visible page, a section without its data flag stays hidden.
        if (showPageContent) {
            activity.rewardsSignContent.setVisibility(activity.hasSignData
                    ? View.VISIBLE
                    : View.GONE);
            activity.rewardsDownloadContent.setVisibility(activity.hasDownloadData
                    ? View.VISIBLE
                    : View.GONE);
            activity.rewardsBannerContent.setVisibility(activity.hasBannerData
                    ? View.VISIBLE
                    : View.GONE);
            activity.rewardsPageContent.setVisibility(View.VISIBLE);
        } else {
            activity.rewardsPageContent.setVisibility(View.GONE);
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ActivityHelper.setContentLayout(this, R.layout.activity_my_rewards);
        setSupportActionBar(ActivityHelper.createToolbar(this, MyRewardsActivity.this.getString(
                R.string.DREAM_GB_BUTTON_SAMSUNG_REWARDS_20_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // context holds the application context, which loadPage passes to the network check.
        activity = MyRewardsActivity.this;
        context = MyRewardsActivity.this.getApplicationContext();

        rewardsPageContent = findViewById(R.id.rewards_page_content);

        progressBar = findViewById(R.id.progress_bar);

        rewardsPoint = findViewById(R.id.rewards_point);

        toUsePoint = findViewById(R.id.to_use_point);

        TextView continueSignDays = findViewById(R.id.rewards_continue_sign_days);

        rewardsSignContent = findViewById(R.id.rewards_sign_content);
        signButton = findViewById(R.id.sign_button);
        RecyclerView signList = findViewById(R.id.sign_list);
        signRule = findViewById(R.id.sign_rule);

        rewardsDownloadContent = findViewById(R.id.rewards_download_content);
        downloadGoButton = findViewById(R.id.download_go_button);
        TextView downloadDescription = findViewById(R.id.text_download_description);
        TextView downloadPeriod = findViewById(R.id.text_download_period);
        TextView downloadRule = findViewById(R.id.text_download_rule);

        rewardsBannerContent = findViewById(R.id.rewards_banner_content);
        rewardsBannerImage = findViewById(R.id.rewards_banner_image);

        noNetworkLayout = findViewById(R.id.ll_no_network);
        Button tryAgain = findViewById(R.id.network_try_again);
        // Retry runs the same loadPage as onResume, so it resets the flags and checks the network
        // again.
        tryAgain.setOnClickListener(v -> loadPage());

        // The points' history and the mall are the rewards SDK's pages.
        rewardsPoint.setOnClickListener(v -> startActivity(new Intent(this, RewardsSDKPageActivity.class)
                .putExtra("page_type", "URL_REWARD_PAGE")));
        toUsePoint.setOnClickListener(v -> startActivity(new Intent(this, RewardsSDKPageActivity.class)
                .putExtra("page_type", "URL_REWARD_MALL_PAGE")));
        // glServerApi is assigned at the end of onCreate, and clicks are only delivered after
        // onCreate returns, so the reference is set by then. The sign result goes to signListener.
        signButton.setOnClickListener(v -> glServerApi.addRewardsSign(signListener));
        // The dialog reads signListener.signRule at click time, so it shows whatever rule text the
        // callback holds at that moment.
        signRule.setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(signListener.signRule)
                .setPositiveButton(android.R.string.ok, null).show());
        // The games that give points carry their rewards mark in the discovery tab.
        downloadGoButton.setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)
                .putExtra("tab_type", FragmentWrapper.FragmentTag.TAG_FRAGMENT_DISCOVERY.getTagName())));

        glServerApi = GLServerAPI.getInstance();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears the custom logger that each loadPage sets on the SDK.
        RewardsSDK.setCustomLog(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Because the page reloads here, it refreshes every time the activity comes back to the
        // foreground, not only on first start.
        loadPage();
    }

    /**
     * The flags are cleared first, so refreshIfReady cannot reveal content from an earlier load.
     * The method then either starts a request or shows the no-network layout.
     */
    public final void loadPage() {
        hasSignData = false;
        hasDownloadData = false;
        signLoaded = false;
        downloadLoaded = false;
        // A new RewardsLogger is created and set on every call, which includes each resume and
        // each retry.
        RewardsLogger mCustomLog = new RewardsLogger();
        RewardsSDK.setCustomLog(mCustomLog);
        // Any network type other than NONE counts as online. The progress bar stays up until a
        // later updateVisibility or refreshIfReady call changes it.
        if (NetworkUtil.INSTANCE.getNetworkType(this.context) != NetworkUtil.NetworkType.NONE) {
            updateVisibility(false, false, true);
            requesting = true;
            // Only the points request starts here, and its result goes to pointsListener.
            RewardsSDK.getRewardsPoint("REWARDS_APP_ID", pointsListener);
        } else {
            updateVisibility(false, true, false);
        }
    }
}
