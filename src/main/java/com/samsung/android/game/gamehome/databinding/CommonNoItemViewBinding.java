/*
 * Binds the common_no_item_view layout to typed references for its two text views. inflate builds
 * the layout and hands it to bind, which looks up empty_item_subtext and then empty_item_text,
 * failing fast with a NullPointerException that names the first one missing. The root is cast to
 * ConstraintLayout and exposed through getRoot.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class CommonNoItemViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  
  public final TextView subtextView;
  
  public final TextView textView;
  
  private CommonNoItemViewBinding(ConstraintLayout rootView, TextView subtextView, TextView textView) {
    this.rootView = rootView;
    this.subtextView = subtextView;
    this.textView = textView;
  }
  
  public static CommonNoItemViewBinding bind(View view) {
    // i holds the ID currently being looked up, so the error message can name the view that was
    // not found.
    int i = R.id.empty_item_subtext;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, R.id.empty_item_subtext);
    if (textView1 != null) {
      i = R.id.empty_item_text;
      TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.empty_item_text);
      if (textView2 != null)
        return new CommonNoItemViewBinding((ConstraintLayout)view, textView1, textView2); 
    } else {
      // Reached only when the first lookup fails; a failure of the second lookup falls through to
      // the identical throw below.
      String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static CommonNoItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static CommonNoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // leaving attachment to the check below.
    View view = inflater.inflate(R.layout.common_no_item_view, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
