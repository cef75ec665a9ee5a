/*
 * Fills each annotated field of a RightRootView from a source view and its resources, and clears
 * the view fields again on unbind. The constructor looks up every view by id, so all nine ids must
 * exist under the source. The three dimensions are read once and kept as plain values. Each
 * binding object serves one bind and one unbind.
 */
package com.raltarex.discovery.view;

import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetView;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

public class RightRootView_ViewBinding<T extends RightRootView> implements Unbinder {
  protected T target;

  @UiThread
  public RightRootView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // and also when the view found is not of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recycler_view, "field 'mRecyclerView'", GridRecycleView.class);
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.discovery_root_container, "field 'mRootContainer'", FrameLayout.class);
    // A plain View field needs no cast, so the untyped lookup is used.
    target.mLinearLayout = Utils.findRequiredView(source, R.id.right_linear_layout, "field 'mLinearLayout'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mCabinetLayout = Utils.findRequiredViewAsType(source, R.id.right_cabinet_layout, "field 'mCabinetLayout'", CabinetView.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.dex_retry_button, "field 'mRetryButton'", Button.class);
    target.mNoConnectionLayout = Utils.findRequiredView(source, R.id.no_connection_layout, "field 'mNoConnectionLayout'");

    Resources res = source.getResources();
    // getDimensionPixelSize rounds to whole pixels, while getDimension below returns the exact
    // value in pixels.
    target.mListHeaderGradientHeight = res.getDimensionPixelSize(R.dimen.dex_discovery_game_list_header_gradient_height);
    target.mListHeaderHeight = res.getDimension(R.dimen.dex_discovery_header_item_height);
    target.mListItemHeight = res.getDimension(R.dimen.dex_discovery_game_item_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null)
        throw new IllegalStateException("Bindings already cleared.");

    // Only the view references are dropped; the dimension fields keep their values.
    target.mRecyclerView = null;
    target.mRootContainer = null;
    target.mLinearLayout = null;
    target.mProgressBar = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mCabinetLayout = null;
    target.mRetryButton = null;
    target.mNoConnectionLayout = null;

    this.target = null;
  }
}
