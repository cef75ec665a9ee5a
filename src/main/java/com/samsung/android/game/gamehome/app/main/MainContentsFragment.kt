/*
 * Shows the main page's card list and turns card taps into navigation, game launches and analytics
 * events. onCreateView builds a navigator and a ContentsState, registers one view binder per card
 * type on a RecyclerViewBuilder and, when the parent is a MainFragment, hands the list to that
 * parent for toolbar and padding handling. onViewCreated starts collecting the view model's status
 * and contents flows and, on first creation only, acts on the navigation arguments. The lifecycle
 * callbacks run a DeviceStateTracker from resume to pause, record the resume time, refresh content
 * and send page-open and time-to-next-action events. The listener objects built here share the
 * navigator, the view model and the loggers.
 */
package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.window.OnBackInvokedDispatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.analytics.events.GH8MainEvents
import app.analytics.events.MainEvents
import android.content.Intent
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import app.ui2.FragmentUtils.startActivitySafely
import com.samsung.android.game.gamehome.app.main.promotion.PromotionListener
import com.samsung.android.game.gamehome.app.main.ad.AdEventListener
import com.samsung.android.game.gamehome.app.main.ad.viewbinder.HtmlAdCardViewBinder
import com.samsung.android.game.gamehome.app.main.ad.viewbinder.MultiAdCardViewBinder
import com.samsung.android.game.gamehome.app.main.mygames.MyGamesListener
import com.samsung.android.game.gamehome.app.main.mygames.viewbinder.MainMyGamesCardViewBinder
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType as DomainGameType
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CategoryCardBinder
import com.samsung.android.game.gamehome.app.main.foryou.ForYouListener
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem
import com.samsung.android.game.gamehome.app.main.foryou.viewbinder.ForYouCardViewBinder
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationGameCompactRowBinder
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationPortraitCardBinder
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationGroupCardBinder
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationYoutubeRowBinder
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerActivity
import com.samsung.android.game.gamehome.app.main.promotion.viewbinder.PromotionCardViewBinder
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialFeatureDelegate
import com.samsung.android.game.gamehome.app.main.tutorial.TutorialListener
import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard
import com.samsung.android.game.gamehome.app.main.tutorial.viewbinder.TutorialCardViewBinder
import com.samsung.android.game.gamehome.app.main.utility.CardDiffCallback
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState
import app.consent3.NavigationHelper
import app.logging.Forest
import app.power.DeviceStateTracker
import app.support.BackInvokeCallback
import app.support.ContentsFlowCollector
import app.support.ContentsState
import app.support.PreDrawListener
import app.ui2.WindowInsetUtils
import app.ui2.FragmentUtils.viewLifecycleScope
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.HomeFragment
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationCategoryListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationGameListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationVideoListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainDetailNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainProfileNavArgs
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.logger.entity.LaunchSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import evvevex.lib.recyclerview.RecyclerViewBuilder
class MainContentsFragment : HiltMainContentsFragment() {
    /**
     * Activity-scoped, so every fragment of the same activity gets this same instance.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so the parent and its other children share this instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val toolbarViewModel: MainToolbarViewModel by viewModels(ownerProducer = this::requireParentFragment)
    /**
     * Owned by this fragment; its viewModelScope outlives the view, so delegate work launched
     * there by the listeners keeps running after the view is destroyed.
     */
    val contentsViewModel: MainContentsViewModel by viewModels()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and after onDestroyView it still holds the old binding.
     */
    lateinit var binding: MainContentsFragmentBinding
    /**
     * Non-null only from onCreateView to onDestroyView, which is why onViewCreated reads it
     * through ?.let.
     */
    private var navigator: MainContentsNavigator? = null
    /**
     * Set and cleared together with navigator; it carries the adapter built in onCreateView.
     */
    internal var presenter: ContentsState? = null
    @Inject lateinit var mainLogger: MainLogger
    // The graph injects only the two loggers; the Stella page log rides on the ServerLogger that
    // the graph gives the parent MainFragment (or HomeFragment).
    internal val stellaMainLogDelegate: DeviceStateTracker by lazy {
        // Resolved on first access, which happens in onCreateView. A HomeFragment parent supplies
        // its serverLogger; any other parent is cast to MainFragment, so a parent of a third type
        // throws ClassCastException here.
        DeviceStateTracker((requireParentFragment() as? HomeFragment)?.serverLogger ?: (requireParentFragment() as MainFragment).serverLogger)
    }
    @Inject lateinit var urecaLogger: UrecaLogger
    /**
     * Stays zero until the first onResume; onStop treats zero as never resumed and sends no timing
     * event.
     */
    internal var resumedAtMillis: Long = 0L

