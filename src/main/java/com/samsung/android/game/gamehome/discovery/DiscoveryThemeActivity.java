/*
 * Shows a grid of games for one discovery theme, with a full-width header at the top. The theme
 * data comes from the launching intent when present. Otherwise a non-empty "themeId" extra
 * triggers a network discovery request, and the activity searches the response's banners, then its
 * groups, for that id. initLayout branches on the state that tryInitIntent leaves behind, so it
 * must run after tryInitIntent. The toolbar title and the grid are built only once theme data
 * exists, and the activity finishes when the theme cannot be resolved.
 */
package com.samsung.android.game.gamehome.discovery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryResult;
import com.samsung.android.game.gamehome.network.model.discovery.banner.BannerItem;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupItem;
import com.samsung.android.game.gamehome.ui.GridSpaceItemDecoration;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscoveryThemeActivity extends DiscoveryBaseActivity {
    /**
     * Theme content for the grid. It stays null on the deep-link path until the network response
     * supplies a match, and initLayout reads that null as the cue to fetch.
     */
    private DiscoveryTheme.GameListThemeInfo gameListThemeInfo;
    private View progressView;
    /**
     * Set only when the intent carries no full theme info. It is compared with banner ids first,
     * then group ids.
     */
    private String deepLinkThemeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discovery_theme;
    }

    @Override
    protected boolean tryInitIntent() {
        if (!super.tryInitIntent()) {
            return false;
        }

        Intent intent = getIntent();

        gameListThemeInfo = DiscoveryTheme.getGameListThemeInfo(intent);
        if (gameListThemeInfo == null) {
            // Fallback path, where only an id is passed and the theme is fetched later. An empty
            // or missing id rejects the intent.
            deepLinkThemeId = intent.getStringExtra("themeId");
            if (!TextUtils.isEmpty(deepLinkThemeId)) {
                // Navigating up from this path goes to the main discovery screen.
                deeplinkNavigateUpIntent = createNavigateUpToMainIntent();
                return true;
            }
            return false;
        }

        setTitle(gameListThemeInfo.title);
        return true;
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        progressView = findViewById(R.id.progress_bar);
        // With data already present the spinner is hidden at once. Otherwise it stays visible
        // until either request callback hides it.
        if (gameListThemeInfo != null) {
            hideProgress();
            initGameGridView();
        } else {
            requestDiscovery();
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Toolbar toolbar = getToolbar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the navigation event under this screen's code, which SAUtil picks by the
                // context's type.
                SAUtil.sendSALog(v.getContext(), "1124");
                navigateUp();
            }
        });

        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title is left untouched on the deep-link path. initToolbar runs again after the
        // response fills gameListThemeInfo.
        if (gameListThemeInfo != null) {
            titleView.setText(gameListThemeInfo.title);
        }

        Resources res = getResources();
        int maxLines = res.getInteger(R.integer.discovery_actionbar_title_max_lines);
        int textSizePx = res.getDimensionPixelSize(R.dimen.discovery_action_bar_title_text_size_for_max_lines);

        CommonUiUtil.tryResetTextSize(titleView, maxLines, textSizePx);
    }

    private void initGameGridView() {
        final View scrollUnderlineView = findViewById(R.id.underline);

        // The header sits at position 0, and the span lookup and item decoration both depend on
        // this setting.
        DiscoveryGame.Adapter adapter = DiscoveryGame.createAdapter();
        adapter.setHeaderEnabled(true);

        final int spanCount = getResources().getInteger(R.integer.discovery_theme_grid_span_count);

        RecyclerView gridView = (RecyclerView) findViewById(R.id.recycler_view);
        gridView.setLayoutManager(createGridLayoutManager(spanCount));
        gridView.setAdapter(adapter);
        gridView.addItemDecoration(createItemDecoration(spanCount));
        // With needHide false, the underline becomes visible on the first scroll event and stays
        // visible.
        gridView.addOnScrollListener(new ScrollUnderlineController(scrollUnderlineView, false));

        // Data is supplied last, after the layout manager, decoration and listener are attached.
        adapter.setData(gameListThemeInfo, getAddDisplayLoggingListener());
    }

    private GridLayoutManager createGridLayoutManager(final int spanCount) {
        // For spanCount 3, position 0 fills a whole row and positions 1 to 3 share the next row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 takes the whole row.
                return position == 0 ? spanCount : 1;
            }
        });
        return layoutManager;
    }

    private RecyclerView.ItemDecoration createItemDecoration(int spanCount) {
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(spanCount);
        // Matches the adapter's header so the decoration treats position 0 separately from the
        // grid cells.
        decoration.setHeaderEnabled(true);

        Resources res = getResources();

        // Raw pixel sizes are passed through, and the decoration computes the spacing from them.
        int displayWidth = CommonUiUtil.getDisplaySize(this).x;

        int itemWidth = res.getDimensionPixelSize(R.dimen.discovery_game_width);
        int itemPaddingTop = res.getDimensionPixelSize(R.dimen.discovery_theme_grid_view_item_padding_top);
        int itemPaddingBottom = res.getDimensionPixelSize(R.dimen.discovery_theme_grid_view_item_padding_bottom);

        int parentPaddingHorizontal = res.getDimensionPixelSize(R.dimen.discovery_theme_grid_view_padding_horizontal);
        int parentPaddingVertical = res.getDimensionPixelSize(R.dimen.discovery_theme_grid_view_padding_vertical);

        decoration.setSpaceInfo(displayWidth, itemWidth, itemPaddingTop, itemPaddingBottom, parentPaddingHorizontal, parentPaddingVertical);
        return decoration;
    }

    private void requestDiscovery() {
        NetworkManager.requestDiscovery(this, new Callback<DiscoveryResult>() {
            @Override
            public void success(DiscoveryResult response, Response response2) {
                hideProgress();
                if (response != null) {
                    // Only the first banner with a matching id is used. A banner takes precedence
                    // over a group with the same id.
                    for (BannerItem item : response.banner.banners) {
                        if (item.id.equals(deepLinkThemeId)) {
                            gameListThemeInfo = new DiscoveryTheme.GameListThemeInfo(item);
                            // Re-running initToolbar sets the title now that the theme is known.
                            initToolbar();
                            initGameGridView();
                            return;
                        }
                    }
                    for (GroupItem item : response.group.groups) {
                        if (item.id.equals(deepLinkThemeId)) {
                            gameListThemeInfo = new DiscoveryTheme.GameListThemeInfo(item);
                            initToolbar();
                            initGameGridView();
                            return;
                        }
                    }
                    // No banner or group matched the id, so nothing can be shown.
                    finish();
                } else {
                    SLog.e("Invalid discovery result detected");
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is serialized to JSON for the log, and then the activity closes.
                SLog.e("Discovery result request failed: " + JsonUtil.toJson(error));
                hideProgress();
                finish();
            }
        });
    }

    private void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller before the default back handling finishes the activity.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
