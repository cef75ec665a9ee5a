/*
 * Builds the first-run welcome screen. It inflates a portrait or landscape layout, sets up the
 * legal text, an app-hiding checkbox and a bottom button, and creates a recycler of game tiles
 * unless the activity is in multi-window mode. After the activity exists, it observes an ordered
 * package map from the shared view model. From that map it picks instant or installed tiles, a
 * subtitle and an animation. The bottom button scrolls the page down until the end is reached,
 * then logs agreement and asks the view model to move on.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentUtil
import com.samsung.android.game.gamehome.ui.oobe.welcome.itemdecoration.WelcomeContentsItemDecoration
import com.samsung.android.game.gamehome.ui.oobe.welcome.model.WelcomeInstalledGame
import com.samsung.android.game.gamehome.ui.oobe.welcome.model.WelcomeInstantGame
import com.samsung.android.game.gamehome.ui.oobe.welcome.viewbinder.WelcomeInstalledGameViewBinder
import com.samsung.android.game.gamehome.ui.oobe.welcome.viewbinder.WelcomeInstantGameViewBinder
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WelcomeFragment : Fragment() {

    companion object {
        /**
         * Caps the installed tiles shown and also fixes how many instant tiles are created.
         */
        private const val MAX_INSTALLED_GAME_COUNT = 5

        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }

    /**
     * Scoped to the host activity through Koin, so this fragment shares the instance with the
     * activity.
     */
    private val welcomeViewModel by sharedViewModel<WelcomeViewModel>()

    private lateinit var rootView: View

    private var bottomButton: TextView? = null
    private var scrollView: ScrollView? = null
    private var recyclerView: NoScrollRecyclerView? = null
    private var checkBoxAppHidden: CheckBox? = null
    private var subTitleView: TextView? = null
    private var viewAdapter: ViewAdapter? = null
    /**
     * Set by the observer and read by the bottom button for logging; it stays NONE until data
     * arrives.
     */
    private var welcomeType = WelcomeType.NONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(getLayoutResource(), container, false)
        // Both init steps read rootView, so it must be inflated before they run.
        initLayoutViews()
        initRecyclerView()
        return rootView
    }

    private fun getLayoutResource(): Int {
        return if (ViewUtil.isLandscapeAndMobile(context))
            R.layout.activity_welcome_land
        else
            R.layout.activity_welcome
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops whichever animation setWelcomeContents started.
        WelcomeAnimationHelper.stopAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is registered only after onCreateView, so recyclerView and subTitleView are
        // already looked up when results arrive.
        initViewModel()
    }

    private fun initViewModel() {
        welcomeViewModel.observeOrderedWelcomePackageDataList(
            Observer<Resource<Map<String, String>>> { resourceMap ->
                if (resourceMap.hasResult()) {
                    // Null data counts as zero games, which selects the instant case.
                    val welcomeInstalledGamesCount = resourceMap.data?.count() ?: 0
                    // Fewer than three installed games falls back to instant games
                    val isInstantType = welcomeInstalledGamesCount < 3

                    // The order matters. A missing recycler wins first, so four games in
                    // multi-window still give NONE. An error result then forces INSTANT even with
                    // five games.
                    welcomeType = when {
                        recyclerView == null -> WelcomeType.NONE
                        isInstantType || resourceMap.isError() -> WelcomeType.INSTANT
                        else -> WelcomeType.INSTALLED
                    }

                    // The subtitle uses the same instant test but ignores the recycler, so in
                    // multi-window it can show the instant text while welcomeType is NONE.
                    setSubTitle(isInstantType || resourceMap.isError())
                    setWelcomeContents(resourceMap.data, welcomeType)
                    activity?.let {
                        welcomeViewModel.sendLoggingPageOpen(
                            it,
                            welcomeType,
                            welcomeInstalledGamesCount
                        )
                    }
                }
            })
    }

    private fun setWelcomeContents(gameMap: Map<String, String>?, type: WelcomeType) {
        recyclerView?.let {
            val gameCount = gameMap?.size ?: 0
            // For example, seven games give 5 and two give 2, so the installed animation matches
            // the tiles actually shown.
            val maxGameCount = gameCount.coerceAtMost(MAX_INSTALLED_GAME_COUNT)

            if (type == WelcomeType.INSTANT) {
                val games: MutableList<WelcomeInstantGame> =
                    ArrayList<WelcomeInstantGame>().apply {
                        // Instant tiles are numbered 1 to 5 regardless of gameMap, then shuffled
                        // into a random order.
                        for (i in 1..MAX_INSTALLED_GAME_COUNT) {
                            add(WelcomeInstantGame(i))
                        }
                        shuffle()
                    }
                viewAdapter?.setDataList(games)

                WelcomeAnimationHelper.startInstantGameAnimation(it)
            } else {
                // With a null map, nothing is shown or animated. Entries keep the map's order, so
                // the view model's ordering decides which five appear.
                gameMap?.let { map ->
                    viewAdapter?.setDataList(map
                        .toList()
                        .take(MAX_INSTALLED_GAME_COUNT)
                        .map { pair -> WelcomeInstalledGame(pair.first, pair.second) }
                    )

                    WelcomeAnimationHelper.startInstalledGameAnimation(it, maxGameCount)
                }
            }
        }
    }

    private fun setSubTitle(isInstantType: Boolean) {
        subTitleView?.setText(
            if (isInstantType)
                R.string.welcome_sub_title_instant_case
            else
                R.string.welcome_sub_title_installed_case
        )
    }

    private fun initLayoutViews() {
        // The privacy notice block is shown only for GDPR or LGPD regions; elsewhere it is removed
        // from the layout.
        val legalStuffLayout: View = rootView.findViewById(R.id.gdpr_pp_layout)
        if (CscUtil.isGdprOrLgpd(rootView.context)) {
            val legalStuff = rootView.findViewById<TextView>(R.id.gdpr_pp_text)
            WelcomeUtil.setLinkToTextView(
                rootView.context,
                legalStuff,
                LegalStuffContentUtil.getPNDescriptionForEuGdpr(
                    rootView.context,
                    "PP"
                )
            )
            ViewUtil.setMaxFontScale(rootView.context, legalStuff)
            legalStuffLayout.visibility = View.VISIBLE
        } else {
            legalStuffLayout.visibility = View.GONE
        }

        bottomButton = rootView.findViewById(R.id.btn_bottom)
        bottomButton?.setOnClickListener {
            // The same button acts as "more" until the scroll view reaches its bottom, then as
            // agree or continue.
            if (isBottomOnScrollView()) {
                // A missing checkbox counts as checked, because isChecked != false is true for
                // both true and null.
                val isAppHidden = checkBoxAppHidden?.isChecked != false
                welcomeViewModel.sendLoggingAfterAgree(isAppHidden, welcomeType)
                welcomeViewModel.goToStartActivityAfterFinishingTasks(isAppHidden)
            } else {
                scrollView?.fullScroll(View.FOCUS_DOWN)
            }
        }

        val appHiddenDescriptionView = rootView.findViewById<TextView>(R.id.check_box_text)
        appHiddenDescriptionView.text = getStringSafe(
            rootView.context,
            R.string.welcome_game_launcher_show_game_apps_only_on_game_launcher_guide
        )

        val textViewTermsOfServiceTitle = rootView.findViewById<TextView>(R.id.welcome_pp_tos_title)
        subTitleView = rootView.findViewById(R.id.welcome_pp_tos_subtext)
        val textViewLegalDescription = rootView.findViewById<TextView>(R.id.welcome_pp_tos_link_text)
        WelcomeUtil.setLinkToTextView(
            rootView.context,
            textViewLegalDescription,
            LegalStuffContentUtil.getTNCDescription(
                rootView.context,
                "TNC",
                "PP"
            )
        )

        ViewUtil.setMaxFontScale(rootView.context, textViewTermsOfServiceTitle)
        ViewUtil.setMaxFontScale(rootView.context, bottomButton)
        ViewUtil.setMaxFontScale(rootView.context, subTitleView)
        ViewUtil.setMaxFontScale(rootView.context, textViewLegalDescription)
        ViewUtil.setMaxFontScale(rootView.context, appHiddenDescriptionView)

        // Tapping anywhere in the row toggles the checkbox. When hiding is unsupported, the row is
        // removed, but checkBoxAppHidden is still read on agree.
        val checkBox = rootView.findViewById<ConstraintLayout>(R.id.check_box_layout)
        checkBoxAppHidden = checkBox.findViewById<CheckBox>(R.id.check_box)

        if (welcomeViewModel.isHideGameSupported()) {
            checkBox.setOnClickListener {
                checkBoxAppHidden?.toggle()
            }
        } else {
            checkBox.visibility = View.GONE
        }

        // The scroll listener works through this field, so it must be assigned before
        // setOnScrollChangeListenerTo runs.
        scrollView = rootView.findViewById(R.id.scroll_view)
        setOnScrollChangeListenerTo()
    }

    private fun initRecyclerView() {
        activity?.let {
            // In multi-window the image area is hidden and recyclerView stays null, which makes
            // welcomeType NONE and skips all tile content.
            if (WindowUtil.isMultiWindowMode(it)) {
                rootView
                    .findViewById<ConstraintLayout?>(R.id.welcome_image_container)
                    ?.visibility = View.GONE
                return
            }

            recyclerView = rootView
                .findViewById<NoScrollRecyclerView?>(R.id.welcome_recyclerview)
                ?.apply {
                    // Both binders are registered, so the same adapter accepts either the instant
                    // list or the installed list.
                    viewAdapter = RecyclerViewBuilder(this)
                        .setHorizontalLinearLayout(false)
                        .addItemDecoration(WelcomeContentsItemDecoration(context))
                        .addViewBinder(WelcomeInstalledGameViewBinder())
                        .addViewBinder(WelcomeInstantGameViewBinder())
                        .build()
                }
        }
    }

    private fun setOnScrollChangeListenerTo() {
        scrollView?.apply {
            // Posting waits for layout, so the first label reflects whether the content already
            // fits without scrolling.
            post { changeBottomButton() }
            setOnScrollChangeListener { _, _, _, _, _ -> changeBottomButton() }
        }
    }

    private fun changeBottomButton() {
        bottomButton?.setText(
            if (isBottomOnScrollView()) {
                getButtonText()
            } else {
                getStringSafe(context, R.string.welcome_button_more)
            }
        )
    }

    private fun getButtonText(): String {
        context?.let {
            return if (CscUtil.isGdprOrLgpd(it))
                getStringSafe(it, R.string.button_continue)
            else
                getStringSafe(it, R.string.welcome_button_agree)
        }
        // Without a context, the label falls back to an empty string.
        return ""
    }

    private fun isBottomOnScrollView(): Boolean {
        // canScrollVertically(1) is false once no further downward scroll is possible. A null
        // scrollView gives false, so the button only tries to scroll.
        return scrollView?.canScrollVertically(1) == false
    }

    private fun getStringSafe(ctx: Context?, res: Int): String {
        return ResourceUtil.getStringSafe(ctx, res)
    }
}
