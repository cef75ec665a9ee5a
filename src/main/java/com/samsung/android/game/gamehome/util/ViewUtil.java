/*
 * Groups stateless static helpers for Android views: orientation, layout direction and device
 * checks, layout inflation, font-scale capping, touch-target enlarging, tooltips, enabled looks,
 * navigation-bar and rounded-corner styling, keyboard hiding, WebView text styling by injected
 * JavaScript, list margins and app-bar title alpha. Most methods read the view's context and act
 * at once. The touch-target helper posts its work until after layout and installs a delegate on
 * the parent. The navigation-bar helper keeps each view's first bottom padding in a weak map so
 * repeated calls stay idempotent. Two nested helpers hold a view and rewrite its margins or
 * padding one side at a time.
 */
package com.samsung.android.game.gamehome.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.util.sesl.SeslListMarginHelper;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.gamehome.utility.DeviceUtil;
import com.samsung.android.game.gamehome.utility.PlatformUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;
import com.samsung.android.view.SemViewExtensionsKt;
import com.google.android.material.appbar.SeslAppBarLayoutExtensionsKt;

public class ViewUtil {
    private ViewUtil() {
        // prevent instance
    }

    /**
     * Sentinel meaning "no layout"; it equals Integer.MIN_VALUE, and isLayoutResValid compares
     * against it.
     */
    public static final int INVALID_LAYOUT_RES = 0x80000000;

    public static final float MAX_FONT_SCALE = 1.2f;
    public static final float DEX_MAX_FONT_SCALE = 1.7f;

    /**
     * Each ratio is written as one minus the share kept, so the values are 0.1, 0.25 and 0.5.
     */
    private static final double LIST_MARGIN_RATIO_FOR_TABLET_PORTRAIT = 1 - 0.9;
    private static final double LIST_MARGIN_RATIO_FOR_TABLET_LANDSCAPE = 1 - 0.75;
    private static final double LIST_MARGIN_RATIO_FOR_DEX = 1 - 0.5;
    public static boolean isLandscapeMode(View view) {
        return isLandscapeMode(view.getContext());
    }

    /**
     * Format template with one %s slot for a colour string; the script recolours only anchor
     * elements that have an href.
     */
    private static final String WEBVIEW_LINK_TEXT_COLOR_CHANGING_JAVASCRIPT_CODE =
          "javascript:(\n"
        + "\tfunction() {\n"
        + "\t\tvar textColor = '%s';\n"
        + "\t\tvar links = document.body.getElementsByTagName(\"a\"); \n"
        + "\t\tfor(var i=0; i<links.length; i++)  {\n"
        + "\t\t\tif(links[i].href)\n"
        + "\t\t\t{\n"
        + "\t\t\t\tlinks[i].style.color = textColor;\n"
        + "\t\t\t}\n"
        + "\t\t}\n"
        + "\t}\n"
        + ")()";

    /**
     * Format template with one %s slot; the script sets the body colour, then every descendant
     * element's colour and word wrapping.
     */
    private static final String WEBVIEW_TEXT_COLOR_CHANGING_JAVASCRIPT_CODE =
          "javascript:(\n"
        + "\tfunction() {\n"
        + "\t\tvar textColor = '%s';\n"
        + "\t\tdocument.body.style.setProperty('color',textColor); \n"
        + "\t\tvar elems = document.body.getElementsByTagName('*'); \n"
        + "\t\tfor(var i=0; i<elems.length; i++)  {\n"
        + "\t\t\telems[i].style.color = textColor;\n"
        + "\t\t\telems[i].style.wordWrap = 'break-word';\n"
        + "\t\t}\n"
        + "\t}\n"
        + ")()";

    /**
     * True where the platform lays windows out edge to edge: Android 15 (API 35) or later, for an
     * app that targets API 35 or later.
     */
    public static boolean isEdgeToEdgeEnabled(Context context) {
        return Build.VERSION.SDK_INT >= 35 && context.getApplicationInfo().targetSdkVersion >= 35;
    }

