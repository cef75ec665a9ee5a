/*
 * Binds the debug overlay layout, a FrameLayout root with a clear-button TextView and a log
 * TextView. inflate builds the view detached and optionally adds it to the parent. bind then looks
 * up both text views and casts the root.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class DebugOverlayViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView masDebugClearBtn;

  @NonNull
  public final TextView masDebugLogText;

  @NonNull
  public final FrameLayout rootFrame;

  private DebugOverlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView masDebugClearBtn, @NonNull TextView masDebugLogText,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.masDebugClearBtn = masDebugClearBtn;
    this.masDebugLogText = masDebugLogText;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.mas_debug_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugOverlayViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The clear button is checked first, so if both views are missing only mas_debug_clear_btn
      // appears in the error.
      id = R.id.mas_debug_clear_btn;
      TextView masDebugClearBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masDebugClearBtn == null) {
        break missingId;
      }

      id = R.id.mas_debug_log_text;
      TextView masDebugLogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masDebugLogText == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so rootFrame is taken from rootView;
      // rootFrame and getRoot therefore return the same FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new DebugOverlayViewBinding((FrameLayout) rootView, masDebugClearBtn, masDebugLogText,
          rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
