/*
 * Shows a consent screen with five checkbox items whose states live in two index-aligned lists:
 * checkItems, the models given to the list adapter, and checkedItems, plain booleans read when
 * agreements are saved. Taps come back through TurkeyWelcomeActions.onCheckChanged, which updates
 * both lists, keeps the last "agree to all" item in step with the other four, and recomputes
 * whether binding.E is enabled. Scrolling binding.M relabels binding.E: before the bottom, a click
 * only scrolls down; at the bottom, it hands the checked states to WelcomeViewModel. Any viewModel
 * event navigates up.
 */
package com.samsung.android.game.gamehome.app.welcome.turkey

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.welcome.LegalLinkProvider
import com.samsung.android.game.gamehome.app.welcome.WelcomeUtil
import com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel
import com.samsung.android.game.gamehome.app.welcome.model.WelcomeCheckItem
import com.samsung.android.game.gamehome.databinding.TurkeyWelcomeBinding
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.util.LayoutDirectionUtil
import kotlinx.coroutines.launch
import javax.inject.Inject

class TurkeyWelcomeFragment : BaseWelcomeFragment() {

    companion object {
        /**
         * Index of the fifth and last item added by initCheckItems. It is left out when deciding
         * whether every other item is checked.
         */
        private const val POSITION_TO_ALL = 4
    }

    @Inject
    lateinit var featureProvider: FeatureProvider

    private lateinit var binding: TurkeyWelcomeBinding
    private lateinit var listAdapter: TurkeyWelcomeListAdapter
    private val checkItems = mutableListOf<WelcomeCheckItem>()
    /**
     * The 4 is only an initial capacity. The list stays empty until initCheckItems adds one false
     * per item, so reading an index before that throws.
     */
    private val checkedItems = ArrayList<Boolean>(4)

    private val viewModel: WelcomeViewModel by viewModels()

    private val welcomeActions by lazy { TurkeyWelcomeActions() }

