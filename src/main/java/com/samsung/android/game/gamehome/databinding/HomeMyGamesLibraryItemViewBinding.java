/*
 * Binds the home_my_games_library_item_view layout to typed references for its title container,
 * image, check box, pin, title text and type badge. bind casts the root to ConstraintLayout first,
 * then looks up the six children in a fixed order and throws NullPointerException naming the first
 * one missing. The same root object is stored both as rootView and as the public rootLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class HomeMyGamesLibraryItemViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  
  public final ConstraintLayout gameTitleContainer;
  
  public final ImageView image;
  
  public final CheckBox libraryCheckBox;
  
  /**
   * Same object as rootView, exposed publicly; bind passes the root in for both constructor
   * arguments.
   */
  public final ConstraintLayout rootLayout;
  
  public final ImageView pin;
  
  public final TextView title;
  
  public final ImageView typeBadge;
  
  private HomeMyGamesLibraryItemViewBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ConstraintLayout gameTitleContainer, ImageView image, CheckBox libraryCheckBox, ImageView pin, TextView title, ImageView typeBadge) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.gameTitleContainer = gameTitleContainer;
    this.image = image;
    this.libraryCheckBox = libraryCheckBox;
    this.pin = pin;
    this.title = title;
    this.typeBadge = typeBadge;
  }
  
  public static HomeMyGamesLibraryItemViewBinding bind(View view) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // even when every child is present.
    ConstraintLayout constraintLayout1 = (ConstraintLayout)view;
    // i is updated before each lookup; for example, if image is found but library_check_box is
    // missing, i ends at library_check_box and the message carries that resource's full name.
    int i = R.id.game_title_container;
    ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.game_title_container);
    if (constraintLayout2 != null) {
      i = R.id.image;
      ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
      if (imageView1 != null) {
        i = R.id.library_check_box;
        CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, R.id.library_check_box);
        if (checkBox != null) {
          i = R.id.pin;
          ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, R.id.pin);
          if (imageView2 != null) {
            i = R.id.title;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
              i = R.id.type_badge;
              ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, R.id.type_badge);
              if (imageView3 != null)
                return new HomeMyGamesLibraryItemViewBinding(constraintLayout1, constraintLayout1, constraintLayout2, imageView1, checkBox, imageView2, textView, imageView3); 
            } 
          } 
        } 
      } 
    } else {
      // Only a missing game_title_container lands here; a miss on any later lookup leaves the
      // nested ifs and reaches the identical throw below.
      String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static HomeMyGamesLibraryItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static HomeMyGamesLibraryItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false so the parent can supply layout params; attachment, if
    // requested, happens through addView next.
    View view = inflater.inflate(R.layout.home_my_games_library_item_view, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
