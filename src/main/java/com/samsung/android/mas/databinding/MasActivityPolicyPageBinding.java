/*
 * Binds the policy page activity layout, a RelativeLayout root containing one required WebView, to
 * a typed object. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates detached, attaches on request and hands the new root to bind.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class MasActivityPolicyPageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final WebView webview;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MasActivityPolicyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MasActivityPolicyPageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters here; adding to it
        // happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.mas_activity_policy_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MasActivityPolicyPageBinding bind(@NonNull View rootView) {
        int id = R.id.webview;
        WebView webview;
        webview = ViewBindings.findChildViewById(rootView, id);
        if (webview == null) {
            // getResourceName turns the int id into its full resource name, so the message
            // identifies which view the layout lacks.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The cast ties this binding to layouts whose root is a RelativeLayout; any other root
            // type throws ClassCastException.
            return new MasActivityPolicyPageBinding((RelativeLayout) rootView, webview);
        }
    }

    private MasActivityPolicyPageBinding(RelativeLayout rootView, WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }
}
