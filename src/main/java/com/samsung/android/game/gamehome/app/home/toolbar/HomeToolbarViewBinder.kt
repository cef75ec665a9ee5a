/*
 * Binds the home toolbar layout to its view model and lifecycle. The constructor wires click
 * handlers and event-icon tooltips, and registers LiveData observers that turn profile errors and
 * new-event data into popups routed through one shared ToolbarState. Profile-error changes launch
 * showToolbarPopup, which picks a ProfileUpdate popup from the sign-in state and the error type,
 * then passes numeric state codes to the toolbar state. As a DefaultLifecycleObserver it must be
 * added to a lifecycle: onStart observes connectivity and refetches the profile, onStop removes
 * those observers, and onDestroy dismisses through the toolbar state.
 */
package com.samsung.android.game.gamehome.app.home.toolbar

import databinding.HomeToolbarBinding
import handler.ClickHandler
import listener.BubbleClickListener
import logging.Logger
import network.ConnectivityMonitor
import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.HomeActions
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.util.ViewClickUtils
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import java.util.Locale
import kotlinx.coroutines.launch
import popup.EventBubble
import popup.ProfileUpdate
import popup.ToolbarActions

/**
 * suppressEvents disables only the new-event bubble observer. premiumCheck is called each time a
 * bubble is built, not once at construction.
 */
