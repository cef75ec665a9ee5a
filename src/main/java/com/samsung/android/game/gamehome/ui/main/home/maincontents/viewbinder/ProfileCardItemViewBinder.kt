/*
 * Binds a profile card row in a recycler list to several LiveData fields of its item, switching
 * between a network-error state, a signed-out state and a signed-in state. Control runs through a
 * chain of nested observers: the network-error flag, when false, subscribes to the sign-in flag,
 * which in turn subscribes to sign-out progress, or to the user profile and gamification summary,
 * and the summary subscribes to hatchery data once the tutorial is finished. Each subscription
 * first removes that LiveData's observers for the lifecycle owner, so rebinding replaces
 * subscriptions instead of stacking them. The binder's one piece of shared state, isFirstBinding,
 * spans every item it binds.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.ui.gamerprofile.LottieAnimationViewUtil
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.HatcheryDataHelper
import com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder.GamerProfileGraphUtil
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.ProfileCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * All subscriptions are tied to lifecycleOwner, so they stop delivering when that owner is
 * destroyed.
 */
class ProfileCardItemViewBinder(private val lifecycleOwner: LifecycleOwner) : ItemViewBinder<ProfileCardItem>(R.layout.view_profile_card) {

    /**
     * Receives the isSignIn value captured by the listener that bindData most recently installed.
     */
    var onCardClicked: ((view: View, isSignedIn: Boolean) -> Unit)? = null
    var onProfileImageAppeared: ((View) -> Unit)? = null

    /**
     * True until the first hatching-progress graph is drawn by this binder, then false for every
     * later item and rebind. It is public and mutable, so it can be set back to true from outside.
     */
    var isFirstBinding = true

