/*
 * Shows the detail page of one pre-registration event, opened either with a full event item in the
 * intent or with an id alone. onCreate resolves eventId and builds the views, and builds the list
 * at once when the item is already known. loadEventDetail then fetches the event and either builds
 * the list late or just binds the fresh detail. The adapter owns the inline player, so the
 * lifecycle methods pause, seek and release it only once it exists. navigatingUp separates the
 * toolbar's up arrow from the hardware back key for logging.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.common.network.model.PreRegistrationEventItem;
import com.samsung.android.game.gamehome.common.network.model.getpreregistrationevent.response.GetPreRegistrationEventResult;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.detail.GradientBackgroundUtil;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

public class PreRegistrationDetailActivity extends BaseActivity {

    private KSRecyclerView recyclerView;
    private ProgressBar progressBar;
    private PreRegistrationDetailAdapter adapter;
    private PreRegistrationEventItem eventItem;
    /**
     * Set only by the toolbar's up item just before it calls onBackPressed, so the back-button
     * event is logged for the hardware key alone.
     */
    private boolean navigatingUp = false;
    private TextView titleView;
    private ImageView backgroundView;
    /**
     * Always set before loadEventDetail runs: taken from the item's event_id or, without an item,
     * from the "id" extra.
     */
    private String eventId;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        backgroundView = findViewById(R.id.toolbar_background);

        if (toolbar != null) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.detail_navigation_icon));
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }

        // With only an id, the title stays blank here and is filled in by onSuccess once the
        // detail arrives.
        if (eventItem != null) {
            titleView.setText(eventItem.campaign_name);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_detail);
        recyclerView = findViewById(R.id.detail_recycler_view);
        progressBar = findViewById(R.id.detail_progress_bar);
        setupToolbar();
    }

    private void loadEventDetail() {
        CommonDataInterface.getPreRegistrationEvent(this, eventId, new CommonDataCallback<GetPreRegistrationEventResult>() {
            @Override
            public void onFail(CommonDataError error) {
                // Any load failure shows a toast and closes the activity and its task, even when a
                // passed-in item is already on screen.
                super.onFail(error);
                ToastUtil.showToast(PreRegistrationDetailActivity.this, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, 0);
                finishAndRemoveTask();
            }

            @Override
            public void onSuccess(GetPreRegistrationEventResult response) {
                progressBar.setVisibility(View.GONE);

                // A null item means the page was opened by id, so the list is built only now;
                // otherwise onCreate built it. Either way the adapter exists before bindDetail
                // below.
                if (eventItem == null) {
                    eventItem = response.detail;
                    titleView.setText(eventItem.campaign_name);
                    setupRecyclerView();
                }

                adapter.bindDetail(response.detail);
            }
        });
    }

    private void setupRecyclerView() {
        GradientBackgroundUtil.setGradientBackground(recyclerView, eventItem.icon_url);
        recyclerView.setFastScrollerEnabled(false);
        recyclerView.setAttachedActivity(this);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 3);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, bindDetail updates are not animated.
        recyclerView.setItemAnimator(null);
        adapter = new PreRegistrationDetailAdapter(this, eventItem);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The fade is updated only while the first item is on screen; once it scrolls off,
                // the title and toolbar background keep their last alpha. For example, a scroll
                // offset of 190 pixels gives 190 / 380 = 0.5.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    float ratio = recyclerView.computeVerticalScrollOffset() / 380.0f;
                    titleView.setAlpha(ratio);
                    backgroundView.setAlpha(ratio);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code OK for request 201 (the full-screen player) seeks the inline video to the
        // playback position it returns, read as a long that defaults to 0.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            adapter.seekPlayer(intent.getLongExtra("position", 0));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (!navigatingUp) {
            BigData.sendFBLog(FirebaseKey.PreRegistration.BackButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A passed-in item lets the list show at once; without one, a non-empty "id" extra is
        // required or the activity closes before any view is built.
        eventItem = (PreRegistrationEventItem) getIntent().getSerializableExtra("eventItem");

        if (eventItem == null) {
            eventId = getIntent().getStringExtra("id");

            if (TextUtil.isEmpty(eventId)) {
                finishAndRemoveTask();
                return;
            }
        } else {
            eventId = eventItem.event_id;
        }

        initViews();

        // With a passed-in item the list is filled from it while the full detail loads; with an id
        // only, the list waits for onSuccess.
        if (eventItem != null) {
            setupRecyclerView();
        }

        loadEventDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter only exists once the event item is known
        if (adapter != null) {
            adapter.releasePlayer();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow returns RESULT_OK to the caller, and navigatingUp keeps onBackPressed
            // from logging a back-button event.
            setResult(RESULT_OK);
            navigatingUp = true;
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the inline player when the page leaves the foreground; nothing is paused if the
        // list was never built.
        if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen logs another page-open event.
        BigData.sendFBLog(FirebaseKey.PreRegistration.PageOpen);
    }
}
