/*
 * Shows a full-screen dialog that hosts a NoticeWebPage for a single URL. Builder collects the
 * context, URL and cancelable flag. show() then creates the dialog, wires the page's close
 * callback to dismiss it, and displays it only while the Activity behind the context is not
 * finishing. Back presses go to the page, which steps back through web history or asks to close,
 * and the dialog drops its page reference once it is detached from the window.
 */
package com.samsung.sdk.notice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.samsung.sdk.notice.callback.DialogCloseListener;
import com.samsung.sdk.notice.ui.content.NoticeWebPage;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.Logger;

public class NoticeDialog extends Dialog {

    private static final String TAG = "d";
    /**
     * Set by Builder.createDialog and cleared in onDetachedFromWindow, so back presses after
     * detachment do nothing.
     */
    private NoticeWebPage currentPage;

    public NoticeDialog(Context context) {
        this(context, ResourceHelper.getStyle(context,"samsung_notice_dialog"));
    }

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the dialog directly; it closes
        // only through the page's close listener.
        if (currentPage != null) {
            currentPage.goBack();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        currentPage = null;
    }

    public static class Builder {

        private Context context;
        private String url;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
            // Dialogs from this builder are non-cancelable unless setCancelable(true) is called
            // before show().
            setCancelable(false);
        }

        private NoticeDialog createDialog() {
            final NoticeDialog dialog = new NoticeDialog(context);
            dialog.currentPage = new NoticeWebPage(context, url);
            dialog.currentPage.setCloseListener(new DialogCloseListener() {
                @Override
                public void closeDialog() {
                    if (dialog != null && dialog.isShowing()) {
                        // Dismisses only while the hosting Activity is not finishing; the cast
                        // means the Builder's context must be an Activity.
                        if (context != null && !((Activity) context).isFinishing()) {
                            dialog.dismiss();
                        } else {
                            Logger.log(TAG, "关闭dialog时，activity已经被关闭了");
                        }
                    }
                }
            });
            dialog.setContentView(dialog.currentPage.getView());

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            return dialog;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NoticeDialog show() {
            NoticeDialog dialog = createDialog();
            // The flag is applied after creation, so setCancelable on the Builder works no matter
            // when it was called before show().
            dialog.setCancelable(cancelable);
            if (context != null && !((Activity) context).isFinishing()) {
                dialog.show();
            } else {
                Logger.log(TAG, "显示SamsungNoticeWebActivityDialog时context为空");
            }
            // The dialog is returned even when it was not shown, so callers always get a non-null
            // object.
            return dialog;
        }
    }
}
