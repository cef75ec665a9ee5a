/*
 * Binds DexTNCActivity's view fields and click handlers to views found under a source view, and
 * undoes this in unbind. Each view is looked up by id and cast to its field type, and
 * ButterKnife's Utils fails with the description text if the view is absent or of the wrong type.
 * The two text links and Next send clicks to onClick, and the three check boxes send them to
 * onCbClickListener, each through a DebouncingOnClickListener. The views that get listeners are
 * kept in fields so unbind can detach them; target is cleared last, so a second unbind throws.
 */
package com.raltarex.welcome;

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

public class DexTNCActivity_ViewBinding<T extends DexTNCActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings have been cleared.
     */
    protected T target;
    private View termsOfServiceView;
    private View privacyNoticeView;
    private View btnNextView;
    private View cbAllAgreeView;
    private View cbTosView;
    private View cbMarketingView;
    @UiThread
    public DexTNCActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'termsOfService' and method 'onClick'");
        target.termsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'termsOfService'", TextView.class);
        termsOfServiceView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted
        // re-enable runs. onClick then applies its own per-action gates on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_notice, "field 'privacyNotice' and method 'onClick'");
        target.privacyNotice = Utils.castView(view, R.id.tv_privacy_notice, "field 'privacyNotice'", TextView.class);
        privacyNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound without a listener, so no view field is kept for it and unbind only clears the
        // target field.
        target.runtimePermission = Utils.findRequiredViewAsType(source, R.id.tv_runtime_permission, "field 'runtimePermission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.button_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbAllAgree, "field 'cbAllAgree' and method 'onCbClickListener'");
        target.cbAllAgree = Utils.castView(view, R.id.cbAllAgree, "field 'cbAllAgree'", CheckBox.class);
        cbAllAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCbClickListener(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbTos, "field 'cbTos' and method 'onCbClickListener'");
        target.cbTos = Utils.castView(view, R.id.cbTos, "field 'cbTos'", CheckBox.class);
        cbTosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCbClickListener(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbMarketing, "field 'cbMarketing' and method 'onCbClickListener'");
        target.cbMarketing = Utils.castView(view, R.id.cbMarketing, "field 'cbMarketing'", CheckBox.class);
        cbMarketingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCbClickListener(view);
            }
        });
        // The dimension is converted to whole pixels here, and initialize adds it to each check
        // box's left padding.
        target.cbPaddingText = source.getResources().getDimensionPixelSize(R.dimen.dex_check_box_text_padding);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, since every field below has already been nulled by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.termsOfService = null;
        target.privacyNotice = null;
        target.runtimePermission = null;
        target.btnNext = null;
        target.cbAllAgree = null;
        target.cbTos = null;
        target.cbMarketing = null;

        // Only these six views received listeners, so they are the only ones to detach and
        // release.
        termsOfServiceView.setOnClickListener(null);
        termsOfServiceView = null;
        privacyNoticeView.setOnClickListener(null);
        privacyNoticeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        cbAllAgreeView.setOnClickListener(null);
        cbAllAgreeView = null;
        cbTosView.setOnClickListener(null);
        cbTosView = null;
        cbMarketingView.setOnClickListener(null);
        cbMarketingView = null;

        this.target = null;
    }
}
