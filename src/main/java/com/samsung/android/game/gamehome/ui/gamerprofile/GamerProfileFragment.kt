/*
 * Builds the gamer profile screen by inflating a collapsing-toolbar list layout and filling its
 * RecyclerView through a builder of view binders. The list shows whatever the activity-scoped
 * GamerProfileViewModel publishes. The view model controls visibility through callbacks (progress,
 * items, no items, permission dialog) that initViewModel installs and onDestroyView replaces with
 * empty lambdas. Taps inside the binders start other activities, start sign-in or call view model
 * methods, and most of them also log a BigData event. onCreateView has to run before
 * onActivityCreated, because the latter uses the lateinit views, and results from the edit-profile
 * and sign-in flows come back through onActivityResult.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountSignInHelper
import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.editprofile.EditProfileActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.model.AchievementsData
import com.samsung.android.game.gamehome.ui.gamerprofile.model.ProfileData
import com.samsung.android.game.gamehome.ui.gamerprofile.records.InstantPlaysRecordsActivity
import com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder.AchievementsViewBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder.CategoriesViewBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder.InstantPlaysRecordsViewBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder.PlayTimeViewBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder.ProfileViewBinder
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.util.UsageDataPermissionDialog
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.HandlerUtil

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GamerProfileFragment : Fragment() {
    companion object {
        /**
         * Request code for the EditProfileActivity launch; onActivityResult compares against it to
         * recognise that flow's result.
         */
        private const val EDIT_PROFILE_SUCCESS = 0x117
        fun newInstance() = GamerProfileFragment()
    }

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so it outlives this
     * fragment's view; that is why onDestroyView resets its view callbacks.
     */
    private val gamerProfileViewModel: GamerProfileViewModel by sharedViewModel()
    private lateinit var root: View
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var progress: View
    private lateinit var noItem: View
    private lateinit var categoriesViewBinder: CategoriesViewBinder
    /**
     * Nullable because it exists only once setupRecyclerView has run; callers go through ?. so a
     * refresh or scroll without an adapter does nothing.
     */
    private var viewAdapter: ViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_sesl_basic_list_with_no_item, container, false
        )
        // root must be assigned before checkSuccessAchievementMission below, because that call
        // hands it to the view model.
        root = view.findViewById(R.id.root_layout)
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_app_bar)
        appBarLayout = view.findViewById(R.id.app_bar)
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recyclerview)
        progress = view.findViewById(R.id.progress)
        noItem = view.findViewById(R.id.no_item)
        // Reports the "A01" mission type each time the view is created, including when it is
        // recreated.
        checkSuccessAchievementMission("A01")

        return view
    }

    /**
     * Wrapper so that both call sites pass the same root view along with the mission type.
     */
    private fun checkSuccessAchievementMission(type: String) {
        gamerProfileViewModel.checkSuccessAchievementMission(type, root)
    }

    /**
     * The order matters: setupRecyclerView creates viewAdapter before initViewModel starts
     * observing, and observed content is delivered to refreshGamerProfileContents, which needs the
     * adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewUtil.setListHorizontalMargin(recyclerView)
        initExtendedAppbar()
        setupRecyclerView()
        initViewModel()
    }

    /**
     * Runs on every resume, so coming back from edit profile or sign-in logs the screen and the
     * page-open event again.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            BigData.setCurrentScreen(it, LogData.PlayHistory)
        }
        BigData.logEvent(
            LogData.PlayHistory.PageOpen
        )
    }

    /**
     * The view model is activity-scoped and outlives this view, so each callback that touches
     * progress, noItem or recyclerView is swapped for an empty lambda before the view goes away.
     */
    override fun onDestroyView() {
        gamerProfileViewModel.run {
            onHideProgress = {}
            onShowProgress = {}
            onShowItems = {}
            onShowNoItems = {}
            onShowUsageDataPermissionDialog = {}
        }
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the edit-profile request reports "A02"; a cancelled edit reports
        // nothing.
        if (requestCode == EDIT_PROFILE_SUCCESS && resultCode == Activity.RESULT_OK) {
            checkSuccessAchievementMission("A02")
        }
        // Every result reaches the helper with its request code, not just sign-in ones; its two
        // lambdas either refresh user info from the server or clear the in-progress flag set by
        // signInToSamsungAccount.
        SamsungAccountSignInHelper.handleSignInRequestResult(
            requestCode,
            resultCode,
            data,
            { gamerProfileViewModel.updateUserInfoUsingServer() },
            { gamerProfileViewModel.setInProgressToItems(false) }
        )
    }

    /**
     * The same title goes on both the collapsing layout and the toolbar so the expanded and
     * collapsed states match; a host that is not an AppCompatActivity skips the action bar setup.
     */
    private fun initExtendedAppbar() {
        val titleString = getString(R.string.gamer_profile_title)
        collapsingToolbarLayout.title = titleString
        toolbar.title = titleString
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The app bar opens collapsed rather than expanded.
        appBarLayout.setExpanded(false)
    }

    /**
     * Each binder renders its own item type in the mixed list the view model supplies; only
     * categoriesViewBinder is kept in a field, while the others are held just by the adapter.
     */
    private fun setupRecyclerView() {
        categoriesViewBinder = getCategoriesViewBinder()

        viewAdapter =
                RecyclerViewBuilder(recyclerView)
                    .addViewBinder(getProfileViewBinder())
                    .addViewBinder(BasicListSubheaderViewBinder())
                    .addViewBinder(getPlayTimeViewBinder())
                    .addViewBinder(categoriesViewBinder)
                    .addViewBinder(getAchievementViewBinder())
                    .addViewBinder(getInstantPlaysRecordsViewBinder())
                    .build()

        // The decoration predicate returns true only for ProfileData and BasicListSubheader items
        // and false for every other item type.
        recyclerView.applySeslItemDecoration(false) { _, item ->
            return@applySeslItemDecoration item is ProfileData || item is BasicListSubheader
        }
    }

    /**
     * The profile header gets two actions: open the profile editor, or start Samsung account
     * sign-in.
     */
    private fun getProfileViewBinder(): ProfileViewBinder {
        return ProfileViewBinder().apply {
            onGoToEditProfile = { goToEditProfileActivityForResult() }
            onSignInButtonClicked = { signInToSamsungAccount() }
        }
    }

    /**
     * Reached from the profile header and from the positive button of the nickname-reset dialog;
     * the "Default" value is "Y" or "N" according to isDefaultProfile at launch time.
     */
    private fun goToEditProfileActivityForResult() {
        startActivityForResult(
            Intent(context, EditProfileActivity::class.java), EDIT_PROFILE_SUCCESS
        )
        BigData.with(LogData.PlayHistory.EditProfile)
            .put("Default", if (gamerProfileViewModel.isDefaultProfile) "Y" else "N")
            .logEvent()
    }

    /**
     * Marks the items as in progress before leaving for sign-in; the flag is cleared by the second
     * lambda in onActivityResult. The profile, achievements and instant-plays binders all share
     * this method.
     */
    private fun signInToSamsungAccount() {
        gamerProfileViewModel.setInProgressToItems(true)
        SamsungAccountSignInHelper.goToSignIn(this)
    }

    /**
     * The total-time click hands control to startPlayTime. The detail click passes the tapped item
     * to startDetail and logs "InstantGame" as "Y" when that item isUrlType.
     */
    private fun getPlayTimeViewBinder(): PlayTimeViewBinder {
        return PlayTimeViewBinder().apply {
            setOnClickTotal {
                gamerProfileViewModel.startPlayTime()
                BigData.logEvent(LogData.PlayHistory.PlayTime)
            }

            setOnClickDetail {
                gamerProfileViewModel.startDetail(it)
                BigData.with(LogData.PlayHistory.GameDetails)
                    .put("InstantGame", if (it.isUrlType()) "Y" else "N")
                    .logEvent()
            }
        }
    }

    private fun getCategoriesViewBinder(): CategoriesViewBinder {
        // Chart values come from an integer array resource and are copied into a mutable list that
        // is handed to the binder's constructor.
        return resources.getIntArray(R.array.playhistory_category_chart).toMutableList()
            .let { list ->
                CategoriesViewBinder(list).apply {
                    onClickCategory = {
                        gamerProfileViewModel.startCategory(it)
                        BigData.logEvent(LogData.PlayHistory.Categories)
                    }
                }
            }
    }

    private fun getAchievementViewBinder(): AchievementsViewBinder {
        return AchievementsViewBinder().apply {
            onSignInButtonClicked = { signInToSamsungAccount() }
        }
    }

    private fun getInstantPlaysRecordsViewBinder(): InstantPlaysRecordsViewBinder {
        return InstantPlaysRecordsViewBinder().apply {
            // The handlers are registered only if the fragment has an activity when the binder is
            // built; otherwise this binder gets no click handlers at all, sign-in included.
            activity?.let { activity ->
                setOnSignInButtonClicked { signInToSamsungAccount() }
                setOnSubHeaderClicked { InstantPlaysRecordsActivity.startActivity(activity) }
                // A tapped score opens the game at score.link, tagged GL_RECORDS_LIST, and passes
                // the tapped view along.
                setOnScoreItemClicked { score, sharedView ->
                    InstantPlaysGameActivity.startActivity(
                        activity,
                        score.link,
                        InstantPlaysSource.GL_RECORDS_LIST, sharedView
                    )
                }
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Only the
     * contents observer and updateEnterTimeStamp run without a context; with a null context, the
     * other observers and callbacks are not set up.
     */
    private fun initViewModel() {
        gamerProfileViewModel.run {
            gamerProfileContentsList.observe(viewLifecycleOwner, Observer<List<Any>> {
                refreshGamerProfileContents(it)
            })

            updateEnterTimeStamp()

            context?.let { context ->
                observeUserInfo(viewLifecycleOwner,
                    Observer {
                        // Only a profile whose reset flag is set triggers the nickname dialog.
                        if (it.reset) {
                            showResetNickNameDialog(it)
                        }
                    })

                observeAchievementSummary(viewLifecycleOwner,
                    Observer {
                        // Only true emissions try to scroll, and scrollToAchievementItem still
                        // checks needToFocusAchievement before doing anything.
                        if (it) {
                            scrollToAchievementItem()
                        }
                    })

                observeUpdateResult(viewLifecycleOwner)
                observePlayHistoryData(viewLifecycleOwner)
                observeUserScores(viewLifecycleOwner)
                onHideProgress = { hideProgress() }
                onShowProgress = { showProgress() }
                onShowItems = { showItems() }
                onShowNoItems = { showNoItem() }
                onShowUsageDataPermissionDialog = {
                    UsageDataPermissionDialog.show(
                        context, settingProvider, false,
                        1
                    )
                }
            }
        }
    }

    /**
     * Uses the Japan-specific description when needJapanBrandName is true. Both buttons close the
     * dialog, and the dismiss listener sends userProfile to the server whichever way it closes,
     * including back press or an outside tap.
     */
    private fun showResetNickNameDialog(userProfile: UserProfile) {
        context?.let { context ->
            val descriptionRes =
                if (SamsungAccountUtil.needJapanBrandName(context)) R.string.gamer_profile_nickname_reset_dialog_description_jpn
                else R.string.gamer_profile_nickname_reset_dialog_description
            AlertDialog
                .Builder(context)
                .setTitle(R.string.gamer_profile_nickname_reset_dialog_title)
                .setMessage(descriptionRes)
                .setNegativeButton(R.string.not_now) { dialog: DialogInterface, _: Int ->
                    BigData.logEvent(LogData.PlayHistory.NicknameCancel)
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.set) { _: DialogInterface, _: Int ->
                    BigData.logEvent(LogData.PlayHistory.NicknameSet)
                    goToEditProfileActivityForResult()
                }
                .setOnDismissListener {
                    gamerProfileViewModel.sendUserInfoToServer(userProfile)
                }
                .create()
                .show()

            BigData.logEvent(
                LogData.PlayHistory.PopUpShown
            )
        }
    }

    /**
     * The scan runs 500 ms after the call, against whatever the adapter holds at that moment. For
     * data [ProfileData, BasicListSubheader, AchievementsData] it scrolls to position 2 and stops.
     * needToFocusAchievement is cleared even when no AchievementsData is found, but not when
     * viewAdapter is null.
     */
    private fun scrollToAchievementItem() {
        val needToFocusDivider = gamerProfileViewModel.needToFocusAchievement
        if (needToFocusDivider) {
            HandlerUtil.postDelayed({
                viewAdapter?.let { viewAdapter ->
                    for (i in 0 until viewAdapter.dataCount) {
                        val contents = viewAdapter.getData<Any>(i)
                        when (contents) {
                            is AchievementsData ->
                                recyclerView.smoothScrollToPosition(i)
                            else -> {}
                        }
                        // Stops at the first AchievementsData, so a later duplicate never
                        // overrides the target position.
                        if (contents is AchievementsData) break
                    }
                    gamerProfileViewModel.needToFocusAchievement = false
                }
            }, 500L)
        }
    }

    /**
     * Shows the spinner and hides the empty message; recyclerView visibility is left as it was.
     */
    private fun showProgress() {
        progress.visibility = View.VISIBLE
        noItem.visibility = View.GONE
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun showItems() {
        noItem.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * The tablet or phone wording is chosen on every call from noItem's context.
     */
    private fun showNoItem() {
        recyclerView.visibility = View.GONE
        noItem.visibility = View.VISIBLE

        val string = noItem.context.run {
            when {
                DeviceUtil.isTablet(this) -> R.string.playhistory_no_item_tablet
                else -> R.string.playhistory_no_item_phone
            }
        }
        noItem.findViewById<TextView>(R.id.empty_item_text)
            .setText(string)
    }

    /**
     * Replaces the adapter's whole data list; if the adapter is null, the call is ignored apart
     * from the log line.
     */
    private fun refreshGamerProfileContents(contentsList: List<Any>) {
        GLog.d("refreshGamerProfileContents size " + contentsList.size)
        viewAdapter?.setDataList(contentsList)
    }
}
