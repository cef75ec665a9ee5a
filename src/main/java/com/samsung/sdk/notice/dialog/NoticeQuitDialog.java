/*
 * Builds a text dialog of configurable width with optional confirm and cancel buttons. The Builder
 * stores the texts and listeners; show() calls buildDialog(), which inflates the shared quit
 * layout, sets the window width from the width setting, then either wires or hides each button and
 * fills the message view. A button click passes the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE
 * to the matching DialogInterface.OnClickListener. The dialog never dismisses itself, so the
 * listener must do it. The context must be an Activity.
 */
package com.samsung.sdk.notice.dialog;

import android.annotation.SuppressLint;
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

import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.Logger;
import com.samsung.utils.ScreenUtils;

@SuppressLint("InflateParams")
public class NoticeQuitDialog extends Dialog {

  private static final String TAG = "b";

  public NoticeQuitDialog(Context context) {
    this(context, ResourceHelper.getStyleId(context, "samsung_notice_dialog"));
  }

  public NoticeQuitDialog(Context context, int theme) {
    super(context, theme);
  }

  /**
   * The setters only record values, which buildDialog reads during show(). The listener fields are
   * read again at click time.
   */
  public static class Builder {
    private CharSequence title;
    private CharSequence message;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private boolean cancelable;
    private boolean centered = false;
    private int cancelTextColor = 0;
    private int confirmTextColor = 0;
    private int width;
    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;
    private TextView cancelButton, confirmButton;
    private View dividerView;
    private ScrollView scrollView;
    private Context context;

    public Builder(Context context) {
      this.context = context;
      setCancelable(false);
      // The default width of 50 is passed to ScreenUtils.getWidthByPercent unless setWidth
      // replaces it before show().
      setWidth(50);
    }

    private NoticeQuitDialog buildDialog() {
      final NoticeQuitDialog dialog = new NoticeQuitDialog(context);
      View dialogLayout = LayoutInflater.from(context)
          .inflate(ResourceHelper.getLayoutId(context, "samsung_layout_notice_quit_dialog"), null);
      dialog.setContentView(dialogLayout);

      WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
      // The width is computed from the Activity, so this is a second place that requires an
      // Activity context.
      dialogParams.width = ScreenUtils.getWidthByPercent((Activity) context, width);

      scrollView = (ScrollView) dialogLayout.findViewById(ResourceHelper.getId(context, "sv_dialog"));
      // The vertical line between the two buttons is hidden as soon as either button is missing.
      dividerView = dialogLayout.findViewById(ResourceHelper.getId(context, "v_dialog_line_vertical"));

      // Only null hides the button. An empty string passed to setConfirmButton still shows an
      // empty confirm button.
      if (confirmText != null) {
        confirmButton = (TextView) dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_confirm"));
        if (confirmTextColor != 0)
          confirmButton.setTextColor(confirmTextColor);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A null listener makes the click do nothing, and the dialog stays open because this
            // handler never dismisses it.
            if (confirmListener != null) {
              confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
          }
        });
      } else {
        // The view is looked up again here because confirmButton is only assigned in the branch
        // above.
        View buttonView = dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_confirm"));
        buttonView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
      }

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
        dividerView.setVisibility(View.GONE);
      }

      // Despite the variable name, tv_dialog_msg is the message view, and it is made visible every
      // time.
      TextView dialogTitle = (TextView) dialogLayout.findViewById(ResourceHelper.getId(context, "tv_dialog_msg"));
      dialogTitle.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(title)) {
        dialogTitle.setMinHeight(140);
      }

      if (centered) {
        dialogTitle.setGravity(Gravity.CENTER);
      }

      // A non-empty message gets ScrollingMovementMethod so that long text scrolls inside the
      // TextView. Otherwise the text is set to "", which clears any placeholder text from the
      // layout.
      if (!TextUtils.isEmpty(message)) {
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(message);
        dialogTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
      } else {
        dialogTitle.setText("");
      }

      return dialog;
    }

    public Builder setMessage(CharSequence message) {
      this.message = message;
      return this;
    }

    /**
     * Passing null text hides the cancel button and the divider at build time. The listener may be
     * null, which makes the button do nothing.
     */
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

    public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
      confirmText = text;
      confirmListener = listener;
      return this;
    }

    /**
     * As in the other dialogs, a finishing Activity means the dialog is built and returned but not
     * shown.
     */
    public NoticeQuitDialog show() {
      NoticeQuitDialog dialog = buildDialog();
      dialog.setCancelable(cancelable);

      if (context != null && !((Activity) context).isFinishing()) {
        dialog.show();
      } else {
        Logger.log(TAG, "显示SamsungNoticeQuitNormalDialog时context为空");
      }

      return dialog;
    }
  }
}
