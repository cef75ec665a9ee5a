/*
 * Builds explicit intents that send image picking and image viewing straight to the
 * com.sec.android.gallery3d package instead of a system chooser. The pick intent chooses its
 * activity through SamsungPlatformUtils.isAllowedForUser. It also limits results to local content
 * and targets external images in MediaStore.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

object GalleryIntents {

    fun getGalleryPickIntent(): Intent {
        val activityName = if (SamsungPlatformUtils.isAllowedForUser()) {
            "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"
        } else {
            "com.sec.android.gallery3d.app.GalleryActivity"
        }
        return Intent(Intent.ACTION_PICK).setClassName(
            "com.sec.android.gallery3d",
            activityName
        ).putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    fun getViewImageIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW).setClassName(
            "com.sec.android.gallery3d",
            "com.sec.android.gallery3d.app.GalleryActivity"
        ).setDataAndType(uri, "image/*")
    }
}
