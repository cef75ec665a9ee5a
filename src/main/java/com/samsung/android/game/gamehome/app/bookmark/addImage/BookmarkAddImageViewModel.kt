/*
 * Holds the state of the add/edit image bookmark screen and performs the save. In add mode,
 * loadImage copies the chosen image into a cache file and fills in the image and name. In edit
 * mode, initialize loads the stored bookmark and records its original name and URI. Either path
 * builds canSaveLiveData from imageUriLiveData and nameLiveData, comparing them with those
 * originals. save validates the input and then either updates the bookmark with its existing
 * image, or copies the image into MediaStore under the Pictures bookmark folder and stores the new
 * content URI in a new or edited bookmark; failures show a toast and delete any inserted image.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage

import android.app.Application
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark2.BookmarkPaths
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.AddOrUpdateBookmarkTask
import com.samsung.android.game.gamehome.app.bookmark.BookmarkBigDataLogger
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.util.UriFileHelper
import kotlinx.coroutines.flow.first
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarkByIdUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.type.BookmarkType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.OneShotValue
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import logging.Logger
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import app.util8.TestUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class BookmarkAddImageViewModel @Inject constructor(
    application: Application,
    val bigData: BigData,
    private val bookmarkUseCase: AddOrUpdateBookmarkTask,
    private val addBookmarkUseCase: GetBookmarkByIdUseCase,
) : AndroidViewModel(application) {

    private val contentResolver by lazy {
        application.contentResolver
    }
    private var isSaving = false
    private var isEditMode = false
    private var editBookmarkId: Long = 0
    /**
     * originalName and originalUri stay empty in add mode, so hasChanges turns true as soon as an
     * image or name is loaded.
     */
    private var originalName: String = ""
    private var originalUri: Uri = Uri.EMPTY
    /**
     * Cache copy of the picked image; it is replaced on each copy and deleted in onCleared.
     */
    private var tempFile: File? = null

    /**
     * Set only when save finds the storage permission missing, so the fragment can request it.
     */
    val eventLiveData = MutableLiveData<OneShotValue<Boolean>>()
    val imageUriLiveData = MutableLiveData<Uri>()
    val nameLiveData = MutableLiveData<String>()
    val canSaveLiveData = MediatorLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()

    override fun onCleared() {
        tempFile?.delete()
        tempFile = null
        super.onCleared()
    }

    /**
     * Removing the sources first lets this run again, from initialize or loadImage, without adding
     * the same source twice; MediatorLiveData rejects re-adding a source with a different
     * observer.
     */
    private fun createCanSaveState() = canSaveLiveData.apply {
        removeSource(imageUriLiveData)
        removeSource(nameLiveData)
        addSource(imageUriLiveData) {
            value = isValidInput(it ?: Uri.EMPTY, nameLiveData.value ?: "")
        }
        addSource(nameLiveData) {
            value = isValidInput(imageUriLiveData.value ?: Uri.EMPTY, it ?: "")
        }
    }

    /**
     * If no bookmark has this id, nothing changes and canSaveLiveData is never wired. isEditMode
     * is set before the values, so the edit rules apply; example: a stored name and URI set back
     * unchanged make nameOrImageChanged false, so save stays disabled until something changes.
     */
    fun initialize(bookmarkId: Long) = viewModelScope.launch {
        val bookmark = addBookmarkUseCase.getBookmark(bookmarkId) ?: return@launch
        isEditMode = true
        editBookmarkId = bookmarkId
        originalUri = Uri.parse(bookmark.itemUrl)
        originalName = bookmark.itemName
        createCanSaveState()
        imageUriLiveData.value = originalUri
        nameLiveData.value = originalName
    }

    fun loadImage(uri: Uri) {
        // isSaving stays set once an image has loaded, so loadImage runs at most once per view
        // model; a failed load clears it, so that a later call can try again.
        if (isSaving) {
            return
        }
        isSaving = true
        createCanSaveState()
        try {
            val tempUri = copyToTempFile(uri)
            // When the copy fails, the original URI is shown instead of the temp file. The name
            // comes from the source URI; an unknown name becomes "", which keeps save disabled
            // because the name is blank.
            val newUri = if (FileUtils.copyUri(contentResolver, uri, tempUri)) {
                tempUri
            } else {
                uri
            }
            imageUriLiveData.value = newUri
            val originalName = UriFileHelper.getFileName(contentResolver, uri) ?: ""
            nameLiveData.value = originalName
        } catch (e: Exception) {
            isSaving = false
            TestUtils.showToast(getApplication<Application>(), R.string.bookmark_image_add_toast_fail)
        }
    }

    fun hasChanges(): Boolean {
        // Example: in edit mode with original name "Map", renaming to "Maps" while keeping the
        // image returns true.
        return (imageUriLiveData.value ?: Uri.EMPTY) != originalUri || (nameLiveData.value ?: "") != originalName
    }

    private fun isValidInput(uri: Uri, name: String): Boolean {
        val nameOrImageChanged = isEditMode && (
            uri != originalUri ||
                name != originalName
            )
        // Example: add mode with an image and the name "  " gives false because the name is blank;
        // edit mode with both values unchanged also gives false.
        return uri != Uri.EMPTY && !name.isBlank() && (!isEditMode || nameOrImageChanged)
    }

    private fun copyToTempFile(uri: Uri): Uri {
        tempFile?.delete()
        val fileName = UriFileHelper.getFileName(contentResolver, uri).orEmpty()
        // The extension keeps its dot: "shot.final.png" gives ".png". Without a dot it is null,
        // and File.createTempFile then uses ".tmp".
        val extension =
            if (fileName.contains(".")) {
                fileName.substring(fileName.lastIndexOf("."))
            } else {
                null
            }
        tempFile = File.createTempFile(
            "backup_bookmark_image_",
            extension,
            getApplication<Application>().applicationContext.cacheDir
        )
        return Uri.fromFile(tempFile!!)
    }

    //------------------------------------------------
    // [[      Save Bookmark
    //------------------------------------------------
    private fun saveBookmark(bookmark: BookmarkItem) {
        // The insert runs asynchronously, and the save is logged only once it succeeds.
        viewModelScope.launch {
            // A failed save (a name already taken) leaves the list as it was.
            runCatching { bookmarkUseCase.doTask(bookmark).first() }
                .onSuccess { BookmarkBigDataLogger.logAdd(bookmark, bigData, BigDataEvents.AddBookmarkScreen.save) }
                .onFailure {
                    // Deletes the MediaStore image that save inserted, so a failed insert leaves
                    // no stray picture behind.
                    contentResolver.delete(Uri.parse(bookmark.itemUrl), null, null)
                    TestUtils.showToast(getApplication<Application>(), R.string.bookmark_image_add_toast_fail)
                }
        }
    }

    //------------------------------------------------
    // ]]      Save Bookmark
    //------------------------------------------------

    //------------------------------------------------
    // [[      Edit Bookmark
    //------------------------------------------------
    private fun editBookmark(uid: Long, title: String, uri: Uri) = viewModelScope.launch {
        // The stored item takes the new title and image.
        addBookmarkUseCase.getBookmark(uid)?.let {
            it.itemName = title
            it.itemUrl = uri.toString()
            runCatching { bookmarkUseCase.doTask(it).first() }
                .onFailure { _ ->
                    if (uri != originalUri) contentResolver.delete(uri, null, null)
                    TestUtils.showToast(getApplication<Application>(), R.string.bookmark_image_add_toast_fail)
                }
        }
    }
    //------------------------------------------------
    // ]]      Edit Bookmark
    //------------------------------------------------

    fun save() {
        val uri = imageUriLiveData.value ?: Uri.EMPTY
        val name = nameLiveData.value ?: ""
        if (!isValidInput(uri, name)) {
            if (name.isBlank()) {
                TestUtils.showToast(getApplication<Application>(), R.string.bookmark_common_toast_enter_title)
            }
            return
        }

        // Editing with an unchanged image skips the permission check and the MediaStore copy and
        // updates only the name.
        if (isEditMode && uri == originalUri) {
            editBookmark(editBookmarkId, name, uri)
            return
        }

        // Writing into MediaStore needs the first required permission; without it the UI is asked
        // to request it, and save runs again once it is granted.
        if (getApplication<Application>().checkSelfPermission(BookmarkImageHelper.requiredPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // Notify permission issue to UI via event.
            eventLiveData.value = OneShotValue(true)
            return
        }

        var insertedImageUri: Uri? = null

        // The pattern yields a ten-digit minute stamp, which becomes the display name; two saves
        // in the same minute share it.
        val sdf = SimpleDateFormat("yyMMddHHmm", Locale.KOREA)
        val currentDateTime = sdf.format(System.currentTimeMillis())
        val contentResolver = getApplication<Application>().contentResolver
        val contentValues: ContentValues? = contentResolver.let {
            // The MIME type is resolved in three steps: the resolver's type, then the extension of
            // the URI path (a temp file ending ".png" gives "image/png"), then a bounds-only
            // decode of the image header.
            var mimeType = it.getType(uri)

            if (mimeType == null) {
                val extension = uri.path?.let { path -> MimeTypeMap.getFileExtensionFromUrl(path) }
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            }

            if (mimeType == null) {
                mimeType = try {
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        val bitmapOptions =
                            BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
                        bitmapOptions.outMimeType
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // Only image types get content values; any other result ends in the failure toast.
            if (mimeType != null && mimeType.startsWith("image")) {
                // MediaStore's DATE_ADDED is in seconds, hence the division of the milliseconds by
                // 1000.
                val dateSeconds = System.currentTimeMillis() / 1000
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, currentDateTime)
                    put(MediaStore.MediaColumns.DATE_ADDED, dateSeconds)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + BookmarkPaths.bookmarkPath
                    )
                }
            } else {
                Logger.error("No valid mime-type for the uri : ${uri.path}")
                null
            }
        }

        if (contentValues == null) {
            Logger.error("Can not create content values")
        } else {
            // insert the image into the app's bookmark folder.
            insertedImageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            if (insertedImageUri != null) {
                // A failed copy deletes the freshly inserted row, so no empty image entry remains.
                if (!FileUtils.copyUri(contentResolver, uri, insertedImageUri)) {
                    contentResolver.delete(insertedImageUri, null, null)
                    Logger.error("Can not copy Bookmark Image image : $insertedImageUri")
                    insertedImageUri = null
                }
            } else {
                Logger.error("Can not create Bookmark Image uri : $uri")
            }
        }
        if (insertedImageUri == null) {
            TestUtils.showToast(getApplication<Application>(), R.string.bookmark_image_add_toast_fail)
            return
        }
        // Editing with a new image points the stored bookmark at the MediaStore copy.
        if (isEditMode) {
            editBookmark(editBookmarkId, name, insertedImageUri)
            return
        }

        val newBookmark = BookmarkItem(BookmarkType.IMAGE_URL, name, insertedImageUri.toString()).apply {
            imageData = null
        }

        saveBookmark(newBookmark)
    }
}
