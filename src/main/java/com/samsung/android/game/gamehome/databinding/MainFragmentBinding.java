/*
 * Binds the main screen layout, a ConstraintLayout root holding a CoordinatorLayout with an app
 * bar, a collapsing toolbar and a Toolbar. It also holds a background image and a FrameLayout used
 * as a fragment container. bind checks seven children in a fixed order and tracks the current ID
 * for its error message. It then builds the nested MainToolbarLayoutBinding from the
 * toolbar_content view while constructing the result. The root must be a ConstraintLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class MainFragmentBinding implements ViewBinding {
   public final AppBarLayout appBar;

   /**
    * Holds the view found under R.id.collapsing_app_bar; the field name differs from that ID.
    */
   public final CollapsingToolbarLayout collapsingToolbar;

   public final FrameLayout fragmentContainer;

   public final ImageView mainBackground;

   public final CoordinatorLayout mainRootContainer;

   private final ConstraintLayout root;

   public final Toolbar toolbar;

   /**
    * Nested binding over the toolbar_content view, giving direct access to its event, profile and
    * title views.
    */
   public final MainToolbarLayoutBinding toolbarContent;

   private MainFragmentBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameLayout, ImageView imageView, CoordinatorLayout coordinatorLayout, Toolbar toolbarView, MainToolbarLayoutBinding toolbarLayoutBinding) {
      this.root = rootView;
      this.appBar = appBarLayout;
      this.collapsingToolbar = collapsingToolbarLayout;
      this.fragmentContainer = frameLayout;
      this.mainBackground = imageView;
      this.mainRootContainer = coordinatorLayout;
      this.toolbar = toolbarView;
      this.toolbarContent = toolbarLayoutBinding;
   }

   public static MainFragmentBinding bind(View view) {
      // The app bar is looked up under app_bar_layout, unlike the app_bar ID used by the event and
      // profile bindings.
      int id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
      if (appBarLayout != null) {
         id = R.id.collapsing_app_bar;
         CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
         if (collapsingToolbarLayout != null) {
            id = R.id.fragment_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.fragment_container);
            if (frameLayout != null) {
               id = R.id.main_background;
               ImageView imageView = ViewBindings.findChildViewById(view, R.id.main_background);
               if (imageView != null) {
                  id = R.id.main_root_container;
                  CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, R.id.main_root_container);
                  if (coordinatorLayout != null) {
                     id = R.id.toolbar;
                     Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                     if (toolbar != null) {
                        id = R.id.toolbar_content;
                        View toolbarContentView = ViewBindings.findChildViewById(view, R.id.toolbar_content);
                        // MainToolbarLayoutBinding.bind runs inside the constructor call. If the
                        // toolbar content lacks a required view, it throws its own
                        // NullPointerException naming one of its child IDs, and no
                        // MainFragmentBinding is returned.
                        if (toolbarContentView != null)
                           return new MainFragmentBinding((ConstraintLayout)view, appBarLayout, collapsingToolbarLayout, frameLayout, imageView, coordinatorLayout, toolbar, MainToolbarLayoutBinding.bind(toolbarContentView));
                     }
                  }
               }
            }
         }
      }
      String str = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(str));
   }

   public static MainFragmentBinding inflate(LayoutInflater inflater) {
      // Passes a null parent, so the inflated root gets no parent-derived layout params and is
      // never attached.
      return inflate(inflater, null, false);
   }

   public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.main_fragment, parent, false);
      if (attachToParent)
         parent.addView(view);
      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
