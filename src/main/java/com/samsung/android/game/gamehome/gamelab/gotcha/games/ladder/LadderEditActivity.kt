/*
 * Lets the user build a ladder-game result image from a gallery pick, a camera shot or typed text,
 * then saves it and returns to the caller. The caller's request integer arrives in the launch
 * intent, is passed into the save task, and is sent back in the result intent so the caller can
 * tell which request was edited. The gallery and camera actions first pass a runtime-permission
 * check; if that fails, the permission is requested and the same action runs again from
 * onRequestPermissionsResult. Picked images are decoded through the view model at the canvas size,
 * and each edit is copied into the view model so the view can be refilled after layout.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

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

    /**
     * Request codes tell the two picker activities and the two permission requests apart in
     * onActivityResult and onRequestPermissionsResult, so all four values must stay distinct.
     */
    private val RC_SELECT_IMAGE = 3495
    private val RC_SELECT_CAMERA = 3496
    private val RC_STORAGE_GALERRY = 3497
    private val RC_CAMERA_PERMISSION = 3498

    private val viewModel by viewModel<LadderEditViewModel>()

    private lateinit var ladderEditView: LadderEditView
    /**
     * Media-store entry created just before the camera launches; it is cleared after every camera
     * result and deleted when the capture does not return RESULT_OK.
     */
    private var tempImageUri: Uri? = null
    /**
     * -1 is the sentinel for a missing request; onCreate finishes the activity immediately in that
     * case.
     */
    private var requestData: Int = -1

    /**
     * Target size in pixels passed to viewModel.loadImage for gallery and camera images; it is not
     * the size used when saving.
     */
    private var canvasWidth = 0
    private var canvasHeight = 0

    companion object {
        private const val Request_Data_Key = "ladder.edit.request"
        private const val Result_Data_Key = "ladder.edit.result"

        /**
         * Starting from the fragment sends the result to that fragment's onActivityResult under
         * requestCode.
         */
        fun startEdit(fragment: Fragment, request: Int, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), LadderEditActivity::class.java).apply {
                putExtra(Request_Data_Key, request)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        private fun getResultIntent(resultData: Int) = Intent().apply {
            putExtra(Result_Data_Key, resultData)
        }

        /**
         * Returns -1 when the intent is null or lacks the extra, which is the same sentinel as an
         * invalid request; after a save, startEdit(fragment, 2, rc) yields 2 here.
         */
        internal fun getResultData(intent: Intent?) = intent?.getIntExtra(Result_Data_Key, -1) ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestData = intent?.getIntExtra(Request_Data_Key, -1) ?: -1
        if (requestData == -1) {
            GLog.e("request data invalid")
            finish()
            return
        }

        canvasWidth =
            resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_edit_view_canvas_width)
        canvasHeight =
            resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_edit_view_canvas_height)

        setContentView(R.layout.gotcha_ladder_edit_activity_layout)
        initToolbar(R.id.ladder_edit_toolbar)
        initButtons()

        ladderEditView = findViewById(R.id.ladder_edit_view)
        // Restore the kept bitmap once the view has been laid out, then stop listening
        ladderEditView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                ladderEditView.setBitmap(viewModel.bitmap)
                ladderEditView.removeOnLayoutChangeListener(this)
            }
        })
        // Every bitmap the view reports is stored in the view model, and the layout listener above
        // reads it back from there.
        ladderEditView.updateListener = object : LadderEditView.UpdateListener {
            override fun onUpdated(bitmap: Bitmap) {
                viewModel.bitmap = bitmap
            }
        }

        // The default result is cancelled, so leaving by back or any finish without saving reports
        // RESULT_CANCELED; only save replaces it.
        setResult(Activity.RESULT_CANCELED)
    }

    private fun initButtons() {
        findViewById<View>(R.id.ladder_edit_gallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                selectGallery()
            }
        })
        findViewById<View>(R.id.ladder_edit_camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                selectCamera()
            }
        })
        findViewById<View>(R.id.ladder_edit_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                selectText()
            }
        })
        findViewById<View>(R.id.ladder_edit_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                save()
            }
        })
    }

    private fun selectGallery() {
        // Without the permission nothing is launched here; the permission callback calls
        // selectGallery again once access is granted.
        if (isGrantedToStorage()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, RC_SELECT_IMAGE)
        }
    }

    private fun isGrantedToStorage(): Boolean {
        val title = getString(R.string.access_to_storage)
        val message = getString(R.string.storage_permission)
        return isGrantedPermission(
            RC_STORAGE_GALERRY,
            title,
            message,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private fun selectCamera() {
        if (isGrantedToCamera()) {
            val values = ContentValues()
            // The timestamp description is only metadata on the placeholder row that the camera
            // app fills in.
            values.put(MediaStore.Images.Media.DESCRIPTION, "temp${System.currentTimeMillis()}")
            tempImageUri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // The camera writes the photo to tempImageUri through EXTRA_OUTPUT, so
            // onActivityResult reads that stored Uri instead of the returned intent.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri)
            startActivityForResult(intent, RC_SELECT_CAMERA)
        }
    }

    private fun isGrantedToCamera(): Boolean {
        val title = getString(R.string.access_to_camera)
        val message = getString(R.string.camera_permission)
        return isGrantedPermission(
            RC_CAMERA_PERMISSION,
            title,
            message,
            Manifest.permission.CAMERA
        )
    }

    private fun selectText() {
        val dialog = LadderInputTextDialog()
        dialog.show(
            supportFragmentManager,
            LadderInputTextDialog::class.java.simpleName
        )
    }

    private fun save() {
        // The saved image uses the result-view dimensions, which differ from the canvas dimensions
        // used for loading.
        val point = Point(
            resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_view_width),
            resources.getDimensionPixelSize(R.dimen.gotcha_game_ladder_result_view_height)
        )
        val bitmap = ladderEditView.getBitmap()
        val data = GotchaLadderEditSaveTask.RequestData(
            this,
            bitmap,
            requestData,
            point
        )
        // The activity stays open until the task's LiveData delivers a value; it then reports
        // RESULT_OK with the original request value and closes.
        GotchaLadderEditSaveTask(data).asLiveData().observeOnce(this, Observer {
            setResult(Activity.RESULT_OK, getResultIntent(requestData))
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are processed; a cancelled gallery pick is ignored, while a
        // failed or cancelled capture falls to the branch below, which deletes the empty media
        // entry.
        if (resultCode == Activity.RESULT_OK) {
            when {
                requestCode == RC_SELECT_IMAGE -> {
                    val uri = data?.data
                    uri?.let {
                        loadImage(it)
                    }
                }
                requestCode == RC_SELECT_CAMERA -> {
                    tempImageUri?.let {
                        processCameraResult(it)
                    }
                    // Cleared because processCameraResult now owns the entry and deletes it itself
                    // after decoding.
                    tempImageUri = null
                }
            }
        } else if (requestCode == RC_SELECT_CAMERA) {
            tempImageUri?.let {
                contentResolver.delete(it, null, null)
            }
            tempImageUri = null
        }
    }

    private fun processCameraResult(uri: Uri) {
        // The media entry is deleted only after decoding has delivered a bitmap, since the load
        // reads from that Uri.
        viewModel.loadImage(uri, canvasWidth, canvasHeight).observeOnce(this, Observer {
            ladderEditView.setBitmap(it)
            // The captured image was only a temporary entry in the media store
            contentResolver.delete(uri, null, null)
        })
    }

    private fun loadImage(uri: Uri) {
        viewModel.loadImage(uri, canvasWidth, canvasHeight).observeOnce(this, Observer {
            ladderEditView.setBitmap(it)
        })
    }

    private fun showPermissionDialog(
        requestCode: Int,
        title: String,
        message: String,
        permission: String
    ) {
        AlertDialog.Builder(this).run {
            setTitle(title)
            setPositiveButton(android.R.string.ok, null)
            setMessage(message)
            // The request fires on dismiss, so both the OK button and any other dismissal lead to
            // the system permission prompt.
            setOnDismissListener {
                requestPermissions(
                    arrayOf(permission),
                    requestCode
                )
            }
            show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial does nothing, and the user must tap the button again; a grant reruns the action
        // that asked, which now passes its check.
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
     * Returns true only if the permission is already held; otherwise it starts a request, first
     * showing a rationale dialog when the system asks for one, and returns false so the caller
     * waits for onRequestPermissionsResult.
     */
    private fun isGrantedPermission(
        requestCode: Int,
        title: String,
        message: String,
        permission: String
    ): Boolean {
        val granted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            this,
            permission
        )
        if (granted) {
            return true
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showPermissionDialog(requestCode, title, message, permission)
        } else {
            requestPermissions(
                arrayOf(permission),
                requestCode
            )
        }

        return false
    }

    override fun onTextInput(text: String) {
        // Called by the LadderInputTextDialog opened from selectText; the typed text goes straight
        // into the edit view.
        ladderEditView.setText(text)
    }
}