    /**
     * Added to the list's view tree in onViewCreated and removed in onDestroyView.
     */
    private val preDrawListener = PreDrawListener(this, 0)
    private var backInvokedDispatcher: OnBackInvokedDispatcher? = null
    /**
     * Registered only on the API 36 path of onCreate, and unregistered in onDestroy.
     */
    private val backCallback = BackInvokeCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 36 and newer the fragment observes system back through the platform dispatcher;
        // older platforms take the androidx back-press path.
        if (Build.VERSION.SDK_INT >= 36) {
            val dispatcher = requireActivity().onBackInvokedDispatcher
            try {
                dispatcher.registerOnBackInvokedCallback(-2 /* OnBackInvokedDispatcher.PRIORITY_SYSTEM_NAVIGATION_OBSERVER (API 36) */, backCallback)
                // Kept only after registration succeeds, so onDestroy unregisters only what was
                // actually registered.
                backInvokedDispatcher = dispatcher
            } catch (e: IllegalArgumentException) {
                Forest.warn("System back observer is not supported: $e")
                // When the platform rejects this priority, back falls to the same finishing
                // callback as on older platforms; tying it to this fragment removes it when the
                // fragment is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(this, finishOnBack())
            }
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(this, finishOnBack())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainContentsFragmentBinding.inflate(inflater, container, false)
        // The navigator and the state are rebuilt on every view creation, so neither outlives one
        // view.
        val navigator = MainContentsNavigator(this, contentsViewModel, toolbarViewModel, mainLogger)
        val contentsContext =
            ContentsState(this, binding, contentsViewModel, navigator, mainLogger, urecaLogger, stellaMainLogDelegate, { resumedAtMillis })

        // All binders below are registered before buildViewBinderAdapter runs, and
        // CardDiffCallback decides how list updates are diffed.
        val builder = RecyclerViewBuilder(binding.contentsList)
        builder.lifecycleOwner = viewLifecycleOwner
        builder.bindLifecycle(viewLifecycleOwner)
        builder.diffCallback = CardDiffCallback()
        builder.registerViewBinder(PromotionCardViewBinder(promotionListener(contentsContext)))
        builder.registerViewBinder(TutorialCardViewBinder(tutorialListener(contentsContext)))
        // One listener instance is shared by all curation card binders.
        val curationListener = curationListener(navigator)
        builder.registerViewBinder(CurationGameCompactRowBinder(curationListener))
        builder.registerViewBinder(CurationPortraitCardBinder(curationListener))
        builder.registerViewBinder(CurationGroupCardBinder(curationListener))
        builder.registerViewBinder(CurationYoutubeRowBinder(curationListener))
        builder.registerViewBinder(CategoryCardBinder(curationListener))
        builder.registerViewBinder(ForYouCardViewBinder(forYouListener(navigator)))
        builder.registerViewBinder(HtmlAdCardViewBinder(adEventListener))
        builder.registerViewBinder(MultiAdCardViewBinder(adEventListener, contentsContext))
        // The trailing lambda opens My Games with both locate arguments empty and logs the open
        // event.
        builder.registerViewBinder(MainMyGamesCardViewBinder(myGamesListener(navigator)) {
            NavigationHelper.navigate(this, MainFragmentDirections.actionMainToMyGamesActivity("", ""))
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.myGamesOpen)
        })
        // The adapter is kept on the ContentsState, not on the fragment.
        contentsContext.adapter = builder.buildViewBinderAdapter()

        this.navigator = navigator
        this.presenter = contentsContext

