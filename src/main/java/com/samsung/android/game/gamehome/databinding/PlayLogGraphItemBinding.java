/*
 * Binds one item of the play-log graph list: inflate builds
 * R.layout.my_play_log_detail_play_graph_recyclerview_item and bind looks up five required child
 * views, nesting each lookup inside the success of the previous one. The id variable follows the
 * lookup in progress, so a missing view is reported by name in a NullPointerException instead of
 * leaving a null field.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class PlayLogGraphItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Typed as plain View, as is barYou, so any view class found under those IDs is accepted.
    */
   @NonNull
   public final View barOthers;

   @NonNull
   public final View barYou;

   @NonNull
   public final TextView dateString;

   @NonNull
   public final ConstraintLayout graphContainer;

   @NonNull
   public final TextView timeText;

   private PlayLogGraphItemBinding(@NonNull ConstraintLayout rootView, @NonNull View barOthers, @NonNull View barYou, @NonNull TextView dateString, @NonNull ConstraintLayout graphContainer, @NonNull TextView timeText) {
      this.rootView = rootView;
      this.barOthers = barOthers;
      this.barYou = barYou;
      this.dateString = dateString;
      this.graphContainer = graphContainer;
      this.timeText = timeText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PlayLogGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PlayLogGraphItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // The parent only guides layout params; with attachToParent true and a null parent, addView
      // throws NullPointerException.
      View root = inflater.inflate(R.layout.my_play_log_detail_play_graph_recyclerview_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PlayLogGraphItemBinding bind(@NonNull View rootView) {
      // Example: if date_string is absent, the first two lookups succeed, id is left at
      // R.id.date_string, and the exception message ends with id/date_string.
      int id = R.id.bar_others;
      View barOthers = ViewBindings.findChildViewById(rootView, R.id.bar_others);
      if (barOthers != null) {
         id = R.id.bar_you;
         View barYou = ViewBindings.findChildViewById(rootView, R.id.bar_you);
         if (barYou != null) {
            id = R.id.date_string;
            TextView dateString = ViewBindings.findChildViewById(rootView, R.id.date_string);
            if (dateString != null) {
               id = R.id.graph_container;
               ConstraintLayout graphContainer = ViewBindings.findChildViewById(rootView, R.id.graph_container);
               if (graphContainer != null) {
                  id = R.id.time_text;
                  TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
                  if (timeText != null) {
                     // The root is cast to ConstraintLayout only after every lookup succeeds, so a
                     // root of another type surfaces here as ClassCastException.
                     return new PlayLogGraphItemBinding((ConstraintLayout)rootView, barOthers, barYou, dateString, graphContainer, timeText);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
