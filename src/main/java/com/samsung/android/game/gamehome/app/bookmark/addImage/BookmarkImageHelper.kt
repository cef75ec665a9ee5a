package com.samsung.android.game.gamehome.app.bookmark.addImage

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.SettingsIntents
import java.io.File

object BookmarkImageHelper {
    /**
     * Relative to the pictures directory: the RELATIVE_PATH suffix in MediaStore and the folder of
     * the copied file.
     */
    private val BOOKMARK_DIR = "GamingHub${File.separator}Bookmark"

    /**
     * Adds a bookmark image from an external URI source.
     *
     * - If [SamsungPlatformUtils.isAvailableInRegion]:
     *   Inserts the image directly from [sourceImageUri] into MediaStore.
     *
     * - Otherwise:
     *   Copies the image to external storage,
     *   then inserts the copied image into MediaStore.
     *
     * @param fileName Suggested filename to use
     * @param context Context for content resolution
     * @param sourceImageUri URI of the original image
     * @return The inserted image's [Uri], or `null` if the operation fails.
     */
    fun addBookmarkImage(context: Context, sourceImageUri: Uri, fileName: String): Uri? {
        // The same region check also picks RELATIVE_PATH or DATA in buildImageContentValues, so
        // the write path and the stored column always match.
        val isRegionSupported = SamsungPlatformUtils.isAvailableInRegion()
        return if (isRegionSupported) {
            insertImageFromUri(context.contentResolver, sourceImageUri, fileName)
        } else {
            copyAndInsertToExternalStorage(context, sourceImageUri, fileName)
        }
    }

