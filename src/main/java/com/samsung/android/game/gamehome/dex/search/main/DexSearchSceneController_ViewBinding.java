/*
 * Connects the search scene controller to its layout. It looks up twelve views in the given root,
 * stores them in the controller's fields, and wires the back and retry buttons to the controller's
 * onIbBackClick and onRetryClickListener methods. The two button views are also kept in this
 * object, because unbind needs them to remove the listeners it set. unbind nulls every field set
 * here, detaches both listeners, and can run only once.
 */
package com.samsung.android.game.gamehome.dex.search.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchView;

public class DexSearchSceneController_ViewBinding implements Unbinder {
  private DexSearchSceneController target;

  /**
   * Kept only so that unbind can detach the click listener set on it; retryButtonView below is
   * kept for the same reason.
   */
  private View backButtonView;

  private View retryButtonView;

  public DexSearchSceneController_ViewBinding(final DexSearchSceneController target,
      View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", GLSearchView.class);
    target.mAutoCompleteRecyclerView = Utils.findRequiredViewAsType(source, R.id.autocomplete_recyclerview, "field 'mAutoCompleteRecyclerView'", RecyclerView.class);
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mMainRecyclerView'", KSRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mResultKsRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_ksrecyclerview, "field 'mResultKsRecyclerView'", KSRecyclerView.class);
    target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'mNoResultLayout'", LinearLayout.class);
    target.mRecommendedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'mRecommendedRecyclerView'", RecyclerView.class);
    target.mNoConnectionLayout = Utils.findRequiredViewAsType(source, R.id.search_no_connection_layout, "field 'mNoConnectionLayout'", ViewGroup.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'mDefaultLayout'", ViewGroup.class);
    // No cast is applied here, so the field receives a plain View.
    target.mGoToTopView = Utils.findRequiredView(source, R.id.dex_app_search_go_to_top_view, "field 'mGoToTopView'");
    target.mStartGuideline = Utils.findRequiredViewAsType(source, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
    target.mEndGuideline = Utils.findRequiredViewAsType(source, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
    View view;
    // The quoted text names the handler method in the exception raised if the back button is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onIbBackClick'");
    backButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after a
    // handled click, so a fast double tap calls onIbBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIbBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dex_search_retry_button, "method 'onRetryClickListener'");
    retryButtonView = view;
    // The retry button gets the same debouncing, so repeated quick taps trigger one retry rather
    // than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    DexSearchSceneController target = this.target;
    // Once this.target is null, a second call fails here before it can touch backButtonView, which
    // has already been cleared.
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
    target.mStartGuideline = null;
    target.mEndGuideline = null;

    // The anonymous listeners capture the controller, so removing them stops the buttons from
    // holding a reference to it after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
