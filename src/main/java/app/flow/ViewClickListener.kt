/*
 * A single View.OnClickListener serves many unrelated screens: the kind given at construction
 * picks one branch of onClick, and target is cast to the type that branch expects, so a mismatched
 * kind and target throws ClassCastException on the first click. Branches cover profile retry and
 * play log navigation, library and main screen shortcuts, player controls, consent switches and
 * sheets, expandable text and containers, tabs, text field helpers, a permission dialog and, for
 * any kind not listed, the coupons screen. The listener holds no state between clicks; each branch
 * reads and changes its target directly.
 */
package app.flow

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import app.analytics.events.CouponEvents
import app.analytics.events.GH8EditProfileEvents
import app.analytics.events.GH8GameLogEvents
import app.analytics.events.GH8MainEvents
import app.analytics.events.GH8PlayLogEvents
import app.analytics.events.LibraryEvents
import sg.AppUtils
import app.consent3.NavigationHelper
import app.detail2.StateHolder
import app.logging.ButtonClickLogger
import app.navigation.UpNavigation
import `in`.EditProfileViewHolder
import app.promotions.ui.RemoveExpiredDialogFragment
import app.consent2.SheetFragmentM
import app.consent2.SheetFragmentN
import app.support.MainContentsHandler
import com.samsung.android.game.gamehome.app.main.MainFragmentDirections
import app.ui.binding2.DetailDescriptionItemBinding
import app.util8.NetworkHelper
import app.util8.TestUtils
import ui.preferencecenter.VendorDetailHolder
import ui.preferencecenter.VendorViewHolder
import com.google.android.material.appbar.model.view.ViewPagerAppBarView
import com.google.android.material.chip.SeslExpandableContainer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialog
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.mygames.viewbinder.MyGamesCardViewBinder
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel
import com.samsung.android.game.gamehome.app.profile.ProfileNoNetworkFragment
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFragment
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment
import com.samsung.android.game.gamehome.logger.MainLogger
import playlog.LongestPlaySessionItem
import playlog.OpenedMostOftenItem

/**
 * Shared click listener; [kind] selects the action performed on [target].
 */
class ViewClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            // Without a connection the click does nothing and the no-network screen stays.
            PROFILE_NO_NETWORK_RETRY -> {
                val fragment = target as ProfileNoNetworkFragment
                val navArgs = fragment.navArgs
                val context = fragment.requireContext()
                if (NetworkHelper.isConnected(context)) {
                    // The page type's ordinal picks the destination: 0 returns to the profile, 1
                    // opens the per-game detail and forwards the saved detail type, 2 opens the
                    // user's own detail with no argument, and any other ordinal throws.
                    val directions: l7.a0_2 = when ((navArgs.value as ProfileNoNetworkFragmentArgs).pageType.ordinal) {
                        0 -> l7.a_2(R.id.action_profile_no_network_to_profile_fragment)
                        1 -> NoNetworkToEachPlayLogDetailAction((navArgs.value as ProfileNoNetworkFragmentArgs).detailType)
                        2 -> NoNetworkToMyPlayLogDetailAction()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    NavigationHelper.navigate(fragment, directions)
                }
            }
            // Both item kinds forward their own detail type to openDetail, so which detail opens
            // depends on the item, not on the clicked view.
            OPENED_MOST_OFTEN_ITEM -> {
                val item = target as OpenedMostOftenItem
                item.actions.openDetail(item.detailType)
            }
            LONGEST_PLAY_SESSION_ITEM -> {
                val item = target as LongestPlaySessionItem
                item.actions.openDetail(item.detailType)
            }
            DATE_PICKER -> {
                (target as com.google.android.material.datepicker.o_2).F()
                throw NullPointerException()
            }
            MAS_VIEW -> com.samsung.android.mas.utils.h_2.b(target as com.samsung.android.mas.utils.h_2, view)
            // Ignored while the library is in edit mode, so a tap there never leaves the screen;
            // otherwise navigation is prepared, the click logged, and only then the continuous
            // play destination opened through the binding's nav controller.
            CONTINUOUS_PLAY -> {
                val binder = target as MyGamesViewBinder
                if (!((binder.viewModelLazy.value as MyGamesViewModel).isEditMode.value as Boolean)) {
                    binder.prepareNavigation()
                    binder.logger.bigData.logEvent(LibraryEvents.continuousPlayClick)
                    NavigationHelper.navigateWith(
                        AppUtils.findNavController(binder.binding),
                        l7.a_2(R.id.action_my_games_to_continuous_play_activity)
                    )
                }
            }
            EACH_PLAY_LOG_DETAIL_UP -> {
                val fragment = target as EachLordeBexFragment
                // The title is resolved and the event sent before navigateUp, since getString
                // needs the fragment still attached to a context.
                val pageTitle = fragment.getString(fragment.pageTitleRes)
                val bigData = fragment.bigData
                val event = bigData.createEvent(GH8GameLogEvents.navigateUp)
                // Attaching the resolved title records which detail page was left.
                event.putDetail(pageTitle, "PageTitle")
                event.send()
                UpNavigation.navigateUp(fragment)
            }
            // Forwarding the click toggles the checkbox and runs its own listeners, so tapping the
            // surrounding view acts like tapping the box.
            CHECK_BOX -> (target as CheckBox).performClick()
            // Only snaps the switch's drawable to its current state; the checked state is not
            // changed here.
            SWITCH -> (target as SwitchCompat).jumpDrawablesToCurrentState()
            EDIT_PROFILE -> {
                val activity = (target as EditProfileViewHolder).owner.activity
                // Edit state is switched on before the click is logged.
                activity.updateEditState(true)
                activity.bigData.logEvent(GH8EditProfileEvents.editProfileClick)
            }
            PLAYER_TOGGLE -> {
                val controlView = target as k7.q_2
                controlView.k(!controlView.F0)
            }
            TRACK_SELECTION_AUTO -> {
                val controlView = (target as k7.f_2).m
                val player = controlView.E0
                // Both track selection branches do nothing unless a player is set and passes this
                // check.
                if (player != null && (player as androidx.core.app.n).r(29)) {
                    val parameters = (controlView.E0 as m5.d0_2).X()
                    val currentPlayer = controlView.E0
                    val builder = v5.i(parameters)
                    builder.a(1)
                    builder.d(1)
                    val newParameters = v5.j_2(builder)
                    (currentPlayer as m5.d0_2).k0(newParameters)
                    val settingsAdapter = controlView.f
                    // The label is read from resources on every click and written into slot 1 of
                    // the string array before the popup closes.
                    val autoText = controlView.resources.getString(R.string.exo_track_selection_auto)
                    (settingsAdapter.k as Array<String>)[1] = autoText
                    controlView.k.dismiss()
                }
            }
            SETTINGS_ROW -> {
                val holder = target as k7.k_2
                val controlView = holder.k
                // Row 0 and row 1 each pass a different child of the control view to d with the
                // same anchor; any other position, including NO_POSITION (-1) for an unbound
                // holder, only dismisses the popup.
                val position = holder.bindingAdapterPosition
                val anchor = controlView.z
                if (position == 0) {
                    controlView.d(controlView.g, anchor)
                } else if (position == 1) {
                    controlView.d(controlView.i, anchor)
                } else {
                    controlView.k.dismiss()
                }
            }
            TRACK_SELECTION_OFF -> {
                val controlView = (target as k7.f_2).m
                val player = controlView.E0
                if (player != null && (player as androidx.core.app.n).r(29)) {
                    val parameters = (controlView.E0 as m5.d0_2).X()
                    val currentPlayer = controlView.E0
                    val builder = v5.i(parameters)
                    builder.a(3)
                    // Unlike the auto branch, this one also changes the r and q fields and passes
                    // an empty string array before rebuilding.
                    builder.r = -3
                    builder.c(emptyArray<String>())
                    builder.q = false
                    val newParameters = v5.j_2(builder)
                    (currentPlayer as m5.d0_2).k0(newParameters)
                    controlView.k.dismiss()
                }
            }
            OVERFLOW -> {
                val controller = target as k7.v_2
                // g() runs for either view; the view id then picks which of the two animators
                // starts, and any other id starts neither.
                controller.g()
                if (view.id == R.id.exo_overflow_show) {
                    controller.q.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    controller.r.start()
                }
            }
            MY_PLAY_LOG_DETAIL_UP -> {
                val fragment = target as MyLordeBexFragment
                // Same up navigation as kind 6, but with a plain event and no page title.
                fragment.bigData.logEvent(GH8PlayLogEvents.navigateUp)
                UpNavigation.navigateUp(fragment)
            }
            // As with kind 8, only the drawables are jumped; the consent value is left as it is.
            VENDOR_SWITCH -> (target as VendorViewHolder).consentSwitch.jumpDrawablesToCurrentState()
            VENDOR_DETAIL_SWITCH -> (target as VendorDetailHolder).consentSwitch.jumpDrawablesToCurrentState()
            SHEET_DISMISS -> (target as SheetFragmentM).dismiss()
            SHEET_RESULT -> {
                val fragment = target as SheetFragmentN
                // The sheet is dismissed before the callback runs; the callback is optional and,
                // when set, always receives the fixed value 6.
                fragment.dismiss()
                val callback = fragment.vendorListCallback
                if (callback != null) {
                    callback.onResult(6)
                }
            }
            EXPANDABLE_TEXT -> {
                val textView = (target as DetailDescriptionItemBinding).description
                val listeners = textView.a
                val maxLines = textView.d
                val expanded = textView.g
                // The flag g picks the direction: when set, animate from the current height back
                // to the stored height h; when clear, store the limited height in h and grow to
                // the full height. For example, text measuring 120 px at its line limit and 300 px
                // unlimited animates 120 to 300 on expand and 300 to 120 on collapse.
                if (expanded) {
                    // Collapse back to the stored height
                    if (expanded && !textView.f && maxLines >= 0) {
                        // Every registered holder's arrow turns back from 180 to 360 degrees in
                        // step with the collapse.
                        for (listener in listeners as ArrayList<StateHolder>) {
                            ObjectAnimator.ofFloat(
                                (listener.owner.binding as DetailDescriptionItemBinding).arrow,
                                "rotation",
                                180.0f,
                                360.0f
                            ).start()
                        }
                        val heights = IntArray(2)
                        heights[0] = textView.measuredHeight
                        // f is set before each animation starts, and both paths require it clear,
                        // so a click while it is set is ignored.
                        textView.f = true
                        heights[1] = textView.h
                        val animator = ValueAnimator.ofInt(*heights)
                        animator.addUpdateListener(x9.a_2(textView, 1))
                        animator.addListener(x9.b_2(textView, 1))
                        animator.interpolator = textView.c
                        animator.setDuration(textView.e).start()
                    }
                } else if (!expanded && !textView.f && maxLines >= 0) {
                    // Measure the full text height and expand to it
                    for (listener in listeners as ArrayList<StateHolder>) {
                        // Arrows rotate from 360 to 180 degrees as the text expands.
                        ObjectAnimator.ofFloat(
                            (listener.owner.binding as DetailDescriptionItemBinding).arrow,
                            "rotation",
                            360.0f,
                            180.0f
                        ).start()
                    }
                    // Exact current width with unbounded height, while the line limit still
                    // applies, yields the collapsed height saved in h.
                    textView.measure(
                        View.MeasureSpec.makeMeasureSpec(textView.measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    textView.h = textView.measuredHeight
                    textView.f = true
                    // With the limit lifted, the same measure yields the full text height, the end
                    // value of the animation.
                    textView.maxLines = Int.MAX_VALUE
                    textView.measure(
                        View.MeasureSpec.makeMeasureSpec(textView.measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val heights = IntArray(2)
                    val measuredHeight = textView.measuredHeight
                    heights[0] = textView.h
                    heights[1] = measuredHeight
                    val animator = ValueAnimator.ofInt(*heights)
                    animator.addUpdateListener(x9.a_2(textView, 0))
                    animator.addListener(x9.b_2(textView, 0))
                    // The expand path uses interpolator b while collapse uses c; both share
                    // duration e.
                    animator.interpolator = textView.b
                    animator.setDuration(textView.e).start()
                }
            }
            MY_GAMES_CARD -> {
                val handler = (target as MyGamesCardViewBinder).callbacks.handler as MainContentsHandler
                // Opens the games screen with two empty string arguments, then sends the click
                // event; the casts require the card's handler to be a MainContentsHandler whose
                // fragment is a MainContentsFragment.
                NavigationHelper.navigate(handler.fragment as MainContentsFragment, MainFragmentDirections.actionMainToMyGamesActivity("", ""))
                val bigData = (handler.logger as MainLogger).bigData
                bigData.createEvent(GH8MainEvents.myGamesCardClick).send()
            }
            APP_HIDDEN_CHECK_BOX -> {
                val checkBox = (target as NewLegalWelcomeFragment).appHiddenCheckBox
                // toggle flips the check state directly, without going through performClick.
                checkBox.toggle()
            }
            EXPANDABLE_CONTAINER -> {
                val container = target as SeslExpandableContainer
                // xor with true negates e; a() then runs at once and the posted runnable runs on a
                // later pass of the view's message queue.
                container.e = container.e xor true
                container.a()
                container.post(re.p_2(container, 2))
            }
            TAB -> {
                val tabs = target as t.e3_2
                val listener = tabs.b
                if (listener != null) {
                    // The clicked view's position in tabs.a becomes the page index, scrolled to
                    // smoothly; nothing happens without a listener or a view pager.
                    val index = tabs.a.indexOf(view)
                    val viewPager = ((listener as ia.b_2).b as ViewPagerAppBarView).viewpager
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index, true)
                    }
                }
            }
            CLEAR_TEXT -> {
                val delegate = target as tf.c_2
                val editText = delegate.i
                if (editText != null) {
                    val text = editText.text
                    if (text != null) {
                        // Clearing the editable in place keeps the same text object rather than
                        // replacing it.
                        text.clear()
                    }
                    // p() runs whenever the field exists, even if its text was null.
                    delegate.p()
                }
            }
            DROPDOWN -> (target as tf.i).t()
            PASSWORD_TOGGLE -> {
                val delegate = target as tf.s_2
                val field = delegate.f
                if (field != null) {
                    // The cursor end is read before the swap and set back afterwards; a negative
                    // value, meaning no selection, is not restored.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.f
                    // A masked field becomes plain; any other state, including no transformation
                    // at all, becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.p()
                }
            }
            NOTIFICATION_PERMISSION -> {
                val dialog = target as NotificationPermissionDialog
                // The positive click is logged first; without a context only the log happens.
                ButtonClickLogger.log("positive")
                val context = dialog.context
                if (context != null) {
                    TestUtils.openNotificationSettings(context)
                }
            }
            else -> {
                val fragment = target as CouponsFragment
                // Fallback for every kind not listed below, including values above 28 and
                // negatives; the throttle must pass before the event is logged and the removal
                // dialog shown.
                if (fragment.clickThrottle.canClick()) {
                    fragment.bigData.logEvent(CouponEvents.deleteCoupons)
                    RemoveExpiredDialogFragment().show(
                        fragment.childFragmentManager,
                        CouponsFragment::class.simpleName
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Values 0 to 28 each select one branch of onClick; any kind outside them runs the coupons
         * branch.
         */
        const val PROFILE_NO_NETWORK_RETRY: Int = 0
        const val OPENED_MOST_OFTEN_ITEM: Int = 1
        const val LONGEST_PLAY_SESSION_ITEM: Int = 2
        const val DATE_PICKER: Int = 3
        const val MAS_VIEW: Int = 4
        const val CONTINUOUS_PLAY: Int = 5
        const val EACH_PLAY_LOG_DETAIL_UP: Int = 6
        const val CHECK_BOX: Int = 7
        const val SWITCH: Int = 8
        const val EDIT_PROFILE: Int = 9
        const val PLAYER_TOGGLE: Int = 10
        const val TRACK_SELECTION_AUTO: Int = 11
        const val SETTINGS_ROW: Int = 12
        const val TRACK_SELECTION_OFF: Int = 13
        const val OVERFLOW: Int = 14
        const val MY_PLAY_LOG_DETAIL_UP: Int = 15
        const val VENDOR_SWITCH: Int = 16
        const val VENDOR_DETAIL_SWITCH: Int = 17
        const val SHEET_DISMISS: Int = 18
        const val SHEET_RESULT: Int = 19
        const val EXPANDABLE_TEXT: Int = 20
        const val MY_GAMES_CARD: Int = 21
        const val APP_HIDDEN_CHECK_BOX: Int = 22
        const val EXPANDABLE_CONTAINER: Int = 23
        const val TAB: Int = 24
        const val CLEAR_TEXT: Int = 25
        const val DROPDOWN: Int = 26
        const val PASSWORD_TOGGLE: Int = 27
        const val NOTIFICATION_PERMISSION: Int = 28
    }
}
