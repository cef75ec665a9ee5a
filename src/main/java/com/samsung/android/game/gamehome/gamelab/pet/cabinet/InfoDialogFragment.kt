/*
 * Shows an info panel whose close button and the panel itself both close it, and pushes the panel
 * below the status bar. Closing dismisses the fragment and pops the back-stack entry named after
 * this class, which is the name PetCabinetActivity uses when it adds the panel.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.utility.ResourceUtil

class InfoDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pet_info_layout, container, false)
        view.findViewById<View>(R.id.close).setOnClickListener { close() }
        view.findViewById<View>(R.id.info_container).setOnClickListener { close() }
        updateStatusBarMargin(view)
        return view
    }

    private fun close() {
        dismiss()
        // The inclusive pop removes the entry named after this class together with any entries
        // above it.
        parentFragmentManager?.popBackStack(
            InfoDialogFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    private fun updateStatusBarMargin(parent: View) {
        val height = ResourceUtil.getStatusBarHeight(parent)
        // The top margin is set to the status bar height so the panel starts below it; the cast
        // requires the parent layout to supply margin params.
        val infoContainer = parent.findViewById<View>(R.id.info_container)
        (infoContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height
    }
}
