/*
 * Shows a result dialog with a colored title, an HTML-formatted message and a single confirm
 * button. The layout is looked up by name through ResourceUtil2, and the width comes from
 * ScreenUtils for the hosting Activity. The Builder stores the title, color, message, listener and
 * margin. showCouponResultDialog() calls create(), applies cancelable and shows. The confirm
 * button only forwards to the listener with BUTTON_POSITIVE. Nothing in the shown code dismisses
 * the dialog on that tap.
 */
package com.samsung.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.utils.ScreenUtils;

public class IpayCouponResultDialog extends Dialog {
    public static final int DIALOG_MARGIN_94 = 94;

    public IpayCouponResultDialog(Context context) {

        this(context, ResourceUtil2.getStyleId(context, "custom_dialog"));
    }

    public IpayCouponResultDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private boolean cancelable;
        private Context context;
        private CharSequence title;
        /**
         * Defaults to 0 and is applied unconditionally at create(). Without setTitleColor the
         * title is drawn with color value 0, which is fully transparent.
         */
        private int titleColor;
        private String message;
        private OnClickListener positiveListener;
        private int margin;

        /**
         * Builder class for building customization of dialogs, which is allowed
         * to customize "title|content|positiveButton"
         */
        public Builder(Context context) {
            this.context = context;
            // New builders produce non-cancelable dialogs with the default margin.
            this.setCancelable(false);
            this.setMargin(DIALOG_MARGIN_94);
        }


        private IpayCouponResultDialog create() {
            final IpayCouponResultDialog dialog = new IpayCouponResultDialog(context);

            View layout = LayoutInflater.from(context).inflate(ResourceUtil2.getLayoutId(context ,"ipay_layout_dialog_coupon_result"), null);

            dialog.setContentView(layout);
            // title text

            TextView titleTv = ((TextView) layout.findViewById(ResourceUtil2.getId(context, "dialog_convert_coupon_status_title")));
            // The title and color are set without null or zero checks, unlike the common dialog
            // builder.
            titleTv.setText(title);
            titleTv.setTextColor(titleColor);

            TextView messageTv = ((TextView) layout.findViewById(ResourceUtil2.getId(context, "dialog_convert_coupon_status_tip")));
            // The message is parsed as HTML, so tags such as <br> or <font> in it render as
            // formatting. Set it before showing, because it is passed straight to Html.fromHtml.
            messageTv.setText(Html.fromHtml(message));
            // The scrolling movement method keeps long messages inside the tip view.
            messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());

            layout.findViewById(ResourceUtil2.getId(context, "dialog_sure")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        // The listener is read at click time. Without one, the tap does nothing.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // The context must be an Activity for this cast. The width shrinks as the margin
            // grows, as ScreenUtils computes it.
            layoutParams.width = ScreenUtils.getDialogWidth((Activity) context, margin);
            return dialog;
        }



        /**
         * 设置Dialog是否可以取消
         */
        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }


        /**
         * 设置 message text
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor){
            this.titleColor = titleColor;
            return this;
        }


        /**
         * 设置确定按钮的监听
         */
        public Builder setPositiveButton( DialogInterface.OnClickListener listener) {

            // Only the listener is stored. The button text comes from the layout.
            this.positiveListener = listener;
            return this;
        }

        public IpayCouponResultDialog showCouponResultDialog() {
            final IpayCouponResultDialog dialog = create();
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
