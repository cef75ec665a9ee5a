/*
 * Shows the creature collection screen as one RecyclerView whose adapter combines subheader,
 * tutorial, hatching and mission binders, and fills it from the view model's contents list.
 * onCreate must look up the progress, empty and list views before it sets up the toolbar, list and
 * observers, because the observers and helpers write to those lateinit fields. The view model
 * sends loading, page error and partial error events. These show or hide the progress view, swap
 * the list for an empty-state message, or show a toast. Binder callbacks pass user actions to the
 * view model or open the creatures and eggs screens. A completed mission opens a throttled claim
 * dialog, and the view model holds whether that dialog is showing.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.seslSetFastScrollerEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes.CreatureCollectionPage
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes.CreatureCollectionPage.CREATURE_COLLECTION_CLAIM_DIALOG_LATER
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes.CreatureCollectionPage.CREATURE_COLLECTION_CLAIM_DIALOG_WATCH
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes.CreatureCollectionPage.CREATURE_COLLECTION_OPEN_EGG_CLAIM_DIALOG
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes.CreatureCollectionPage.CREATURE_COLLECTION_PAGE_BACK
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.setGamificationState
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures.CreaturesActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.eggs.EggsActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.util.NetworkErrorToastUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.utility.Throttle
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.extension.isFinishingOrDestroyed
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.widget.SemTipPopup

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatureCollectionActivity : BaseActivity() {

    private val settings: GameLauncherSettings by inject()
    private val viewModel: CreatureCollectionViewModel by viewModel()
    private val bigData: BigDataLogger by inject()
    /**
     * Checked before the mission-complete dialog opens. When isTooSoon reports true, the dialog is
     * skipped, so quick repeated completions don't stack dialogs.
     */
    private val dialogGate = Throttle()
    /**
     * Set once by setupRecyclerView. onCreatureListChanged reaches it through a safe call.
     */
    private var adapter: ViewAdapter? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var noItemView: View

    private lateinit var progressView: View

    private fun showProgressView() {
        progressView.visibility = View.VISIBLE
    }
    /**
     * Hiding the progress also hides the empty-state view, but it leaves the recycler's visibility
     * alone. After an error, the list only comes back when showRecyclerView runs on the next list
     * change.
     */
    private fun hideProgressView() {
        progressView.visibility = View.GONE
        noItemView.visibility = View.GONE
    }

    /**
     * Replaces the list with the empty view and a message. With no subtextId the subtext line is
     * hidden; otherwise it is set and shown. observeErrors passes only a text id, so its subtext
     * stays hidden.
     */
    private fun showEmptyState(@StringRes textId: Int, @StringRes subtextId: Int? = null) {
        recyclerView.visibility = View.GONE
        noItemView.visibility = View.VISIBLE

        noItemView.findViewById<TextView>(R.id.empty_item_text).setText(textId)
        noItemView.findViewById<TextView>(R.id.empty_item_subtext).apply {
            if (subtextId == null) {
                visibility = View.GONE
            } else {
                setText(subtextId)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The creatures and eggs buttons open their screens, the accelerator and hatch results go to
     * the view model, and the info button shows the help tip anchored to the tapped view.
     */
    private fun createCreatureAdapterBuilder(): HatchingCardViewBinder =
        HatchingCardViewBinder(this).apply {
            onClickCreaturesButton = { openCreatures() }
            onClickEggsButton = { openEggs() }
            onClickAcceleratorButton = { viewModel.useAccelerator() }
            onClickInfoButton = { anchor -> showHelpTip(anchor) }
            // An egg that hatches at once is stored finished, so the card shows it ready.
            onEggFinishedImmediately = { hatchery ->
                hatchery?.let {
                    // The hatchery is marked finished first, so the state saved on the next line
                    // already holds the finished egg. A null hatchery is skipped and nothing is
                    // saved.
                    it.finishToHatchImmediately()
                    settings.setGamificationState(it)
                }
            }
            // The adapter callback gets the creature of the egg update, or null when none came.
            onHatchedEvent = { egg, receivedCreature ->
                viewModel.hatchFinishedEgg(this@CreatureCollectionActivity, egg, Observer { creature ->
                    receivedCreature(creature)
                })
            }
        }

    /**
     * Each successful mission goes to the view model. The egg that its observer receives opens the
     * claim dialog, which may still be suppressed by the gate or a closing activity.
     */
    private fun createMissionAdapter(): MissionListCardViewBinder =
        MissionListCardViewBinder().apply {
            onSuccessMission = { item ->
                viewModel.updateCompletedMission(this@CreatureCollectionActivity, item, Observer { egg ->
                    showMissionCompleteDialog(egg)
                })
            }
        }

    /**
     * Both ways out of the tutorial mark it finished in the view model. Each step change is also
     * stored there, so the view model keeps the current step.
     */
    private fun createCardAdapter(): TutorialCardViewBinder =
        TutorialCardViewBinder().apply {
            onClickHatchedCreature = {
                viewModel.setTutorialFinished()
            }
            // Opening the creatures ends the tutorial before it navigates, the same as tapping the
            // creature does.
            onClickCreaturesButton = {
                viewModel.setTutorialFinished()
                openCreatures()
            }
            onStepChanged = { step ->
                viewModel.setTutorialStepInTutorialCard(step)
            }
        }

    /**
     * Starts CreaturesActivity on top of this screen, which stays in the back stack.
     */
    private fun openCreatures() {
        Intent(this, CreaturesActivity::class.java).also(::startActivity)
    }

    private fun openEggs() {
        Intent(this, EggsActivity::class.java).also(::startActivity)
    }

    /**
     * Puts the same title on the collapsing layout and the action bar, and enables the up arrow
     * that onOptionsItemSelected handles. The app bar starts collapsed.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        setSupportActionBar(toolbar)

        val title = getString(R.string.creature_collection_title)

        collapsingToolbarLayout.title = title

        supportActionBar?.let { actionBar ->
            actionBar.title = title
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        appBarLayout.setExpanded(false)
    }

    private fun setupRecyclerView() {
        val view = findViewById<RecyclerView>(R.id.creature_collection_recycler_view)
        // All four binders share one adapter, so a single list can mix subheader, tutorial,
        // hatching and mission items. Item animations are turned off with a null animator.
        adapter = RecyclerViewBuilder(view)
            .addViewBinder(BasicItemBinder())
            .addViewBinder(createCardAdapter())
            .addViewBinder(createCreatureAdapterBuilder())
            .addViewBinder(createMissionAdapter())
            .addItemDecoration(CreatureCollectionGridItemDecoration(this))
            .setItemAnimator(null)
            .build()
        with(view) {
            seslSetFastScrollerEnabled(true)
            seslSetGoToTopEnabled(true)
            // Padding applies only to holders whose data ItemFilter accepts, which are the
            // subheader items, and the top is passed as false.
            RecyclerViewPadding.applyPadding(this, top = false, matcher = ItemFilter)
            ViewUtils.disableEdgeEffect(this)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            initialize(this@CreatureCollectionActivity)
            observeLoading(showLoadingProgressEvent)
            observeErrors(pageErrorEvent)
            observeErrorMessages(partialNetworkErrorEvent)
            // Every new list first makes the recycler visible and hides the empty view, then hands
            // the data to the adapter.
            contentsListLiveData.observe(this@CreatureCollectionActivity) { creatures -> onCreatureListChanged(creatures) }
        }
    }

    private fun onCreatureListChanged(creatures: List<Any>) {
        showRecyclerView()
        adapter?.setDataList(creatures)
    }

    private fun isHelpEnabled(): Boolean =
        DeviceInfo.isHelpSupported()

    /**
     * Does nothing where DeviceInfo reports no help support. Otherwise it shows an expanded tip
     * with the help text, anchored to the tapped info button.
     */
    private fun showHelpTip(anchor: View) {
        if (isHelpEnabled().not()) {
            return
        }

        val message = getString(R.string.creature_collection_help_info)
        SemTipPopup(anchor, 1).apply {
            setMessage(message)
            setExpanded(true)
            show(-1)
        }
    }

    /**
     * A missing connection maps to the network error text, and any other error maps to the generic
     * retry text. In both cases the list is replaced by the empty state.
     */
    private fun observeErrors(data: LiveData<Event<IErrorType>>) {
        data.observe(this, EventObserver { error ->
            val errorMessage = when (error) {
                is NetworkNoConnectivityException -> R.string.network_error
                else -> R.string.something_went_wrong_try_again_later
            }
            showEmptyState(errorMessage)
        })
    }

    /**
     * Partial errors only show a toast, and the current list stays on screen.
     */
    private fun observeErrorMessages(data: LiveData<Event<IErrorType>>) {
        data.observe(this, EventObserver { error ->
            NetworkErrorToastUtil.showNetworkErrorToast(this, error)
        })
    }

    private fun observeLoading(data: LiveData<Event<Boolean>>) {
        data.observe(this, EventObserver { loading ->
            if (loading) {
                showProgressView()
            } else {
                hideProgressView()
            }
        })
    }

    private fun showRecyclerView() {
        noItemView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Returns early when the gate reports too soon or the activity is finishing or destroyed. The
     * egg animation loads only the first resource of the egg, so with an empty resource list the
     * view stays unloaded.
     */
    private fun showMissionCompleteDialog(egg: Egg) {
        if (dialogGate.isTooSoon()) return
        if (isFinishingOrDestroyed()) return
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.view_customdialog_mission_complete, null)

        contentView.findViewById<LottieAnimationView>(R.id.egg_image)
            .also { lottieImage ->
                egg.resourceList.firstOrNull()?.let { resource ->
                    LottieAnimationViewUtil.loadImage(lottieImage, resource)
                }
            }

        AlertDialog.Builder(this).apply {
            setView(contentView)
            // "Check later" dismisses explicitly and logs. "Check it out" logs and opens the eggs
            // screen; AlertDialog buttons dismiss the dialog themselves, so both end in
            // onDialogDismissed.
            setNegativeButton(R.string.check_later) { di, _ -> onCheckLaterClicked(di) }
            setPositiveButton(R.string.gamer_profile_check_it_out) { di, _ -> onCheckItOutClicked(di) }
            setOnDismissListener { di -> onDialogDismissed(di) }
            create().show()
        }
        BigDataLogger.logEvent(CREATURE_COLLECTION_OPEN_EGG_CLAIM_DIALOG)
        // Set only after the dialog is shown, and cleared by the dismiss listener whichever way
        // the dialog closes.
        viewModel.isMissionCompleteDialogShowing = true
    }

    private fun onCheckLaterClicked(dialog: DialogInterface) {
        dialog.dismiss()
        BigDataLogger.logEvent(CREATURE_COLLECTION_CLAIM_DIALOG_LATER)
    }

    private fun onCheckItOutClicked(dialog: DialogInterface) {
        BigDataLogger.logEvent(CREATURE_COLLECTION_CLAIM_DIALOG_WATCH)
        openEggs()
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        viewModel.isMissionCompleteDialogShowing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_creature_collection)

        // These lookups must come before setup and observation, since every later helper reads
        // these fields.
        progressView = findViewById(R.id.progress)
        noItemView = findViewById(R.id.no_item)
        recyclerView = findViewById(R.id.creature_collection_recycler_view)

        setupToolbar()
        setupRecyclerView()

        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow logs the back event and closes the screen. Other items go to the base
        // class.
        return if (item.itemId == android.R.id.home) {
            BigDataLogger.logEvent(CREATURE_COLLECTION_PAGE_BACK)
            finish()
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the creatures or eggs screen reports this page
        // again.
        BigDataLogger.setCurrentScreen(this, CreatureCollectionPage)
    }
}
