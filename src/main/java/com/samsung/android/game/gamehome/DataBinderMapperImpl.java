/*
 * Maps the one data-bound layout, activity_start_cn, to its binding class and turns binding
 * property ids into names. layoutIdMap turns the resource id into a local index, and the view's
 * tag must then equal "layout/activity_start_cn_0" for a binding to be built. Other layouts give
 * null, and collectDependencies adds the base-adapters mapper alongside this one.
 */
package com.samsung.android.game.gamehome;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.game.common.gos.BindStatusLogger;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.gamehome.databinding.ActivityStartCnBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A missing key reads as 0 from SparseIntArray, which is why the lookups test for a value above
   * 0.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static  {
    layoutIdMap.put(com.samsung.android.game.gamehome.R.layout.activity_start_cn, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing tag throws RuntimeException, and any other tag throws IllegalArgumentException.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch (localizedLayoutId) {
          case 1: {
            if ("layout/activity_start_cn_0".equals(tag)) {
              return new ActivityStartCnBindingImpl(component, view);
            }
            throw new IllegalArgumentException(BindStatusLogger.concat(String.valueOf(tag), "The tag for activity_start_cn is invalid. Received: "));
          }
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null before any lookup; for the known layout only the first view's tag
    // is checked, and no binding is built here.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of getDataBinder's tag check: the one known tag gives the layout resource, and any
    // other tag gives 0.
    return "layout/activity_start_cn_0".equals(tag) ? com.samsung.android.game.gamehome.R.layout.activity_start_cn : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not listed in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.jump_url, "jump_url");
      sKeys.put(BR.image_url, "image_url");
      sKeys.put(BR.image_resID, "image_resID");
      sKeys.put(BR.layoutVisible, "layoutVisible");
      sKeys.put(BR.timeValue, "timeValue");
      sKeys.put(BR.launchingADViewModel, "launchingADViewModel");
    }
  }
}
