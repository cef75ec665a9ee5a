/*
 * Saves a bookmark image into the shared Pictures/GameLauncher/Bookmark folder and registers it
 * with MediaStore, choosing one of two paths with PlatformUtil.overQ(). On the overQ path, it
 * inserts a MediaStore row with RELATIVE_PATH and then streams the source bytes into that row. On
 * the other path, it first copies the bytes to a real file and then inserts a row whose DATA
 * column points at that file. Write permission is checked only on the older path, so callers check
 * hasPermission, request it if needed, and call downloadImage from onGranted. Each path undoes its
 * partial work when a later step fails.
 */
package com.samsung.android.game.gamehome.util

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.FileUtil
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil

import java.io.File

object BookmarkImageDownloader {
    private const val ROOT_DIRECTORY_NAME = "GameLauncher"
    private const val BOOKMARK_DIRECTORY_NAME = "Bookmark"
    /**
     * Yields "GameLauncher/Bookmark" on Android; used both as a directory under the pictures dir
     * and as the tail of RELATIVE_PATH.
     */
    private val bookmarkFolderRelativePath = "$ROOT_DIRECTORY_NAME${File.separator}$BOOKMARK_DIRECTORY_NAME"

    private const val PERMISSION_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * On overQ, insertion through MediaStore needs no WRITE_EXTERNAL_STORAGE, so the check reports
     * true without asking.
     */
    fun hasPermission(activity: Activity): Boolean = if (PlatformUtil.overQ()) {
        true
    } else {
        PermissionUtil.hasPermission(activity, PERMISSION_WRITE)
    }

    fun requestPermission(activity: Activity, requestCode: Int) {
        PermissionUtil.requestPermission(activity, PERMISSION_WRITE, requestCode)
    }

    fun handleRequestPermissionsResult(
        permissions: Array<String>,
        grantResults: IntArray,
        onGranted: () -> Unit,
    ) {
        // No request is made on overQ, so any result arriving here is ignored there.
        if (PlatformUtil.overQ()) {
            return
        }

        // Finds the write permission's slot, because grantResults is parallel to permissions; -1
        // means it was not part of this request.
        val index = permissions.indexOf(PERMISSION_WRITE)
        if (index != -1 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        }
    }

    /* return: bookmark image file URI */
    fun downloadImage(
        context: Context,
        sourceImageUri: Uri,
        fileName: String,
    ): Uri? = if (PlatformUtil.overQ()) {
        // MediaStore path: no intermediate file is written.
        val contentResolver = context.contentResolver
        copyToMediaStoreOverQ(contentResolver, sourceImageUri, fileName)
    } else {
        // Older path: file copy first, then MediaStore registration.
        copyToMediaStoreP(context, sourceImageUri, fileName)
    }

    /**
     * Copies the image through the MediaStore API.
     * @param contentResolver
     * @param sourceImageUri: The image file uri to source image
     * @param fileName: the image file name to save
     * @return: The bookmark image file uri
     */
    private fun copyToMediaStoreOverQ(contentResolver: ContentResolver, sourceImageUri: Uri, fileName: String): Uri? {
        // The MIME type is read from the source URI, because the target row does not exist yet.
        val contentValues = getImageContentValues(contentResolver, sourceImageUri, fileName)
        if (contentValues == null) {
            GLog.e("Can not create content values")
            return null
        }
        // Creates the target row under Pictures/GameLauncher/Bookmark before any bytes are copied,
        // so a failed copy leaves an empty row behind.
        val targetFileUri = contentResolver.insertToExternalStorage(contentValues)
        if (targetFileUri != null) {
            // On failure, the row just inserted is deleted so that no empty image entry stays
            // visible.
            val result = FileUtil.copyUri(contentResolver, sourceImageUri, targetFileUri)
            if (result) {
                return targetFileUri
            } else {
                /* Delete the inserted content. */
                contentResolver.delete(targetFileUri, null, null)
                GLog.e("Can not copy Bookmark Image image : $targetFileUri")
            }
        } else {
            GLog.e("Can not create Bookmark Image uri : $sourceImageUri")
        }
        return null
    }