    private fun initBackPressDispatcher() {
        // With this fragment as lifecycle owner, back finishes the whole activity instead of
        // popping the fragment, but only while this fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            activity?.finish()
        }
    }

    private fun initLayoutViews() {
        bindPrivacyLink()
        binding.E.setOnClickListener { onContinueClick(it) }
        binding.H.text = getString(R.string.welcome_game_launcher_show_game_apps_only_on_game_launcher_guide)
        LayoutDirectionUtil.applyLayoutDirection(context, binding.Q)
        LayoutDirectionUtil.applyLayoutDirection(context, binding.E)
        LayoutDirectionUtil.applyLayoutDirection(context, binding.H)

        // The suspending feature check runs in the view's lifecycle scope, so it is cancelled if
        // the view is destroyed first. When the feature is enabled, clicking binding.G toggles
        // binding.F, whose state is later read as isInformationAccepted.
        viewLifecycleOwner.lifecycleScope.launch {
            val visible = featureProvider.isGameLauncherGuideEnabled()
            if (visible) {
                binding.G.visibility = View.VISIBLE
                binding.G.setOnClickListener { binding.F.toggle() }
            } else {
                binding.G.visibility = View.GONE
            }
        }
    }

    private fun isScrolledToBottom(): Boolean {
        // canScrollVertically(1) is false once nothing remains below, including when the content
        // fits without scrolling.
        return !binding.M.canScrollVertically(1)
    }

    private fun onContinueClick(view: View) {
        if (isScrolledToBottom()) {
            val isInformationAccepted = binding.F.isChecked
            // Indices 2 and 3 are the data-sharing and marketing items. Indices 0 and 1 only
            // affect whether the button is enabled.
            val isDataSharingChecked = checkedItems[2]
            val isMarketingChecked = checkedItems[3]
            // The two calls take the marketing and data-sharing flags in opposite argument order.
            viewModel.setAgreements(isInformationAccepted, isMarketingChecked, isDataSharingChecked)
            viewModel.saveAgreements(isInformationAccepted, isDataSharingChecked, isMarketingChecked)
        } else {
            // Not at the bottom yet, so the click jumps there; the scroll listener then relabels
            // the button.
            binding.M.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun updateContinueButtonLabel() {
        // The enabled state also depends on scroll position, so it is recomputed on each scroll,
        // not just on check changes.
        updateContinueButtonState()
        val label = if (isScrolledToBottom()) {
            getString(R.string.button_continue)
        } else {
            getString(R.string.welcome_button_more)
        }
        binding.E.text = label
    }

    private fun checkAllItems() {
        checkItems.forEach {
            it.isChecked = true
        }
        for (i in checkedItems.indices) {
            checkedItems[i] = true
        }
        listAdapter.notifyDataSetChanged()
    }

    private fun updateContinueButtonState() {
        // Example: at the bottom with item 1 unchecked, the button is disabled. Above the bottom
        // it stays enabled, so the "more" click can still scroll.
        if (checkedItems[0] && checkedItems[1]) {
            binding.E.isEnabled = true
        } else {
            binding.E.isEnabled = !isScrolledToBottom()
        }
    }

    /**
     * Example: if items 0 to 3 are true and item 4 is false, item 4 becomes true. Unchecking item
     * 2 while item 4 is true clears item 4. The adapter is notified only on a change.
     */
    private fun syncAllAgreeCheckbox() {
        val allAgreeChecked = checkedItems
            .filterIndexed { index, _ -> index != POSITION_TO_ALL }
            .all { it }
        val toAllAgree = checkedItems[POSITION_TO_ALL]
        if (allAgreeChecked != toAllAgree) {
            checkItems[POSITION_TO_ALL].isChecked = allAgreeChecked
            checkedItems[POSITION_TO_ALL] = allAgreeChecked
            listAdapter.notifyDataSetChanged()
        }
    }

    private fun initCheckItems() {
        checkItems.add(
            WelcomeCheckItem(
                content = getString(R.string.welcome_turkey_checkbox_text_tnc_agree),
                showLockIcon = true,
            )
        )
        checkItems.add(
            WelcomeCheckItem(
                content = getString(R.string.welcome_turkey_checkbox_text_data_transfer_agree),
                showLockIcon = true,
            )
        )
        checkItems.add(
            WelcomeCheckItem(
                content = getString(R.string.welcome_turkey_checkbox_text_data_sharing_agree),
                showLockIcon = true,
            )
        )
        checkItems.add(
            WelcomeCheckItem(
                content = getString(R.string.welcome_turkey_checkbox_text_marketing_agree),
                showBottomLine = true,
            )
        )
        checkItems.add(
            WelcomeCheckItem(
                content = getString(R.string.welcome_turkey_checkbox_text_agree_to_all),
                showBottomLine = true,
            )
        )
        // Adds one false per item, so all five start unchecked.
        checkItems.forEach {
            checkedItems.add(false)
        }
        listAdapter.submitList(checkItems)
    }

    private fun initScrollListener() {
        // Posting delays the first label until after layout, so the scroll check sees measured
        // content.
        binding.M.post {
            updateContinueButtonLabel()
        }
        binding.M.setOnScrollChangeListener { _, _, _, _, _ ->
            updateContinueButtonLabel()
        }
    }

    private fun bindPrivacyLink() {
        // A detached fragment has no context, so the link is left unbound.
        val context = this.context ?: return
        val linkPP = LegalLinkProvider.getLinkText(context, "PP")
        welcomeActions.bindLinkText(
            binding.L,
            linkPP,
        )
    }

    fun openTerms(termsType: TermsType) {
        // Any exception from finding the controller or navigating is caught and dropped, so a
        // failed navigation does nothing.
        runCatching {
            findNavController().navigate(TurkeyWelcomeDirections.actionOpenTerms(termsType))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TurkeyWelcomeBinding.inflate(inflater, container, false)
        initLayoutViews()
        listAdapter = TurkeyWelcomeListAdapter(welcomeActions)
        binding.I.adapter = listAdapter
        initBackPressDispatcher()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            viewModel.refreshStatus(it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadData()

        viewModel.setLaunchFrom(getLaunchSource())

        // Every emitted event, whatever its value, navigates up.
        viewModel.events.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // checkItems is a fragment field and outlives the view. On recreation the existing items
        // go to the new adapter instead of five more being added.
        if (checkItems.isEmpty()) initCheckItems() else listAdapter.submitList(checkItems)
        initScrollListener()
    }

    private fun getLaunchSource(): String {
        // A missing launch_from argument is passed on as an empty string.
        return viewModel.resolveLaunchFrom(arguments?.getString("launch_from") ?: "")
    }

    inner class TurkeyWelcomeActions {
        fun onCheckChanged(index: Int, isChecked: Boolean) {
            checkedItems[index] = isChecked
            checkItems[index].isChecked = isChecked
            // Checking "agree to all" checks everything. Unchecking it alone leaves the other
            // items as they are.
            if (index == POSITION_TO_ALL && isChecked) {
                checkAllItems()
            }
            if (index != POSITION_TO_ALL) {
                syncAllAgreeCheckbox()
            }
            updateContinueButtonState()
        }

        fun bindLinkText(linkTextPPTos: TextView, linkString: String) {
            linkTextPPTos.text = Html.fromHtml(linkString, Html.FROM_HTML_MODE_LEGACY)
            // Only the link targets "PP" and "TNC" open a terms screen; any other clicked URL is
            // ignored.
            WelcomeUtil.setLinkClickListener(linkTextPPTos) { url ->
                when (url) {
                    "PP" -> openTerms(TermsType.PrivacyPolicy)
                    "TNC" -> openTerms(TermsType.TermsOfService)
                }
            }
        }
    }
}
