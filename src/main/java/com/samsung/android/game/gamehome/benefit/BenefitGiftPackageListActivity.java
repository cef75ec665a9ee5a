/*
 * Shows a two-column grid of gift packages, either taken from the INTENT_BENEFIT_GIFT_PACKAGE
 * extra or requested from the server for a from_deeplink launch, with callback handling the reply.
 * It reuses the benefit list layout and hides its related-game header.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;

import uihelper.ActivityHelper;

import java.util.ArrayList;

import com.samsung.android.game.gamehome.base.BaseActivity;


public class BenefitGiftPackageListActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public RecyclerView recyclerView;
    public ArrayList giftPackages = new ArrayList();
    public final String title = "礼包列表";
    /**
     * Passed to the server request made for deeplink launches.
     */
    public final GiftPackageCallback callback = new GiftPackageCallback(this);

    /**
     * Builds the adapter only for a non-null, non-empty list; the recycler is made visible either
     * way, so an empty list shows an empty area.
     */
    public final void showPackages() {
        if (giftPackages != null && giftPackages.size() > 0) {
            BenefitGiftPackageAdapter adapter = new BenefitGiftPackageAdapter(giftPackages, true);
            // Two spans, vertical orientation (1), not reversed.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, 1, false));
            this.recyclerView.setAdapter(adapter);
            adapter.setListener(new GiftPackageItemListener(this));
        }
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ActivityHelper.setContentLayout(this, R.layout.activity_benefit_list);
        Toolbar toolbar = ActivityHelper.createToolbar(this, this.title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ((LinearLayout) findViewById(R.id.related_game_container)).setVisibility(View.GONE);
        Intent intent = getIntent();
        boolean fromDeeplink = intent.getBooleanExtra("from_deeplink", false);
        if (fromDeeplink) {
            GLServerAPI.getInstance().getRecommendGift(true, callback);
        } else {
            // Without this extra the cast yields null, and showPackages then attaches no adapter.
            giftPackages = (ArrayList) intent.getSerializableExtra("INTENT_BENEFIT_GIFT_PACKAGE");
            this.showPackages();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
