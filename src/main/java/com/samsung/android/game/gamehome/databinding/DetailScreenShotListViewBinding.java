/*
 * Binds the detail_screen_shot_list_view layout, a ConstraintLayout root holding one required
 * ViewPager2, which bind looks up by view_pager and inflate reaches after inflating the layout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.game.gamehome.R;

public final class DetailScreenShotListViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  
  public final ViewPager2 viewPager;
  
  private DetailScreenShotListViewBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }
  
  public static DetailScreenShotListViewBinding bind(View view) {
    // findChildViewById searches the root's descendants, not the root itself, and returns null
    // when the ID is absent.
    ViewPager2 viewPager2 = (ViewPager2)ViewBindings.findChildViewById(view, R.id.view_pager);
    if (viewPager2 != null)
      return new DetailScreenShotListViewBinding((ConstraintLayout)view, viewPager2); 
    String resourceName = view.getResources().getResourceName(R.id.view_pager);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static DetailScreenShotListViewBinding inflate(LayoutInflater inflater) {
    // With no parent, the view is inflated without parent layout params; calling the
    // three-argument form with attachToParent true requires a non-null parent, since addView is
    // then called on it.
    return inflate(inflater, null, false);
  }
  
  public static DetailScreenShotListViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.detail_screen_shot_list_view, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
