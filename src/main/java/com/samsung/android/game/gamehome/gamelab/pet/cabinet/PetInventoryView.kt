/*
 * Plays a pet animation cycle in a Lottie view: an idle clip holds for three seconds, then a
 * randomly chosen emotion plays once, and the view goes back to idle. setLevel fills the emotion
 * pool, and show stores the worn items and starts idle. After that, showIdle and loadNextAnimation
 * hand control to each other through a handler delay and an animator end listener. Clips load
 * asynchronously, so each request writes an id into currentId, and a callback acts only if its id
 * is still current.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.samsung.android.game.gamehome.gamelab.data.Emotion
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.data.PetResourceInfo
import com.samsung.android.game.gamehome.gamelab.pet.PetResourceLoader
import com.samsung.android.game.gamehome.log.logger.GLog

import java.util.LinkedList
import java.util.Queue

class PetInventoryView : LottieAnimationView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Kept sorted by ordinal so that generateId gives the same id for the same set of items in any
     * order.
     */
    private val itemsList: MutableList<PetItems> = mutableListOf()
    private var level = 0
    private val availableEmotions = ArrayList<Emotion>()
    private val randomEmotions: Queue<Emotion> = LinkedList()
    var colorScheme: Int = 0

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    internal val mHandler: Handler = Handler()

    /**
     * Load callbacks and delayed runnables compare their own id against this and do nothing once a
     * newer request has replaced it.
     */
    internal var currentId = 0

    /**
     * Must run before show, since showIdle reads availableEmotions[0] when Idle is missing and
     * that throws on an empty list; Move is excluded from the pool.
     */
    fun setLevel(level: Int) {
        GLog.d("$level")
        this.level = level
        availableEmotions.clear()
        val emotions = Emotion.getEmotionForLevel()[level]
        availableEmotions.addAll(emotions.filter { it != Emotion.Move })
    }

    fun show(list: List<PetItems>) {
        itemsList.clear()
        itemsList.addAll(list)
        itemsList.sortBy { it.ordinal }
        GLog.d("listsize = ${itemsList.size}")
        showIdle()
        visibility = VISIBLE
    }

    internal fun loadNextAnimation() {
        // Stops the current clip and any pending idle timeout so the previous sequence cannot
        // trigger a second switch.
        cancelAnimation()
        mHandler.removeCallbacksAndMessages(null)
        if (!isAttachedToWindow) {
            GLog.d("not attached to window")
            return
        }
        // Refills before the queue runs dry; if Idle is the only available emotion, the refill is
        // empty, poll returns null and nothing is loaded.
        if(randomEmotions.size < 2){
            randomEmotions.addAll(generateRandomEmotions())
        }
        val emotion = randomEmotions.poll()
        emotion?.run {
            val info = PetResourceInfo.create(this, level, colorScheme, itemsList)
            val id = generateId(emotion)
            currentId = id
            PetResourceLoader.load(context, info, object : PetResourceLoader.LoadedCallback {
                override fun loaded(lottieComposition: LottieComposition) {
                    if (currentId == id) {
                        setComposition(lottieComposition)
                        addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Removes itself so listeners do not pile up across clips, then
                                // returns to idle whether or not this clip is still current.
                                removeAnimatorListener(this)
                                if (id == currentId) {
                                    GLog.d("load next")
                                }
                                showIdle()
                            }
                        })
                        playAnimation()
                    }

                }

            })
        }
    }

    internal fun showIdle() {
        cancelAnimation()
        mHandler.removeCallbacksAndMessages(null)
        val emotion = if (availableEmotions.contains(Emotion.Idle)) Emotion.Idle else availableEmotions[0]
        val info = PetResourceInfo.create(emotion, level, colorScheme, itemsList)
        val id = generateId(emotion)
        currentId = id
        GLog.d("id = $id, emotion = $emotion")
        PetResourceLoader.load(context, info, object : PetResourceLoader.LoadedCallback {
            override fun loaded(lottieComposition: LottieComposition) {
                GLog.d("currentId = $currentId, id = $id")
                if (currentId == id) {
                    setComposition(lottieComposition)
                    val r = Runnable {
                        GLog.d("currentId = $currentId, id = $id")
                        if (currentId == id){
                            loadNextAnimation()
                        }
                    }
                    // After three seconds on idle, switches to the next emotion unless a newer
                    // request has changed currentId.
                    mHandler.postDelayed(r, 3000)
                }

            }

        })
    }


    // Combines the emotion and the worn items into one id for the current animation
    private fun generateId(emotion: Emotion): Int {
        // Mixed-radix encoding with the PetItems count as base: with 10 values, emotion ordinal 2
        // and items 3 and 5 give (2*10+3)*10+5 = 235.
        var id = emotion.ordinal
        for (items in itemsList) {
            id = id * PetItems.values().size + items.ordinal
        }
        return id

    }

    private fun generateRandomEmotions(): List<Emotion> {
        val newEmotions: MutableList<Emotion> = mutableListOf()
        val emotionsList = availableEmotions.filter { it != Emotion.Idle }
        // Four rounds (0..3), each a fresh shuffle of the non-Idle emotions, so three such
        // emotions give a queue of twelve, with each emotion appearing four times.
        for(i in 0..3){
            val emotions = ArrayList<Emotion>(emotionsList)
            emotions.shuffle()
            newEmotions.addAll(emotions)
        }
        return newEmotions
    }


    fun showClickAnimation() {
        loadNextAnimation()
    }
}
