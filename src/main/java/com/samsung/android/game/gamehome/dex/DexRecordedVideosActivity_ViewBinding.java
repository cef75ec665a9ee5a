/*
 * Connects the activity's start and end guideline fields to the guideline views found under a
 * source view, and clears them on unbind. The constructor throws if either id is missing or has
 * the wrong type. Because unbind nulls target the first time, a second call throws
 * IllegalStateException.
 */
package com.samsung.android.game.gamehome.dex;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexRecordedVideosActivity_ViewBinding implements Unbinder {
  private DexRecordedVideosActivity target;

  public DexRecordedVideosActivity_ViewBinding(DexRecordedVideosActivity target, View source) {
    this.target = target;

    target.mStartGuideline = Utils.findRequiredViewAsType(source, R.id.startGuideline, "field 'mStartGuideline'", Guideline.class);
    target.mEndGuideline = Utils.findRequiredViewAsType(source, R.id.endGuideline, "field 'mEndGuideline'", Guideline.class);
  }

  @Override
  public void unbind() {
    DexRecordedVideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartGuideline = null;
    target.mEndGuideline = null;
  }
}
