/*
 * Hosts the main screen: it inflates the layout, binds the toolbar, places the contents list as a
 * child fragment and runs the first-start checks and popup chain. After the view is created, an
 * account-state check either routes to a deletion or age dialog, asks the account app to convert a
 * graduated child account, or hands over to the start popup manager. The manager's popup actions
 * are collected while the view is started and shown as navigation, dialogs, an ad consent popup or
 * a snackbar. The list's scroll position drives the toolbar: away from the top the title fades out
 * and the app bar hides. The cached toolbar state is cleared with the view.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.seslForceTopFadingEdgeClamped
import androidx.recyclerview.widget.seslHideGoToTop
import app.ui.binding2.MainFragmentBinding
import app.ui2.WindowInsetUtils
import com.google.android.material.appbar.seslAllowStartNestedScroll
import com.google.android.material.appbar.seslInternalSetAllowStateToHide
import com.google.android.material.appbar.seslSetHide
import com.google.android.material.appbar.setUseFloatingToolbar
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarNavigator
import com.samsung.android.game.gamehome.app.welcome.TermsLinkHelper
import com.samsung.android.game.gamehome.app_domain.utility.AdManager
import com.samsung.android.game.gamehome.logger.MiscLogger
import ui.action.LaunchAccountPnConsent
import ui.action.Navigate
import ui.action.ShowBirthdayPopup
import ui.action.ShowMarketingAcceptanceToast
import ui.action.ShowPpReAgreement
import ui.action.UiAction
import app.analytics.events.GH8MainEvents
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.model.SaGraduateChildAccountException
import com.samsung.android.game.gamehome.app.StartViewModel
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbar
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel
import com.samsung.android.game.gamehome.app.oobe.StartPopupManager
import com.samsung.android.game.gamehome.app.oobe.Status
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.utility.extension.collectInScope
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.logw
import app.consent3.NavigationHelper
import stella.client.ServerLogger

@AndroidEntryPoint
class MainFragment : HiltMainFragment() {
    @Inject
    lateinit var mainMenuLogger: MiscLogger

    @Inject
    lateinit var mainLogger: MainLogger

    @Inject
    lateinit var serverLogger: ServerLogger

    @Inject
    lateinit var startPopupManager: StartPopupManager

    @Inject
    lateinit var connectivityProvider: NetworkStatusSource

    private lateinit var mainToolbar: MainToolbar
    /**
     * The list whose scroll position drives the toolbar; updateContentsPadding ignores any other
     * list, and unbindViews detaches it and clears it.
     */
    internal var recyclerView: RecyclerView? = null
    /**
     * Kept so unbindViews can remove it from the floating toolbar layout; cleared there.
     */
    internal var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var titleAnimator: ObjectAnimator? = null
    /**
     * Null means no toolbar state has been applied to this view yet, so the first
     * updateToolbarState call always sets the title alpha. Holds the negation of the last
     * enterFullscreen value, so it is false while the title is faded out.
     */
    private var titleHidden: Boolean? = null
    /**
     * Null for the same reason; holds the last enterFullscreen value and gates the app bar branch.
     */
    private var appBarHidden: Boolean? = null
    /**
     * Set on the first graduated-child failure so the account activity is launched at most once
     * per fragment instance; nothing here sets it back to false.
     */
    private var graduateChildRequested = false
    /**
     * The policy re-agreement dialog on screen, if any; dismissed before a new one replaces it and
     * when the view is destroyed.
     */
    private var dialog: AlertDialog? = null

    /**
     * The navigation arguments of this screen, passed unchanged to the contents child as its
     * bundle.
     */
    private val lazyViewModel: MainFragmentArgs by navArgs()
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the activity; the
     * fragment-scoped toolbar model below is not.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val toolbarViewModel: MainToolbarViewModel by viewModels()
    private val appViewModel: StartViewModel by activityViewModels()

    internal val scrollListener = object : RecyclerView.OnScrollListener() {
        // The toolbar follows the list: the title fades and the app bar hides once it has scrolled.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A list that can still scroll up is away from the top. Then the title fades to alpha
            // 0 and the app bar hides; back at the top, the title fades in and the bar expands.
            updateToolbarState(recyclerView.canScrollVertically(-1), true)
        }
    }

    /**
     * Whatever result the sign-in activity returns, the start popup chain resumes with the
     * new-user flag.
     */
    internal val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                runStartPopup(appViewModel.isNewUser)
            }
        }
    /**
     * After the account activity returns, the conversion is completed and the whole account-state
     * check runs again, so any status or error it now yields is handled as on the first pass.
     */
    private val graduateChildLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                appViewModel.completeGraduateChildAccount()
                checkOobeAndShowStartPopup()
            }
        }

    /**
     * Reassigned for each new view in onCreateView; the listeners and animators in this class only
     * use it while a view exists.
     */
    internal lateinit var binding: MainFragmentBinding

    private suspend fun checkOobeAndShowStartPopup() {
        // Without a context the fragment is detached, and the check is skipped.
        val context = context ?: return
        runCatching {
            when (appViewModel.getOobeStatus(context, false)) {
                Status.DELETING_USER_ACCOUNT -> NavigationHelper.navigate(
                    this,
                    ActionOnlyNavDirections(R.id.action_main_to_deleting_user_dialog),
                )

                Status.DELETED_USER_ACCOUNT -> NavigationHelper.navigate(
                    this,
                    ActionOnlyNavDirections(R.id.action_main_to_delete_completed_user_dialog),
                )

                else -> {
                    // Any other status continues to the start popup, with the new-user flag
                    // standing in for a successful cloud sign-in.
                    runStartPopup(
                        isCloudSignInSucceeded = appViewModel.isNewUser,
                    )
                }
            }
        }.onFailure { e ->
            if (e is AccountInvalidUserAgeException) {
                NavigationHelper.navigate(
                    this,
                    ActionOnlyNavDirections(R.id.action_main_to_invalid_user_age_dialog),
                )
            } else if (e is SaGraduateChildAccountException) {
                // A repeated graduated-child failure only logs, so the account activity is not
                // relaunched in a loop.
                if (graduateChildRequested) {
                    logw("graduateChild already requested, skip relaunch")
                } else {
                    graduateChildRequested = true
                    // An ActivityResultLauncher throws when no activity handles the intent; the
                    // failure is caught and logged, and graduateChildRequested stays true.
                    runCatching {
                        val intent =
                            Intent("com.samsung.android.samsungaccount.action.REQUEST_GRADUATE_CHILD_ACCOUNT").apply {
                                putExtra("client_id", "YOUR_SA_CLIENT_ID")
                            }
                        graduateChildLauncher.launch(intent)
                    }.onFailure { t ->
                        logw("graduateChild failed to launch: $t")
                    }
                }
            }

            // Every failure is logged here, including the ones handled above.
            logw("[MAIN] getOobeStatus error : $e")
        }
    }

    private suspend fun runStartPopup(
        isCloudSignInSucceeded: Boolean,
    ) {
        // The flag comes from the intent that launched the activity; it is false when there is no
        // activity or no extra.
        val isBuiltInGame = activity?.intent?.getBooleanExtra(
            "BuiltInGame",
            false,
        ) ?: false
        startPopupManager.showIfNeed(isCloudSignInSucceeded, isBuiltInGame)
    }

    /**
     * Called before the view is destroyed. Resetting both caches to null makes the next view apply
     * its toolbar state fully, even if it matches the old one.
     */
    internal fun unbindViews() {
        layoutChangeListener?.let {
            binding.floatingToolbarLayout.removeOnLayoutChangeListener(it)
        }
        layoutChangeListener = null
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        titleAnimator?.cancel()
        titleAnimator = null
        titleHidden = null
        appBarHidden = null
    }

    // Pads the list below the floating toolbar; scrolls back to the top unless the list had been scrolled.
    internal fun updateContentsPadding(
        recyclerView: RecyclerView,
        toolbarLayout: FloatingToolbarLayout,
        lastToolbarHeight: Ref.ObjectRef<Int?>,
        topInset: Int,
    ) {
        // Layout callbacks for a list that has since been replaced are ignored.
        if (this.recyclerView !== recyclerView) return
        val height = toolbarLayout.height
        // A height of zero means the toolbar is not laid out yet, and an unchanged height needs no
        // work. The toolbar height is laid out again on every layout pass but applied only when it
        // changes.
        if (height <= 0 || lastToolbarHeight.element == height) return
        // Read before the padding changes. Example: on the first layout (stored height null) with
        // a height of 168, the list gets top padding topInset + 168 and jumps to the top. If the
        // height later becomes 200 while the list is scrolled, only the padding changes and the
        // position is kept.
        val scrollToTop = lastToolbarHeight.element == null || !recyclerView.canScrollVertically(-1)
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            topInset + height,
            recyclerView.paddingRight,
            recyclerView.paddingBottom,
        )
        require(height >= 0) { "height must be >= 0" }
        // The fork's list also keeps the height as the inset of its own edge effects (shrunk
        // fields of its RecyclerView); the plain list has none, its padding above is what moves.
        recyclerView.invalidate()
        // The top fading edge is clamped to the toolbar height so it starts under the toolbar
        // rather than at the list's edge.
        recyclerView.seslForceTopFadingEdgeClamped(height)
        // Stored only after a successful update, so the next call compares against the height that
        // was applied.
        lastToolbarHeight.element = height
        // Item 0 at offset 0 lands just below the new top padding instead of behind the toolbar.
        if (scrollToTop) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * Called on every scroll frame and on network changes. The two cached flags make repeated
     * calls with the same state do nothing, and the title and the app bar are updated
     * independently.
     */
    internal fun updateToolbarState(
        enterFullscreen: Boolean,
        animate: Boolean,
    ) {
        val targetTitleHidden = !enterFullscreen
        if (titleHidden != targetTitleHidden) {
            titleHidden = targetTitleHidden
            // A running fade is cancelled so two animators do not compete over the title's alpha.
            titleAnimator?.cancel()
            val toolbarTitle = binding.toolbarContent.toolbarTitle
            val targetAlpha = if (!enterFullscreen) 1f else 0f
            if (!animate) {
                toolbarTitle.alpha = targetAlpha
            } else {
                titleAnimator =
                    ObjectAnimator
                        .ofFloat(
                            toolbarTitle,
                            View.ALPHA,
                            targetAlpha,
                        ).apply {
                            // Fading in takes 150 ms and fading out 100 ms.
                            duration = if (!enterFullscreen) 150L else 100L
                            start()
                        }
            }
        }

        if (appBarHidden != enterFullscreen) {
            appBarHidden = enterFullscreen
            with(binding.appBarLayout) {
                if (enterFullscreen) {
                    // The app bar is first allowed into its hidden state and then hidden.
                    seslInternalSetAllowStateToHide(true)
                    seslSetHide(true, false)
                } else {
                    // Back at the top, the list's go-to-top button is hidden and the app bar is
                    // expanded without animation.
                    recyclerView?.seslHideGoToTop()
                    setExpanded(true, false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = MainFragmentBinding.inflate(inflater, container, false)
        // The toolbar runs in the view's lifecycle scope, so its coroutines end when this view is
        // destroyed.
        mainToolbar =
            MainToolbar(
                toolbarViewModel,
                viewLifecycleOwner.lifecycleScope,
            )

        binding.appBarLayout.seslAllowStartNestedScroll(false)
        WindowInsetUtils.setupAppBarInsets(
            binding.mainRootContainer,
            binding.appBarLayout,
            binding.floatingToolbarLayout,
            someInset = 0,
        )
        binding.appBarLayout.setUseFloatingToolbar(false)

        return binding.root
    }

    override fun onDestroyView() {
        // Listeners are removed while the binding's views still exist, before the base class tears
        // down the view state.
        unbindViews()
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Log.i("VerificationLog", "Executed")
        // Runs on every resume, including a return from another activity.
        mainViewModel.resumeTimeWorks()
    }

    override fun onStart() {
        super.onStart()
        // On a network change the toolbar state is recomputed from the list's scroll position.
        // Because it is observed from onStart and removed in onStop, each start attaches exactly
        // one observer.
        connectivityProvider.onlineStatus.observe(viewLifecycleOwner) {
            // With no list bound, the state is computed as at the top: title shown and app bar
            // expanded.
            updateToolbarState(recyclerView?.canScrollVertically(-1) ?: false, animate = true)
        }
    }

    override fun onStop() {
        super.onStop()
        connectivityProvider.onlineStatus.removeObservers(viewLifecycleOwner)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // The popup result listener and the popup state collector are set up here, before the
        // account-state check below is launched.
        setupStartPopup()
        setupBackground()

        // The fork's floating toolbar also keeps a projection view, forced hidden here; the plain
        // stand-in draws none.
        mainToolbar.bindToolbar(binding, MainToolbarNavigator(this))

        setupContentsFragment()

        // Launched in the view's scope, so the check is cancelled if the view is destroyed before
        // it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            checkOobeAndShowStartPopup()
        }

        // Launched in the fragment's scope rather than the view's, so the page-load log is not
        // cancelled with the view. It runs again each time the view is created.
        lifecycleScope.launch {
            // Only the first value is logged: the page-loaded event carries the children-account flag.
            mainLogger.logPageLoaded(mainViewModel.isBackgroundHidden.first())
        }
    }

    private fun setupStartPopup() {
        // A popup step reports its finish through this fragment result key. A missing step value
        // is read as 0 by Bundle.getInt.
        parentFragmentManager.setFragmentResultListener(
            "startpopupstepfinished",
            this,
        ) { _, bundle ->
            val step = bundle.getInt("step")
            viewLifecycleOwner.lifecycleScope.launch {
                startPopupManager.onStepFinished(step)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Popup states are handled only while the view is at least STARTED; collection stops
            // on stop and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                startPopupManager.popupState.collect { handlePopupAction(it) }
            }
        }
    }

    private fun setupBackground() {
        // INVISIBLE keeps the background's layout space, so hiding it does not shift other views.
        mainViewModel.isBackgroundHidden.collectInScope(viewLifecycleOwner.lifecycleScope) { isHidden ->
            binding.mainBackground.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun setupContentsFragment() {
        // The main contents list goes into the container with this screen's arguments; a view
        // recreated over a restored child keeps the one already there.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) !is MainContentsFragment) {
            // The transaction is committed asynchronously, so the child is not in the container
            // until the fragment manager executes it.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MainContentsFragment().apply { arguments = lazyViewModel.toBundle() })
                .commit()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.isBackgroundHidden.collect { }
            }
        }
    }

    // The start popup chain's actions, one at a time while the view is started.
    private fun handlePopupAction(action: UiAction) {
        // Each action type has one branch. The dialog and consent branches do nothing when the
        // fragment has no activity.
        when (action) {
            is Navigate -> NavigationHelper.navigateSafely(this, action.directions)
            is ShowBirthdayPopup -> activity?.let { activity ->
                // The ad consent popup, asked with the user's age; its answer resumes the chain.
                AdManager.requestConsentPopup(activity, action.birthDate) { agreed, isStartup ->
                    startPopupManager.onAdConsentResult(agreed, isStartup)
                }
            }
            is ShowPpReAgreement -> activity?.let { activity ->
                AlertDialog.Builder(activity).apply {
                    // The close button is added only on request. The dialog cannot be cancelled;
                    // back closes the app.
                    if (action.showCloseButton) {
                        // Closing the dialog finishes the whole activity instead of continuing the
                        // chain; only the positive button advances the popup manager.
                        setNegativeButton(R.string.button_close_apps) { _, _ -> activity.finish() }
                    }
                }
                    .setTitle(action.title)
                    .setMessage(action.message)
                    .setCancelable(false)
                    .setPositiveButton(action.positiveButtonText) { _, _ -> startPopupManager.onPpReAgreementAgreed() }
                    .setOnKeyListener { dialog, keyCode, _ ->
                        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                            // The listener returns true for every key, so each key event is
                            // consumed; only back acts, closing the dialog and finishing the
                            // activity.
                            dialog.dismiss()
                            activity.finish()
                        }
                        true
                    }
                    .create()
                    .apply {
                        // Only one dialog is tracked; the previous one is dismissed first.
                        dialog?.dismiss()
                        dialog = this
                        show()
                        // The shown event is logged after the dialog is shown.
                        mainLogger.bigData.logEventWithDetail(GH8MainEvents.legalUpdateShown, "PN", false)
                        // The message's links (the privacy notice) open their terms page.
                        findViewById<TextView>(android.R.id.message)?.let {
                            TermsLinkHelper.setContextLinkText(activity, it, action.message)
                        }
                    }
            }
            is LaunchAccountPnConsent -> startActivity(action.intent)
            is ShowMarketingAcceptanceToast -> activity?.window?.decorView?.rootView?.let { view ->
                Snackbar.make(view, action.message, Snackbar.LENGTH_SHORT).apply {
                    // The snackbar's text view is looked up by the Material library's id and
                    // centered; if it is missing, the snackbar shows with default alignment.
                    this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                    }
                    show()
                }
            }
        }
    }
}
