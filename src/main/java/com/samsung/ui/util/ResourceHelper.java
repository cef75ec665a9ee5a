/*
 * Every lookup goes through identifier, which asks the app's Resources for a name of one type in
 * the context's own package. The value getters check that id first and turn 0 into a default: ""
 * for strings, null for drawables, 0 for colors and 0f for dimensions. The Id, View, Layout and
 * Style pairs give the same number under two names.
 */
package com.samsung.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks the payment and notice SDKs' resources up by name in the app's package (the SDKs ship as
 * code that finds its layouts, views, strings and styles by name). A name the app lacks gives id 0.
 */
public class ResourceHelper {

    /**
     * Protected so a subclass can extend it; every member is static, so no instance is needed.
     */
    protected ResourceHelper() {
    }

    private static int identifier(Context context, String name, String type) {
        // getIdentifier returns 0 when the package has no resource of that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getLayoutId(Context context, String name) {
        return identifier(context, name, "layout");
    }

    public static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return identifier(context, name, "string");
    }

    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        // context.getString would throw for id 0, so a missing string gives "" instead.
        return id == 0 ? "" : context.getString(id);
    }

    public static int getStyleId(Context context, String name) {
        return identifier(context, name, "style");
    }

    public static int getStyle(Context context, String name) {
        return getStyleId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static Drawable getDrawable(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getDrawable(id);
    }

    public static int getColor(Context context, String name) {
        int id = identifier(context, name, "color");
        // A missing color gives 0, which is also the int of fully transparent black.
        return id == 0 ? 0 : context.getColor(id);
    }

    public static float getDimen(Context context, String name) {
        int id = identifier(context, name, "dimen");
        // getDimension gives pixels scaled for the display: 8dp at density 2.0 gives 16f.
        return id == 0 ? 0f : context.getResources().getDimension(id);
    }
}