class HomeToolbarViewBinder(
    private val binding : HomeToolbarBinding,
    private val viewModel: HomeToolbarViewModel,
    private val logger: EventLogger,
    connectivity : ConnectivityMonitor,
    private val resultLauncher: androidx.activity.result.b_2,
    private val suppressEvents: Boolean,
    private val premiumCheck: () -> Boolean,
    private val homeActions: HomeActions
) : DefaultLifecycleObserver {
    /**
     * Read from the root view on every access rather than cached.
     */
    private val context : Context get() = binding.root.context

    /**
     * Receives binding.lifecycleOwner as it is at construction, which may be null if the binding
     * has no owner yet.
     */
    private val toolbarState = ToolbarState(viewModel, binding.lifecycleOwner)

    /**
     * Created on first access, which is the actionsHandler assignment in init, so it is built
     * after toolbarState exists.
     */
    private val actions by lazy { ToolbarActions(this) }

    init {
        binding.run {
            this.viewModel = viewModel
            this.actionsHandler = actions
            defaultProfile.clipToOutline = true
            toolbarProfile.clipToOutline = true
            toolbarButton.setOnClickListener(ClickHandler(this@HomeToolbarViewBinder, 27))
            ViewClickUtils.setOnSingleClickListener(toolbarEventIcon) {
                actions.showEventPopup(false)
            }
            val eventIcon = toolbarEventIcon

            // A null hasNewEvent counts as false, so the tooltip is then just the event title.
            val initialEventTooltip = buildEventTooltip(viewModel.hasNewEvent.value == true)
            eventIcon.tooltipText = initialEventTooltip
            eventIcon.contentDescription = initialEventTooltip
            val lifecycleOwner = binding.lifecycleOwner
            // Without a lifecycle owner none of the three observers are registered, and only the
            // initial tooltip applies.
            if (lifecycleOwner != null) {
                viewModel.profileError.observe(lifecycleOwner, Observer {
                    // The emitted error is ignored; showToolbarPopup re-reads profileError itself
                    // and is suspend, so it runs in the owner's lifecycleScope.
                    lifecycleOwner.lifecycleScope.launch {
                        showToolbarPopup()
                    }
                })
                viewModel.newEventData.observe(lifecycleOwner, Observer { data ->
                    if(!suppressEvents) {
                        Logger.debug(data.toString())
                        val eventInfo = data?.event
                        // && binds tighter than ||, so the event qualifies if it has not been
                        // shown, or if it has been shown but neither closed nor clicked. For
                        // example, isShown=true, isClosed=false, isClicked=true fails and falls to
                        // setState(9).
                        if (eventInfo != null && (!eventInfo.isShown || !eventInfo.isClosed && !eventInfo.isClicked)) {
                            // A qualifying event that fails any of these checks is dropped
                            // silently, with no state change.
                            if (toolbarState.popups.isEmpty() &&
                                toolbarEventIcon.visibility == View.VISIBLE &&
                                viewModel.profileError.value !is NetworkNoConnectivityException
                            ) {
                                val dialog = EventBubble(
                                    this@HomeToolbarViewBinder,
                                    eventInfo,
                                    premiumCheck(),
                                    toolbarEventBubbleAnchnor,
                                    eventInfo.url
                                )
                                // The anchor is made visible, and its clicks go to a
                                // BubbleClickListener holding this dialog and code 29.
                                toolbarEventBubbleAnchnor.run {
                                    visibility = View.VISIBLE
                                    setOnClickListener(
                                        BubbleClickListener(dialog, 29, this@HomeToolbarViewBinder)
                                    )
                                }
                                toolbarState.show(dialog)
                            }
                        } else {
                            // Reached for null data, a null event, or an event already handled.
                            toolbarState.setState(9)
                        }
                    }
                })
                viewModel.hasNewEvent.observe(lifecycleOwner, Observer { hasEvent ->
                    val tooltipText = buildEventTooltip(hasEvent!!)
                    eventIcon.tooltipText = tooltipText
                    eventIcon.contentDescription = tooltipText
                })
            }
            val toolbarTextView = binding.toolbarTitleText
            val toolbarLogoImageView = binding.toolbarTitleImage
            val languageCode = Locale.getDefault().language
            // Only language codes are compared, and all four locales use "zh", so any Chinese
            // locale shows the text title and every other locale shows the logo.
            if(!(languageCode.equals(Locale.CHINA.language) || languageCode.equals(Locale.TAIWAN.language) || languageCode.equals(
                    Locale.SIMPLIFIED_CHINESE.language) || languageCode.equals(
                    Locale.TRADITIONAL_CHINESE.language))){
                toolbarTextView.visibility = View.INVISIBLE
                toolbarLogoImageView.visibility = View.VISIBLE
            } else {
                toolbarTextView.visibility = View.VISIBLE
                toolbarLogoImageView.visibility = View.INVISIBLE
            }


        }
    }


    /**
     * The two popup branches are exclusive, but the setState calls below run regardless. Signed
     * out with AccountSignOutStatusException and signOutPopupEnabled true: it shows ProfileUpdate
     * 4 on defaultProfile, skips setState(4), then calls setState(0). Signed in with no error: it
     * shows ProfileUpdate 0 only if signInPopupEnabled, then calls setState(4).
     */
    private suspend fun showToolbarPopup() {
        if ((viewModel.isSignedIn() ||
                    viewModel.profileError.value is NetworkNoConnectivityException) &&
            viewModel.signInPopupEnabled.value == true
        ) {
            toolbarState.show(
                ProfileUpdate(
                    0,
                    binding.toolbarProfile,
                    getProfileDescription(
                        0,
                        isNetwork = viewModel.profileError.value is NetworkNoConnectivityException
                    )
                )
            )
        }
        else if (viewModel.profileError.value is AccountSignOutStatusException &&
            viewModel.signOutPopupEnabled.value == true
        ) {
            toolbarState.show(
                ProfileUpdate(
                    4,
                    binding.defaultProfile,
                    getProfileDescription(
                        4,
                        isNetwork = false
                    )
                )
            )
        }
        if (viewModel.profileError.value !is AccountSignOutStatusException) {
            toolbarState.setState(4)
        }
        if(!(viewModel.isSignedIn() ||
                    viewModel.profileError.value is NetworkNoConnectivityException
        )) {
            toolbarState.setState(0)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.trace()
        // Passes null to dismiss.
        toolbarState.dismiss(null)
    }

    override fun onStart(owner: LifecycleOwner) {
        // A new observer is added on every onStart, and onStop removes every observer tied to the
        // owner, so registrations do not pile up across start/stop cycles.
        viewModel.connectivityMonitor.connectionState().observe(owner, Observer { isConnected ->
            Logger.trace()
            // Every connectivity emission, connected or not, cancels any pending profile fetch and
            // starts a new one in the view model's scope, so only the latest fetch stays active.
            viewModel.userProfileJob?.cancel()
            viewModel.userProfileJob = viewModel.viewModelScope.launch {
                viewModel.getUserProfile()
            }
            // The !! throws on a null emission. State 0 is set only when connected.
            if (isConnected!!) {
                toolbarState.setState(0)
            }
            Logger.debug("connection = $isConnected")
        })
    }

    override fun onStop(owner: LifecycleOwner) {
        viewModel.connectivityMonitor.connectionState().removeObservers(owner)
    }

    /**
     * With true it yields "<tooltip_event>, <text_check_now>", so screen readers also announce the
     * call to check.
     */
    private fun buildEventTooltip(isDescriptionAnnounced: Boolean): String {
        val eventTitle = context.getString(R.string.tooltip_event)

        return if (isDescriptionAnnounced) {
            val eventDescription = context.getString(R.string.text_check_now)
            "$eventTitle, $eventDescription"
        } else {
            eventTitle
        }
    }

    // msgId: 0 = signed in, 4 = signed out, 9 = event popup
    private fun getProfileDescription(msgId: Int, isNetwork: Boolean): String {
        // isNetwork matters only for msgId 0, and any unlisted msgId falls back to signed_in.
        return context.getString(
            when (msgId) {
                0 -> {
                    if(isNetwork) R.string.error_network
                    else R.string.signed_in
                }
                4 -> {
                    R.string.signed_out
                }
                9 -> {
                    R.string.accessibility_polling_pop_up
                }
                else -> {
                    R.string.signed_in
                }
            }
        )
    }

}
