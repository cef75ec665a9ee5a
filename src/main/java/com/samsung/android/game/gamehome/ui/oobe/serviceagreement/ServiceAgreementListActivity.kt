/*
 * Lists the service agreements of one type, privacy policy or terms of service, under a header
 * row. The type travels in the intent as the enum's name and is parsed again from the intent each
 * time `parseType` is called. `onCreate` rejects an intent that has no type, and then sets up the
 * toolbar and the list. It then asks the view model to load the data and observes `dataList` to
 * fill the adapter. Tapping an item opens `ServiceAgreementActivity` for that agreement and logs a
 * view event with the type code and version.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

import evvevex.lib.recyclerview.RecyclerViewBuilder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.utility.ToastUtils
import org.koin.android.ext.android.inject

class ServiceAgreementListActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin the first time `loadAgreement` or `observeAgreements` uses it.
     */
    private val viewModel: ServiceAgreementListViewModel by inject()
    /**
     * Assigned in `initRecyclerView`, which has to run before `observeAgreements` so that incoming
     * lists are not dropped by the null check.
     */
    private var adapter: evvevex.lib.recyclerview.RecyclerViewAdapter? = null

    /**
     * Given to the view model as its failure callback: it shows a toast and closes the list.
     */
    private fun handleError() {
        ToastUtils.showToast(this, R.string.network_error)
        finish()
    }

    private fun initRecyclerView() {
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)

        ViewUtils.applyWindowInsets(recyclerview)

        // This is the item binder, and its click action opens the detail screen first and then
        // reports the view.
        val adapter = ServiceAgreementItemViewBinder().apply {
            goToServiceAgreementAction = { serviceAgreement ->
                ServiceAgreementActivity.Launcher.start(this@ServiceAgreementListActivity, serviceAgreement)
                reportAgreementView(serviceAgreement)
            }
        }

        // The header binder is registered before the item binder.
        this.adapter = RecyclerViewBuilder(recyclerview)
            .addViewBinder(ServiceAgreementHeaderViewBinder())
            .addViewBinder(adapter)
            .build()

        RecyclerViewPadding.applyPadding(recyclerview, top = true)
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        supportActionBar?.apply {
            setTitle(getString(R.string.app_name))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun loadAgreement() {
        val type = intent.parseType()

        // `onCreate` has already rejected a missing type, so this path only guards direct calls.
        if (type == null) {
            finish()
            return
        }

        viewModel.initialize(this, type, ::handleError)
    }

    /**
     * The code depends on the intent's type, not on the agreement, so every item on this screen
     * gets the same code; it is "PP" or "TNC", and empty when there is no type.
     */
    private fun ServiceAgreement.createBigDataAgreementType() =
        when (intent.parseType()) {
            ServiceAgreementType.PrivacyPolicy -> "PP"
            ServiceAgreementType.TermsOfService -> "TNC"
            null -> ""
        }

    private fun reportAgreementView(
        serviceAgreement: ServiceAgreement
    ) {
        val agreementType = serviceAgreement.createBigDataAgreementType()
        BigDataLogger.with(LogData.LegalHistory.ViewPrevious)
            .put("Type", agreementType)
            .put("Version", serviceAgreement.version)
            .logEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a missing extra gives null here; a name that matches no constant makes `valueOf`
        // throw `IllegalArgumentException`.
        if (intent.parseType() == null) {
            Logger.e("Invalid intent : $intent")
            finish()
            return
        }

        // The layout is set only after the intent passes the check, so a rejected intent never
        // inflates it.
        setContentView(R.layout.activity_service_agreement_list)

        initToolbar()
        initRecyclerView()
        loadAgreement()
        observeAgreements()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the detail screen, so each return
        // logs another page-open event.
        val screen = LogData.LegalHistory
        BigDataLogger.setCurrentScreen(this, screen)
        BigDataLogger.logEvent(screen.PageOpen)
    }

    private fun observeAgreements() {
        // The activity is the lifecycle owner, so updates reach the adapter only while it is
        // started and stop once it is destroyed.
        viewModel.dataList.observe(this) { agreements ->
            adapter?.setDataList(agreements)
        }
    }

    companion object ListLauncher {
        fun createIntent(
            context: Context,
            type: ServiceAgreementType
        ): Intent {
            return Intent(context, ServiceAgreementListActivity::class.java)
                .putExtra(IntentKey.Type, type.name)
        }

        fun start(
            context: Context,
            type: ServiceAgreementType
        ) {
            context.startActivity(createIntent(context, type))
        }

        private fun Intent.parseType(): ServiceAgreementType? {
            return this.getStringExtra(IntentKey.Type)?.let { key ->
                ServiceAgreementType.valueOf(key)
            }
        }
    }

    private object IntentKey {
        const val Type = "service_agreement_type"
    }
}
