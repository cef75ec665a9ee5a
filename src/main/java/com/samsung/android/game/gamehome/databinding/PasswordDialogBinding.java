/*
 * Binds the dialog_password layout, a LinearLayout root holding a password entry field and a
 * checkbox for showing the password. bind looks up both by id, edit text first, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordEditText;

  /**
   * The field name differs from the password_show_checkbox id it is found by, so search by that id
   * when tracing it in the layout.
   */
  @NonNull
  public final CheckBox showPasswordCheckBox;

  private PasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordEditText, @NonNull CheckBox showPasswordCheckBox) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.showPasswordCheckBox = showPasswordCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is dialog_password, so renaming that layout means changing it here.
    // Parent supplies layout parameters, and attachment happens below only on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.password_edittext;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_show_checkbox;
      CheckBox showPasswordCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordCheckBox == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) rootView, passwordEditText,
          showPasswordCheckBox);
    }
    // id is R.id.password_show_checkbox here only if the edit text was found first; otherwise it
    // is R.id.password_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
