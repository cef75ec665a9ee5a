/*
 * View helpers that find views and attach click listeners, set backgrounds and sized compound
 * drawables, and rescale a layout to the device screen. Scaling works in two steps. First
 * initScreenScale compares the screen's aspect ratio with a 1920×1080 design and stores a factor
 * in SCALE. Then relayoutViewHierarchy walks the view tree and multiplies text size, padding,
 * width, height and margins by that factor. The walk reads each ViewGroup's private child array by
 * reflection.
 */
package com.selvato.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import java.lang.reflect.Field;

/**
 * 工具类
 */
public class ViewUtils {
  private static final float UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH = 1920;
  private static final float UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH = 1080;
  /**
   * Zero until initScreenScale runs. Each relayout pass multiplies sizes again, so running it
   * twice on the same tree scales by SCALE squared.
   */
  public static float SCALE;

  /**
   * attach onclick listener to view
   */
  public static <V extends View> V findViewAttachOnclick(View convertView, @IdRes int rid, View.OnClickListener listener) {
    // The view found replaces the parameter, so an id absent from convertView yields null and
    // setOnClickListener then throws NullPointerException.
    convertView = convertView.findViewById(rid);
    convertView.setOnClickListener(listener);
    return (V) convertView;
  }

  /**
   * attach onclick listener to view
   */
  public static <V extends View> V findViewAttachOnclick(Activity contextActivity, @IdRes int rid, View.OnClickListener listener) {
    View convertView = contextActivity.findViewById(rid);
    convertView.setOnClickListener(listener);
    return (V) convertView;
  }

  public static <V> V findView(Activity contextActivity, @IdRes int rid) {
    return (V) contextActivity.findViewById(rid);
  }

  public static <V extends View> V findView(View convertView, @IdRes int rid) {
    return (V) convertView.findViewById(rid);
  }

  public static void setViewBackground(View view, @DrawableRes int rid) {
    Drawable drawable = view.getContext().getResources().getDrawable(rid);
    setViewBackground(view, drawable);
  }


