/*
 * Shows the user's coupons in a collapsing-toolbar list that stays in a loading state until the
 * view model's coupons LiveData emits. It asks for sign-in when the user is signed out, both when
 * the view is created and on resume. Opening a coupon's GMP page sets the view model's isExpired
 * flag, so the next resume reloads the list. The read mark is set both on up-navigation and on
 * destroy, and whether the app bar was collapsed is saved from the scroll position and applied
 * again on restore.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import app.logging.Forest
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity as ComponentContext
import androidx.core.widget.seslSetGoToTopEnabled
import androidx.core.widget.seslSetOnGoToTopClickListener
import androidx.fragment.app.seslSetPredictiveBackEnabled
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CouponsBinding
import javax.inject.Inject
import app.bigdata.GmpCouponItem
import com.samsung.android.game.gamehome.gmp.ui.IntentLauncher
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils
import app.promotions.ui.CouponsAdapter
import app.analytics.events.CouponEvents
import app.util8.ClickThrottle

@AndroidEntryPoint
class CouponsFragment :
    CouponsFragmentBase() {
    /**
     * The callback ignores the result code and always asks the view model to recheck the sign-in
     * state, whether the user signed in or cancelled.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.notifySignStatusChanged()
        }

    /**
     * Request sign-in if needed
     *
     * @return true if it requested
     */
    private fun requestSignIn(): Boolean =
        if (!AccountUtil.isSignedIn(requireContext())) {
            val context = requireContext()
            val intent = if (AccountUtil.isSignedIn(context)) {
                Forest.error("Do not call this when signed in")
                null
            } else {
                Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP").apply {
                    putExtra("client_id", "YOUR_CLIENT_ID")
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            // Launching through signInLauncher is what makes the result reach
            // notifySignStatusChanged.
            intent?.let(signInLauncher::launch)
            true
        } else {
            false
        }

    @Inject
    lateinit var bigData: BigDataLogger

    /**
     * Shows only the spinner. It is used on first display and before a reload, and the coupons
     * observer later decides between the list and the empty layout.
     */
    private fun showLoading() {
        binding.recycler.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.noItemLayout.root.visibility = View.GONE
        binding.removeExpiredButton.visibility = View.GONE
    }

    /**
     * The binding is created once per fragment instance, and each onCreateView returns the root of
     * that same binding.
     */
    private val binding: CouponsBinding by lazy {
        CouponsBinding.inflate(layoutInflater)
    }

    private val viewModel: CouponsViewModel by viewModels()
    private val clickThrottle = ClickThrottle()
    /**
     * The adapter stays null until onViewCreated, so the observer calls it through a safe call.
     */
    private var adapter: CouponsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        showLoading()

        (activity as? ComponentContext)?.also { component ->
            val title = getString(R.string.promotions_coupons_title)
            binding.collapsingAppBar.title = title
            component.setSupportActionBar(binding.toolbar)
            component.supportActionBar?.also { actionBar: ActionBar ->
                actionBar.title = title
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            setHasOptionsMenu(true)
            binding.appBar.setExpanded(false)
        }
        binding.noItemLayout.emptyText.setText(R.string.promotions_no_coupons)

        // The first callback handles coupon clicks. The second is called by the adapter and only
        // reveals the remove-expired button, which showLoading hides again.
        adapter =
            CouponsAdapter(
                { item: GmpCouponItem ->
                    if (!clickThrottle.isThrottled()) {
                        val urlString: String = item.pageUrl
                        val uri = urlString.toUri()
                        val title = item.name
                        // GMP URLs open in the in-app web view and mark the list stale for the
                        // next onResume. Any other URL goes to an ACTION_VIEW intent through
                        // startActivitySafely.
                        if (viewModel.gmpProvider.isGmpUrl(urlString)) {
                            GmpWebActivity.start(requireContext(), title, uri)
                            viewModel.isExpired = true
                        } else {
                            IntentLauncher.startActivitySafely(
                                requireContext(),
                                Intent(
                                    Intent.ACTION_VIEW,
                                    uri
                                ),
                                true
                            )
                        }
                        // The click is logged with the coupon name as the Title parameter,
                        // whichever branch opened it.
                        bigData.newEventBuilder(CouponEvents.couponClicked)
                            .putParam(title, "Title")
                            .send()
                    }
                },
                { binding.removeExpiredButton.visibility = View.VISIBLE }
            ).also {
                binding.recycler.setAdapter(it)
            }
        with(ViewUtils) { binding.recycler.setupListStyle() }
        // The list scrolls inside the scroll view, so its own nested scrolling is off.
        binding.recycler.isNestedScrollingEnabled = false
        // Tapping go-to-top also expands the app bar, so the title shows again.
        binding.scrollView.also {
            it.seslSetGoToTopEnabled(true)
            it.seslSetOnGoToTopClickListener {
                binding.appBar.setExpanded(true)
            }
        }
        // Each emission replaces the whole list and ends the loading state. An empty list shows
        // the empty layout and hides the recycler, while a list of 3 does the reverse. The
        // remove-expired button is not changed here.
        viewModel.coupons.observe(viewLifecycleOwner) { coupons: List<GmpCouponItem> ->
            adapter?.submitList(coupons)
            binding.progressBar.visibility = View.GONE
            binding.recycler.visibility = if (coupons.isEmpty()) View.GONE else View.VISIBLE
            binding.noItemLayout.root.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.removeExpiredButton.setOnClickListener { viewModel.removeExpiredItems() }

        requestSignIn()

        // The collapse is posted so that it runs after the first layout, when the app bar can
        // actually apply it.
        savedInstanceState?.also {
            if (it.getBoolean(KEY_APPBAR_HIDDEN, false)) {
                binding.appBar.post {
                    binding.appBar.setExpanded(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload happens only when no sign-in was just launched and the list is marked stale.
        // The flag is cleared first, so one return from the web view gives one reload. The
        // page-open event is logged on every resume.
        if (!requestSignIn() && viewModel.isExpired) {
            showLoading()
            viewModel.isExpired = false
            viewModel.reload()
        }

        bigData.logEventWithoutDetail(CouponEvents.pageOpen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The add-coupon menu is inflated only when the redeem intent resolves to an activity;
        // otherwise no menu is shown and an error is logged.
        if (GmpDeepLinkUtil.getCouponRedeemIntent().resolveActivity(requireContext().packageManager) !=
            null
        ) {
            inflater.inflate(R.menu.gmp_menu_coupons, menu)
        } else {
            Forest.error("can't resolve deeplink for 'add coupon'")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Up logs the event, sets the read mark, then pops the navigation back stack. The
            // activity finishes when there is nothing to pop or when findNavController throws
            // IllegalArgumentException.
            android.R.id.home -> {
                bigData.logEventWithoutDetail(CouponEvents.navigateUp)
                viewModel.setReadMark()
                try {
                    val navController = findNavController()
                    if (!navController.popBackStack()) {
                        activity?.finish()
                    }
                } catch (e: IllegalArgumentException) {
                    activity?.finish()
                }
                true
            }

            // This returns whatever startActivitySafely returns, or false when the fragment has no
            // context.
            R.id.gmp_add_coupons -> {
                bigData.logEventWithoutDetail(CouponEvents.addCoupons)
                context?.let {
                    IntentLauncher.startActivitySafely(
                        it,
                        GmpDeepLinkUtil.getCouponRedeemIntent(),
                        true
                    )
                } ?: false

            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onDestroy() {
        // Setting the mark here also covers leaving the screen without the up button; after
        // up-navigation it runs a second time.
        viewModel.setReadMark()
        super.onDestroy()
    }

    companion object {
        private const val KEY_APPBAR_HIDDEN = "appbar_hidden"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Any scroll past the top counts as hidden, so scrollY 1 saves true and scrollY 0 saves
        // false.
        val isHidden = binding.scrollView.scrollY > 0
        outState.putBoolean(KEY_APPBAR_HIDDEN, isHidden)
    }
}
