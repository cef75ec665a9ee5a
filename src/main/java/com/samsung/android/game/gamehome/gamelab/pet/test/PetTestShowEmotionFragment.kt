/*
 * Shows a test grid of every pet emotion at every level from its `availableFromLvl` up to the
 * highest such level, with each cell loading its Lottie animation through `PetResourceLoader`.
 * `onCreateView` first fills the model lists in `initEmotionInfo`, then `init` builds a 4-column
 * grid over the by-emotion list and a spinner that swaps the adapter between the by-emotion and
 * by-level lists. Tapping a cell stops all animations, then plays each laid-out cell from the
 * tapped one to the last visible one, 1.5 seconds apart, through the shared handler.
 * `onDestroyView` clears that handler so no staged play runs after the view is gone.
 */
package com.samsung.android.game.gamehome.gamelab.pet.test

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.Emotion
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.data.PetResourceInfo
import com.samsung.android.game.gamehome.gamelab.pet.PetResourceLoader
import com.samsung.android.game.gamehome.log.logger.GLog

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

class PetTestShowEmotionFragment(val colorSchemeIndex: Int, val items: List<PetItems>) : Fragment() {


    /**
     * Shared by `startAnim`, `cancelAnimation` and `onDestroyView`; clearing all its callbacks is
     * how pending staged plays are stopped.
     */
    private val handler = Handler()
    private lateinit var recAdapter: ViewAdapter

