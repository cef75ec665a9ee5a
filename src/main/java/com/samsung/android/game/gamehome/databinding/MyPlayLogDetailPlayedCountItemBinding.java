/*
 * Binds the my_play_log_detail_played_count_item layout to typed references for four text views
 * including the title, two rank dot images, a RecyclerView and a LinearLayout container. bind
 * checks eight child IDs in a fixed order and throws NullPointerException naming the first one not
 * found. Only after all eight are present does it cast the root to ConstraintLayout, which getRoot
 * then returns.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MyPlayLogDetailPlayedCountItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  
  public final TextView othersText;
  
  public final ImageView rankDot;
  
  public final ImageView rankDotOthers;
  
  public final RecyclerView recyclerView;
  
  public final TextView title;
  
  public final TextView totalPlayCountText;
  
  /**
   * Typed as LinearLayout, so changing the you_others_container view to another class in the
   * layout breaks the cast in bind.
   */
  public final LinearLayout youOthersContainer;
  
  public final TextView youText;
  
  private MyPlayLogDetailPlayedCountItemBinding(ConstraintLayout rootView, TextView othersText, ImageView rankDot, ImageView rankDotOthers, RecyclerView recyclerView, TextView title, TextView totalPlayCountText, LinearLayout youOthersContainer, TextView youText) {
    this.rootView = rootView;
    this.othersText = othersText;
    this.rankDot = rankDot;
    this.rankDotOthers = rankDotOthers;
    this.recyclerView = recyclerView;
    this.title = title;
    this.totalPlayCountText = totalPlayCountText;
    this.youOthersContainer = youOthersContainer;
    this.youText = youText;
  }
  
  public static MyPlayLogDetailPlayedCountItemBinding bind(View view) {
    // i follows each lookup; for example, with the first five views found and
    // total_play_count_text missing, i is total_play_count_text when the error message is built.
    int i = R.id.others_text;
    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, R.id.others_text);
    if (textView1 != null) {
      i = R.id.rank_dot;
      ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, R.id.rank_dot);
      if (imageView1 != null) {
        i = R.id.rank_dot_others;
        ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, R.id.rank_dot_others);
        if (imageView2 != null) {
          // The ID is recyclerview, all in lower case, while the field it fills is named
          // recyclerView.
          i = R.id.recyclerview;
          RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recyclerview);
          if (recyclerView != null) {
            i = R.id.title;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.title);
            if (textView2 != null) {
              i = R.id.total_play_count_text;
              TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.total_play_count_text);
              if (textView3 != null) {
                i = R.id.you_others_container;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.you_others_container);
                if (linearLayout != null) {
                  i = R.id.you_text;
                  TextView textView4 = (TextView)ViewBindings.findChildViewById(view, R.id.you_text);
                  // Reached only when all eight lookups succeed; the root cast here is the first
                  // point where a root that is not a ConstraintLayout would fail.
                  if (textView4 != null)
                    return new MyPlayLogDetailPlayedCountItemBinding((ConstraintLayout)view, textView1, imageView1, imageView2, recyclerView, textView2, textView3, linearLayout, textView4); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Every failed lookup reaches this one throw, with i naming the missing view.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static MyPlayLogDetailPlayedCountItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static MyPlayLogDetailPlayedCountItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is decided by attachToParent on the next
    // line.
    View view = inflater.inflate(R.layout.my_play_log_detail_played_count_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
