/*
 * Builds and shows a modal alert made of a message, a confirm button and a close icon, with the
 * layout, view ids and style all looked up by name through ResourceUtil2 instead of through
 * generated R constants. The nested Builder only stores settings. show() calls the private
 * create(), then applies the cancelable flag, then shows the dialog. Neither click handler closes
 * the dialog, so the listener the caller supplies must dismiss it. Confirm reports BUTTON_POSITIVE
 * and the close icon reports BUTTON_NEGATIVE.
 */
package com.samsung.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;

public class IPayAlertDialog extends Dialog {
    public IPayAlertDialog(Context context) {
        // The theme is resolved at runtime from the style named "ipay_dialog".
        super(context, ResourceUtil2.getStyleId(context, "ipay_dialog"));
    }

    public IPayAlertDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        private CharSequence message;
        /**
         * This default of true is overwritten by the constructor, which calls
         * setCancelable(false). A fresh builder therefore produces a non-cancelable dialog unless
         * setCancelable(true) is called.
         */
        private boolean cancelable = true;
        private CharSequence confirmText;
        private OnClickListener confirmListener;
        private OnClickListener closeListener;
        /**
         * These view fields are reassigned on every create(), so they always point at the views of
         * the most recently built dialog.
         */
        private Button confirmButton;
        private ImageView closeButton;
        private TextView messageView;


        public Builder(Context context) {
            this.context = context;
            setCancelable(false);
        }


        /**
         * Private, so dialogs are built only through show().
         */
        private IPayAlertDialog create() {


            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme

            final IPayAlertDialog dialog = new IPayAlertDialog(context);
            View layout = inflater.inflate(ResourceUtil2.getLayoutId(context, "ipay_layout_common_alert_dialog"),
                    null);
            confirmButton = (Button) layout
                    .findViewById(ResourceUtil2.getId(context, "btn_dialog_confirm"));
            // A null or empty confirmText keeps whatever text the inflated layout already defines.
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            }
            // The listener is read from the builder field at click time, not captured here.
            // Calling setConfirmButtonOnClickListener later on the same builder changes what an
            // already shown dialog's button does.
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap does nothing and the dialog stays open.
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                }
            });


            closeButton = (ImageView) layout
                    .findViewById(ResourceUtil2.getId(context, "iv_close"));

            closeButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });
            messageView = (TextView) layout.findViewById(ResourceUtil2.getId(context, "tv_msg"));
            // An empty message leaves the layout's own text. The scrolling movement method lets
            // long text scroll inside the TextView's fixed bounds.
            if(!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }


            dialog.setContentView(layout);

            return dialog;
        }

        public IPayAlertDialog show() {
            IPayAlertDialog dialog = create();
            // The flag is applied after create() and before show(), so the last setCancelable call
            // before show() wins.
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }

        /**
         * 设置Dialog是否可以取消
         */
        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setConfirmButtonText(String conf) {
            confirmText = conf;
            return this;
        }

        /**
         * 设置确定按钮的监听
         */
        public Builder setConfirmButtonOnClickListener(DialogInterface.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * 设置X的监听
         */
        public Builder setCloseButtonOnClickListener(DialogInterface.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }
    }
}
