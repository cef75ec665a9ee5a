/*
 * Shows the sticker categories in a vertical list with dividers and a progress bar. onViewCreated
 * first builds the RecyclerView and its adapter, then starts observing the shared view model, so
 * the adapter exists before any data arrives. Toggles in the adapter go back to the view model as
 * enable or disable calls, and each emitted category collection hides the progress bar and is
 * submitted to the adapter.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SeslProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.CategoryStatus
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Settings screen listing the sticker categories so each one can be enabled or disabled.
 * Uses a StickerViewModel scoped to the hosting activity to manage ENABLE/DISABLE state.
 */
class StickerSettingsFragment : Fragment() {
    private val viewModel: StickerViewModel by sharedViewModel()
    /**
     * Nullable because the views exist only after onViewCreated, so every use goes through a safe
     * call.
     */
    private var categoryRecyclerView: RecyclerView? = null
    private var progressBar: SeslProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(GamelabLayouts.fragment_sticker_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view)
        observeViewModel()
    }

    private fun setupRecyclerView(view: View) {
        categoryRecyclerView = view.findViewById<RecyclerView>(GamelabIds.sticker_category_list).apply {
            // Uses the default vertical orientation, which the divider below also takes.
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                DividerItemDecoration(
                    context, (layoutManager as LinearLayoutManager).orientation
                )
            )

            // Any status other than ENABLED is treated as a request to disable the category.
            adapter = StickerCategoryAdapter { categoryInfo: StickerCategory, status: CategoryStatus ->
                if (status == CategoryStatus.ENABLED) {
                    viewModel.enableCategory(categoryInfo)
                } else {
                    viewModel.disableCategory(categoryInfo)
                }
            }
        }

        // Stays visible until the first category emission arrives.
        progressBar = view.findViewById(GamelabIds.sticker_category_progress)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and never
        // touches views that no longer exist.
        viewModel.observeCategories(viewLifecycleOwner) { categoryMap ->
            progressBar?.visibility = View.GONE
            categoryRecyclerView?.let { category ->
                (category.adapter as? StickerCategoryAdapter)?.submitList(categoryMap.toList())
            }
        }
    }
}
