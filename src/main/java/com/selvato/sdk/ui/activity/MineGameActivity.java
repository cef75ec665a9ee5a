/*
 * Sets up a screen whose content is a RecyclerView driven by MineGameAdapter and routes taps on
 * its header buttons to DeviceChecker.openPage with numeric page codes. bindViews builds the list
 * and registers the click targets, and onClick dispatches on the tapped view's id. The adapter
 * holds this activity as its context, so onDestroy clears that reference before the activity is
 * torn down.
 */
package com.selvato.sdk.ui.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.page.nav.DeviceChecker;

import com.selvato.sdk.R;
import com.selvato.sdk.ui.adapter.MineGameAdapter;
import com.selvato.sdk.ui.base.BaseActivity;
import com.selvato.sdk.ui.widget.WrapContentLinearLayoutManager;

import boot.core.service.init.AppBootstrap;

public class MineGameActivity extends BaseActivity {

	public RecyclerView recyclerView;
	public MineGameAdapter adapter;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return super.dispatchGenericMotionEvent(event);
	}

	@Override
	public void bindViews() {
		// The list uses the shared base recycler id from the activity_mine_game layout returned by
		// getLayoutRes.
		recyclerView = (RecyclerView) findView(R.id.rvBaseRecycler);
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter reports a fixed item count, so content changes never resize the RecyclerView
		// and it can skip re-measuring itself.
		recyclerView.setHasFixedSize(true);
		adapter = new MineGameAdapter(this);
		recyclerView.setAdapter(adapter);

		// Only these two ids are registered here as click sources that feed onClick below.
		findViewAttachOnclick(R.id.ivBack);
		findViewAttachOnclick(R.id.ivGamePlay);

		findViewById(R.id.back_ground).setBackgroundResource(R.drawable.page_theme_color);
		AppBootstrap.Holder.INSTANCE.start();
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_mine_game;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int viewId = view.getId();
		if (viewId == R.id.ivBack) {
			onBackPressed();
		} else if (viewId == R.id.ivGamePlay) {
			// Each branch passes this activity and a fixed page code; 4176 is the same code
			// MineGameAdapter's FAQ row opens.
			DeviceChecker.openPage(this, 4169);
		} else if (viewId == R.id.btn_faq) {
			DeviceChecker.openPage(this, 4176);
		} else if (viewId == R.id.btn_setting) {
			DeviceChecker.openPage(this, 4177);
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the adapter's context first makes a late FAQ row click hit the null check in
		// onFaqClick and do nothing instead of opening a page from a destroyed activity.
		adapter.context = null;
		super.onDestroy();
	}
}