    /**
     * Clipping to the outline makes the profile image follow the view's outline shape. All content
     * is then filled in asynchronously by the observer chain.
     */
    override fun bind(viewHolder: ViewHolder, data: ProfileCardItem) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)

        viewHolder.get<LottieAnimationView>(R.id.profile_image).apply {
            visibility = View.VISIBLE
            clipToOutline = true
        }

        observeNetworkStatus(viewHolder, data)
    }

    private fun observeNetworkStatus(viewHolder: ViewHolder, data: ProfileCardItem) {
        // Without this removal, a recycled holder would keep observers that write into a view
        // holder now showing different data.
        data.networkError.removeObservers(lifecycleOwner)
        data.networkError.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(networkError: Boolean) {
                // The order matters: hideContainers also hides the error text, so
                // setNetworkErrorText must run after it to show the text again.
                if (networkError) {
                    setDefaultProfile(viewHolder)
                    hideContainers(viewHolder)
                    setNetworkErrorText(viewHolder)
                } else {
                    // Runs on every false emission, re-registering the sign-in observer and
                    // everything below it.
                    observeSamsungAccountSigned(viewHolder, data)
                }
            }
        })
    }

    private fun setNetworkErrorText(viewHolder: ViewHolder) {
        viewHolder.get<TextView>(R.id.network_error_text).apply {
            visibility = View.VISIBLE
            setText(R.string.something_went_wrong_try_again_later)
        }
    }

    private fun observeSamsungAccountSigned(viewHolder: ViewHolder, data: ProfileCardItem) {
        data.samsungAccountSigned.removeObservers(lifecycleOwner)
        data.samsungAccountSigned.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isSignIn: Boolean) {
                bindData(viewHolder, data, isSignIn)
            }
        })
    }

    private fun bindData(viewHolder: ViewHolder, data: ProfileCardItem, isSignIn: Boolean) {
        // The listener is reinstalled on each sign-in change, so the flag it captures always
        // matches the layout currently shown.
        viewHolder.get<View>(R.id.root_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onCardClicked != null) {
                    onCardClicked?.invoke(view, isSignIn)
                }
                // When signed out, a tap shows the progress indicator at once, before
                // signedInProgress reports anything.
                if (!isSignIn) {
                    setSignOutProgressVisibility(viewHolder, true)
                }
            }
        })

        // All three containers are hidden first, so exactly one of them becomes visible below.
        hideContainers(viewHolder)

        if (!isSignIn) {
            viewHolder.get<View>(R.id.sign_out_container).apply {
                visibility = View.VISIBLE
                setSignOutContainer(viewHolder, data)
            }
        } else {
            viewHolder.get<View>(R.id.sign_in_container).apply {
                visibility = View.VISIBLE
                observeUserInfo(viewHolder, data)
                // The profile fills in the name and image, while the summary decides which content
                // the egg section shows.
                observeSummeryData(viewHolder, data)
            }
        }
    }

    private fun setSignOutContainer(viewHolder: ViewHolder, data: ProfileCardItem) {
        setDefaultProfile(viewHolder)
        observeSignOutProgress(viewHolder, data)
    }

    private fun observeSignOutProgress(viewHolder: ViewHolder, data: ProfileCardItem) {
        data.signedInProgress.removeObservers(lifecycleOwner)
        // Only this flag controls the indicator afterwards, so a false value hides what a click
        // showed.
        data.signedInProgress.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isInProgress: Boolean) {
                setSignOutProgressVisibility(viewHolder, isInProgress)
            }
        })
    }

    private fun observeUserInfo(viewHolder: ViewHolder, data: ProfileCardItem) {
        data.userProfile.removeObservers(lifecycleOwner)
        data.userProfile.observe(lifecycleOwner, object : Observer<UserProfile?> {
            override fun onChanged(userProfile: UserProfile?) {
                // The emitted value is ignored. Image and name are read through the item's own
                // accessor methods.
                updateUserInfo(viewHolder, data)
            }
        })
    }

    private fun observeSummeryData(viewHolder: ViewHolder, data: ProfileCardItem) {
        data.summaryData.removeObservers(lifecycleOwner)
        data.summaryData.observe(lifecycleOwner, object : Observer<GamificationSummary> {
            override fun onChanged(summary: GamificationSummary) {
                // While the tutorial is unfinished, no hatchery observer is registered here and
                // static tutorial content is shown instead.
                if (data.isTutorialFinished()) {
                    observeHatcheryData(viewHolder, data)
                } else {
                    bindTutorialData(viewHolder)
                }
            }
        })
    }

    private fun updateUserInfo(viewHolder: ViewHolder, data: ProfileCardItem) {
        viewHolder.get<LottieAnimationView>(R.id.profile_image).let {
            // A default image plays the Lottie animation. Otherwise a static resource is set, and
            // when that resource is null the previous image stays.
            if (data.isDefaultProfileImage()) {
                it.setAnimation(R.raw.gamer_profile_default)
                it.playAnimation()
            } else {
                data.getUserProfileImageResource()?.let { imageRes ->
                    it.setImageResource(imageRes)
                }
            }
        }

        viewHolder.get<View>(R.id.profile_name).also {
            (it as TextView).text = data.getUserNickName()
        }
    }

    private fun observeHatcheryData(viewHolder: ViewHolder, data: ProfileCardItem) {
        data.hatcheryData.removeObservers(lifecycleOwner)
        data.hatcheryData.observe(lifecycleOwner, object : Observer<HatcheryData> {
            override fun onChanged(hatcheryData: HatcheryData) {
                updateHatcheryData(viewHolder, data)
            }
        })
    }

    private fun updateHatcheryData(viewHolder: ViewHolder, data: ProfileCardItem) {
        // Reads the LiveData's current value, which is the value just delivered to the observer.
        if (HatcheryDataHelper.hasHatchingEggs(data.hatcheryData.value)) {
            bindContainerWithEgg(viewHolder, data)
        } else {
            bindContainerWithoutEgg(viewHolder, data)
        }
        // The badge is refreshed after either branch, so its visibility follows every hatchery
        // update.
        updateDotBadge(viewHolder, data)
    }

    private fun bindContainerWithEgg(viewHolder: ViewHolder, data: ProfileCardItem) {
        viewHolder.get<View>(R.id.egg_info_container).visibility = View.VISIBLE
        viewHolder.get<View>(R.id.no_eggs_text).visibility = View.GONE
        // The egg section is made visible before its progress graph, remaining-time text and egg
        // image are filled.
        setHatchingProgress(viewHolder, data.getHatchingEggProgressPercent())
        viewHolder.get<View>(R.id.remain_time).also {
            (it as TextView).text = HatcheryDataHelper.getEggRemainTimeText(data.hatcheryData.value)
        }
        viewHolder.get<LottieAnimationView>(R.id.egg_image).run {
            HatcheryDataHelper.setEggImage(this, data.hatcheryData.value)
        }
    }

    private fun bindContainerWithoutEgg(viewHolder: ViewHolder, data: ProfileCardItem) {
        viewHolder.get<View>(R.id.egg_info_container).visibility = View.GONE
        viewHolder.get<TextView>(R.id.no_eggs_text).also {
            it.visibility = View.VISIBLE
            // The first matching case wins, so when eggs are ready and a mission is also
            // completed, the ready-eggs text is shown.
            it.text = it.context.getString(
                when {
                    data.hasReadyEggsToHatch() -> {
                        R.string.creature_collection_card_description_has_ready_eggs
                    }

                    data.hasCompletedMission() -> {
                        R.string.creature_collection_card_description_no_ready_eggs_and_completed_mission
                    }

                    else -> {
                        R.string.creature_collection_card_description_no_ready_eggs
                    }
                }
            )
        }
        // A static drawable replaces whatever egg animation was shown before.
        viewHolder.get<ImageView>(R.id.egg_image).setImageResource(R.drawable.ic_no_egg)
    }

    private fun bindTutorialData(viewHolder: ViewHolder) {
        viewHolder.get<TextView>(R.id.no_eggs_text).apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.creature_collection_tutorial_text)
        }
        // Tutorial mode leaves egg_info_container as it was and only sets the description and the
        // placeholder image.
        viewHolder.get<ImageView>(R.id.egg_image).setImageResource(R.drawable.ic_default_creatures_home)
    }

    private fun updateDotBadge(viewHolder: ViewHolder, data: ProfileCardItem) {
        viewHolder.get<View>(R.id.dot_badge).visibility =
            when {
                // Visibility is recomputed from the item on each hatchery update.
                data.needToShowDotBadge() -> {
                    View.VISIBLE
                }

                else -> {
                    View.GONE
                }
            }
    }

    private fun setSignOutProgressVisibility(viewHolder: ViewHolder, isInProgress: Boolean) {
        // Shared by the click handler and the signedInProgress observer, so whichever runs last
        // decides the visibility.
        viewHolder.get<View>(R.id.sign_out_progress).visibility = if (isInProgress) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setHatchingProgress(viewHolder: ViewHolder, progressRatio: Float) {
        val graphContainer = viewHolder.get<View>(R.id.graph_container)
        val graph = viewHolder.get<View>(R.id.graph)
        val hatchingProgressIcon = viewHolder.get<ImageView>(R.id.hatching_progress)
        val othersIcon = viewHolder.get<ImageView>(R.id.others)

        // Receives true only for the first graph drawn by this binder instance.
        GamerProfileGraphUtil.setHatchingProgressGraph(
            graphContainer,
            graph,
            hatchingProgressIcon,
            othersIcon,
            progressRatio,
            isFirstBinding
        )
        // Cleared after the call, so every later graph, including other items and rebinds, gets
        // false.
        isFirstBinding = false
    }

    /**
     * Used both for network errors and for the signed-out state. It always restarts the default
     * animation.
     */
    private fun setDefaultProfile(viewHolder: ViewHolder) {
        viewHolder.get<LottieAnimationView>(R.id.profile_image).apply {
            setAnimation(R.raw.gamer_profile_default)
            playAnimation()
        }
    }

    /**
     * Hides the error text too, so callers must show their chosen container or text after this
     * call.
     */
    private fun hideContainers(viewHolder: ViewHolder) {
        viewHolder.get<View>(R.id.network_error_text).visibility = View.GONE
        viewHolder.get<View>(R.id.sign_in_container).visibility = View.GONE
        viewHolder.get<View>(R.id.sign_out_container).visibility = View.GONE
    }

    /**
     * The superclass handling runs first, then the profile image view is passed to the host
     * callback when one is set.
     */
    override fun onViewAppeared(viewHolder: ViewHolder, data: ProfileCardItem) {
        super.onViewAppeared(viewHolder, data)
        onProfileImageAppeared?.invoke(viewHolder.get(R.id.profile_image))
    }
}
