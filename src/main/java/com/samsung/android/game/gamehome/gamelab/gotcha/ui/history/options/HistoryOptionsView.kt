/*
 * A horizontal bar of history filter options that shows as many options as fit in 80% of its width
 * and shows the last child, an icon, in place of the options that don't fit. Children must be
 * inflated in a fixed order: indexes 0 to 3 are the four options and the last child is the icon.
 * onMeasure measures children without padding, and onLayout picks which are visible, spreads the
 * spare width as padding, and then attaches the selection observer. The shared view model carries
 * the selection: option clicks write to it, the icon opens a dialog, and the observer marks the
 * matching child selected.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.options

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HistoryOptionsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val errorMessage = HistoryOptionsView::class.java.simpleName +
            "'s context should be a subclass of FragmentActivity"

    private val iconView get() = getChildAt(iconIndex)
    /**
     * The icon is whichever child is last, so every index below this one is treated as an option.
     */
    private val iconIndex get() = childCount - 1
    private val iconWidth get() = iconView.measuredWidth
    private val allView get() = getChildAt(0)
    private val chooserView get() = getChildAt(1)
    private val ladderView get() = getChildAt(2)
    private val pollView get() = getChildAt(3)
    /**
     * Resolved at construction, before inflation, so a context that is not a FragmentActivity
     * fails here with an IllegalStateException.
     */
    private val viewModel: HistoryOptionsViewModel = run {
        when (context) {
            is FragmentActivity -> context.getViewModel()
            else -> throw IllegalStateException(errorMessage)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(
            GamelabLayouts.HISTORY_OPTIONS,
            this,
            true
        )
        // Listeners look children up by index, so this must run after inflation.
        setupClickListeners()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        // mutableMapOf keeps insertion order, so lastOrNull returns the rightmost kept option and
        // forEach below lays children out left to right.
        val visibleViews: MutableMap<Int, Int> = mutableMapOf()
        // Example: width 1000 gives a budget of 800, so options 300, 250 and 200 fit (50 left) and
        // 150 does not, which stops the loop.
        var maxWidths = (width * 0.8f).toInt()

        var visible = true
        for (index in 0 until iconIndex) {
            val w = getChildAt(index).measuredWidth
            if (maxWidths >= w) {
                visibleViews[index] = w
                maxWidths -= w
            } else {
                visible = false
                break
            }
        }

        if (visible) {
            DimensionHelper.hide(getChildAt(iconIndex))
        } else {
            // drop the last options until the icon fits
            while (maxWidths <= iconWidth) {
                val maxKey = visibleViews.keys.lastOrNull()
                if (maxKey != null) {
                    val maxValue = visibleViews[maxKey]
                    if (maxValue != null) {
                        maxWidths += maxValue
                        visibleViews.remove(maxKey)
                    }
                } else {
                    break
                }
            }
            // Added after the options so the icon is placed rightmost.
            visibleViews[iconIndex] = iconWidth
            DimensionHelper.show(getChildAt(iconIndex))
        }

        repeat(iconIndex) {
            // initialize options
            val view = getChildAt(it)
            if (visibleViews.contains(it)) {
                DimensionHelper.show(view)
            } else {
                DimensionHelper.hide(view)
            }
        }

        // calculate paddings
        val padding = (width - visibleViews.sumWidths()) / visibleViews.size

        var left = 0
        visibleViews.forEach { (index, w) ->
            val child = getChildAt(index)
            val top = (height - child.measuredHeight) / 2
            // Each slot is its measured width plus the shared padding; for text views that padding
            // is split across both sides so the label is centred in its slot.
            val right = w + left + padding
            val bottom = top + child.measuredHeight

            if (child is TextView) {
                child.setPadding(padding / 2, 0, padding / 2, 0)
            }
            child.layout(left, top, right, bottom)
            left = right
        }

        // Runs on every layout pass; observeSelection removes the old registration first, so the
        // observer is never attached twice.
        observeSelection()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        repeat(super.getChildCount()) {
            val child = getChildAt(it)
            // initialize paddings to the origin state
            child.setPadding(0, 0, 0, 0)
            measureChildWithMargins(
                child,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                0
            )
        }
    }

    private fun Map<Int, Int>.sumWidths(): Int = this.values.sum()
    private val selectionObserver = Observer<HistoryOption?> {
        when (it) {
            HistoryOption.ALL -> applySelection(allView)
            HistoryOption.CHOOSER -> applySelection(chooserView)
            HistoryOption.LADDER -> applySelection(ladderView)
            HistoryOption.POLL -> applySelection(pollView)
            else -> {
                // A null selection highlights the icon without clearing the other children.
                iconView.isSelected = true
            }
        }
    }

    private fun observeSelection() {
        // Without a lifecycle owner in the view tree, nothing is observed and selection is not
        // shown.
        ViewTreeLifecycleOwner.get(this)?.let { owner ->
            viewModel.selection.removeObserver(selectionObserver)
            viewModel.selection.observe(owner, selectionObserver)
        }
    }

    private fun applySelection(view: View) {
        repeat(childCount) {
            getChildAt(it).isSelected = false
        }
        // An option hidden by onLayout cannot show selection, so the icon stands in for it.
        if (view.visibility == VISIBLE) {
            view.isSelected = true
        } else {
            iconView.isSelected = true
        }
    }

    private fun setupClickListeners() {
        allView.setOnClickListener {
            onAllClicked()
        }
        chooserView.setOnClickListener {
            onChooserClicked()
        }
        ladderView.setOnClickListener {
            onLadderClicked()
        }
        pollView.setOnClickListener {
            onPollClicked()
        }
        iconView.setOnClickListener {
            showOptionsDialog()
        }
    }

    private fun showOptionsDialog() {
        when (val activity = context) {
            is FragmentActivity -> HistoryOptionsDialogFragment().show(
                activity.supportFragmentManager,
                "HistoryOptionsDialogFragment"
            )
            else -> throw IllegalStateException(errorMessage)
        }
    }

    private fun onAllClicked() {
        viewModel.selectOption(HistoryOption.ALL)
    }

    private fun onChooserClicked() {
        viewModel.selectOption(HistoryOption.CHOOSER)
    }

    private fun onLadderClicked() {
        viewModel.selectOption(HistoryOption.LADDER)
    }

    private fun onPollClicked() {
        viewModel.selectOption(HistoryOption.POLL)
    }
}
