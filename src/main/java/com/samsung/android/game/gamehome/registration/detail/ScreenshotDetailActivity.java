/*
 * Shows the screenshot URLs from the intent in a full-screen pager, opening on the requested page.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.BaseActivity;

import java.util.ArrayList;

public class ScreenshotDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screenshot_detail);

        // A missing "index" extra opens the first screenshot.
        final int startIndex = getIntent().getIntExtra("index", 0);
        final ArrayList<String> urlList = getIntent().getStringArrayListExtra("screenshots");
        final ScreenshotViewPager viewPager = findViewById(R.id.screenshot_viewpager);
        PagerAdapter adapter = new ScreenshotPagerAdapter(urlList);
        viewPager.setAdapter(adapter);
        // The adapter is set before setCurrentItem so the pager has pages to move to.
        viewPager.setCurrentItem(startIndex);
        adapter.notifyDataSetChanged();
    }
}