    /**
     * Copies the image in the file system and registers it in the MediaStore.
     * @param context
     * @param sourceImageUri : The image file uri to source image
     * @param fileName : the image file name to save
     * @return: The bookmark image uri
     */
    private fun copyToMediaStoreP(context: Context, sourceImageUri: Uri, fileName: String): Uri? {
        val targetFile = copyFileToExternalStorage(context, sourceImageUri, fileName)
        if (targetFile == null) {
            GLog.e("Can not copy Bookmark Image file to external storage : $sourceImageUri")
            return null
        }

        val contentResolver = context.contentResolver
        // Content values are built from the copied file, so DATA gets its absolute path and its
        // MIME type comes from its extension when the resolver reports none.
        val uri = Uri.fromFile(targetFile)
        val contentValues = getImageContentValues(contentResolver, uri, fileName)
        if (contentValues == null) {
            // Deletes the copied file on each later failure, so a failed registration leaves no
            // unindexed file in Pictures.
            FileUtil.deleteFile(targetFile.absolutePath)
            GLog.e("Can not create content values")
            return null
        }

        val imageUri = contentResolver.insertToExternalStorage(contentValues)
        if (imageUri == null) {
            val filePath = targetFile.absolutePath
            FileUtil.deleteFile(filePath)
            GLog.e("Can not create Bookmark Image uri")
            return null
        }
        return imageUri
    }

    /**
     * Copies an image into the pictures directory under GameLauncher/Bookmark.
     * @param context
     * @param sourceImageUri: The image file uri to source image
     * @param fileName: The image file name to save
     * @return: The target file or null
     */
    private fun copyFileToExternalStorage(
        context: Context,
        sourceImageUri: Uri,
        fileName: String,
    ): File? {
        val contentResolver = context.contentResolver
        val mimeType = getMimeType(contentResolver, sourceImageUri)
        if (mimeType == null || !mimeType.startsWith("image")) {
            GLog.e("No valid mime-type for the uri : $sourceImageUri")
            return null
        }

        // Maps the MIME type to an extension; for example, "image/png" gives "png".
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val targetFile = getTargetFile(context, fileName, fileExtension) ?: run {
            GLog.e("Failed to get target file")
            return null
        }
        val targetFileUri = Uri.fromFile(targetFile)

        val result = FileUtil.copyUri(contentResolver, sourceImageUri, targetFileUri)
        return if (result) targetFile else null
    }

    private fun getTargetFile(
        context: Context,
        fileName: String,
        fileExtension: String?,
    ): File? {
        // Creates the Bookmark directory if it is missing; the inline return exits getTargetFile
        // with null when mkdirs fails, and the outer return covers a null pictures dir.
        val directory = FileUtil.getPicturesDir(context)?.let { picturesDir ->
            val directory = File(picturesDir, bookmarkFolderRelativePath)
            if (directory.exists().not()) {
                if (directory.mkdirs().not()) {
                    GLog.e("Make directory path fail : ${directory.absolutePath}")
                    return null
                }
            }
            directory
        } ?: return null

        // For example, fileName "shot" with extension "jpg" gives "shot.jpg"; an existing file of
        // that name is reused as the target.
        val targetFileName = "$fileName.$fileExtension"
        return File(directory, targetFileName)
    }

    private fun getImageContentValues(
        contentResolver: ContentResolver,
        imageUri: Uri,
        fileName: String,
    ): ContentValues? {
        val mimeType = getMimeType(contentResolver, imageUri)
        if (mimeType == null || !mimeType.startsWith("image")) {
            GLog.e("No valid mime-type for the uri : ${imageUri.path}")
            return null
        }

        // DATE_ADDED is stored in seconds, so milliseconds are divided by 1000; for example, 5,250
        // ms becomes 5.
        val timestamp = System.currentTimeMillis() / 1000
        return ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Images.ImageColumns.DATE_ADDED, timestamp)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)

            // The overQ rows are placed by RELATIVE_PATH, such as
            // "Pictures/GameLauncher/Bookmark"; the older rows point DATA at the file already
            // copied.
            if (PlatformUtil.overQ()) {
                put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_PICTURES}${File.separator}$bookmarkFolderRelativePath",
                )
            } else {
                put(MediaStore.Images.ImageColumns.DATA, imageUri.path)
            }
        }
    }

    private fun ContentResolver.insertToExternalStorage(contentValues: ContentValues): Uri? =
        insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues,
        )

    /**
     * Asks the resolver first and falls back to guessing from the path's extension when the
     * resolver reports no type.
     */
    private fun getMimeType(contentResolver: ContentResolver, uri: Uri): String? =
        contentResolver.getType(uri) ?: uri.path?.let { filePath ->
            getMimeType(filePath)
        }

    private fun getMimeType(filePath: String): String? {
        // For example, "/a/b/shot.png" gives "png" and then "image/png"; an unrecognised extension
        // gives null.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        return fileExtension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
    }
}
