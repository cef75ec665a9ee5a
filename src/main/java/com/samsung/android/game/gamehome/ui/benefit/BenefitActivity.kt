/*
 * Lists benefits supplied by a Koin-provided view model in a RecyclerView, swapping to an
 * empty-state view when the list is empty. Leaving by either the up arrow or the back key first
 * asks the view model to mark every benefit as read.
 */
package com.samsung.android.game.gamehome.ui.benefit

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.ui.benefit.viewbinder.BenefitViewBinder
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A screen that shows the list of benefits.
 */
class BenefitActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: BenefitViewModel by viewModel()

    private var benefitAdapter: ViewAdapter? = null
    private lateinit var toolbar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appbarLayout: AppBarLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: ConstraintLayout

    /**
     * updateList reads recyclerView, which only setupRecyclerView assigns, so list updates must
     * not arrive before onCreate completes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_benefit)

        bindViews()
        setupToolbar()
        observeData()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.onScreenResumed()
    }

    /**
     * Up marks all items read, then finishes the activity directly instead of going through
     * onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                ScreenTracker.onNavigateUp()
                viewModel.setAllBenefitItemToRead()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The back key marks all items read too, so both exits leave every benefit read.
     */
    override fun onBackPressed() {
        viewModel.setAllBenefitItemToRead()
        super.onBackPressed()
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        appbarLayout = findViewById(R.id.app_bar)
        initEmptyView()
    }

    /**
     * The shared empty layout gets benefit-specific text and the same background colour as other
     * screens.
     */
    private fun initEmptyView() {
        emptyView = findViewById(R.id.no_item)
        emptyView.apply {
            findViewById<TextView>(R.id.empty_item_text).text =
                getString(R.string.benefit_empty_description)
            setBackgroundColor(ViewUtils.getBackgroundColor(context))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        val toolbarTitle = getString(R.string.benefit_title)
        collapsingToolbarLayout.title = toolbarTitle
        supportActionBar?.apply {
            title = toolbarTitle
            setDisplayHomeAsUpEnabled(true)
        }
        // The app bar starts collapsed, so the title first appears in the toolbar.
        appbarLayout.setExpanded(false)
    }

    private fun observeData() {
        viewModel.observeBenefitList(this) { benefitEntityList ->
            updateList(benefitEntityList)
        }
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.benefit_recycler_view)
        // The adapter has a single binder, so every list item is rendered by BenefitViewBinder.
        benefitAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(BenefitViewBinder())
            .build()
        RecyclerViewPadding.applyPadding(recyclerView, true)
        ViewUtils.applyTotalMargin(recyclerView)
    }

    /**
     * Given 3 items, the list is shown with those 3; given an empty list, the empty view is shown
     * and the adapter keeps its previous items hidden.
     */
    private fun updateList(benefitList: List<Any>) {
        setEmptyState(benefitList.isNotEmpty())
        if (benefitList.isNotEmpty()) {
            benefitAdapter?.setDataList(benefitList)
        }
    }

    /**
     * Exactly one of the list and the empty view is visible at a time.
     */
    private fun setEmptyState(haveBenefitList: Boolean) {
        recyclerView.visibility = if (haveBenefitList) View.VISIBLE else View.GONE
        emptyView.visibility = if (haveBenefitList) View.GONE else View.VISIBLE
    }
}
