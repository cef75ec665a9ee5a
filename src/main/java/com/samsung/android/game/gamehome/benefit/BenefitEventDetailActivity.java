/*
 * Shows one promotional event, taken from the intent or, for a deeplink, requested from the server
 * through eventCallback. loadEventUrl uses the event URL to choose between the embedded WebView
 * with a list of supported games, a VIEW intent for another app, or a game detail page; the last
 * two finish this activity. The back button walks WebView history first, and onDestroy tears the
 * WebView down. Each resume registers downloadCallback with DownloadInstallService and redraws the
 * game list.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.DownloadListener;
import com.samsung.android.game.gamehome.foundmore.SpaceItemDecoration;
import com.samsung.android.game.gamehome.glserver.Event;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;


import uihelper.ActivityHelper;

import java.util.ArrayList;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;

import com.samsung.android.game.gamehome.base.BaseActivity;


public class BenefitEventDetailActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Stays null after onCreate on the deeplink path; loadEventUrl dereferences it, so it must be
     * set before that call.
     */
    public Event event;
    public WebView webView;
    public LinearLayout supportedGameContainer;

    public RecyclerView gameList;
    /**
     * Replaced by the event's game list in loadEventUrl; onResume refreshes the adapter only while
     * it is non-empty.
     */
    public ArrayList gameAppList = new ArrayList();
    public BenefitEventGameAdapter gameAdapter = null;
    public Context context;
    public ProgressBar progressBar;
    public String activityId = null;
    public ArrayList cachedList = null;

    public final DownloadListener downloadCallback = new DownloadListener(this, 4);
    public final EventCallback eventCallback = new EventCallback(this);

    /**
     * If the event URL starts with "http", load it in a WebView embedded in this activity.
     * If the URL uses a custom scheme (contains "://"), launch it as a deep link intent
     * and finish this activity. Otherwise the URL names a game: open its detail page and finish.
     */
    public final void loadEventUrl() {
        String str = event.getUltra_url();
        // A null or empty URL shows the error toast and closes the page before any view is set up.
        if (str == null || str.isEmpty()) {
            LogUtil.w("no url");
            showToast("\u70ed\u95e8\u6d3b\u52a8\u5730\u5740\u9519\u8bef\uff01");
            finish();
            return;
        }
        LogUtil.d(" loadurl: " + str);
        // Lowercasing first means both http and https match, in any letter case.
        if (str.toLowerCase().startsWith("http")) {
            ActivityHelper.setToolbarTitle(this, event.getTitle());
            this.progressBar.setVisibility(View.VISIBLE);
            // JavaScript is turned on and a BenefitInterface object is exposed to the loaded page
            // under that same name.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new BenefitInterface(), "BenefitInterface");
            webView.loadUrl(event.getUltra_url());
            webView.setWebChromeClient(new EventWebChromeClient(this, 1));
            webView.setWebViewClient(new EventWebViewClient(4, this));
            this.gameAppList = event.getGame_app_volist();
            ArrayList arrayList = this.gameAppList;
            // The supported-games section is shown only for a non-empty list; otherwise the
            // container is hidden and no adapter is created.
            if (arrayList != null && arrayList.size() > 0) {
                this.supportedGameContainer.setVisibility(View.VISIBLE);
                this.gameList.setLayoutManager(new LinearLayoutManager(this));
                this.supportedGameContainer.setNestedScrollingEnabled(false);
                BenefitEventGameAdapter gameAdapter = new BenefitEventGameAdapter(this.gameAppList);
                this.gameAdapter = gameAdapter;
                this.gameList.addItemDecoration(new SpaceItemDecoration(this));
                this.gameList.setAdapter(gameAdapter);
                gameAdapter.setListener(new EventGameClickListener(this));
                return;
            }
            this.supportedGameContainer.setVisibility(View.GONE);
            return;
        }
        // Any other string with a scheme separator is given to whichever app handles it. If
        // starting that app throws, the same error toast appears and the page still closes.
        if (str.contains("://")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                intent.addFlags(67108896);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                BindStatusLogger.logException(e, new StringBuilder("exception: "));
                showToast("\u70ed\u95e8\u6d3b\u52a8\u5730\u5740\u9519\u8bef\uff01");
                finish();
            }
            return;
        }
        // A string that is neither an http URL nor a scheme URL is passed unchanged to
        // jumpToGameDetailPage.
        GameLauncherUtil.jumpToGameDetailPage(this, str);
        finish();
    }

    /**
     * Uses the application context stored in onCreate, so it needs that context to be set first;
     * the toast is centred on screen.
     */
    public final void showToast(String str) {
        Toast toast = Toast.makeText(this.context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The system back button first navigates the WebView back if it has history,
     * otherwise finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Initializes the event detail page:
     *  - Sets up toolbar and back navigation
     *  - From a deeplink, keeps the activity id and fetches the event from the server
     *  - Otherwise takes the event from the intent and loads its URL
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_benefit_event_detail);
        setSupportActionBar(ActivityHelper.createToolbar(this, ""));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.context = getApplicationContext();
        this.webView = (WebView) findViewById(R.id.webview);
        this.supportedGameContainer = (LinearLayout) findViewById(R.id.supported_game_container);
        this.gameList = (RecyclerView) findViewById(R.id.game_list);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        Intent intent = getIntent();
        // Deeplink path: the activity id is kept and the event is requested, and loadEventUrl is
        // not called here.
        if (intent.getBooleanExtra("from_deeplink", false)) {
            this.activityId = intent.getStringExtra("activity_id");
            GLServerAPI.getInstance().getEvent(eventCallback);
            return;
        }
        this.event = (Event) intent.getSerializableExtra("INTENT_EVENT_INFO");
        loadEventUrl();
    }

    @Override
    public final void onDestroy() {
        // The WebView is stopped, emptied and destroyed before super.onDestroy, and only if it was
        // found.
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.stopLoading();
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Unlike the back button, the toolbar home button leaves at once without walking WebView
        // history.
        finish();
        return true;
    }


    /**
     * Re-attaches the download listener and refreshes the game list to reflect
     * the current download status. The refresh only runs if both the event and gameAdapter
     * are initialized, and the game list is non-empty.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume, so this activity's listener is the one set whenever the
        // activity comes to the foreground.
        DownloadInstallService.setListener(downloadCallback);
        ArrayList gameList2;
        if (this.event != null && this.gameAdapter != null && (gameList2 = this.gameAppList) != null && gameList2.size() > 0) {
            this.gameAdapter.notifyDataSetChanged();
        }
    }
}
