/*
 * Lets a player pick an image from the gallery, camera, a source dialog, pasted or dropped
 * content, stickers or recent edits, then edit it in GotchaEditView and save it for a game. Every
 * image source ends in loadImage, which asks the view model to decode the image and then hands the
 * result to onImageLoaded to show it. The view model holds the current bitmap, animation, camera
 * URI and selected game, so the edit view can be refilled after its first layout. The caller's
 * request code comes in through the launch intent, and on save it is returned in the result
 * intent, after which the activity finishes.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME as GameType
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.GameDataSource
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.ImageDecodeUseCase
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.ImageLoadUseCase
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.Sticker
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.StickerCenterLauncher
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.StickerCenterViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.StickerPicker
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.utils.StickerPermissionUtils
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit.recent.GotchaEditRecentActivity
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.extension.observe
import com.samsung.android.game.gamehome.utility.isGranted
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GotchaEditActivity : GotchaBaseActivity(), ImageSourceDialog.ImageSourceListener, StickerPicker.StickerPickListener {

    /**
     * Each request code is a distinct value, so onActivityResult and onRequestPermissionsResult
     * can tell which flow a callback belongs to.
     */
    private val openDocumentRequest = 3495
    private val captureRequest = 3496
    private val storagePermissionRequest = 3497
    private val cameraPermissionRequest = 3498
    private val pickRecentRequest = 3499

    private val viewModel: GotchaEditViewModel by viewModel()
    private val gameSource: GameDataSource by inject()
    private val stickerViewModel: StickerCenterViewModel by viewModel()

    /**
     * The token the caller passed in under "ladder.edit.request". It stays -1 when the extra is
     * missing, and it is echoed back in the result intent on save.
     */
    private var requestCode: Int = -1
    private var editView: GotchaEditView? = null
    private var maxWidth = 0
    private var maxHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The token is read before the game, but the activity only exits on -1 after the game has
        // already been set.
        requestCode = intent?.getIntExtra("ladder.edit.request", -1) ?: -1

        intent?.run {
            val gameName = getStringExtra("gotcha.edit.game")
            if (gameName != null) {
                viewModel.setGame(GameType.valueOf(gameName))
            }
        }

        // Without a caller token there is nothing to report back, so the activity finishes before
        // any layout is inflated.
        if (requestCode == -1) {
            Logger.e("request data invalid")
            finish()
            return
        }

        maxWidth = resources.getDimensionPixelSize(R.dimen.max_width)
        maxHeight = resources.getDimensionPixelSize(R.dimen.max_height)

        setContentView(R.layout.gotcha_edit)

        initToolbar(R.id.toolbar)

        setupButtons()

        editView = findViewById<GotchaEditView>(R.id.image_view).apply {
            // This one-shot listener removes itself after the first layout pass. It pushes
            // whatever bitmap and animated drawable the view model already holds into the view
            // once the view has a size.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    setBitmap(viewModel.currentBitmap)
                    startAnimation(viewModel.currentAnimatedDrawable, false)
                    removeOnLayoutChangeListener(this)
                }
            })

            // Finishing a stroke clears the view model's edit state, and each bitmap change is
            // copied into the view model so it matches the view.
            updateListener = object : GotchaEditView.UpdateListener {
                override fun onStrokeFinished() {
                    viewModel.resetEditState()
                }

                override fun onBitmapChanged(bitmap: Bitmap?) {
                    viewModel.updateEditedBitmap(bitmap)
                }
            }

            // Receive-content listeners are only registered on API S and above. They accept the
            // MIME types the game source reports.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setOnReceiveContentListener(gameSource.supportedMimeTypes()) { view, contentInfo -> onContentReceived(view, contentInfo) }
            }
        }

        // RESULT_CANCELED is set as the default, so leaving without saving reports a cancel;
        // finishWithResult overwrites it with RESULT_OK.
        initBottomLayout(R.id.text_button_container)

        observeStickers()

        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Only the last item of a multi-item clip is loaded. Returning null tells the framework that
     * all of the content was consumed, so it falls back to no default handling.
     */
    private fun onContentReceived(v: View, p: ContentInfo): ContentInfo? {
        val it = p.clip

        if (it.itemCount > 0) {
            val uri = it.getItemAt(it.itemCount - 1).uri
            loadImage(uri)
        }

        return null
    }

    private fun setupButtons() {
        findViewById<View>(R.id.button_from_gallery).setOnClickListener { pickImageFromGallery() }
        findViewById<View>(R.id.button_from_camera).setOnClickListener { launchCamera() }
        findViewById<View>(R.id.button_from_source).setOnClickListener { showImageSourceDialog() }
        findViewById<View>(R.id.button_save).setOnClickListener { saveEditedImage() }
        findViewById<View>(R.id.button_recent).setOnClickListener { openRecentEdits() }
        // The sticker button is enabled only when both the StickerPermissionUtils check and the
        // sticker READ permission pass. Otherwise it stays visible but cannot be clicked.
        findViewById<View>(R.id.button_sticker).run {
            isEnabled = StickerPermissionUtils.hasStickerPermission(this@GotchaEditActivity)
                && checkSelfPermission("com.samsung.android.stickercenter.permission.sticker.READ") == PackageManager.PERMISSION_GRANTED
            setOnClickListener { StickerCenterLauncher.launch(this@GotchaEditActivity, R.id.forward_effect) }
        }
    }

    private fun observeStickers() {
        stickerViewModel.observePicks(this) { sticker: Sticker? -> onStickerSelected(sticker) }
    }

    /**
     * A null sticker, or a sticker without a URI, is ignored.
     */
    private fun onStickerSelected(sticker: Sticker?) {
        sticker?.uri?.let { uri ->
            loadImage(uri)
        }
    }

    private fun showImageSourceDialog() {
        ImageSourceDialog().show(supportFragmentManager, ImageSourceDialog::class.java.simpleName)
    }

    override fun onImageSelected(uri: Uri) {
        loadImage(uri)
    }

    override fun onTextChanged(text: String) {
        editView?.setText(text)
    }

    /**
     * If storage permission is missing, this returns at once. onRequestPermissionsResult calls it
     * again after the permission is granted.
     */
    private fun pickImageFromGallery() {
        if (!checkStoragePermission()) return

        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivityForResult(this, openDocumentRequest)
        }
    }

    private fun launchCamera() {
        if (!checkCameraPermission()) return

        // An empty MediaStore row is inserted first, so the camera app has a target URI to write
        // the photo into. The URI is kept in the view model so onActivityResult can find it.
        val values = ContentValues().apply { put(MediaStore.Images.Media.DESCRIPTION, "temp${System.currentTimeMillis()}") }
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        viewModel.setCameraOutputUri(uri)

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, viewModel.cameraOutputUri)
            startActivityForResult(this, captureRequest)
        }
    }

    private fun checkStoragePermission(): Boolean {
        return requestPermissionIfNeeded(
            request = storagePermissionRequest,
            title = getString(R.string.access_to_storage),
            message = getString(R.string.storage_permission),
            permission = Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private fun checkCameraPermission(): Boolean {
        return requestPermissionIfNeeded(
            request = cameraPermissionRequest,
            title = getString(R.string.access_to_camera),
            message = getString(R.string.camera_permission),
            permission = Manifest.permission.CAMERA
        )
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request, either directly or after a rationale dialog, and returns false so the
     * caller stops.
     */
    private fun requestPermissionIfNeeded(request: Int, title: String, message: String, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showPermissionRationale(request, title, message, permission)
        } else {
            requestPermissions(arrayOf(permission), request)
        }
        return false
    }

    private fun showPermissionRationale(request: Int, title: String, message: String, permission: String) {
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setPositiveButton(android.R.string.ok, null)
            setMessage(message)

            // The permission is requested once the rationale dialog is closed
            setOnDismissListener {
                requestPermissions(arrayOf(permission), request)
            }

            show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only a granted result re-runs the action that asked for it; a denial does nothing
        // further.
        if (grantResults.isGranted()) {
            if (requestCode == storagePermissionRequest) {
                pickImageFromGallery()
            } else if (requestCode == cameraPermissionRequest) {
                launchCamera()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reaching the capture branch with RESULT_OK loads the photo into the editor and then
        // deletes its MediaStore row once loading finishes. The URI is cleared right away.
        if (resultCode == RESULT_OK) {
            if (requestCode == openDocumentRequest && data != null) {
                data.data?.let { loadImage(it) }
            } else if (requestCode == captureRequest) {
                viewModel.cameraOutputUri?.let {
                    deleteImage(it)
                }

                viewModel.setCameraOutputUri(null)
            } else if (requestCode == pickRecentRequest && data != null) {
                // An image picked from recent edits is both shown and recorded again as a recent
                // image through the view model.
                data.data?.let {
                    loadImage(it)
                    viewModel.addRecentImage(it)
                }
            }
        } else if (requestCode == captureRequest) {
            viewModel.cameraOutputUri?.let { contentResolver.delete(it, null, null) }
            viewModel.setCameraOutputUri(null)
        }
    }

    /**
     * The delete runs in the onLoaded callback, so the row is removed only after the image has
     * been decoded and shown.
     */
    private fun deleteImage(uri: Uri) {
        loadImage(uri) {
            contentResolver.delete(uri, null, null)
        }
    }

    /**
     * The edit state is reset before each load, so strokes on the previous image are dropped.
     * Decoding is bounded by maxWidth and maxHeight from the dimension resources.
     */
    private fun loadImage(uri: Uri, onLoaded: (() -> Unit)? = null) {
        viewModel.resetEditState()
        viewModel.loadImageResult(uri, maxWidth, maxHeight).observe(this) { result ->
            onImageLoaded(result, onLoaded)
        }
    }

    private fun onImageLoaded(result: ImageDecodeUseCase.ImageLoadResult, onLoaded: (() -> Unit)?) {
        val bitmap = result.bitmap
        // If the edit view has not been set up, the result is dropped and onLoaded is never
        // called.
        val editView = editView ?: return

        editView.setBitmap(bitmap)

        val info = result.animationInfo
        val drawable = result.drawable

        // An animated result is stored in the view model so the layout listener can restart it.
        // The second argument tells the view whether there is no static bitmap. A BitmapDrawable's
        // own bitmap replaces the one set above.
        if (drawable is AnimatedImageDrawable) {
            viewModel.setAnimatedDrawable(drawable)
            viewModel.setAnimationInfo(info)
            editView.startAnimation(drawable, bitmap == null)
        } else if (drawable is BitmapDrawable) {
            editView.setBitmap(drawable.bitmap)
        }

        onLoaded?.invoke()
    }

    /**
     * Scales around the top centre, so the top edge stays fixed while the bottom moves up. A
     * maxHeight of zero or less animates back to full size.
     */
    override fun animateScale(maxHeight: Int, duration: Long) {
        val imageView = findViewById<GotchaEditView>(R.id.image_view)
        val diff = if (maxHeight > 0) computeScaleFraction(maxHeight, imageView) else 1.0f
        imageView.pivotX = imageView.width * 0.5f
        imageView.pivotY = 0.0f
        val scaleAnimator = ValueAnimator.ofFloat(imageView.scaleX, diff).also {
            it.duration = duration
            it.addUpdateListener { animation -> applyScale(imageView, animation) }
        }
        scaleAnimator.start()
    }

    // Scale that keeps the image's bottom edge above a panel of the given height rising in the fragment holder
    private fun computeScaleFraction(maxHeight: Int, imageView: GotchaEditView): Float {
        // Half of the scroll buttons' top margin, using integer division, is kept as a gap between
        // the image and the panel.
        val margin = ((findViewById<View>(R.id.edit_holder_scroll_buttons).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) / 2
        val fragHolder = findViewById<View>(R.id.forward_effect)
        val effectTop = DimensionHelper.locationOf(fragHolder).y + fragHolder.height - maxHeight
        val endY = DimensionHelper.locationOf(imageView).y + imageView.height
        // Example: the image is at y=200 with height 1000, so endY=1200. The holder is at y=1000
        // with height 800 and maxHeight=600, so effectTop=1200. A topMargin of 40 gives margin 20,
        // and the result is 1 - 20/1000 = 0.98.
        return 1.0f - (endY - effectTop + margin) / imageView.height.toFloat()
    }

    private fun applyScale(imageView: GotchaEditView, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        imageView.scaleX = value
        imageView.scaleY = value
    }

    private fun saveEditedImage() {
        val maxSize = Point(resources.getDimensionPixelSize(R.dimen.width), resources.getDimensionPixelSize(R.dimen.height))
        val imageView = editView ?: return
        val editedBitmap = imageView.getBitmap()
        val game = viewModel.currentGame

        // Priority: a selected URI wins. Otherwise a static edited bitmap is used on its own.
        // Otherwise, for example when animating, both the bitmap and the default image URI are
        // passed.
        ImageLoadUseCase(
            when {
                viewModel.selectedImageUri != null -> ImageLoadUseCase.ImageLoadRequest(this, null, viewModel.selectedImageUri, requestCode, maxSize, game)
                imageView.hasNoAnimation() && editedBitmap != null -> ImageLoadUseCase.ImageLoadRequest(this, editedBitmap, null, requestCode, maxSize, game)
                else -> ImageLoadUseCase.ImageLoadRequest(this, editedBitmap, viewModel.defaultImageUri, requestCode, maxSize, game)
            }
        ).load().observe(this) { finishWithResult() }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, resultIntent(requestCode))
        finish()
    }

    private fun openRecentEdits() {
        Intent(this, GotchaEditRecentActivity::class.java).apply {
            startActivityForResult(this, pickRecentRequest)
        }
    }

    companion object IntentHelper {
        /**
         * The game is passed by enum name, and onCreate reads it back with GameType.valueOf.
         */
        fun createEditIntent(context: Context, requestCode: Int, game: GameType): Intent {
            return Intent(context, GotchaEditActivity::class.java).apply {
                putExtra("ladder.edit.request", requestCode)
                putExtra("gotcha.edit.game", game.name)
            }
        }

        /**
         * Returns the echoed request code. It returns -1 when the intent is null or has no result
         * extra.
         */
        fun getEditResult(intent: Intent?): Int {
            return intent?.getIntExtra("ladder.edit.result", -1) ?: -1
        }

        private fun resultIntent(requestCode: Int): Intent {
            return Intent().apply {
                putExtra("ladder.edit.result", requestCode)
            }
        }
    }
}
