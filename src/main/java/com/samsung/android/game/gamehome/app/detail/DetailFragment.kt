/*
 * Shows one game's detail page: it inflates the list, toolbar and app bar, then loads the detail
 * for the package name passed in the navigation arguments. The view model's uiState feeds the list
 * through DetailUiCollector, and isInstalled feeds the overview item and the options menu. The
 * installed flag is first set in onViewCreated and later flipped by package install and removal
 * broadcasts. That same flag decides in onResume whether local or cloud play time is refreshed.
 * The share and uninstall menu actions read the gameDetail last published in uiState and do
 * nothing while it is still null.
 */
package com.samsung.android.game.gamehome.app.detail

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.core.app.ShareCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.DetailFragmentBinding
import com.samsung.android.game.gamehome.app.detail.adapter.DetailAdapter
import com.samsung.android.game.gamehome.logger.GameDetailsLogger
import app.detail.DetailUiCollector
import app.ui2.FragmentUtils.startActivitySafely
import app.ui2.WindowInsetUtils
import com.samsung.android.game.gamehome.utility.WindowUtils
import com.samsung.android.game.gamehome.app.detail.DetailFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlin.jvm.functions.Function1 as OneArgCallback
import kotlinx.coroutines.launch
import logging.AppLog
import com.samsung.android.game.gamehome.utility.PackageUtil

@AndroidEntryPoint
class DetailFragment : Hilt_DetailFragment() {

    internal val args: DetailFragmentArgs by navArgs()
    internal val viewModel: DetailViewModel by viewModels()
    /**
     * Lazy, so the actions object is built when the adapter first needs it in onCreateView.
     */
    private val detailActions by lazy { DetailActions(this) }
    lateinit var binding: DetailFragmentBinding
    /**
     * Nullable and assigned only in onCreateView, so it is null until the view exists.
     */
    var adapter: DetailAdapter? = null

    @Inject
    lateinit var detailLogger: GameDetailsLogger

    @Inject
    lateinit var urecaLogger: UrecaLogger

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailFragmentBinding.inflate(inflater, container, false)

        // The adapter is tied to the view lifecycle, not the fragment's, because the view can be
        // destroyed and recreated while the fragment lives on.
        adapter = DetailAdapter(viewLifecycleOwner, detailActions)
        binding.detailList.apply {
            adapter = this@DetailFragment.adapter
            setHasFixedSize(true)
            // Both rounded-corner flags get the same background colour, so the corners blend into
            // the page behind the list.
            val decoration = DetailItemDecoration(requireContext())
            val color = requireContext().getColor(R.color.basic_round_and_bg_color)
            val roundedCorner = decoration.roundedCorner
            roundedCorner.setRoundedCornerColor(3, color)
            roundedCorner.setRoundedCornerColor(12, color)
            addItemDecoration(decoration)
        }

