/*
 * Lets the user prepare one ladder-game result picture and returns the caller's int request
 * unchanged when a picture is saved. The picture comes from a gallery image, a camera photo or
 * typed text. Images are decoded by the view model at the canvas size, and the view model also
 * holds the current bitmap, which is handed back to the view on its first layout. A camera capture
 * is written into a temporary MediaStore row that is deleted once the photo is loaded or the
 * capture is cancelled. Gallery and camera first check their permission; if it is missing, a
 * request is made and the action runs again once it is granted.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.edit

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaLadderEditSaveTask
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import org.koin.androidx.viewmodel.ext.android.viewModel

class LadderEditActivity : GotchaBaseActivity(), LadderInputTextDialog.LadderInputCallback {
    companion object {
        private const val Request_Data_Key = "ladder.edit.request"
        private const val Result_Data_Key = "ladder.edit.result"

        /**
         * The request must not be -1, because onCreate treats -1 as a missing request and finishes
         * at once.
         */
        fun startEdit(fragment: Fragment, request: Int, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), LadderEditActivity::class.java)
            intent.putExtra(
                Request_Data_Key,
                request
            )
            fragment.startActivityForResult(intent, requestCode)
        }

        private fun getResultIntent(resultData: Int): Intent {
            val intent = Intent()
            intent.putExtra(Result_Data_Key, resultData)
            return intent
        }

        /**
         * Returns the request value echoed by a successful save, or -1 when the intent is null or
         * has no result extra, as after a cancelled edit.
         */
        internal fun getResultData(intent: Intent?): Int {
            return intent?.getIntExtra(Result_Data_Key, -1) ?: -1
        }
    }

    private lateinit var ladderEditView: LadderEditView

    private var requestData = -1
    /**
     * Canvas size read in onCreate and used as the target size when decoding a chosen image.
     */
    private var canvasWidth = 0
    private var canvasHeight = 0

    /**
     * The first two codes route onActivityResult; the last two route onRequestPermissionsResult.
     */
    private val RC_SELECT_IMAGE = 3495
    private val RC_SELECT_CAMERA = 3496
    private val RC_STORAGE_GALERRY = 3497
    private val RC_CAMERA_PERMISSION = 3498

    /**
     * MediaStore row created just before the camera is launched; it is cleared once the camera
     * returns, on success or cancel.
     */
    private var tempImageUri: Uri? = null
    private val viewModel: LadderEditViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestData = intent?.getIntExtra(Request_Data_Key, -1) ?: -1
        if (requestData == -1) {
            GLog.e("request data invalid")
            finish()
            return
        }

        canvasWidth = resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_edit_view_canvas_width)
        canvasHeight = resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_edit_view_canvas_height)

        setContentView(R.layout.gotcha_ladder_edit_activity_layout)
        initToolbar(R.id.ladder_edit_toolbar)
        initButtons()

        ladderEditView = findViewById(R.id.ladder_edit_view)
        // The view model's bitmap is given to the view on the first layout pass only, and the
        // listener then removes itself so later layouts never replace the user's edits.
        ladderEditView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                ladderEditView.bitmap = viewModel.bitmap
                ladderEditView.removeOnLayoutChangeListener(this)
            }
        })
        // Every change in the view is copied into the view model, so the bitmap applied on first
        // layout matches the last edit.
        ladderEditView.setUpdateListener(object : LadderEditView.UpdateListener {
            override fun onUpdated(bitmap: Bitmap?) {
                viewModel.bitmap = bitmap
            }
        })

        // Cancelled is the default, so backing out, or saving with no bitmap, leaves the caller
        // with RESULT_CANCELED and getResultData returning -1.
        setResult(Activity.RESULT_CANCELED)
    }

    private fun initButtons() {
        findViewById<View>(R.id.ladder_edit_gallery).setOnClickListener {
            selectGallery()
        }
        findViewById<View>(R.id.ladder_edit_camera).setOnClickListener {
            selectCamera()
        }
        findViewById<View>(R.id.ladder_edit_text).setOnClickListener {
            selectText()
        }
        findViewById<View>(R.id.ladder_edit_save).setOnClickListener {
            save()
        }
    }

    private fun selectGallery() {
        if (isGrantedToStorage()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, RC_SELECT_IMAGE)
        }
    }

    private fun isGrantedToStorage(): Boolean {
        return isGrantedPermission(RC_STORAGE_GALERRY, getString(R.string.access_to_storage), getString(R.string.storage_permission), Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun selectCamera() {
        if (isGrantedToCamera()) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DESCRIPTION, "temp" + System.currentTimeMillis())
            // The camera writes the full photo into this row through EXTRA_OUTPUT, rather than
            // returning it in the result intent.
            tempImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
            startActivityForResult(intent, RC_SELECT_CAMERA)
        }
    }

    private fun isGrantedToCamera(): Boolean {
        return isGrantedPermission(RC_CAMERA_PERMISSION, getString(R.string.access_to_camera), getString(R.string.camera_permission), Manifest.permission.CAMERA)
    }

    private fun selectText() {
        LadderInputTextDialog().show(supportFragmentManager, LadderInputTextDialog::class.java.simpleName)
    }

    private fun save() {
        // The saved output uses the result view's dimensions, which differ from the canvas size
        // used when loading images.
        val size = Point(resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_view_width), resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_view_height))
        // With no bitmap in the view nothing is saved, and finishing keeps the cancelled result
        // set in onCreate.
        ladderEditView.getBitmap()?.let {
            val data = GotchaLadderEditSaveTask.RequestData(this, it, requestData, size)
            // OK is set only when the save task emits its first value, so the caller gets its
            // result after the save has reported back.
            GotchaLadderEditSaveTask(data).asLiveData().observeOnce(this, Observer {
                setResult(Activity.RESULT_OK, getResultIntent(requestData))
                finish()
            })
        } ?: finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_SELECT_IMAGE) {
                // A null intent or one with no data Uri is silently ignored.
                data.let {
                    it?.data?.let { uri ->
                        loadImage(uri)
                    }
                }
            } else if (requestCode == RC_SELECT_CAMERA) {
                // The field is cleared right away; processCameraResult keeps its own reference and
                // deletes the row later.
                tempImageUri?.let { processCameraResult(it) }
                tempImageUri = null
            }
        } else if (requestCode == RC_SELECT_CAMERA) {
            // A cancelled or failed capture deletes the empty temporary row so it does not stay in
            // the media store.
            tempImageUri?.let { contentResolver.delete(it, null, null) }
            tempImageUri = null
        }
    }

    /**
     * Deletion waits until the bitmap arrives, because the row being deleted is the source the
     * view model reads from.
     */
    private fun processCameraResult(uri: Uri) {
        viewModel.loadImage(uri, canvasWidth, canvasHeight).observeOnce(this, Observer { bitmap ->
            ladderEditView.bitmap = bitmap
            // the captured photo was only a temporary media entry
            contentResolver.delete(uri, null, null)
        })
    }

    private fun loadImage(uri: Uri) {
        viewModel.loadImage(uri, canvasWidth, canvasHeight).observeOnce(this, Observer { bitmap ->
            ladderEditView.bitmap = bitmap
        })
    }

    /**
     * The permission request is sent from the dismiss listener, so it fires however the dialog
     * closes, whether by OK, back or tapping outside.
     */
    private fun showPermissionDialog(requestCode: Int, title: String, message: String, permission: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setMessage(message)
        builder.setOnDismissListener {
            requestPermissions(arrayOf(permission), requestCode)
        }
        builder.show()
    }

    /**
     * On a grant, calling the select method again repeats the check, which now passes and opens
     * the picker or camera; a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtil.permissionGranted(grantResults)) {
            when (requestCode) {
                RC_STORAGE_GALERRY -> {
                    selectGallery()
                }
                RC_CAMERA_PERMISSION -> {
                    selectCamera()
                }
            }
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts a request,
     * showing an explanation dialog first when the system asks for one, and returns false. Callers
     * then do nothing and wait for onRequestPermissionsResult.
     */
    private fun isGrantedPermission(requestCode: Int, title: String, message: String, permission: String): Boolean {
        return if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showPermissionDialog(requestCode, title, message, permission)
            } else {
                requestPermissions(arrayOf(permission), requestCode)
            }
            false
        }
    }

    /**
     * Called by LadderInputTextDialog with the entered text, which the view draws into the
     * picture.
     */
    override fun onTextInput(text: String) {
        ladderEditView.setText(text)
    }
}
