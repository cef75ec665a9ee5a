package com.samsung.android.game.gamehome.registration.detail;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens the tapped screenshot full screen: ScreenshotDetailActivity with all of the adapter's
 * screenshot URLs ("screenshots") and the tapped position ("index").
 */
class ScreenshotClickListener implements View.OnClickListener {
    private final ScreenshotAdapter adapter;
    private final int index;

    ScreenshotClickListener(ScreenshotAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ScreenshotDetailActivity.class);
        intent.putStringArrayListExtra("screenshots", new ArrayList<>(adapter.urls));
        intent.putExtra("index", index);
        adapter.context.startActivity(intent);
    }
}
