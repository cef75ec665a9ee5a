/*
 * Drives the home screen's profile toolbar by showing one of four layouts (error, children
 * account, signed out or signed in) and building tip popups anchored to its views. Construction
 * registers observers on the item's profile-error LiveData and on the help-popup manager's current
 * popup type. Each error change dismisses the held tips, hides every view and then picks a layout.
 * The signed-in layout chains further observers: user profile, then summary, then hatchery data,
 * and each hatchery update registers the observer for the pending egg-tip flag that the popup-type
 * observer sets. Tips are built here but handed to onShowHelpPopup for display, and each dismissal
 * reports its type back to the manager through donePopupType.
 */
package com.samsung.android.game.gamehome.ui.main.home.profile

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.HatcheryDataHelper
import com.samsung.android.game.gamehome.ui.main.home.tooltip.MainHelpPopupManager
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.widget.SemTipPopup

/**
 * All LiveData observers are bound to lifecycleOwner. The host reacts to taps and displays tips
 * only through the four nullable callback fields; while a callback is null, its event is ignored.
 */
class ProfileToolbarController(
    private val lifecycleOwner: LifecycleOwner,
    private val settingProvider: GameLauncherSettingProvider,
    private val mainHelpPopupManager: MainHelpPopupManager,
    toolbarRootContainer: View,
    private val profileToolbarItem: ProfileToolbarItem
) {
    /**
     * Every later view is searched inside this container rather than directly in
     * toolbarRootContainer.
     */
    private val rootView = toolbarRootContainer.findViewById<View>(R.id.profile_root_container)
    private val signInContainerView = rootView.findViewById<View>(R.id.sign_in_container)
    private val signOutContainerView = rootView.findViewById<View>(R.id.sign_out_container)
    private val signOutProgressView = rootView.findViewById<View>(R.id.sign_out_progress)
    private val defaultProfileView = rootView.findViewById<View>(R.id.default_profile)
    private val profileImageView =
        rootView.findViewById<LottieAnimationView>(R.id.profile_image)
    private val profileNameView = rootView.findViewById<TextView>(R.id.profile_name)
    private val eggInfoContainerView = rootView.findViewById<View>(R.id.egg_info_container)
    private val eggProgressView =
        rootView.findViewById<CircularProgressBar>(R.id.egg_hatching_progress)
    private val eggImageView = rootView.findViewById<LottieAnimationView>(R.id.egg_image)
    private val eggDotBadgeView = rootView.findViewById<View>(R.id.egg_dot_badge)

    /**
     * Receives a built tip and a direction code: 3 for the NO_GUID tip and 2 for every other tip.
     * The controller never shows a tip itself, so no tip appears while this is null.
     */
    var onShowHelpPopup: ((semTipPopup: SemTipPopup, popupDirection: Int) -> Unit)? = null
    var onSignInContainerClicked: (() -> Unit)? = null
    var onEggInfoContainerClicked: (() -> Unit)? = null
    var onDefaultProfileClicked: (() -> Unit)? = null

    /**
     * True between the tip's shown and dismissed states. It stops a posted tip from being handed
     * to the host while another tip is on screen.
     */
    private var isHelpPopupShowing = false
    /**
     * Set when any tip reaches the shown state and reset only by a profile-card click event. While
     * it is true, the egg-tip observer returns early.
     */
    private var isHelpPopupShown = false
    /**
     * Holds every tip created while PlatformUtil.overPie() is true, so clear() can dismiss them.
     * Entries leave the list only in dismissAllSemTipPopup.
     */
    private val semTipPopupList = mutableListOf<SemTipPopup>()

    init {
        initProfileToolbar()
    }

    /**
     * Set to true by the popup-type observer for any type other than 0, 1, 4 and 8, and read by
     * the observer registered in updateEggInfo. Because the default is false, that observer
     * returns at once until the flag is set.
     */
    private val pendingNeedToShowEggHelpPopup = MutableLiveData<Boolean>(false)

    private fun initProfileToolbar() {
        observeNetworkStatus(profileToolbarItem)
        observeTooltipType(profileToolbarItem)
    }

    /**
     * Runs on every profile-error change before the views are reset, so no tip from an earlier
     * layout is left anchored to a hidden view.
     */
    fun clear() {
        dismissAllSemTipPopup()
    }

    private fun observeNetworkStatus(item: ProfileToolbarItem) {
        // Removing first means that calling this again replaces the observer instead of stacking a
        // second one. Note that it removes all observers on this LiveData that were added with
        // lifecycleOwner.
        item.userProfileError.removeObservers(lifecycleOwner)
        // The order of the checks decides the layout: a missing GUID wins over a children account,
        // which wins over the signed-in/signed-out split. For example, a children account without
        // a GUID gets the error layout.
        item.userProfileError.observe(lifecycleOwner, object : Observer<Exception?> {
            override fun onChanged(it: Exception?) {
                clear()
                resetViews()
                if (item.isNoGuidCase()) {
                    updateNetworkErrorView(item.isNoNetworkError())
                } else if (item.isChildrenAccount()) {
                    setChildrenCase()
                } else {
                    updateContainer(item)
                    // Once a normal layout is set, type 0 (the code getMainHelpPopupType gives
                    // NO_GUID) is skipped so the manager can move past the no-GUID tip.
                    mainHelpPopupManager.skipPopupType(0)
                }
            }
        })
    }

    private fun observeTooltipType(item: ProfileToolbarItem) {
        mainHelpPopupManager.mainHelpPopupType.removeObservers(lifecycleOwner)
        // Type 4 tries the sign-out tip. Any type other than 0, 1, 4 and 8, including null, arms
        // the egg-tip flag. Types 0, 1 and 8 change nothing here.
        mainHelpPopupManager.mainHelpPopupType.observe(lifecycleOwner, object : Observer<Int?> {
            override fun onChanged(it: Int?) {
                when (it) {
                    0 -> {

                    }
                    1 -> {

                    }
                    4 -> {
                        // The sign-out tip is tried only when the item is signed out and the
                        // manager allows type 4. Otherwise type 4 is skipped so the manager can
                        // advance to the next type.
                        if (item.isSignOut() && canShowPopup(
                                ProfileHelpPopupType.SIGN_OUT
                            )
                        ) {
                            showHelpPopup(defaultProfileView, ProfileHelpPopupType.SIGN_OUT)
                        } else {
                            mainHelpPopupManager.skipPopupType(it!!)
                        }
                    }
                    8 -> {

                    }
                    else -> {
                        // The egg help popup is shown once the egg info has been observed
                        if (pendingNeedToShowEggHelpPopup.value != true) {
                            // LiveData notifies observers even when the value is unchanged, so
                            // writing only on a change keeps the egg observer from running again
                            // for a repeated true.
                            pendingNeedToShowEggHelpPopup.value = true
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides every layout piece so each error change starts from a blank toolbar. profileImageView,
     * eggProgressView and eggImageView are not touched here and keep their last state.
     */
    private fun resetViews() {
        signInContainerView.visibility = View.GONE
        signOutContainerView.visibility = View.GONE
        defaultProfileView.visibility = View.GONE
        profileNameView.visibility = View.GONE
        eggInfoContainerView.visibility = View.GONE
        eggDotBadgeView.visibility = View.GONE
        signOutProgressView.visibility = View.GONE
    }

    /**
     * The error layout reuses the sign-in container and anchors the NO_GUID tip on the profile
     * image. isNoNetwork chooses between the network-error message and the no-GUID message.
     */
    private fun updateNetworkErrorView(isNoNetwork: Boolean) {
        signInContainerView.visibility = View.VISIBLE
        profileImageView.clipToOutline = true
        showHelpPopup(profileImageView, ProfileHelpPopupType.NO_GUID, isNoNetwork)
    }

    private fun updateContainer(item: ProfileToolbarItem) {
        if (item.isSignOut()) {
            setSignOutContainer(item)
            // A signed-out user gets no egg area, so types 5, 6 and 7 are skipped at once instead
            // of waiting on the egg observer.
            skipHatcheryRelatedHelpPopups()
        } else {
            setSignInContainer(item)
        }
    }

    private fun setSignOutContainer(item: ProfileToolbarItem) {
        signOutContainerView.visibility = View.VISIBLE

        defaultProfileView.visibility = View.VISIBLE
        defaultProfileView.clipToOutline = true
        ViewUtil.applyViewTooltipText(defaultProfileView, R.string.gamer_profile_profile_picture)
        defaultProfileView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onDefaultProfileClicked?.invoke()
                // The progress view is shown as soon as the tap happens; observeSignOutProgress
                // then shows or hides it from signedInProgress.
                setSignOutProgressVisibility(true)
                sendProfileCardClickedEvent(false)
            }
        })
        // Registered again each time the signed-out layout is set; the removeObservers call inside
        // keeps it to one observer.
        observeSignOutProgress(item)
    }

    private fun observeSignOutProgress(item: ProfileToolbarItem) {
        item.signedInProgress.removeObservers(lifecycleOwner)
        item.signedInProgress.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                setSignOutProgressVisibility(it)
            }
        })
    }

    private fun setSignOutProgressVisibility(isInProgress: Boolean) {
        signOutProgressView.visibility = if (isInProgress) View.VISIBLE else View.GONE
    }

    private fun setChildrenCase() {
        signOutContainerView.visibility = View.VISIBLE
    }

    private fun setSignInContainer(item: ProfileToolbarItem) {
        profileNameView.visibility = View.VISIBLE
        eggInfoContainerView.visibility = View.VISIBLE

        signInContainerView.visibility = View.VISIBLE
        signInContainerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                sendProfileToolbarClickedEvent()
            }
        })

        // The profile and egg observers are registered only for the signed-in layout. resetViews
        // does not remove them, so they stay registered after a later layout change.
        observeUserInfo(item)
        observeEggInfo(item)
    }

    private fun sendProfileToolbarClickedEvent() {
        onSignInContainerClicked?.invoke()
        sendProfileCardClickedEvent(true)
    }

    /**
     * Logs SignIn as Y for taps on the signed-in views and N for taps on the default profile. Tip
     * is Y when any of types 5, 6 or 7 was shown in time. Clearing isHelpPopupShown afterwards
     * lets the egg tip be offered again.
     */
    private fun sendProfileCardClickedEvent(isSamsungAccountSigned: Boolean) {
        val isAcount = if (isSamsungAccountSigned) "Y" else "N"
        val isShowingTip = if (anyHelpTipShownInTime()) "Y" else "N"
        BigData.with(LogData.Main.Profile)
            .put("SignIn", isAcount)
            .put("Tip", isShowingTip)
            .logEvent()
        isHelpPopupShown = false
    }

    /**
     * Types 5, 6 and 7 are the codes getMainHelpPopupType gives the three SIGN_IN_* tips;
     * popupShowedInTime is asked about each in turn until one returns true.
     */
    private fun anyHelpTipShownInTime(): Boolean =
        listOf(
            5,
            6,
            7
        ).any { mainHelpPopupManager.popupShowedInTime(it) }

    private fun observeUserInfo(item: ProfileToolbarItem) {
        item.userProfile.removeObservers(lifecycleOwner)
        item.userProfile.observe(lifecycleOwner, object : Observer<UserProfile?> {
            override fun onChanged(it: UserProfile?) {
                updateUserInfo(item)
            }
        })
    }

    /**
     * Runs on every user profile change and replaces the click listener each time. The default
     * image plays a raw animation. Otherwise the item's resource id is set, and if it returns null
     * the image keeps whatever it showed before.
     */
    private fun updateUserInfo(item: ProfileToolbarItem) {
        profileImageView.clipToOutline = true
        profileImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                sendProfileToolbarClickedEvent()
            }
        })

        if (item.isDefaultProfileImage()) {
            profileImageView.setAnimation(R.raw.gamer_profile_default)
            profileImageView.playAnimation()
        } else {
            item.getUserProfileImageResource()?.let {
                profileImageView.setImageResource(it)
            }
        }
        ViewUtil.applyViewTooltipText(profileImageView, R.string.gamer_profile_profile_picture)
        profileNameView.text = item.getUserNickName()
    }

    private fun observeEggInfo(item: ProfileToolbarItem) {
        item.summaryData.removeObservers(lifecycleOwner)
        item.summaryData.observe(lifecycleOwner, object : Observer<GamificationSummary> {
            override fun onChanged(it: GamificationSummary) {
                // Each summary change re-registers the hatchery observer, so egg updates begin
                // only after the first summary value arrives.
                observeHatcheryData(item)
            }
        })
    }

    private fun observeHatcheryData(item: ProfileToolbarItem) {
        item.hatcheryData.removeObservers(lifecycleOwner)
        item.hatcheryData.observe(lifecycleOwner, object : Observer<HatcheryData?> {
            override fun onChanged(it: HatcheryData?) {
                updateEggInfo(item)
            }
        })
    }

    /**
     * Rebuilds the egg area on each hatchery change. With hatching eggs it shows the egg image and
     * a percent progress and drops the background. Without them it shows the static icon on the
     * clipped no-egg background. The dot badge follows needToShowDotBadge.
     */
    private fun updateEggInfo(item: ProfileToolbarItem) {
        ViewUtil.applyViewTooltipText(eggInfoContainerView, R.string.creature_collection_title)
        eggInfoContainerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onEggInfoContainerClicked?.invoke()
                sendEggClickedEvent(item.isHatchingFinished())
            }
        })
        val hatcheryData = item.hatcheryData.value
        val hasHatchingEggs = HatcheryDataHelper.hasHatchingEggs(hatcheryData)
        if (hasHatchingEggs) {
            HatcheryDataHelper.setEggImage(eggImageView, hatcheryData)
            eggProgressView.visibility = View.VISIBLE
            eggProgressView.progress = HatcheryDataHelper.getHatchingProgressPercent(hatcheryData)
            eggInfoContainerView.background = null
        } else {
            eggProgressView.visibility = View.GONE
            eggImageView.setImageResource(R.drawable.ic_actionbar_egg)
            eggInfoContainerView.setBackgroundResource(R.drawable.shape_home_profile_toolbar_no_egg_background)
            eggInfoContainerView.clipToOutline = true
        }
        eggDotBadgeView.visibility = if (!item.needToShowDotBadge()) View.GONE else View.VISIBLE

        pendingNeedToShowEggHelpPopup.removeObservers(lifecycleOwner)
        // Returns if the flag is false or a tip has been shown since the last profile-card click.
        // Otherwise it shows the item's egg tip if the manager allows that type. If the item has
        // no egg tip type, or its type is not allowed, types 5, 6 and 7 are all skipped together.
        pendingNeedToShowEggHelpPopup.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                if (!it) {
                    return
                }
                if (isHelpPopupShown) {
                    return
                }
                item.getEggHelpPopupType()?.let {
                    if (canShowPopup(it)) {
                        showHelpPopup(eggInfoContainerView, it)
                        return
                    }
                }
                skipHatcheryRelatedHelpPopups()
            }
        })
    }

    /**
     * These are the manager codes for the three SIGN_IN_* tip types in getMainHelpPopupType.
     */
    private fun skipHatcheryRelatedHelpPopups() {
        listOf(
            5,
            6,
            7
        ).forEach {
            mainHelpPopupManager.skipPopupType(it)
        }
    }

    /**
     * The Y/N value comes from isHatchingFinished, read at the time of the tap rather than when
     * the listener was set.
     */
    private fun sendEggClickedEvent(hatched: Boolean) {
        val isHatched = if (hatched) "Y" else "N"
        BigData.with(LogData.Main.egg)
            .put("Hatched", isHatched)
            .logEvent()
    }

    /**
     * Builds a tip only when overPie holds and the manager allows the type, and checks the type
     * again even when the caller already did. The tip is tracked for clear() before the posted
     * check runs, so it is tracked even if it is never handed to the host.
     */
    private fun showHelpPopup(
        anchorView: View,
        type: ProfileHelpPopupType,
        isNoNetwork: Boolean = false
    ) {
        anchorView.context?.let { context ->
            if (isSmartTipSupported() && canShowPopup(type)) {
                val semTipPopup = SemTipPopup(anchorView, 1)
                semTipPopup.setMessage(getHelpPopupMessage(context, type, isNoNetwork))
                semTipPopup.setExpanded(true)
                semTipPopup.setOnStateChangeListener(object : SemTipPopup.OnStateChangeListener {
                    override fun onStateChanged(newState: Int) {
                        // 0: dismissed, 2: shown
                        if (newState == 0) {
                            isHelpPopupShowing = false
                            // Dismissal reports the mapped type as done; for example, a SIGN_OUT
                            // tip reports 4.
                            mainHelpPopupManager.donePopupType(getMainHelpPopupType(type))
                        } else if (newState == 2) {
                            isHelpPopupShowing = true
                            isHelpPopupShown = true
                        }
                    }
                })

                val popupDirection =
                    if (type == ProfileHelpPopupType.NO_GUID) 3 else 2
                addSemTipPopup(semTipPopup)
                // Posting delays the checks until the main thread's queue reaches this runnable.
                // At that point a tip that became visible in the meantime, or an anchor still at
                // position 0,0, stops the hand-off.
                anchorView.post(Runnable {
                    if (!isHelpPopupShowing) {
                        if (!isInvalidViewForTipPopup(anchorView)) {
                            onShowHelpPopup?.invoke(semTipPopup, popupDirection)
                        }
                    }
                })
            }
        }
    }

    private fun getHelpPopupMessage(
        context: Context, type: ProfileHelpPopupType, isNoNetwork: Boolean = false
    ): String {
        // The when must cover every ProfileHelpPopupType value, so adding a value requires a
        // message here. NO_GUID is the only type whose message depends on isNoNetwork.
        val resId = when (type) {
            ProfileHelpPopupType.NO_GUID -> {
                if (isNoNetwork) {
                    R.string.network_error
                } else {
                    R.string.main_toolbar_help_popup_no_guid
                }
            }
            ProfileHelpPopupType.SIGN_OUT -> R.string.main_toolbar_help_popup_sign_out
            ProfileHelpPopupType.SIGN_IN_NEED_TUTORIAL -> R.string.main_toolbar_help_popup_sign_in_tutorial
            ProfileHelpPopupType.SIGN_IN_NEED_TO_COMPLETE_MISSION -> R.string.main_toolbar_help_popup_sign_in_need_to_complete_mission
            ProfileHelpPopupType.SIGN_IN_NEED_TO_HATCH_AN_EGG -> R.string.main_toolbar_help_popup_sign_in_need_to_hatch_an_egg
        }
        return context.getString(resId)
    }

    /**
     * Maps each tip to the manager's integer codes, the same numbers the popup-type observer
     * switches on and the skip lists use.
     */
    private fun getMainHelpPopupType(type: ProfileHelpPopupType): Int = when (type) {
        ProfileHelpPopupType.NO_GUID -> 0
        ProfileHelpPopupType.SIGN_OUT -> 4
        ProfileHelpPopupType.SIGN_IN_NEED_TUTORIAL ->
            5
        ProfileHelpPopupType.SIGN_IN_NEED_TO_COMPLETE_MISSION ->
            6
        ProfileHelpPopupType.SIGN_IN_NEED_TO_HATCH_AN_EGG ->
            7
    }

    private fun canShowPopup(type: ProfileHelpPopupType): Boolean {
        return mainHelpPopupManager.canShowPopup(getMainHelpPopupType(type))
    }

    /**
     * A view counts as invalid only when both x and y are exactly 0. For example, x = 0 and y = 12
     * is valid.
     */
    private fun isInvalidViewForTipPopup(view: View): Boolean {
        var isInvalid = true
        if (view.x != 0.0f || view.y != 0.0f) {
            isInvalid = false
        }
        return isInvalid
    }

    private fun isSmartTipSupported(): Boolean {
        return PlatformUtil.overPie()
    }

    private fun addSemTipPopup(semTipPopup: SemTipPopup) {
        // showHelpPopup builds tips only under the same overPie check, so this check never drops a
        // tip that was built.
        if (PlatformUtil.overPie()) {
            semTipPopupList.add(semTipPopup)
        }
    }

    /**
     * Each tip is dismissed with false. A RuntimeException is logged and the loop goes on to the
     * next tip. The list is then cleared so a later call does not dismiss the same tips again.
     */
    private fun dismissAllSemTipPopup() {
        if (PlatformUtil.overPie()) {
            semTipPopupList.forEach { tipPopup ->
                try {
                    tipPopup.dismiss(false)
                } catch (e: RuntimeException) {
                    GLog.d("semTipPopup dismiss")
                }
            }
            semTipPopupList.clear()
        }
    }
}
