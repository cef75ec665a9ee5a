/*
 * Wires a DexSearchSceneController to its layout with ButterKnife. The constructor looks up ten
 * views in the source view and stores them in the controller's fields. It also attaches debounced
 * click listeners that send taps on the back button and the retry button to the controller's
 * handler methods. unbind reverses this by setting those fields to null and detaching both
 * listeners, and it can run only once per binding.
 */
package com.samsung.android.game.gamehome.dex.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

public class DexSearchSceneController_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared.
   */
  private DexSearchSceneController target;

  /**
   * Kept only so unbind can remove the click listener installed on the back button.
   */
  private View mIbBackView;

  /**
   * Kept for the same listener removal in unbind, for the retry button.
   */
  private View mRetryButtonView;

  @UiThread
  public DexSearchSceneController_ViewBinding(DexSearchSceneController target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the text names the field in that error message.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", SearchView.class);
    target.mAutoCompleteRecyclerView = Utils.findRequiredViewAsType(source, R.id.autocomplete_recyclerview, "field 'mAutoCompleteRecyclerView'", RecyclerView.class);
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mMainRecyclerView'", KSRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mResultKsRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_ksrecyclerview, "field 'mResultKsRecyclerView'", KSRecyclerView.class);
    target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'mNoResultLayout'", LinearLayout.class);
    target.mRecommendedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'mRecommendedRecyclerView'", RecyclerView.class);
    target.mNoConnectionLayout = Utils.findRequiredViewAsType(source, R.id.search_no_connection_layout, "field 'mNoConnectionLayout'", ViewGroup.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'mDefaultLayout'", ViewGroup.class);
    target.mGoToTopView = Utils.findRequiredView(source, R.id.dex_app_search_go_to_top_view, "field 'mGoToTopView'");
    View view = Utils.findRequiredView(source, R.id.ibBack, "method 'onIbBackClick'");
    mIbBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onIbBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dex_search_retry_button, "method 'onRetryClickListener'");
    mRetryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DexSearchSceneController target = this.target;
    // A second unbind call is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mAutoCompleteRecyclerView = null;
    target.mMainRecyclerView = null;
    target.mProgressBar = null;
    target.mResultKsRecyclerView = null;
    target.mNoResultLayout = null;
    target.mRecommendedRecyclerView = null;
    target.mNoConnectionLayout = null;
    target.mDefaultLayout = null;
    target.mGoToTopView = null;

    // Removing the listeners drops the views' references to the anonymous classes, which in turn
    // hold the controller.
    mIbBackView.setOnClickListener(null);
    mIbBackView = null;
    mRetryButtonView.setOnClickListener(null);
    mRetryButtonView = null;
  }
}
