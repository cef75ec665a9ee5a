/*
 * Wraps a caller-supplied content view in a dialog with an optional title and a width computed
 * from the Activity and a margin. The Builder stores the view, title, margin and cancelable flag.
 * Each show() builds a new dialog around the same view, detaching it from its old parent first.
 */
package com.samsung.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.utils.ScreenUtils;

public class IpayCouponDialog extends Dialog {
    public static final int DIALOG_MARGIN_94 = 94;

    public IpayCouponDialog(Context context) {
        this(context, ResourceUtil2.getStyleId(context, "custom_dialog"));
    }

    public IpayCouponDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private boolean cancelable;
        private Context context;
        private CharSequence title;
        private int margin;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            // Dialogs are non-cancelable by default, and the margin defaults to DIALOG_MARGIN_94.
            this.setCancelable(false);
            setMargin(DIALOG_MARGIN_94);
        }

        private IpayCouponDialog create() {
            final IpayCouponDialog dialog = new IpayCouponDialog(context);
            // setContentView must be called on the builder before show(). The same view is reused
            // on every show(), so it is detached from any previous parent before being attached.
            if (contentView != null && contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            // A null title leaves the dialog's window title untouched.
            if (title != null) {
                dialog.setTitle(title);
            }

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The width is derived from the Activity, so the builder's context must be an Activity
            // or this cast throws.
            layoutParams.width = ScreenUtils.getDialogWidth((Activity) context, margin);
            return dialog;
        }

        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View view){
            // The same View instance is reused by every dialog this builder shows.
            this.contentView = view;
            return this;
        }

        public IpayCouponDialog show() {
            final IpayCouponDialog dialog = create();
            // Cancelable is applied just before showing.
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }
    }
}
