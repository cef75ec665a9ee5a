/*
 * Holds typed references to the password EditText and the show-password CheckBox of the
 * dialog_password layout, whose root is a LinearLayout. bind looks up the edit text first and the
 * checkbox second, and throws an exception naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText passwordEdit;

  public final CheckBox passwordShowCheckbox;

  private DialogPasswordBinding(LinearLayout rootView, EditText passwordEdit,
      CheckBox passwordShowCheckbox) {
    this.rootView = rootView;
    this.passwordEdit = passwordEdit;
    this.passwordShowCheckbox = passwordShowCheckbox;
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogPasswordBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static DialogPasswordBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.dialog_password, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  /**
   * id is declared outside the labeled block so that its last value survives a break and names the
   * missing view.
   */
  public static DialogPasswordBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.password_edittext;
      EditText passwordEdit = (EditText) ViewBindings.findChildViewById(view, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_show_checkbox;
      CheckBox passwordShowCheckbox = (CheckBox) ViewBindings.findChildViewById(view, id);
      if (passwordShowCheckbox == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogPasswordBinding((LinearLayout) view, passwordEdit, passwordShowCheckbox);
    }
    // If id is not a known resource, getResourceName itself throws Resources.NotFoundException
    // instead of reaching the line below.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
