/*
 * Lets the user pick an image, crop it to the library's current size, save it and draw it behind a
 * library ConstraintLayout, or delete it again. getFragment finds or creates the fragment and
 * calls init, which inserts the background layout into the root and starts tracking the root's
 * size through a layout-change listener; each size change reloads the bitmap for that size. start
 * opens a dialog whose select path chains the picker result, a temporary save, the crop screen and
 * the final save through onActivityResult. A copy of the host's overlay view sits inside the
 * background layout; updateOverlay keeps its visibility, alpha and clip in step with the library's
 * empty state and slide offset. enable and disable switch all of this and the toolbar icon on and
 * off.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.LightingColorFilter
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.background.tasks.DeleteBackgroundResourceTask
import com.samsung.android.game.gamehome.gamelab.background.tasks.LoadBackgroundResourceTask
import com.samsung.android.game.gamehome.gamelab.background.tasks.NewBackgroundResourceTask
import com.samsung.android.game.gamehome.gamelab.background.tasks.SaveSelectedResourceTask
import com.samsung.android.game.gamehome.gamelab.background.tasks.SaveTempSelectedResourceTask
import com.samsung.android.game.gamehome.gamelab.background.ui.crop.LabCropActivity
import com.samsung.android.game.gamehome.gamelab.background.ui.crop.LabCropActivityHelper
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils
import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import org.koin.android.ext.android.getKoin

/**
 * Sets the selected image as the library background
 * */
class LibraryBackgroundFragment : Fragment() {

    /**
     * Inflated custom_background_layout, added at index 0 of the library root so it draws beneath
     * the root's other children; enable shows it, disable sets it gone, setBottomBarHeight sets
     * its bottom padding.
     */
    private var backgroundLayout: View? = null
    /**
     * Shows the custom bitmap; a null drawable here means no image has been set yet, which
     * setNewBackgroundResource uses to decide whether to fade in.
     */
    private var backgroundHolder: AppCompatImageView? = null
    /**
     * Copy of the host overlay inside the background layout; updateOverlay drives it and
     * invalidatePaletteColor tints it.
     */
    private var overlayBackground: View? = null
    /**
     * Host view found by the resource name "overlay"; it may be null, and every use goes through a
     * null check.
     */
    private var originalOverlayView: View? = null
    /**
     * Badge inside the menu action view, found when the toolbar is enabled; it is visible when a
     * loaded image's aspect does not match the current size.
     */
    private var badge: View? = null
    private var itemMenu: MenuItem? = null
    private var libraryLayout: ConstraintLayout? = null //Library root view
    /**
     * Receives imageUpdated(false) when a bitmap is set and imageUpdated(true) after a delete.
     */
    private var customBackgroundListener: CustomBackgroundListener? = null

    /**
     * Set only by enable and disable; requestBitmap returns early and updateSlideLibrary skips the
     * overlay while it is false.
     */
    private var isEnabled = false
    /**
     * Selects which branch updateOverlay takes.
     */
    private var isLibraryEmpty = false
    /**
     * 0 when collapsed and 1 when expanded, as set by setLibraryExpanded; with an empty library,
     * an offset of 0.25 gives the overlay copy an alpha of 0.75.
     */
    private var librarySlideOffset = 0f

    private var fragmentActivity: FragmentActivity? = null
    /**
     * Invoked as the last step of disable.
     */
    private var updateAfterDisable: (() -> Unit)? = null

