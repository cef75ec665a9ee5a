// Stand-in for members that only Samsung firmware adds to framework classes (View, Button,
// WindowManager.LayoutParams, ActivityOptions, Configuration, Dialog, PackageManager); android-all has none of them.
// Callers import them from here. A stock framework has no counterpart of these settings, so they
// change nothing.
package com.samsung.android.view

import android.app.ActivityOptions
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.Point
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import android.widget.TextView

/** Corner mask bits: 1 top left, 2 top right, 4 bottom left, 8 bottom right. */
fun View.semSetRoundedCorners(corners: Int) {
}

fun View.semSetRoundedCornerColor(corners: Int, color: Int) {
}

fun View.semSetHoverPopupType(type: Int) {
}

/** The background blur of the view; a stock framework draws none. */
fun View.semSetBlurInfo(blurInfo: android.view.SemBlurInfo?) {
}

fun TextView.semSetButtonShapeEnabled(enabled: Boolean) {
}

fun WindowManager.LayoutParams.semAddExtensionFlags(flags: Int) {
}

fun WindowManager.LayoutParams.semClearExtensionFlags(flags: Int) {
}

fun ActivityOptions.semSetChooserPopOverPosition(position: Int): ActivityOptions = this

fun ActivityOptions.semSetPopOverOptions(widths: IntArray, heights: IntArray, offsets: Array<Point>, anchorTypes: IntArray) {
}

/** The accessibility "show button shapes" setting; 0 (off) on a stock framework. */
val Configuration.semButtonShapeEnabled: Int
    get() = 0

/** 1 while Samsung DeX runs; a stock framework has no desktop mode. */
val Configuration.semDesktopModeEnabled: Int
    get() = 0

/** The display the configuration belongs to: 0 is the main display, the only one a stock device has. */
val Configuration.semDisplayDeviceType: Int
    get() = 0

/** Shows the dialog as a popover anchored at a point or under a view; a stock framework keeps the dialog's own gravity. */
fun Dialog.semSetAnchor(x: Int, y: Int) {
}

fun Dialog.semSetAnchor(anchor: View) {
}

/** The app's icon in the icon tray's shape; a stock framework has no tray shape, so it is the app's own icon. */
fun PackageManager.semGetApplicationIconForIconTray(packageName: String, mode: Int): Drawable =
    getApplicationIcon(packageName)
