/*
 * Shows a non-cancelable progress dialog with one line of text. The static
 * showDialog/dismissDialog pair keeps at most one live instance in `current`. setMessage only
 * stores the string. The text reaches the screen in show(), which first calls super.show(), then
 * installs a custom layout and writes the stored message into it, so the message must be set
 * before show(). Exceptions thrown by the framework's show and dismiss are printed and swallowed,
 * not propagated.
 */
package com.samsung.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;

public class IPayLoadingDialog extends ProgressDialog {
    /**
     * Stores the constructing context; dismissDialog casts it back to Activity.
     */
    public Context mActivity;
    private String message;
    /**
     * Only the most recent dialog from showDialog is kept; showing a new one dismisses the
     * earlier one.
     */
    private static IPayLoadingDialog current;



    public static void showDialog(Activity activity, String message) {
        // Dismisses any earlier dialog first. If the activity is null or finishing, the net effect
        // is only to clear the previous dialog.
        dismissDialog();
        if (activity != null && !activity.isFinishing()) {// 当前Activity存在且未结束
            current = new IPayLoadingDialog(activity, ResourceUtil2.getStyleId(activity, "custom_dialog"));
            current.setMessage(message);
            current.show();
        }
    }

    public static void dismissDialog() {
        if (current != null) {
            Activity activity = (Activity) current.mActivity;
            if (activity != null) {
                // The reference is released whether or not the dialog is still showing.
                if (current.isShowing()) {
                    current.dismiss();
                }
            }
            current = null;
        }
    }

    public IPayLoadingDialog(Context context) {
        super(context);
        mActivity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public IPayLoadingDialog(Context context, int theme) {
        super(context, theme);
        mActivity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        // Overrides ProgressDialog's setMessage to store the text instead of passing it to the
        // framework. A null argument throws at toString().
        this.message = message.toString();
    }

    public void setMessage(String message){
        this.message = message;
    }

    /**
     * The resource is resolved immediately, so the stored text does not follow later configuration
     * changes.
     */
    public void setMessage(int messageId) {
        this.message = getContext().getString(messageId);
    }

    @Override
    public void show() {

        // If super.show() throws, the exception is printed and the layout and text below are still
        // applied.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the ProgressDialog content after it is shown, so each show() rebuilds the view
        // from the layout.
        setContentView(ResourceUtil2.getLayoutId(getContext(), "ipay_loading_dialog"));
        // 显示加载信息
        TextView textView = (TextView) this.findViewById(ResourceUtil2.getId(getContext(), "dialog_msg"));
        // A null or empty message falls back to the fixed Chinese "loading" placeholder.
        textView.setText(TextUtils.isEmpty(message) ? "正在加载" : message);
    }
}
