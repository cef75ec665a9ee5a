/*
 * Shows a vertical list of discovery themes loaded by a network request, and can forward a
 * deep-link launch to a game-details or theme screen, closing its own task when that screen
 * returns RESULT_OK. tryInitIntent reads the deep-link flags and starts the child screen with
 * request code 1114. onNewIntent copies the new extras onto the current intent and runs that
 * method again. When a deep link was followed, onSaveInstanceState stores an "isExit" flag, and
 * onCreate then skips the theme request on restore. The request callback either fills the adapter
 * and hides the progress bar, or shows a toast and finishes.
 */
package com.samsung.android.game.gamehome.discovery;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryResult;
import com.samsung.android.game.gamehome.ui.SpaceItemDecoration;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.samsung.android.game.gamehome.utility.recyclerview.RecyclerViewFastScroller;
import com.samsung.android.game.gamehome.utility.recyclerview.RecyclerViewGoToTopController;
import com.sec.game.gamecast.common.logger.SLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscoveryMainActivity extends DiscoveryBaseActivity {
    /**
     * Boolean extra keys read in tryInitIntent and copied across in onNewIntent; the same applies
     * to the key below.
     */
    public static final String IS_DETAIL_DEEP_LINK = "isDetailDeepLink";
    public static final String IS_THEME_DEEP_LINK = "isThemeDeepLink";
    /**
     * Matched in onActivityResult so that only results from deep-link screens can close the task.
     */
    private static final int DEEP_LINK_REQUEST_CODE = 1114;

    private View progressView;
    private DiscoveryTheme.Adapter discoveryThemeAdapter;

    private boolean isDetailDeepLink;
    private boolean isThemeDeepLink;

    private boolean isExit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discovery_main;
    }

    @Override
    protected boolean tryInitIntent() {
        // When the base class rejects the intent, deep-link forwarding is skipped and false is
        // passed up.
        if (!super.tryInitIntent()) {
            return false;
        }

        Intent intent = getIntent();

        // Both flags default to false. If both are set, the detail branch wins because it is
        // checked first.
        isDetailDeepLink = intent.getBooleanExtra(IS_DETAIL_DEEP_LINK, false);
        isThemeDeepLink = intent.getBooleanExtra(IS_THEME_DEEP_LINK, false);

        if (isDetailDeepLink) {
            Intent detailDeepLinkIntent = DiscoveryGameDetails.createDiscoveryGameDetailsActivityIntent(this, null, null);
            detailDeepLinkIntent.putExtra("packageName", intent.getStringExtra("packageName"));
            startActivityForResult(detailDeepLinkIntent, DEEP_LINK_REQUEST_CODE);
        } else if (isThemeDeepLink) {
            Intent themeDeepLinkIntent = DiscoveryTheme.createDiscoveryThemeActivityIntent(this, null);
            themeDeepLinkIntent.putExtra("themeId", intent.getStringExtra("themeId"));
            startActivityForResult(themeDeepLinkIntent, DEEP_LINK_REQUEST_CODE);
        }

        // Returns true whether or not a deep link was started.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start, or a restore without the exit flag, loads the theme list. A restore after
        // a deep link makes no request, so the progress bar stays visible.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isExit", false)) {
            initDiscoveryThemeList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The exit flag is saved only when one of the deep-link flags is set.
        if (isDetailDeepLink || isThemeDeepLink) {
            outState.putBoolean("isExit", true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Every extra is overwritten, so a flag from an earlier intent cannot persist. A missing
        // boolean becomes false and a missing string becomes null. tryInitIntent then re-reads
        // these values through getIntent().
        getIntent().putExtra(IS_THEME_DEEP_LINK, intent.getBooleanExtra(IS_THEME_DEEP_LINK, false));
        getIntent().putExtra("themeId", intent.getStringExtra("themeId"));
        getIntent().putExtra(IS_DETAIL_DEEP_LINK, intent.getBooleanExtra(IS_DETAIL_DEEP_LINK, false));
        getIntent().putExtra("packageName", intent.getStringExtra("packageName"));

        tryInitIntent();
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        progressView = findViewById(R.id.progress_bar);

        initThemeListView();
    }

    private void initThemeListView() {
        // Kept in a field so the request callback can hand it the result through setData.
        discoveryThemeAdapter = DiscoveryTheme.createAdapter();

        View scrollUnderlineView = findViewById(R.id.underline);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(discoveryThemeAdapter);

        recyclerView.addItemDecoration(createItemDecoration());

        // One controller is registered for both normal scroll events and fast-scroller events.
        ScrollUnderlineController scrollUnderlineController = new ScrollUnderlineController(scrollUnderlineView);
        recyclerView.addOnScrollListener(scrollUnderlineController);

        View goToTopView = findViewById(R.id.recycler_view_go_to_top);

        RecyclerViewGoToTopController goToTopController
                = new RecyclerViewGoToTopController(recyclerView, goToTopView);

        recyclerView.addOnScrollListener(goToTopController);

        RecyclerViewFastScroller fastScroller =
                (RecyclerViewFastScroller) findViewById(R.id.recycler_view_fast_scroller);

        fastScroller.attachToRecyclerView(recyclerView);
        fastScroller.addOnFastScrollListener(scrollUnderlineController);
    }

    private SpaceItemDecoration createItemDecoration() {
        // getDimension returns pixels as a float; the cast truncates, so 8.7 becomes 8.
        int height = (int) getResources().getDimension(R.dimen.discovery_theme_divider_height);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        // The first and middle items get the divider height in the fourth slot. The last item is
        // not configured here.
        spaceItemDecoration.setFirst(0, 0, 0, height);
        spaceItemDecoration.setMiddle(0, 0, 0, height);

        return spaceItemDecoration;
    }

    private void initDiscoveryThemeList() {
        NetworkManager.requestDiscovery(this, new Callback<DiscoveryResult>() {
            @Override
            public void success(DiscoveryResult discoveryResult, Response response) {
                // The policy check runs before the empty-result check, so a policy error with no
                // groups shows the country message.
                if (discoveryResult != null && isPolicyServerError(discoveryResult.result_code)) {
                    SLog.e("Discovery policy server error");

                    Toast.makeText(DiscoveryMainActivity.this, R.string.DREAM_GH_TPOP_GAME_DISCOVERY_NOT_AVAILABLE_IN_THIS_COUNTRY_YET, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (discoveryResult == null || discoveryResult.group == null || discoveryResult.group.groups.size() <= 0) {
                    SLog.e("Invalid discovery result detected");

                    Toast.makeText(DiscoveryMainActivity.this, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // This is the only path that hides the progress bar; every error path finishes
                    // the activity instead.
                    discoveryThemeAdapter.setData(discoveryResult);
                    hideProgress();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The Retrofit error is serialized to JSON so its details appear in the log line.
                SLog.e("Discovery result request failed: " + JsonUtil.toJson(error));

                Toast.makeText(DiscoveryMainActivity.this, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private boolean isPolicyServerError(String result_code) {
        // Codes are compared as strings. Calling equals on the literal makes a null code return
        // false rather than throw.
        return "400".equals(result_code) || "401".equals(result_code) || "402".equals(result_code);
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or result, such as RESULT_CANCELED from the child, leaves this
        // activity open.
        if (requestCode == DEEP_LINK_REQUEST_CODE && resultCode == RESULT_OK) {
            // Closes this activity and also removes its task, rather than just finishing.
            finishAndRemoveTask();
        }
    }
}
