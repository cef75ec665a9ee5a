/*
 * Holds the most-played-time item layout: a ConstraintLayout root with a RecyclerView and a title
 * TextView. bind looks both children up by id and throws as soon as one is missing. The inflate
 * overloads create the root and delegate to bind, so every binding returned has both fields set.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MyPlayLogDetailMostPlayedTimeItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView title;

   private MyPlayLogDetailMostPlayedTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.title = title;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MyPlayLogDetailMostPlayedTimeItemBinding bind(@NonNull View rootView) {
      // The RecyclerView is resolved first, so if both children are missing, the error names
      // recyclerview rather than title.
      int id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerView == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         id = R.id.title;
         TextView title = (TextView)ViewBindings.findChildViewById(rootView, R.id.title);
         // Each branch throws with its own id, which gives the same message the fall-through style
         // gives elsewhere; the root is cast only after both children are found.
         if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         } else {
            return new MyPlayLogDetailMostPlayedTimeItemBinding((ConstraintLayout)rootView, recyclerView, title);
         }
      }
   }

   @NonNull
   public static MyPlayLogDetailMostPlayedTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static MyPlayLogDetailMostPlayedTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing attachToParent true with a null parent throws at addView, and bind runs only after
      // the attach.
      View root = inflater.inflate(R.layout.my_play_log_detail_most_played_time_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
