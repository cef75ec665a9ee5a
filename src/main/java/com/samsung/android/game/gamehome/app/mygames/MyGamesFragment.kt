/*
 * Hosts the My Games screen as a Hilt fragment and builds a MyGamesViewBinder once its view
 * exists. onCreate wires the back callback, an activity-result launcher and a package receiver
 * whose removals reach the view model. onCreateView inflates the layout and starts
 * initMyGamesBinder in the view's lifecycle scope, so binder stays null until that coroutine runs.
 * The uninstallPackage and locatePackage navigation arguments decide whether the list opens in
 * multi-select mode or scrolls to a package.
 */
package com.samsung.android.game.gamehome.app.mygames

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding2.MyGamesFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1 as OneArgCallback
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.logger.MyGamesLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger

@AndroidEntryPoint
class MyGamesFragment : MyGamesHiltFragment() {

    private val myGamesFragmentArgs: MyGamesFragmentArgs by navArgs()

    val viewModel: MyGamesViewModel by viewModels()

    private lateinit var myGamesFragmentBinding: MyGamesFragmentBinding
    /**
     * Set in initMyGamesBinder and null until that coroutine has run, hence the binder?. calls
     * elsewhere.
     */
    private var binder: MyGamesViewBinder? = null
    /**
     * Registered in onCreate and handed to the binder; the result callback ignores what comes
     * back.
     */
    private lateinit var libraryAddAppResultLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var mainLogger: MainLogger

    @Inject
    lateinit var libraryLogger: MyGamesLogger

    @Inject
    lateinit var systemServiceProvider: SystemServiceProvider

    @Inject
    lateinit var accountSettings: AccountSettingService

    @Inject
    lateinit var settingsRepository: SettingsRepositoryOps

    @Inject
    lateinit var urecaLogger: UrecaLogger
    /**
     * Enabled while the library is in multi-select mode: back then ends that mode instead of
     * leaving the screen.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // The callback disables itself after one press, so the next back press falls
                // through to the default handling until the callback is enabled again.
                binder?.isSelectable()
                isEnabled = false
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so the dispatcher drops it when the fragment is
        // destroyed; it starts disabled.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // Activity-result registration must happen before the fragment is started, which is why it
        // is done here and not when the binder is built.
        libraryAddAppResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { }
        // eventType 2 takes the handler's else branch, which passes the package name to
        // viewModel.packageRemoved. The cast narrows Function1<Any, Unit> to the String callback
        // the receiver takes.
        PackageIntentReceiver(context, this, null, MyGamesEventHandler(this, 2) as OneArgCallback<String, Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        myGamesFragmentBinding = MyGamesFragmentBinding.inflateAndAttach(inflater, container, false).apply {
            root.apply {
                fitsSystemWindows = false
                // Replaces the root's default inset handling and passes the insets on unchanged.
                ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                    windowInsets
                }
                ViewCompat.requestApplyInsets(this)
            }
        }
        // initMyGamesBinder suspends, so it runs in a coroutine. viewLifecycleOwner's scope
        // cancels that coroutine if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            initMyGamesBinder(myGamesFragmentBinding)
        }
        return myGamesFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binder observes the fragment lifecycle, which outlives the view. Removing it here
        // keeps a rebuilt view from leaving the old binder registered beside the new one.
        binder?.let { lifecycle.removeObserver(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first.
        viewModel.updateInstantGameHistory()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

    private suspend fun initMyGamesBinder(binding: MyGamesFragmentBinding) {
        binder =
            MyGamesViewBinder(
                viewBinding = binding,
                viewModel = viewModel,
                libraryAddAppResultLauncher = libraryAddAppResultLauncher,
                logger = mainLogger,
                libraryLogger = libraryLogger,
                isUserAgeOf18OrOver = viewModel.accountSettingProvider.getUserAge() >= 18,
                systemServiceProvider = systemServiceProvider,
            ).also { myGamesViewBinder ->
                myGamesViewBinder.onBindingCreated(viewLifecycleOwner)
                lifecycle.addObserver(myGamesViewBinder)
                val runActionIp2 = myGamesFragmentArgs.uninstallPackage
                val locatePackage =
                    myGamesFragmentArgs.locatePackage
                // Setting isSelectionMode blocks the locate branch below, so if both arguments
                // are set only the uninstall applies. It also skips re-entry when the view is
                // rebuilt while the view model keeps the flag.
                if (runActionIp2.isNotEmpty() && viewModel.isSelectionMode.not()) {
                    viewModel.isSelectionMode = true
                    val libraryAdapter = myGamesViewBinder.libraryAdapter
                    // Multi-select starts, with the package selected, once the package's tile is
                    // in the list, not right away.
                    libraryAdapter.observePackageInsert(runActionIp2) {
                        myGamesViewBinder
                            .startMultiSelectMode(runActionIp2)
                        // Lets the next back press reach onBackPressedCallback instead of leaving
                        // the screen.
                        onBackPressedCallback.isEnabled = true
                    }
                }
                if (locatePackage.isNotEmpty() && viewModel.isSelectionMode.not()) {
                    val libraryAdapter = myGamesViewBinder.libraryAdapter
                    // The list scrolls to the package's tile once it is in the list.
                    libraryAdapter.observePackageInsert(locatePackage) { index ->
                        binding.myGamesLayout.appBarLayout.setExpanded(false, false)
                        binding.myGamesLayout.libraryExpandList.scrollToPosition(index)
                    }
                }
                binder = myGamesViewBinder
            }
        // Each mute state change refreshes which menu items are enabled, and the refresh is
        // skipped while binder is still null.
        viewModel.muteStateLiveData.observe(viewLifecycleOwner) {
            binder?.updateMenuItemsEnabled()
        }
        // Back ends multi-select mode while it is on.
        viewModel.loadingState.observe(viewLifecycleOwner) { selecting ->
            onBackPressedCallback.isEnabled = selecting == true
        }
    }
}
