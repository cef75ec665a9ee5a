/*
 * Shows the no-network screen in the profile flow. Retry pops this destination off the nav back
 * stack so the previous screen can load again, while system back finishes the whole activity
 * instead. The root view gets bottom padding equal to the system bar inset, so the content is not
 * drawn under the navigation bar.
 */
package com.samsung.android.game.gamehome.app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.ProfileNoNetworkBinding
import javax.inject.Inject

@AndroidEntryPoint
class ProfileNoNetworkFragment : HiltProfileNoNetworkFragment() {

    private val args: ProfileNoNetworkFragmentArgs by navArgs()

    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProfileNoNetworkBinding.inflate(layoutInflater, null, false)

        binding.retryButton.apply {
            // The button is clipped to its outline, so its background follows the outline's shape.
            clipToOutline = true
            setOnClickListener {
                this@ProfileNoNetworkFragment.findNavController().popBackStack()
            }
        }

        // Tied to viewLifecycleOwner, the callback is removed when this view is destroyed and
        // cannot fire for a stale view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            insets
        }
        // An inset pass is requested so the listener runs even if insets were dispatched before it
        // was set.
        ViewCompat.requestApplyInsets(view)
    }
}
