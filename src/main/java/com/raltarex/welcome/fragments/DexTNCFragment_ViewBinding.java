/*
 * Binds DexTNCFragment's views and its one dimension in the ButterKnife way. The terms link,
 * privacy link and Next share onClick, the three checkboxes share onCbClickListener, and Disagree
 * calls onBtnDisagreeClick; runtimePermission is bound without a listener. Each clickable view is
 * also kept in a private field so unbind can remove its listener. The fragment's own flags add a
 * second guard on top of the debouncing listeners.
 */
package com.raltarex.welcome.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexTNCFragment_ViewBinding<T extends DexTNCFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeat call.
   */
  protected T target;

  /**
   * The seven views given listeners, held only so unbind can clear them.
   */
  private View termsOfServiceView;
  private View privacyNoticeView;
  private View btnNextView;
  private View btnDisagreeView;
  private View cbAllAgreeView;
  private View cbTosView;
  private View cbMarketingView;

  @UiThread
  public DexTNCFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws IllegalStateException, naming the field and method, when the
    // layout lacks that id; castView does the same on a wrong view type.
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'termsOfService' and method 'onClick'");
    target.termsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'termsOfService'", TextView.class);
    termsOfServiceView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset has run on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_notice, "field 'privacyNotice' and method 'onClick'");
    target.privacyNotice = Utils.castView(view, R.id.tv_privacy_notice, "field 'privacyNotice'", TextView.class);
    privacyNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its text only; taps on it go nowhere.
    target.runtimePermission = Utils.findRequiredViewAsType(source, R.id.tv_runtime_permission, "field 'runtimePermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.button_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_disagree, "field 'btnDisagree' and method 'onBtnDisagreeClick'");
    target.btnDisagree = Utils.castView(view, R.id.button_disagree, "field 'btnDisagree'", Button.class);
    btnDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDisagreeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAllAgree, "field 'cbAllAgree' and method 'onCbClickListener'");
    target.cbAllAgree = Utils.castView(view, R.id.cbAllAgree, "field 'cbAllAgree'", CheckBox.class);
    cbAllAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same method serves all three checkboxes and tells them apart by view id.
        target.onCbClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbTos, "field 'cbTos' and method 'onCbClickListener'");
    target.cbTos = Utils.castView(view, R.id.cbTos, "field 'cbTos'", CheckBox.class);
    cbTosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbMarketing, "field 'cbMarketing' and method 'onCbClickListener'");
    target.cbMarketing = Utils.castView(view, R.id.cbMarketing, "field 'cbMarketing'", CheckBox.class);
    cbMarketingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbClickListener(p0);
      }
    });
    // getDimensionPixelSize rounds the dimension to whole pixels, the value onCreateView adds to
    // each checkbox's left padding.
    target.cbPaddingText = source.getResources().getDimensionPixelSize(R.dimen.dex_check_box_text_padding);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, as the first sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references into the view tree.
    target.termsOfService = null;
    target.privacyNotice = null;
    target.runtimePermission = null;
    target.btnNext = null;
    target.btnDisagree = null;
    target.cbAllAgree = null;
    target.cbTos = null;
    target.cbMarketing = null;

    // Listeners are removed so a late click cannot call into a fragment whose fields are now null.
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
    privacyNoticeView.setOnClickListener(null);
    privacyNoticeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDisagreeView.setOnClickListener(null);
    btnDisagreeView = null;
    cbAllAgreeView.setOnClickListener(null);
    cbAllAgreeView = null;
    cbTosView.setOnClickListener(null);
    cbTosView = null;
    cbMarketingView.setOnClickListener(null);
    cbMarketingView = null;

    this.target = null;
  }
}
