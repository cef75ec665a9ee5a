/*
 * Builds an image notice dialog from the same layout as the text quit dialog. It hides the message
 * view and shows an image loaded from picUrl, plus a close button. buildDialog sets the window
 * width first and then uses it to size the image request. The optional confirm and cancel buttons
 * follow the same rules as in the text quit dialog. Clicking the image opens jumpUrl full screen
 * through NoticeManager. Clicking close dismisses the dialog when possible and always reports a
 * quit result with code 1. show() builds the dialog and shows it only while the Activity is alive.
 */
package com.samsung.sdk.notice.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.imageloader.ImageDisplayer;
import com.samsung.sdk.notice.main.NoticeManager;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Logger;
import com.samsung.utils.ScreenUtils;

@SuppressLint("InflateParams")
public class NoticeQuitPicDialog extends Dialog {

  private static final String TAG = "c";

  public NoticeQuitPicDialog(Context context) {
    this(context, ResourceHelper.getStyleId(context, "samsung_notice_dialog"));
  }

  public NoticeQuitPicDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
  }

  /**
   * The setters store values for buildDialog. picUrl is used at build time, while jumpUrl and the
   * listeners are read when a click happens.
   */
  public static class Builder {
    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private boolean cancelable;
    private String picUrl;
    private String jumpUrl;
    private boolean flag = false;
    private int cancelTextColor = 0;
    private int confirmTextColor = 0;
    private int width;
    private Context context;
    private TextView cancelButton, confirmButton;
    private View dividerView;
    private ScrollView scrollView;

    public Builder(Context context) {
      this.context = context;
      setCancelable(false);
      // The default width of 50 is passed to ScreenUtils.getWidthByPercent unless setWidth changes
      // it before show().
      setWidth(50);
    }

    /**
     * Uses samsung_layout_notice_quit_dialog, the same layout as NoticeQuitDialog; this dialog
     * differs only in which views it shows or hides.
     */
    private NoticeQuitPicDialog buildDialog() {
      final NoticeQuitPicDialog dialog = new NoticeQuitPicDialog(context);
      View dialogLayout = LayoutInflater.from(context)
          .inflate(ResourceHelper.getLayoutId(context, "samsung_layout_notice_quit_dialog"), null);
      dialog.setContentView(dialogLayout);

      WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
      // This must run before the image is loaded, because the image request size is derived from
      // this width.
      dialogParams.width = ScreenUtils.getWidthByPercent((Activity) context, width);

      scrollView = (ScrollView) dialogLayout.findViewById(ResourceHelper.getId(context, "sv_dialog"));
      dividerView = dialogLayout.findViewById(ResourceHelper.getId(context, "v_dialog_line_vertical"));

      // 初始化确认方法
      if (confirmText != null) {
        // Only null hides the button; an empty confirm text still shows an empty button.
        confirmButton = (TextView) dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_confirm"));
        if (confirmTextColor != 0)
          confirmButton.setTextColor(confirmTextColor);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (confirmListener != null) {
              // The button only forwards the click and never dismisses the dialog; the listener
              // gets the dialog so it can do that.
              confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
          }
        });
      } else {
        View buttonView = dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_confirm"));
        buttonView.setVisibility(View.GONE);
        // Hiding either button also hides the shared divider.
        dividerView.setVisibility(View.GONE);
      }

      // 初始化取消方法
      if (cancelText != null) {
        cancelButton = (TextView) dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_cancel"));
        if (cancelTextColor != 0)
          cancelButton.setTextColor(cancelTextColor);
        cancelButton.setText(cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            if (cancelListener != null) {
              cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
          }
        });
      } else {
        View buttonView = dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_cancel"));
        buttonView.setVisibility(View.GONE);
        // The same divider is hidden here as well, so the divider shows only when both buttons
        // have text.
        dividerView.setVisibility(View.GONE);
      }

      TextView dialogTitle = (TextView) dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_msg"));
      // The message view is hidden because this Builder has no message setter; the image takes its
      // place.
      dialogTitle.setVisibility(View.GONE);

      // 初始化图片展示内容
      ImageView quitImage = (ImageView) dialogLayout.findViewById(ResourceHelper.getId(context, "dialog_quit_pic"));
      quitImage.setVisibility(View.VISIBLE);
      // The requested width is the dialog width minus 4 dp. If dipToPx scales by density, a 540 px
      // dialog at density 2 gives 540 - 8 = 532 px.
      ImageDisplayer.getInstance().showImage(quitImage, picUrl, (dialogParams.width - DeviceUtils.dipToPx(context, 4.0F)));
      quitImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // jumpUrl is read at click time, so it can still be set after show().
          NoticeManager.getInstance().showFullScreenWeb(context, jumpUrl);
        }
      });

      // 关闭按钮
      View closeButton = dialogLayout.findViewById(ResourceHelper.getId(context, "dialog_close"));
      closeButton.setVisibility(View.VISIBLE);
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Dismiss runs only while the dialog is showing and the Activity is not finishing;
          // otherwise the only effect is a log line.
          if (dialog != null && dialog.isShowing()) {
            if (context != null && !((Activity) context).isFinishing()) {
              dialog.dismiss();
            } else {
              Logger.log(TAG, "关闭dialog时，activity已经被关闭了");
            }
          }
          // Called on every close click, whether or not the dialog was dismissed. Unlike the login
          // dialog, nothing is released here.
          NoticeManager.getInstance().notifyQuit(1, "取消弹窗");
        }
      });

      return dialog;
    }

    public Builder setPicUrl(String url) {
      this.picUrl = url;
      return this;
    }

    public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
      cancelText = text;
      cancelListener = listener;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    public Builder setJumpUrl(String url) {
      this.jumpUrl = url;
      return this;
    }

    public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
      confirmText = text;
      confirmListener = listener;
      return this;
    }

    /**
     * The dialog is built and returned even when the Activity is finishing; in that case it is
     * just not shown.
     */
    public NoticeQuitPicDialog show() {
      NoticeQuitPicDialog dialog = buildDialog();
      dialog.setCancelable(cancelable);

      if (context != null && !((Activity) context).isFinishing()) {
        dialog.show();
      } else {
        Logger.log(TAG, "显示SamsungNoticeQuitPicDialog时context为空");
      }

      return dialog;
    }
  }
}
