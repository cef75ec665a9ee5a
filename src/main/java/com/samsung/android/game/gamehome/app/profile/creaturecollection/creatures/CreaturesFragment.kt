/*
 * Shows the user's collected creatures in a grid, with a toolbar button that opens a sort-order
 * popup. The view model is scoped to the creatures navigation graph. It publishes a creature list,
 * a list error, a profile-setting failure and an icon-selection success. onViewCreated observes
 * these and switches between the progress indicator, the grid and an error panel. onCreateView
 * must run first, because it creates the binding and the adapter that those observers use. Each
 * list update invalidates the options menu, so onPrepareOptionsMenu can decide whether the sort
 * button is shown.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection.creatures

import analytics.BigDataEvent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import creatureactions.CreaturesActions
import creatureactions.CreaturesCommitCallback
import creaturelist.CreaturesAdapter
import databinding.CreaturesBinding
import dagger.hilt.android.AndroidEntryPoint
import decoration.GridSpacingItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver
import snackbar.SnackbarFactory
import ui.onStartProgress
import ui.onStopProgress
import util.ClickGuard
import com.samsung.android.game.gamehome.utility.ToastHelper

@AndroidEntryPoint
class CreaturesFragment : BaseFragment() {

    private lateinit var binding: CreaturesBinding

    private val clickGuard = ClickGuard(100L)
    /**
     * Scoped to the creatures_nav graph, so this instance lives with that graph's back stack entry
     * rather than with this fragment's view.
     */
    val viewModel: CreaturesViewModel by hiltNavGraphViewModels(R.id.creatures_nav)

    private lateinit var creaturesAdapter: CreaturesAdapter
    /**
     * Created on first use, which is when onCreateView builds the adapter, and it keeps a
     * reference to this fragment.
     */
    private val actions: CreaturesActions by lazy {
        CreaturesActions(this@CreaturesFragment)
    }

    /**
     * Hides the grid and shows the error panel with the given title. A null subtitle hides the
     * subtitle view, so text from an earlier call is not left visible. For example, the empty-list
     * case passes both ids, while a network error passes null.
     */
    private fun showMessage(fragment: CreaturesFragment, title: Int, subtitle: Int?) = with(fragment) {
        binding.apply {
            recycler.visibility = View.GONE
            errorLayout.apply {
                root.visibility = View.VISIBLE
                this.title.setText(title)
                subtitle?.let { this.subtitle.apply {
                    visibility = View.VISIBLE
                    setText(it)
                } } ?: kotlin.run { this.subtitle.visibility = View.GONE }
            }
        }
    }

    @Inject
    lateinit var bigData: BigDataTracker

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.creatures_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.creatures,
            container,
            false
        )

        (activity as? AppCompatActivity)?.apply {
            // The toolbar becomes the action bar only when the host is an AppCompatActivity; under
            // any other host, the title, up button and options menu are all skipped.
            setSupportActionBar(binding.toolbar)
            val headerHeight = resources.getDimension(R.dimen.creature_detail_header_height).toInt()
            binding.toolbar.e0 = headerHeight
            val title = getString(R.string.profile_pokemon_activity_title)
            binding.toolbarLayout.title = title
            supportActionBar?.run {
                setTitle(title)
                setDisplayHomeAsUpEnabled(true)
            }
            // Called inside the AppCompatActivity branch, so the sort menu exists only for that
            // kind of host.
            setHasOptionsMenu(true)
        }

        creaturesAdapter = CreaturesAdapter(actions)

        binding.recycler.apply {
            adapter = creaturesAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    context,
                    2
                )
            )
            com.bumptech.glide.f_2.a(this, false, false)
            app.popup.applyHorizontalMargin(this, false)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                bigData.sendEvent(BigDataEvent.NAVIGATE_UP)
                findNavController().navigateUp()
            }
            // If the fragment is detached, no popup is shown, but the item still counts as
            // handled.
            R.id.sorting_btn -> context?.let {
                val anchor: View = binding.toolbar.findViewById(R.id.sorting_btn)
                // Launched in lifecycleScope because reading the stored sort type suspends on
                // first(). The popup appears only after that value arrives, and the coroutine is
                // cancelled if the lifecycle ends first.
                lifecycleScope.launch {
                    with(PopupMenu(it, anchor, Gravity.END)) {
                        menuInflater.inflate(
                            R.menu.creature_sorting_menu, menu
                        )

                        // Check the entry of the stored sorting type
                        val orderByMenuId: Int =
                            when(
                                (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).dataStore.getFlow(
                                    0,
                                    "pref_key_creature_sorting_type"
                                ).first()
                            ) {
                                // A stored 0 checks the "new" entry and a 1 checks the "old"
                                // entry; any other value falls back to the "new" entry.
                                0 -> R.id.creature_sorting_menu_new
                                1 -> R.id.creature_sorting_menu_old
                                else -> R.id.creature_sorting_menu_new
                            }

                        menu.findItem(orderByMenuId).isChecked = true
                        setOnMenuItemClickListener(SortingMenuListener(this@CreaturesFragment))

                        show()
                    }
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }

        // Reached for both the home button and the sorting button, even when no popup could be
        // shown.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The sort button is visible only with two or more creatures. A list of size 1 gives 1 >
        // 1, which is false, and a list not yet loaded (null) also falls to false.
        menu.findItem(R.id.sorting_btn).isVisible =
            viewModel.creatureList.value?.size?.run {
                this > 1
            } ?: false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started before any result arrives; the first list or list-error emission stops it.
        binding.progress.onStartProgress()

        // Keeps the error panel hidden, so only the progress indicator shows until the first
        // result.
        binding.errorLayout.root.visibility = View.GONE
        viewModel.creatureList.observe(viewLifecycleOwner) {
            binding.progress.onStopProgress()

            // An empty list shows the same title and subtitle as a NoItemsException error.
            if (it.isEmpty()) {
                showMessage(
                    this,
                    R.string.no_owned_creatures,
                    R.string.no_owned_creatures_sub_title
                )
            } else {
                binding.errorLayout.root.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
                creaturesAdapter.submitList(it, CreaturesCommitCallback(this@CreaturesFragment, 0))
            }

            // Makes onPrepareOptionsMenu recompute the sort button's visibility for the new list
            // size.
            activity?.invalidateOptionsMenu()
        }

        viewModel.creatureListError.observe(viewLifecycleOwner) { exception ->
            binding.progress.onStopProgress()
            // NoItemsException is treated as an empty collection, giving a title plus subtitle.
            // Other errors get a network message with no subtitle; for example,
            // NetworkNoConnectivityException shows the no-connection title and hides the subtitle.
            val isCollectionEmpty = exception is NoItemsException
            val errorMessage = if (isCollectionEmpty) {
                R.string.no_owned_creatures
            } else {
                when (exception) {
                    is NetworkNoConnectivityException -> {
                        R.string.network_error_no_connection
                    }
                    else -> {
                        R.string.network_error_general
                    }
                }
            }
            val errorSubTitle = if (isCollectionEmpty) R.string.no_owned_creatures_sub_title else null
            showMessage(this, errorMessage, errorSubTitle)
        }

        // Failures here are shown as a toast rather than the error panel, so the grid stays on
        // screen. The toast is skipped if the fragment is detached.
        viewModel.profileSetError.observe(viewLifecycleOwner, EventObserver<Throwable> { exception ->
            val message = when (exception) {
                is NetworkNoConnectivityException -> {
                    R.string.network_error_no_connection
                }
                else -> {
                    R.string.network_error_general
                }
            }

            context?.let {
                ToastHelper.showToast(it, message)
            }
        })

        viewModel.setIconSuccess.observe(viewLifecycleOwner, EventObserver<Unit> {
            // Uses the root view's context, which is non-null, so no detach check is needed before
            // building the snackbar.
            val message = binding.root.context.getString(R.string.profile_creature_selected_as_icon)
            SnackbarFactory
                .make(binding.root, message)
                .show()
        })
    }
}
