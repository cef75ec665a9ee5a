/*
 * Shows the installed games of one genre, or of several genres when the filter text is "ETC", as a
 * list under a collapsing toolbar with a sort popup. onCreateView inflates the binding, copies the
 * navigation arguments into the view model and attaches the adapter to the recycler view.
 * onViewCreated then picks the query, observes the game flow and, on each emission, hides the
 * progress view, enables the options menu, sets the titles and submits the list. binding and
 * adapter are lateinit, so onCreateView must run before the other callbacks touch them.
 */
package com.samsung.android.game.gamehome.app.installedcategory

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import category.InstalledCategoryAdapter
import category.InstalledCategoryFragmentArgs
import app.popup.applyHorizontalMargin
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import databinding.InstalledCategoryBinding
import decoration.SpacingItemDecoration
import androidx.recyclerview.widget.DividerItemDecoration
import app.util6.GenreLabels
import com.samsung.android.game.gamehome.util.sesl.showViewWithFade
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InstalledCategoryFragment : Fragment() {

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.installed_category, menu)
        // With zero or one game the sort item is hidden. This method is only requested once
        // setHasOptionsMenu(true) runs in the list observer.
        menu.findItem(R.id.sort).isVisible = viewModel.gameCount > 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InstalledCategoryBinding.inflate(inflater, container, false)

        viewModel.filterText = navArgs.filterText
        // A null genres argument becomes an empty list, so the "ETC" query then receives no
        // genres.
        viewModel.gameList = navArgs.genres?.toList() ?: emptyList()

        binding.run {
            val activity = this@InstalledCategoryFragment.activity
            when (activity) {
                is AppCompatActivity -> {
                    activity.setSupportActionBar(toolbar)
                    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }

            appBar.setExpanded(false)
        }

        // The exact, case-sensitive "ETC" match sets the adapter mode here and chooses the query
        // in onViewCreated.
        val isEtc = viewModel.filterText == "ETC"
        adapter = InstalledCategoryAdapter(isEtc, categoryActions)
        binding.recyclerview.run {
            addItemDecoration(DividerItemDecoration(context, 1))
            // The decoration's spacing is taken from the hero_view_height dimension.
            addItemDecoration(SpacingItemDecoration(this).apply {
                spacing = resources.getDimensionPixelSize(R.dimen.hero_view_height)
            })
            setHasFixedSize(true)
            adapter = this@InstalledCategoryFragment.adapter
        }

        applyHorizontalMargin(binding.recyclerview, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
            }

            R.id.sort -> {
                context?.let {
                    val dialog = PopupMenu(it, binding.toolbar.findViewById(R.id.sort), Gravity.TOP)
                    SupportMenuInflater(it).inflate(R.menu.sorting_menu, dialog.menu)
                    // The stored sort type is read asynchronously while the popup is shown below
                    // right away. The check mark can therefore appear just after the popup opens.
                    lifecycleScope.launch {
                        val type = (viewModel.settingRepository as GameLauncherSettingRepositoryImpl)
                            .preferenceSource.getInt(1, "pref_key_category_sorting_type").first()
                        dialog.menu.findItem(
                            when (type) {
                                0 -> {
                                    R.id.sort_alphabetically_ascending
                                }

                                1 -> {
                                    R.id.sort_alphabetically_descending
                                }

                                3 -> {
                                    R.id.sort_play_time
                                }

                                else -> {
                                    R.id.sort_recently_played
                                }
                            }
                        ).isChecked = true
                    }
                    // Clicks on popup entries go to ToolbarRouter, which is built with this
                    // fragment.
                    dialog.setOnMenuItemClickListener(ToolbarRouter(this))
                    dialog.show()
                }
                // The click counts as handled even when context is null and no popup opens.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.run {
            if (gameCount > 0) {
                // The launch uses viewModelScope, so the play-time update is tied to the view
                // model's lifetime, not to this fragment's view.
                viewModelScope.launch {
                    updatePlayTime()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val progressView = binding.progress
        progressView.showViewWithFade()
        viewModel.run {
            val isEtc = filterText == "ETC"
            // Outside "ETC" a single genre is queried. In "ETC" mode, the genres of the
            // non-favorite entries in gameList are queried together.
            val categoryGames = if (!isEtc) {
                appUseCase.getByGenre(filterText)
            } else {
                val genres = gameList.filter {
                    !it.isFavorite
                }.map {
                    it.genre
                }
                appUseCase.getByGenres(genres)
            }
            // Any error from the game flow navigates back instead of showing the list.
            observeGameList(categoryGames).catch {
                findNavController().navigateUp()
            }.asLiveData().observe(viewLifecycleOwner, Observer {
                progressView.run {
                    clearAnimation()
                    visibility = View.GONE
                }

                // Enabling the menu only after data arrives makes the sort item's visibility check
                // happen after the first emission.
                setHasOptionsMenu(true)
                val gameCount = it.size
                // A filter text missing from genreMap falls back to the genre_other label.
                val title = getString(GenreLabels.genreMap[filterText] ?: R.string.genre_other)
                // A count of 1 uses the singular statistic_game string, while 0 or 5 use the
                // plural statistic_games string with that count.
                val subTitle = if (gameCount == 1) {
                    getString(R.string.statistic_game, 1)
                } else {
                    getString(R.string.statistic_games, gameCount)
                }

                binding.toolbar.run {
                    setTitle(title)
                    setTitleTextColor(context.getColor(R.color.toolbar_title))
                    setSubtitle(subTitle)
                }

                binding.collapsingToolbar.title = title
                binding.recyclerview.apply {
                    visibility = View.VISIBLE
                    this@InstalledCategoryFragment.adapter.submitList(it)
                    // The margin is applied again after the next layout pass, once the new items
                    // have been laid out.
                    post {
                        applyHorizontalMargin(this, false)
                    }
                }
            })
        }
    }

    internal val viewModel by viewModels<InstalledCategoryViewModel>()
    private lateinit var binding: InstalledCategoryBinding
    private lateinit var adapter: InstalledCategoryAdapter
    private val navArgs by navArgs<InstalledCategoryFragmentArgs>()
    /**
     * This is created lazily on first access, which happens when the adapter is built in
     * onCreateView.
     */
    private val categoryActions by lazy {
        CategoryActions(this)
    }
}