    private fun openAppSettings(context: Context, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        SettingsIntents.openAppDetailsSettings(context, "com.samsung.android.game.gamehome")
    }

    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
    }

    fun hasPermissions(context: Context): Boolean = requiredPermissions.all { PermissionUtil.hasPermission(context, it) }

    fun requestImagePermissions(fragment: Fragment, requestCode: Int) {
        fragment.requestPermissions(requiredPermissions, requestCode)
    }

    fun onPermissionsResult(
        fragment: Fragment,
        permissions: Array<out String>,
        grantResults: IntArray,
        onGranted: () -> Unit
    ) {
        // Only entries of requiredPermissions present in the result are checked; an empty result
        // means the request was interrupted, so nothing is done.
        if (grantResults.isEmpty()) return
        requiredPermissions.map { permission ->
            permissions.indexOf(permission)
        }.filter { index ->
            index != -1
        }.map { index ->
            grantResults[index]
        }.also {
            // One denial shows the settings dialog instead of asking again, as the user must grant
            // it there.
            if (it.contains(PackageManager.PERMISSION_DENIED)) {
                showPermissionDialog(fragment)
            } else {
                onGranted()
            }
        }
    }

    private fun showPermissionDialog(fragment: Fragment) {
        // The fragment may be detached when the result arrives; then no dialog is shown.
        val context = fragment.context ?: let {
            AppLogger.error("fragment doesn't have context")
            return
        }
        // A null root means the layout params of the layout's root view are not applied.
        val permissionWarningView = fragment.layoutInflater.inflate(R.layout.view_bookmark_image_permission, null).apply {
            findViewById<ImageView>(R.id.permission_icon).setImageDrawable(PermissionUtil.getPermissionIcon(context))
            findViewById<TextView>(R.id.permission_name).setText(PermissionUtil.getPermissionText(context))
        }

        AlertDialog.Builder(context)
            .setView(permissionWarningView)
            .setMessage(R.string.bookmark_image_request_permission_message)
            .setPositiveButton(R.string.settings_top_title) { dialog, which -> openAppSettings(context, dialog, which) }
            .setNegativeButton(R.string.button_cancel) { dialog, which -> onDismissClick(dialog, which) }
            .show()
    }

    /**
     * Inserts the image directly from [sourceImageUri] into MediaStore.
     */
    private fun insertImageFromUri(
        contentResolver: ContentResolver,
        sourceImageUri: Uri,
        fileName: String
    ): Uri? {
        val contentValues = buildImageContentValues(contentResolver, sourceImageUri, fileName) ?: run {
            AppLogger.error("Can not create content values")
            return null
        }

        // The record exists before any bytes are copied, so a failed copy deletes it to leave no
        // empty entry.
        val insertedUri = insertImageRecord(contentResolver, contentValues) ?: run {
            AppLogger.error("Can not create Bookmark Image uri : $sourceImageUri")
            return null
        }

        val result = FileUtils.copyUri(contentResolver, sourceImageUri, insertedUri)
        if (!result) {
            contentResolver.delete(insertedUri, null, null)
            AppLogger.error("Can not copy Bookmark Image image : $insertedUri")
            return null
        }
        return insertedUri
    }

    /**
     * Copies the image to an external storage location
     * and inserts the copied image into MediaStore.
     *
     * If the MediaStore insertion fails, the copied file is deleted.
     */
    private fun copyAndInsertToExternalStorage(context: Context, sourceImageUri: Uri, fileName: String): Uri? {
        // Here the file is written first and MediaStore is later given its path through DATA.
        val outputFile = copyToExternalFile(context, sourceImageUri, fileName) ?: run {
            AppLogger.error("Can not copy Bookmark Image file to external storage : $sourceImageUri")
            return null
        }

        val contentResolver = context.contentResolver
        val fileUri = Uri.fromFile(outputFile)
        val contentValues = buildImageContentValues(contentResolver, fileUri, fileName) ?: let {
            AppLogger.error("Can not create content values")
            return null
        }

        // A failed insert deletes the copied file so it does not remain without a MediaStore
        // record.
        return insertImageRecord(contentResolver, contentValues) ?: run {
            val filePath = outputFile.absolutePath
            FileUtils.deleteFile(filePath)
            AppLogger.error("Can not create Bookmark Image uri")
            return null
        }
    }

    /**
     * Copies a URI-based image to an external file.
     *
     * It uses ContentResolver to read the source content and writes it to a file
     * in the GamingHub/Bookmark directory.
     */
    private fun copyToExternalFile(context: Context, sourceUri: Uri, fileName: String): File? {
        val contentResolver = context.contentResolver

        val mimeType = resolveMimeType(contentResolver, sourceUri)
        // Any "image/..." type passes; a null or non-image type stops before a file is created.
        val isImage = mimeType?.startsWith("image") == true
        if (!isImage) {
            AppLogger.error("No valid mime-type for the uri : $sourceUri")
            return null
        }

        // Can be null for an unknown subtype; it is then put into the file name as the text
        // "null".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val outputFile = createBookmarkImageFile(context, fileName, extension) ?: let {
            AppLogger.error("Failed to get target file")
            return null
        }

        val outputUri = Uri.fromFile(outputFile)
        val result = FileUtils.copyUri(contentResolver, sourceUri, outputUri)
        if (!result) {
            return null
        }
        return outputFile
    }

    val requiredPermissions
        get() = when {
            SamsungPlatformUtils.isSupportedOnBuild() -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            SamsungPlatformUtils.isAvailableInRegion() -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    private fun createBookmarkImageFile(context: Context, fileName: String, extension: String?): File? {
        // Without a pictures directory there is no target, and the caller logs the failure.
        val picturesDir = FileUtils.getPicturesDir(context)?: return null
        val targetDir = File(picturesDir, BOOKMARK_DIR)
        // An existing directory skips mkdirs; a failed mkdirs only matters when the directory is
        // still missing.
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            AppLogger.error("Make directory path fail : ${targetDir.absolutePath}")
            return null
        }
        // For example, fileName "shot" and extension "png" give
        // Pictures/GamingHub/Bookmark/shot.png under the pictures directory.
        return File(targetDir, "$fileName.$extension")
    }

    /**
     * Builds [ContentValues] for inserting an image into MediaStore.
     *
     * Behavior varies:
     * - If [SamsungPlatformUtils.isAvailableInRegion]:
     *   Uses relative path to target "Pictures/GamingHub/Bookmark"
     * - Otherwise:
     *   Uses the path of the given [uri].
     *
     * The mime-type is resolved from the [ContentResolver] or the file extension before building the `ContentValues`.
     */
    private fun buildImageContentValues(contentResolver: ContentResolver, uri: Uri, displayName: String): ContentValues? {
        val mimeType = resolveMimeType(contentResolver, uri)
        val isImage = mimeType?.startsWith("image") == true
        if (!isImage) {
            AppLogger.error("No valid mime-type for the uri : ${uri.path}")
            return null
        }
        val timestamp = System.currentTimeMillis() / 1000

        return ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

            if(SamsungPlatformUtils.isAvailableInRegion()) {
                // For example "Pictures/GamingHub/Bookmark"; MediaStore then chooses the file's
                // location.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}${File.separator}$BOOKMARK_DIR")
            } else {
                // Points the record at the already copied file by its absolute path.
                put(MediaStore.MediaColumns.DATA, uri.path)
            }
        }
    }

    /**
     * Resolve the MIME type of a given [Uri].
     *
     * It tries to resolve the type using [ContentResolver]. If that fails,
     * it tries to infer it from the file extension via [MimeTypeMap].
     *
     * @return The resolved MIME type, or null if it cannot be determined.
     */
    private fun resolveMimeType(contentResolver: ContentResolver, uri: Uri): String? {
        // The provider type wins; otherwise the path extension is used, e.g. ".../a.jpg" gives
        // "image/jpeg".
        return contentResolver.getType(uri) ?: uri.path?.let(this::getMimeTypeFromPath)
    }

    /**
     * Infer MIME type from a file path extension using [MimeTypeMap].
     *
     * @return The MIME type for the given file path, or null if the extension is unknown.
     */
    private fun getMimeTypeFromPath(path: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(path) ?: return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    /**
     * Inserts a new image record into the system MediaStore.
     *
     * @return The [Uri] of the newly inserted media entry, or null if the operation failed
     */
    private fun insertImageRecord(contentResolver: ContentResolver, contentValues: ContentValues): Uri? =
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}