    /**
     * Indexed by level 0..maxLvl; each slot holds the emotions available at that level.
     */
    private val emotionsForLvl = ArrayList<ArrayList<Emotion>>()
    /**
     * One entry per (emotion, level) pair, grouped by emotion in enum order.
     */
    private val modelListByEmotion = ArrayList<ModelEmo>()
    /**
     * The same entries, highest level first.
     */
    private val modelListByLevel = ArrayList<ModelEmo>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.pet_test_show_resources, container, false) as ViewGroup

        // Must run before `init`, because the grid is built over `modelListByEmotion`.
        initEmotionInfo()
        init(root)

        return root
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    data class ModelEmo(val emotion : Emotion, val lvl : Int)

    private fun init(root : ViewGroup) {
        val rec = root.findViewById<RecyclerView>(R.id.recyclerview)
        rec.layoutManager = GridLayoutManager(root.context, 4)

        val binder = PetTestViewBinder(object : RecyclerListner{
            override fun click(data: ModelEmo, pos: Int) {
                val layoutmanager = rec.layoutManager as GridLayoutManager
                Log.d("BAA", "" + pos)

                // The staged run ends at the last visible cell, so cells scrolled below the screen
                // are not played.
                val end = layoutmanager.findLastVisibleItemPosition()
                // Cancelling first drops any earlier tap's pending posts and resets playing cells
                // before new posts are scheduled.
                cancelAnimation(rec)
                startAnim(pos, end, rec)

            }
        }, colorSchemeIndex, items)
        RecyclerViewBuilder(rec).addViewBinder(binder).build(modelListByEmotion)
        /**
         * This cast relies on `RecyclerViewBuilder` installing a `ViewAdapter` on the view.
         */
        recAdapter = rec.adapter as ViewAdapter

        val spinner = root.findViewById<AppCompatSpinner>(R.id.sort_by)
        val mItems = ArrayList<String>()
        mItems.add("EMOTION")
        mItems.add("LEVEL")

        val spinnerAdapter = ArrayAdapter(root.context, android.R.layout.simple_spinner_item, mItems)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter
        spinner.setSelection(0)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Position 1 is "LEVEL"; any other position shows emotion order.
                if (position == 1) sortByLevel()
                else sortByEmotion()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }


    private fun sortByEmotion() {
        recAdapter.clearData()
        recAdapter.setDataList(modelListByEmotion)
    }

    private fun sortByLevel() {
        recAdapter.clearData()
        recAdapter.setDataList(modelListByLevel)
    }


    private fun startAnim(start: Int, end: Int, rec: RecyclerView) {
        val layoutManager = rec.layoutManager!!

        // delay index only advances for items whose view is laid out
        var i = 0
        // Example: a tap on position 2 with position 9 as the last visible one, all laid out,
        // starts cells 2..9 at 0, 1.5, 3 and so on up to 10.5 seconds.
        for (id in start..end) {

            val view = layoutManager.findViewByPosition(id)

            // A null view or one of another type is skipped without advancing `i`, so no gap
            // appears in the timing.
            if (view is ConstraintLayout) {
                val lottie = view.findViewById<LottieAnimationView>(R.id.lottie)
                handler.postDelayed({
                    lottie.playAnimation()
                }, i*1500L)
                i++
            }
        }
    }



    private fun cancelAnimation(rec: RecyclerView) {
        handler.removeCallbacksAndMessages(null)
        val layoutManager = rec.layoutManager
        val adapter = rec.adapter

        if (layoutManager != null && adapter != null) {
            val size = adapter.itemCount
            // Every adapter position is tried, but only positions with a view returned by the
            // layout manager are reset.
            for (i in 0 until size) {
                val view = layoutManager.findViewByPosition(i)
                if (view != null) {
                    val lottie = view.findViewById<LottieAnimationView>(R.id.lottie)

                    if (lottie != null) {
                        lottie.cancelAnimation()
                        // Rewinding to frame 0 makes a stopped cell show its first frame rather
                        // than wherever it halted.
                        lottie.frame = 0
                    }
                }
            }
        }
    }


    /**
     * Example: with emotions whose `availableFromLvl` values are 0 and 2, `maxLvl` is 2. The first
     * emotion yields entries at levels 0, 1 and 2 and the second one at level 2, which makes four
     * models.
     */
    private fun initEmotionInfo() {
        val allEmotions = Emotion.values()
        var maxLvl = 0

        for (emotion in allEmotions) {
            if (emotion.availableFromLvl > maxLvl) {
                maxLvl = emotion.availableFromLvl
            }
        }

        for (i in 0..maxLvl) {
            emotionsForLvl.add(ArrayList())
        }

        for (emotion in allEmotions) {
            val fromLvl = emotion.availableFromLvl
            if(fromLvl > maxLvl) {
                continue
            }
            for (lvl in fromLvl..maxLvl) {
                GLog.d("lvl $lvl, added $emotion")
                emotionsForLvl[lvl].add(emotion)
                modelListByEmotion.add(ModelEmo(emotion, lvl))
            }
        }

        modelListByLevel.addAll(modelListByEmotion)

        // descending sort by level
        if(modelListByLevel.size > 1) {
            // `sortByDescending` is stable, so entries sharing a level keep their emotion order.
            modelListByLevel.sortByDescending {
                it.lvl
            }
        }

    }



    private interface RecyclerListner{
        fun click(data: ModelEmo, pos : Int)
    }

    /**
     * Binds one `ModelEmo` to a cell: label, click forwarding and a Lottie composition built for
     * the fragment's color scheme and items.
     */
    private class PetTestViewBinder(val listener: RecyclerListner, val colorSchemeIndex: Int,
                                    val items: List<PetItems>) : ItemViewBinder<ModelEmo>(R.layout.pet_test_emotion_list_item) {

        override fun bind(viewHolder: ViewHolder, data: ModelEmo) {
            // `path` is used here only in the log line below.
            val path = data.emotion.getResourceFullPath(data.lvl)

            val lottie = viewHolder.get<LottieAnimationView>(R.id.lottie)
            val tv = viewHolder.get<TextView>(R.id.tv)


            viewHolder.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The position comes from `dataIndex`, which must be non-null when the click
                    // happens.
                    listener.click(data, viewHolder.dataIndex!!)
                }

            })

            tv.text = data.emotion.toString() + " " + data.lvl
            Log.d("BAAA", "load $path")

            val resourceInfo = PetResourceInfo.create(data.emotion, data.lvl, colorSchemeIndex, items)
            // The composition is applied to this holder's `LottieAnimationView` when the loader
            // calls `loaded`.
            PetResourceLoader.load(viewHolder.context, resourceInfo,
                    object : PetResourceLoader.LoadedCallback {
                        override fun loaded(composition: LottieComposition) {
                            lottie.setComposition(composition)
                        }
                    }
            )
        }

    }



}
