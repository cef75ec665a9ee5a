/*
 * Hosts the profile navigation graph from its layout and logs a dashboard-flow notification click
 * whenever it is started or re-delivered with the notification extra set. setSupportActionBar is
 * overridden so that an existing action-mode bar is moved next to the new toolbar.
 */
package com.samsung.android.game.gamehome.app.profile

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent
import dagger.hilt.android.AndroidEntryPoint
import app.bigdata.logger.DashboardFlowLogger
import com.samsung.android.game.gamehome.databinding.ProfileActivityBinding
import javax.inject.Inject
import com.samsung.android.game.gamehome.utility.WindowUtils

@AndroidEntryPoint
internal class ProfileActivity : HiltProfileActivity() {
    @Inject
    lateinit var dashboardLogger: DashboardFlowLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fromNotification = intent.getBooleanExtra(
            "com.samsung.android.game.gamehome.extra.FROM_DASHBOARD_PLAY_NOTIFICATION", false
        )
        // A non-null savedInstanceState means recreation, for example after a configuration
        // change, so that pass does not log the same click again.
        if (fromNotification && savedInstanceState == null) {
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_CLICKED)
        }

        val dataBinding = ProfileActivityBinding.inflate(layoutInflater, null, false)
        setContentView(dataBinding.root)

        enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        window?.let { WindowUtils.applyWindowStyle(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val fromNotification = intent.getBooleanExtra(
            "com.samsung.android.game.gamehome.extra.FROM_DASHBOARD_PLAY_NOTIFICATION", false
        )
        // Every new intent counts as a fresh delivery, so there is no saved-state check here.
        if (fromNotification) {
            dashboardLogger.logDashboardFlowStatus(DashboardFlowStatusEvent.NOTIFICATION_CLICKED)
        }
    }

    /**
     * Finds the action-mode bar before installing the toolbar. If its parent differs from the
     * toolbar's parent and that parent contains action_mode_bar_stub, the bar is moved to the
     * stub's index, which pushes the stub one place later.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        val actionModeBar = findViewById<View>(R.id.action_mode_bar)

        super.setSupportActionBar(toolbar)

        if (actionModeBar is ActionBarContextView) {
            (actionModeBar.parent as? ViewGroup)?.let { abcvParent ->
                toolbar?.parent?.let { toolbarParent ->
                    if (toolbarParent is ViewGroup && abcvParent != toolbarParent) {
                        toolbarParent.findViewById<View>(R.id.action_mode_bar_stub)?.let { stubView ->
                            val index = toolbarParent.indexOfChild(stubView)
                            // A view can have only one parent, so it must be removed before
                            // addView; otherwise addView throws.
                            abcvParent.removeView(actionModeBar)
                            toolbarParent.addView(actionModeBar, index)
                        }
                    }
                }
            }
        }
    }
}
