/*
 * Shows an animated pet, drawn by a Lottie view inside this layout, that plays emotion animations
 * and reacts to touches. `showEmotion` loads an emotion's composition asynchronously. Idle
 * emotions become the resting composition and rebuild a blurred halo background. `Move` starts a
 * walk out and back, driven by chained Lottie listener callbacks alongside a `translationX`
 * animator. Other emotions play once and then return to the resting composition. Touch handling
 * posts a delayed drag start and reports clicks. `walkState`, `startTranslationX` and
 * `isWalkingPlaying` are shared by the walk, rollback and cancel paths.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.Emotion
import com.samsung.android.game.gamehome.gamelab.domain.GetPetEmotionInfoTask
import com.samsung.android.game.gamehome.gamelab.domain.LabEventType
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils
import com.samsung.android.game.gamehome.log.logger.GLog
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random
import kotlin.ranges.IntRange

class PetViewContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read once here; `createOutLineShadow` reads the same dimension again to grow the halo past
     * each bitmap edge.
     */
    private val petHaloOffset = resources.getDimension(R.dimen.pet_background_halo_offset)

    val petOffset: Float get() = petHaloOffset
    private val petView: LottieAnimationView
    /**
     * Frame ranges inside the one move composition: a looping walk cycle per direction, plus turn
     * sequences played once between legs.
     */
    private val moveLeftFrames = 1..9
    private val rotateToRightFrames = 20..26
    private val moveRightFrames = 27..35
    private val rotateToLeftFrames = 46..52

    /**
     * Travel distance per second of walking; together with `durationRatio` it turns one walk-cycle
     * repeat into 0.3 s and a matching pixel distance.
     */
    private val moveSpeedInSecond = ViewUtils.convertDpToPixel(32f, context)
    private val durationRatio = 0.3f

    /**
     * Upper bound on walk-cycle repeats for a leg, except `LabEventType.MOVE` events, which draw a
     * bound of 6 to 10.
     */
    private val maxRepeatMoveCount = 20

    var isShowed = false
        private set
    /**
     * Position the walk returns to; `walkingEnd` snaps back here and rollback walks toward it.
     */
    private var startTranslationX: Float = translationX
    private val ID_STATE_WALK_TO_LEFT = 1
    private val ID_STATE_WALK_TO_RIGHT = 2
    private val ID_STATE_NO_WALK = 0
    /**
     * Set during rollback so the walk chain's cancel and end handlers skip their own finish and
     * notification, leaving rollback to report the end.
     */
    private val ID_STATE_ROLLBACK = 5

    var isWalkingPlaying = false
        private set

    /**
     * Free room on each side, set by `updateSpace`; the walk heads toward the larger side and uses
     * it as the leg length.
     */
    private var spaceLeft = 0f
    private var spaceRight = 0f
    private var walkState: Int = ID_STATE_NO_WALK
    private val emotionListenerList = mutableListOf<EmotionListener>()
    /**
     * Posts the finished event for the emotion loaded last; rollback runs it so listeners still
     * get an end after the normal walk handlers were muted.
     */
    private var notifyEmotionEndRunnable: Runnable? = null
    private var startWalkTo: Int = ID_STATE_NO_WALK

    init {
        View.inflate(context, R.layout.pet_view_container, this)
        petView = findViewById(R.id.pet_view)
        // Kept invisible until `showPet` sets alpha to 1.
        alpha = 0f
    }

    /**
     * Resting composition from the last idle emotion; `returnIdleState` restores it after a
     * one-shot or a walk.
     */
    private var original: LottieComposition? = null

    /**
     * Any running walk is cancelled before loading, so `translationX` is reset before the new
     * composition can play.
     */
    private fun setResource(emotion: Emotion, emotionInfo: GetPetEmotionInfoTask.EmotionInfo) {
        GLog.d("$emotion"+ ", idle = ${emotionInfo.useForIdle}, res = $emotionInfo")

        val petResourceInfo = emotionInfo.petResourceInfo ?: run {
            GLog.e("petResourceInfo is NULL")
            return
        }
        if (isWalkingPlaying) {
            GLog.w("walking is cancelled")
            cancelWalking()
        }

        PetResourceLoader.load(context, petResourceInfo, object : PetResourceLoader.LoadedCallback {
            override fun loaded(lottieComposition: LottieComposition) {
                petView.setComposition(lottieComposition)
                // Listeners are copied when loading finishes, so listeners added or removed later
                // do not affect this emotion's start and finish events.
                val emotionListeList = emotionListenerList.toList()

                notifyEmotionEndRunnable = Runnable {
                    notifyListeners(false, emotionInfo, emotionListeList)
                }

                GLog.d("loaded emotion = $emotion, set for idle = ${emotionInfo.useForIdle}")
                // An idle resource gets no animation here. Listeners get start and finish back to
                // back, and the halo is rebuilt from the new frame. The background is cleared
                // first so, if the view has no size yet, no stale halo stays behind.
                if (emotionInfo.useForIdle) {
                    notifyListeners(true, emotionInfo, emotionListeList)
                    original = lottieComposition
                    setBackground(null)
                    setBackground()
                    notifyEmotionEndRunnable?.run()
                } else if (emotionInfo.emotion == Emotion.Move) {
                    petView.cancelAnimation()
                    playMoveAnimation(emotionInfo, emotionListeList)
                } else {
                    // Repeat 0 plays the emotion once. The listener removes itself on end or
                    // cancel, so later plays do not fire it again.
                    petView.repeatCount = 0
                    petView.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            notifyListeners(true, emotionInfo, emotionListeList)
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            GLog.d()
                            petView.removeAnimatorListener(this)
                            returnIdleState()
                            notifyListeners(false, emotionInfo, emotionListeList)
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                            GLog.d()
                            petView.removeAnimatorListener(this)
                            returnIdleState()
                            notifyListeners(false, emotionInfo, emotionListeList)
                        }
                    })
                    petView.playAnimation()
                }
            }
        })
    }

    /**
     * Sends start or finish to the snapshot taken when the emotion was loaded, not to the live
     * listener list.
     */
    private fun notifyListeners(isStart: Boolean, emotionInfo: GetPetEmotionInfoTask.EmotionInfo,
                                emotionListeList: List<EmotionListener>) {
        if (isStart) {
            emotionListeList.forEach { listener -> listener.showEmotionStart(emotionInfo) }
        } else {
            emotionListeList.forEach { listener -> listener.showEmotionFinished(emotionInfo) }
        }
    }

    /**
     * With no idle composition yet, the current composition stays but rewinds to frame 0.
     */
    private fun returnIdleState() {
        original?.let {
            petView.setComposition(it)
        }
        petView.progress = 0f
    }

    /**
     * Sets the walk state and frame range, then derives the target. For example, with
     * `repeatCount` 4 the leg lasts 4 × 0.3 = 1.2 s. With a speed of 64 px/s it covers 76.8 px
     * right or left of the current `translationX`.
     */
    private fun move(isRight: Boolean, repeatCount: Int, animationListener: AnimatorListenerAdapter?) {
        GLog.d("pet_move move to right = $isRight, repeat = $repeatCount")
        val range = if (isRight) {
            setWalkState(ID_STATE_WALK_TO_RIGHT)
            moveRightFrames
        } else {
            setWalkState(ID_STATE_WALK_TO_LEFT)
            moveLeftFrames
        }

        val duration = repeatCount * durationRatio
        val way = duration * moveSpeedInSecond
        petView.setMinAndMaxFrame(range.first, range.last)
        // Lottie's repeat count is extra plays, so subtracting one plays the walk cycle
        // `repeatCount` times in total.
        petView.repeatCount = repeatCount - 1

        innerMove(range, repeatCount, if (isRight) translationX + way else translationX - way, animationListener)
    }

    /**
     * The translation animator and the Lottie loop start together, but only the Lottie listener
     * drives the next step; the translation is linear so speed is constant.
     */
    private fun innerMove(moveView: IntRange, repeatCount: Int, toPos: Float, animationListener: AnimatorListenerAdapter?) {
        val duration = repeatCount * durationRatio
        petView.setMinAndMaxFrame(moveView.first, moveView.last)
        petView.repeatCount = repeatCount - 1
        // Kept in a field so cancel and rollback can stop the slide mid-way.
        walkObjectAnimator = ObjectAnimator.ofFloat(this, "translationX", toPos).apply {
            setDuration((duration * 1000).toLong())
            interpolator = LinearInterpolator()
            start()
        }
        addWalkingListener(animationListener)
        petView.playAnimation()
    }

    /**
     * Wraps the given callbacks in a Lottie listener that removes itself on end or cancel. Without
     * that, each leg would leave a listener firing on every later animation.
     */
    private fun addWalkingListener(animationListener: AnimatorListenerAdapter?) {
        petView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                GLog.d("pet_move ")
                petView.removeAnimatorListener(this)
                animationListener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator?) {
                GLog.d("pet_move ")
                petView.removeAnimatorListener(this)
                animationListener?.onAnimationCancel(animation)
            }

            override fun onAnimationStart(animation: Animator?) {
                GLog.d("pet_move ")
                animationListener?.onAnimationStart(animation)
            }

            override fun onAnimationPause(animation: Animator?) {
                GLog.d("pet_move ")
                animationListener?.onAnimationPause(animation)
            }
        })
    }

    /**
     * Turning to the right uses `rotateToRightFrames`, played once with no translation.
     */
    private fun rotate(isRight: Boolean, animationListener: AnimatorListenerAdapter?) {
        GLog.d("pet_move rotate to right = $isRight")
        innerRotate(if (isRight) rotateToRightFrames else rotateToLeftFrames, animationListener)
    }

    private fun innerRotate(range: IntRange, animationListener: AnimatorListenerAdapter?) {
        petView.setMinAndMaxFrame(range.first, range.last)
        petView.repeatCount = 0
        addWalkingListener(animationListener)
        petView.playAnimation()
    }

    /**
     * Counts how many 0.3 s cycles fit the distance, rounding down after subtracting 0.5, then
     * clamps to 1..maxRepeatCount. For example, at 64 px/s one cycle is 19.2 px. A 100 px space
     * gives 5.21, then 4.71, which becomes 4. Zero or negative space still yields 1.
     */
    private fun calculateRepeatCount(wayLength: Float, maxRepeatCount: Int): Int {
        val count = wayLength / (moveSpeedInSecond * durationRatio)
        GLog.d("pet_move count ${count}")
        return max(min((count - 0.5f).toInt(), maxRepeatCount), 1)
    }

    /**
     * Runs the chain: walk toward the roomier side, turn around, walk back the same repeat count,
     * then end. Each cancel handler ends the walk and notifies only when not rolling back.
     */
    private fun playMoveAnimation(emotionInfo: GetPetEmotionInfoTask.EmotionInfo, emotionListeList: List<EmotionListener>) {
        GLog.d("GAGA pet_move begin")
        startTranslationX = translationX
        isWalkingPlaying = true
        // A tie in free space starts the walk leftward.
        val isStartFromLeft = spaceRight > spaceLeft
        // Dedicated move events walk a random 6 to 10 cycles at most; other move emotions may use
        // up to `maxRepeatMoveCount`.
        val maxMoveCount = if (emotionInfo.forType == LabEventType.MOVE) {
            6 + Random.nextInt(5)
        } else {
            maxRepeatMoveCount
        }
        val wayLength = if (isStartFromLeft) {
            startWalkTo = ID_STATE_WALK_TO_RIGHT
            spaceRight
        } else {
            startWalkTo = ID_STATE_WALK_TO_LEFT
            spaceLeft
        }
        // The same count is reused for the return leg, so both legs cover equal distance and end
        // near the start.
        val repeatCount = calculateRepeatCount(wayLength, maxMoveCount)
        move(isStartFromLeft, repeatCount, object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator?) {
                notifyListeners(true, emotionInfo, emotionListeList)
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (walkState != ID_STATE_ROLLBACK) {
                    walkingEnd()
                    notifyListeners(false, emotionInfo, emotionListeList)
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                rotate(!isStartFromLeft, object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator?) {
                        if (walkState != ID_STATE_ROLLBACK) {
                            walkingEnd()
                            notifyListeners(false, emotionInfo, emotionListeList)
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // walk back to the starting point
                        move(!isStartFromLeft, repeatCount, object : AnimatorListenerAdapter() {
                            override fun onAnimationCancel(animation: Animator?) {
                                if (walkState != ID_STATE_ROLLBACK) {
                                    walkingEnd()
                                    notifyListeners(false, emotionInfo, emotionListeList)
                                }
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                if (walkState != ID_STATE_ROLLBACK) {
                                    walkingEnd()
                                    notifyListeners(false, emotionInfo, emotionListeList)
                                }
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * Snaps `translationX` back to the saved start, whether or not the return leg finished, and
     * clears walk flags before restoring the idle frame.
     */
    private fun walkingEnd() {
        translationX = startTranslationX
        GLog.d("pet_move return idle state")
        isWalkingPlaying = false
        setWalkState(ID_STATE_NO_WALK)
        startWalkTo = ID_STATE_NO_WALK
        returnIdleState()
    }

    fun showEmotion(emotionInfo: GetPetEmotionInfoTask.EmotionInfo) {
        GLog.d("$emotionInfo")
        setResource(emotionInfo.emotion, emotionInfo)
    }

    private var walkObjectAnimator: ObjectAnimator? = null

    /**
     * Draws the pet view centred into a bitmap of this container's size, then sets a halo derived
     * from it as the background. It does nothing when the container has no size yet.
     */
    private fun setBackground() {
        GLog.d("width = $width, height = $height")
        if (width <= 0 || height <= 0) {
            return
        }
        val petBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(petBitmap)
        canvas.translate(((width - petView.width) * 0.5f), ((height - petView.height) * 0.5f))
        petView.draw(canvas)
        val haloBitmap = createOutLineShadow(petBitmap)
        // The source is no longer needed once the halo bitmap exists, so its memory is released
        // right away.
        petBitmap.recycle()
        if (haloBitmap != null) {
            background = BitmapDrawable(null, haloBitmap)
        }
    }

    /**
     * Builds the halo. It shrinks the frame to 1/8 and blurs its alpha mask by 6 px at that scale,
     * about 48 px at full size. Then it tints the mask and stretches it back over a rect grown by
     * the halo offset on every side. Allocation failures are logged and yield null.
     */
    private fun createOutLineShadow(src: Bitmap): Bitmap? {
        val startTime = System.currentTimeMillis()
        val dst = try {
            Bitmap.createScaledBitmap(src, src.width / 8, src.height / 8, true)
        } catch (t: Throwable) {
            GLog.e(t)
            return null
        }

        val color = resources.getColor(R.color.pet_background_gradient_start, null)

        val blurPaint = Paint()
        blurPaint.maskFilter = BlurMaskFilter(6f, BlurMaskFilter.Blur.NORMAL)
        // Only the blurred alpha channel is kept; the offset array is passed but not read
        // afterwards.
        val alpha = dst.extractAlpha(blurPaint, IntArray(2))
        dst.recycle()

        val px: Int = resources.getDimension(R.dimen.pet_background_halo_offset).toInt()
        val outputBitmap = try {
            Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        } catch (t: Throwable) {
            GLog.e(t)
            return null
        }
        val canvas = Canvas(outputBitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val paintForDst = Paint()
        paintForDst.isAntiAlias = true
        paintForDst.color = color
        // For example, an 800 × 800 source with a 20 px offset is drawn into (-20, -20, 820, 820),
        // so the halo extends past the pet's outline.
        val fromR = Rect(-px, -px, src.width + px, src.height + px)
        canvas.drawBitmap(alpha, null, fromR, paintForDst)
        alpha.recycle()
        GLog.d("time takes ${System.currentTimeMillis() - startTime}")
        return outputBitmap
    }

    interface EmotionListener {
        fun showEmotionStart(emotionInfo: GetPetEmotionInfoTask.EmotionInfo)
        fun showEmotionFinished(emotionInfo: GetPetEmotionInfoTask.EmotionInfo)
    }

    fun addEmotionListener(emotionListener: EmotionListener) {
        emotionListenerList.add(emotionListener)
    }

    fun removeEmotionListener(emotionListener: EmotionListener) {
        emotionListenerList.remove(emotionListener)
    }

    /**
     * Empty defaults, so callers override only the event they need.
     */
    abstract class EmotionListenerAdapter : EmotionListener {
        override fun showEmotionStart(emotionInfo: GetPetEmotionInfoTask.EmotionInfo) {

        }

        override fun showEmotionFinished(emotionInfo: GetPetEmotionInfoTask.EmotionInfo) {

        }
    }

    fun showPet() {
        isShowed = true
        alpha = 1f
    }

    private var downX = 0f
    private var downY = 0f
    private var longTapDetected = false
    /**
     * Down posts the drag runnable after 150 ms. Moving beyond the slop before then cancels it. Up
     * within the slop of the down point counts as a click. Every case returns true, so this view
     * keeps the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        GLog.d("touch ${super.onTouchEvent(event)}, ${MotionEvent.actionToString(event.actionMasked)}")
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                handler?.postDelayed(startDragRunnable, timeToStartDrag)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    // Distances are compared squared against `touchSlop`, which is itself squared,
                    // so no square root is needed.
                    if (touchSlop > (downX - event.x) * (downX - event.x) + (downY - event.y) * (downY - event.y)) {
                        GLog.d("click detected")
                        petListener?.click()
                    }
                }
                handler?.removeCallbacks(startDragRunnable)
                longTapDetected = false
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchSlop < (downX - event.x) * (downX - event.x) + (downY - event.y) * (downY - event.y)) {
                    GLog.d("outside touchslop, delete runnable")
                    handler?.removeCallbacks(startDragRunnable)
                }
                true
            }
            else -> true
        }
    }

    /**
     * Squared so it can be compared directly with squared touch distances.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toDouble().pow(2.0)
    private val timeToStartDrag = 150L
    /**
     * Fires once the finger has held still for `timeToStartDrag`, then asks the listener to start
     * a drag and gives a short 20 ms vibration.
     */
    private val startDragRunnable = object : Runnable {
        override fun run() {
            GLog.d("send startDrag")
            longTapDetected = true
            petListener?.startDrag()
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            vibrator?.vibrate(VibrationEffect.createOneShot(20, 80))
        }
    }
    private var petListener: PetListener? = null

    interface PetListener {
        fun startDrag()

        fun click()
    }

    fun setPetListener(listener: PetListener) {
        this.petListener = listener
    }

    /**
     * Also takes the current position as the walk's return point, so it should be called after the
     * container is placed.
     */
    fun updateSpace(spaceLeft: Float, spaceRight: Float) {
        this.spaceLeft = spaceLeft
        this.spaceRight = spaceRight
        startTranslationX = translationX
    }

    fun onPause() {
        cancelWalking()
    }

    /**
     * Returns whether a walk was running; if so, the pet walks back to its start instead of
     * jumping there.
     */
    fun cancelWalkingWithAnimation(): Boolean {
        if (isWalkingPlaying) {
            rollbackWalking()
            return true
        } else {
            return false
        }
    }

    /**
     * Stops the walk at once and snaps back to the start. Listeners are not notified through the
     * rollback path here.
     */
    fun cancelWalking() {
        if (isWalkingPlaying) {
            walkObjectAnimator?.cancel()
            petView.cancelAnimation()
            walkingEnd()
        }
    }

    private fun setWalkState(state: Int) {
        walkState = state
    }

    /**
     * Chooses how to undo a walk from the current direction and the signed offset from the start.
     * Walking left while left of the start, it turns right and walks back. Walking right while
     * right of the start, it turns left and walks back. Otherwise it stops and snaps to the start.
     */
    private fun rollbackWalking() {
        val wayDiff = startTranslationX - translationX
        GLog.d("state = $walkState, wayDiff = $wayDiff")
        val presentState = walkState
        // Set before any cancel below, so the walk chain's cancel handlers see ROLLBACK and stay
        // silent.
        setWalkState(ID_STATE_ROLLBACK)
        if (presentState == ID_STATE_WALK_TO_LEFT && wayDiff > 0) {
            GLog.d("diff = $wayDiff, walk left")
            walkObjectAnimator?.cancel()
            petView.cancelAnimation()
            innerRotate(rotateToRightFrames, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Repeat count is taken from the distance still to cover. For example, 50 px
                    // at 19.2 px per cycle gives 2.6, then 2.1, which becomes 2. `innerMove`
                    // targets `startTranslationX` directly, so the pet ends exactly at the start.
                    val goRightRepeatCount = calculateRepeatCount(abs(wayDiff), maxRepeatMoveCount)
                    GLog.d("go right count = $goRightRepeatCount, path = $wayDiff")
                    innerMove(moveRightFrames, goRightRepeatCount, startTranslationX, object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            GLog.d("rollback end left move")
                            walkingEnd()
                            notifyEmotionEndRunnable?.run()
                        }

                        // A cancelled rollback walk still reports the emotion's end, but leaves
                        // the walk flags set.
                        override fun onAnimationCancel(animation: Animator?) {
                            GLog.d("rollback cancel left move")
                            notifyEmotionEndRunnable?.run()
                        }
                    })
                }
                override fun onAnimationCancel(animation: Animator?) {
                    GLog.d("rollback cancel left rotate")
                    notifyEmotionEndRunnable?.run()
                }
            })
        } else if (presentState == ID_STATE_WALK_TO_RIGHT && wayDiff < 0) {
            GLog.d("diff = $wayDiff, walk right")
            walkObjectAnimator?.cancel()
            petView.cancelAnimation()
            innerRotate(rotateToLeftFrames, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    val goLeftRepeatCount = calculateRepeatCount(abs(wayDiff), maxRepeatMoveCount)
                    GLog.d("go left count = $goLeftRepeatCount, path = $wayDiff")
                    innerMove(moveLeftFrames, goLeftRepeatCount, startTranslationX, object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            walkingEnd()
                            GLog.d("rollback end right move")
                            notifyEmotionEndRunnable?.run()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                            GLog.d("rollback cancel right move")
                            notifyEmotionEndRunnable?.run()
                        }
                    })
                }
                override fun onAnimationCancel(animation: Animator?) {
                    GLog.d("rollback cancel right rotate")
                    notifyEmotionEndRunnable?.run()
                }
            })
        } else {
            walkObjectAnimator?.cancel()
            petView.cancelAnimation()
            walkingEnd()
            // Here the pet is already heading back toward the start, so snapping to the start
            // finishes it and listeners get the end. With no offset or no active direction, no
            // extra finish is sent.
            if ((presentState == ID_STATE_WALK_TO_LEFT && wayDiff < 0) || (presentState == ID_STATE_WALK_TO_RIGHT && wayDiff > 0)) {
                //rollback is already done, should finish
                notifyEmotionEndRunnable?.run()
            }
        }
    }

}
