/*
 * Shows one terms document picked by the navigation argument termsType: open source licenses go
 * into a plain text view, while the service, privacy and personalized ad types load into a WebView
 * the URL that TermsViewModel emits through termsUrlLiveData. The view model is built from
 * termsType and termsUrl through an injected assisted factory, and its downloadError stream drives
 * error handling. A NoPermissionException leads to a storage permission request, and the result
 * returns through onRequestPermissionsResult, which records the request and retries the download
 * when granted. NoSpaceException shows a storage dialog and any other error a toast, while the
 * toolbar menu offers download and a previous-versions list, both reported to BigData.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.getColorOf
import com.samsung.android.game.gamehome.app.extension.navigateFragmentWithDirections
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.databinding.SettingsTermsFragmentBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.util.SnackbarHelper
import com.samsung.android.game.gamehome.util.TermsDialogHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.game.gamehome.util.fadeInView
import com.samsung.android.game.gamehome.util.hideView
import com.samsung.android.game.gamehome.utility.DisplayUtils
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NoSpaceException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TermsFragment : HiltTermsFragmentBase() {
    /**
     * Set in onCreateView before any setup method runs; every helper below reads it, so none of
     * them may be called before inflation.
     */
    private lateinit var binding: SettingsTermsFragmentBinding
    private val navArgs: TermsFragmentArgs by navArgs()
    /**
     * Created through createViewModelFactory, which reads navArgs, so the view model is fixed to
     * the termsType and termsUrl this screen was opened with.
     */
    private val viewModel: TermsViewModel by
        viewModels(factoryProducer = { createViewModelFactory() })

    /**
     * Kept as a Lazy object as well as a delegated property so onDestroy can ask isInitialized and
     * dismiss only a dialog that was really built; reading noSpaceDialog there would otherwise
     * create a dialog just to dismiss it.
     */
    private val noSpaceDialogDelegate = lazy {
        TermsDialogHelper.createNotEnoughStorageDialog(requireContext())
    }
    private val noSpaceDialog: AlertDialog by noSpaceDialogDelegate
    /**
     * Same pattern as the storage dialog; this one is shown by requestStoragePermission when the
     * permission is already held and a request was recorded before.
     */
    private val downloadDialogDelegate = lazy {
        TermsDialogHelper.createTermsDownloadDialog(requireContext(), R.string.detail_download)
    }
    private val downloadDialog: AlertDialog by downloadDialogDelegate

    /**
     * Assigned only when the menu is inflated in onCreateOptionsMenu; it stays null for licenses
     * and when opened from the terms list, so updateDownloadMenuItem then does nothing.
     */
    private var downloadMenuItem: MenuItem? = null

    @Inject
    lateinit var viewModelFactory: TermsViewModel.AssistedFactory

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var bigData: BigData

    /**
     * The order matters: binding is inflated first because setupWebView, setupToolbar and
     * setupTermsContent all read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsTermsFragmentBinding.inflate(inflater, container, false)
        setupWebView()
        setupToolbar()
        setupTermsContent()
        EdgeToEdgeHelper.applyEdgeToEdge(binding.tncDetailContainer)
        return binding.root
    }

    /**
     * Releases the WebView once the view hierarchy is gone; a recreated view gets a fresh WebView
     * from onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.tncDetailDescription.destroy()
    }

    /**
     * Dismissing here keeps a dialog that is still showing from outliving the fragment's window.
     */
    override fun onDestroy() {
        if (noSpaceDialogDelegate.isInitialized()) noSpaceDialog.dismiss()
        if (downloadDialogDelegate.isInitialized()) downloadDialog.dismiss()
        super.onDestroy()
    }

    /**
     * The menu appears only for terms or privacy types reached directly, not from the terms list.
     * Download is visible only for TermsOfService and stays disabled until a URL exists; if
     * termsUrlLiveData has no value yet, loadTermsUrl enables it later.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (TermsDialogHelper.isTermsOrPrivacy(navArgs.termsType) && !navArgs.fromTermsList) {
            inflater.inflate(R.menu.menu_service_agreement, menu)
            downloadMenuItem = menu.findItem(R.id.action_download)?.apply {
                isVisible = navArgs.termsType == TermsType.TermsOfService
            }
            updateDownloadMenuItem(viewModel.termsUrlLiveData.value)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * For previous versions, privacy and terms types map to their list page; any other type
     * returns false before trackEvent, so only handled taps are logged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishIfNoBackStack()
                true
            }

            R.id.action_download -> {
                viewModel.requestDownload()
                bigData.trackEvent(BigDataEvents.AboutScreen.download)
                true
            }

            R.id.action_previous_versions -> {
                when {
                    TermsDialogHelper.isPrivacyPolicy(navArgs.termsType) ->
                        openTermsPage(TermsType.PrivacyPolicy)

                    TermsDialogHelper.isTermsOfService(navArgs.termsType) ->
                        openTermsPage(TermsType.TermsOfService)

                    else -> return false
                }
                bigData.trackEvent(BigDataEvents.AboutScreen.previousVersion)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * True is saved whether the user granted or denied, and requestStoragePermission later reads
     * it through hasRequestedPermission; the download is retried only when grantResults report a
     * grant.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode != REQUEST_STORAGE_PERMISSION) return

        lifecycleScope.launch { settingRepository.saveSetting(true) }
        if (PermissionUtil.permissionGranted(grantResults)) viewModel.requestDownload()
    }

    /**
     * The status and navigation bar colors are applied again on each resume rather than only once
     * at creation.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            activity.window.statusBarColor =
                activity.getColor(R.color.basic_token_sys_background)
            activity.window.navigationBarColor =
                activity.getColor(R.color.basic_token_sys_background)
        }
    }

    /**
     * Observing with viewLifecycleOwner removes the observer with the view and adds it again when
     * the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.downloadError.observe(viewLifecycleOwner) { e -> handleLoadError(e) }
    }

    /**
     * The default font size is the dimension converted from px to sp; for example, a dimension of
     * 48px at a scale of 3 gives 16. Text zoom is pinned at 100 percent so that size is used as
     * is.
     */
    private fun setupWebView() {
        binding.tncDetailDescription.apply {
            settings.javaScriptEnabled = true
            val textSizeDefault =
                resources.getDimension(R.dimen.welcome_btn_layout_btn_text_size)
            settings.defaultFontSize = DisplayUtils.pxToSp(context, textSizeDefault).toInt()
            settings.textZoom = 100
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = object : WebViewClient() {
                // Every navigation the page starts is handed to openExternalLink, and returning
                // true keeps the WebView on the terms document.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    openExternalLink(request)
                    return true
                }

                // The spinner that setupTermsContent faded in is hidden here, then the text color
                // is applied to the loaded page and insets to the view.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.progressBar.hideView()
                    this@apply.settings.javaScriptEnabled = true
                    ViewUtil.setWebViewTextColor(
                        this@apply.context,
                        this@apply,
                        R.color.welcome_common_subtext_color,
                    )
                    ViewUtils.applyInsets(view)
                }
            }
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }
    }

    /**
     * This runs only under an AppCompatActivity; otherwise no action bar, up icon or options menu
     * is set up. The app bar starts collapsed.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.collapsingToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            binding.collapsingToolbar.navigationIcon?.setTint(
                this@TermsFragment.getColorOf(R.color.basic_token_sys_on_surface_container_highest)
            )

            setHasOptionsMenu(true)
            binding.appBar.setExpanded(false)
        }
    }

    /**
     * The license branch hides the progress bar at once, the URL branch leaves it until
     * onPageFinished, and any other type leaves it showing with nothing loaded.
     */
    private fun setupTermsContent() {
        binding.progressBar.progressBar.fadeInView()

        when (navArgs.termsType) {
            TermsType.OpenSourceLicense -> showOpenSourceLicense()
            TermsType.TermsOfService,
            TermsType.PrivacyPolicy,
            TermsType.PrivacyPolicyFromSettings,
            TermsType.PersonalizedAdPnDetails,
            TermsType.PersonalizedAdOfKrPa,
            TermsType.PersonalizedAdOfKrTp -> observeTermsUrl()

            else -> {}
        }
    }

    /**
     * Without the permission it always asks again. With it, the download dialog appears if a
     * request was recorded before, and otherwise the permission is requested once more.
     */
    private fun requestStoragePermission() = lifecycleScope.launch {
        when {
            !PermissionUtil.hasPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            -> {
                PermissionUtil.requestPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    REQUEST_STORAGE_PERMISSION,
                )
            }

            settingRepository.hasRequestedPermission() -> showDownloadDialog()
            else -> PermissionUtil.requestPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                REQUEST_STORAGE_PERMISSION,
            )
        }
    }

    /**
     * Combines the injected assisted factory with termsType and termsUrl from the navigation
     * arguments.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return TermsViewModel.provideFactory(
            viewModelFactory,
            navArgs.termsType,
            navArgs.termsUrl,
        )
    }

    /**
     * Each emitted URL reloads the WebView and refreshes the download item's enabled state.
     */
    private fun observeTermsUrl() {
        viewModel.termsUrlLiveData.observe(viewLifecycleOwner) { url -> loadTermsUrl(url) }
    }

    /**
     * The checks run in order, and any throwable other than the two resource exceptions ends in
     * the generic not-available toast.
     */
    private fun handleLoadError(error: Throwable) {
        if (error is NoPermissionException) {
            requestStoragePermission()
        } else if (error is NoSpaceException) {
            showNoSpaceDialog()
        } else {
            ToastHelper.showToast(binding.root.context, R.string.app_not_available)
        }
    }

    /**
     * The WebView is hidden and no URL is loaded; the text view shows the licenses read by
     * TermsDialogHelper.
     */
    private fun showOpenSourceLicense() {
        binding.tncDetailDescription.visibility = View.GONE
        binding.progressBar.progressBar.hideView()
        with(binding.tncDetailDescriptionText) {
            text = TermsDialogHelper.readOpenSourceLicenses(context)
            visibility = View.VISIBLE
        }
    }

    private fun loadTermsUrl(url: String) {
        updateDownloadMenuItem(url)
        binding.tncDetailDescription.loadUrl(url)
    }

    /**
     * The isShowing check stops a repeated error from calling show again on a dialog already on
     * screen.
     */
    private fun showNoSpaceDialog() {
        if (!noSpaceDialog.isShowing) noSpaceDialog.show()
    }

    private fun showDownloadDialog() {
        if (!downloadDialog.isShowing) downloadDialog.show()
    }

    /**
     * Enabled only for TermsOfService with a non-null URL; a PrivacyPolicy URL, for example, still
     * leaves it disabled.
     */
    private fun updateDownloadMenuItem(termsUrl: String?) {
        downloadMenuItem?.isEnabled =
            navArgs.termsType == TermsType.TermsOfService && termsUrl != null
    }

    /**
     * A null request puts a null URI into the intent. If no app can open the link, or the fragment
     * cannot start an activity, the exception is logged instead of thrown.
     */
    private fun openExternalLink(request: WebResourceRequest?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, request?.url))
        } catch (e: IllegalStateException) {
            AppLogger2.error(e.toString())
        } catch (e: ActivityNotFoundException) {
            AppLogger2.error(e.toString())
        }
    }

    /**
     * Returns silently when no context is attached; without a network only a snackbar is shown and
     * no navigation happens.
     */
    private fun openTermsPage(termsType: TermsType) {
        val context = context ?: return
        if (!NetworkUtil.isConnected(context)) {
            SnackbarHelper.showSnackbarWithResId(binding.root, R.string.network_error)
            return
        }

        // Opens the list of the given terms type's versions (the nav graph's action to TermsListFragment).
        navigateFragmentWithDirections(TermsFragmentDirections.actionTermsToTermsList(termsType))
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult; results with any other code are ignored.
         */
        private const val REQUEST_STORAGE_PERMISSION = 1001
    }
}
