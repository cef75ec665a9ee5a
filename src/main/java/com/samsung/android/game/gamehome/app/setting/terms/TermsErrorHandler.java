/*
 * Reacts to an error reported for the terms screen. It is a Function1 that receives a Throwable
 * and picks a response by the exception type. A permission error launches a coroutine that runs
 * the fragment's permission popup. A no-space error shows the fragment's lazily built AlertDialog.
 * Any other error shows a toast using the context of the binding's root view. It returns Unit in
 * every case, so the caller gets nothing back.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException;
import com.samsung.android.game.gamehome.utility.resource.NoSpaceException;

import com.samsung.android.game.gamehome.databinding.SettingsTermsFragmentBinding;
import app.util8.TestUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TermsErrorHandler implements Function1 {
    public final TermsFragment fragment;

    public TermsErrorHandler(TermsFragment termsFragment) {
        this.fragment = termsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TermsFragment termsFragment = this.fragment;
        // The Lazy is only resolved in the no-space branch, so the dialog is built on its first
        // getValue call and reused after that.
        Lazy lazy = termsFragment.helperLazy;
        Throwable throwable = (Throwable) obj;
        if (throwable instanceof NoPermissionException) {
            BuildersKt.launch(androidx.lifecycle.b_2.d(termsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TermsFragment$requestPermissionPopup$1(termsFragment, null));
        } else if (throwable instanceof NoSpaceException) {
            // Checking isShowing first means a second no-space error does not call show() again
            // while the dialog is already on screen.
            if (!((AlertDialog) lazy.getValue()).isShowing()) {
                ((AlertDialog) lazy.getValue()).show();
            }
        } else {
            // Each of the three null checks below skips the toast without any error when the
            // binding, the root view or its context is missing.
            SettingsTermsFragmentBinding settingsTermsBinding = termsFragment.binding;
            if (settingsTermsBinding != null) {
                View rootView = settingsTermsBinding.getRootView();
                if (rootView != null) {
                    Context context = rootView.getContext();
                    if (context != null) {
                        TestUtils.showToast(context, R.string.app_not_available, 12);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
