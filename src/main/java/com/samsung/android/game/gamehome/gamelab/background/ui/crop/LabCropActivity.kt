/*
 * Hosts the crop screen. In onCreate it binds a CropPresenter to the layout, sets up the toolbar
 * and controls, parses the request intent, sets the aspect ratio on the overlay and gesture views,
 * and starts loading the image with a loading indicator shown. The gesture view calls back through
 * LabCropListener: blur, scale and angle changes update the presenter labels. Load completion
 * hides the loading indicator, refreshes the menu and restores the presenter state. The Done item
 * runs SaveCroppedResourceTask and finishes with the code it emits. Parse errors, missing views or
 * URIs, and load exceptions finish with result code 9.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.background.tasks.SaveCroppedResourceTask
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.log.logger.Logger

internal class LabCropActivity : AppCompatActivity(), LabCropListener {
    /**
     * Created on first use, which is the bind call in onCreate.
     */
    private val presenter by lazy { CropPresenter(this) }
    private var rootView: View? = null
    /**
     * onRestoreInstanceState runs after onCreate, so the bundle is kept and applied in
     * onLoadComplete once the image exists.
     */
    private var savedState: Bundle? = null

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedState = savedInstanceState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gamelab_crop_activity_lab_crop)
        val root = findViewById<ViewGroup>(R.id.gamelab_crop_activity)
        rootView = root

        DimensionHelper.init(this, resources.getBoolean(R.bool.gamelab_crop_is_phone))

        presenter.bind(root, intent, this)

        setupToolbar(root)

        presenter.initControls(root, savedInstanceState)

        loadIntentData(intent)

        // Stays visible until onLoadComplete hides it.
        presenter.showLoading(root, true)

        Logger.debug("onCreate $savedInstanceState")
    }


    private fun setupToolbar(view: View) {
        (view.findViewById<View>(R.id.toolbar) as Toolbar).run {
            setBackgroundColor(Color.TRANSPARENT)
            findViewById<TextView>(R.id.gamelab_crop_toolbar_title)?.text = getString(R.string.gamelab_crop_menu_crop)
            // mutate() keeps the color filter from changing other users of the same drawable.
            val navigationIcon: Drawable? = ContextCompat.getDrawable(this@LabCropActivity, R.drawable.gamelab_crop_ic_257_edit_close_xlarge_stroke)?.mutate()
            navigationIcon?.colorFilter = presenter.navigationIconColorFilter()
            setNavigationIcon(navigationIcon)
            setSupportActionBar(this)
            // The title comes from the custom TextView set above.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state saved here comes back through savedState in onLoadComplete.
        presenter.saveState(outState)
    }

    private fun loadIntentData(intent: Intent?) {
        // A null intent returns without finishing the activity.
        intent ?: return

        // getOrElse is inline, so return exits loadIntentData after setting result 9 and
        // finishing.
        runCatching { LabCropActivityHelper().parseRequestIntent(intent) }.getOrElse { setResult(9); finish(); return }.also {
            val inputUri = it.inputUri
            val outputUri = it.outputUri
            val uCropView = presenter.overlayView()
            val mainView = presenter.gestureView()
            // Any missing value ends the screen with result 9 before the views are configured.
            if (inputUri == null || outputUri == null || uCropView == null || mainView == null) {
                Logger.error("inputUri or outputUri is null")
                setResult(9)
                finish()
                return
            }

            val aspectRatio = it.aspect
            uCropView.setFreestyleCropEnabled(false)
            // Width divided by height. For example, Point(16, 9) gives about 1.78.
            uCropView.setTargetAspectRatio(aspectRatio.x.toFloat() / aspectRatio.y.toFloat())
            uCropView.h()

            // The gesture view keeps the aspect, and finishWithResult puts it into the result
            // intent.
            mainView.setAspect(aspectRatio)
            mainView.setMaxBitmapSize(it.maxBitmapSize)

            try {
                // Only exceptions thrown synchronously land here; asynchronous failures arrive
                // through onLoadFailure.
                mainView.loadImage(inputUri, outputUri)
            } catch (e: Exception) {
                setResult(9)
                finish()
            }

        }
    }

    override fun onBlurChanged(percent: Int) {
        // For example, a percent of 40 shows as "40 %".
        presenter.setBlurText("$percent %")
        presenter.updateLabels()
    }

    override fun o(scale: Float) {
        Logger.debug("scale $scale")
        presenter.setScale(scale)
        presenter.updateLabels()
    }

    override fun f(angle: Float) {
        Logger.debug("rotate $angle")
        presenter.setAngle(angle)
        presenter.updateLabels()
    }

    override fun onLoadFailure(e: Exception) {
        Logger.debug("failure $e")
        setResult(9)
        finish()
    }

    /**
     * invalidateOptionsMenu re-runs onPrepareOptionsMenu, which enables Done once loading is off.
     */
    override fun onLoadComplete() {
        Logger.debug("onloaded")
        invalidateOptionsMenu()
        presenter.showLoading(rootView, false)
        presenter.restoreState(savedState)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.gamelab_crop_menu, menu)
        menu?.findItem(R.id.gamelab_crop_menu_done)?.setIconTintList(presenter.menuIconTint())
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Done stays disabled while the presenter reports loading.
        menu.findItem(R.id.gamelab_crop_menu_done).isEnabled = !presenter.isLoading()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.gamelab_crop_menu_done -> startCrop()
            // The toolbar's close icon behaves like back.
            item.itemId == android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no gesture view nothing happens, and with no bitmap the screen finishes with 10.
     * Otherwise the image is first made to cover the crop bounds. Then the current path, bitmap,
     * angle, scale and both rects are captured into a SaveEvent.
     */
    private fun startCrop() {
        val mainView = presenter.gestureView() ?: return
        val viewBitmap = mainView.viewBitmap
        if (viewBitmap == null) {
            finishWithResult(10)
            return
        } else if (!mainView.isWrappedInCropBounds()) {
            mainView.setImageToWrapCropBounds(false)
        }
        setLoading(true)
        SaveCroppedResourceTask(
            SaveCroppedResourceTask.SaveEvent(
                mainView.imageOutputPath,
                viewBitmap,
                mainView.currentAngle,
                mainView.currentScale,
                mainView.getCropRect(),
                mainView.getImageRect()
            )
        )
            .asLiveData()
            .observe(this) {
                this@LabCropActivity.finishWithResult(it)
            }
    }

    private fun finishWithResult(code: Int) {
        // Falls back to a 1:1 aspect when the gesture view is missing.
        val aspect = presenter.gestureView()?.aspect ?: Point(1, 1)
        setResult(code, LabCropActivityHelper.getResultIntent(aspect))
        Logger.debug("CROP result = $code, ${LabCropActivityHelper.getResultMessage(code)}")
        finish()
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            // The loading view is faded in only when loading starts; hiding is left to the
            // presenter.
            findViewById<View>(R.id.gamelab_crop_loading_view).animate().alpha(1f).start()
        }
        presenter.showLoading(rootView, loading)
        invalidateOptionsMenu()
    }
}
