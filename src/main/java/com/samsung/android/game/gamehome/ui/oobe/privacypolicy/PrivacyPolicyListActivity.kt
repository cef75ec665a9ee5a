/*
 * Lists privacy policy versions in a RecyclerView under a header row, and opens a tapped version
 * in PrivacyPolicyActivity. onCreate sets up the toolbar, then the adapter with its two binders,
 * then the view model, and last the observer. The adapter has to exist before bindData, because
 * the observer hands each emitted list to viewAdapter. The view model is fetched lazily from Koin
 * and receives handleError, which shows a network-error toast and closes the screen. Every resume
 * reports the screen and a page-open event to BigData.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.ToastUtil

import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder

import org.koin.android.ext.android.getKoin

class PrivacyPolicyListActivity : BaseAppCompatActivity() {

    /**
     * Resolved from Koin on first access, which happens in initViewModel.
     */
    private val viewModel by lazy { getKoin().get<PrivacyPolicyListViewModel>() }
    /**
     * Null until initRecyclerView builds it; until then the observer's safe call drops any list.
     */
    private var viewAdapter: RecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy_list)

        initToolbar()
        initRecyclerView()
        initViewModel()
        bindData()
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back from a PrivacyPolicyActivity counts as another
        // page open.
        BigData.setCurrentScreen(this, LogData.LegalHistory)
        BigData.logEvent(LogData.LegalHistory.PageOpen)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        findViewById<Toolbar?>(R.id.toolbar)?.run {
            setSupportActionBar(this)
        }

        supportActionBar?.run {
            title = getString(R.string.app_name)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        ViewUtil.setListHorizontalMargin(recyclerView)

        val privacyPolicyItemViewBinder = PrivacyPolicyItemViewBinder()
            .apply {
                // Opens the tapped agreement, then logs the view event with that agreement's
                // version string.
                goToPrivacyPolicyAction = { privacyPolicy ->
                    PrivacyPolicyActivity.startActivity(this@PrivacyPolicyListActivity, privacyPolicy)
                    BigData.logEvent(LogData.LegalHistory.ViewPrevious, privacyPolicy.version)
                }
            }

        // Both binders are registered so that one data list can hold PrivacyPolicyHeader and
        // PrivacyPolicyItem entries together.
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(PrivacyPolicyHeaderViewBinder())
            .addViewBinder(privacyPolicyItemViewBinder)
            .build()

        recyclerView.applySeslItemDecoration(true)
    }

    private fun initViewModel() {
        // The activity is passed along with handleError, a function reference that the view model
        // holds as its error callback.
        viewModel.initialize(this, ::handleError)
    }

    /**
     * Finishing here means an error leaves the user on the previous screen, with the toast
     * explaining why.
     */
    private fun handleError() {
        ToastUtil.showToast(this, R.string.network_error)
        finish()
    }

    private fun bindData() {
        // The activity is the lifecycle owner, so each list the view model emits reaches the
        // adapter only while this screen is active.
        viewModel.dataList.observe(this) { dataList ->
            viewAdapter?.setDataList(dataList)
        }
    }
}
