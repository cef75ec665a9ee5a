/*
 * Builds a rounded-rectangle dialog with an optional title, a message and up to two text buttons.
 * The dialog's width is computed by ScreenUtils.getDialogWidth from the hosting Activity and a
 * margin that defaults to DIALOG_MARGIN_94. The Builder stores text, colors and listeners. show()
 * calls create(), applies cancelable and shows. A button whose text is null is hidden, and so is
 * the vertical divider. Button listeners receive BUTTON_POSITIVE or BUTTON_NEGATIVE, and neither
 * handler dismisses the dialog. The context must be an Activity because create() casts it.
 */
package com.samsung.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.utils.ScreenUtils;

public class IpayCommonDialog extends Dialog {
    /**
     * The default margin passed to ScreenUtils.getDialogWidth.
     */
    public static final int DIALOG_MARGIN_94 = 94;

    public IpayCommonDialog(Context context) {
        this(context, ResourceUtil2.getStyleId(context, "custom_dialog"));
    }

    public IpayCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private CharSequence positiveText;
        private CharSequence negativeText;

        private CharSequence message;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private CharSequence title;
        private TextView negativeButton;
        private TextView positiveButton;
        private View dividerVertical;
        /**
         * The constructor forces this to false.
         */
        private boolean cancelable;
        private Context context;
        private int margin;
        private ScrollView scrollView;
        private boolean messageCenter = false;
        /**
         * A value of 0 means "keep the layout's color". Passing 0 as a real color (fully
         * transparent) is therefore ignored.
         */
        private int negativeTextColor = 0;
        private int positiveTextColor = 0;

        /**
         * Builder class for building customization of dialogs, which is allowed
         * to customize "title|content|positiveButton|negativeButton"
         */
        public Builder(Context context) {
            this.context = context;
            this.setCancelable(false);
            setMargin(DIALOG_MARGIN_94);
        }

        private IpayCommonDialog create() {

            final IpayCommonDialog dialog = new IpayCommonDialog(context);
            View layout = LayoutInflater.from(context).inflate(ResourceUtil2.getLayoutId(context,
                    "ipay_layout_dialog_bg_round_rectangle"), null);

            // The content view is set before the views are configured. The lookups below go
            // through the layout reference, so this order does not affect them.
            dialog.setContentView(layout);
            // title text
            if (!TextUtils.isEmpty(title)) {
                layout.findViewById(ResourceUtil2.getId(context, "ipay_dialog_title_bar")).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(ResourceUtil2.getId(context, "dialog_title"))).setText(title);
            } else {
                layout.findViewById(ResourceUtil2.getId(context, "ipay_dialog_title_bar")).setVisibility(View.GONE);
            }

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Casting to Activity fails with ClassCastException if the builder was given an
            // application or other non-Activity context.
            layoutParams.width = ScreenUtils.getDialogWidth((Activity) context, margin);
            scrollView = (ScrollView) layout.findViewById(ResourceUtil2.getId(context, "sv_dialog"));
            //positive button
            dividerVertical = layout.findViewById(ResourceUtil2.getId(context, "v_dialog_line_vertical"));
            // Only null hides the button. An empty string "" still shows an empty, clickable
            // button.
            if (positiveText != null) {
                positiveButton = (TextView) layout
                        .findViewById(ResourceUtil2.getId(context, "tv_dialog_confirm"));
                // Only a non-zero color set through the three-argument overload recolors the
                // button.
                if (0 != positiveTextColor) {
                    positiveButton.setTextColor(positiveTextColor);
                }
                positiveButton.setText(positiveText);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read from the builder at click time. A null listener
                        // makes the tap a no-op, and the dialog stays open.
                        if (positiveListener != null) {
                            positiveListener
                                    .onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                layout.findViewById(ResourceUtil2.getId(context, "tv_dialog_confirm")).setVisibility(View.GONE);
                // The divider is hidden when either button is missing, so it shows only when both
                // buttons are present.
                dividerVertical.setVisibility(View.GONE);
            }

            if (negativeText != null) {
                negativeButton = (TextView) layout.findViewById(ResourceUtil2.getId(context,
                        "tv_dialog_cancel"));
                if (0 != negativeTextColor) {
                    negativeButton.setTextColor(negativeTextColor);
                }

                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener
                                    .onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                layout.findViewById(ResourceUtil2.getId(context, "tv_dialog_cancel")).setVisibility(View.GONE);
                dividerVertical.setVisibility(View.GONE);
            }

            TextView messageTV = (TextView) layout.findViewById(ResourceUtil2.getId(context,
                    "tv_dialog_msg"));
            if (!TextUtils.isEmpty(title)) {
                // When a title is shown, the message gets a minimum height of 140 pixels.
                messageTV.setMinHeight(140);
            }
            if (messageCenter) {
                // Centering is applied only when requested. Otherwise the layout's gravity is
                // kept.
                messageTV.setGravity(Gravity.CENTER);
            }
            if (!TextUtils.isEmpty(message)) {
                messageTV.setText(message);
                messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                // An empty or null message is replaced by a fixed Chinese placeholder, not left
                // blank.
                messageTV.setText("未设置弹窗信息");
            }

            return dialog;
        }

        public Builder setMessageCenter(boolean isCenter) {
            messageCenter = isCenter;
            return this;
        }

        /**
         * 设置Dialog是否可以取消
         */
        public Builder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

        /**
         * Set the Dialog message
         */
        public Builder setMessage(CharSequence charSequence) {
            message = charSequence;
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


        /**
         * 设置确定按钮文字内容，以及监听
         */
        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {

            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Same as setPositiveButton(String, listener) but also records a text color. 0 keeps the
         * default, as in create().
         */
        public Builder setPositiveButton(String positiveText, int color, DialogInterface.OnClickListener listener) {

            this.positiveText = positiveText;
            this.positiveTextColor = color;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 设置取消按钮文字内容，以及监听
         */
        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {

            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, int color, DialogInterface.OnClickListener listener) {

            this.negativeText = negativeText;
            this.negativeTextColor = color;
            this.negativeListener = listener;
            return this;
        }

        public IpayCommonDialog show() {
            final IpayCommonDialog dialog = create();
            // The cancelable flag is applied between create() and show(), so only the value at
            // show() time counts.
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