    /**
     * Reads the resource configuration, so it follows the context's current orientation rather
     * than the display's physical rotation.
     */
    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscapeAndMobile(View view) {
        return isLandscapeAndMobile(view.getContext());
    }

    public static boolean isLandscapeAndMobile(Context context) {
        return isLandscapeMode(context) && DeviceUtil.INSTANCE.isMobileMode(context);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * A missing setting falls back to 0, so the result is false unless the system value is
     * non-zero.
     */
    public static boolean isShowButtonBackground(Context context) {
        return 0 != Settings.System.getInt(
                context.getContentResolver(), "show_button_background", 0);
    }

    /**
     * With a null root the layout's own layout_* attributes have no parent to build params for;
     * the unchecked cast fails only where the caller assigns to the wrong view type.
     */
    public static <T extends View> T inflate(Context context, @LayoutRes int layoutRes) {
        return (T) LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * Passing the parent but not attaching lets the root's layout_* attributes become real
     * LayoutParams for that parent type.
     */
    public static <T extends View> T inflate(ViewGroup parent,
                                             @LayoutRes int layoutRes) {
        return (T) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public static <T extends View> T inflate(ViewGroup parent,
                                             @LayoutRes int layoutRes, boolean attachToRoot) {
        return (T) LayoutInflater.from(parent.getContext()).inflate(
                layoutRes, parent, attachToRoot);
    }

    /**
     * Without existing params a plain ViewGroup.LayoutParams is created, which the parent may
     * convert when it lays the view out.
     */
    public static void setMatchParent(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        view.setLayoutParams(lp);
    }

    /**
     * Emptying the rect first makes the offset start at 0,0, so after the call it holds the
     * descendant's top-left in the parent's coordinates; the framework throws if the view is not a
     * descendant.
     */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.setEmpty();

        parent.offsetDescendantRectToMyCoords(descendant, out);
        out.right = out.left + descendant.getWidth();
        out.bottom = out.top + descendant.getHeight();
    }

    /**
     * Sets a maximum font scale on the specific TextView
     * @param context Context to access resource.
     * @param textView TextView that have to have a maximum font scale.
     */
    public static void setMaxFontScale(Context context, TextView textView) {
        setMaxFontScale(context, textView, MAX_FONT_SCALE);
    }

    /**
     * Sets a maximum font scale on the specific TextView
     * @param context Context to access resource.
     * @param textView TextView that have to have a maximum font scale.
     * @param maxFontScale The maximum font scale of the specific TextView.
     */
    public static void setMaxFontScale(Context context, TextView textView, float maxFontScale) {
        if (context == null || textView == null) {
            return;
        }

        // The cap applies only when the system scale exceeds it; a smaller scale is kept as is.
        float currentSysFontScale = context.getResources().getConfiguration().fontScale;
        float resultFontScale = currentSysFontScale > maxFontScale ? maxFontScale
                : currentSysFontScale;

        float textSize = textView.getTextSize();
        // Dividing the pixel size by scaledDensity gives the size in sp; setting it back in dip
        // ignores further system scaling. Example: density 2 and scale 1.5 give scaledDensity 3;
        // 48px becomes 16, times the 1.2 cap gives 19.2dip, or 38.4px. A second call starts from
        // that new size and scales it again.
        textSize = textSize / context.getResources().getDisplayMetrics().scaledDensity;
        textSize *= resultFontScale;

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public static void setEnableColor(View view, boolean isEnable) {
        view.setAlpha(isEnable ? 1.0f : 0.3f);
    }

    /**
     * The minimum is 48dp converted to pixels for this view's display.
     */
    public static void applyMaterialTouchTargetSpecs(View view) {
        final int MIN_TOUCH_TARGET_SIZE =
                ConvertUtil.dpToPx(view.getContext(), 48f);

        ViewParent viewParent = view.getParent();
        // A view that is detached or whose parent is not a View has no parent to carry a delegate,
        // so nothing is done.
        if (viewParent instanceof View == false) {
            return;
        }

        final View parent = (View) viewParent;

        // Posting waits until the view has been laid out, so the hit rect holds real bounds.
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);

                int w = bounds.width();
                int h = bounds.height();

                // Half the shortfall goes to each side. Example: 96px minimum and 24px width give
                // 36 on each side, 96px wide; an odd shortfall such as 71 gives 35 and leaves
                // 95px.
                int deltaX = w < MIN_TOUCH_TARGET_SIZE ? (MIN_TOUCH_TARGET_SIZE - w) / 2 : 0;
                int deltaY = h < MIN_TOUCH_TARGET_SIZE ? (MIN_TOUCH_TARGET_SIZE - h) / 2 : 0;

                if (deltaX == 0 && deltaY == 0) {
                    return;
                }

                // Negative insets grow the rect outward to the larger touch area.
                bounds.inset(-deltaX, -deltaY);

                // TouchDelegate must be added to its parent.
                parent.setTouchDelegate(new TouchDelegate(bounds, view) {
                    // Records whether the gesture's ACTION_DOWN was taken by the delegate, so
                    // later events of the gesture count only if the gesture started inside.
                    boolean onDelegating;

                    @Override
                    public boolean onTouchEvent(MotionEvent event) {
                        boolean delegateEventResult = super.onTouchEvent(event);

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            onDelegating = delegateEventResult;
                        }

                        return onDelegating && delegateEventResult;
                    }
                });
            }
        });
    }

    /**
     * Clears whatever delegate the parent holds, including one installed for a sibling.
     */
    public static void clearMaterialTouchTargetSpecs(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof View == false) {
            return;
        }

        ((View) viewParent).setTouchDelegate(null);
    }

    public static void applyViewTooltipText(View view, int stringRes) {
        applyViewTooltipText(view, view.getContext().getString(stringRes));
    }

    public static void applyViewTooltipText(View view, String tooltipText) {
        // Tooltips exist from API 26; earlier versions get only the accessibility description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
            view.setContentDescription(tooltipText);
        } else {
            view.setContentDescription(tooltipText);
        }
    }

    /**
     * Clickable and focusable follow the enabled flag, so a disabled view also drops out of focus
     * traversal and click handling.
     */
    public static void setEnabledWithAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setClickable(enabled);
        view.setFocusable(enabled);
        float alpha = enabled ? 1.0f : 0.2f;
        view.setAlpha(alpha);
    }

    /**
     * Pads the view's bottom by the navigation bar's inset, over the padding it had at the first
     * call (a repeated call, as after a configuration change, does not add the inset twice).
     */
    public static void adjustForNavigationBar(View view) {
        // The first call stores the padding as the base; later calls reuse it, so the inset is
        // never added on top of an earlier inset.
        Integer basePadding = NAVIGATION_BAR_BASE_PADDINGS.get(view);
        if (basePadding == null) {
            basePadding = view.getPaddingBottom();
            NAVIGATION_BAR_BASE_PADDINGS.put(view, basePadding);
        }
        final int base = basePadding;
        // Setting the listener replaces any earlier insets listener on the view; returning the
        // insets unconsumed lets them reach other views.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int navigationBar = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), base + navigationBar);
            return insets;
        });
        // Asks for a fresh insets pass so the padding is applied now, not only on the next system
        // change.
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }

    /**
     * Weak keys let a view be collected once nothing else holds it, dropping its stored base
     * padding.
     */
    private static final java.util.Map<View, Integer> NAVIGATION_BAR_BASE_PADDINGS = new java.util.WeakHashMap<>();

    public static void hideRoundedCorner(View view) {
        Context context = view.getContext();
        if (PlatformUtil.overSep10(context)) {
            // no rounded corner
            SemViewExtensionsKt.semSetRoundedCorners(view, 0);
        }
    }

    public static void showRoundedCorner(View view) {
        Context context = view.getContext();
        if (PlatformUtil.overSep10(context)) {
            // all four corners
            SemViewExtensionsKt.semSetRoundedCorners(view, 15);
        }
    }

    public static void setSeslRoundedCornerColor(View view) {
        Context context = view.getContext();
        if (PlatformUtil.overSep10(context)) {
            // all four corners
            SemViewExtensionsKt.semSetRoundedCornerColor(view, 15, getSeslRoundedCornerColor(context));
        }
    }

    /**
     * A resourceId of 0 or less means the attribute did not resolve to a colour resource, and the
     * method returns 0, a fully transparent colour.
     */
    public static int getSeslRoundedCornerColor(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.roundedCornerColor, outValue, true);
        return outValue.resourceId <= 0 ? 0 : context.getResources()
                .getColor(outValue.resourceId, null);
    }

    /**
     * The soft keyboard is hidden through the focused view's window token; with no focused view
     * nothing is hidden.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            GLog.e("activity is null");
            return;
        }

        View view = activity.getCurrentFocus();
        // Check if no view has focus:
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The colour is converted to a hex string and formatted into the script, which runs in the
     * page currently loaded.
     */
    public static void setWebViewTextColor(Context context, WebView webView, int textColor) {
        webView.loadUrl(String.format(
                "javascript:document.body.style.setProperty(\"color\", \"%s\");",
                ConvertUtil.convertToHexColor(context, textColor)));
    }

    public static void setWebViewElementTextColor(Context context, WebView webView, int textColor) {
        webView.loadUrl(String.format(WEBVIEW_TEXT_COLOR_CHANGING_JAVASCRIPT_CODE,
                ConvertUtil.convertToHexColor(context, textColor)));
    }

    public static void setWebViewLinkTextColor(Context context, WebView webView, int textColor) {
        webView.loadUrl(String.format(WEBVIEW_LINK_TEXT_COLOR_CHANGING_JAVASCRIPT_CODE,
                ConvertUtil.convertToHexColor(context, textColor)));
    }

    /**
     * Both scripts go into one loadUrl call and run against the current document body.
     */
    public static void setWebViewElementPaddingHorizontal(WebView webView) {
        if (webView == null) {
            return;
        }

        String javaScript = "javascript:(function(){ document.body.style.paddingLeft = '16px'})();"
                + "javascript:(function(){ document.body.style.paddingRight = '16px'})();";

        webView.loadUrl(javaScript);
    }

    /**
     * Sets ListView horizontal margin of the input ListView.
     *
     * @param listView The ListView to set.
     */
    public static void setListHorizontalMargin(View listView) {
        SeslListMarginHelper.setListHorizontalMargin(listView);
    }

    /**
     * Calculates ListView horizontal margin of the input ListView.
     *
     * @param activity The activity to calculate ListView horizontal margin.
     * @return ListView horizontal margin value.
     */
    public static int getListHorizontalMargin(Activity activity) {
        return SeslListMarginHelper.getMarginInfo(activity).getMargin();
    }

    /**
     * Calculates the action mode title alpha of the input AppBarLayout.
     *
     * @param appBarLayout The AppBarLayout to calculate the action mode title alpha.
     * @return The action mode title alpha float value.
     */
    public static float getActionModeTitleAlpha(AppBarLayout appBarLayout) {
        // Alpha stays 1 when the bar is no taller than its collapsed height, or when the computed
        // value is above 255.
        float alpha = 1f;
        int tbHeight = appBarLayout.getHeight();
        int collapsedHeight = (int) SeslAppBarLayoutExtensionsKt.seslGetCollapsedHeight(appBarLayout);
        if (tbHeight > collapsedHeight) {
            int top = Math.abs(appBarLayout.getTop());
            // The value grows linearly with the scroll offset. Example: height 1000, offset 500
            // gives (150 / 180) x (500 - 350) = 125, so alpha is about 0.49; offsets up to 350
            // give 0.
            float value = (150f / (tbHeight * 0.17999999f)) * (top - (tbHeight * 0.35f));
            if (value >= 0 && value <= 255) {
                alpha = value / 255f;
            } else if (value < 0) {
                alpha = 0f;
            }
        }
        return alpha;
    }

    public static boolean needToHideStatusBarBySmallestWidth(Context context) {
        return ResourceUtil.getBoolean(context, R.bool.hide_status_bar_condition);
    }

    public static boolean needToUpdateNavigationBarColor(Context context) {
        return ResourceUtil.getBoolean(context, R.bool.need_to_update_navigation_bar_color);
    }

    public static boolean isLayoutResValid(int layoutRes) {
        return layoutRes != INVALID_LAYOUT_RES;
    }

    /**
     * Keeps a view and its margin params object; each setter mutates that object and sets it back
     * so the view relayouts.
     */
    public static class MarginHelper {
        private final View mView;
        private final MarginLayoutParams mLayoutParams;

        public MarginHelper(@NonNull View view) {
            mView = view;
            // Precondition: the view must already have MarginLayoutParams; other params fail the
            // cast. If the view's params are replaced later, the helper still writes the object it
            // captured.
            mLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        }

        /**
         * Start and end are used, so in right-to-left layouts start is the right side.
         */
        public void set(int dimens) {
            mLayoutParams.setMarginStart(dimens);
            mLayoutParams.topMargin = dimens;
            mLayoutParams.setMarginEnd(dimens);
            mLayoutParams.bottomMargin = dimens;

            mView.setLayoutParams(mLayoutParams);
        }

        /**
         * Uses absolute left and right, which do not swap under right-to-left layout.
         */
        public void setIgnoreRtl(int left, int top, int right, int bottom) {
            mLayoutParams.setMargins(left, top, right, bottom);

            mView.setLayoutParams(mLayoutParams);
        }

        public void set(int start, int top, int end, int bottom) {
            mLayoutParams.setMarginStart(start);
            mLayoutParams.topMargin = top;
            mLayoutParams.setMarginEnd(end);
            mLayoutParams.bottomMargin = bottom;

            mView.setLayoutParams(mLayoutParams);
        }

        public void setStart(int start) {
            mLayoutParams.setMarginStart(start);

            mView.setLayoutParams(mLayoutParams);
        }

        public void setTop(int top) {
            mLayoutParams.topMargin = top;

            mView.setLayoutParams(mLayoutParams);
        }

        public void setEnd(int end) {
            mLayoutParams.setMarginEnd(end);

            mView.setLayoutParams(mLayoutParams);
        }

        public void setBottom(int bottom) {
            mLayoutParams.bottomMargin = bottom;

            mView.setLayoutParams(mLayoutParams);
        }
    }

    /**
     * Caches the four relative paddings at construction, so a single-side setter rewrites the
     * other three from the cache; padding changed outside the helper is overwritten on the next
     * call.
     */
    public static class PaddingHelper {
        private final View mView;
        private int mStart, mTop, mEnd, mBottom;

        public PaddingHelper(@NonNull View view) {
            mView = view;

            mStart = view.getPaddingStart();
            mTop = view.getPaddingTop();
            mEnd = view.getPaddingEnd();
            mBottom = view.getPaddingBottom();
        }

        /**
         * Updates the cache as well as the view, so later single-side calls keep this value.
         */
        public void set(int dimens) {
            mStart = mTop = mEnd = mBottom = dimens;

            mView.setPaddingRelative(dimens, dimens, dimens, dimens);
        }

        public void set(int start, int top, int end, int bottom) {
            mStart = start;
            mTop = top;
            mEnd = end;
            mBottom = bottom;

            mView.setPaddingRelative(start, top, end, bottom);
        }

        public void setStart(int start) {
            mStart = start;

            mView.setPaddingRelative(start, mTop, mEnd, mBottom);
        }

        public void setTop(int top) {
            mTop = top;

            mView.setPaddingRelative(mStart, top, mEnd, mBottom);
        }

        public void setEnd(int end) {
            mEnd = end;

            mView.setPaddingRelative(mStart, mTop, end, mBottom);
        }

        public void setBottom(int bottom) {
            mBottom = bottom;

            mView.setPaddingRelative(mStart, mTop, mEnd, bottom);
        }
    }
}
