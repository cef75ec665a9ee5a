/*
 * Wraps the common_no_data layout, whose root is itself a single TextView, so the binding exposes
 * that one view both as root and as text. Callers either inflate the layout through inflate, which
 * then binds it, or hand an existing view to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

/** View binding for the {@code common_no_data} layout. */
public final class CommonNoDataBinding implements ViewBinding {

  private final TextView root;
  /**
   * Same object as root: bind passes the one cast view for both fields.
   */
  public final TextView text;

  private CommonNoDataBinding(TextView root, TextView text) {
    this.root = root;
    this.text = text;
  }

  public final TextView getRootView() {
    return root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static CommonNoDataBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    TextView text = (TextView) view;
    return new CommonNoDataBinding((TextView) view, text);
  }

  public static CommonNoDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonNoDataBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
