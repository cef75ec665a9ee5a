/*
 * Binds the terms fragment's text views and buttons, and loads a padding size. Clicks on the
 * terms-of-service text and the next button go to onClick, and clicks on the optional disagree
 * button go to onBtnDisagreeClick. The clicked views are kept in fields so unbind can detach their
 * listeners.
 */
package com.samsung.android.game.gamehome.dex.welcome.fragments;

import com.raltarex.welcome.fragments.DexTNCFragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexTNCFragment_ViewBinding implements Unbinder {
    private DexTNCFragment target;
    /**
     * These views are held only so unbind can remove the listeners set on them.
     */
    private View nextView;
    private View termsOfServiceView;
    private View disagreeView;

    public DexTNCFragment_ViewBinding(DexTNCFragment fragment, View source) {
        this.target = fragment;
        // One lookup serves both the field and the click listener, which is why the message names
        // both.
        View view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'termsOfService' and method 'onClick'");
        fragment.termsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'termsOfService'", TextView.class);
        this.termsOfServiceView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks. Both this view and the next
        // button share the fragment's single onClick, which must tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.privacyNotice = Utils.findRequiredViewAsType(source, R.id.tv_privacy_notice, "field 'privacyNotice'", TextView.class);
        fragment.runtimePermission = Utils.findRequiredViewAsType(source, R.id.tv_runtime_permission, "field 'runtimePermission'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.button_next, "field 'btnNext' and method 'onClick'");
        fragment.btnNext = Utils.castView(view2, R.id.button_next, "field 'btnNext'", Button.class);
        this.nextView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // This lookup is not required, so layouts without a disagree button still bind. The null
        // check below then skips the listener.
        View view3 = source.findViewById(R.id.button_disagree);
        fragment.btnDisagree = Utils.castView(view3, R.id.button_disagree, "field 'btnDisagree'", Button.class);
        if (view3 != null) {
            this.disagreeView = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onBtnDisagreeClick();
                }
            });
        }
        Context context = source.getContext();
        // The padding is stored as whole pixels.
        fragment.cbPaddingText = context.getResources().getDimensionPixelSize(R.dimen.dex_check_box_text_padding);
    }

    @Override
    public void unbind() {
        DexTNCFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.termsOfService = null;
        fragment.privacyNotice = null;
        fragment.runtimePermission = null;
        fragment.btnNext = null;
        fragment.btnDisagree = null;
        // The terms and next views are always bound, so they need no null check here, unlike the
        // disagree view below.
        this.termsOfServiceView.setOnClickListener(null);
        this.termsOfServiceView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        // The disagree view is only detached if the constructor found it.
        View view = this.disagreeView;
        if (view != null) {
            view.setOnClickListener(null);
            this.disagreeView = null;
        }
    }
}
