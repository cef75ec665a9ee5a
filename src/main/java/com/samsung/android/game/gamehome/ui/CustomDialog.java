/*
 * A full-width dialog whose title, icon, message, warning visibility and confirm button are
 * configured through chainable setters before it is shown. The setters only store values. onCreate
 * calls init, which inflates the layout and applies them, so setters called after the dialog is
 * first created are not applied. A click on the confirm button closes the dialog through
 * onBackPressed and then runs the confirm listener, if one was given.
 */
package com.samsung.android.game.gamehome.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

public class CustomDialog extends Dialog {

    //定义回调事件，用于dialog的点击事件
    public interface OnConfirmClickListener {
        void doConfirm();
    }

    public interface OnCancelClickListener {
        void doCancel();
    }

    private Context context;
    /**
     * Empty text, like a zero resource id below, means the layout keeps its own default.
     */
    private String confirmBtnText = "";
    private int iconResID = 0;
    private int titleRes = 0;
    private int messageRes = 0;
    private OnConfirmClickListener onConfirmClickListener;
    private boolean isWarningShow;

    public CustomDialog(Context context) {
        super(context, R.style.style_member_right_custom_dialog);
        this.context = context;
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_member_right_dialog_layout, null);
        setContentView(view);

        ImageView iconView = view.findViewById(R.id.member_right_icon);
        TextView mTitleTxtView = view.findViewById(R.id.member_right_name_tv);
        TextView warningView = view.findViewById(R.id.member_right_warning_tv);
        TextView mMessageTxtView = view.findViewById(R.id.member_right_des_tv);
        Button mConfirmBtn = view.findViewById(R.id.member_right_button);

        if (titleRes != 0) {
            mTitleTxtView.setText(titleRes);
        }
        if (iconResID != 0) {
            iconView.setImageResource(iconResID);
        }

        // The warning view is hidden with GONE rather than INVISIBLE, so it takes no space when
        // off.
        if (isWarningShow) {
            warningView.setVisibility(View.VISIBLE);
        } else {
            warningView.setVisibility(View.GONE);
        }

        if (messageRes != 0) {
            mMessageTxtView.setText(messageRes);
        }

        if (!TextUtils.isEmpty(confirmBtnText)) {
            mConfirmBtn.setText(confirmBtnText);
        }
        // The listener checks the clicked view's id itself, so it acts only for the confirm
        // button.
        mConfirmBtn.setOnClickListener(new CustomDialogClickListener());

        //自定义dialog的宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window's width is set to the screen width in pixels, while its height stays as the
        // window attributes give it.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    //设置确定按钮的显示内容和监听
    public CustomDialog setConfirmButton(String title, OnConfirmClickListener listener) {
        // A null listener is allowed, and a click then only closes the dialog.
        confirmBtnText = title;
        onConfirmClickListener = listener;
        return this;
    }

    public CustomDialog setIcon(int resourceid) {
        iconResID = resourceid;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    public CustomDialog setMessage(int resourceid) {
        messageRes = resourceid;
        return this;
    }

    public CustomDialog setTitleRes(int title) {
        titleRes = title;
        return this;
    }

    /**
     * Only stores the flag; init reads it to show or hide the warning text.
     */
    public CustomDialog setWaring(boolean isShow) {
        isWarningShow = isShow;
        return this;
    }

    public class CustomDialogClickListener implements View.OnClickListener {
        private CustomDialogClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.member_right_button) {
                // Dialog.onBackPressed cancels the dialog only if it is cancelable; the confirm
                // callback runs after it either way.
                CustomDialog.this.onBackPressed();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.doConfirm();
                }
            }
        }
    }
}