  @TargetApi(16)
  public static void setViewBackground(View view, Drawable d) {
    // setBackground exists only from API 16, so older devices fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      view.setBackground(d);
    } else {
      view.setBackgroundDrawable(d);
    }
  }

  public static void setViewGone(View view) {
    view.setVisibility(View.GONE);
  }

  public static void setViewVisible(View view) {
    view.setVisibility(View.VISIBLE);
  }

  public static void setTextViewDrawable(TextView textView, int directionGravity, int paddingRid, int widthRid, int heightRid, @DrawableRes int drawableRes) {
    Drawable drawable = ViewUtils.getDrawableForSize(textView.getContext(), widthRid, heightRid, drawableRes);
    if (drawable == null) return;
    // A negative paddingRid leaves the existing drawable padding unchanged.
    if (paddingRid >= 0)
      textView.setCompoundDrawablePadding((int) textView.getContext().getResources().getDimension(paddingRid));
    // Only TOP, LEFT, RIGHT and BOTTOM are matched. Any other gravity, for example Gravity.START,
    // sets no drawable at all.
    switch (directionGravity) {
      case Gravity.TOP:
        textView.setCompoundDrawables(null, drawable, null, null);
        break;
      case Gravity.LEFT:
        textView.setCompoundDrawables(drawable, null, null, null);
        break;
      case Gravity.RIGHT:
        textView.setCompoundDrawables(null, null, drawable, null);
        break;
      case Gravity.BOTTOM:
        textView.setCompoundDrawables(null, null, null, drawable);
        break;
    }
  }

  /**
   * 通过资源id获取一个大小确定的drawable
   */
  public static Drawable getDrawableForSize(Context context, int widthRid, int heightRid, @DrawableRes int drawableRes) {
    Drawable drawable = context.getResources().getDrawable(drawableRes);
    if (drawable == null) return null;
    int width = (int) context.getResources().getDimension(widthRid);
    int height = (int) context.getResources().getDimension(heightRid);
    // setCompoundDrawables draws using the drawable's bounds, so without this setBounds the icon
    // would have zero size.
    drawable.setBounds(0, 0, width, height);
    return drawable;
  }

  /**
   * 修复popWindow覆盖状态栏问题
   */
  public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow) {
    if (Build.VERSION.SDK_INT >= 21) {
      try {
        // Sets the private field by reflection on API 21 and above. If the field does not exist,
        // the stack trace is printed and the window is left unchanged.
        Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
        field.setAccessible(true);
        field.set(popupWindow, true);
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  public static boolean isScrollTop(ListView listview) {
    if (listview == null || listview.getChildCount() <= 0) {
      return true;
    }
    boolean isTop;
    View firstVisibleItemView = listview.getChildAt(0);
    // The list counts as at the top only when the first adapter item is showing and its top edge
    // has not scrolled above the list. An empty or null list also counts as at the top.
    if (listview.getFirstVisiblePosition() == 0 && firstVisibleItemView.getTop() >= 0) {
      isTop = true;
    } else {
      isTop = false;
    }
    return isTop;
  }

  /**
   * 根据屏幕分辨率 设置字体大小
   */
  public static void resetTextSize(TextView textView, float scale) {
    float size = textView.getTextSize();
    size *= scale;
    // getTextSize returns pixels, so the pixel unit is needed. Passing pixels as sp would apply
    // the font scale a second time.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  private static void scaleView(View oneView, float scale) {
    if (oneView instanceof TextView) {
      TextView textView = (TextView) oneView;
      resetTextSize(textView, scale);
    }

    int paddingLeft = oneView.getPaddingLeft();
    paddingLeft = convertFloatToInt(paddingLeft * scale);
    int paddingRight = oneView.getPaddingRight();
    paddingRight = convertFloatToInt(paddingRight * scale);
    int paddingTop = oneView.getPaddingTop();
    paddingTop = convertFloatToInt(paddingTop * scale);
    int paddingBottom = oneView.getPaddingBottom();
    paddingBottom = convertFloatToInt(paddingBottom * scale);
    oneView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    ViewGroup.LayoutParams layoutParams = oneView.getLayoutParams();
    // Layout params are scaled by the static SCALE, not by the scale argument that was used for
    // text and padding.
    scaleLayoutParams(layoutParams);
  }

  /**
   * 重置LayoutParams布局
   */
  public static void scaleLayoutParams(ViewGroup.LayoutParams layoutParams) {
    if (null == layoutParams) {
      return;
    }
    // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero stay
    // unchanged.
    if (layoutParams.width > 0) {
      layoutParams.width = convertFloatToInt(layoutParams.width * SCALE);
    }
    if (layoutParams.height > 0) {
      layoutParams.height = convertFloatToInt(layoutParams.height * SCALE);
    }

    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
      return;
    }
    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams)
            layoutParams;
    if (mLayoutParams.leftMargin > 0) {
      mLayoutParams.leftMargin = convertFloatToInt(mLayoutParams.leftMargin * SCALE);
    }
    if (mLayoutParams.rightMargin > 0) {
      mLayoutParams.rightMargin = convertFloatToInt(mLayoutParams.rightMargin * SCALE);
    }
    if (mLayoutParams.topMargin > 0) {
      mLayoutParams.topMargin = convertFloatToInt(mLayoutParams.topMargin * SCALE);
    }
    if (mLayoutParams.bottomMargin > 0) {
      mLayoutParams.bottomMargin = convertFloatToInt(mLayoutParams.bottomMargin * SCALE);
    }
  }


  private static int convertFloatToInt(float value) {
    // Rounds half up for positive values: 2.4 becomes 2, and 2.5 becomes 3.
    return (int) (value + 0.5F);
  }

  /**
   * 根据屏幕分辨率 来获得缩放比例
   */
  public static float initScreenScale(Context context) {
    int ori = context.getResources().getConfiguration().orientation;
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    float standard = 1f;
    // Configuration.ORIENTATION_PORTRAIT is 1. Portrait compares against 1920/1080 ≈ 1.778 and
    // landscape against 1080/1920 = 0.5625.
    if (ori == 1) {
      standard = 1920f / 1080f;
    } else {
      standard = 1080f / 1920f;
    }
    float design = dm.widthPixels / (ori == Configuration.ORIENTATION_PORTRAIT ? UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH : UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH);

    // This is height divided by width in either orientation.
    float current = ori == 1 ? (float) dm.heightPixels / dm.widthPixels : (float) dm.heightPixels / dm.widthPixels;
    // A screen wider than the design ratio is scaled by height, any other by width. For example,
    // landscape 2400×1080 gives 0.45 < 0.5625, so SCALE = 1080/1080 = 1.0. Portrait 720×1280 gives
    // 1.778, which is not less than the standard, so SCALE = 720/1080 ≈ 0.667.
    if (current < standard) {
      //需要按照高度缩放
      SCALE = dm.heightPixels / (ori == 1 ? UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH : UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH);
    } else {
      //按宽度缩放
      SCALE = design;
    }
    return SCALE;
  }

  public static void relayoutViewHierarchy(View one) {
    if (one == null) {
      return;
    }
    // The parent is scaled before its children, and any null entry in the child array stops at the
    // early return.
    scaleView(one, SCALE);
    if (one instanceof ViewGroup || one instanceof ViewStub) {
      View[] views = null;
      try {
        Class findClass = ViewGroup.class;
        Field field = findClass.getDeclaredField("mChildren");
        field.setAccessible(true);
        // A ViewStub is not a ViewGroup, so this read throws IllegalArgumentException. The
        // exception is caught, views stays null, and the stub's subtree is skipped.
        views = (View[]) field.get(one);
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      if (views != null) {
        for (View child : views) {
          relayoutViewHierarchy(child);
        }
      }
    }
  }
}
