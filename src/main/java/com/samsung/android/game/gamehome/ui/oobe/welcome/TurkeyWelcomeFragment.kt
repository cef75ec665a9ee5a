/*
 * Runs a consent screen with five agreement checkboxes in a RecyclerView, an optional hide-apps
 * checkbox and one bottom button. onCreateView wires the views, and the checkbox binder writes
 * each tap into checkedItemList by row position. Every tap, the first layout and every scroll then
 * recompute whether the button is enabled and whether it reads "continue" or "more". A button tap
 * away from the bottom scrolls down. At the bottom it reads the hide checkbox and rows 2 and 3,
 * then hands them to the activity-scoped WelcomeViewModel for logging and navigation.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentUtil
import com.samsung.android.game.gamehome.ui.oobe.welcome.model.CheckboxItem
import com.samsung.android.game.gamehome.util.ViewUtil
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.samsung.android.game.gamehome.ui.oobe.welcome.viewbinder.TurkeyCheckboxViewBinder

class TurkeyWelcomeFragment : Fragment() {
    private var needBlockTouchButton = false

    /**
     * Scoped to the hosting activity, so other fragments of the same activity share this instance.
     */
    private val welcomeViewModel: WelcomeViewModel by sharedViewModel(owner = { activity as ViewModelStoreOwner })
    private var viewAdapter: ViewAdapter? = null
    /**
     * Holds one flag per checkbox row, indexed by adapter position, in the order rows are added in
     * setCheckBoxData.
     */
    private var checkedItemList: ArrayList<Boolean> = arrayListOf()
    private lateinit var recyclerView: RecyclerView
    /**
     * setAllChecked mutates these models directly and resubmits the same list to redraw the rows.
     */
    private var checkBoxItemList: MutableList<CheckboxItem> = mutableListOf()
    private lateinit var rootView: View
    private lateinit var bottomButton: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var checkBoxAppHidden: CheckBox

    private val isButtonUnlocked: Boolean
        get() = !needBlockTouchButton

    init {
        // 0..4 is inclusive, so this gives five entries, one per row; onChecked writes by
        // position, so a shorter list would throw on the last row.
        for (i in 0..4) {
            checkedItemList.add(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.activity_welcome_turkey, container, false)

        initLayoutViews()
        initCheckboxRecyclerView()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Runs on every resume, so returning to this screen logs the page open again; it is
            // skipped while the fragment is detached.
            welcomeViewModel.sendLoggingPageOpen(it, WelcomeType.NONE)
        }
    }

    private fun initLayoutViews() {
        val welcomeTitle = rootView.findViewById<TextView>(R.id.welcome_title)
        val welcomeSubTitle = rootView.findViewById<TextView>(R.id.welcome_sub_title)
        val pnLinkText = rootView.findViewById<TextView>(R.id.pn_link_text)
        val checkBoxLayout = rootView.findViewById<ConstraintLayout>(R.id.check_box_layout)
        checkBoxAppHidden = checkBoxLayout.findViewById(R.id.check_box)
        bottomButton = rootView.findViewById(R.id.btn_bottom)

        WelcomeUtil.setLinkToTextView(rootView.context, pnLinkText, LegalStuffContentUtil.getPNDescriptionForTurkey(rootView.context, "PP"))

        bottomButton.setOnClickListener {
            // Clicks do nothing while needBlockTouchButton is true.
            if (isButtonUnlocked.not()) return@setOnClickListener

            // The first tap away from the bottom only scrolls; agreement is submitted only once
            // the user has reached the end of the text.
            if (isBottomOnScrollView()) {
                val isHiddenChecked = checkBoxAppHidden.isChecked
                // index 2: data sharing, index 3: marketing
                val isSetupChecked: Boolean = checkedItemList.get(2)
                val isMarketingChecked: Boolean = checkedItemList.get(3)

                // The two calls take the setup and marketing flags in different argument orders.
                welcomeViewModel.sendLoggingAfterAgree(isHiddenChecked, WelcomeType.NONE, isMarketingChecked, isSetupChecked)
                welcomeViewModel.goToStartActivityAfterFinishingTasks(isHiddenChecked, isSetupChecked, isMarketingChecked)
            } else {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }

        val checkBoxText = rootView.findViewById<TextView>(R.id.check_box_text)
        val text = getString(R.string.welcome_game_launcher_show_game_apps_only_on_game_launcher_guide)
        checkBoxText.text = text

        ViewUtil.setMaxFontScale(rootView.context, welcomeTitle)
        ViewUtil.setMaxFontScale(rootView.context, welcomeSubTitle)
        ViewUtil.setMaxFontScale(rootView.context, pnLinkText)
        ViewUtil.setMaxFontScale(rootView.context, bottomButton)
        ViewUtil.setMaxFontScale(rootView.context, checkBoxText)

        if (welcomeViewModel.isHideGameSupported().not()) {
            checkBoxLayout.visibility = View.GONE
        } else {
            // The whole row toggles the checkbox, not just the box itself.
            checkBoxLayout.setOnClickListener {
                checkBoxAppHidden.toggle()
            }
        }

        scrollView = rootView.findViewById(R.id.scroll_view)
        // Must follow the scrollView assignment above, since the listener and the posted check
        // both read it.
        setOnScrollChangeListenerTo()
    }

    private fun initCheckboxRecyclerView() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.checkbox_recycler_view)
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(getCheckBoxViewBinder())
            .build()
        this.recyclerView = recyclerView

        setCheckBoxData()
    }

    private fun setCheckBoxData() {
        val TNC_AGREE = getString(R.string.welcome_turkey_checkbox_text_tnc_agree)
        val DATA_TRANSFER_AGREE = getString(R.string.welcome_turkey_checkbox_text_data_transfer_agree)
        val DATA_SHARING_AGREE = getString(R.string.welcome_turkey_checkbox_text_data_sharing_agree)
        val MARKETING_AGREE = getString(R.string.welcome_turkey_checkbox_text_marketing_agree)
        val AGREE_TO_ALL = getString(R.string.welcome_turkey_checkbox_text_agree_to_all)

        checkBoxItemList.add(CheckboxItem(TNC_AGREE, existTncDetail = true))
        checkBoxItemList.add(CheckboxItem(DATA_TRANSFER_AGREE, existPnDetail = true))
        checkBoxItemList.add(CheckboxItem(DATA_SHARING_AGREE, existPnDetail = true))
        checkBoxItemList.add(CheckboxItem(MARKETING_AGREE, optional = true))
        checkBoxItemList.add(CheckboxItem(AGREE_TO_ALL, optional = true))

        // viewAdapter is already built at this point, so the five rows are shown immediately.
        viewAdapter?.setDataList(checkBoxItemList)
    }

    private fun getCheckBoxViewBinder(): TurkeyCheckboxViewBinder {
        return TurkeyCheckboxViewBinder().apply {
            // Unchecking "agree to all" only records false at index 4; the other rows keep their
            // state.
            onChecked = { position, isChecked ->
                checkedItemList[position] = isChecked

                // index 4: agree to all
                if (position == 4) {
                    if (isChecked) {
                        setAllChecked()
                    }
                }

                checkBottomButtonEnabled()
            }
        }
    }

    /**
     * Keeps the row models and checkedItemList in step. After this runs, all five flags are true,
     * and the resubmitted list redraws every row as checked.
     */
    private fun setAllChecked() {
        for (item in checkBoxItemList) {
            item.isChecked = true
        }
        for (i in checkedItemList.indices) {
            checkedItemList.set(i, true)
        }
        viewAdapter?.setDataList(checkBoxItemList)
    }

    /**
     * Example: rows 0 and 1 both checked leaves the button enabled anywhere. Otherwise, mid-page
     * it stays enabled as "more" so it can scroll. At the bottom it is disabled until both are
     * checked.
     */
    private fun checkBottomButtonEnabled() {
        // index 0: T&C, index 1: data transfer
        if (checkedItemList[0])
            if (checkedItemList[1]) {
                bottomButtonEnabled(true)
                return
            }

        if (isBottomOnScrollView().not()) {
            bottomButtonEnabled(true)
        } else {
            bottomButtonEnabled(false)
        }
    }

    private fun setOnScrollChangeListenerTo() {
        // Posting defers the first check until after layout, so canScrollVertically sees measured
        // content even before any scroll.
        scrollView.post {
            changeBottomButtonStatus()
        }
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            changeBottomButtonStatus()
        }
    }

    private fun bottomButtonEnabled(isEnabled: Boolean) {
        bottomButton.isEnabled = isEnabled
    }

    private fun changeBottomButtonStatus() {
        checkBottomButtonEnabled()
        // Recomputed on each scroll so the label and the click branch in initLayoutViews agree on
        // the same bottom test.
        bottomButton.text = if (isBottomOnScrollView()) getString(R.string.button_continue) else getString(R.string.welcome_button_more)
    }

    private fun isBottomOnScrollView(): Boolean {
        // canScrollVertically(1) is false when no further downward scroll is possible. That
        // includes content short enough to fit without scrolling, which counts as the bottom.
        return scrollView.canScrollVertically(1).not()
    }

    companion object {
        fun newInstance(): TurkeyWelcomeFragment = TurkeyWelcomeFragment()
    }
}
