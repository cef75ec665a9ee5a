package com.samsung.android.game.gamehome.registration.detail;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens a description's image full screen, as ScreenshotClickListener does for a screenshot: the
 * one URL as the "screenshots" list, at index 0.
 */
class ImageClickListener implements View.OnClickListener {
    private final PreRegistrationDetailAdapter adapter;
    private final String imageUrl;

    ImageClickListener(PreRegistrationDetailAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ScreenshotDetailActivity.class);
        intent.putStringArrayListExtra("screenshots", new ArrayList<>(Collections.singletonList(imageUrl)));
        intent.putExtra("index", 0);
        adapter.context.startActivity(intent);
    }
}
