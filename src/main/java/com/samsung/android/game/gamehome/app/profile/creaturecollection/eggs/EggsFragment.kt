/*
 * Shows the eggs whose status is "ready" and lets the user try to hatch one. onCreateView inflates
 * the binding and sets up the toolbar. It also sets up the list view, whose adapter gets the
 * tracker and a lazily built EggActions that holds this fragment. onViewCreated loads the list
 * from EggsViewModel in a coroutine and switches between the progress bar, the list and the empty
 * page, with showEmptyMessage choosing the texts. tryToHatchEgg runs the view model's hatch use
 * case and handles three outcomes: true, false or a thrown exception. Every view access goes
 * through binding, so onCreateView must run before the other methods.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection.eggs

import databinding.FragmentEggsBinding
import adapter.EggListAdapter
import base.BaseFragment
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import extensions.ViewExtensions
import T0.k_2
import U3.h
import actions.EggActions
import model.EggItem
import toast.ToastHelper
import decoration.ItemSpacingDecoration
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.popup.applyHorizontalMargin
import com.bumptech.glide.f_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import javax.inject.Inject
import kotlinx.coroutines.launch

class EggsFragment : BaseFragment(19) {

    /**
     * Assigned in onCreateView, and reading it before then throws. onViewCreated and tryToHatchEgg
     * both rely on the view already existing.
     */
    private lateinit var binding: FragmentEggsBinding

    private val viewModel: EggsViewModel by viewModels()

    @Inject
    lateinit var bigData: BigDataTracker

    lateinit var eggListAdapter: EggListAdapter
    /**
     * Built on first use, which is in onCreateView when the adapter is created. It keeps a
     * reference to this fragment.
     */
    private val _eggsActions by lazy { EggActions(this) }

    /**
     * Kept between hatch attempts, so a repeated full-nursery result reuses the stored object
     * instead of building a new one.
     */
    private var snackbar: h? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEggsBinding.inflate(inflater, container, false)

        // Set the action bar title using the toolbar
        val activity = this.activity as? AppCompatActivity
        // The toolbar becomes the action bar only when the host is an AppCompatActivity. With any
        // other host, the title and up arrow are not set.
        activity?.apply {
            setSupportActionBar(binding.toolbarEggs)
            supportActionBar?.apply {
                setTitle(R.string.creature_collection_eggs_button)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // getDimension returns pixels as a Float, and toInt drops the fraction.
        binding.toolbarEggs.e0 =
            resources.getDimension(R.dimen.profile_collapsing_appbar_height).toInt()
        // Without this, onOptionsItemSelected is not called for the toolbar's up arrow.
        setHasOptionsMenu(true)
        binding.appbarLayout.setExpanded(false)

        eggListAdapter = EggListAdapter(bigData, _eggsActions)
        binding.eggListView.apply {
            adapter = eggListAdapter
            f_2.a(this, false, false)
            addItemDecoration(ItemSpacingDecoration(
                context,
                2
                )
            )
            applyHorizontalMargin(this, false)
        }

        return binding.root
    }

    /**
     * The up arrow is logged before k_2.g(this).o() runs and is reported as handled. Any other
     * item falls back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                bigData.logEvent(BigDataEvents.EGGS_BACK_BUTTON_CLICKED)
                k_2.g(this).o()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the fragment has no activity. The BigDataEvents object itself is passed as
        // the screen argument.
        activity?.let { activity ->
            viewModel.bigData.logScreen(activity, BigDataEvents)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar is shown and the empty page hidden before the suspend call, so only the
        // spinner is visible while the load is pending.
        lifecycleScope.launch {
            val progressBar = binding.progress.apply {
                ViewExtensions.show(this)
            }

            binding.emptyPage.root.visibility = View.GONE

            val eggList = viewModel.getEggList()

            if (eggList.isSuccess) {
                val eggItemList = eggList.getOrThrow()
                // An empty successful list gets the same title and subtitle as a NoItemsException
                // failure.
                if(eggItemList.isEmpty()) {
                    showEmptyMessage(
                        R.string.gamification_egg_screen_empty_title,
                        R.string.gamification_egg_screen_empty_subtitle
                    )
                } else {
                    binding.emptyPage.root.visibility = View.GONE
                    binding.eggListView.visibility = View.VISIBLE
                    eggListAdapter.submitList(eggItemList)
                }
            }

            // NoItemsException shows the empty title with its subtitle.
            // NetworkNoConnectivityException shows the data-error title with no subtitle. Any
            // other exception shows the generic error message with no subtitle.
            eggList.exceptionOrNull()?.let {
                val showRetry = (it is NoItemsException)

                val titleRes = if (showRetry) {
                    R.string.gamification_egg_screen_empty_title
                } else if (it is NetworkNoConnectivityException) {
                    R.string.gamification_data_error_title
                } else {
                    R.string.gamification_message_error
                }
                val secondaryTextRes = if (showRetry) R.string.gamification_egg_screen_empty_subtitle
                    else null
                showEmptyMessage(titleRes, secondaryTextRes)
            }

            // Runs after both the success and the failure branch, so the spinner is hidden however
            // the load ended.
            progressBar.apply {
                clearAnimation()
                visibility = View.GONE
            }
        }
    }

    /**
     * Hides the list and fills the empty page. A null secondaryTextRes hides the subtitle, so text
     * from an earlier call cannot stay visible.
     */
    private fun showEmptyMessage(titleRes: Int, secondaryTextRes: Int?) {
        binding.eggListView.visibility = View.GONE
        val emptyPage = binding.emptyPage

        emptyPage.root.visibility = View.VISIBLE
        emptyPage.mainText.setText(titleRes)

        emptyPage.subText.apply {
            if (secondaryTextRes == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setText(secondaryTextRes)
            }
        }
    }

    /**
     * runCatching catches any exception from hatchEgg, which then ends in a toast. A returned true
     * schedules the alarm and calls k_2.g(this).o(). A returned false shows the full-nursery
     * message.
     */
    fun tryToHatchEgg(eggItem: EggItem) {
        lifecycleScope.launch {
            val result = runCatching {
                viewModel.hatchEggUseCase.hatchEgg(eggItem.egg)
            }

            if (result.isSuccess) {
                if (result.getOrThrow()) {
                    // Skipped when the fragment has no context. The cast throws if the context is
                    // not a ContextWrapper.
                    context?.let { ct ->
                        GamificationAlarmReceiver.scheduleAlarm(ct as ContextWrapper)
                    }
                    k_2.g(this@EggsFragment).o()
                } else {
                    val currentSnackbar = snackbar
                    // The first false result builds the object with h.f from the root view and the
                    // message. Later ones pass the same message to g on the stored object. h() is
                    // called in both cases.
                    if (currentSnackbar == null) {
                        val root = binding.root
                        snackbar = h.f(
                            root,
                            root.resources.getText(R.string.gamification_fail_to_hatch_egg_because_full_nursery))
                    } else {
                        currentSnackbar.g(
                            currentSnackbar.b.getText(R.string.gamification_fail_to_hatch_egg_because_full_nursery))
                    }
                    snackbar?.h()
                }
            }

            // Null on success, so no toast is shown. On failure, true picks the data-error text
            // and false picks the generic message.
            val errorRes = result.exceptionOrNull()?.let { (it is NetworkNoConnectivityException) }
            errorRes?.let {
                ToastHelper.showToast(requireContext(), if(it) R.string.gamification_data_error_title
                else R.string.gamification_message_error)
            }
        }
    }
}