    /**
     * Last known library size in pixels, starting at 0x0; it is the key for loading, deleting and
     * the crop aspect.
     */
    private var bgSize = Point()
    /**
     * Reacts only to a change in width or height, not to a move; a change of bounds from
     * (0,0,1080,1920) to (0,100,1080,2020) keeps 1080x1920, so no reload happens.
     */
    private val changeLayoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val newW = right - left
        val newH = bottom - top
        val oldW = oldRight - oldLeft
        val oldH = oldBottom - oldTop
        if (newW != oldW || newH != oldH) {
            onBackgroundChangeSize(newW, newH)
        }
    }
    /**
     * Non-null only while the first fade-in runs; onAnimationEnd clears it, and that callback also
     * fires on cancel.
     */
    private var initAnimator: ValueAnimator? = null

    /**
     * Reused by updateOverlay so that no new Rect is allocated on each slide step.
     */
    private val overlayBounds = Rect()

    interface CustomBackgroundListener {
        fun imageUpdated(deleted: Boolean)
    }

    /**
     * Two request codes form one chain: a picked image is saved to a temporary location and then
     * cropped, and a successful crop is stored and saved as the selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        GLog.d(requestCode.toString())
        when (requestCode) { // define result handler based on requestCode separately
            IDS_SELECT_IMAGE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A result without a data URI is ignored.
                    data.data?.let { saveTempSelectedImage(it) }
                }
            }
            IDS_CROP_IMAGE -> {
                GLog.d("cropped res = $resultCode, aspect = $bgSize")
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Starts the task that stores the crop under the path for its aspect; the
                    // selection is then saved by a separate task, and each task's LiveData is
                    // observed once.
                    processCropResult(data)
                    saveSelectedImage()
                } else {
                    // A failed or cancelled crop leaves the current background unchanged.
                    GLog.e("crop was failed code $resultCode " + LabCropActivityHelper.getResultMessage(resultCode))
                }
            }
        }
    }

    private fun saveSelectedImage() {
        // The save result is only logged.
        SaveSelectedResourceTask(SaveSelectedResourceTask.SaveEvent(lContext)).asLiveData().observeOnce(Observer { result -> GLog.d("result = $result") })
    }

    /**
     * requireContext throws while the fragment is not attached, so every method that reads this
     * must run while attached.
     */
    private val lContext: Context
        get() = requireContext()

    private fun processCropResult(data: Intent) {
        val parsedIntent = LabCropActivityHelper().parseResultIntent(data)
        val croppedAspect = parsedIntent.aspect
        // The file already stored for the cropped width and height is passed to the task as the
        // old path, alongside the new crop output.
        val oldFilePath = LabFileUtil.getFilePathBySize(lContext, croppedAspect.x, croppedAspect.y)

        val requestEvent = NewBackgroundResourceTask.NewBackgroundEvent(croppedAspect.x, croppedAspect.y,
            LabFileUtil.getFilePathForCropResult(lContext), oldFilePath)
        NewBackgroundResourceTask(requestEvent).asLiveData().observeOnce(Observer { drawable ->
            GLog.d("get drawable = $drawable")
            // A crop is shown only if both its width and its height still equal the current
            // background size; if either differs, the saved result is not displayed.
            if (bgSize.x == croppedAspect.x && bgSize.y == croppedAspect.y) {
                // A null result keeps the current image.
                if (drawable != null) {
                    // The badge is hidden because the crop matched the size exactly.
                    updateBadge(false)
                    setNewBackgroundResource(drawable, true)
                }
            }
        })
    }

    /**
     * Notifies the listener, wraps the bitmap in a center-cropped BackgroundDrawable with
     * top-corner radius and dimming, and either fades it in or refreshes the overlay.
     */
    private fun setNewBackgroundResource(bitmap: Bitmap, animated: Boolean = false) {
        customBackgroundListener?.imageUpdated(false)

        val context = lContext
        val dimColor = context.getColor(R.color.lab_background_dim_color)
        // LightingColorFilter multiplies each RGB channel by the dim color's channel divided by
        // 255 and adds nothing, so a channel of 0x80 roughly halves that channel's brightness.
        val dimColorFilter = LightingColorFilter(dimColor, 0x00000000)

        var isBackgroundDrawableAdded = false
        backgroundHolder?.let { holder ->
            GLog.d("animated = $animated, drawable = ${holder.drawable}")
            val backgroundDrawable = BackgroundDrawable.fromBitmap(bitmap)
            // The scale type, corner radius and dim filter are applied only when the result is a
            // BackgroundDrawable.
            if (backgroundDrawable is BackgroundDrawable) {
                backgroundDrawable.setScaleType(ImageView.ScaleType.CENTER_CROP)
                val radius = getCornerRadius(context)
                backgroundDrawable.setCornerRadius(radius, radius)
                backgroundDrawable.colorFilter = dimColorFilter
            }

            // This is read before setImageDrawable, so it is true only when the holder was empty.
            isBackgroundDrawableAdded = holder.drawable == null
            holder.setImageDrawable(backgroundDrawable)
        }

        // The first image set while the library is at least partly open fades in.
        if (isBackgroundDrawableAdded && librarySlideOffset > 0f) {
            initialSetBackground()
        } else if (initAnimator == null) { //Overlay is not updated while the initial fade-in runs
            updateOverlay()
        }
    }

    private fun initialSetBackground() {
        // Both views start transparent, and the holder reaches full opacity over 150 ms. The
        // overlay copy stays at alpha 0 until a later updateOverlay call, such as one from
        // updateSlideLibrary.
        backgroundHolder?.let { holder ->
            holder.alpha = 0f
            overlayBackground?.alpha = 0f
            val initAnimator = ValueAnimator.ofFloat(0f, 1f)
            initAnimator.duration = 150L

            initAnimator.addUpdateListener { value: ValueAnimator ->
                val progress = value.animatedValue as Float
                holder.alpha = progress
            }

            initAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@LibraryBackgroundFragment.initAnimator = null
                    // Forces full opacity even when the animation was cancelled part way.
                    holder.alpha = 1f
                }
            })
            initAnimator.start()
            this.initAnimator = initAnimator
        }
    }

    private fun getCornerRadius(context: Context): Float {
        // The dimension is looked up by name in the host package at runtime; getIdentifier returns
        // 0 when it is missing, which gives square corners.
        val resId = context.resources.getIdentifier("library_background_top_radius", "dimen", context.packageName)
        if (resId < 1) {
            GLog.e("can't find radius value for corners in library")
            return 0f
        }
        return context.resources.getDimension(resId)
    }

    private fun saveTempSelectedImage(src: Uri) {
        // Copies the picked URI to a temporary location and then opens the crop screen on the
        // copy; a null result stops the flow.
        SaveTempSelectedResourceTask(SaveTempSelectedResourceTask.SaveEvent(lContext, src)).asLiveData().observeOnce(
            Observer<Uri> {
                if (it != null) {
                    startCropImage(it)
                }
            }
        )
    }

    private fun startCropImage(src: Uri) {
        val dstUri = Uri.fromFile(LabFileUtil.createFileForCropResult(lContext))
        GLog.d("size = $bgSize, src = $src, dstUri = $dstUri")

        // Main color comes from the Koin-provided settings provider and is handed to the crop
        // screen.
        val mainColor = getKoin().get<GameLauncherSettingProvider>().getLibraryBackgroundColor()
        val maxBitmapSize: Int = LabCropActivityHelper.calcMaxBitmapSize(lContext)
        // The crop aspect is bgSize at launch; processCropResult later compares it with the size
        // current at that time.
        val extras = LabCropActivityHelper().setInput(src).setOutput(dstUri).setMainColor(mainColor).setMaxBitmapSize(maxBitmapSize).setAspect(bgSize.x,bgSize.y).build()

        val startActivity: Intent = Intent(lContext, LabCropActivity::class.java)
        startActivity.putExtras(extras)
        startActivityForResult(startActivity, IDS_CROP_IMAGE)
    }

    /**
     * Returns true only when the size changed; 1080x1920 followed by 1080x1920 returns false and
     * triggers no reload.
     */
    private fun updateBackgroundSize(newW: Int, newH: Int): Boolean {
        GLog.d("newW = $newW, newH = $newH, current = $bgSize")
        return if (bgSize.equals(newW, newH)) {
            false
        } else {
            bgSize.set(newW, newH)
            true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment added through a transaction in init reaches this point and starts size
        // tracking here.
        invalidateAttach()
    }

    private fun invalidateAttach() {
        libraryLayout?.let { root ->
            root.addOnLayoutChangeListener(changeLayoutListener)
            // Pushes the current measured size at once; before the first measure this is 0x0,
            // which equals the initial bgSize, so no load starts.
            onBackgroundChangeSize(root.measuredWidth, root.measuredHeight)
        }
    }

    override fun onDetach() {
        super.onDetach()
        libraryLayout?.removeOnLayoutChangeListener(changeLayoutListener)
        // cancel runs onAnimationEnd, which clears the field and restores alpha, before the
        // listeners are removed.
        initAnimator?.let { animator ->
            animator.cancel()
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
        }
    }

    /**
     * Public entry point, also bound to the menu action view's click in updateToolbar.
     */
    fun start() {
        GLog.d()
        showDialog()
    }

    private fun showDialog() {
        //Context is null while the fragment is not attached
        val context = context
        if (context == null) {
            GLog.e("context is null")
            return
        }
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle(R.string.custom_bg_start_dialog_title)
        val elements: MutableList<CharSequence> = ArrayList()
        elements.add(context.getString(R.string.custom_bg_start_dialog_select))
        // Delete is offered only when a file exists for the root's current width and height and a
        // selected file exists.
        libraryLayout?.let { root ->
            if (isBackgroundApplied(root)) elements.add(context.getString(R.string.custom_bg_start_dialog_delete))
        }
        val resultList = elements.toTypedArray()
        // The position of each item decides its action: 0 selects and 1 deletes, so the order in
        // which items are added must match.
        dialogBuilder.setItems(resultList) { _, which ->
            GLog.d("click to $which")
            when (which) {
                0 -> startSelectImage()
                1 -> startDeleteImage()
            }
        }

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun startSelectImage() {
        GLog.d()
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "image/*"
        // Any content provider that offers images can answer; the result returns as
        // IDS_SELECT_IMAGE.
        startActivityForResult(chooseFile, IDS_SELECT_IMAGE)
    }

    private fun startDeleteImage() {
        GLog.d()
        // The view is cleared at once, without waiting for the file deletion to finish.
        backgroundHolder?.setImageDrawable(null)
        updateBadge(false)
        val requestEvent = DeleteBackgroundResourceTask.RequestEvent(lContext, bgSize.x, bgSize.y)
        // The delete task for the current size runs with an empty observer; the listener below is
        // called before it completes.
        DeleteBackgroundResourceTask(requestEvent).asLiveData().observeOnce(Observer { })
        customBackgroundListener?.imageUpdated(true)
    }

    /**
     * Wires the fragment to a host root and menu item and inserts a new background layout each
     * time it is called. willAdd true commits the fragment into its container so that onAttach
     * starts size tracking; false starts tracking directly.
     */
    private fun init(
        fragmentActivity: FragmentActivity,
        root: ConstraintLayout,
        menuItem: MenuItem?,
        willAdd: Boolean,
        updateAfterDisableFunc: () -> Unit
    ) {
        libraryLayout = root
        itemMenu = menuItem
        this.fragmentActivity = fragmentActivity
        updateAfterDisable = updateAfterDisableFunc
        val inflater = LayoutInflater.from(fragmentActivity)
        // Inflated without attaching, then added at index 0 with MATCH_PARENT so it fills the root
        // behind its other children.
        val layout = inflater.inflate(R.layout.custom_background_layout, root, false)
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        backgroundLayout = layout
        backgroundHolder = layout.findViewById(R.id.bg_holder)
        root.addView(layout, 0, lp)

        if (willAdd) {
            fragmentActivity.supportFragmentManager.beginTransaction().add(R.id.custom_background_library_bg,
                this, LibraryBackgroundFragment::class.java.simpleName).commit()
        } else {
            invalidateAttach()
        }

        originalOverlayView = root.findViewById(fragmentActivity.resources.getIdentifier("overlay", "id", fragmentActivity.packageName))
        if (originalOverlayView == null) {
            GLog.e("can't find overlay view")
        }
        overlayBackground = layout.findViewById(R.id.bg_overlay)
        overlayBackground?.let { overlay ->
            overlay.background = originalOverlayView?.background?.mutate()?.constantState?.newDrawable()
        }
        updateOverlay()

    }

    fun enable(notShowIcon: Boolean) {
        GLog.d("cntx = $context")
        // Set before the steps below so that updateOverlay and requestBitmap see the enabled
        // state.
        isEnabled = true
        updateToolbar(true, notShowIcon)
        backgroundLayout?.let { bg ->
            ViewUtils.visible(bg)
        }

        updateOverlay()
        val context = context
        if (context != null) {
            requestBitmap(context)
        }
        // The action view's selected state mirrors the root's, and is false when there is no root.
        itemMenu?.let { item ->
            item.actionView?.isSelected = libraryLayout?.isSelected ?: false
        }
    }

    private fun requestBitmap(lContext: Context) {
        // Preview events arrive first, and a final event follows; the observer is bound to this
        // fragment's lifecycle.
        GLog.d("bgW = ${bgSize.x}, bgH = ${bgSize.y}, isEnable = ${isEnabled()}")
        if (!isEnabled()) {
            return
        }

        val loadTask = LoadBackgroundResourceTask(LoadBackgroundResourceTask.RequestEvent(lContext, bgSize.x,  bgSize.y))
        val resultObserver = object : Observer<LoadBackgroundResourceTask.ResultEvent> {
            override fun onChanged(event: LoadBackgroundResourceTask.ResultEvent) {
                GLog.d("loaded bitmap width = ${event.bitmap?.width}, h = ${event.bitmap?.height}, aspect = ${event.mathAspect}, preview = ${event.isPreview}")
                if (!event.isPreview) { //Stop observing once the final result arrives
                    loadTask.asLiveData().removeObserver(this)
                    // After the final event, the badge is shown only when a file exists for this
                    // size and its aspect does not match; a preview shows the badge for any
                    // mismatch.
                    context?.let { context ->
                        if (!isUnselectedBackground(context, bgSize.x, bgSize.y)) {
                            if (!event.mathAspect) {
                                updateBadge(true)
                            }
                        }
                    }
                } else {
                    updateBadge(!event.mathAspect)
                }
                event.bitmap?.let {
                    // Both preview and final bitmaps are drawn, so a preview is replaced in place
                    // when the final image arrives.
                    setNewBackgroundResource(it, event.isPreview)
                }
            }
        }

        loadTask.asLiveData().observe(this, resultObserver)

    }

    private fun onBackgroundChangeSize(newW: Int, newH: Int) {
        // A reload happens only on a real size change and needs an attached context.
        if (updateBackgroundSize(newW, newH)) {
            requestBitmap(lContext)
        }
    }

    fun updateSlideLibrary(slideOffset: Float) {
        // The offset is recorded even while disabled; the overlay updates only when enabled and
        // both overlay views exist.
        librarySlideOffset = slideOffset
        val overlay = overlayBackground
        val original = originalOverlayView
        if (isEnabled() && overlay != null && original != null) {
            updateOverlay()
            // Cancelling the fade-in jumps the holder to full opacity through onAnimationEnd.
            initAnimator?.cancel()
        }
    }

    fun disable() {
        GLog.d()
        isEnabled = false
        updateToolbar(false)
        backgroundLayout?.let { bg ->
            ViewUtils.gone(bg)
        }
        // The host overlay is made visible again, since updateOverlay may have hidden it.
        originalOverlayView?.let { original ->
            ViewUtils.visible(original)
        }
        updateAfterDisable?.invoke()

    }

    private fun updateToolbar(enabled: Boolean, notShowIcon: Boolean = false) {
        GLog.d("enabled BG ${itemMenu}, actionV = ${itemMenu?.actionView}")
        itemMenu?.let { menuItem ->
            if (enabled) {
                // notShowIcon hides the menu item while the feature is still enabled.
                menuItem.isVisible = !notShowIcon
                menuItem.actionView?.let { view ->
                    badge = view.findViewById(R.id.custom_background_badge)
                    view.setOnClickListener { start() }
                }
                // The badge stays hidden until a load reports an aspect mismatch.
                updateBadge(false)
            } else {
                menuItem.actionView?.let { view ->
                    view.setOnClickListener(null)
                }
                menuItem.isVisible = false
            }
        }
    }

    private fun updateBadge(show: Boolean) {
        GLog.d("badge show $show")
        badge?.let { badge ->
            badge.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun isEnabled(): Boolean {
        return isEnabled
    }

    private fun isUnselectedBackground(context: Context, width: Int, height: Int): Boolean {
        // A folder at the size-specific path means no image is stored for that width and height.
        return LabFileUtil.isFolder(LabFileUtil.getFilePathBySize(context, width, height))
    }

    fun isBackgroundApplied(libraryLayout: View): Boolean {
       return !isUnselectedBackground(libraryLayout.context, libraryLayout.width, libraryLayout.height) && LabFileUtil.isSelectedExist(libraryLayout.context)
    }

    /**
     * The overlay is refreshed even when the value is unchanged.
     */
    fun setLibraryEmpty(isEmpty: Boolean) {
        if (isLibraryEmpty != isEmpty) {
            this.isLibraryEmpty = isEmpty
        }
        updateOverlay()
        GLog.d("isLibraryEmpty = $isLibraryEmpty, visibility = ${overlayBackground?.visibility}")
    }

    fun setLibraryExpanded(isLibraryExpanded: Boolean) {
        // The overlay is not refreshed here; the next updateOverlay call uses the new offset.
        librarySlideOffset = if (isLibraryExpanded) {
            1f
        } else {
            0f
        }
    }

    private fun updateOverlay() {
        overlayBackground?.let { overlay ->
            val original = originalOverlayView
            // With an empty library, the host overlay is hidden through alpha and the copy takes
            // its place, clipped from the top of the view down to the original's bottom edge.
            if (isLibraryEmpty) {
                original?.alpha = 0f
                if (isEnabled()) {
                    ViewUtils.visible(overlay)
                } else {
                    ViewUtils.gone(overlay)
                }
                overlay.alpha = 1f - librarySlideOffset
                original?.clipBounds?.let { orgClip ->
                    overlayBounds.set(orgClip.left, 0, orgClip.right, orgClip.bottom)
                    overlay.clipBounds = overlayBounds
                }
            } else {//Return Original properties
                // Otherwise the copy mirrors the host's visibility and alpha and is clipped to the
                // strip above the original's clip; an original clip of (0,300,1080,1920) gives
                // (0,0,1080,300). Without a host overlay, the copy is gone at alpha 0.
                overlay.visibility = original?.visibility ?: View.GONE
                overlay.alpha = original?.alpha ?: 0f
                original?.clipBounds?.let { orgClip ->
                    overlayBounds.set(orgClip.left, 0, orgClip.right, orgClip.top)
                    overlay.clipBounds = overlayBounds
                }
            }
        }
    }

    fun invalidatePaletteColor(mainColor: Int) {
        GLog.d()
        // Tints the copied overlay's background without touching the host overlay.
        overlayBackground?.backgroundTintList = ColorStateList.valueOf(mainColor)
    }

    /** Keeps the custom background clear of a host's bottom bar of this height. */
    fun setBottomBarHeight(height: Int) {
        // Only the bottom padding changes; the other sides keep their values.
        backgroundLayout?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, height) }
    }

    fun setBackgroundListener(listener: CustomBackgroundListener) {
        customBackgroundListener = listener
    }

    companion object {
        /**
         * The two request codes must differ so that onActivityResult can route each result.
         */
        private const val IDS_SELECT_IMAGE = 34323
        private const val IDS_CROP_IMAGE = 34324
        private const val epsilon = 1e-6

        fun getFragment(
            fragmentActivity: FragmentActivity, libraryLayout: ConstraintLayout, menuItem: MenuItem?, updateAfterDisable: () -> Unit): LibraryBackgroundFragment {

            // A fragment with the same tag is reused and only re-initialised, without another
            // transaction; otherwise a new one is created and added.
            val fragment = fragmentActivity.supportFragmentManager.findFragmentByTag(LibraryBackgroundFragment::class.java.simpleName)
            return if (fragment is LibraryBackgroundFragment) {
                fragment.init(fragmentActivity, libraryLayout, menuItem, false, updateAfterDisable)
                fragment
            } else {
                val newFragment = LibraryBackgroundFragment()
                newFragment.init(fragmentActivity, libraryLayout, menuItem, true, updateAfterDisable)
                newFragment
            }
        }
    }
}
