/*
 * Builds explicit intents aimed at the gallery package. These either view one image or pick an
 * image from external media. The target activity class is chosen by platform version through
 * PlatformUtil.overPie().
 */
package com.samsung.android.game.gamehome.utility

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

object GalleryUtil {
    const val PACKAGE_NAME = "com.sec.android.gallery3d"

    private const val EXTERNAL_ACTIVITY_CLASS_NAME_OVER_P =
        "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"
    private const val EXTERNAL_ACTIVITY_CLASS_NAME_UNDER_O =
        "com.sec.android.gallery3d.app.GalleryActivity"

    /**
     * The picked image comes back through the activity's result callback under requestCode.
     */
    fun startPickerActivityForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(makePickerIntent(), requestCode)
    }

    fun makeViewerIntent(uri: Uri): Intent {
        val className = getExternalActivityClassName()
        return Intent(Intent.ACTION_VIEW)
            .setClassName(PACKAGE_NAME, className)
            .setDataAndType(uri, "image/*")
    }

    fun makePickerIntent(): Intent {
        val className = getExternalActivityClassName()
        return Intent(Intent.ACTION_PICK)
            .setClassName(PACKAGE_NAME, className)
            .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    private fun getExternalActivityClassName(): String {
        // Gallery's external activity class differs by platform version.
        return if (PlatformUtil.overPie()) {
            EXTERNAL_ACTIVITY_CLASS_NAME_OVER_P
        } else {
            EXTERNAL_ACTIVITY_CLASS_NAME_UNDER_O
        }
    }
}
