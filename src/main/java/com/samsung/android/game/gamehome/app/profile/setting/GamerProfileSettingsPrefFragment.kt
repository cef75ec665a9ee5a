/*
 * Profile settings screen built from the settings_profile preference XML. After the preferences
 * are created, a coroutine reads the stored play-log notification state from the view model,
 * applies it to the switch, logs it and attaches PlayLogSwitchChangeListener. That listener
 * reaches back into this fragment for the switch, the logger and the view model. The list view
 * also gets navigation-bar and scroll-bar adjustments and is linked to the floating toolbar,
 * either at once or through an attach listener.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.util.ViewUtil
import app.analytics.events.GH8ProfileEvents
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.base.FloatingToolbarAttachListener
import app.ui2.WindowInsetUtils

class GamerProfileSettingsPrefFragment : GamerProfileSettingsHiltPrefFragment() {

    @Inject
    internal lateinit var bigData: BigDataLogger

    /**
     * Null until initPlayLogNotificationPreference finishes, or if the key is not in the XML; the
     * change listener matches the changed preference against it by identity.
     */
    internal var playLogNotificationPreference: SwitchPreferenceCompat? = null

    internal val viewModel by viewModels<GamerProfileSettingsViewModel>()

    private val preferenceChangeListener = PlayLogSwitchChangeListener(this)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_profile, rootKey)
        // Reading the switch state suspends, so it runs in lifecycleScope; until it completes, the
        // switch shows whatever state it was inflated with.
        lifecycleScope.launch { initPlayLogNotificationPreference() }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val view = super.onCreateRecyclerView(inflater, container, savedInstanceState)
        ViewUtil.adjustForNavigationBar(view)
        WindowInsetUtils.setupScrollBarColor(view)
        // If the view is already attached, the floating toolbar is looked up in its root view now;
        // otherwise a FloatingToolbarAttachListener is added to the view instead.
        if (view.isAttachedToWindow) {
            val floatingToolbarLayout = view.rootView.findViewById<FloatingToolbarLayout>(
                R.id.sesl_floating_toolbar_layout
            )
            floatingToolbarLayout?.setRecyclerView(view)
        } else {
            val attachListener = FloatingToolbarAttachListener(
                view,
                view,
                1
            )
            view.addOnAttachStateChangeListener(attachListener)
        }
        return view
    }

    internal suspend fun initPlayLogNotificationPreference() {
        // If findPreference returns null, the apply block is skipped and the field is set to null.
        val playLogNotificationPreference = findPreference<SwitchPreferenceCompat>(
            getString(R.string.settings_preference_key_play_log_notification_switch)
        )?.apply {
            val isChecked = viewModel.readPlayLogNotificationSwitch()
            this.isChecked = isChecked
            val toggleState = if (isChecked) "ON" else "OFF"
            bigData.logEventWithDetail(
                GH8ProfileEvents.playLogAlarmSet,
                toggleState,
                false
            )
            // The listener is attached only after the stored value has been applied and logged.
            onPreferenceChangeListener = preferenceChangeListener
        }
        this.playLogNotificationPreference = playLogNotificationPreference
    }
}