        activity?.let {
            WindowUtils.applySystemBarStyle(it.window)
        }
        setDisplayCutoutMode()
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.title = ""
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            binding.appBar.run {
                setExpanded(false)
            }
            // Without this call the menu callbacks below are never invoked.
            setHasOptionsMenu(true)
            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.detailList,
                true,
                someInset = 0
            )
            binding.toolbar.setBackgroundColor(
                this@DetailFragment.resources.getColor(
                    R.color.transparent,
                    null
                )
            )
        }

        // The spinner shows from the start; hiding it is left to whoever consumes uiState.
        binding.progress.progressBar.visibility = View.VISIBLE

        return binding.root
    }

    private fun setDisplayCutoutMode() {
        activity?.let {
            // Landscape never draws into the cutout and every other orientation uses short edges,
            // so content only extends under a cutout in portrait.
            val cutoutMode = if (it.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            it.window.attributes.layoutInDisplayCutoutMode = cutoutMode
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                detailLogger.logBack()
                // navigateUp returns false when the nav graph has no earlier destination, so the
                // whole activity is closed instead.
                if (!findNavController().navigateUp()) activity?.finish()
                true
            }

            R.id.menu_share -> {
                val fragment = detailActions.fragment
                // With no detail loaded yet nothing is shared, but the item still counts as
                // handled.
                fragment.viewModel.uiState.value?.gameDetail?.let { gameDetail ->
                    val id = gameDetail.contentId
                    val storeId = gameDetail.storeId
                    val packageName = gameDetail.packageName
                    val gameType = gameDetail.gameType
                    AppLog.log("Detail share gameType=$gameType/storeId=$storeId/packageName=$packageName/id=$id")
                    val url = if (gameType == GameType.INSTALLED) {
                        if (storeId == 1) {
                            Uri.Builder().scheme("https").authority("apps.samsung.com").appendPath("appquery")
                                .appendPath("appDetail.as").appendQueryParameter("appId", packageName)
                                .appendQueryParameter("utm_source", "gaminghub")
                                .appendQueryParameter("utm_medium", "internal_detail")
                                .appendQueryParameter("utm_campaign", "share")
                                .appendQueryParameter("ads", "ADS_ID_PLACEHOLDER").build().toString()
                        } else {
                            "https://play.google.com/store/apps/details?id=$packageName"
                        }
                    } else {
                        // Game types other than INSTALLED and IP2 leave the whole handler here,
                        // with no share and no log.
                        if (gameType != GameType.IP2) {
                            return true
                        }
                        Uri.Builder().scheme("https").authority("apps.samsung.com").appendPath("a")
                            .appendPath("cloudgame").appendPath("play").appendQueryParameter("content_id", id)
                            .appendQueryParameter("orientation", gameDetail.orientation)
                            .appendQueryParameter("company", gameDetail.companyName)
                            .appendQueryParameter("utm_url", "utm_source=Share").build().toString()
                    }
                    val shareText =
                        fragment.resources.getString(R.string.detail_share_message, gameDetail.title)
                    val context = fragment.requireContext()
                    val intentBuilder = ShareCompat.IntentBuilder(context)
                    intentBuilder.intent.let {
                        it.putExtra(Intent.EXTRA_SUBJECT, shareText)
                        // The subject carries the title message, and the text carries only the
                        // URL.
                        it.putExtra(Intent.EXTRA_TEXT, url as CharSequence)
                        it.type = "text/plain"
                    }
                    intentBuilder.setChooserTitle(context.getText(R.string.detail_share_via))
                    val shareIntent = intentBuilder.createChooserIntent().apply {
                        // Plain assignment, so any flags the chooser intent already had are
                        // replaced.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    fragment.startActivitySafely(shareIntent)
                    // The log uses the package name from the navigation arguments, not the one in
                    // the loaded detail.
                    fragment.detailLogger.logShare(fragment.args.packageName, gameType.version)
                }
                true
            }

            R.id.menu_uninstall -> {
                viewModel.uiState.value?.gameDetail?.let { gameDetail ->
                    val packageName = gameDetail.packageName
                    val fragment = detailActions.fragment
                    PackageUtil.uninstallApp(fragment.requireContext(), packageName)
                    fragment.detailLogger.logPackageRemove(packageName)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // This method only ever makes share visible and never hides it.
        if (viewModel.uiState.value?.gameDetail != null) {
            val shareMenuItem = menu.findItem(R.id.menu_share)
            shareMenuItem?.setVisible(true)
        }
        // Uninstall is shown only when a detail is loaded and the package is still installed, so
        // it disappears after removal once the menu is invalidated.
        val uninstallMenuItem = menu.findItem(R.id.menu_uninstall)
        uninstallMenuItem?.setVisible(
            viewModel.uiState.value?.gameDetail != null && PackageUtil.isAppInstalled(
                context,
                args.packageName
            )
        )

        val color = resources.getColor(R.color.basic_actionbar_action_button_icon_color, null)
        // Every item, whether visible or not, gets the same icon tint.
        for (i in 0 until menu.size()) {
            menu.getItem(i)?.let {
                it.iconTintList = ColorStateList.valueOf(color)
            } ?: throw IndexOutOfBoundsException()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this reads the value set at the end of onViewCreated, because
        // onViewCreated always runs before onResume.
        val isInstalled = viewModel.isInstalled.value
        val packageName = args.packageName

        // The page view is logged only while the fragment is attached to an activity; the
        // play-time updates below run either way.
        if (activity != null) {
            val status = if (isInstalled) "Installed" else "UnInstalled"
            detailLogger.logPageView(packageName, status, "0.0")
        }

        // Installed games refresh local and last-played times and, if needed, the detail itself,
        // while uninstalled ones query cloud play time only.
        if (isInstalled) {
            viewModel.updateLocalPlayTime()
            viewModel.updateGameItemLastPlayTime(packageName)
            viewModel.refreshDetailInfoIfNeeded(packageName)
        } else {
            viewModel.updateCloudPlayTime(packageName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // Both collectors suspend below STARTED and restart when the view becomes visible again,
        // so UI updates never reach a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .filterNotNull()
                .collect(DetailUiCollector(this@DetailFragment, 0))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isInstalled
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The overview item follows the flag (its button and icon), then the menu.
                    DetailUiCollector(this@DetailFragment, 1).emit(it)
                    activity?.invalidateOptionsMenu()
                }
        }
        // Without arguments nothing is loaded, no receiver is registered and isInstalled keeps its
        // initial value.
        if (arguments != null) {
            val packageName = args.packageName
            viewModel.loadDetailInfo(packageName)
            // The first callback marks the game installed and the second uninstalled; each reloads
            // the detail so the page matches the new state.
            PackageIntentReceiver(
                context,
                viewLifecycleOwner,
                object : OneArgCallback<String, Unit> {
                    override fun invoke(p1: String) {
                        // Only this game's own install or removal counts.
                        if (p1 != packageName) return
                        viewModel.isInstalled.value = true
                        viewModel.loadDetailInfo(packageName)
                    }
                },
                object : OneArgCallback<String, Unit> {
                    override fun invoke(p1: String) {
                        // Only this game's own install or removal counts.
                        if (p1 != packageName) return
                        viewModel.isInstalled.value = false
                        viewModel.loadDetailInfo(packageName)
                    }
                }
            )
            val context = requireContext()
            // Playable only when installed and not reported as disabled by the package manager
            val canPlay = PackageUtil.isAppInstalled(context, packageName) &&
                PackageUtil.isApplicationEnabled(context, packageName)
            // Writing the flag here also reaches the isInstalled collector above once the view is
            // started, and that collector invalidates the menu.
            viewModel.isInstalled.value = canPlay
        }
    }

}
