/*
 * Builds and shows a full-screen dialog that lists notice items. The Builder setters only store
 * values; show() calls buildDialog(), which picks a portrait or landscape layout, puts a
 * NoticeListView into the body container and wires the close and more buttons, then shows the
 * dialog unless the Activity is finishing. A close click reports a login result with code 1 to
 * NoticeManager. The context must be an Activity, because it is cast to one.
 */
package com.samsung.sdk.notice.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.sdk.notice.main.NoticeManager;
import com.samsung.sdk.notice.protocol.model.NoticeItem2;
import com.samsung.sdk.notice.ui.content.NoticeListView;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.Logger;
import com.samsung.utils.ScreenUtils;

@SuppressLint("InflateParams")
public class NoticeLoginDialog extends Dialog {

  private static final String TAG = "a";

  public NoticeLoginDialog(Context context) {
    this(context, ResourceHelper.getStyleId(context, "samsung_notice_dialog"));
  }

  public NoticeLoginDialog(Context context, int theme) {
    super(context, theme);
  }

  public static class Builder {
    /**
     * Kept on the Builder so the close listener can release it. Setting it to null after release
     * stops a second close click from releasing it again.
     */
    private NoticeListView contentView = null;
    private NoticeItem2[] notices;
    private String moreUrl;
    private CharSequence title;
    private boolean cancelable;
    private Context context;

    public Builder(Context context) {
      this.context = context;
      // Dialogs start out non-cancelable, so the back key does not dismiss them unless
      // setCancelable(true) is called before show().
      setCancelable(false);
    }

    private NoticeLoginDialog buildDialog() {
      final NoticeLoginDialog dialog = new NoticeLoginDialog(context);

      LayoutInflater inflater;
      String layoutName;
      // The cast requires an Activity context; any other Context throws ClassCastException. The
      // same orientation flag selects the _v or _h layout and is passed to NoticeListView.
      boolean isPortrait = ScreenUtils.isPortrait((Activity) context);
      if (isPortrait) {
        inflater = LayoutInflater.from(context);
        layoutName = "samsung_layout_notice_dialog_v";
      } else {
        inflater = LayoutInflater.from(context);
        layoutName = "samsung_layout_notice_dialog_h";
      }
      View view = inflater.inflate(ResourceHelper.getLayoutId(context, layoutName), null);

      // 初始化主要内容布局
      contentView = new NoticeListView(context, isPortrait, notices);
      // Both layouts must contain a FrameLayout with id dialog_body; otherwise the cast or addView
      // fails.
      FrameLayout rootView = (FrameLayout) view.findViewById(ResourceHelper.getId(context, "dialog_body"));
      rootView.addView(contentView.getView());
      dialog.setContentView(view);

      // 设置dialog的外部框布局
      WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
      dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      dialogParams.height = WindowManager.LayoutParams.MATCH_PARENT;

      // 设置dialog的标题
      if (!TextUtils.isEmpty(title)) {
        TextView dialogTitle = (TextView) view.findViewById(ResourceHelper.getId(context, "dialog_title"));
        dialogTitle.setText(title);
      }

      // 设置dialog的关闭按钮
      View dialogClose = view.findViewById(ResourceHelper.getId(context, "dialog_title_close"));
      dialogClose.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Dismiss runs only while the dialog is showing and the Activity is alive. If the
          // Activity is finishing, the dialog is left as it is and only a log line is written.
          if (dialog != null && dialog.isShowing()) {
            if (context != null && !((Activity) context).isFinishing()) {
              dialog.dismiss();
            } else {
              Logger.log(TAG, "关闭dialog时，activity已经被关闭了");
            }
          }

          // The list view is released once the dialog is no longer showing, and the login callback
          // fires with code 1 even when the dialog was not dismissed.
          if (contentView != null && !dialog.isShowing()) {
            contentView.release();
            contentView = null;
          }

          NoticeManager.getInstance().notifyLogin(1, "取消弹窗");
        }
      });

      // 设置dialog的更多按钮
      View dialogMore = view.findViewById(ResourceHelper.getId(context, "dialog_title_right_btn"));
      dialogMore.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // 点击更多
          NoticeManager.getInstance().showFullScreenWeb(context, moreUrl);
        }
      });

      return dialog;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setMoreUrl(String url) {
      this.moreUrl = url;
      return this;
    }

    public Builder setNotices(NoticeItem2[] notices) {
      this.notices = notices;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    /**
     * Each call builds a new dialog and a new NoticeListView. When the Activity is finishing, the
     * dialog is still built and returned but not shown, so callers may need to check isShowing().
     */
    public NoticeLoginDialog show() {
      NoticeLoginDialog dialog = buildDialog();
      dialog.setCancelable(cancelable);

      if (context != null && !((Activity) context).isFinishing()) {
        dialog.show();
      } else {
        Logger.log(TAG, "显示SamsungNoticeLoginDialog时context为空");
      }

      return dialog;
    }
  }
}
