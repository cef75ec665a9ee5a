/*
 * Registers a content provider whose every query returns one row holding only a display name. The
 * test then asks CommunityActivity.getFilePathFromUri for a uri served by that provider and
 * expects an empty string, with no null and no exception.
 */
package com.samsung.android.game.gamehome.mypage.community

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

/** Files picked for a community post, from a provider that keeps no "_data" column. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityActivityTest {

    @Test
    fun pickedContentWithoutDataColumnGivesNoPath() {
        ShadowContentResolver.registerProviderInternal("picked.files", object : ContentProvider() {
            override fun onCreate() = true
            // The projection is ignored: whatever columns the caller asks for, the cursor has only
            // DISPLAY_NAME, so a "_data" column is not found.
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
                MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("photo.jpg")) }
            // Only query is used here, so the remaining operations return null or zero.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        })
        val context = ApplicationProvider.getApplicationContext<Application>()

        assertEquals("", CommunityActivity.getFilePathFromUri(context, Uri.parse("content://picked.files/1")))
    }
}
