/*
 * Places a pet character over the launcher's library layout and manages its message bubble, its
 * home menu, dragging it around, its stored position and a tooltip balloon over the library grid.
 * The constructor finds the host views by name, inflates the pet container into the library
 * layout, links the message layout to the pet view container and registers the listeners. A drag
 * starts when PetViewContainer calls startDrag, which attaches this object as the container's
 * touch listener. From then on onTouch moves and clamps the pet and keeps a normalized centre in
 * toStorePetPosition, and the up or cancel event detaches the listener again. Emotions show a
 * message that hides itself through HandlerUtil after five seconds.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.PetPositionInfo
import com.samsung.android.game.gamehome.gamelab.domain.GetPetEmotionInfoTask.EmotionInfo
import com.samsung.android.game.gamehome.gamelab.pet.message.PetMessageLayout
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.widget.SemTipPopup
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Acts as the pet container's touch listener only between onDragStart and the next up or cancel
 * event, which removes it.
 */
class PetUIHelper(
    parent: CoordinatorLayout,
    private val petListener: PetUIListener,
    startPetActivity: () -> Unit
) : View.OnTouchListener
{
    private val context: Context
    private val coordinatorLayout: CoordinatorLayout
    private val launcherPetContainer: ConstraintLayout
    private val petTestHelper: PetTestHelper?
    private val petRootLayout: ViewGroup
    private val petViewContainer: PetViewContainer
    // Translation of the pet container when the last drag ended or the position was initialized;
    // each drag step adds its offset to these values.
    private var petX: Int = 0
    private var petY: Int = 0
    internal val messageLayout: PetMessageLayout
    private val hideMessageRunnable: Runnable
    // Raw screen point where the current gesture started; -1,-1 means no gesture is being tracked.
    private var downPointX: Int = 0
    private var downPointY: Int = 0
    // Becomes true once movement passes dragThreshold, and only then does the pet follow the
    // finger.
    private var holdTouch = false
    // Normalized centre of the pet (a fraction of the root's measured size) plus the orientation,
    // rewritten on every position change and returned by reference from getPetPositionInfo.
    private val toStorePetPosition: PetPositionInfo
    // Emotion whose message is showing now, used to decide whether the old bubble must be hidden
    // first.
    private var isShowingEmotion: EmotionInfo? = null
    private var floatingToolTip: SemTipPopup? = null
    private val dragThreshold: Int

    interface PetUIListener {
        fun onClickToPet()
        fun onDragEvent(start : Boolean)
        fun onTouchEvent()
    }

    init
    {
        this.context = parent.context
        // With a touch slop of 8px, a drag starts only after more than 16px of movement on either
        // axis.
        dragThreshold = ViewConfiguration.get(context).scaledTouchSlop * 2
        toStorePetPosition = PetPositionInfo()

        GLog.d()
        coordinatorLayout = ViewUtils.findView(parent.rootView, "main_layout") as CoordinatorLayout
        launcherPetContainer = ViewUtils.findView(parent.rootView, "library_layout") as ConstraintLayout
        // Inflated with attachToRoot false, then added with MATCH_PARENT params; addPet reuses
        // these stored params.
        petRootLayout = (LayoutInflater.from(context).inflate(R.layout.pet_container, launcherPetContainer, false) as ViewGroup).also {
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            launcherPetContainer.addView(it, params)
        }

        // The test helper exists only in test mode, and every call on it uses ?. so it does
        // nothing otherwise.
        petTestHelper = if (TestSettings.isTestModeEnabled()) {
            (petRootLayout.findViewById<ViewGroup>(R.id.test_mode_container)).run {
                PetTestHelper(this)
            }
        } else {
            null
        }

        messageLayout = petRootLayout.findViewById(R.id.pet_message_layout)
        petViewContainer = petRootLayout.findViewById(R.id.pet_view_container)

        messageLayout.apply {
            setAnchor(petViewContainer)
            setPetOffset(petViewContainer.petOffset.toInt())
            setParent(launcherPetContainer)
            // Hides the bubble and opens the pet activity only when the bubble is showing the home
            // menu.
            setHomeMenuListener {
                if (isPetHomeMenu()) {
                    hide()
                    startPetActivity()
                }
            }
        }
        petViewContainer.apply {
            setPetListener(object : PetViewContainer.PetListener {
                override fun startDrag() {
                    onDragStart()
                }

                override fun click() {
                    this@PetUIHelper.petListener.onClickToPet()
                }
            })
        }

        // Any touch on the pet root closes the bubble and notifies the listener, and returning
        // false leaves the event unconsumed.
        petRootLayout.setOnTouchListener { _, _ ->
            hideMessage()
            hideMenu()
            petListener.onTouchEvent()
            false
        }

        // A single runnable instance lets clearHideMessage cancel exactly the pending auto-hide.
        hideMessageRunnable = Runnable { hideMessage() }
        downPointX = -1
        downPointY = -1
    }

    fun petIsShow(): Boolean {
        return petViewContainer.isShowed
    }

    fun addEmotionListener(emotionListener: PetViewContainer.EmotionListener) {
        petViewContainer.addEmotionListener(emotionListener)
    }

    fun removeEmotionListener(emotionListener: PetViewContainer.EmotionListener) {
        petViewContainer.removeEmotionListener(emotionListener)
    }

    // Each call registers a new listener that removes itself when the emotion finishes, then
    // starts the emotion on the container.
    fun showEmotionInfo(emotionInfo: EmotionInfo) {
        GLog.d(emotionInfo.toString())

        addEmotionListener(object : PetViewContainer.EmotionListener {
            override fun showEmotionStart(emotionInfo: EmotionInfo) {
                GLog.d("showemo start " + emotionInfo.emotion + ", isshowing " + isShowingEmotion.toString())
                petTestHelper?.setPetEmotions(emotionInfo.emotion)
                // Cancels the earlier timer so it cannot close the new message early.
                clearHideMessage()

                // The old bubble is hidden when the emotion or its forType differs; if both match,
                // the text is only replaced.
                if (emotionInfo.emotion != isShowingEmotion?.emotion) {
                    hideMessage()
                } else if (emotionInfo.forType != isShowingEmotion?.forType) {
                    hideMessage()
                }

                // Only emotions that carry messageInfo show text and are remembered;
                // argumentsArray, when present, is spread in as format arguments.
                emotionInfo.messageInfo?.let { messageInfo ->
                    when (val argumentsArray = messageInfo.argumentsArray) {
                        null -> showMessage(context.getString(messageInfo.stringId))
                        else -> showMessage(
                            context.getString(
                                messageInfo.stringId, *argumentsArray
                            )
                        )
                    }
                    postHideMessage()
                    isShowingEmotion = emotionInfo
                }
            }

            // Clears the remembered emotion and unregisters this listener so it does not react to
            // later emotions.
            override fun showEmotionFinished(emotionInfo: EmotionInfo) {
                GLog.d("showemo end " + emotionInfo.emotion)
                petTestHelper?.setPetEmotions(null)
                isShowingEmotion = null
                removeEmotionListener(this)
            }
        })

        petViewContainer.showEmotion(emotionInfo)
    }

    private fun clearHideMessage() {
        HandlerUtil.removeCallback(hideMessageRunnable)
    }

    private fun postHideMessage() {
        HandlerUtil.postDelayed(hideMessageRunnable, TimeUnit.SECONDS.toMillis(5))
    }

    fun setPetLevel(level: Int) {
        petTestHelper?.setPetLevel(level)
        messageLayout.setPetLevel(level)
    }

    fun hidePet() {
        petViewContainer.cancelWalking()
        petViewContainer.setVisibility(View.GONE)
    }

    fun showPet() {
        petViewContainer.setVisibility(View.VISIBLE)
        petViewContainer.showPet()
    }

    fun setPetScore(score: Int) {
        petTestHelper?.setPetScore(score)
    }

    fun hideMessage() {
        clearHideMessage()
        messageLayout.hide()
    }

    // While the container reports it is not showed, the text is dropped.
    private fun showMessage(messageStr: String) {
        GLog.d("isShowed = " + petViewContainer.isShowed + "," + messageStr)
        if (petViewContainer.isShowed) {
            messageLayout.showText(messageStr)
        }
    }

    fun getMessageLayout(): PetMessageLayout {
        return messageLayout
    }

    // The listener is attached in the middle of a gesture, so the first event seen may be a MOVE;
    // that event sets the down point. Offsets are down minus current, so a 30px move to the right
    // gives -30, and petX - (-30) moves the pet right by 30.
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (downPointX == -1 && downPointY == -1) {
            downPointX = event.rawX.toInt()
            downPointY = event.rawY.toInt()
        }

        val currentAddX = (downPointX - event.rawX).toInt()
        val currentAddY = (downPointY - event.rawY).toInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!holdTouch) {
                    if (abs(currentAddX) > dragThreshold ||
                        abs(currentAddY) > dragThreshold) {
                        // The bubble is hidden at the moment the drag begins.
                        messageLayout.hide()
                        holdTouch = true
                    }
                }
                if (holdTouch) {
                    updatePetPosition(currentAddX, currentAddY, false)
                }
            }

            // Saves the position only if a drag happened, resets the sentinel and detaches the
            // listener. After a plain up without a drag the home menu bubble stays open, while a
            // cancel hides it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (holdTouch) {
                    updatePetPosition(currentAddX, currentAddY, true)
                    holdTouch = false
                }
                downPointY = -1
                downPointX = -1
                petViewContainer.setOnTouchListener(null)
                if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    messageLayout.hide()
                }
            }
        }

        view.rootView.invalidate()

        // Consumes every event while attached, so the container does not also handle the drag.
        return true
    }

    // Each step applies the total offset since the down point to the saved petX/petY rather than
    // adding up per-event steps. At the end the clamped translation is read back, so clamping
    // lasts into the next drag.
    private fun updatePetPosition(x: Int, y: Int, end: Boolean) {
        setPetPositionPosition(petX - x, petY - y)
        if (end) {
            petX = petViewContainer.translationX.toInt()
            petY = petViewContainer.translationY.toInt()
            updatePetViewSpaces()
            petListener.onDragEvent(false)
        }
    }

    // Passes the free space left and right of the pet: root 1080, petX 700 and width 200 give 700
    // and 180.
    private fun updatePetViewSpaces() {
        petViewContainer.updateSpace(
            petX.toFloat(),
            petRootLayout.width.toFloat() - (petX + petViewContainer.width)
        )
    }

    // The pet may stick out past the root by petOffset on each side: with root 1080, width 200 and
    // offset 20, translationX is limited to the range -20 to 900.
    private fun setPetPositionPosition(x: Int, y: Int) {
        GLog.d("x = $x, y = $y")
        petViewContainer.translationX = x.toFloat()
        petViewContainer.translationY = y.toFloat()

        val petOffset = petViewContainer.petOffset
        if (petViewContainer.translationX + petOffset < 0) {
            petViewContainer.translationX = 0 - petOffset
        } else if (petViewContainer.translationX + petViewContainer.width - petOffset > petRootLayout.width) {
            petViewContainer.translationX = (petRootLayout.width - petViewContainer.width
                    + petOffset)
        }

        if (petViewContainer.translationY + petOffset < 0) {
            petViewContainer.translationY = 0 - petOffset
        } else if (petViewContainer.translationY + petViewContainer.height - petOffset > petRootLayout.height) {
            petViewContainer.translationY = (petRootLayout.height - petViewContainer.height
                    + petOffset)
        }

        // The centre is normalized by the measured size: translationX 440 and width 200 in a 1080
        // root give (440+100)/1080 = 0.5. width / 2 is integer division.
        toStorePetPosition.apply {
            this.x =
                (petViewContainer.translationX + petViewContainer.width / 2) / petRootLayout.measuredWidth
            this.y =
                (petViewContainer.translationY + petViewContainer.height / 2) / petRootLayout.measuredHeight
        }
    }

    // Ignored while the pet is walking; otherwise it shows the home menu, stops the auto-hide so
    // the menu stays, and starts receiving touches.
    private fun onDragStart() {
        if (!isPetWalking()) {
            messageLayout.showPetHomeMenu()
            clearHideMessage()
            petViewContainer.setOnTouchListener(this)
            petListener.onDragEvent(true)
        }
    }

    // Needs a laid-out root and container, since it reads their widths. It uses the saved entry
    // for the current orientation.
    fun initPetPosition(petPositions: Array<PetPositionInfo>) {
        val orientation = getOrientation()
        toStorePetPosition.orientation = orientation

        val matchedPetInfo = petPositions.find {
            it.orientation == orientation
        }

        // With no entry or negative coordinates, the pet goes to the bottom-end corner, inset by
        // the dimen margins.
        if (matchedPetInfo == null || matchedPetInfo.x < 0 || matchedPetInfo.y < 0) {
            val petViewEndMargin = context.resources.getDimension(R.dimen.pet_view_end_margin)
            val petViewBottomMargin = context.resources.getDimension(R.dimen.pet_view_bottom_margin)
            petX = (petRootLayout.width - petViewContainer.width - petViewEndMargin).toInt()
            petY = (petRootLayout.height - petViewContainer.height - petViewBottomMargin).toInt()
            setPetPositionPosition(petX, petY)
            updatePetViewSpaces()
        } else {
            // Turns the saved centre back into a top-left point: 0.5 * 1080 - 200/2 = 440.
            petX = (matchedPetInfo.x * petRootLayout.width).toInt() - petViewContainer.width / 2
            petY = (matchedPetInfo.y * petRootLayout.height).toInt() - petViewContainer.height / 2
            setPetPositionPosition(petX, petY)
            updatePetViewSpaces()
        }
    }

    fun getPetPositionInfo(): PetPositionInfo {
        return toStorePetPosition
    }

    private fun getOrientation(): Int {
        return context.resources.configuration.orientation
    }

    fun hideMenu() {
        hideMessage()
    }

    fun removePet() {
        launcherPetContainer.removeView(petRootLayout)
        hideMenu()
    }

    // Adds the view back only if it is not already a child, so repeated calls do not add it twice.
    fun addPet() {
        if (launcherPetContainer.indexOfChild(petRootLayout) == -1) {
            launcherPetContainer.addView(petRootLayout, petRootLayout.layoutParams)
        }
    }

    fun petIsAdded(): Boolean {
        return launcherPetContainer.indexOfChild(petRootLayout) != -1
    }

    // Looks up the bottom sheet once, then treats it as expanded when its top is above half the
    // window height; gives false if it is not found.
    fun isLibraryExpanded(): Boolean {
        if (slidedView == null) {
            slidedView = ViewUtils.findView(coordinatorLayout, "library_bottom_sheet")
        }

        return slidedView?.let {
            return ViewUtils.getRelativeScreenPosition(it).y < ViewUtils.getWindowSize(context).y / 2
        } ?: false
    }

    private var slidedView: View? = null

    // Returns the middle of the gap between grid positions spanCount-2 and spanCount-1 (right edge
    // 700, left edge 740 gives 720). Returns -1 for other layout managers or when either item has
    // no view.
    private fun findBalloonXPosition(recycler: RecyclerView) : Int {
        val layoutManager = recycler.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount

            val lastVisibleItem = layoutManager.findViewByPosition(spanCount - 1)
            val secondLastVisibleItem = layoutManager.findViewByPosition(spanCount - 2)

            val lastRect = Rect()
            if (lastVisibleItem != null && secondLastVisibleItem != null) {
                lastVisibleItem.getGlobalVisibleRect(lastRect)
                val secondLastRect = Rect()
                secondLastVisibleItem.getGlobalVisibleRect(secondLastRect)
                return secondLastRect.right + ((lastRect.left - secondLastRect.right) / 2)
            } else {
                return -1
            }
        }
        return -1
    }

    // Dismisses any earlier tooltip. With an empty adapter it waits for the first child to attach,
    // posts the balloon 1ms later and stops listening; otherwise it shows the balloon now.
    fun showFloating(stringId: Int) {
        if (slidedView == null) {
            slidedView = ViewUtils.findView(coordinatorLayout, "library_bottom_sheet")
        }

        floatingToolTip?.dismiss(false)

        val recyclerView = ViewUtils.findView(coordinatorLayout, "library_recyclerview") as RecyclerView
        if (recyclerView.adapter?.itemCount == 0) {
            recyclerView.addOnChildAttachStateChangeListener(
                object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        HandlerUtil.postDelayed({
                            showBalloon(stringId, findBalloonXPosition(recyclerView))
                        }, 1)
                        recyclerView.removeOnChildAttachStateChangeListener(this)
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                    }
                }
            )
        } else {
            showBalloon(stringId, findBalloonXPosition(recyclerView))
        }
    }

    // Shown only if the bottom sheet was found. The tooltip's y is the sheet's top plus a margin.
    private fun showBalloon(stringId: Int, posX: Int) {
        val text = context.getString(stringId)

        slidedView?.let {
            floatingToolTip = SemTipPopup(coordinatorLayout, 1)
            val marginTop = context.resources.getDimension(R.dimen.pet_floating_margin_top).toInt()
            floatingToolTip?.run {
                setMessage(text)
                setExpanded(true)
                val rect = Rect()
                it.getGlobalVisibleRect(rect)
                GLog.d("anchor rect = " + rect + ", top = " + rect.top + ", posX = " + posX)
                var x = posX
                // A missing x (-1 or 0) falls back to 95% across the sheet: right 1080, width 1080
                // gives 1080 - 54 = 1026.
                if (x <= 0) {
                    x = (rect.right - rect.width() * 0.05f).toInt()
                }
                setTargetPosition(x, rect.top + marginTop)
                show(1)
            }
        }
    }

    // Hides the message and cancels its pending auto-hide before pausing the container.
    fun onPause() {
        hideMessage()
        petViewContainer.onPause()
    }

    fun onDestroy() {
        floatingToolTip?.dismiss(false)
    }

    fun isPetWalking(): Boolean {
        return petViewContainer.isWalkingPlaying
    }

    fun cancelWalkingWithAnimation() : Boolean {
        return petViewContainer.cancelWalkingWithAnimation()
    }
}
