/*
 * Shows the server-error screen for the new-user flow: creating the view logs a serverErrorShown
 * event, and its OK button finishes the whole hosting activity rather than going back. Once the
 * view exists, onViewCreated turns on predictive back and pads the root from window insets, so the
 * binding set in onCreateView must exist before that listener runs.
 */
package com.samsung.android.game.gamehome.app

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.GH8MainEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.FragmentNewUserNetworkErrorBinding
import javax.inject.Inject

@AndroidEntryPoint
class NewUserNetworkErrorFragment : NewUserNetworkErrorFragmentBase() {
    private lateinit var binding: FragmentNewUserNetworkErrorBinding

    @Inject
    lateinit var bigData: BigDataLogger

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewUserNetworkErrorBinding.inflate(layoutInflater, null, false)
        // Sent on every onCreateView call, so recreating the view logs the event again.
        bigData.newEventBuilder(GH8MainEvents.serverErrorShown).send()
        binding.noNetworkOkButton.setOnClickListener {
            requireActivity().finish()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.seslSetPredictiveBackEnabled(true)
        // Bottom padding is the system-bar inset plus the RES_MAX extra and a fixed 39.dp, the
        // sides follow the display cutout, and the top padding stays as inflated; returning
        // windowInsets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())

            val paddingBottom = systemBarInsets.bottom + RES_MAX.getBottomPaddingFromInset(
                insetsTop = systemBarInsets.top,
                insetsBottom = systemBarInsets.bottom,
            ) + 39.dp

            val paddingLeft = displayCutoutInsets.left
            val paddingRight = displayCutoutInsets.right

            view.updatePadding(
                bottom = paddingBottom,
                left = paddingLeft,
                right = paddingRight,
            )
            windowInsets
        }
    }
}