        binding.contentsList.setHasFixedSize(true)
        (parentFragment as? MainFragment)?.let { fragment ->
            val contentsList = binding.contentsList
            // When the parent already drives this exact list, nothing is rebound; otherwise the
            // parent's unbindViews runs before the new list and its toolbar wiring are installed.
            if (fragment.recyclerView !== contentsList) {
                fragment.unbindViews()
                fragment.recyclerView = contentsList
                fragment.binding.floatingToolbarLayout.setRecyclerView(contentsList)
                // Bottom inset padding is applied to the list together with the floating toolbar
                // layout.
                WindowInsetUtils.setBottomInsetPadding(0, contentsList, fragment.binding.floatingToolbarLayout)
                if (WindowInsetUtils.isSupportedPlatform()) {
                    // The SESL fork's edge-effect helper (shrunk fields V1/m/l, d1_2) stands in no served
                    // library; the list keeps the platform's edge effect.
                    val toolbarLayout = fragment.binding.floatingToolbarLayout
                    // The list's top padding is captured once, before any update, and passed as
                    // the base to every padding call.
                    val paddingTop = contentsList.paddingTop
                    // One holder shared by every padding call made through this listener; it
                    // starts out null.
                    val layoutState = Ref.ObjectRef<Int?>()
                    val layoutChangeListener =
                        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                            fragment.updateContentsPadding(contentsList, toolbarLayout, layoutState, paddingTop)
                        }
                    toolbarLayout.addOnLayoutChangeListener(layoutChangeListener)
                    // The listener is stored on the parent next to the list it now drives.
                    fragment.layoutChangeListener = layoutChangeListener
                    // Apply the padding right away when the toolbar is already laid out
                    if (toolbarLayout.isLaidOut && !toolbarLayout.isLayoutRequested) {
                        fragment.updateContentsPadding(contentsList, toolbarLayout, layoutState, paddingTop)
                    }
                    contentsList.addOnScrollListener(fragment.scrollListener)
                    // Posted so it runs after the list has been laid out; the identity check drops
                    // the update if the parent has switched to another list in the meantime.
                    // canScrollVertically(-1) is true once the list is scrolled away from its top.
                    contentsList.post {
                        if (fragment.recyclerView === contentsList) {
                            fragment.updateToolbarState(contentsList.canScrollVertically(-1), false)
                        }
                    }
                }
            }
        }

        // The fragment's own lifecycle is used here, not the view's, so the ad delegates see the
        // fragment's states.
        val fragmentLifecycle = lifecycle
        // The ad tasks follow this fragment's lifecycle (their bindLifecycle drops a stale one).
        contentsViewModel.multiAdFeatureDelegate.observeLifecycle(fragmentLifecycle)
        contentsViewModel.htmlAdFeatureDelegate.observeLifecycle(fragmentLifecycle)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED, is cancelled when it drops
            // below RESUMED, and restarts on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                contentsViewModel.myGamesFeatureDelegate.isCardVisibleFlow
                    .collect(ContentsFlowCollector(this@MainContentsFragment, 0))
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        // The dispatcher is null on older platforms and when registration failed, so those cases
        // skip this call.
        backInvokedDispatcher?.unregisterOnBackInvokedCallback(backCallback)
        backInvokedDispatcher = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the pre-draw listener added in onViewCreated.
        binding.contentsList.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        (parentFragment as? MainFragment)?.let { fragment ->
            if (fragment.recyclerView === binding.contentsList) {
                fragment.unbindViews()
            }
        }
        super.onDestroyView()
        // Cleared after super.onDestroyView; the listeners built in onCreateView captured the
        // navigator as a parameter and keep their own reference.
        presenter = null
        navigator = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing always stops the tracker, whatever its current state.
        stellaMainLogDelegate.apply {
            isRunning = false
            updateState()
        }
    }

    override fun onResume() {
        super.onResume()
        stellaMainLogDelegate.apply {
            // The check means a resume that finds the tracker already running leaves its state
            // alone; only a stopped tracker is restarted and has its pending flag cleared.
            if (!isRunning) {
                isRunning = true
                isPending = false
                updateState()
            }
        }
        // The transparent navigation bar is applied again on each resume, not only when the view
        // is created.
        if (WindowInsetUtils.isSupportedPlatform()) {
            val window = requireActivity().window
            window.navigationBarColor = Color.TRANSPARENT
            window.isNavigationBarContrastEnforced = false
        }
        // Stamped before the refresh, so the time onStop measures runs from this resume.
        resumedAtMillis = System.currentTimeMillis()
        contentsViewModel.refreshMainContents()
        // The My Games refresh runs in viewModelScope, so a pause does not cancel it.
        contentsViewModel.myGamesFeatureDelegate.refreshInstantGameCard(contentsViewModel.viewModelScope)

        val args = MainFragmentArgs.fromBundle(requireArguments())
        // Matches each LaunchSource's value against the argument ignoring case; a launch source
        // that matches none falls back to ICON.
        val launchSourceEnum =
            LaunchSource.values().firstOrNull { it.value.equals(args.launchSource, ignoreCase = true) }
                ?: LaunchSource.ICON

        // The Ureca event is sent only while that logger reports itself enabled.
        if (urecaLogger.isEnabled) {
            urecaLogger.tracker.logEvent(
                "timestamp" to urecaLogger.getTimestamp(),
                "eventType" to "main_open",
                "source" to launchSourceEnum.value,
            )
        }

        with(mainLogger) {
            val event = bigData.newEventBuilder(MainEvents.pageOpen)
            event.putParam(
                if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "Landscape" else "Portrait",
                "Orientation",
            )
            event.send()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, before the resume-time refresh.
        contentsViewModel.updateInstantHistory()
    }

    override fun onStop() {
        super.onStop()
        // The Stella logger is flushed only if it has already been created, so a stop never builds
        // one just to flush it; any exception is caught and only its class name is logged.
        with(stellaMainLogDelegate.logger) {
            if (lazyStellaLogger.isInitialized()) {
                try {
                    lazyStellaLogger.value.flush()
                } catch (e: Exception) {
                    Forest.warn("[Stella] server log failed: ${e.javaClass.simpleName}")
                }
            }
        }

        // Zero means no resume has happened, so there is no start time to measure from.
        if (resumedAtMillis == 0L) {
            return
        }

        // Example: resumed at 10,000 ms and stopped at 13,500 ms sends a Time of 3500. The stamp
        // is not reset here, so the next measurement starts from the next resume.
        val elapsedTime = System.currentTimeMillis() - resumedAtMillis
        val event = mainLogger.bigData.newEventBuilder(GH8MainEvents.timeToNextAction)
        event.putParam(elapsedTime, "Time")
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Predictive back is enabled once the view exists.
        seslSetPredictiveBackEnabled(true)

        if (WindowInsetUtils.isSupportedPlatform()) {
            val window = requireActivity().window
            window.navigationBarColor = Color.TRANSPARENT
            window.isNavigationBarContrastEnforced = false
        }
        // The retry button of the network error view reloads the contents.
        binding.networkErrorContainer.retryButton.setOnClickListener(MainReloadClickListener(this))
        // Status and contents are collected in the view's scope, so they stop with the view.
        viewLifecycleOwner.lifecycleScope.launch { setupStatus() }
        viewLifecycleOwner.lifecycleScope.launch { setupContents() }
        // On each stop of a scroll the number of cards seen so far is logged, and the end of the
        // list when it is reached.
        binding.contentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                // Only the idle state is handled; dragging and settling send nothing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // -1 when the layout manager is not a LinearLayoutManager or no item is visible,
                // and the exposed-count event is then skipped.
                val lastVisible = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
                if (lastVisible != -1) {
                    // Positions are zero-based, so a last visible position of 4 reports an
                    // ExposedNum of "5".
                    mainLogger.bigData.newEventBuilder(GH8MainEvents.scroll).putParam((lastVisible + 1).toString(), "ExposedNum").send()
                }
                // canScrollVertically(1) is false at the bottom, so the end event is sent on every
                // idle stop there, including for a list too short to scroll.
                if (!view.canScrollVertically(1)) {
                    mainLogger.bigData.newEventBuilder(GH8MainEvents.scrollToEnd).send()
                }
            }
        })
        binding.contentsList.viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // The arguments are acted on only on first creation; a fragment recreated from saved state
        // does not open the target again.
        if (savedInstanceState == null) {
            navigator?.let { navigator ->
                val args = MainFragmentArgs.fromBundle(navigator.fragment.requireArguments())
                args.mainContentsArgs?.let { navArgs ->
                    when (navArgs) {
                        is MainProfileNavArgs -> {
                            // Opening the profile runs in a coroutine tied to the view's
                            // lifecycle.
                            navigator.fragment.viewLifecycleScope.launch {
                                navigator.openProfile()
                            }
                        }

                        is MainDetailNavArgs -> {
                            val packageName = navArgs.uninstallPackage
                            // Chosen by the enum ordinal: 0 opens the native detail page, 1
                            // navigates to InstantDetailActivity with the package name under "id",
                            // 2 opens the IP2 detail page, and any other ordinal throws.
                            when (navArgs.launchSource.ordinal) {
                                0 -> navigator.openDetailActivity(GameType.NATIVE, packageName, "", "")
                                1 -> {
                                    val bundle = bundleOf("id" to packageName)
                                    NavHostFragment.findNavController(navigator.fragment)
                                        .navigate(R.id.InstantDetailActivity, bundle, null)
                                }

                                2 -> navigator.openDetailActivity(GameType.IP2, packageName, "", "")
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                        is MainCurationGameListNavArgs -> navigator.navigateToInstantGames(navArgs.rcuId, "", "", "", "")

                        is MainCurationVideoListNavArgs -> navigator.navigateToYoutubeList(navArgs.rcuId, "", "", "")

                        is MainCurationCategoryListNavArgs -> navigator.navigateToCategoryGames(navArgs.categoryType, navArgs.categoryItemId, "", "")

                        else -> Forest.error("Invalid NavArgs type - $navArgs")
                    }
                }
            }
            // Runs after the navigation-arguments block, so the same arguments can open both a
            // detail page and My Games.
            navigator?.let { navigator ->
                val args = MainFragmentArgs.fromBundle(navigator.fragment.requireArguments())
                val packageNameToLocate = args.uninstallPackage
                val gameWorld = args.locatePackage
                // Either non-empty string opens My Games with both values; when both are empty the
                // call only logs.
                val shouldHandle = gameWorld.isNotEmpty() || packageNameToLocate.isNotEmpty()
                Forest.info("handleMyGamesExternalEvent: ${gameWorld.ifEmpty { "there is no packageName" }}")
                if (shouldHandle) {
                    NavigationHelper.navigate(navigator.fragment, MainFragmentDirections.actionMainToMyGamesActivity(gameWorld, packageNameToLocate))
                }
            }
        }
    }

    private suspend fun setupStatus() {
        // collect suspends until the view's scope is cancelled, so the status collector ends with
        // the view.
        contentsViewModel.gameStatusFlow.collect(statusFlowCollector())
    }

    private suspend fun setupContents() {
        // Each contents emission goes to a ContentsFlowCollector bound to this fragment.
        contentsViewModel.contentsFlow.collect(ContentsFlowCollector(this, 1))
    }

    /** Back on the main contents leaves the app: the hosting activity finishes. */
    private fun finishOnBack() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // activity is null once the fragment is detached, and then back does nothing.
            activity?.finish()
        }
    }

    /**
     * The promotion card's actions: a tap opens the promotion (a linked one by its link, an
     * in-app live-ops one as its Instant Plays game), the close button removes it.
     */
    private fun promotionListener(state: ContentsState) = object : PromotionListener {
        override fun onPromotionClick(promotionItem: PromotionState.PromotionItem) {
            when (promotionItem) {
                is PromotionState.PromotionItem.LinkedPromotion -> startActivitySafely(
                    Intent(Intent.ACTION_VIEW, Uri.parse(promotionItem.link)).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    )
                )
                is PromotionState.PromotionItem.IapLiveOps -> contentsViewModel.launchInstantPlays2Game(
                    NavHostFragment.findNavController(requireParentFragment()),
                    promotionItem.run { GameInfo.InstantPlays2(itemId, contentId, gameTitle, restrictedAge, packageName, orientation, company) },
                    "",
                )
            }
            // Logged after either branch, so every click is counted whatever the promotion kind.
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.textPromotionClicked)
        }

        override fun onPromotionImpression(item: PromotionState.PromotionItem, displayOrder: Int, cardId: String, loopback: String, title: String, pcAlgoId: String) {
            // Impressions only log the event; none of the display details passed in are sent.
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.textPromotionShown)
        }

        override fun onPromotionDismiss(item: PromotionState.PromotionItem, displayOrder: Int, cardId: String, loopback: String, title: String, pcAlgoId: String) {
            // The close is registered in viewModelScope, so it still completes if the view goes
            // away right after the tap.
            contentsViewModel.promotionFeatureDelegate.registerClose(contentsViewModel.viewModelScope)
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.textPromotionDismissed)
        }
    }

    /** The tutorial card's actions: shown, Try and Not now, each handed to the tutorial delegate. */
    private fun tutorialListener(state: ContentsState) = object : TutorialListener {
        // Start maps to PressTry, next to Impression and finish to PressNotNow, each run in
        // viewModelScope.
        override fun onTutorialStart(item: TutorialCard) =
            contentsViewModel.tutorialFeatureDelegate.onAction(contentsViewModel.viewModelScope, TutorialFeatureDelegate.Action.PressTry)

        override fun onTutorialNext(item: TutorialCard) =
            contentsViewModel.tutorialFeatureDelegate.onAction(contentsViewModel.viewModelScope, TutorialFeatureDelegate.Action.Impression)

        override fun onTutorialFinish(item: TutorialCard) =
            contentsViewModel.tutorialFeatureDelegate.onAction(contentsViewModel.viewModelScope, TutorialFeatureDelegate.Action.PressNotNow)
    }

    /**
     * The curation cards' actions, by what each binder reports: a game's thumbnail launches it, its
     * details open it, a video opens the player over the card's videos, a category opens its games,
     * a header the card's full list. Impressions (the binders' onStart calls) send nothing here.
     */
    private fun curationListener(navigator: MainContentsNavigator) = object : CurationItemListener {
        override fun onShareClicked(gameItem: CurationItem.GameItem, i: Int, str: String, view: View) {
            // Launches the game with the given extra string and view, then logs the curated-game
            // click.
            navigator.launchGame(gameItem.gameInfo, gameItem.utmInfo, str, view)
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.curatedGameClicked)
        }

        override fun onBannerClicked(gameItem: CurationItem.GameItem, i: Int) {
            // Opens the game's page with its UTM info, then logs the detail event.
            navigator.openGame(gameItem.gameInfo, gameItem.utmInfo)
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.curatedGameDetail)
        }

        override fun onLikeClicked(gameItem: CurationItem.GameItem, i: Int) = Unit

        override fun onCardClicked(categoryItem: CurationItem.CategoryItem, i: Int) = Unit

        override fun onPlayClicked(categoryItem: CurationItem.CategoryItem, i: Int) {
            // Opens the category's games with the card's rcuId and the binder's second argument
            // passed as text.
            navigator.navigateToCategoryGames(categoryItem.categoryInfo.categoryType, categoryItem.categoryInfo.categoryId.categoryId, categoryItem.rcuId, i.toString())
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.ipCategoryClicked)
        }

        override fun onMoreClicked(videoItem: CurationItem.VideoItem, i: Int) = Unit

        override fun onMoreLongClicked(videoItem: CurationItem.VideoItem, i: Int) {
            val intent = Intent(requireContext(), YoutubePlayerActivity::class.java)
            intent.putExtra("video_id", videoItem.videoInfo.id)
            // Video ids are turned into strings; with no list only the single video id is passed
            // to the player.
            videoItem.videoIdList?.let { ids -> intent.putStringArrayListExtra("video_id_list", ArrayList(ids.map { it.toString() })) }
            startActivity(intent)
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.curatedVideoClicked)
        }

        override fun onHeaderClicked(curationCardModel: CurationCardModel) {
            val card = curationCardModel
            when (card) {
                is CurationCardModel.Video -> {
                    navigator.navigateToYoutubeList(card.rcuId, card.title, card.subtitle, card.position.toString())
                    mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.curatedVideoMore)
                }
                is CurationCardModel.Category -> {
                    // The category page needs a category to open on (it closes with none): the card's first, as its items pass theirs.
                    val first = card.itemList.firstNotNullOfOrNull { (it as? CurationItem.CategoryItem)?.categoryInfo }
                    // When the card holds no category item, first is null and both category
                    // arguments are passed as null.
                    navigator.navigateToCategoryGames(first?.categoryType, first?.categoryId?.categoryId, card.rcuId, card.position.toString())
                    mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.ipCategoryMore)
                }
                else -> {
                    // BraveFen's arguments are non-null; its card layout follows the games' display type
                    // (CardTypeLookup matches e.g. SQUARE_3 / PORTRAIT_3 / LANDSCAPE_4 by name).
                    val displayType = card.itemList.firstNotNullOfOrNull { (it as? CurationItem.GameItem)?.displayType?.name }
                    // A null subtitle becomes "", and when no game item has a display type the
                    // type is "" too; the position is passed as text.
                    navigator.navigateToInstantGames(card.rcuId, card.title, card.subtitle.orEmpty(), displayType.orEmpty(), card.position.toString())
                    mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.curatedGameMore)
                }
            }
        }
    }

    /**
     * The For You (quick access) card's games: a tap launches the game, its details area opens the
     * game's page.
     */
    private fun forYouListener(navigator: MainContentsNavigator) = object : ForYouListener {
        override fun onItemClick(gameItem: ForYouItem.Game, countIndex: Int, utmInfo: String, sharedElement: View) {
            // The game launches with the given UTM text and shared-element view, then the
            // quick-access click is logged.
            navigator.launchGame(gameItem.gameInfo, gameItem.utmInfo, utmInfo, sharedElement)
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.quickAccessClicked)
        }

        override fun onItemSelected(gameItem: ForYouItem.Game) {
            // Opens the game's page, then logs the quick-access detail event.
            navigator.openGame(gameItem.gameInfo, gameItem.utmInfo)
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.quickAccessDetail)
        }

        override fun onItemRemoved(position: Int) = Unit

        override fun onItemMenuClick(gameItem: ForYouItem.Game, type: Int) = Unit
    }

    /**
     * The My Games card's games: a tap plays the game (an instant one through its launch model),
     * the name opens its detail page. The shown report (onGameClick) sends nothing here.
     */
    private fun myGamesListener(navigator: MainContentsNavigator) = object : MyGamesListener {
        // Game clicks on the My Games card send nothing from this listener.
        override fun onGameClick(gameItem: MyGamesItemInfo, dbPosition: Int, indexType: Int, panelId: String, panelName: String, appId: String, gameLink: String, downloadID: String, firstInstallTime: String) = Unit

        override fun onGameMenuClick(anchor: View, gameInfo: MyGamesItemInfo, position: Int, menuId: Int, panelId: String, panelName: String, appId: String, gameLink: String, downloadID: String, firstInstallTime: String) {
            // The nav controller is taken from the parent fragment before the coroutine starts.
            val navController = NavHostFragment.findNavController(requireParentFragment())
            viewLifecycleOwner.lifecycleScope.launch {
                if (gameInfo.isIpGame) {
                    // An instant game with no launch model launches nothing, yet the run event
                    // below is still logged.
                    gameInfo.ipGameLaunchModel?.let { contentsViewModel.launchInstantGame(it, navController) }
                } else {
                    // A non-instant game is launched by package name, with the anchor view passed
                    // along.
                    contentsViewModel.launchGame(gameInfo.gamePackageName, anchor)
                }
            }
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.myGamesGameRun)
        }

        // Refreshes the instant game card in viewModelScope, the same call onResume makes.
        override fun onRefresh() = contentsViewModel.myGamesFeatureDelegate.refreshInstantGameCard(contentsViewModel.viewModelScope)

        override fun onGameDetails(myGameItem: MyGamesItemInfo) {
            // Only the domain IP2 type maps to IP2; every other domain type opens as NATIVE, with
            // the item id passed through.
            val type = if (myGameItem.gameType == DomainGameType.IP2) GameType.IP2 else GameType.NATIVE
            navigator.openDetailActivity(type, myGameItem.gamePackageName, myGameItem.itemId, "")
            mainLogger.bigData.logEventWithoutDetail(GH8MainEvents.myGamesDetails)
        }

        override fun onGameLongClick(view: View, gameItem: MyGamesItemInfo, position: Int) = Unit
    }

    /**
     * The ad card's reports: the tap itself goes to the ad view (its touch is not consumed); the
     * analytics keys of an ad report stand nowhere in this version, so the reports are only traced.
     */
    private val adEventListener = object : AdEventListener {
        // Ad reports are only written to the log, with the slot from the fifth string argument.
        override fun onAdStarted(obj: Any?, i: Int, i2: Int, str: String?, str2: String?, str3: String?, str4: String?) =
            Forest.info("main ad clicked: slot $str3, position $i")

        override fun onAdStopped(obj: Any?, i: Int, i2: Int, str: String?, str2: String?, str3: String?, str4: String?) =
            Forest.info("main ad stopped: slot $str3, position $i")
    }
}
