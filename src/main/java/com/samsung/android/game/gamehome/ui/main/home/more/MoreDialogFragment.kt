/*
 * Shows a menu dialog whose grid of entries comes from a view model shared with the host activity,
 * and turns each tap into an activity launch plus an analytics event. onCreateDialog inflates the
 * layout, builds a four-column grid adapter, fills it from the view model's menu list, then
 * creates an AlertDialog and positions it. Positioning uses the platform anchor call when it is
 * supported and an anchor view is set, and bottom gravity otherwise. Screen and page-open events
 * are logged on resume, and a navigate-up event on dismiss.
 */
package com.samsung.android.game.gamehome.ui.main.home.more

import com.samsung.android.view.semSetAnchor
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainActivity
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.announcement.AnnouncementActivity
import com.samsung.android.game.gamehome.ui.benefit.BenefitActivity
import com.samsung.android.game.gamehome.ui.labs.LabsActivity
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingActivity
import com.samsung.android.game.gamehome.app.performance.PerformanceActivity
import com.samsung.android.game.gamehome.ui.search.SearchActivity
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity
import com.samsung.android.game.gamehome.util.DialogUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.GameBoosterUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.MuseUtil
import com.samsung.android.game.gamehome.utility.PackageUtil

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class MoreDialogFragment : AppCompatDialogFragment(), KoinComponent {
    /**
     * Resolved through Koin's sharedViewModel, so the instance is scoped to the hosting activity
     * rather than to this fragment.
     */
    private val viewModel: MoreDialogViewModel by sharedViewModel()
    /**
     * Null means applyAnchorView falls back to bottom gravity; the field keeps the anchor so it
     * can be applied when the dialog is created later.
     */
    private var anchorView: View? = null

    /**
     * Set only by initRecyclerView; reading it first, as bindUi does, would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewAdapter: ViewAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutView = requireActivity().layoutInflater.inflate(R.layout.dialog_more, null)
        initRecyclerView(layoutView)
        // Must follow initRecyclerView because it reads viewAdapter.
        bindUi()

        return AlertDialog.Builder(requireContext())
            .setView(layoutView)
            .create().apply {
                // Uses whatever anchor setAnchorView stored before the dialog existed.
                applyAnchorView(this)
            }
    }

    override fun onStart() {
        super.onStart()
        removeDimIfTablet()
    }

    override fun onResume() {
        super.onResume()
        // If the fragment is detached, activity is null; the screen is not set but the page-open
        // event is still logged.
        activity?.let {
            BigData.setCurrentScreen(it, LogData.Drawer)
        }
        BigData.logEvent(LogData.Drawer.PageOpen)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BigData.logEvent(LogData.Drawer.NavigateUp)
    }

    /**
     * Stores the anchor and, when the dialog already exists, repositions it at once; otherwise
     * onCreateDialog applies it.
     */
    fun setAnchorView(anchorView: View?) {
        this.anchorView = anchorView
        dialog?.let {
            applyAnchorView(it)
        }
    }

    private fun initRecyclerView(layoutView: View) {
        viewAdapter = RecyclerViewBuilder(layoutView.findViewById<RecyclerView>(R.id.recycler_view))
            .addViewBinder(createMoreMenuListViewBinder())
            .setVerticalGridLayout(4, false)
            .setViewAppearingEventEnabled(true)
            .build()
    }

    private fun createMoreMenuListViewBinder(): MoreMenuListViewBinder {
        val context = requireContext()
        return MoreMenuListViewBinder(this).apply {
            // Every branch, including ignored types and failed launches, falls through to
            // dismiss(), so any tap closes the dialog.
            onMenuClicked = { menuType ->
                when (menuType) {
                    MoreMenuType.Events -> {
                        startActivity(Intent(context, BenefitActivity::class.java))
                        BigData.logEvent(LogData.Drawer.Benefits)
                    }
                    MoreMenuType.GameBooster -> jumpGamePerformancePage(context)
                    MoreMenuType.GalaxyRanking -> {
                        startActivity(Intent(context, GalaxyRankingActivity::class.java))
                        BigData.logEvent(LogData.Drawer.GalaxyRanking)
                    }
                    MoreMenuType.GamePlugins -> {
                        // The launch intent may be null; it is started only when non-null and
                        // resolvable, and the event is logged only on that path; otherwise the
                        // intent is written to the error log.
                        with(GameBoosterUtil.getGameLabLaunchIntent(context)) {
                            if (this != null && IntentUtil.canResolve(context, this)) {
                                startActivity(addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                BigData.logEvent(LogData.Drawer.gamePluginsClicked)
                            } else {
                                GLog.e("Can not resolve GamePlugin start intent : $this")
                            }
                        }
                    }
                    MoreMenuType.Discord -> {
                        startActivity(Intent(context, DiscordMainActivity::class.java))
                        logDiscordClickEvent()
                    }
                    MoreMenuType.Search -> {
                        startActivity(Intent(context, SearchActivity::class.java))
                        BigData.logEvent(LogData.Drawer.Search)
                    }
                    MoreMenuType.Labs -> {
                        startActivity(Intent(context, LabsActivity::class.java))
                        BigData.logEvent(LogData.Drawer.Labs)
                    }
                    MoreMenuType.Notices -> {
                        startActivity(Intent(context, AnnouncementActivity::class.java))
                        BigData.logEvent(LogData.Drawer.Notice)
                    }
                    MoreMenuType.Community -> {
                        MuseUtil.goToCommunity(requireActivity())
                        BigData.logEvent(LogData.Drawer.Community)
                    }
                    MoreMenuType.Settings -> {
                        startActivity(Intent(context, SettingsActivity::class.java))
                        BigData.logEvent(LogData.Drawer.Settings)
                    }
                    else -> {
                        /** Ignore */
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Picks the destination by support type: LINK_TO_GAME_BOOSTER opens the external settings
     * intent if it resolves, SUPPORT opens the in-app PerformanceActivity, and any other type only
     * logs an error.
     */
    private fun jumpGamePerformancePage(context: Context) {
        when (GameBoosterUtil.getPerformanceSupportType(context)) {
            GameBoosterUtil.PerformanceSupportType.LINK_TO_GAME_BOOSTER -> {
                with(GameBoosterUtil.createSettingsIntent()) {
                    // Checked first so an unresolvable intent does not reach startActivity;
                    // NEW_TASK is added before launch.
                    if (IntentUtil.canResolve(context, this)) {
                        startActivity(addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        BigData.logEvent(LogData.Drawer.gameBooster)
                    } else {
                        GLog.e("Can not resolve GameBooster start intent : $this")
                    }
                }
            }
            GameBoosterUtil.PerformanceSupportType.SUPPORT -> {
                startActivity(Intent(context, PerformanceActivity::class.java))
                BigData.logEvent(LogData.Drawer.GamePerformance)
            }
            else -> {
                GLog.e("Performance is not supported. Menu must be invisible")
            }
        }
    }

    private fun logDiscordClickEvent() {
        // Passes the fragment's nullable context property as it stands.
        val appInstalled = PackageUtil.isAppInstalled(context, DISCORD_PACKAGE_NAME)
        // Logs the partner click with the package name and install state, e.g.
        // PackageName=com.discord and Installed=false when the app is absent.
        BigData.with(LogData.Drawer.PartnerClicked)
            .put(KEY_PACKAGE_NAME, DISCORD_PACKAGE_NAME)
            .put(KEY_IS_INSTALLED, appInstalled)
            .logEvent()
    }

    private fun bindUi() {
        viewAdapter.setDataList(viewModel.menuList)
    }

    /**
     * A null dialog is a no-op in both branches; the local copy of anchorView lets the null check
     * smart-cast it.
     */
    private fun applyAnchorView(originDialog: Dialog?) {
        val context = requireContext()
        val anchorView = anchorView
        if (DialogUtil.isSemSetAnchorSupported(context) && anchorView != null) {
            originDialog?.semSetAnchor(anchorView)
        } else {
            // Fallback: sets bottom gravity, and reassigning attributes makes the window apply the
            // change.
            originDialog?.window?.let {
                val attributes = it.attributes
                attributes.gravity = Gravity.BOTTOM
                it.attributes = attributes
            }
        }
    }

    /**
     * Remove dim amount if more icon is in tablet
     */
    private fun removeDimIfTablet() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Non-tablets keep the dialog's default dim.
        if (DeviceUtil.isTablet(requireContext())) {
            val wlpLayOut = window.attributes
            // FLAG_DIM_BEHIND stays set but dimAmount 0 makes the dim invisible.
            wlpLayOut.flags = wlpLayOut.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            wlpLayOut.dimAmount = 0F
            window.attributes = wlpLayOut
        }
    }

    /**
     * Keys and values for the Discord partner-click event.
     */
    companion object {
        private const val DISCORD_PACKAGE_NAME = "com.discord"
        private const val KEY_PACKAGE_NAME = "PackageName"
        private const val KEY_IS_INSTALLED = "Installed"
    }
}
