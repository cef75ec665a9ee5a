/*
 * Shows the offline screen and logs a noNetworkShown event each time its view is created. The
 * retry button navigates to the start fragment, forwarding the three navigation arguments this
 * fragment received so the start flow runs with the same request. onViewCreated turns on
 * predictive back and pads the root from window insets on all four sides.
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.NoNetworkFragmentBinding
import javax.inject.Inject

@AndroidEntryPoint
class NoNetworkFragment : NoNetworkFragmentBase() {
    private lateinit var binding: NoNetworkFragmentBinding

    @Inject
    lateinit var bigData: BigDataLogger

    /**
     * The navArgs delegate is lazy, so the arguments are first read from the fragment's bundle on
     * the first retry tap.
     */
    private val args by navArgs<NoNetworkFragmentArgs>()

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NoNetworkFragmentBinding.inflate(layoutInflater)
        bigData.newEventBuilder(GH8MainEvents.noNetworkShown).send()
        binding.retryButton.setOnClickListener {
            // Each tap navigates again; locatePackage, uninstallPackage and mainContentsArgs pass
            // through unchanged, so the start fragment receives the same values this fragment was
            // given.
            findNavController().navigate(NoNetworkFragmentDirections.actionToStartFragment(
                locatePackage = args.locatePackage,
                uninstallPackage = args.uninstallPackage,
                mainContentsArgs = args.mainContentsArgs
            ))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.seslSetPredictiveBackEnabled(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // Unlike the new-user error screen, the top is padded too: the system-bar top inset
            // plus the RES_MAX top extra, while the bottom adds a further 39.dp.
            val paddingTop = systemBarInsets.top + RES_MAX.getTopPaddingFromInset(insetsTop = systemBarInsets.top, insetsBottom = systemBarInsets.bottom)
            val paddingBottom = systemBarInsets.bottom + RES_MAX.getBottomPaddingFromInset(insetsTop = systemBarInsets.top, insetsBottom = systemBarInsets.bottom) + 39.dp

            val paddingLeft = displayCutoutInsets.left
            val paddingRight = displayCutoutInsets.right

            view.updatePadding(
                top = paddingTop,
                bottom = paddingBottom,
                left = paddingLeft,
                right = paddingRight,
            )
            windowInsets
        }
    }
}
