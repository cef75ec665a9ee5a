package com.samsung.android.game.gamehome.app.main

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.d1_2
import app.ad.viewbinder.AdItemAdapter
import app.ads.MultiAdEventListener
import app.analytics.events.MainEvents
import app.analytics.events.MainTimeEvents
import app.consent3.NavigationHelper
import app.consent3.StellaMainEventLogger
import app.dispatch2.RoutedRunnable
import app.games.MyGamesEventListener
import app.logging.Forest
import app.main.card.CardAdapter
import app.main.card.ErrorMessageAdapter
import app.main.gamelist.CurationBannerDelegate
import app.main.gamelist.CurationCategoryAdapter
import app.main.gamelist.CurationItemDelegate
import app.main.gamelist.CurationListDelegate
import app.main.gamelist.CurationPairAdapter
import app.main.promotion.PromotionItemAdapter
import app.navigation.BookmarkNavigation
import app.power.DeviceStateTracker
import app.recycler.ButtonStyler
import sg.AppUtils
import app.support.BackInvokeCallback
import app.support.BackPressedCallback
import app.support.CardEventListener
import app.support.ContentsFlowCollector
import app.support.TargetHolderB
import app.support.ContentsState
import app.support.CurationEventListener
import app.support.PreDrawListener
import app.support.ScreenSupplier
import app.support.ToolbarLayoutChangeListener
import app.ui2.WindowInsetUtils
import app.ui2.FragmentUtils.viewLifecycleScope
import tutorial2.TutorialAdapter
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.ad.viewbinder.MultiAdCardViewBinder
import com.samsung.android.game.gamehome.app.main.foryou.viewbinder.ForYouCardViewBinder
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationCategoryListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationGameListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationVideoListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainDetailNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainProfileNavArgs
import com.samsung.android.game.gamehome.app.main.mygames.viewbinder.MyGamesCardViewBinder
import com.samsung.android.game.gamehome.app.main.stella.viewbinder.StellaPlayOnCardViewBinder
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.logger.entity.LaunchSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import evvevex.lib.recyclerview.RecyclerViewBuilder
class MainContentsFragment : HiltMainContentsFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment so both share one toolbar state; requireParentFragment throws
     * if this fragment has no parent.
     */
    private val toolbarViewModel: MainToolbarViewModel by viewModels(ownerProducer = this::requireParentFragment)
    val contentsViewModel: MainContentsViewModel by viewModels()
    lateinit var binding: MainContentsFragmentBinding
    private var navigator: MainContentsNavigator? = null
    private var presenter: ContentsState? = null
    @Inject lateinit var mainLogger: MainLogger
    @Inject lateinit var stellaMainLogDelegate: DeviceStateTracker
    @Inject lateinit var urecaLogger: UrecaLogger
    @Inject lateinit var stellaMainEventLogger: StellaMainEventLogger
    private var resumedAtMillis: Long = 0L

    /**
     * Kept as fields so the same instances can be removed or unregistered later.
     */
    private val preDrawListener = PreDrawListener(this, 0)
    private var backInvokedDispatcher: OnBackInvokedDispatcher? = null
    private val backCallback = BackInvokeCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
            val dispatcher = requireActivity().onBackInvokedDispatcher
            try {
                dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_SYSTEM_NAVIGATION_OBSERVER, backCallback)
                // Stored only after registration succeeds, so onDestroy unregisters only a
                // callback that was actually registered.
                backInvokedDispatcher = dispatcher
            } catch (e: IllegalArgumentException) {
                // If the observer priority is rejected, fall back to the back-pressed dispatcher,
                // which removes the callback when this fragment is destroyed.
                Forest.warn("System back observer is not supported: $e")
                requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 0))
            }
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = MainContentsFragmentBinding.inflate(inflater, container, false)
        val navigator = MainContentsNavigator(this, contentsViewModel, toolbarViewModel, mainLogger)
        val contentsContext =
            ContentsState(this, binding, contentsViewModel, navigator, mainLogger, urecaLogger, stellaMainEventLogger, { resumedAtMillis })

        val builder = RecyclerViewBuilder(binding.contentsList)
        builder.lifecycleOwner = viewLifecycleOwner
        builder.bindLifecycle(viewLifecycleOwner)
        builder.diffCallback = ButtonStyler()
        builder.registerViewBinder(ForYouCardViewBinder(CardEventListener(contentsContext)))
        builder.registerViewBinder(PromotionItemAdapter(CurationEventListener(contentsContext)))
        builder.registerViewBinder(MyGamesCardViewBinder(MyGamesEventListener(contentsContext)))
        // One listener instance is shared by all curation delegates, while the other delegates
        // each get their own.
        val curationListener = CurationEventListener(contentsContext)
        builder.registerViewBinder(CurationBannerDelegate(curationListener))
        builder.registerViewBinder(CurationItemDelegate(curationListener))
        builder.registerViewBinder(CurationPairAdapter(curationListener))
        builder.registerViewBinder(CurationListDelegate(curationListener))
        builder.registerViewBinder(CurationCategoryAdapter(curationListener))
        builder.registerViewBinder(MultiAdCardViewBinder(MultiAdEventListener(contentsContext)))
        builder.registerViewBinder(AdItemAdapter(TargetHolderB(contentsContext)))
        builder.registerViewBinder(TutorialAdapter(TargetHolderB(contentsContext)))
        builder.registerViewBinder(CardAdapter(CardEventListener(contentsContext)))
        builder.registerViewBinder(StellaPlayOnCardViewBinder(MainContentsCardActions(contentsContext)))
        builder.registerViewBinder(ErrorMessageAdapter())
        // The adapter is set on the shared context before any listener can use it.
        contentsContext.adapter = builder.buildViewBinderAdapter()

        this.navigator = navigator
        this.presenter = contentsContext

        binding.contentsList.G0(true)
        (parentFragment as? MainFragment)?.let { fragment ->
            val contentsList = binding.contentsList
            // Identity check: the parent keeps one attached list, so re-attaching the same view is
            // skipped and any other list is detached before this one takes its place.
            if (fragment.attachedContentsList !== contentsList) {
                fragment.detachContentsList()
                fragment.attachedContentsList = contentsList
                fragment.binding.seslFloatingToolbarLayout.setRecyclerView(contentsList)
                WindowInsetUtils.applyBottomInsets(0, contentsList, fragment.binding.seslFloatingToolbarLayout)
                if (WindowInsetUtils.isSupportedPlatform()) {
                    val scrollHelper = contentsList.V1
                    scrollHelper.m = contentsList
                    scrollHelper.m(true, false, false)
                    contentsList.invalidate()
                    scrollHelper.l(0, d1_2(contentsList, 0))
                    contentsList.invalidate()
                    val toolbarLayout = fragment.binding.seslFloatingToolbarLayout
                    // The list's original top padding is the base that later toolbar layout
                    // changes are added to.
                    val paddingTop = contentsList.paddingTop
                    val layoutState = Ref.ObjectRef<Any?>()
                    val layoutChangeListener =
                        ToolbarLayoutChangeListener(fragment, contentsList, toolbarLayout, layoutState, paddingTop)
                    toolbarLayout.addOnLayoutChangeListener(layoutChangeListener)
                    fragment.toolbarLayoutChangeListener = layoutChangeListener
                    // Apply the padding right away when the toolbar is already laid out
                    if (toolbarLayout.isLaidOut && !toolbarLayout.isLayoutRequested) {
                        MainFragment.updateContentsListPadding(fragment, contentsList, toolbarLayout, layoutState, paddingTop)
                    }
                    contentsList.k(fragment.contentsScrollListener)
                    // Posted so it runs after the list has been laid out.
                    contentsList.post(RoutedRunnable(2, fragment, contentsList))
                }
            }
        }

        val fragmentLifecycle = lifecycle
        with(contentsViewModel.multiAdFeatureDelegate.useCase) {
            // Drop the previously observed lifecycle first so the use case never watches a stale
            // lifecycle and is never registered twice.
            observedLifecycle?.removeObserver(this)
            observedLifecycle = fragmentLifecycle
            fragmentLifecycle.addObserver(this)
        }
        with(contentsViewModel.htmlAdFeatureDelegate.useCase) {
            observedLifecycle?.removeObserver(this)
            observedLifecycle = fragmentLifecycle
            fragmentLifecycle.addObserver(this)
        }
        with(contentsViewModel.myGamesFeatureDelegate) {
            // An existing selection is rebuilt to match the current game count; with no selection,
            // none is created.
            if (selectionState.value != null) {
                selectionState.value = createSelection(games.value.size)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is restarted on every resume and cancelled on pause, so the card state is
            // only followed while the screen is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                contentsViewModel.myGamesFeatureDelegate.uiState.isCardVisibleFlow
                    .collect(ContentsFlowCollector(this@MainContentsFragment, 0))
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        // The callback is registered on the activity's dispatcher, which outlives this fragment,
        // so it must be removed here.
        backInvokedDispatcher?.unregisterOnBackInvokedCallback(backCallback)
        backInvokedDispatcher = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding.contentsList.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        (parentFragment as? MainFragment)?.let { fragment ->
            if (fragment.attachedContentsList === binding.contentsList) {
                fragment.detachContentsList()
            }
        }
        super.onDestroyView()
        // Popups and the presenter and navigator hold this view, so they are released when the
        // view goes away.
        presenter?.popupCloser?.dismiss()
        presenter = null
        navigator = null
    }

    override fun onPause() {
        super.onPause()
        stellaMainLogDelegate.apply {
            isRunning = false
            updateState()
        }
        presenter?.popupCloser?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        stellaMainLogDelegate.apply {
            // Only the first resume after a pause resets the pending flag; a repeated resume
            // leaves the state alone.
            if (!isRunning) {
                isRunning = true
                isPending = false
                updateState()
            }
        }
        if (WindowInsetUtils.isSupportedPlatform()) {
            val window = requireActivity().window
            // Applied again on every resume because other screens may have changed the window's
            // navigation bar.
            window.navigationBarColor = Color.TRANSPARENT
            window.isNavigationBarContrastEnforced = false
        }
        resumedAtMillis = System.currentTimeMillis()
        contentsViewModel.refreshMainContents()
        contentsViewModel.myGamesFeatureDelegate.refreshMyGames(contentsViewModel.viewModelScope)
        mainViewModel.secretStellaAccountMonitor.refreshState(false)
        contentsViewModel.refreshStellaEntryBanner()

        val args = AppUtils.fromBundle(requireArguments())
        val launchSourceEnum =
            LaunchSource.values().firstOrNull { it.value.equals(args.launchSource, ignoreCase = true) }
                ?: LaunchSource.ICON

        // The event is sent only when this logger is enabled.
        if (urecaLogger.isEnabled) {
            urecaLogger.eventSender.send(
                "timestamp" to urecaLogger.timestamp(),
                "eventType" to "main_open",
                "source" to launchSourceEnum.value,
            )
        }

        with(mainLogger) {
            val event = bigData.newEvent(MainEvents.PAGE_OPEN)
            event.putParam(
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "Landscape" else "Portrait",
                "Orientation",
            )
            event.send()
        }
    }

    override fun onStart() {
        super.onStart()
        with(contentsViewModel.stellaPlayOnFeatureDelegate) {
            // The reset runs once per start cycle; loaded stays true until a real stop clears it.
            if (!loaded) {
                loaded = true
                loadJob?.cancel()
                lastCard = null
                impressionTime = System.currentTimeMillis()
                suppressed = false
            }
        }
        contentsViewModel.updateInstantHistory()
    }

    override fun onStop() {
        super.onStop()
        with(stellaMainLogDelegate.logger) {
            // Flush only a logger that was already created, so stopping never builds it just to
            // flush; a failed flush is logged and not rethrown.
            if (lazyStellaLogger.isInitialized()) {
                try {
                    lazyStellaLogger.value.flush()
                } catch (e: Exception) {
                    Forest.warn("[Stella] server log failed: ${e.javaClass.simpleName}")
                }
            }
        }

        // Cleared only when the activity is really stopping, not rotating, so the onStart after a
        // configuration change keeps the current play-on state instead of resetting it.
        if (activity?.isChangingConfigurations != true) {
            contentsViewModel.stellaPlayOnFeatureDelegate.loaded = false
        }
        // Zero means onResume never ran in this instance, so there is no start time to measure
        // from and no event is sent.
        if (resumedAtMillis == 0L) {
            return
        }

        // Milliseconds from the last resume to this stop, for example resumed at 10000 and stopped
        // at 12500 gives 2500.
        val elapsedTime = System.currentTimeMillis() - resumedAtMillis
        val event = mainLogger.bigData.newEvent(MainTimeEvents.TIME_TO_NEXT_ACTION)
        event.putParam(elapsedTime, "Time")
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        if (WindowInsetUtils.isSupportedPlatform()) {
            val window = requireActivity().window
            window.navigationBarColor = Color.TRANSPARENT
            window.isNavigationBarContrastEnforced = false
        }
        viewLifecycleScope.launch { setupStella() }
        binding.networkErrorContainer.retryBtn.setOnClickListener(MainReloadClickListener(this))
        // Status and contents are collected in the fragment's scope, not the view's.
        lifecycleScope.launch { setupStatus() }
        lifecycleScope.launch { setupContents() }
        binding.contentsList.k(ScreenSupplier(this, 0))
        binding.contentsList.viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // Runs only on first creation, so the navigation requested by the arguments is not
        // replayed after the fragment is recreated.
        if (savedInstanceState == null) {
            navigator?.let { navigator ->
                val args = AppUtils.fromBundle(navigator.fragment.requireArguments())
                args.mainContentsArgs?.let { navArgs ->
                    when (navArgs) {
                        is MainProfileNavArgs -> {
                            navigator.fragment.viewLifecycleScope.launch {
                                navigator.openProfile()
                            }
                        }

                        is MainDetailNavArgs -> {
                            val packageName = navArgs.uninstallPackage
                            // Ordinal 1 opens the instant detail screen with the package name
                            // passed as "id"; 0 and 2 open the detail activity with different game
                            // types.
                            when (navArgs.launchSource.ordinal) {
                                0 -> navigator.openDetailActivity(GameType.NATIVE, packageName, "", "")
                                1 -> {
                                    val bundle = bundleOf("id" to packageName)
                                    BookmarkNavigation
                                        .from(navigator.fragment)
                                        .navigate(R.id.InstantDetailActivity, bundle, null)
                                }

                                2 -> navigator.openDetailActivity(GameType.IP2, packageName, "", "")
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                        is MainCurationGameListNavArgs -> navigator.navigateToBraveFen(navArgs.rcuId, "", "", "", "")

                        is MainCurationVideoListNavArgs -> navigator.navigateToYoutubeList(navArgs.rcuId, "", "", "")

                        is MainCurationCategoryListNavArgs -> navigator.navigateToCategoryGames(navArgs.categoryType, navArgs.categoryItemId, "", "")

                        else -> Forest.error("Invalid NavArgs type - $navArgs")
                    }
                }
            }
            navigator?.let { navigator ->
                val args = AppUtils.fromBundle(navigator.fragment.requireArguments())
                val packageNameToLocate = args.uninstallPackage
                val gameWorld = args.locatePackage
                // Either a package to locate or one from an uninstall request is enough to open My
                // Games; both values are passed on.
                val shouldHandle = gameWorld.isNotEmpty() || packageNameToLocate.isNotEmpty()
                Forest.info("handleMyGamesExternalEvent: ${gameWorld.ifEmpty { "there is no packageName" }}")
                if (shouldHandle) {
                    NavigationHelper.navigate(navigator.fragment, MainFragmentDirections.actionMainToMyGamesActivity(gameWorld, packageNameToLocate))
                }
            }
        }
    }

    private suspend fun setupStella() {
        if (!contentsViewModel.isPlayOnSupported()) return
        mainViewModel.stellaAccountFlow
            .combine(mainViewModel.stellaFlow) { account, status -> account to status }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.DESTROYED)
            .collect(StellaEntryCollector(this, 0))
    }

    private suspend fun setupStatus() {
        contentsViewModel.gameStatusFlow.collect(statusFlowCollector())
    }

    private suspend fun setupContents() {
        contentsViewModel.contentsFlow.collect(ContentsFlowCollector(this, 1))
    }
}
